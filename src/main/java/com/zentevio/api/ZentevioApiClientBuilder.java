/*
 * Collects client settings by passing each setter through to one held
 * AsyncZentevioApiClientBuilder, then on build checks them and turns them into the ClientOptions
 * that a blocking ZentevioApiClient is made from.
 */
package com.zentevio.api;

import okhttp3.OkHttpClient;

/**
 * Takes the same settings as AsyncZentevioApiClientBuilder, which holds and validates them.
 */
public class ZentevioApiClientBuilder {
    /**
     * Every setter writes here and returns this builder so calls chain; nothing leaves it until
     * build.
     */
    private final AsyncZentevioApiClientBuilder settings = new AsyncZentevioApiClientBuilder();

    public ZentevioApiClientBuilder url(String url) {
        this.settings.url(url);
        return this;
    }

    public ZentevioApiClientBuilder timeout(int timeout) {
        this.settings.timeout(timeout);
        return this;
    }

    public ZentevioApiClientBuilder maxRetries(int maxRetries) {
        this.settings.maxRetries(maxRetries);
        return this;
    }

    public ZentevioApiClientBuilder httpClient(OkHttpClient httpClient) {
        this.settings.httpClient(httpClient);
        return this;
    }

    /**
     * Each call makes a new ZentevioApiClient from whatever the setters last stored.
     */
    public ZentevioApiClient build() {
        this.settings.validateConfiguration();
        return new ZentevioApiClient(this.settings.buildClientOptions());
    }
}
