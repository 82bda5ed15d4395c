/*
 * Shared display enums and callbacks that GridRecyclerWrapper reads when it lays out, binds and
 * counts its items.
 */
package com.tordavan.viewer.common.widget;

import android.view.View;

/**
 * Display modes and listeners of the app's recycler views.
 */
public class AppRecycler {

    public enum DisplayMode {
        GRID, LIST
    }

    public enum ListOrientation {
        HORIZONTAL, VERTICAL
    }

    public interface IRecyclerItemClicked<T> {
        void onItemClicked(int position, T item, View view);
    }

    public interface IRecyclerLongPress<T> {
        /**
         * Returning true consumes the long press, because the value goes straight back to the
         * view's long-click listener.
         */
        boolean onItemLongPressed(int position, T item, View view);
    }

    public interface IItemsObserverListener {
        void onItemsEmpty();

        void onItemsAvailable(int count);
    }
}
