/*
 * Mutable holder for the parameters of a file: an id, an expiry value, a PDF Uri, a page count, a
 * maximum page width, and a slot for a JSONException. Holding the exception lets a parse failure
 * travel with the other values instead of being thrown.
 */
package com.tordavan.viewer.common.modals;

import android.net.Uri;

import org.json.JSONException;

public class FileParamJSONObject {

    private String id;

    /**
     * This field and the ones below are package-private, so code in the same package can read and
     * write them without the accessors; only id is private.
     */
    long expires;

    Uri pdf;

    int pageCount;

    int maxPageWidth;

    JSONException jsonException;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(final long expires) {
        this.expires = expires;
    }

    public Uri getPdf() {
        return pdf;
    }

    public void setPdf(final Uri pdf) {
        this.pdf = pdf;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    public int getMaxPageWidth() {
        return maxPageWidth;
    }

    public void setMaxPageWidth(final int maxPageWidth) {
        this.maxPageWidth = maxPageWidth;
    }

    public JSONException getJsonException() {
        return jsonException;
    }

    public void setJsonException(final JSONException jsonException) {
        this.jsonException = jsonException;
    }

}
