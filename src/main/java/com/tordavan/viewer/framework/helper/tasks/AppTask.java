package com.tordavan.viewer.framework.helper.tasks;

import com.tordavan.viewer.common.utils.LogUtil;

/**
 * Work run by Invoker: doInBackground off the main thread, then onPostExecute or onError on it.
 */
public abstract class AppTask<Params, Result> {

    /**
     * Any exception thrown here reaches onError on the main thread.
     */
    public abstract Result doInBackground(Params... params) throws Exception;

    public void onPostExecute(Result result) {
    }

    /**
     * @return true when the error was handled
     */
    public boolean onError(Exception e) {
        LogUtil.logError("AppTask", "onError: " + e);
        return false;
    }

    /**
     * A non-null message is shown in a progress dialog while the task runs.
     */
    public String getLoadingMessage() {
        // The dialog appears only when an activity is also passed to Invoker.execute.
        return null;
    }
}
