/*
 * Owns a Room database named by DB_NAME and runs each FileDetailModel operation off the main
 * thread. Every public method wraps one DAO call in Observable.fromCallable, runs it on the RxJava
 * io scheduler and delivers the outcome on the Android main thread. The write methods return at
 * once and only log the result or the error. The two read methods report back through an
 * IDbOperationListener, passing a list on success and null on error. No Disposable is kept, so a
 * started operation cannot be cancelled from here.
 */
package com.tordavan.viewer.framework.newflow;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.Room;

import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.IDbOperationListener;
import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DbOperations implements LifecycleOwner {

    private String DB_NAME = "db_file_details";

    private FileDetailsDatabase fileDetailsDatabase;

    public static final String TAG = DbOperations.class.getSimpleName();

    /**
     * The builder gets no extra options, so Room's default of refusing queries on the main thread
     * applies; the methods below therefore move every DAO call to a background thread.
     */
    public DbOperations(Context context) {
        fileDetailsDatabase = Room.databaseBuilder(context, FileDetailsDatabase.class, DB_NAME).build();
    }

    @Override
    public Lifecycle getLifecycle() {
        return null;
    }


    public void insertRecord(final FileDetailModel fileDetailModel) {
        // Nothing runs until subscribe is called. subscribeOn then puts the callable on an io
        // thread, and observeOn moves the Observer callbacks to the main thread.
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // The DAO call runs here on the io thread. id is the SQLite row id of the written
                // row and is unboxed for the positive check.
                Long id = fileDetailsDatabase.daoAccess().insertRecord(fileDetailModel);
                if (id > 0) {
                    LogUtil.logInfo(TAG, "record inserted id:" + id);
                }
                LogUtil.logInfo(TAG, "id:" + id);
                return id;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
                LogUtil.logInfo(TAG, "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the DAO end here: they are logged without the exception and never
                // reach the caller.
                LogUtil.logInfo(TAG, "onError");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.logInfo(TAG, "onSubscribe");
            }

            @Override
            public void onNext(Long id) {
                LogUtil.logInfo(TAG, "onNext id :" + id);
            }
        });

    }


    public void updateTask(final FileDetailModel fileDetailModel) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // updateTask returns an int row count, which is widened to long so the same
                // Observable<Long> shape as insert can be reused. A count of 0 means no row had
                // that filePath.
                long id = fileDetailsDatabase.daoAccess().updateTask(fileDetailModel);
                if (id > 0) {
                    LogUtil.logInfo(TAG, "record inserted id:" + id);
                }
                LogUtil.logInfo(TAG, "id:" + id);
                return id;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
                LogUtil.logInfo(TAG, "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logInfo(TAG, "onError");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.logInfo(TAG, "onSubscribe");
            }

            @Override
            public void onNext(Long id) {
                LogUtil.logInfo(TAG, "onNext id :" + id);
            }

        });

    }


    public void deleteRecord(final FileDetailModel fileDetailModel) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // Here the value is the count of deleted rows.
                long id = fileDetailsDatabase.daoAccess().deleteTask(fileDetailModel);
                if (id > 0) {
                    LogUtil.logInfo(TAG, "record inserted id:" + id);
                }
                LogUtil.logInfo(TAG, "id:" + id);
                return id;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
                LogUtil.logInfo(TAG, "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logInfo(TAG, "onError");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.logInfo(TAG, "onSubscribe");
            }

            @Override
            public void onNext(Long id) {
                LogUtil.logInfo(TAG, "onNext id :" + id);
            }
        });
    }

    public void getAllRecords(final IDbOperationListener listener) {
        Observable.fromCallable(new Callable<List<FileDetailModel>>() {
            @Override
            public List<FileDetailModel> call() {
                List<FileDetailModel> list = fileDetailsDatabase.daoAccess().getAllRecords();
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileDetailModel>>() {
            @Override
            public void onComplete() {
                LogUtil.logInfo(TAG, "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                // On failure the listener still gets one callback, with null, so callers must tell
                // null (error) apart from an empty list (no rows).
                listener.onFetchComplete(null);
                LogUtil.logInfo(TAG, "onError");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.logInfo(TAG, "onSubscribe");
            }

            @Override
            public void onNext(List<FileDetailModel> list) {
                // Called once with the full list; onComplete follows and only logs.
                listener.onFetchComplete(list);
            }
        });
    }

    public void getSpecificRecord(final String filePath, final IDbOperationListener listener) {
        Observable.fromCallable(new Callable<List<FileDetailModel>>() {
            @Override
            public List<FileDetailModel> call() {
                // The DAO returns null when no row matches, and that null is still added, so the
                // listener then receives a one-element list holding null rather than an empty
                // list.
                FileDetailModel fileDetailModel = fileDetailsDatabase.daoAccess().getSpecificRecord(filePath);
                List<FileDetailModel> list = new ArrayList<>();
                list.add(fileDetailModel);
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileDetailModel>>() {
            @Override
            public void onComplete() {
                LogUtil.logInfo(TAG, "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                // Same error contract as getAllRecords: one callback with null.
                listener.onFetchComplete(null);
                LogUtil.logInfo(TAG, "onError");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.logInfo(TAG, "onSubscribe");
            }

            @Override
            public void onNext(List<FileDetailModel> list) {
                listener.onFetchComplete(list);
            }
        });
    }

}
