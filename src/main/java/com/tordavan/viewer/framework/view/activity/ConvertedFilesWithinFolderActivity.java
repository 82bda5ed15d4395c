/*
 * initViews titles the toolbar from a File extra and loads the fragment with no back stack; menu
 * clicks find that fragment again by its tag, and an event sets a flag that stops the menu from
 * inflating on its next rebuild.
 */
package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.framework.view.fragments.MyFilesFragment;
import com.viewer.eps.R;

import java.io.File;

/**
 * Hosts MyFilesFragment for one folder of converted files and hands it the same extras the
 * activity was started with. Its menu selects all files and deletes the selection; the fragment's
 * "hideAllMenuItems" event removes the menu once the folder is empty.
 */
public class ConvertedFilesWithinFolderActivity extends BaseActivityNew {

    /**
     * Once true it stays true for this instance; as a plain field it is not saved, so a recreated
     * activity shows the menu again.
     */
    private boolean menuHidden;

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public void initViews(View v) {
        Bundle bundle = getIntent().getExtras();
        // The toolbar is set up only when the extra is a File; otherwise initToolBar never runs.
        if (bundle != null && bundle.getSerializable("fileObject") instanceof File) {
            initToolBar(((File) bundle.getSerializable("fileObject")).getName());
        }
        MyFilesFragment fragment = new MyFilesFragment();
        fragment.setArguments(bundle);
        // Loaded with replace and no back stack, so Back leaves the activity instead of popping
        // the fragment.
        fragmentManagerUtil.loadFragment(R.id.content_layout, fragment, MyFilesFragment.TAG, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!menuHidden) {
            getMenuInflater().inflate(R.menu.menu_converted_files, menu);
        }
        // Returning true with nothing inflated leaves an empty menu once the event has arrived.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions need the fragment loaded in initViews to still be found under
        // MyFilesFragment.TAG.
        MyFilesFragment fragment = (MyFilesFragment) getSupportFragmentManager().findFragmentByTag(MyFilesFragment.TAG);
        if (item.getItemId() == R.id.action_select_all) {
            fragment.toggleSelectAll();
            return true;
        }
        if (item.getItemId() == R.id.action_delete) {
            fragment.showDeleteConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        // Overrides the base no-op subscriber and ignores every other event type;
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, now with menuHidden set.
        if ("hideAllMenuItems".equals(messageEvent.getType())) {
            menuHidden = true;
            invalidateOptionsMenu();
        }
    }
}
