/*
 * Reader over an OkHttp response body's character stream that also closes the whole Response when
 * the reader is closed.
 */
package com.zentevio.api.core;

import java.io.FilterReader;
import java.io.IOException;

import okhttp3.Response;

public class ResponseBodyReader extends FilterReader {
    private final Response response;

    public ResponseBodyReader(Response response) throws IOException {
        super(response.body().charStream());
        this.response = response;
    }

    @Override
    public void close() throws IOException {
        // The filtered stream is closed first, then the response that owns it.
        super.close();
        this.response.close();
    }
}
