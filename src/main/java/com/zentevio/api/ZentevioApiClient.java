/*
 * Blocking entry point that keeps one ClientOptions and exposes ImdbClient through a memoized
 * supplier that builds it from those options, mirroring the asynchronous client.
 */
package com.zentevio.api;

import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.Suppliers;
import com.zentevio.api.resources.imdb.ImdbClient;

import java.util.function.Supplier;

/**
 * Blocking counterpart of AsyncZentevioApiClient, built over the same ClientOptions.
 */
public class ZentevioApiClient {
    protected final ClientOptions clientOptions;

    protected final Supplier<ImdbClient> imdbClient;

    public ZentevioApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.imdbClient = Suppliers.memoize(() -> new ImdbClient(clientOptions));
    }

    /**
     * The returned ImdbClient wraps a RawImdbClient built from the same clientOptions.
     */
    public ImdbClient imdb() {
        return this.imdbClient.get();
    }

    public static ZentevioApiClientBuilder builder() {
        return new ZentevioApiClientBuilder();
    }
}
