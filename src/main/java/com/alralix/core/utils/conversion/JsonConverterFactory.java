/*
 * Hands out one shared IJsonConverter, a GsonJsonConverter built on the first getInstance call.
 * setConverter is synchronized and checks null again, and later calls return the stored instance.
 */
package com.alralix.core.utils.conversion;

public class JsonConverterFactory {
    private static IJsonConverter converter;

    private JsonConverterFactory() {
    } //prevent outside instantiation

    public static IJsonConverter getInstance() {
        if (converter == null) {
            setConverter();
        }

        return converter;
    }

    private synchronized static void setConverter() {
        if (converter == null) {
            converter = new GsonJsonConverter();
        }
    }
}
