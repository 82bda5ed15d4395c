/*
 * Drives a Robolectric run of the app: builds the first activity, then repeatedly settles the
 * looper and background pool, either following a started intent into a newly built activity or
 * tapping the next requested text, for at most twenty steps. After a last settle it gathers
 * visible texts from the window and from the latest dialog if it is showing, prints them, and
 * renders both into a PNG.
 */
package com.tordavan.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.ViewerSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs the app as its host would. Launches the splash screen with the launcher
 * intent (or MainActivity with ACTION_VIEW of -Dstart.file), follows the activities it starts,
 * then prints the top activity with its visible texts and writes target/start.png.
 * -Dstart.tap=text1,text2 taps views showing those texts when they appear, as a user would.
 *
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.file=/path/x.eps]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The stand-in server answers the app's remote calls, in this process.
        StandInServer.start();
        // A device creates the manifest's content providers when the process starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        String path = System.getProperty("start.file");
        Intent intent;
        Class<? extends Activity> first;
        // An empty start.file counts as absent, so the launcher path runs.
        if (path != null && !path.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path).getAbsoluteFile()));
            first = MainActivity.class;
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            first = ViewerSplashActivity.class;
        }
        List<String> taps = new ArrayList<>();
        // Blank entries are dropped and the rest trimmed: "OK,,Next " splits into "OK", "" and
        // "Next ", leaving [OK, Next].
        for (String t : System.getProperty("start.tap", "").split(",")) {
            if (!t.trim().isEmpty()) taps.add(t.trim());
        }
        // setup() takes the activity through create, start and resume and makes it visible before
        // the loop inspects it.
        Activity top = Robolectric.buildActivity(first, intent).setup().get();
        // Each step is one tap or one activity switch, so an app that keeps starting activities
        // still stops after twenty.
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(top).getNextStartedActivity();
            // A tap is tried only when nothing was started; a successful tap restarts the step so
            // its effects settle and may start an activity.
            if (next == null && tap(top, taps)) continue;
            // Stops when nothing was started and no requested text is visible, or when the intent
            // names no component and so cannot be built into a class.
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        System.out.println("TOP ACTIVITY: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        // Only the latest dialog is checked; older dialogs that are still showing are not
        // reported.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (String t : texts) {
            System.out.println("  " + t);
        }
        // The dialog is passed only when it is showing, matching the text report above.
        screenshot(root, dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
                new File("target/start.png"));
    }

    /**
     * Runs the main looper with the clock moving and waits for background pools, until nothing is
     * scheduled or running or 30 s of app time have passed.
     */
    static void settle() throws InterruptedException {
        // The cast lets the active count and queue of AsyncTask's shared pool be read.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // quiet counts consecutive idle 100 ms slices; five in a row end the wait early, so idle,
        // busy and then five idle slices stop after seven slices, and 300 slices is the hard cap.
        for (int ms = 0; ms < 30000 && quiet < 5; ms += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A real 20 ms sleep gives background threads time to run and post back to the main
            // looper.
            Thread.sleep(20);
            // A zero next-task time means no main-looper task is scheduled.
            boolean idle = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()
                    && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /**
     * Taps the first visible text in the window or latest showing dialog that exactly matches a
     * pending entry, and removes that entry so each listed text is tapped once.
     */
    static boolean tap(Activity activity, List<String> taps) {
        List<View> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), views);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            find(dialog.getWindow().getDecorView(), views);
        }
        for (View v : views) {
            // remove(Object) both tests and consumes; matching is exact, so a view showing "OK "
            // does not match "OK".
            if (taps.remove(((TextView) v).getText().toString())) {
                System.out.println("tap: " + ((TextView) v).getText());
                View target = v;
                // The text view is often not clickable itself, so the click climbs to the nearest
                // clickable ancestor, ending at the top view if none is.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first in child order; a hidden view cuts off its whole subtree, and buttons count
     * since they are TextViews with text.
     */
    static void find(View view, List<View> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), out);
        }
    }

    /**
     * Keeps find's tree order, so printed texts follow the layout.
     */
    static void collect(View view, List<String> out) {
        List<View> views = new ArrayList<>();
        find(view, views);
        for (View v : views) out.add(((TextView) v).getText().toString());
    }

    /**
     * Draws the activity's window, and a showing dialog centred over it, into a PNG.
     */
    static void screenshot(View root, View dialog, File file) throws Exception {
        // The canvas is the full display in pixels: 360x640 dp at xhdpi gives 720x1280.
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas, View.MeasureSpec.EXACTLY);
        if (dialog != null) {
            // A partly transparent black layer dims the activity before the dialog is drawn on
            // top.
            canvas.drawColor(0x99000000);
            draw(dialog, canvas, View.MeasureSpec.AT_MOST);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * EXACTLY forces the root to the canvas size, so its offsets are zero; AT_MOST lets the dialog
     * take its own size and centres it, so a 600x400 dialog on 720x1280 sits at (60, 440).
     */
    static void draw(View view, Canvas canvas, int mode) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        int left = (w - view.getMeasuredWidth()) / 2;
        int top = (h - view.getMeasuredHeight()) / 2;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        // save and restore undo the translation, so the dialog's draw starts from the canvas
        // origin.
        canvas.save();
        canvas.translate(left, top);
        view.draw(canvas);
        canvas.restore();
    }
}
