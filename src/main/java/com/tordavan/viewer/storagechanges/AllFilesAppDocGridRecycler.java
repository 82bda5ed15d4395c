/*
 * Shows app documents in a grid, with an optional promotion cell inserted at adapter position 1,
 * and handles opening, reprocessing, sharing and deleting each document. A tap maps the adapter
 * position back to an item index, shows a progress dialog and asks StorageChangesUtil for a local
 * File on a computation thread. Back on the main thread it either opens that file or shows a
 * size-limit or error dialog. Each cell loads its thumbnail through Glide from a recent-cache
 * path, falling back to a default drawable. The reprocess and delete buttons both lead to
 * deleteDocument, which removes derived files, and for delete also the source, then refreshes or
 * reloads the grid.
 */
package com.tordavan.viewer.storagechanges;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordavan.viewer.common.Promo.PromoView;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.exceptions.FileException;
import com.tordavan.viewer.common.exceptions.FileSizeLimitExcException;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.viewer.eps.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * getItemCount, getItemViewType and bindGridViewHolder each call shouldShowPromo on their own, so
 * it must give the same answer throughout a layout pass or counts, view types and bound items
 * would disagree.
 */
public class AllFilesAppDocGridRecycler extends GridRecyclerWrapper<AppDocument> {
    public String tag = AllFilesAppDocGridRecycler.class.getSimpleName();

    @Inject
    DialogUtils dialogUtils;

    @Inject
    Resources resources;

    @Inject
    Context context;

    @Inject
    Prefs prefs;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    InAppPurchaseHelper inAppPurchaseHelper;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    Promo promo;

    @Inject
    StorageChangesUtil storageChangesUtil;

    @Inject
    ShareUtil shareUtil;

    /**
     * Assigned by each PromoViewHolder constructor, so it holds the view of the most recently
     * created promo holder and is null until one exists.
     */
    public PromoView promoView;

    /**
     * Configured in the constructor to decode as ARGB_8888.
     */
    public BitmapFactory.Options decodeOptions;
    /**
     * When true, the promo cell is left out of the count, the view types and the binding, even if
     * remote config enables it.
     */
    public boolean promoHidden = false;
    /**
     * Item index of the last tapped cell or button, used by refreshSelectedItem to redraw a single
     * cell.
     */
    public int selectedPosition = 0;
    /**
     * Created lazily on first use and then reused for every later progress message.
     */
    public ProgressDialog progressDialog;
    public MainActivity activity;

    public AllFilesAppDocGridRecycler(MainActivity activity) {
        super(activity);
        // Injection runs first so the injected fields are already set when the adapter is attached
        // and cells start binding.
        ViewerApplication.getAppComponent().injectAllFilesAppDocGridRecycler(this);
        setAdapter(AppRecycler.DisplayMode.GRID);
        this.activity = activity;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<AppDocument>() {
            @Override
            public void onItemClicked(int position, AppDocument item, View view) {
                // When the promo is showing, position 1 is the promo cell, so taps on it are
                // ignored here.
                if (isPromoShowing() && position == 1) {
                    LogUtil.logInfo(tag, "return");
                    return;
                }

                selectedPosition = position;
                AppDocument document = item;

                // the promo cell takes position 1, so later items are shifted by one
                if (position != 0 && isPromoShowing()) {
                    // For example, with the promo showing, a tap at position 3 opens item 2, while
                    // position 0 comes before the promo and needs no shift.
                    selectedPosition = position - 1;
                    // The document is read again from the item list at the shifted index instead
                    // of using the item passed in.
                    document = (AppDocument) getItems().get(selectedPosition);
                }

                try {

                    // The progress dialog opened here is closed in both onFileReady and
                    // onFileError.
                    showProgress(getActivity().getString(R.string.plsWait));

                    // The URI is captured before the asynchronous call so both callbacks act on
                    // the tapped document.
                    String actUri = document.getUri();
                    // The file lookup runs on a computation thread and its result is delivered on
                    // the main thread, so dialogs and opening the file happen on the UI thread.
                    storageChangesUtil.getFileFromDocument(document)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe(
                                    (File localFile) -> {
                                        onFileReady(actUri, localFile);
                                    },
                                    (Throwable t) -> {
                                        onFileError(actUri, t);
                                    }
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Stores the URI in prefs as the current selection before opening the local copy.
            private void onFileReady(String actUri, File localFile) {
                prefs.setStringPref("currentSelectedFileUri", actUri);
                dismissProgress();
                storageChangesUtil.openFile(AllFilesAppDocGridRecycler.this.getActivity(), localFile);
            }

            // A size-limit failure shows the purchase dialog with the exception's message. Any
            // other failure shows an error dialog: a FileException gets the "file no longer
            // exists" text, everything else a generic one. Answering yes clears the cached
            // bookmark and reloads the grid.
            private void onFileError(String actUri, Throwable t) {
                dismissProgress();
                FabricUtil.logThrowable(t);
                if (t instanceof FileSizeLimitExcException) {
                    String msg = ((FileSizeLimitExcException) t).getMessage();
                    functionUtils.showFileSizeLimitDialog(getActivity(), inAppPurchaseHelper, msg);
                } else {
                    LogAnalyticsEvents.logAndroid10Above("ExtFileSavedIntMemFail");
                    LogUtil.logInfoWithThrowable(tag, "onError", t);
                    int resId = R.string.unableToProcessFile;
                    if (t instanceof FileException) {
                        Log.i("FileException", "FileException : throwable :setIRecyclerItemClicked");
                        LogAnalyticsEvents.logAndroid10Above("FileNoLongerExist");
                        LogUtil.logError("AllDocsFragment", "Couldn't get path of intent file");
                        resId = R.string.fileNoLongerExist;
                    }
                    dialogUtils.showTwoButtonDialog(getActivity(), R.string.error, resId,
                            R.string.no, () -> onNoClicked(),
                            R.string.yes, () -> clearCacheAndReload(actUri));
                    t.printStackTrace();
                }
            }


            // Removes the bookmark entry for this URI, then posts a reloadGridFiles event so
            // whoever listens rebuilds the list.
            private void clearCacheAndReload(String actUri) {
                CacheManager.getInstance().getBookmarkCache().removeValue(actUri);
                EventBus.getDefault().post(new MessageEvent("reloadGridFiles"));
            }

            private static void onNoClicked() {
                // no action needed
            }

        });
    }


    private MainActivity getActivity() {
        return activity;
    }

    private boolean isPromoShowing() {
        boolean isPromoShowing = shouldShowPromo();
        return isPromoShowing;
    }

    /**
     * The promo appears only when a Promo was injected, remote config enables the promotion cell,
     * and promoHidden is false.
     */
    private boolean shouldShowPromo() {
        return promo != null && remoteConfig.isShowPromotionCell() && !promoHidden;
    }

    /**
     * Position 0 always binds the passed document as item 0. With the promo showing, position 1
     * binds the promo and any later position n binds item n-1 from the list; for example, position
     * 4 shows item 3. Without the promo, positions map one to one. The index given to bindData is
     * the item index, which the cell's buttons later store in selectedPosition.
     */
    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, AppDocument document) {
        if (position == 0) {
            ((AllFilesHolder) holder).bindData(document, position);
            return;
        }
        if (shouldShowPromo()) {
            if (position == 1) {
                ((PromoViewHolder) holder).bindPromo();
            } else {
                AllFilesAppDocGridRecycler.AllFilesHolder localDocViewHolder = (AllFilesAppDocGridRecycler.AllFilesHolder) holder;
                localDocViewHolder.bindData(getItems().get(position - 1), position - 1);
            }
        } else {
            AllFilesAppDocGridRecycler.AllFilesHolder localDocViewHolder = (AllFilesAppDocGridRecycler.AllFilesHolder) holder;
            localDocViewHolder.bindData(document, position);
        }
    }

    /**
     * The column count comes from an integer resource, so it can differ by resource qualifier.
     */
    @Override
    public int gridColumns() {
        return getContext().getResources().getInteger(R.integer.all_file_columns);
    }

    @Override
    public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
        // View type 1 is a document cell; any other type, which getItemViewType returns only as 2
        // for the promo, builds a PromoView.
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_grid_files, null, false);
            // The cell is inflated with a null parent, which drops its root layout attributes, so
            // width and height are set explicitly here.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            return new AllFilesAppDocGridRecycler.AllFilesHolder(view);
        }
        PromoView promoView = new PromoView(activity);
        promoView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new PromoViewHolder(promoView);
    }

    /**
     * One slot is added for the promo only when the list has at least one item; for example, 5
     * documents give 6 cells. An empty list uses the base count and gets no promo slot.
     */
    @Override
    public int getItemCount() {

        if (getItems().size() > 0 && shouldShowPromo()) {
            return getItems().size() + 1;
        }
        LogUtil.logInfo(tag, "count");
        return super.getItemCount();
    }

    /**
     * Type 2 marks the promo at position 1 and type 1 marks documents; getGridItemViewHolder
     * relies on these values.
     */
    @Override
    public int getItemViewType(int position) {
        if (shouldShowPromo()) {
            if (position == 1) {
                return 2;
            }
        }
        return 1;
    }

    public PromoView getPromoView() {
        return promoView;
    }

    /**
     * bindPromo works on the outer promoView field, which each new holder overwrites with its own
     * view.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {

        public PromoViewHolder(View v) {
            super(v);
            promoView = (PromoView) v;
        }

        /**
         * Rotation starts only when a Promo was injected.
         */
        public void bindPromo() {
            if (promo != null) {
                promoView.startRotation(promo, getActivity());
            }
        }
    }

    /**
     * Any exception while building or showing the dialog is logged and swallowed, so a failed
     * dialog doesn't stop the tap from proceeding.
     */
    public final void showProgressDialog(String msg) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.setMessage(msg);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        } catch (Exception e) {
            FabricUtil.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it is safe to call twice or before
     * any dialog was shown.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Redraws only the cell at selectedPosition; called after a successful reprocess.
     */
    public void refreshSelectedItem() {
        this.notifyDataChangedAtPosition(selectedPosition);
    }


    private void showProgress(String msg) {
        showProgressDialog(msg);
    }

    private void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * One document cell: a name, a thumbnail, and share, reprocess and info buttons, with the info
     * button turned into a delete button on bind.
     */
    public class AllFilesHolder extends RecyclerView.ViewHolder {

        public ImageView docImageView, infoButton, recycleButton, shareButton;
        public TextView docNameView;


        public AllFilesHolder(View itemView) {
            super(itemView);
            docNameView = itemView.findViewById(R.id.docName);
            docImageView = itemView.findViewById(R.id.imgDoc);
            infoButton= itemView.findViewById(R.id.img_info);
            recycleButton= itemView.findViewById(R.id.img_recycle);
            shareButton= itemView.findViewById(R.id.img_share);
        }


        /**
         * The thumbnail is found in up to three steps. First, prefs map the document's disk path
         * to a converted path, and the recent cache maps that to a thumbnail path, which is loaded
         * if the file exists. Otherwise, if the disk path is available, the recent cache's entry
         * for the disk path is loaded. Failing both, the default drawable is shown.
         */
        public void bindData(AppDocument appDocument, int position) {
            try {
                String docName = appDocument.getDisplayName();
                String uriPath = appDocument.getUri();

                docNameView.setText(docName);

                File toLoad, orig;

                String diskPath = appDocument.getFile();
                // The prefs key is the document's disk path; an empty string comes back when no
                // converted file is recorded.
                String conPath = prefs.getStringPref(appDocument.getFile(), "");
                String cachePath = CacheManager.getInstance().getRecentCache().getString(conPath);

                File f = new File(cachePath);
                if (f.exists()) {
                    toLoad = f;
                    // Glide is asked to size the image to the view's current width and height.
                    Glide.with(context)
                            .load(toLoad)
                            .apply(new RequestOptions().override(docImageView.getWidth(), docImageView.getHeight()))
                            .into(docImageView);

                } else {
                    boolean pathAv = FileUtils.isPathAvailable(diskPath);
                    // The recent cache is queried with the raw disk path, not the converted path.
                    String path = CacheManager.getInstance().getRecentCache().getString(diskPath);
                    if (pathAv) {
                        f = new File(path);
                        orig = f;
                        toLoad = orig;
                        Glide.with(context)
                                .load(toLoad)
                                .apply(new RequestOptions().override(docImageView.getWidth(), docImageView.getHeight()))
                                .into(docImageView);

                    } else {
                        LogUtil.logInfo(tag, "setData () cached file is null");
                        Glide.with(context)
                                .load(R.drawable.ic_default)
                                .apply(new RequestOptions().override(docImageView.getWidth(), docImageView.getHeight()))
                                .into(docImageView);

                    }
                }
                // Listeners are set again on every bind, so a recycled holder acts on the document
                // and index it shows now.
                recycleButton.setOnClickListener((view) -> {
                    onReprocessClicked(position, appDocument, view);
                });
                shareButton.setOnClickListener((view) -> {
                    shareFile(diskPath, view);
                });

                // The info button's icon and label are replaced with delete on each bind.
                infoButton.setImageResource(R.drawable.ic_delete_red_24dp);
                ((TextView) itemView.findViewById(R.id.txt_info_label)).setText(R.string.delete);
                infoButton.setOnClickListener((view) -> {
                    onDeleteClicked(position, appDocument, view);
                });

            } catch (OutOfMemoryError e) {
                LogUtil.logError("tag", "Message :" + e.getMessage());
                FabricUtil.logThrowable(e);
            } catch (Exception e) {
                LogUtil.logError("tag", "Message :" + e.getMessage());
                FabricUtil.logException(e);
            }


        }

        /**
         * Records the index, logs the click, and asks for confirmation; yes leads to
         * deleteDocument with deleteBoth false.
         */
        public final void onReprocessClicked(int position, AppDocument appDocument, View view) {
            selectedPosition = position;
            LogAnalyticsEvents.logBtnClicked("AllDocReprocess");
            LogAnalyticsEvents.logDialogShown("AllDocReprocess");
            dialogUtils.showTwoButtonMessage(AllFilesAppDocGridRecycler.this.getActivity(),
                    resources.getString(R.string.reprocessFileTitle),
                    resources.getString(R.string.reprocessFileMsg),
                    resources.getString(R.string.yes), () -> reprocessConfirmed(appDocument),
                    resources.getString(R.string.no), () -> onReprocessCancelled(), true);

        }

        /**
         * Reprocessing removes only the converted file and cached thumbnail; the source file is
         * kept.
         */
        public final void reprocessConfirmed(AppDocument appDocument) {
            LogAnalyticsEvents.logBtnClicked("AllDocReprocessDialogYes");
            deleteDocument(appDocument, false);
        }

        /**
         * Used as the No action of the delete confirmation.
         */
        public static void doNothing() {

        }

        public static void onReprocessCancelled() {
            LogAnalyticsEvents.logBtnClicked("AllDocReprocessDialogNo");
        }

        /**
         * Deletes the converted file whose path prefs store under the disk path, and on success
         * clears that pref to an empty string. Next it deletes the cached thumbnail, found through
         * the converted path or, if that file doesn't exist and the disk path is available,
         * through the disk path. Thumbnail results are only logged and never change the outcome.
         */
        public final void deleteDocument(AppDocument appDocument, boolean deleteBoth) {
            String diskPath = appDocument.getFile();
            File orig = new File(diskPath);
            // Starts true, so a document with no converted file counts as a success.
            boolean conFileSuccess = true;
            String conPath = prefs.getStringPref(diskPath, "");
            File conFile = new File(conPath);
            if (conFile.exists()) {
                conFileSuccess = conFile.delete();
                if (conFileSuccess) {
                    LogAnalyticsEvents.logEvent( "ConFileDelSuc");
                    prefs.setStringPref(appDocument.getFile(), "");
                } else {
                    LogAnalyticsEvents.logEvent( "ConFileDelFail");
                }
                LogUtil.logInfo(tag, " con file deleted :" + conFileSuccess);

            }
            boolean boolValue;

            // conPath was read before the pref was cleared, so this lookup still uses the old
            // converted path.
            String cachedPath = CacheManager.getInstance().getRecentCache().getString(conPath);

            File cachedFile = new File(cachedPath);
            if (cachedFile.exists()) {
                boolValue = cachedFile.delete();
                if (boolValue) {
                    LogAnalyticsEvents.logEvent( "CachedBitmapDelSuc");
                } else {
                    LogAnalyticsEvents.logEvent( "CachedBitmapDelFail");
                }
                LogUtil.logInfo(tag, " cached file deleted :" + boolValue);

            } else {
                boolean pathAv = FileUtils.isPathAvailable(diskPath);
                if (pathAv) {
                    cachedPath = CacheManager.getInstance().getRecentCache().getString(diskPath);

                    cachedFile = new File(cachedPath);
                    // Deleted without an existence check; a missing file just logs a failure
                    // event.
                    boolValue = cachedFile.delete();
                    if (boolValue) {
                        LogAnalyticsEvents.logEvent( "CachedBitmapDelSuc");
                    } else {
                        LogAnalyticsEvents.logEvent( "CachedBitmapDelFail");
                    }
                    LogUtil.logInfo(tag, " cached file deleted :" + boolValue);

                }
            }
            // Delete succeeds only if both the converted file and the source file are removed, and
            // a missing source counts as removed. On success the bookmark under the path key is
            // dropped and the grid is reloaded through an event.
            if (deleteBoth) {
                boolean sourceFileSuccess = true;
                if (orig.exists()) {
                    sourceFileSuccess = orig.delete();
                }

                if (sourceFileSuccess) {
                    LogAnalyticsEvents.logEvent( "CopFileDelSuc");
                } else {
                    LogAnalyticsEvents.logEvent( "CopFileDelFail");
                }
                if (conFileSuccess && sourceFileSuccess) {
                    String pathKey = appDocument.getPathKey();

                    LogUtil.logInfo(tag, "pathKey:" + pathKey);

                    CacheManager.getInstance().getBookmarkCache().removeValue(pathKey);

                    EventBus.getDefault().post(new MessageEvent("reloadGridFiles"));
                    Toast.makeText(ViewerApplication.getInstance(), R.string.file_delete_successfully, Toast.LENGTH_LONG).show();
                    LogAnalyticsEvents.logEvent( "OperationSuc");
                } else {
                    LogAnalyticsEvents.logEvent( "OperationFail");
                    Toast.makeText(ViewerApplication.getInstance(), R.string.failDelFile, Toast.LENGTH_LONG).show();
                }
            } else {
                // For reprocess, only the converted-file result decides the message; on success
                // the selected cell is redrawn.
                if (conFileSuccess) {
                    Toast.makeText(ViewerApplication.getInstance(), R.string.refSuccess, Toast.LENGTH_LONG).show();
                    refreshSelectedItem();
                } else {
                    Toast.makeText(ViewerApplication.getInstance(), R.string.refFail, Toast.LENGTH_LONG).show();
                }

            }
        }

        /**
         * Records the index and asks for confirmation; yes deletes both the derived files and the
         * source.
         */
        public final void onDeleteClicked(int position, AppDocument appDocument, View view) {
            selectedPosition = position;
            dialogUtils.showTwoButtonDialog(AllFilesAppDocGridRecycler.this.getActivity(), R.string.confirmation, R.string.fileDelConAnd10Above,
                    R.string.yes, () -> deleteConfirmed(appDocument),
                    R.string.no, () -> doNothing());
        }

        public final void deleteConfirmed(AppDocument appDocument) {
            LogAnalyticsEvents.logAndroid10Above( "MainGridFileDel");
            deleteDocument(appDocument, true);
        }

        /**
         * Shares the source file at the disk path as a one-element list; whether the file exists
         * isn't checked here.
         */
        public final void shareFile(String diskPath, View view) {
            LogAnalyticsEvents.logBtnClicked( "AllDocShareEps");
            List<File> list = new ArrayList<>();
            File file=new File(diskPath);
            list.add(file);
            shareUtil.shareFiles(list ,AllFilesAppDocGridRecycler.this.getActivity());
        }
    }
}
