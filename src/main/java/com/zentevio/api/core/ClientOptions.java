/*
 * Holds the environment and the OkHttpClient that requests share. Builder gathers an optional base
 * client, a call timeout (default 60 seconds) and a retry count (default 2). Its build derives one
 * OkHttpClient carrying the timeout and a retrying interceptor, so every request sent with it gets
 * both.
 */
package com.zentevio.api.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ClientOptions {
    private final Environment environment;

    private final OkHttpClient httpClient;

    private ClientOptions(Environment environment, OkHttpClient httpClient) {
        this.environment = environment;
        this.httpClient = httpClient;
    }

    public Environment environment() {
        return this.environment;
    }

    /**
     * The one client that every call uses, with the timeout and retries already set.
     */
    public OkHttpClient httpClient() {
        return this.httpClient;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Environment environment;

        private OkHttpClient httpClient;

        /**
         * Used as OkHttp's call timeout, which spans the whole call, including the resends made
         * inside the interceptor.
         */
        private int timeout = 60;

        /**
         * Counts resends after the first attempt, so the default 2 allows at most 3 requests.
         */
        private int maxRetries = 2;

        public Builder environment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder httpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Call timeout in seconds.
         */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder maxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        /**
         * An answer of 408, 429 or any 5xx is sent again, up to maxRetries more times; then the
         * last answer stands.
         */
        public ClientOptions build() {
            // newBuilder keeps the given client's settings, pool and dispatcher but leaves that
            // client itself unchanged.
            OkHttpClient.Builder builder = httpClient != null ? httpClient.newBuilder() : new OkHttpClient.Builder();
            // Copied to a local so the interceptor keeps the count from build time even if
            // maxRetries is set again on this builder.
            int retries = maxRetries;
            builder.callTimeout(timeout, TimeUnit.SECONDS).addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                // With maxRetries 2 and answers 503, 503, 200 the loop resends twice and returns
                // the 200; with three 503s it returns the third; zero or a negative count never
                // resends.
                for (int i = 0; i < retries && isRetryable(response.code()); i++) {
                    // A discarded answer is closed before resending so its connection is released.
                    response.close();
                    response = chain.proceed(chain.request());
                }
                return response;
            });
            return new ClientOptions(environment, builder.build());
        }

        private static boolean isRetryable(int code) {
            // Counts every code from 500 up.
            return code == 408 || code == 429 || code >= 500;
        }
    }
}
