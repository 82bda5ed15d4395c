/*
 * List adapter that shows one string per row and opens a screen when a row is tapped. getView
 * reuses recycled rows through a holder kept in the view tag, so findViewById runs only when a row
 * is first inflated. Tapping the row at index 6 opens a fixed web address through
 * OpenActivityUtil. Any other row starts AnswerActivity, passing the tapped index under the extra
 * "clickedItemPosition".
 */
package com.tordavan.viewer.framework.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordavan.viewer.common.utils.OpenActivityUtil;
import com.tordavan.viewer.framework.view.activity.AnswerActivity;
import com.viewer.eps.R;

import java.util.ArrayList;

/**
 * Adapter class for showing a list in a listview
 */
public class InfoAdapter extends ArrayAdapter<String> {

  public int layoutResId;

  /**
   * This field is static, so every instance shares it and each new constructor call replaces it.
   */
  public static LayoutInflater inflater = null;
  public Activity activity;
  public ArrayList items;

  public InfoAdapter(Activity mainActivity, int id, ArrayList<String> items) {
    super(mainActivity, id, items);
    this.activity = mainActivity;
    inflater = (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.layoutResId = id;
    this.items = items;
  }

  public static Activity getActivity(InfoAdapter adapter) {
    return adapter.activity;
  }

  @Override
  public View getView(final int position, View rowView, ViewGroup parent) {
    PropertiesAdapter$ViewHolder viewHolder;
    if (rowView == null) {

      viewHolder = new PropertiesAdapter$ViewHolder();
      rowView = inflater.inflate(layoutResId, parent, false);
      viewHolder.textView = (TextView) rowView.findViewById(R.id.txtQuery);

      rowView.setTag(viewHolder);
    } else {
      viewHolder = (PropertiesAdapter$ViewHolder) rowView.getTag();
    }

    viewHolder.textView.setText((CharSequence) items.get(position));

    // A new listener is set on every bind, because a recycled row may now show a different
    // position, and the old listener would report the wrong index.
    rowView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(position==6){
          OpenActivityUtil.openUrl(getActivity(InfoAdapter.this),"https://docs-app.example/privacy_policy.html");
          return;
        }
        Intent intent = new Intent(getActivity(InfoAdapter.this), AnswerActivity.class);
        intent.putExtra("clickedItemPosition",position);
        getActivity(InfoAdapter.this).startActivity(intent);
      }
    });

    return rowView;
  }
}
