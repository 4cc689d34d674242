package com.galvotor.api.forms;

/**
 * Credentials for a login: email and password, or a JWT. The form itself is the request body,
 * so its fields carry the JSON key names; unset fields are left out.
 */
public class LoginForm {
    private String email;
    private String password;
    private String jwt;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
