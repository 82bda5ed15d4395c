/*
 * Holds the display data for one list row, its name, size or count text, date, absolute path and
 * icon resource, and orders rows by name ignoring case.
 */
package com.tordavan.viewer.internalstorage;

public class FileItem implements Comparable<FileItem> {

    public String sizeText;
    public String name;
    public String path;
    public int iconResId;
    public String dateText;

    public FileItem(String fileName, String filesText, String dateText, String path,
                    int iconResId)
    {
        this.name = fileName;
        this.sizeText = filesText;
        this.dateText = dateText;
        this.path = path;
        this.iconResId = iconResId;
    }

    @Override
    public int compareTo(FileItem o) {
        if (this.name != null) {
            return this.name.toLowerCase().compareTo(o.getName().toLowerCase());
        } else {
            throw new IllegalArgumentException();
        }
    }

    public String getDateText() {
        return dateText;
    }

    public String getSizeText() {
        return sizeText;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }


}
