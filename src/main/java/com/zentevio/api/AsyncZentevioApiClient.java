/*
 * Entry point for asynchronous calls: holds one ClientOptions and exposes the IMDb resource client
 * through a supplier that builds an AsyncImdbClient from those same options.
 */
package com.zentevio.api;

import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.Suppliers;
import com.zentevio.api.resources.imdb.AsyncImdbClient;

import java.util.function.Supplier;

public class AsyncZentevioApiClient {
    protected final ClientOptions clientOptions;

    protected final Supplier<AsyncImdbClient> imdbClient;

    public AsyncZentevioApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.imdbClient = Suppliers.memoize(() -> new AsyncImdbClient(clientOptions));
    }

    /**
     * Every call goes through the memoized supplier, so callers should use imdb() instead of
     * building their own AsyncImdbClient.
     */
    public AsyncImdbClient imdb() {
        return this.imdbClient.get();
    }

    public static AsyncZentevioApiClientBuilder builder() {
        return new AsyncZentevioApiClientBuilder();
    }
}
