/*
 * Room entity whose fields are private, so Room reads and writes them through the getter and
 * setter pairs below, and every stored column needs both.
 */
package com.tordavan.viewer.framework.newflow.modals;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per source file: when it was converted, whether it was uploaded, the server folder and
 * the path of the converted PDF.
 */
@Entity
public class FileDetailModel {
    @PrimaryKey
    @NonNull
    private String filePath;
    /**
     * Kept as a plain long with no unit conversion here.
     */
    private long lastModified;
    private boolean isFileUploaded;
    private String conFilePath;
    private String folderName;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isFileUploaded() {
        return isFileUploaded;
    }

    public void setFileUploaded(boolean fileUploaded) {
        isFileUploaded = fileUploaded;
    }

    public String getConFilePath() {
        return conFilePath;
    }

    public void setConFilePath(String conFilePath) {
        this.conFilePath = conFilePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
