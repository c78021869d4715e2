/*
 * Asynchronous IMDb resource calls that delegate to an AsyncRawImdbClient built from the same
 * ClientOptions and keep only the response body. Each method maps the raw client's future with
 * thenApply, so a failure in the raw call reaches the caller through the returned future. Headers
 * and status code stay reachable only through withRawResponse().
 */
package com.zentevio.api.resources.imdb;

import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.RequestOptions;
import com.zentevio.api.resources.imdb.types.CreateMovieRequest;
import com.zentevio.api.resources.imdb.types.Movie;

import java.util.concurrent.CompletableFuture;

public class AsyncImdbClient {
    protected final ClientOptions clientOptions;

    private final AsyncRawImdbClient rawClient;

    public AsyncImdbClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawImdbClient(clientOptions);
    }

    /**
     * Get a raw client for accessing response metadata (headers, status code)
     */
    public AsyncRawImdbClient withRawResponse() {
        return this.rawClient;
    }

    public CompletableFuture<String> createMovie(CreateMovieRequest request) {
        // The future completes with the body as a String; the overload below also passes
        // RequestOptions to the raw call.
        return this.rawClient.createMovie(request).thenApply(response -> response.body());
    }

    public CompletableFuture<String> createMovie(CreateMovieRequest request, RequestOptions requestOptions) {
        return this.rawClient.createMovie(request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Movie> getMovie(String id) {
        // The id is forwarded unchanged, and the future completes with the deserialized Movie
        // body.
        return this.rawClient.getMovie(id).thenApply(response -> response.body());
    }

    public CompletableFuture<Movie> getMovie(String id, RequestOptions requestOptions) {
        return this.rawClient.getMovie(id, requestOptions).thenApply(response -> response.body());
    }
}
