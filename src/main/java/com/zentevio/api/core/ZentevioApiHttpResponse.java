package com.zentevio.api.core;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * A response body together with the status code and headers of the answer.
 */
public final class ZentevioApiHttpResponse<T> {
    private final T body;

    private final int statusCode;

    private final Map<String, List<String>> headers;

    public ZentevioApiHttpResponse(T body, Response rawResponse) {
        this.body = body;
        // Status and headers are stored when the object is built, so they stay readable after the
        // raw response is closed.
        this.statusCode = rawResponse.code();
        this.headers = rawResponse.headers().toMultimap();
    }

    public T body() {
        return this.body;
    }

    public int statusCode() {
        return this.statusCode;
    }

    /**
     * Header names are lower-case.
     */
    public Map<String, List<String>> headers() {
        return this.headers;
    }
}
