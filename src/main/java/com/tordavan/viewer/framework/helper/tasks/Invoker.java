/*
 * Runs AppTask work on AsyncTask's shared thread pool and can show a progress dialog while it
 * runs. The result or exception is posted back to the main looper, where the dialog is closed
 * before the task's callback runs.
 */
package com.tordavan.viewer.framework.helper.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs an AppTask on the background pool and hands its result or error back on the main thread.
 */
public final class Invoker {

    @SafeVarargs
    public static <P, R> void execute(AppTask<P, R> task, Activity activity, P... params) {
        String message = task.getLoadingMessage();
        // A dialog appears only when both an activity and a loading message are given.
        ProgressDialog dialog = activity != null && message != null ? ProgressDialog.show(activity, null, message) : null;
        // Created on the calling thread but bound to the main looper, so the posts below run on
        // the UI thread from any caller.
        Handler handler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                R result = task.doInBackground(params);
                handler.post(() -> {
                    dismiss(dialog);
                    task.onPostExecute(result);
                });
            } catch (Exception e) {
                handler.post(() -> {
                    dismiss(dialog);
                    task.onError(e);
                });
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        // Skips a null dialog and one that is no longer showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
