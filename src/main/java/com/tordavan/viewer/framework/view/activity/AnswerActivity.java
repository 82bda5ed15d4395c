/*
 * initViews injects its own fields, picks the question and answer arrays by storage mode, and
 * shows the pair at the extra's index as the toolbar title and body text.
 */
package com.tordavan.viewer.framework.view.activity;

import android.view.View;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import javax.inject.Inject;

/**
 * Shows the answer to the help question at the "clickedItemPosition" extra, taken from the same
 * question list InfoFragment shows.
 */
public class AnswerActivity extends BaseActivityNew {
    @Inject
    InAppPurchaseHelper inAppPurchaseHelper;
    @Inject
    StorageChangesUtil storageChangesUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initViews(View view) {
        ViewerApplication.getAppComponent().injectAnswerActivity(this);
        // Setting the flag here takes effect because BaseActivityNew.onCreate reads it only after
        // initViews returns; a missing pref means no interstitial on open.
        isShowIntAdOnThisActOpen = prefs.getBooleanPref("intEAnswerAck", false);
        // A missing extra gives index 0; an index past either array's end throws
        // ArrayIndexOutOfBoundsException.
        int position = getIntent().getIntExtra("clickedItemPosition", 0);
        boolean isAbvAndroid10 = storageChangesUtil.isScopedStorage();
        String[] questions = getResources().getStringArray(isAbvAndroid10 ? R.array.questions_abv_10 : R.array.questions);
        String[] answers = getResources().getStringArray(isAbvAndroid10 ? R.array.answers_abv_10 : R.array.answers);
        initToolBar(questions[position]);
        TextView answerText = view.findViewById(R.id.txtAnswer);
        answerText.setText(answers[position]);
    }
}
