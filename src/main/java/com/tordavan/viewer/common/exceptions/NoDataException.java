/*
 * Unchecked missing-data error; the no-argument constructor supplies a default message.
 */
package com.tordavan.viewer.common.exceptions;

public class NoDataException extends BaseException {
    public NoDataException() {
        this("No data ");
    }

    public NoDataException(String message) {
        super(message);
    }
}
