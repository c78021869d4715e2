/*
 * Holds the base URL that RawImdbClient adds movie paths to; custom stores the string as given,
 * parsed only when a request is built.
 */
package com.zentevio.api.core;

public final class Environment {
    private final String url;

    private Environment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public static Environment custom(String url) {
        return new Environment(url);
    }
}
