/*
 * Implements IJsonConverter with one default Gson instance, so no custom type adapters, such as
 * the DateTime one, apply to this converter.
 */
package com.alralix.core.utils.conversion;

import com.google.gson.Gson;

public class GsonJsonConverter implements IJsonConverter {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
