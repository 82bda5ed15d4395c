package com.tordavan.viewer.common.utils.showpdf.mvparch;

import android.os.Bundle;

/**
 * Holds the data of a screen; answers its queries and carries out its user actions, reporting back
 * through the callbacks.
 */
public interface Model<Q extends IMvpQuery, UA extends IUserAction> {

    /**
     * Results come back through the callback, not a return value; PresenterImpl passes them on to
     * the view.
     */
    void fetchData(Q query, DataQueryCallback dataQueryCallback);

    void handleAction(UA action, Bundle args, UserActionCallback userActionCallback);

    interface DataQueryCallback {
        void onDataLoaded(Model model, IMvpQuery query);
    }

    interface UserActionCallback {
        void onActionSucceeded(Model model, IUserAction action);

        /**
         * No model is passed here, so PresenterImpl supplies its own.
         */
        void onActionFailed(IUserAction action, Throwable throwable);
    }
}
