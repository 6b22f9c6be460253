// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.parsers.Parser.
package com.orhanobut.wasp.parsers;

import java.lang.reflect.Type;

public interface Parser {

    <T> T fromBody(String content, Type type) throws Exception;

    String toBody(Object body);
}
