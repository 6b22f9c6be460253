// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.utils.SimpleRequestInterceptor:
// adds headers to every request and chooses its retry policy (null = library default).
package com.orhanobut.wasp.utils;

import java.util.Map;

public class SimpleRequestInterceptor {

    public void onHeadersAdded(Map<String, String> headers) {
    }

    public WaspRetryPolicy getRetryPolicy() {
        return null;
    }
}
