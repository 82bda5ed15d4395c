/*
 * Recent-file entry made of a path, a display name and a last-used time. Equality and hashing use
 * only the path, so in hash-based collections an entry for the same path matches whatever its name
 * or timestamp.
 */
package com.tordavan.viewer.common.modals;

public class Recent {
  private String filePath;

  private String fileName;

  private long lastUsedTimestamp;

  /**
   * Leaves both strings null and the timestamp 0 until the setters are called.
   */
  public Recent() {
  }

  public Recent(String filePath, String fileName, long lastUsedTimestamp) {
    this.filePath = filePath;
    this.fileName = fileName;
    this.lastUsedTimestamp = lastUsedTimestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Recent recent = (Recent) o;
    //Two recents are equal if they refer to the same file present in a certain path
    return filePath != null ? filePath.equals(recent.filePath) : recent.filePath == null;
  }

  public String getFileName() {
    return fileName;
  }

  public String getFilePath() {
    return filePath;
  }

  public long getLastUsedTimestamp() {
    return lastUsedTimestamp;
  }

  @Override
  public int hashCode() {
    return filePath != null ? filePath.hashCode() : 0;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Changing the path of an entry already inside a HashSet or HashMap changes its hash, so that
   * collection will no longer find it.
   */
  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setLastUsedTimestamp(long lastUsedTimestamp) {
    this.lastUsedTimestamp = lastUsedTimestamp;
  }
}
