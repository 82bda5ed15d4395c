/*
 * Turns a relative path into an absolute ASCII URL by resolving it against the viewer URL kept in
 * preferences. It returns null for null or empty input and when the base cannot be parsed or
 * resolved.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.ViewerApplication;

import java.net.URI;
import java.net.URISyntaxException;

/**
* Resolves relative paths against the viewer base url.
*
*/
public class ViewerUrl {

    public static String resolveUrl(String relativePath) {
        String url = null;

        if (relativePath != null && !relativePath.isEmpty()) {
            try {
                URI base = new URI(ViewerApplication.getInstance().getPrefs().getViewerUrl());
                // Standard URI resolution: with a base path of /api/v1/, "docs" gives
                // /api/v1/docs; without the trailing slash, the last segment is replaced and the
                // result is /api/docs.
                URI absolute = base.resolve(relativePath);
                url = absolute.toASCIIString();
            } catch (IllegalArgumentException e) {
                FabricUtil.logException(e);
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            }
        }
        return url;
    }
}
