package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Storage's UploadTask: the listeners of a gms Task (backed by a
 * TaskCompletionSource), and progress listeners called on the main looper. Uploads here are never
 * paused.
 */
public class UploadTask {

    final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    /**
     * Firebase Storage's UploadTask is itself a Task, but this class only forwards listeners to
     * this inner Task, so it cannot be passed where a Task is expected.
     */
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    volatile boolean cancelled;

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        /**
         * [getBytesTransferred]
         */
        public long b() {
            return bytesTransferred;
        }

        /**
         * [getTotalByteCount]
         */
        public long c() {
            return totalByteCount;
        }
    }

    void progress(final TaskSnapshot snapshot) {
        main.post(() -> {
            for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                listener.onProgress(snapshot);
            }
        });
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public UploadTask addOnPausedListener(OnPausedListener<? super TaskSnapshot> listener) {
        // The listener is dropped in this stub, while Firebase Storage calls it whenever an upload
        // pauses.
        return this;
    }

    /**
     * [isInProgress]
     */
    public boolean a0() {
        return !task.isComplete();
    }

    /**
     * [isPaused]
     */
    public boolean p() {
        return false;
    }

    /**
     * [cancel] The upload stops at its next chunk and the task fails.
     */
    public boolean N() {
        cancelled = !task.isComplete();
        return cancelled;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }
}
