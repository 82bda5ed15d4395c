/*
 * Checked exception for a failed file creation, with a default message.
 */
package com.tordavan.viewer.common.app;

public class FileNotCreatedException extends Exception {
    public FileNotCreatedException() {
        this("File couldn't be created");
    }

    public FileNotCreatedException(String message) {
        super(message);
    }
}
