// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.WaspError.
package com.orhanobut.wasp;

import com.orhanobut.wasp.parsers.Parser;

import java.lang.reflect.Type;

public class WaspError {

    private final Response response;
    private final String errorMessage;
    private final Parser parser;

    WaspError(Response response, String errorMessage, Parser parser) {
        this.response = response;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.parser = parser;
    }

    public Response getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getBodyAs(Type type) {
        try {
            return parser.fromBody(response.getBody(), type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "WaspError{" + errorMessage + ", " + response + "}";
    }
}
