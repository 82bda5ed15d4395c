/*
 * Filters a list shown in a grid as the user types into a SearchView. initialize wires the view,
 * the full list, the grid and the search type. Each text change or submit goes to doSearch, which
 * either restores the full list for a blank query or runs the filter chosen by the search type.
 * showResults then switches between the content layout and the optional empty layout. The full
 * list in items is never changed: each filter builds a new list and hands it to the grid.
 */
package com.tordavan.viewer.common.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.storagechanges.AppDocument;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchUtil {

    private static final String TAG = SearchUtil.class.getSimpleName();

    /**
     * Full, unfiltered list as a raw List; it may hold any object types, and each filter keeps
     * only the File or AppDocument entries that match.
     */
    public List items;
    public SearchType searchType;
    public SearchView searchView;
    /**
     * Makes the "Used" search event log at most once per instance, on the first non-blank query.
     */
    public boolean analyticsLogged = false;
    public GridRecyclerWrapper gridRecycler;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;

    /**
     * Both callbacks return true so the SearchView treats the event as handled; a submit also
     * hides the keyboard before searching.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String s) {
            doSearch(s);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            UiUtil.hideKeyboard(searchView);
            doSearch(query);
            return true;
        }
    };

    /**
     * Only contentLayout is set here; items, gridRecycler, searchView and searchType stay null
     * until initialize.
     */
    public SearchUtil(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    /**
     * Example: a query of "  " trims to empty, so the full list is shown again; "rep" with
     * MATCHING_FILES runs filterFiles and shows only names containing "rep".
     */
    public void doSearch(String query) {

        // With nothing to filter, the method logs and leaves every view exactly as it was.
        if (items == null || items.size() == 0) {
            LogUtil.logError(TAG, "SevereException : Search Util : doSearch() : arraylist is null or size zero");
            return;
        }

        if (gridRecycler == null) {
            LogUtil.logError(TAG, "SevereException : Search Util : doSearch() : gridRecycler is null");
            return;
        }

        // A blank query undoes any earlier no-result state: it shows the content, hides the empty
        // layout and gives the grid the full list again.
        if (query.trim().isEmpty()) {
            contentLayout.setVisibility(View.VISIBLE);
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            gridRecycler.setItems(items);
            gridRecycler.refreshView();
        } else {
            if (!this.analyticsLogged) {
                LogAnalyticsEvents.logSearch("Used");
                this.analyticsLogged = true;
            }
            // The task runs at once on the calling thread, so filtering and the grid update finish
            // before the method returns.
            Runnable task = createSearchTask(searchType, query);
            if (task != null) {
                task.run();
            }
        }
    }

    /**
     * Only the keyboard's search action is handled. It goes through queryListener so the keyboard
     * hides the same way as on a submit, and other actions return false so the default handling
     * still runs.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Appending "" turns the CharSequence query into a String.
                String query = searchView.getQuery() + "";
                queryListener.onQueryTextSubmit(query);
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Returns null for SUPPORTED_FILES, because no case builds a task for it; doSearch skips
     * the search when the result is null.
     */
    public final Runnable createSearchTask(final SearchType sType, final String query){

        Runnable r = null;
        // The switch has no default, so any type without a case leaves r as null.
        switch(sType){

            case MATCHING_FILES:
                r = () -> filterFiles(query);
                break;

            case APP_DOCUMENT:
                r = () -> filterDocuments(query);
                break;
        }
        return r;
    }

    /**
     * Must run before any search, since doSearch reads items, gridRecycler and searchType, which
     * are set only here. The SearchView is expanded but left without focus, so the keyboard stays
     * hidden until the user taps it.
     */
    public void initialize(SearchView searchView, String searchHint, List items, GridRecyclerWrapper gridRecyclerWrapper, SearchType sType, LinearLayout emptyLayout) {

        this.searchView = searchView;
        gridRecycler = gridRecyclerWrapper;
        this.items = items;
        searchType = sType;
        this.emptyLayout = emptyLayout;

        searchView.setQueryHint(searchHint);
        // search_src_text is the SearchView's own EditText, which is the view that raises editor
        // actions.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setCursorVisible(true);
        searchView.setActivated(true);
        // Expands the view at once instead of showing only the search icon.
        searchView.setIconified(false);
        searchView.setFocusable(false);
        searchView.clearFocus();
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchView.setOnQueryTextListener(queryListener);

        // Once the view does gain focus, the keyboard is shown for the child that actually holds
        // focus.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if(isFocused) {
                    showKeyboard(view.findFocus());
                }
            }
        });
        UiUtil.hideKeyboard(searchView);
    }

    /**
     * Case-insensitive substring match on the file name only, not its path, keeping the list
     * order; for example "Report.EPS" matches "eps". Entries that are not File are skipped.
     */
    public final void filterFiles(String query) {

        List<File> files = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {

            Object object = items.get(i);
            if (object instanceof File) {

                File file = (File) object;
                if (file.getName().toLowerCase().contains(query.toLowerCase())) {
                    files.add(file);
                }
            }
        }
        showResults(files);
    }

    /**
     * Same matching as filterFiles, applied to getDisplayName of AppDocument entries; entries of
     * other types are skipped.
     */
    public final void filterDocuments(String query){

        List<AppDocument> appDocuments = new ArrayList<>();
        for(int i=0 ; i<items.size() ; i++){

            Object object = items.get(i);
            if(object instanceof AppDocument){

                AppDocument document = (AppDocument)object;
                if(document.getDisplayName().toLowerCase().contains(query.toLowerCase())){
                    appDocuments.add(document);
                }
            }
        }
        showResults(appDocuments);
    }

    /**
     * Uses the application context to get the input service and does nothing if that service is
     * null; flag 0 requests a plain show.
     */
    public final void showKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) ViewerApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * An empty or null result shows the empty layout only when one exists. With no emptyLayout,
     * the code falls through and the grid gets the empty list while the content stays visible.
     */
    public final void showResults(List list){

        if (list == null || list.size() == 0) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                // Logged every time the no-result layout is shown, not once like the "Used" event.
                LogAnalyticsEvents.logSearch("NoResultLayShown");
                return;
            }
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        contentLayout.setVisibility(View.VISIBLE);
        gridRecycler.setItems(list);
        gridRecycler.refreshView();
    }

    /**
     * Chooses which filter createSearchTask builds in doSearch.
     */
    public enum SearchType {

        MATCHING_FILES,
        SUPPORTED_FILES,
        APP_DOCUMENT
    }
}
