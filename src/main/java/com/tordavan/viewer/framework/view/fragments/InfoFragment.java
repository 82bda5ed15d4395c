/*
 * Shows a list of help questions, choosing between two string arrays depending on whether the
 * device uses scoped storage.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.view.View;
import android.widget.ListView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.framework.view.adapters.InfoAdapter;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class InfoFragment extends BaseFragment {

    ListView listView;
    @Inject
    StorageChangesUtil storageChangesUtil;
    private InfoAdapter adapter;

    @Override
    public void initViews(View view) {
        ViewerApplication.getAppComponent().injectInfoFragment(this);
        listView = (ListView) view.findViewById(R.id.idListInfo);
        // A null divider with zero height removes the separators between rows.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // The injection above must run first because storageChangesUtil is read here. Under scoped
        // storage the default questions array is still loaded, then replaced by questions_abv_10.
        boolean isAbvAndroid10 = storageChangesUtil.isScopedStorage();
        ArrayList<String> quesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.questions)));
        if (isAbvAndroid10) {
            quesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.questions_abv_10)));
        }

        adapter = new InfoAdapter(getActivity(), R.layout.adapter_list_info, quesList);
        listView.setAdapter(adapter);
    }

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_info;
    }
}
