/*
 * Collects the parts of one back-end call through chained setters that each return the same
 * builder. Whatever sends the call reads them back through the getters. T is the answer's
 * compile-time type, and type is its runtime Type used to read the answer. Until they are set, the
 * method is GET, the timeout is NORMAL, and the base URL and body are null.
 */
package app.request;

import body.JsonBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A call to the back-end being put together: path, query, headers, body and the type its answer is read into. */
public class RequestBuilder<T> {

    public enum Timeout {
        NORMAL,
        LONG
    }

    private final Type type;
    private final List<String> path = new ArrayList<>();
    /**
     * Insertion order is kept. Setting a name again replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String method = "GET";
    private String baseUrl;
    private JsonBody body;
    private Timeout timeout = Timeout.NORMAL;

    public RequestBuilder(Type type) {
        this.type = type;
    }

    /**
     * Segments are kept in the order they are added.
     */
    public RequestBuilder<T> path(String segment) {
        path.add(segment);
        return this;
    }

    public RequestBuilder<T> addQuery(String name, Object value) {
        // Null values are skipped, so optional parameters can be passed without checks. For
        // example, addQuery("page", 2) stores "2", while addQuery("page", null) adds nothing.
        if (value != null) {
            query.put(name, String.valueOf(value));
        }
        return this;
    }

    public RequestBuilder<T> addHeader(String name, String value) {
        // A null value is skipped and leaves any earlier value for the name in place.
        if (value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public RequestBuilder<T> userAgent(String userAgent) {
        return addHeader("User-Agent", userAgent);
    }

    public RequestBuilder<T> baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RequestBuilder<T> setBody(JsonBody body) {
        this.body = body;
        return this;
    }

    public RequestBuilder<T> setTimeout(Timeout timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBuilder<T> get() {
        // The last of get, post or delete called decides the method.
        method = "GET";
        return this;
    }

    public RequestBuilder<T> post() {
        method = "POST";
        return this;
    }

    public RequestBuilder<T> delete() {
        method = "DELETE";
        return this;
    }

    public Type getType() {
        return type;
    }

    public List<String> getPath() {
        // The getters return the builder's own collections, so changes made through them change
        // the call.
        return path;
    }

    public Map<String, String> getQuery() {
        return query;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public JsonBody getBody() {
        return body;
    }

    public Timeout getTimeout() {
        return timeout;
    }
}
