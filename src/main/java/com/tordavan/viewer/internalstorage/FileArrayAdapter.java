/*
 * Adapts a list of FileItem entries to ListView rows, each showing an icon, a name, a size or
 * item-count text and a date, and forwards taps to a FileItemClickListener. Child views are looked
 * up once per inflated row and kept in a ViewHolder stored as the row's tag, so recycled rows skip
 * the lookups.
 */
package com.tordavan.viewer.internalstorage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewer.eps.R;

import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<FileItem> {

    public Context context;
    public int layoutResId;
    /**
     * The same list is handed to ArrayAdapter, but getItem and getView read it here with a cast,
     * so every non-null element must be a FileItem.
     */
    public List items;
    public FileChooserActivity.FileItemClickListener clickListener;

    public LayoutInflater inflater;

    public FileArrayAdapter(Context context, int layoutResourceId, List items,
                            FileChooserActivity.FileItemClickListener clickListener) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = items;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public FileItem getItem(int i) {
        return (FileItem) items.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // Inflating with no parent means the layout root's own layout params are ignored.
            row = inflater.inflate(layoutResId, null);

            holder = new ViewHolder();
            holder.nameView = (TextView) row.findViewById(R.id.txtFileName);
            holder.countView = (TextView) row.findViewById(R.id.txtItemCount);
            holder.dateView = (TextView) row.findViewById(R.id.txtLastModified);
            holder.iconView = (ImageView) row.findViewById(R.id.fd_Icon1);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The listener captures this position's item and is replaced on every bind, so a recycled
        // row never reports the item it showed before.
        final FileItem item = (FileItem) items.get(position);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item);
            }
        });

        // A null item leaves the row's views as they were, so a recycled row keeps its old icon
        // and text while its tap still passes null to the listener.
        if (item != null) {
            // Unlike the three text views the icon view has no null check, so the row layout must
            // contain fd_Icon1.
            holder.iconView.setImageResource(item.getIconResId());

            TextView nameView = holder.nameView;
            if (nameView != null) {
                nameView.setText(item.getName());
            }

            TextView countView = holder.countView;
            if (countView != null) {
                // For folders this text is the child count built by FileChooserActivity, for files
                // the size in MB.
                countView.setText(item.getSizeText());
            }

            TextView dateView = holder.dateView;
            if (dateView != null) {
                dateView.setText(item.getDateText());
            }
        }
        return row;
    }

    /**
     * Cache of the children views for a list item.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public TextView dateView;
    }
}
