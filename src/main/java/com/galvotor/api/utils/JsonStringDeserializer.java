package com.galvotor.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads any JSON value into a JsonString holding its text.
 */
public class JsonStringDeserializer implements JsonDeserializer<JsonString> {

    @Override
    public JsonString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new JsonString(json.toString());
    }
}
