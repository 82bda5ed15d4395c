/*
 * Shows files as a grid of cells, or as a list, and can put one promotion cell at adapter position
 * 1 so that every file after the first moves down one slot. Grid binding, click handling and item
 * counting all use the same mapping: position 0 is item 0, position 1 is the promo when
 * shouldShowPromo() is true, and any position p above 1 is item p-1. Tapping a cell opens only ps
 * or eps files. It checks the size limit first and records the file as recent before opening it.
 * Each grid cell also offers share, reprocess (a confirmed delete) and an info bottom sheet, whose
 * reference is kept in the shared bottomSheet field.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.Promo.PromoView;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.cache.StringDataCache;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DelRecycleUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FATracker;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.helper.views.FileInfoView;
import com.tordavan.viewer.framework.helper.views.ViewerBottomSheet;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllFilesGridRecycler extends GridRecyclerWrapper<File> {

    @Inject
    Context context;

    @Inject
    Promo promo;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    InAppPurchaseHelper purchaseHelper;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    StorageChangesUtil storageChangesUtil;

    @Inject
    Prefs prefs;

    @Inject
    DialogUtils dialogUtils;

    @Inject
    Resources resources;

    @Inject
    ShareUtil shareUtil;

    @Inject
    DelRecycleUtil delRecycleUtil;

    /**
     * Recent-files cache that grid cells use to turn a preference value into a thumbnail path.
     */
    public StringDataCache stringCache;
    public MainActivity activity;
    /**
     * When true, shouldShowPromo() returns false, so no promo cell is added; it is set through
     * setIsFromRecentFragment.
     */
    public boolean isFromRecentFragment = false;
    /**
     * Holds the last opened info sheet; showFileInfo overwrites it, and the sheet's onDismiss
     * callback dismisses whatever it holds at that moment.
     */
    public ViewerBottomSheet bottomSheet;
    public BitmapFactory.Options bitmapOptions;
    /**
     * Read only by getItemCount: when true, the extra promo slot is left out of the count.
     */
    public boolean promoDismissed = false;
    public String tag = AllFilesGridRecycler.class.getName();
    /**
     * Adapter position of the cell whose reprocess icon was last tapped, stored before the confirm
     * dialog opens.
     */
    public int reprocessPosition = 0;

    public AllFilesGridRecycler(MainActivity activity) {

        super(activity);
        // Injection runs right after super and before setAdapter and the click handler, so the
        // @Inject fields are in place by the time later code reads them.
        ViewerApplication.getAppComponent().injectAllFilesGridRecycler(this);
        setAdapter(AppRecycler.DisplayMode.GRID);
        this.activity = activity;
        stringCache = CacheManager.getInstance().getRecentCache();
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<File>() {
            @Override
            public void onItemClicked(int position, File file, View view) {

                // Position 1 holds the promo cell when it is shown, so later items are shifted by one
                if (isPromoShownFor(AllFilesGridRecycler.this) && position == 1) {
                    LogUtil.logInfo(tag, "return");
                    return;
                }
                if (position != 0 && isPromoShownFor(AllFilesGridRecycler.this)) {
                    // Example: items [a, b, c] with the promo shown sit at positions 0:a, 1:promo,
                    // 2:b, 3:c, so a tap at 3 reads items.get(2), which is c.
                    file = getItems().get(position-1);
                }
                String extension = Utility.getFileExtension(file.getName());
                // Only files whose extension is ps or eps, ignoring case, go on to be opened; any
                // other extension, or none, just logs and returns.
                boolean isEPSWithinLimit = extension != null && (extension.equalsIgnoreCase("ps") || (extension.equalsIgnoreCase("eps")));
                if (extension != null && isEPSWithinLimit) {
                    // Files over the limit stop here: the dialog gets the size in MB as text plus
                    // the purchase helper, and the file is neither saved as recent nor opened.
                    if (!functionUtils.isWithinFileSizeLimit(file)) {
                        String formattedSize = "" + FileUtils.getFileSizeMb(file);
                        LogAnalyticsEvents.trackSanitized("EpsFileSizeExceeded");
                        functionUtils.showFileSizeLimitDialog(getActivity(AllFilesGridRecycler.this), purchaseHelper, formattedSize);
                        return;
                    }
                    // The file is recorded as recent before it is opened.
                    functionUtils.saveRecentFile(getActivity(AllFilesGridRecycler.this), file.getName(), file.getPath());
                    storageChangesUtil.openFile(getActivity(AllFilesGridRecycler.this), file);
                } else {
                    LogUtil.logInfo(tag, "return");
                }

            }
        });
    }

    @Override
    public int gridColumns() {
        // The column count comes from an integer resource, so it can differ per device
        // configuration through resource qualifiers.
        return getContext().getResources().getInteger(R.integer.all_file_columns);
    }

    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder holder, final int position, final File item) {

        // Position 0 binds the item passed in, whether or not a promo is shown.
        if (position == 0) {
            ((AllFilesHolder) holder).bindFile(item, position);
            return;
        }

        // With a promo shown, position 1 gets the promo holder and later positions bind
        // items.get(position - 1); without it, the passed item is bound as is.
        if (shouldShowPromo()) {
            if (position == 1) {
                ((PromoViewHolder) holder).bindPromo();
            } else {
                ((AllFilesHolder) holder).bindFile(getItems().get(position - 1), position);

            }
        } else {
            ((AllFilesHolder) holder).bindFile(item, position);
        }
    }

    @Override
    public void bindListViewHolder(RecyclerView.ViewHolder holder, final int position, final File item) {
        // A null item leaves the recycled list cell as it was.
        if (item != null) {
            ((AllFilesListHolder) holder).bindFile(item, position);
        }
    }

    /**
     * Delegates to delRecycleUtil with false as the second argument; the reprocess dialog's yes
     * button reaches this.
     */
    public final void deleteFile(File file) {
        delRecycleUtil.deleteFile(file, false);
    }

    @Override
    public boolean showListInitially() {
        return false;
    }

    /**
     * Grid cell for one file: name, thumbnail, favorite icon, and share, reprocess and info
     * buttons.
     */
    public class AllFilesHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView docImageView;
        public ImageView shareView;
        public ImageView infoView;
        public LinearLayout loaderLayout;
        public ImageView favView, recycleView;

        public AllFilesHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.docName);
            docImageView = itemView.findViewById(R.id.imgDoc);
            recycleView = itemView.findViewById(R.id.img_recycle);
            favView = itemView.findViewById(R.id.img_fav);
            loaderLayout = itemView.findViewById(R.id.lin_loader);
            shareView = itemView.findViewById(R.id.img_share);
            infoView = itemView.findViewById(R.id.img_info);
        }

        public void bindFile(final File file, final int position) {

            nameView.setText(file.getName());
            // The thumbnail takes two lookups: the preference stored under the file's absolute
            // path (default empty) gives a key, and the recent cache maps that key to a path.
            String key = prefs.getStringPref(file.getAbsolutePath(), "");
            String pathName = stringCache.getString(key);
            File newfile = null;
            if (!TextUtils.isEmpty(pathName)) {
                newfile = new File(pathName);
            }
            // The filled heart and the image appear only when that path names an existing file;
            // otherwise both fall back to defaults. Glide is asked for the image view's current
            // width and height.
            if (newfile != null && newfile.exists()) {
                favView.setImageResource(R.drawable.ic_hearts);
                Glide.with(context).load(newfile).override(docImageView.getWidth(), docImageView.getHeight()).into(docImageView);
            } else {
                favView.setImageResource(R.drawable.ic_heart_default);
                docImageView.setImageResource(R.drawable.ic_default);
            }
            // Listeners are set on every bind so that a recycled holder acts on the file and
            // position it now shows.
            shareView.setOnClickListener(view -> {
                shareFile(file, view);
            });
            recycleView.setVisibility(View.VISIBLE);
            recycleView.setOnClickListener(view -> {
                onReprocessClicked(position, file, view);
            });
            infoView.setOnClickListener(view -> {
                showFileInfo(file, view);
            });

            setEmptyClickListener(favView, file, loaderLayout, position);
        }

        private void shareFile(File file, View view) {
            LogAnalyticsEvents.logBtnClicked("AllDocShareEps");
            List<File> files = new ArrayList<>();
            files.add(file);
            shareUtil.shareFiles(files, getActivity(AllFilesGridRecycler.this));
        }

        /**
         * Saves the position, logs the tap and shows a yes/no dialog; yes deletes the file through
         * the adapter, and no only logs.
         */
        public final void onReprocessClicked(int position, final File file, View view) {

            reprocessPosition = position;
            LogAnalyticsEvents.logBtnClicked("AllDocReprocess");
            LogAnalyticsEvents.logDialogShown("AllDocReprocess");

            dialogUtils.showTwoButtonMessage(
                    getActivity(AllFilesGridRecycler.this),
                    resources.getString(R.string.reprocessFileTitle),
                    resources.getString(R.string.reprocessFileMsg),
                    resources.getString(R.string.yes),
                    () -> onReprocessConfirmed(file),
                    resources.getString(R.string.no),
                    () -> logReprocessCancel(), true);
        }

        public final void onReprocessConfirmed(File file) {
            LogAnalyticsEvents.logBtnClicked("AllDocReprocessDialogYes");
            deleteFileFromRecycler(AllFilesGridRecycler.this, file);
        }

        public static void logReprocessCancel() {
            LogAnalyticsEvents.logBtnClicked("AllDocReprocessDialogNo");
        }


        /**
         * bindFileInfo receives its callbacks before the sheet exists; they read bottomSheet only
         * when they run, so they act on the sheet assigned below.
         */
        public final void showFileInfo(final File file, View view) {

            FATracker.logEvent("InfoButtonAllFileRecyClicked");
            FileInfoView fileInfoView = new FileInfoView(getActivity(AllFilesGridRecycler.this));
            fileInfoView.bindFileInfo(getActivity(AllFilesGridRecycler.this), file, false, new ViewerBottomSheet.IBottomSheet<File>() {
                @Override
                public void onDismiss() {
                    // The null check covers a dismiss that arrives while no sheet has been stored
                    // yet.
                    if (bottomSheet != null)
                        bottomSheet.dismiss();
                }

                @Override
                public void onFileDeleted(File item) {
                    // A delete from the sheet drops the file from the adapter's items and
                    // refreshes the view.
                    removeItem(item);
                    AllFilesGridRecycler.this.refreshView();
                }
            });
            bottomSheet = ViewerBottomSheet.newInstance(fileInfoView);
            bottomSheet.show(getActivity(AllFilesGridRecycler.this).getSupportFragmentManager(), "FileInfo");
        }
    }

    /**
     * List-mode cell: name, relative last-modified time, thumbnail and favorite icon.
     */
    public class AllFilesListHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView infoView;
        public ImageView docImageView;
        public ImageView favView;
        public LinearLayout loaderLayout;

        public AllFilesListHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.docName);
            infoView = itemView.findViewById(R.id.txt_info);
            docImageView = itemView.findViewById(R.id.imgDoc);
            favView = itemView.findViewById(R.id.img_fav);
            loaderLayout = itemView.findViewById(R.id.lin_loader);
        }

        public void bindFile(File file, final int position) {
            if (file != null) {

                nameView.setText(file.getName());
                // The relative time text, such as minutes or days ago, is formatted into the
                // last_modified string.
                String data = DateUtils.getRelativeTimeSpanString(infoView.getContext(), file.lastModified()).toString();
                infoView.setText(getResources().getString(R.string.last_modified, data));
                // Unlike the grid cell, this looks up the recent cache directly with the absolute
                // path, without preferences, and loads the thumbnail only if the cached path
                // exists.
                if (FileUtils.isFileAvailable(file)) {
                    favView.setImageResource(R.drawable.ic_hearts);
                    String pathName = CacheManager.getInstance().getRecentCache().getString(file.getAbsolutePath());
                    File newfile = new File(pathName);
                    if (newfile.exists()) {
                        Glide.with(context).load(newfile).override(docImageView.getWidth(), docImageView.getHeight()).into(docImageView);
                    } else {
                        docImageView.setImageResource(R.drawable.ic_default);
                    }
                } else {
                    favView.setImageResource(R.drawable.ic_heart_default);
                    docImageView.setImageResource(R.drawable.ic_default);
                }
                setEmptyClickListener(favView, file, loaderLayout, position);
            }
        }
    }

    /**
     * Cell that shows the promotion; its itemView must be a PromoView, as getGridItemViewHolder
     * builds it.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {

        public PromoView promoView;

        public PromoViewHolder(View itemView) {
            super(itemView);
            promoView = (PromoView) itemView;
        }

        public void bindPromo() {
            // Rotation starts only when a promo was injected.
            if (promo != null) {
                promoView.startRotation(promo, getActivity(AllFilesGridRecycler.this));
            }
        }
    }


    /**
     * Replaces the favorite icon's click listener with one that does nothing, which also means a
     * listener set for an earlier file no longer runs.
     */
    public final void setEmptyClickListener(ImageView favView, File file, LinearLayout loaderLayout, int pos) {

        favView.setOnClickListener(v -> {
            /* do nothing here */
        });
    }

    @Override
    public RecyclerView.ViewHolder getGridItemViewHolder(final int viewType) {

        // viewType 1 builds a file cell; any other value, which from getItemViewType can only be
        // 2, builds a promo cell.
        if (viewType == 1) {
            // The cell is inflated without a parent, so its layout params are set by hand to fill
            // the width and wrap the height.
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_grid_files, null, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new AllFilesHolder(itemView);
        } else {
            PromoView promoView = new PromoView(context);
            promoView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new PromoViewHolder(promoView);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Returns 2 for the promo slot and 1 for every file cell; getGridItemViewHolder switches
        // on these values.
        if (shouldShowPromo() && position == 1) {
            return 2;
        }
        return 1;
    }


    @Override
    public int getItemCount() {
        // An empty list gets no promo cell; otherwise one extra slot is counted. Example: 3 files
        // with the promo shown and not dismissed give a count of 4.
        if ((getItems().size() > 0) && shouldShowPromo() && !promoDismissed) {
            return getItems().size() + 1;
        }
        LogUtil.logInfo("tag","count");
        return super.getItemCount();
    }

    public final boolean shouldShowPromo() {
        // True only when a promo is injected, remote config turns the promotion cell on, and
        // isFromRecentFragment is false.
        return (promo != null && remoteConfig.isShowPromotionCell()) && !isFromRecentFragment;
    }

    public void setIsFromRecentFragment(boolean isFromRecentFragment) {
        this.isFromRecentFragment = isFromRecentFragment;
    }

    @Override
    public RecyclerView.ViewHolder getListItemViewHolder(int viewType) {
        // List cells are inflated from the activity rather than from the injected context.
        View itemView = LayoutInflater.from (activity)
                .inflate(R.layout.adapter_list_files, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new AllFilesListHolder(itemView);
    }

    /**
     * Static forwarders to instance members and fields; the holders and click handler call
     * getActivity, isPromoShownFor and deleteFileFromRecycler.
     */
    public static void setEmptyClickListenerFor(AllFilesGridRecycler allFilesGridRecycler, ImageView favView, File file, LinearLayout loaderLayout, int allFileRecyclerPos) {
        allFilesGridRecycler.setEmptyClickListener(favView, file, loaderLayout, allFileRecyclerPos);
    }

    public static ViewerBottomSheet getBottomSheet(AllFilesGridRecycler allFilesGridRecycler) {
        return allFilesGridRecycler.bottomSheet;
    }

    /**
     * Stores the sheet in the recycler and returns the stored value.
     */
    public static ViewerBottomSheet setBottomSheet(AllFilesGridRecycler allFilesGridRecycler, ViewerBottomSheet bottomSheet) {
        allFilesGridRecycler.bottomSheet = bottomSheet;
        return allFilesGridRecycler.bottomSheet;
    }

    public static void deleteFileFromRecycler(AllFilesGridRecycler allFilesGridRecycler, File file) {
        allFilesGridRecycler.deleteFile(file);
    }

    public static MainActivity getActivity(AllFilesGridRecycler allFilesGridRecycler) {
        return allFilesGridRecycler.activity;
    }

    public static boolean isPromoShownFor(AllFilesGridRecycler allFilesGridRecycler) {
        return allFilesGridRecycler.shouldShowPromo();
    }
}
