/*
 * Wraps a RawImdbClient made from the same options and turns each blocking call into a
 * CompletableFuture through supplyAsync without an executor, so the work runs on the common
 * ForkJoinPool. The future's value keeps body, status code and headers; a ZentevioApiException
 * from the raw call reaches a join wrapped in a CompletionException.
 */
package com.zentevio.api.resources.imdb;

import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.RequestOptions;
import com.zentevio.api.core.ZentevioApiHttpResponse;
import com.zentevio.api.resources.imdb.types.CreateMovieRequest;
import com.zentevio.api.resources.imdb.types.Movie;

import java.util.concurrent.CompletableFuture;

/**
 * Runs each RawImdbClient call off the caller's thread; a failure completes the future
 * exceptionally.
 */
public class AsyncRawImdbClient {
    /**
     * Kept for subclasses; the calls themselves go through rawClient, which got the same options.
     */
    protected final ClientOptions clientOptions;

    private final RawImdbClient rawClient;

    public AsyncRawImdbClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawImdbClient(clientOptions);
    }

    public CompletableFuture<ZentevioApiHttpResponse<String>> createMovie(CreateMovieRequest request) {
        return CompletableFuture.supplyAsync(() -> this.rawClient.createMovie(request));
    }

    public CompletableFuture<ZentevioApiHttpResponse<String>> createMovie(
            CreateMovieRequest request, RequestOptions requestOptions) {
        return CompletableFuture.supplyAsync(() -> this.rawClient.createMovie(request, requestOptions));
    }

    public CompletableFuture<ZentevioApiHttpResponse<Movie>> getMovie(String id) {
        return CompletableFuture.supplyAsync(() -> this.rawClient.getMovie(id));
    }

    /**
     * The overloads without RequestOptions use raw overloads that pass null, which keeps the
     * client's own timeout.
     */
    public CompletableFuture<ZentevioApiHttpResponse<Movie>> getMovie(String id, RequestOptions requestOptions) {
        return CompletableFuture.supplyAsync(() -> this.rawClient.getMovie(id, requestOptions));
    }
}
