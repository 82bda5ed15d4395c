package com.tordavan.viewer.framework;

import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;

import java.util.List;

/**
 * Result of a DbOperations fetch, delivered on the main thread; null when the query failed.
 */
public interface IDbOperationListener {
    /**
     * Check rows for null before reading them, because a failed query passes null.
     */
    void onFetchComplete(List<FileDetailModel> rows);
}
