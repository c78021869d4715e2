package com.zentevio.api.core;

import java.util.Optional;

/**
 * Options that apply to one call only.
 */
public final class RequestOptions {
    private final Optional<Integer> timeout;

    private RequestOptions(Optional<Integer> timeout) {
        this.timeout = timeout;
    }

    /**
     * The call timeout in seconds, replacing the client's for this call.
     */
    public Optional<Integer> getTimeout() {
        return this.timeout;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * If empty, the client's timeout applies; a value is set only through timeout().
         */
        private Optional<Integer> timeout = Optional.empty();

        /**
         * The value is in seconds, and a second call replaces the first.
         */
        public Builder timeout(int timeout) {
            this.timeout = Optional.of(timeout);
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(timeout);
        }
    }
}
