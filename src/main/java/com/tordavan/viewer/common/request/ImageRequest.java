/*
 * Fetches one page image of a document over Volley and turns the bytes into a Bitmap that fits the
 * device's GL texture limit. The constructor builds the query URL from the document name, page and
 * width. Volley then calls parseNetworkResponse on a worker thread, which decodes with
 * decodeSampledBitmap against MAX_TEXTURE_SIZE and attaches an entry from buildCacheEntry.
 * deliverResponse then hands the result to the listener. MAX_TEXTURE_SIZE is read once at class
 * load through a short-lived EGL context, and JsonRequest reuses buildCacheEntry with its own
 * lifetime.
 */
package com.tordavan.viewer.common.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tordavan.viewer.common.utils.ViewerUrl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class ImageRequest extends Request<Bitmap> {
    /**
     * Computed once at class load; every bitmap decode in parseBitmapResponse targets this width.
     */
    public static final int MAX_TEXTURE_SIZE = queryMaxTextureSize();

    // Creates a throwaway pbuffer context to read GL_MAX_TEXTURE_SIZE; returns 2048 on any failure.
    public static int queryMaxTextureSize() {
        // Output slot for glGetIntegerv; a driver that leaves it at 0 still yields 2048 through
        // the Math.max below.
        int[] maxSize = new int[1];
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (dpy == null || dpy == EGL10.EGL_NO_DISPLAY) {
                throw new RuntimeException("eglGetDisplay failed");
            }

            int[] vers = new int[2];
            if (!egl.eglInitialize(dpy, vers)) {
                throw new RuntimeException("eglInitialize failed");
            }

            int[] configAttr = {
                    EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            // Checking numConfig as well as the return value makes sure configs[0] holds a real
            // config before it is used.
            if (!egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig) || numConfig[0] <= 0) {
                throw new RuntimeException("eglChooseConfig failed");
            }
            EGLConfig config = configs[0];
            // No attribute list is passed, so this is a default context, which the GLES10 query
            // below runs against.
            EGLContext ctx = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, null);
            if (ctx == null || ctx == EGL10.EGL_NO_CONTEXT) {
                throw new RuntimeException("eglCreateContext failed");
            }
            // The 64x64 pbuffer is never drawn to; it exists because a context can only be made
            // current with a surface, and glGetIntegerv needs a current context.
            int[] surfAttr = {
                    EGL10.EGL_WIDTH, 64,
                    EGL10.EGL_HEIGHT, 64,
                    EGL10.EGL_NONE
            };
            EGLSurface surf = egl.eglCreatePbufferSurface(dpy, config, surfAttr);
            if (surf == null || surf == EGL10.EGL_NO_SURFACE) {
                throw new RuntimeException("eglCreatePbufferSurface failed");
            }
            if (!egl.eglMakeCurrent(dpy, surf, surf, ctx)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            // Unbinds the context before destroying surface and context, then terminates the
            // display, so a successful probe leaves no EGL state bound on the calling thread.
            egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(dpy, surf);
            egl.eglDestroyContext(dpy, ctx);
            egl.eglTerminate(dpy);
            // The result is never below 2048: a reported 4096 stays 4096, while a reported 1024 or
            // 0 becomes 2048.
            return Math.max(2048, maxSize[0]);
        } catch (Throwable t) {
            // Catching Throwable also covers missing EGL support and native errors, so this probe
            // does not make class loading fail.
            return 2048;
        }
    }

    public final Response.Listener listener;
    /**
     * Volley orders its queue by getPriority when a request is added, so set this before queuing;
     * it is NORMAL by default.
     */
    public Priority priority = Priority.NORMAL;

    public ImageRequest(String bookId, int pageNumber, int maxWidth, Response.Listener<Bitmap> listener,
                        Response.ErrorListener errorListener) {
        // maxWidth only goes into the URL as the w parameter; the local decode is sized
        // separately.
        super(Method.GET, buildImageUrl(bookId, pageNumber, maxWidth), errorListener);

        // Volley grows the timeout by the multiplier on each retry: 1000 ms, then 3000 ms, then
        // 9000 ms, for three attempts in all.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2));
        this.listener = listener;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    /**
     * Throwable is caught so that a failed decode, including running out of memory on a large
     * image, reaches the error listener as a ParseError instead of escaping the worker thread.
     */
    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        try {
            return parseBitmapResponse(response);
        } catch (Throwable t) {
            return Response.error(new ParseError(t));
        }
    }

    @Override
    public void deliverResponse(Bitmap r) {
        listener.onResponse(r);
    }

    public static Bitmap decodeSampledBitmap(byte[] bitmapBytes, int offset, int length,
                                             int maxWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels; for bytes that are not an image both are set to -1.
        BitmapFactory.decodeByteArray(bitmapBytes, offset, length, options);

        // The longer side is used, so portrait and landscape pages are bounded the same way.
        int originalWidth = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample while the sampled side is still at least twice the limit. Example:
        // longer side 10000 with limit 2048: 10000 and 5000 are both at least 4096, so sampleSize
        // ends at 4 and the sampled side is 2500. A -1 side from an unreadable image leaves
        // sampleSize at 1.
        while ((originalWidth / sampleSize) >= maxWidth * 2) {
            sampleSize *= 2;
        }

        int processedWidth = originalWidth / sampleSize;
        // When sampling alone leaves the side too large (2500 > 2048 in the example),
        // BitmapFactory scales by inTargetDensity / inDensity, here 2048 / 2500, which brings the
        // longer side to 2048.
        if (processedWidth > maxWidth) {

            options.inTargetDensity = maxWidth;
            // Rounds the sampled side up, so 10001 with sample 4 gives 2501 rather than 2500.
            options.inDensity = (originalWidth + sampleSize - 1) / sampleSize;
            options.inScaled = true;
        }
        options.inSampleSize = sampleSize;

        options.inJustDecodeBounds = false;
        // Before Android N the decode uses RGB_565, two bytes per pixel instead of four, which
        // drops alpha; dithering softens the colour banding this causes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, offset, length, options);
        if (bitmap != null) {
            // DENSITY_NONE stops later drawing from rescaling the bitmap by display density, since
            // the density fields above served only to scale the decode.
            bitmap.setDensity(Bitmap.DENSITY_NONE);
        }

        return bitmap;
    }

    /**
     * A null decode, such as for bytes that are not an image, becomes a ParseError that carries
     * the response; a decoded bitmap gets a one-hour (3,600,000 ms) cache extension.
     */
    public static Response parseBitmapResponse(NetworkResponse response) {
        Bitmap bitmap = decodeSampledBitmap(response.data, 0, response.data.length,
                MAX_TEXTURE_SIZE);
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        } else {
            Cache.Entry cacheEntry = buildCacheEntry(response, 60 * 60 * 1000);
            return Response.success(bitmap, cacheEntry);
        }
    }

    /**
     * Returns the server's cache entry when it has one that is not expired; otherwise
     * sets both expiry fields to now plus extendTtl milliseconds.
     */
    public static Cache.Entry buildCacheEntry(NetworkResponse response, int extendTtl) {
        // Volley returns null here when the headers rule out caching, for example no-cache or
        // no-store.
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        long now = System.currentTimeMillis();
        final boolean hasCacheHeader = entry != null;
        if (!hasCacheHeader) {
            entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = response.headers.get("ETag");
            // Example: extendTtl 10,000 at now = T gives ttl and softTtl of T + 10,000, so the
            // entry is served for ten seconds and then refetched, with no earlier background
            // refresh because both times match.
            entry.ttl = now + extendTtl;
            entry.softTtl = entry.ttl;
            entry.serverDate = now;
            entry.responseHeaders = response.headers;
            return entry;
        } else if (!entry.isExpired()) {
            return entry;
        } else {
            // An expired server entry keeps its etag and header data but gets a new window counted
            // from now.
            entry.ttl = now + extendTtl;
            entry.softTtl = entry.ttl;
            return entry;
        }
    }

    public static String buildImageUrl(String documentName, int pageNumber,
                                       int maxWidth) {
        // Uri.encode escapes the name so spaces, & or = cannot break the query; "my doc", page 3,
        // width 1080 gives img?id=my%20doc&page=3&w=1080&webp=true, which ViewerUrl.resolveUrl
        // then turns into the request URL.
        final String encodedDocName = Uri.encode(documentName);

        String path = "img?id=" + encodedDocName + "&page=" + pageNumber + "&w=" +
                maxWidth + "&webp=true";
        return ViewerUrl.resolveUrl(path);
    }
}
