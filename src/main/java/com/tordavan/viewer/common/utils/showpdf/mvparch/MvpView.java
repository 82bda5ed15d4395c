package com.tordavan.viewer.common.utils.showpdf.mvparch;

import android.os.Bundle;

/**
 * The screen side: it sends user actions through its listener and shows the results.
 */
public interface MvpView<M, Q extends IMvpQuery, UA extends IUserAction> {

    /**
     * PresenterImpl.start sets this before it runs any query.
     */
    void setUserActionListener(UserActionListener<UA> userActionListener);

    void onDataQuery(M model, Q query);

    /**
     * The model given is the presenter's own, because the failure callback carries none.
     */
    void onUserActionError(M model, UA action, Throwable throwable);

    void onUserActionSuccess(M model, UA action);

    interface UserActionListener<UA extends IUserAction> {
        void handleAction(UA action, Bundle args);
    }
}
