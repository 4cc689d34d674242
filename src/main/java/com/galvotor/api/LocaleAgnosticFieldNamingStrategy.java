package com.galvotor.api;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * camelCase field names to snake_case JSON keys (updatedOn -> updated_on), lower-cased the same
 * way whatever the device's locale.
 */
public class LocaleAgnosticFieldNamingStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field f) {
        String name = f.getName();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && builder.length() > 0) {
                builder.append('_');
            }
            builder.append(c);
        }
        return builder.toString().toLowerCase(Locale.ENGLISH);
    }
}
