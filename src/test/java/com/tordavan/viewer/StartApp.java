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
    static final String SERVER = "standin.StandInServer";

    @Test
    public void start() throws Exception {
        startServer();
        String path = System.getProperty("start.file");
        Intent intent;
        Class<? extends Activity> first;
        if (path != null && !path.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path).getAbsoluteFile()));
            first = MainActivity.class;
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            first = ViewerSplashActivity.class;
        }
        List<String> taps = new ArrayList<>();
        for (String t : System.getProperty("start.tap", "").split(",")) {
            if (!t.trim().isEmpty()) taps.add(t.trim());
        }
        Activity top = Robolectric.buildActivity(first, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null && tap(top, taps)) continue;
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        System.out.println("TOP ACTIVITY: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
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
        screenshot(root, new File("target/start.png"));
    }

    /**
     * Starts the stand-in server in this process when its class is on the class path.
     */
    static void startServer() throws Exception {
        try {
            Class.forName(SERVER).getMethod("start").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("no stand-in server");
        }
    }

    /**
     * Runs the main looper with the clock moving and waits for background pools, until both are
     * quiet or 30 s of app time have passed.
     */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        for (int ms = 0; ms < 30000 && quiet < 5; ms += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    static boolean tap(Activity activity, List<String> taps) {
        List<View> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), views);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            find(dialog.getWindow().getDecorView(), views);
        }
        for (View v : views) {
            if (taps.remove(((TextView) v).getText().toString())) {
                System.out.println("tap: " + ((TextView) v).getText());
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return true;
            }
        }
        return false;
    }

    static void find(View view, List<View> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), out);
        }
    }

    static void collect(View view, List<String> out) {
        List<View> views = new ArrayList<>();
        find(view, views);
        for (View v : views) out.add(((TextView) v).getText().toString());
    }

    static void screenshot(View root, File file) throws Exception {
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
