/*
 * Unchecked base exception that can be built empty or wrapping a cause.
 */
package com.tordavan.viewer.common.errors;

public class BaseException extends RuntimeException {

    public BaseException() {

    }

    public BaseException(Throwable e) {
        super(e);
    }

}
