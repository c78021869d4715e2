/*
 * Holds a shared OkHttp MediaType constant for JSON, and the private constructor prevents
 * instantiation.
 */
package com.zentevio.api.core;

import okhttp3.MediaType;

public final class MediaTypes {
    public static final MediaType APPLICATION_JSON = MediaType.parse("application/json");

    private MediaTypes() {}
}
