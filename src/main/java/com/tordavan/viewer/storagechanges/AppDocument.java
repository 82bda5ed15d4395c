/*
 * Holds one document entry: a disk path, a content URI, a display name and an extension, with
 * fallbacks for showing the entry and for keying it. Equality and hashing use file, URI and name
 * but not the extension, so two entries that differ only in extension are equal.
 */
package com.tordavan.viewer.storagechanges;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

public class AppDocument implements Serializable {
    public String file;
    public String fileExt;
    public String uri;
    public String name;

    public AppDocument( String file,String uri, String name, String fileExt) {
        this.file = file;
        this.fileExt=fileExt;
        this.uri = uri;
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    /**
     * Uses name unless it is null or empty, then the last segment of the file path; for example,
     * /sdcard/Docs/a.eps gives a.eps. Returns null when both are absent.
     */
    public String getDisplayName() {
        if (name != null && !name.isEmpty()) {
            return name;
        } else if (file != null) {
            return new File(file).getName();
        }
        return null;
    }

    public String getUri() {
        return uri != null ? uri : null;
    }

    /**
     * Key priority is URI, then file, then name; deleteDocument uses it to remove the bookmark
     * entry.
     */
    public String getPathKey() {
        return uri != null ? uri : file != null ? file : name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppDocument that = (AppDocument) o;
        return Objects.equals(file, that.file) && Objects.equals(uri, that.uri) && Objects.equals(name, that.name);
    }
    @Override
    public int hashCode() {
        return Objects.hash(file, uri, name);
    }

    @Override
    public String toString() {
        return "AppDocument{" +
                "file=" + file +
                ", uri=" + uri +
                ", name='" + name +
                ", file ext:"+fileExt+'}';
    }
}
