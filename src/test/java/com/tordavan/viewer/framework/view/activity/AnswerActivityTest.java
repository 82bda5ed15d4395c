/*
 * Checks that tapping a question row built by InfoAdapter opens AnswerActivity with that question
 * as its title and the answer at the same index. A plain Activity hosts the adapter. The intent
 * its row click starts is captured through the Robolectric shadow and then used to build
 * AnswerActivity.
 */
package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordavan.viewer.framework.view.adapters.InfoAdapter;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /**
     * A FAQ row of the Info tab (the Android 10+ list on this SDK) opens its answer.
     */
    @Test
    public void faqRowOpensItsAnswer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] questions = host.getResources().getStringArray(R.array.questions_abv_10);
        InfoAdapter adapter = new InfoAdapter(host, R.layout.adapter_list_info, new ArrayList<>(Arrays.asList(questions)));
        // Row 1 is used so that the index has to travel with the intent, because an index falling
        // back to 0 would fail the asserts. getView with no recycled view inflates a fresh row,
        // and clicking it starts the next activity.
        adapter.getView(1, null, new FrameLayout(host)).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();

        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        assertEquals(questions[1], answer.getSupportActionBar().getTitle().toString());
        assertEquals(host.getResources().getStringArray(R.array.answers_abv_10)[1],
                ((TextView) answer.findViewById(R.id.txtAnswer)).getText().toString());
    }
}
