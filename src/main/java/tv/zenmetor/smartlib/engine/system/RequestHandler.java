/*
 * Gives JavaScript blocking HTTP GET and POST calls backed by OkHttp. Each call turns the JS
 * headers object into a string map and builds a fresh client with the given timeout. It then runs
 * the request on the calling thread through a GetTask or PostTask and passes the resulting
 * RequestResult to the JS callback as an object with body, headers and statusCode. Network
 * failures do not throw; they come back as status -1 with an empty body.
 */
package tv.zenmetor.smartlib.engine.system;

import android.content.Context;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.executor.CoreWorker;

import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestHandler {

    public JSContext jsContext;

    public RequestHandler(Context context, JSContext jsContext) {
        this.jsContext = jsContext;
    }

    public JSObject createJSObject() {
        JSObject obj = this.jsContext.createJSObject();
        try {
            // The Method.create signatures must match get and post exactly, including the JSValue
            // parameters for headers and callback; a failed lookup leaves the object without the
            // functions not yet registered.
            obj.setProperty("get", this.jsContext.createJSFunction(this, Method.create(Void.class, RequestHandler.class.getMethod("get", String.class, JSValue.class, int.class, JSValue.class))));
            obj.setProperty("post", this.jsContext.createJSFunction(this, Method.create(Void.class, RequestHandler.class.getMethod("post", String.class, JSValue.class, String.class, int.class, JSValue.class))));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Entries whose converted value is not a String are dropped, so only string-valued headers
     * from the JS object reach the request.
     */
    public final Map<String, String> toStringMap(JSObject obj) {
        Map<String, Object> objMap = QuickJSUtils.toMap(this.jsContext, obj);
        Map<String, String> strMap = new HashMap<>();

        for (String key : objMap.keySet()) {
            Object value = objMap.get(key);

            if (value instanceof String) {
                strMap.put(key, (String) value);
            }
        }

        return strMap;
    }

    /**
     * A new client is made per request, and redirects are not followed, so a 3xx response is
     * delivered as is. The same millisecond timeout applies to connect, write and read, and in
     * OkHttp 0 means no timeout.
     */
    public final OkHttpClient createHttpClient(int timeout) {
        return new OkHttpClient().newBuilder()
                .followRedirects(false)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Headers.Builder.add checks names and values, so a header with characters OkHttp rejects
     * throws here, out through get or post, before any request is sent.
     */
    public final Headers convertKeyValuesToHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (String key : headers.keySet()) {
            builder.add(key, headers.get(key));
        }
        return builder.build();
    }

    public GetTask createGetRequest(String url, Map<String, String> headers, int timeout) {
        OkHttpClient client = createHttpClient(timeout);

        Headers whs = convertKeyValuesToHeaders(headers);
        // Request.Builder.url throws for a malformed URL or a scheme other than http or https, and
        // nothing here catches it.
        Request request = new Request.Builder().url(url).headers(whs).build();
        return new GetTask(client.newCall(request));
    }

    public PostTask createPostRequest(String url, Map<String, String> headers, String body, int timeout) {
        OkHttpClient client = createHttpClient(timeout);
        Headers whs = convertKeyValuesToHeaders(headers);

        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("text"), body)).headers(whs).build();
        return new PostTask(client.newCall(request));
    }

    public void get(String url, JSValue jsHeaders, int timeout, JSValue jsCallback) {
        Map<String, String> headers = toStringMap(jsHeaders.cast(JSObject.class));
        // execute blocks until the body has been read or the timeout expires, so the JS caller's
        // thread waits for the whole request.
        RequestResult result = createGetRequest(url, headers, timeout).execute();
        JSObject resultObj = result.toJSObject(this.jsContext);
        // The callback gets a null this and the result object as its only argument, once the
        // request has finished, whether or not it succeeded.
        jsCallback.cast(JSFunction.class).invoke(null, new JSValue[] {resultObj});
    }

    public void post(String url, JSValue jsHeaders, String body, int timeout, JSValue jsCallback) {
        Map<String, String> headers = toStringMap(jsHeaders.cast(JSObject.class));
        RequestResult result = createPostRequest(url, headers, body, timeout).execute();
        JSObject resultObj = result.toJSObject(this.jsContext);
        jsCallback.cast(JSFunction.class).invoke(null, new JSValue[] {resultObj});
    }

    /**
     * Holds one response; the same values feed both toJSObject and toString.
     */
    public static class RequestResult implements CoreWorker.WorkerResult {

        public String mBody;
        public Map<String, String> mHeaders;
        public int mStatusCode;

        public RequestResult(String body, Map<String, String> headers, int statusCode) {
            this.mBody = body;
            this.mHeaders = headers;
            this.mStatusCode = statusCode;
        }

        @Override
        public JSObject toJSObject(JSContext context) {

            JSObject obj = context.createJSObject();
            JSObject objHeaders = context.createJSObject();

            // A null header map gives an empty headers object rather than a missing property.
            if (this.mHeaders != null) {
                for (Map.Entry<String, String> entry : this.mHeaders.entrySet()) {
                    objHeaders.setProperty(entry.getKey(), context.createJSString(entry.getValue()));
                }
            }

            obj.setProperty("body", QuickJSUtils.toJS(context, this.mBody));
            obj.setProperty("headers", objHeaders);
            obj.setProperty("statusCode", context.createJSNumber(mStatusCode));

            return obj;
        }

        @Override
        public String toString() {
            return "RequestResult{" +
                    "mBody='" + mBody + '\'' +
                    ", mHeaders=" + mHeaders +
                    ", mStatusCode=" + mStatusCode +
                    '}';
        }
    }

    public static class GetTask implements CoreWorker.WorkerTask {

        public Call call;

        public GetTask(Call call) {
            this.call = call;
        }

        /**
         * Header names are lowercased and only the first value of each is kept, so "Set-Cookie: a"
         * and "Set-Cookie: b" become {"set-cookie": "a"}. If execute throws, for example after a
         * 500 ms timeout, the result has an empty body, no headers and status -1. If reading the
         * body fails, the headers and status already collected are kept and the body stays empty.
         */
        public RequestResult execute() {
            String body = "";
            Map<String, String> headers = new HashMap<>();
            int statusCode = -1;

            try {
                Response response = this.call.execute();
                for (String name : response.headers().names()) {
                    headers.put(name.toLowerCase(), response.headers(name).get(0));
                }

                statusCode = response.code();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return new RequestResult(body, headers, statusCode);
        }

        @Override
        public void cancel() {
            try {
                if (this.call != null) {
                    this.call.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public static class PostTask implements CoreWorker.WorkerTask {

        public Call call;

        public PostTask(Call call) {
            this.call = call;
        }

        /**
         * Shapes the result the same way as GetTask.execute: lowercased names, the first value per
         * name, and status -1 with an empty body when the call throws.
         */
        public RequestResult execute() {
            String body = "";
            Map<String, String> headers = new HashMap<>();
            int statusCode = -1;

            try {
                Response response = this.call.execute();

                for (String name : response.headers().names()) {
                    headers.put(name.toLowerCase(), response.headers(name).get(0));
                }

                statusCode = response.code();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return new RequestResult(body, headers, statusCode);
        }

        @Override
        public void cancel() {
            try {
                if (this.call != null) {
                    this.call.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
