/*
 * Exposes the folder name through a getter only; nothing here sets it.
 */
package com.tordavan.viewer.framework.newflow.modals.api;

public class UploadFileResponseFields {
    private String folderName;

    public String getFolderName() {
        return folderName;
    }
}
