/*
 * Unlike ExoPlayer's OkHttpDataSource, open here always sends a GET and ignores the data spec's
 * HTTP method and body, which the library's source sends.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for ExoPlayer's okhttp extension (com.google.android.exoplayer:extension-okhttp, not served):
 * an {@link HttpDataSource} that loads over an OkHttp client with the user agent and request properties
 * set on its factory. GET only, the range of the data spec sent as a Range header.
 */
public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

    public static final class Factory implements HttpDataSource.Factory {
        private final Call.Factory callFactory;
        private final Map<String, String> properties = new HashMap<>();
        private String userAgent;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            properties.clear();
            properties.putAll(defaultRequestProperties);
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(callFactory, userAgent, properties);
        }
    }

    private final Call.Factory callFactory;
    private final String userAgent;
    private final Map<String, String> properties;
    private Response response;
    private InputStream stream;
    private DataSpec dataSpec;
    private long remaining;

    private OkHttpDataSource(Call.Factory callFactory, String userAgent, Map<String, String> properties) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.properties = new HashMap<>(properties);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> e : properties.entrySet()) builder.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : dataSpec.httpRequestHeaders.entrySet()) builder.header(e.getKey(), e.getValue());
        if (userAgent != null) builder.header("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length != -1) {
            builder.header("Range", "bytes=" + dataSpec.position + "-" + (dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1)));
        }
        try {
            response = callFactory.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                int code = response.code();
                byte[] body = response.body().bytes();
                closeQuietly();
                throw new InvalidResponseCodeException(code, response.message(), null, response.headers().toMultimap(), dataSpec, body);
            }
            // If a server ignores the Range header and answers 200 with the whole file, this stub
            // reads from byte zero, where ExoPlayer's OkHttpDataSource skips ahead to the asked
            // position.
            stream = response.body().byteStream();
            long length = response.body().contentLength();
            remaining = dataSpec.length != -1 ? dataSpec.length : length;
        } catch (IOException e) {
            closeQuietly();
            if (e instanceof HttpDataSourceException) throw (HttpDataSourceException) e;
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        transferStarted(dataSpec);
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) return 0;
        if (remaining == 0) return -1;
        try {
            int toRead = remaining == -1 ? length : (int) Math.min(length, remaining);
            int read = stream.read(buffer, offset, toRead);
            if (read == -1) return -1;
            if (remaining != -1) remaining -= read;
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void close() {
        if (response != null) {
            closeQuietly();
            transferEnded();
        }
    }

    private void closeQuietly() {
        if (response != null) response.close();
        response = null;
        stream = null;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        properties.put(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        properties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        properties.clear();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }
}
