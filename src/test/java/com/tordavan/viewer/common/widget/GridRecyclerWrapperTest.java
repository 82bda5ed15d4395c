package com.tordavan.viewer.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridRecyclerWrapperTest {

    @Test
    public void showsItemsReportsClicksAndCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridRecyclerWrapper<String> wrapper = new GridRecyclerWrapper<String>(activity) {
            @Override
            protected RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
                return new RecyclerView.ViewHolder(new TextView(activity)) {
                };
            }

            @Override
            protected void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
                ((TextView) holder.itemView).setText(item);
            }
        };
        List<String> events = new ArrayList<>();
        wrapper.setIRecyclerItemClicked((position, item, view) -> events.add(position + item));
        wrapper.setIItemsObserverListener(new AppRecycler.IItemsObserverListener() {
            @Override
            public void onItemsEmpty() {
                events.add("empty");
            }

            @Override
            public void onItemsAvailable(int count) {
                events.add("count" + count);
            }
        });
        wrapper.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        activity.setContentView(wrapper);
        wrapper.refreshView();
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wrapper.layout(0, 0, 500, 500);

        wrapper.recyclerView.getChildAt(1).performClick();
        wrapper.addItem("c");
        wrapper.reset();
        wrapper.refreshView();

        assertEquals(Arrays.asList("count2", "1b", "count3", "empty"), events);
    }
}
