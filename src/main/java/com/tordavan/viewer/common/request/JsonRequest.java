/*
 * Fetches a JSON document by id at top priority, drops everything before the first newline of the
 * body, and delivers the parsed object to the listener. Results are cached for ten seconds through
 * ImageRequest.buildCacheEntry.
 */
package com.tordavan.viewer.common.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tordavan.viewer.common.utils.ViewerUrl;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonRequest extends Request<JSONObject> {
    public final Response.Listener listener;

    public JsonRequest(String docId, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(Method.GET, ViewerUrl.resolveUrl(docId), errorListener);
        // One retry with multiplier 1.0: the first attempt waits 5000 ms and the retry waits 10000
        // ms.
        setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        this.listener = listener;
    }

    @Override
    public Priority getPriority() {
        // IMMEDIATE is Volley's highest priority, so these requests are taken ahead of queued page
        // images at NORMAL.
        return Priority.IMMEDIATE;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        try {
            // An empty body fails at once as a ParseError with no cause.
            if (response.data.length == 0) {
                return Response.error(new ParseError());
            }
            // The charset comes from Content-Type, with Volley's default when none is given; an
            // unknown name throws UnsupportedEncodingException, which is caught below.
            final String charset = HttpHeaderParser.parseCharset(response.headers);
            final JSONTokener tk = new JSONTokener(new String(response.data, charset));

            // skipTo stops on the first newline, which nextValue then skips as whitespace, so a
            // prefix line is ignored; with no newline the position stays at the start and the
            // whole body is parsed.
            tk.skipTo('\n');

            final Object next = tk.nextValue();
            // A top-level JSON string is taken as a server error message and reaches the error
            // listener as the VolleyError message.
            if (next instanceof String) {
                return Response.error(new VolleyError((String) next));
            }

            return Response.success((JSONObject) next,
                    ImageRequest.buildCacheEntry(response, 10 * 1000));
        } catch (final UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(JSONObject r) {
        listener.onResponse(r);
    }
}
