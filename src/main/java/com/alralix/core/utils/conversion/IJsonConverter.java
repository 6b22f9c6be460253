/*
 * Two-way conversion between JSON strings and objects of a requested class.
 */
package com.alralix.core.utils.conversion;

public interface IJsonConverter {
    <T> T fromJson(String json, Class<T> classOfT);

    String toJson(Object object);
}
