package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Function;

/**
 * Stand-in for Firebase Storage's StorageReference: an object path on the stand-in server
 * (/storage/o/PATH). The HTTP runs off the main thread; the tasks call back on the main looper.
 */
public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * [child]
     */
    public StorageReference d(String name) {
        return child(name);
    }

    public UploadTask putFile(final Uri file) {
        final UploadTask task = new UploadTask();
        new Thread(() -> {
            try {
                HttpURLConnection connection = open("PUT");
                // Only a file Uri works in this stub, since its path is read straight from disk,
                // while Firebase Storage also takes content Uris through the ContentResolver.
                long total = new java.io.File(file.getPath()).length();
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(total);
                try (InputStream in = new FileInputStream(file.getPath()); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    long sent = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (task.cancelled) {
                            throw new IOException("The operation was cancelled.");
                        }
                        out.write(buffer, 0, n);
                        sent += n;
                        task.progress(new UploadTask.TaskSnapshot(sent, total));
                    }
                }
                connection.getInputStream().close();
                task.source.setResult(new UploadTask.TaskSnapshot(total, total));
            } catch (Exception e) {
                task.source.setException(e);
            }
        }).start();
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        return request("HEAD", bytes -> Uri.parse(url()));
    }

    /**
     * [getDownloadUrl]
     */
    public Task<Uri> k() {
        return getDownloadUrl();
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // The size limit is ignored in this stub, while Firebase Storage fails the task when the
        // object is larger than maxDownloadSizeBytes.
        return request("GET", bytes -> bytes);
    }

    public Task<Void> delete() {
        return request("DELETE", bytes -> null);
    }

    private String url() {
        return System.getProperty("standin.server") + "/storage/o/" + Uri.encode(path) + "?alt=media";
    }

    private HttpURLConnection open(String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url()).openConnection();
        connection.setRequestMethod(method);
        return connection;
    }

    private <T> Task<T> request(final String method, final Function<byte[], T> result) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                HttpURLConnection connection = open(method);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    // A missing object fails with a plain IOException in this stub, not with the
                    // StorageException that Firebase Storage gives.
                    throw new IOException("Object does not exist at location.");
                }
                try (InputStream in = connection.getInputStream()) {
                    source.setResult(result.apply(in.readAllBytes()));
                }
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}
