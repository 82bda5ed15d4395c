/*
 * Unchecked base for the app's own error types, built with no detail, a message, or a cause.
 */
package com.tordavan.viewer.common.exceptions;

public class BaseException extends RuntimeException {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
