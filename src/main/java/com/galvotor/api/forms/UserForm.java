/*
 * Collects user fields in a map keyed by the API's snake_case names; each setter overwrites its
 * key, and getBody hands back the live map, so later setters still change it.
 */
package com.galvotor.api.forms;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a user to create or update; getBody() is the request body.
 */
public class UserForm {
    private Map<String, Object> mBody = new HashMap<String, Object>();

    public void setFirstName(String firstName) {
        mBody.put("first_name", firstName);
    }

    public void setLastName(String lastName) {
        mBody.put("last_name", lastName);
    }

    public void setEmail(String email) {
        mBody.put("email", email);
    }

    public void setPassword(String password) {
        mBody.put("password", password);
    }

    /**
     * Null if setPassword was never called; the cast holds because only setPassword writes this
     * key.
     */
    public String getPassword() {
        return (String) mBody.get("password");
    }

    public Map<String, Object> getBody() {
        return mBody;
    }
}
