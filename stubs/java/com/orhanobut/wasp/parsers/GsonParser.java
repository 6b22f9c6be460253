// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.parsers.GsonParser.
package com.orhanobut.wasp.parsers;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonParser implements Parser {

    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T fromBody(String content, Type type) {
        return gson.fromJson(content, type);
    }

    @Override
    public String toBody(Object body) {
        return gson.toJson(body);
    }
}
