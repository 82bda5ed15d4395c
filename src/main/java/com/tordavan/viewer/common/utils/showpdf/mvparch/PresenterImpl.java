package com.tordavan.viewer.common.utils.showpdf.mvparch;

import android.os.Bundle;

/**
 * Connects a view to its model: user actions go to the model, and the model's results go back to
 * the view.
 */
public class PresenterImpl<M extends Model<Q, UA>, Q extends IMvpQuery, UA extends IUserAction>
        implements MvpView.UserActionListener<UA>, Model.DataQueryCallback, Model.UserActionCallback {

    public M model;
    public MvpView<M, Q, UA> view;
    public Q[] queries;

    /**
     * The actions array is not kept.
     */
    public PresenterImpl(M model, MvpView<M, Q, UA> view, UA[] actions, Q[] queries) {
        this.model = model;
        this.view = view;
        this.queries = queries;
    }

    /**
     * Registers as the view's action listener, then runs every query.
     */
    public void start() {
        // The listener is set before the queries run, so the view can send actions as soon as the
        // first result arrives, even one that comes back before start returns.
        view.setUserActionListener(this);
        // Queries run in array order. An empty array means no data callbacks.
        for (Q query : queries) {
            model.fetchData(query, this);
        }
    }

    @Override
    public void handleAction(UA action, Bundle args) {
        model.handleAction(action, args, this);
    }

    @Override
    public void onDataLoaded(Model model, IMvpQuery query) {
        // These casts are unchecked; they rely on the model calling back with itself and with the
        // query it was given.
        view.onDataQuery((M) model, (Q) query);
    }

    @Override
    public void onActionSucceeded(Model model, IUserAction action) {
        view.onUserActionSuccess((M) model, (UA) action);
    }

    @Override
    public void onActionFailed(IUserAction action, Throwable throwable) {
        // Uses the presenter's model field, since failures report no model.
        view.onUserActionError(model, (UA) action, throwable);
    }
}
