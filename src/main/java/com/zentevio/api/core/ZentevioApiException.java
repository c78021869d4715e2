/*
 * Unchecked exception for client failures that can carry an underlying cause.
 */
package com.zentevio.api.core;

public class ZentevioApiException extends RuntimeException {
    public ZentevioApiException(String message) {
        super(message);
    }

    public ZentevioApiException(String message, Exception e) {
        super(message, e);
    }
}
