// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.Response: status 0 = no HTTP answer.
package com.orhanobut.wasp;

/**
 * Unlike the library's Response, this stub keeps no response headers.
 */
public class Response {

    private final String url;
    private final int statusCode;
    private final String body;

    Response(String url, int statusCode, String body) {
        this.url = url;
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{url=" + url + ", statusCode=" + statusCode + ", body=" + body + "}";
    }
}
