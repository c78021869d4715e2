/*
 * Blocking IMDb resource calls. Each method calls the matching RawImdbClient method and returns
 * only body() of its response, so status and headers are lost unless callers use
 * withRawResponse(). The constructor builds both clients from the same ClientOptions.
 */
package com.zentevio.api.resources.imdb;

import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.RequestOptions;
import com.zentevio.api.resources.imdb.types.CreateMovieRequest;
import com.zentevio.api.resources.imdb.types.Movie;

public class ImdbClient {
    protected final ClientOptions clientOptions;

    private final RawImdbClient rawClient;

    public ImdbClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawImdbClient(clientOptions);
    }

    /**
     * Get a raw client for accessing response metadata (headers, status code)
     */
    public RawImdbClient withRawResponse() {
        return this.rawClient;
    }

    public String createMovie(CreateMovieRequest request) {
        // Any exception thrown by the raw call reaches the caller directly, because nothing here
        // catches or wraps it.
        return this.rawClient.createMovie(request).body();
    }

    public String createMovie(CreateMovieRequest request, RequestOptions requestOptions) {
        return this.rawClient.createMovie(request, requestOptions).body();
    }

    public Movie getMovie(String id) {
        return this.rawClient.getMovie(id).body();
    }

    public Movie getMovie(String id, RequestOptions requestOptions) {
        return this.rawClient.getMovie(id, requestOptions).body();
    }
}
