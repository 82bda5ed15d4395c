/*
 * Plain mutable holder for a document's properties. Creator tool, dates and file size are kept as
 * ready-made strings, and the page count is an int that stays 0 until it is set.
 */
package com.tordavan.viewer.common.modals;

public class PropertiesModel {
  /**
   * Fields are package-private, so other classes in this package can set them without the setters.
   */
  String creatorTool;
  String createDate;
  String modifyDate;
  String fileSize;
  int pagesCount;

  public String getCreateDate() {
    return createDate;
  }

  public String getCreatorTool() {
    return creatorTool;
  }

  public String getFileSize() {
    return fileSize;
  }

  public String getModifyDate() {
    return modifyDate;
  }

  public int getPagesCount() {
    return pagesCount;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setCreatorTool(String creatorTool) {
    this.creatorTool = creatorTool;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public void setModifyDate(String modifyDate) {
    this.modifyDate = modifyDate;
  }

  public void setPagesCount(int pagesCount) {
    this.pagesCount = pagesCount;
  }
}
