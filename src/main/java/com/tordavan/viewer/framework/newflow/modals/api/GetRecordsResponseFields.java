/*
 * Exposes three getters and no setters, so its fields stay null unless something fills them
 * reflectively, as a JSON mapper does.
 */
package com.tordavan.viewer.framework.newflow.modals.api;

public class GetRecordsResponseFields {
    private String status;
    private String errorMessage;
    private String folderName;

    public String getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFolderName() {
        return folderName;
    }
}
