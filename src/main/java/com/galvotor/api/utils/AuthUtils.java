package com.galvotor.api.utils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in through the API and returns the user, with its token. A refused login throws
 * GalvotorError.
 */
public class AuthUtils {

    public static UserDTO login(Galvotor galvotor, LoginForm form) {
        return galvotor.getService().login(form).body();
    }

    /**
     * Logs in with a token from a social sign-in provider.
     */
    public static UserDTO login(Galvotor galvotor, String token) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("token", token);
        return galvotor.getService().loginWithToken(body).body();
    }
}
