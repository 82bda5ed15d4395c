/*
 * Unchecked size-limit error, optionally carrying a message describing the excess.
 */
package com.tordavan.viewer.common.exceptions;

public class FileSizeLimitExcException extends BaseException {
    public FileSizeLimitExcException() {
    }

    public FileSizeLimitExcException(String message) {
        super(message);
    }
}
