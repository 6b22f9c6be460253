// Stand-in for the app's news backend: one request as recorded by BackendStub.
package backend;

import java.util.Collections;
import java.util.Map;

/** One request received by BackendStub, as seen by the server. */
public final class Recorded {
    public final String method;
    public final String path;
    /** Raw query string, or "" when there is none. */
    public final String query;
    /** Decoded query parameters. */
    public final Map<String, String> params;
    public final String body;

    Recorded(String method, String path, String query, Map<String, String> params, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.params = Collections.unmodifiableMap(params);
        this.body = body;
    }

    public String param(String name) {
        return params.get(name);
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
    }
}
