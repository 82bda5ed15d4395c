package com.tordavan.viewer.framework.newflow.modals;

/**
 * Progress of one CallApi conversion: status keys such as "fileUploaded" or "processCompleted"
 * (result = the converted File), the percentage, errors and user cancels.
 */
public interface IApiStatusListener {
    void updateStatus(String status, Object result);

    void updatePercentage(int percentage);

    void onError(Throwable e);

    /**
     * User cancels arrive here, not through onError.
     */
    void onCallCancelled();
}
