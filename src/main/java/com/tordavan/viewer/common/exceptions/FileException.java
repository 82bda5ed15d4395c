/*
 * Unchecked file-related error, created either empty or wrapping an underlying cause.
 */
package com.tordavan.viewer.common.exceptions;

public class FileException extends BaseException {
    public FileException() {
    }

    public FileException(Throwable cause) {
        super(cause);
    }
}
