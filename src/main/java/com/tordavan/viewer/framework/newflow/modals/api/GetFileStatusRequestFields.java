/*
 * Holds one folder name, set through its only setter, with no getter.
 */
package com.tordavan.viewer.framework.newflow.modals.api;

public class GetFileStatusRequestFields {
    private String folderName;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
