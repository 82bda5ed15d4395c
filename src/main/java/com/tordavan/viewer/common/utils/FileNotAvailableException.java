/*
 * Signals an unavailable file, and the no-argument form passes a fixed default message to the
 * String constructor.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.exceptions.BaseException;

public class FileNotAvailableException extends BaseException {
    public FileNotAvailableException() {
        this("File not available");
    }

    public FileNotAvailableException(String message) {
        super(message);
    }
}
