/*
 * Runs the EPS conversion flow of FileConverterActivity against local HTTP servers and checks
 * which activity it starts next. The open helper builds the activity for a file and polls with
 * idle until another screen starts; setBaseUrl writes the convertor address to Prefs, and eps
 * writes a small drawable EPS. The tests cover converting, rendering and reopening a file,
 * scripted getRecords retries and their delays, and an unreadable file ending in one error dialog.
 * Prefs live in ViewerApplication, so each setting stays until it is changed.
 */
package com.tordavan.viewer.framework.newflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;
import com.tordavan.viewer.framework.view.fragments.FileContentViewFragment;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FileConverterFragmentTest {

    @Test
    public void convertsThroughServerShowsPageAndReusesPdf() throws Exception {
        // StandInServer.start(0) returns the base address of a server on a free port.
        setBaseUrl(StandInServer.start(0));
        File eps = eps("logo.eps");
        Intent view = open(eps);
        assertEquals(FileContentViewActivity.class.getName(), view.getComponent().getClassName());
        FileContentViewActivity activity = Robolectric.buildActivity(FileContentViewActivity.class, view).setup().get();
        FileContentViewFragment fragment = (FileContentViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FileContentViewFragment.TAG);
        // The first page bitmap is null until rendering ends; up to 600 idle rounds are allowed.
        for (int i = 0; i < 600 && fragment.pageBitmaps.get(0) == null; i++) {
            idle();
        }
        Bitmap page = fragment.pageBitmaps.get(0);
        assertEquals(1, fragment.pageCount);
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // Any pixel that is not 0 (transparent black) shows that the stroked line was drawn.
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p != 0));

        // Nothing answers on port 1, so the second open of logo.eps can reach
        // FileContentViewActivity only by reusing the earlier result, while other.eps, never
        // converted, falls back to ShowEpsActivity.
        setBaseUrl("http://127.0.0.1:1");
        assertEquals(FileContentViewActivity.class.getName(), open(eps).getComponent().getClassName());
        assertEquals(ShowEpsActivity.class.getName(), open(eps("other.eps")).getComponent().getClassName());
    }

    @Test
    public void pollRetriesWhileProcessingThenDownloads() throws Exception {
        List<String> calls = script("processing", "processing", "success");
        // the delays as DatabaseRefUtil stores them from the settings document (defaults 5 s and 4 s)
        ViewerApplication.getInstance().getPrefs().setIntPref("getRecFirstDelayInSec", 0);
        ViewerApplication.getInstance().getPrefs().setIntPref("getRecDelayTimeInSec", 1);
        long start = SystemClock.uptimeMillis();
        assertEquals(FileContentViewActivity.class.getName(), open(eps("a.eps")).getComponent().getClassName());
        // Each of the two processing answers brings another poll, and success leads to the
        // download.
        assertEquals(List.of("uploadFile", "getRecords", "getRecords", "getRecords", "downloadFile"), calls);
        // With a first delay of 0 s and 1 s between polls, the three getRecords calls take about 2
        // s of looper time, which idle() moves on by 100 ms per round; the defaults would need 5 +
        // 4 + 4 = 13 s, past the 8000 ms bound.
        assertTrue(SystemClock.uptimeMillis() - start < 8000);
    }

    /**
     * A file Ghostscript can't read fails conversion, falls back to the page-image viewer, and
     * that viewer's error handling ends in one error dialog.
     */
    @Test
    public void unreadableFileEndsInOneErrorDialog() throws Exception {
        String server = StandInServer.start(0);
        setBaseUrl(server);
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // The page-image viewer fallback is pointed at the same local server.
        prefs.setViewerUrl(server + "/viewerng/");
        prefs.setNgViewerUrlPrefix(server + "/viewerng/viewer?output=json&url=");
        File bad = new File(ViewerApplication.getInstance().getFilesDir(), "bad.eps");
        try (FileWriter out = new FileWriter(bad)) {
            // notAnOperator is not a PostScript operator, which makes the file unreadable.
            out.write("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 100 100\nnotAnOperator showpage\n");
        }
        prefs.setIntPref("getRecFirstDelayInSec", 0);
        Intent next = open(bad);
        assertEquals(ShowEpsActivity.class.getName(), next.getComponent().getClassName());
        ShowEpsActivity viewer = Robolectric.buildActivity(ShowEpsActivity.class, next).setup().get();
        // Waits for the first dialog, then runs 50 more rounds so that a second dialog, if one
        // came, would be counted.
        for (int i = 0; i < 600 && ShadowDialog.getShownDialogs().isEmpty(); i++) {
            idle();
        }
        for (int i = 0; i < 50; i++) {
            idle();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(viewer.getString(R.string.error_try_again), message.getText().toString());
    }

    /** A convertor answering getRecords with the given statuses in turn. */
    static List<String> script(String... statuses) throws Exception {
        // Thread-safe collections, since the server handles requests on its own thread while the
        // test reads calls.
        List<String> calls = new CopyOnWriteArrayList<>();
        Queue<String> next = new ConcurrentLinkedQueue<>(List.of(statuses));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/convertor/", ex -> {
            // The part of the path after /api/convertor/ names the call, for example getRecords.
            String call = ex.getRequestURI().getPath().substring("/api/convertor/".length());
            calls.add(call);
            // Each getRecords takes the next status; once the queue is empty poll() returns null
            // and the JSON carries the text null. downloadFile answers with bytes starting with
            // the PDF header, and every other call gets folderName f1.
            byte[] body = (call.equals("getRecords")
                    ? "{\"status\":\"" + next.poll() + "\",\"errorMessage\":\"\",\"folderName\":\"f1\"}"
                    : call.equals("downloadFile") ? "%PDF-1.4" : "{\"folderName\":\"f1\"}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        setBaseUrl("http://127.0.0.1:" + http.getAddress().getPort());
        return calls;
    }

    static void setBaseUrl(String server) {
        // Stored as the given address plus /api/convertor/, the path the scripted server handles.
        ViewerApplication.getInstance().getPrefs().setStringPref("baseUrl", server + "/api/convertor/");
    }

    static File eps(String name) throws Exception {
        // Overwrites any file of the same name, so repeated calls give the same content.
        File file = new File(ViewerApplication.getInstance().getFilesDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            // A 200 by 100 box with one 5-point line from corner to corner, enough to leave
            // visible pixels.
            out.write("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 200 100\n"
                    + "10 10 moveto 190 90 lineto 5 setlinewidth stroke showpage\n");
        }
        return file;
    }

    /** Opens the file in FileConverterActivity and returns the activity it goes on to. */
    static Intent open(File file) throws Exception {
        // The file goes both as the data URI and as the fileObject extra.
        Intent intent = new Intent().setData(Uri.fromFile(file)).putExtra("fileObject", file);
        Activity activity = Robolectric.buildActivity(FileConverterActivity.class, intent).setup().get();
        // At most 600 rounds before failing with AssertionError.
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle();
        }
        throw new AssertionError("no activity started");
    }

    static void idle() throws InterruptedException {
        // Runs main-looper tasks due within 100 ms, then sleeps 20 ms so background threads can
        // move on.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
