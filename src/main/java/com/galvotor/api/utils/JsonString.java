package com.galvotor.api.utils;

/**
 * A JSON value kept as its raw text, for fields the app stores without reading them.
 */
public class JsonString {
    public String json;

    public JsonString(String json) {
        this.json = json;
    }
}
