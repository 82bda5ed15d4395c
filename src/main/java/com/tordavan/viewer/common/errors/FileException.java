/*
 * Unchecked BaseException subtype, built empty or wrapping a cause Throwable.
 */
package com.tordavan.viewer.common.errors;

public class FileException extends BaseException {

    public FileException() { }
    public FileException(Throwable e) { super(e); }
}
