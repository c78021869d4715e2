/*
 * Collects optional settings (base URL, timeout, retry count, OkHttp client) and turns them into
 * ClientOptions for an AsyncZentevioApiClient. build() runs validateConfiguration() first, then
 * buildClientOptions(). buildClientOptions() copies each setting into a ClientOptions.Builder in a
 * fixed order and calls setAdditional last, so a subclass can add entries after the standard ones.
 * A timeout, retry count or HTTP client that was never set is skipped rather than passed on as an
 * empty value.
 */
package com.zentevio.api;

import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.Environment;

import java.util.Optional;

import okhttp3.OkHttpClient;

public class AsyncZentevioApiClientBuilder {
    /**
     * Stays empty until timeout() is called, and setTimeouts forwards only a present value.
     */
    private Optional<Integer> timeout = Optional.empty();

    private Optional<Integer> maxRetries = Optional.empty();

    /**
     * Stays null unless url() is called, and setEnvironment passes it on as is, null included.
     */
    private Environment environment;

    private OkHttpClient httpClient;

    public AsyncZentevioApiClientBuilder url(String url) {
        this.environment = Environment.custom(url);
        return this;
    }

    /**
     * Sets the timeout for the client.
     */
    public AsyncZentevioApiClientBuilder timeout(int timeout) {
        this.timeout = Optional.of(timeout);
        return this;
    }

    /**
     * Sets the maximum number of retries for the client.
     */
    public AsyncZentevioApiClientBuilder maxRetries(int maxRetries) {
        this.maxRetries = Optional.of(maxRetries);
        return this;
    }

    /**
     * Sets the underlying OkHttp client
     */
    public AsyncZentevioApiClientBuilder httpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    /**
     * setAdditional runs after every other step, so an override sees the builder with all standard
     * settings already applied.
     */
    protected ClientOptions buildClientOptions() {
        ClientOptions.Builder builder = ClientOptions.builder();
        setEnvironment(builder);
        setHttpClient(builder);
        setTimeouts(builder);
        setRetries(builder);
        setAdditional(builder);
        return builder.build();
    }

    protected void setEnvironment(ClientOptions.Builder builder) {
        builder.environment(environment);
    }

    protected void setTimeouts(ClientOptions.Builder builder) {
        if (timeout.isPresent()) {
            builder.timeout(timeout.get());
        }
    }

    protected void setRetries(ClientOptions.Builder builder) {
        if (this.maxRetries.isPresent()) {
            builder.maxRetries(this.maxRetries.get());
        }
    }

    protected void setHttpClient(ClientOptions.Builder builder) {
        if (this.httpClient != null) {
            builder.httpClient(this.httpClient);
        }
    }

    /**
     * Override to set custom builders
     */
    protected void setAdditional(ClientOptions.Builder builder) {}

    /**
     * Override to validate builder configuration
     */
    protected void validateConfiguration() {}

    /**
     * Validation runs before any options are built, so an overriding check that throws stops
     * construction.
     */
    public AsyncZentevioApiClient build() {
        validateConfiguration();
        return new AsyncZentevioApiClient(buildClientOptions());
    }
}
