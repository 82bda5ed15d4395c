/*
 * Puts a full-size RecyclerView inside a FrameLayout and feeds it from the items list through one
 * inner adapter. That adapter creates and binds holders with the grid or list hooks, chosen by the
 * current displayMode. setAdapter picks the layout manager and reattaches the same adapter, so
 * switching modes keeps the items. Callers change items through addItem, removeItem, setItems or
 * reset, and must redraw themselves wherever a method sends no notification. notifyItemsObserver
 * reports an empty list or a count to an optional listener.
 */
package com.tordavan.viewer.common.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holding a RecyclerView over a list of items, shown as a grid or as a list. Subclasses
 * create and bind the item views; the list hooks fall back to the grid ones.
 */
public abstract class GridRecyclerWrapper<T> extends FrameLayout {

    public RecyclerView recyclerView;
    /**
     * One adapter instance serves the whole life of the view, and setAdapter reuses it on every
     * mode switch.
     */
    public RecyclerView.Adapter adapter = new WrapperAdapter();
    /**
     * Read each time a holder is created or bound, so a mode switch affects only holders made or
     * bound after it.
     */
    public AppRecycler.DisplayMode displayMode;
    public List<T> items = new ArrayList<>();
    public AppRecycler.IRecyclerItemClicked<T> iRecyclerItemClicked;
    public AppRecycler.IRecyclerLongPress<T> iRecyclerLongPress;
    public AppRecycler.IItemsObserverListener iItemsObserverListener;

    public GridRecyclerWrapper(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Subclass overrides of showListInitially, gridColumns and getListOrientation run here,
        // before the subclass's own fields are initialised, so they must not depend on them.
        setAdapter(showListInitially() ? AppRecycler.DisplayMode.LIST : AppRecycler.DisplayMode.GRID);
    }

    protected abstract RecyclerView.ViewHolder getGridItemViewHolder(int viewType);

    protected abstract void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    /**
     * Column count for grid mode; the default of 1 makes the grid look like a single-column list.
     */
    protected int gridColumns() {
        return 1;
    }

    /**
     * List mode reuses the grid holders and binding unless a subclass overrides both this and
     * bindListViewHolder.
     */
    protected RecyclerView.ViewHolder getListItemViewHolder(int viewType) {
        return getGridItemViewHolder(viewType);
    }

    protected void bindListViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        bindGridViewHolder(holder, position, item);
    }

    protected boolean showListInitially() {
        return false;
    }

    public AppRecycler.ListOrientation getListOrientation() {
        return AppRecycler.ListOrientation.VERTICAL;
    }

    /**
     * Drives the adapter's count; a subclass may return more than items.size(), and each extra
     * position is bound with a null item.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every cell shares view type 0 unless overridden; the value is passed on to
     * getGridItemViewHolder or getListItemViewHolder.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Shows the items in the given mode: a grid of gridColumns() columns, or a list laid out along
     * getListOrientation().
     */
    public void setAdapter(AppRecycler.DisplayMode displayMode) {
        this.displayMode = displayMode;
        if (displayMode == AppRecycler.DisplayMode.GRID) {
            // gridColumns() is read again on every switch to grid, so a changed override takes
            // effect on the next call.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridColumns()));
        } else {
            // Maps the app's enum to RecyclerView's constants; reverseLayout is false, so the
            // first item sits at the top or the left.
            int orientation = getListOrientation() == AppRecycler.ListOrientation.HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        }
        // Reattaching the adapter makes the RecyclerView lay the items out again under the new
        // layout manager.
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setIRecyclerItemClicked(AppRecycler.IRecyclerItemClicked<T> iRecyclerItemClicked) {
        this.iRecyclerItemClicked = iRecyclerItemClicked;
    }

    public void setIRecyclerLongPress(AppRecycler.IRecyclerLongPress<T> iRecyclerLongPress) {
        this.iRecyclerLongPress = iRecyclerLongPress;
    }

    public void setIItemsObserverListener(AppRecycler.IItemsObserverListener iItemsObserverListener) {
        this.iItemsObserverListener = iItemsObserverListener;
    }

    /**
     * The list itself is kept, not a copy, so getItems() returns the same list.
     */
    public void setItems(List<T> items) {
        // A null argument becomes a new empty list, so the other methods never see a null items
        // field. No adapter notification is sent; call refreshView afterwards.
        this.items = items != null ? items : new ArrayList<>();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
        // The new item is last, so its position is size minus 1; adding to a 3-item list notifies
        // position 3.
        adapter.notifyItemInserted(items.size() - 1);
        // The observer hears the new count at once, whereas removeItem and reset do not call it.
        notifyItemsObserver();
    }

    /**
     * Only changes the list; callers refresh the view afterwards.
     */
    public void removeItem(T item) {
        items.remove(item);
    }

    public void reset() {
        // Replaces the list rather than clearing it, so a list passed earlier to setItems keeps
        // its contents.
        items = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    public void notifyDataChangedAtPosition(int position) {
        adapter.notifyItemChanged(position);
    }

    public void refreshView() {
        adapter.notifyDataSetChanged();
        notifyItemsObserver();
    }

    /**
     * Final, so subclasses cannot skip the empty-or-count report; with no listener set it does
     * nothing.
     */
    public final void notifyItemsObserver() {
        if (iItemsObserverListener != null) {
            if (items.isEmpty()) {
                iItemsObserverListener.onItemsEmpty();
            } else {
                iItemsObserverListener.onItemsAvailable(items.size());
            }
        }
    }

    public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The viewType comes from getItemViewType, and the mode at creation time picks the
            // hook.
            return displayMode == AppRecycler.DisplayMode.LIST ? getListItemViewHolder(viewType) : getGridItemViewHolder(viewType);
        }

        /**
         * A subclass may count more cells than items (a promo cell); such cells get a null item.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final T item = position < items.size() ? items.get(position) : null;
            // The listener field is read when the click happens, so a listener set after binding
            // still fires, with the position captured at bind time.
            holder.itemView.setOnClickListener(view -> {
                if (iRecyclerItemClicked != null) {
                    iRecyclerItemClicked.onItemClicked(position, item, view);
                }
            });
            // With no long-press listener this returns false and leaves the event unconsumed.
            holder.itemView.setOnLongClickListener(view -> iRecyclerLongPress != null && iRecyclerLongPress.onItemLongPressed(position, item, view));
            if (displayMode == AppRecycler.DisplayMode.LIST) {
                bindListViewHolder(holder, position, item);
            } else {
                bindGridViewHolder(holder, position, item);
            }
        }

        @Override
        public int getItemCount() {
            // Goes through the outer getItemCount so that a subclass override sets the number of
            // cells.
            return GridRecyclerWrapper.this.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return GridRecyclerWrapper.this.getItemViewType(position);
        }
    }
}
