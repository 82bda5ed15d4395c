/*
 * Offers a file's conversion target formats (JPG, PNG, WEBP, PDF) as a two-column grid of
 * checkable rows inside a dialog, and starts the conversion for the chosen one. show2 is the entry
 * point: it resets the selection to JPG, builds the models, then builds the dialog through
 * createDialog → setupView, which finds the convert button, fills the grid and wires its click.
 * selectedExt and convertModels are the shared state: a row tap rewrites selectedExt, re-marks
 * every model and refreshes the grid. Pressing convert runs PDF conversion in place or opens
 * FileToImgConActivity, then dismisses the dialog.
 */
package com.tordavan.viewer.common.conUtil;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.OpenActivityUtil;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.FileToImgConActivity;
import com.tordavan.viewer.framework.view.fragments.FileToPdfUtil;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ConvertOptionsUtil {
    public static final String TAG = "ConvertOptionsUtil";
    /**
     * Currently chosen format name, compared case-insensitively; it must be non-null before
     * buildModels or updateSelection run, which is why show2 sets it first.
     */
    public String selectedExt;
    public String packageName;
    /**
     * Localized resources used for strings, the padding dimension and drawable lookup; show2
     * fetches them again on every show.
     */
    public Resources resources;
    public BaseActivityNew activity;
    public Button convertButton;

    public File sourceFile;
    public GridRecyclerWrapper gridWrapper;
    /**
     * Assigned in createDialog and dismissed after a convert click, so it must exist before the
     * button can be pressed.
     */
    public AlertDialog dialog;

    @Inject
    RewardUtil rewardUtil;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    Prefs prefs;

    @Inject
    DialogUtils dialogUtils;

    @Inject
    AdmobInterstitialAdsUtil adsUtil;

    /**
     * Rebuilt by buildModels; the same list instance is handed to the grid and walked by
     * onExtSelected.
     */
    public List convertModels;
    /**
     * Passed on unchanged to PDF conversion and, under "isFromFileContentFrag", to the conversion
     * activity.
     */
    public boolean fromFileContent;

    public ConvertOptionsUtil() {
        LogUtil.logError(TAG, "start");
        // Injection has to come first, since prefs, adsUtil and dialogUtils are read later without
        // further setup.
        ViewerApplication.getAppComponent().injectConvertOptionsUtil(this);
        resources = FunctionUtils.getLocalizedResources();
        packageName = ViewerApplication.getInstance().getPackageName();
        LogUtil.logError(TAG, "end");
    }

    /**
     * Reads convertModels, so buildModels must already have run; each row uses
     * ConvertOptionsHolder for its views and clicks.
     */
    public void setupGrid(final LinearLayout linWrapper, final BaseActivityNew activity) {

        gridWrapper = new GridRecyclerWrapper<ConvertOptionsModel>(activity) {
            @Override
            public int gridColumns() {
                return 2;
            }

            @Override
            public void bindGridViewHolder(RecyclerView.ViewHolder holder, int pos, ConvertOptionsModel item) {
                if (holder instanceof ConvertOptionsHolder) {
                    ConvertOptionsHolder videoHolder = (ConvertOptionsHolder) holder;
                    videoHolder.bindData(item);
                }
            }

            @Override
            public RecyclerView.ViewHolder getGridItemViewHolder(int pos) {
                // Inflated without a parent, so the row gets explicit layout params below to fill
                // the grid cell's width.
                View view = activity.getLayoutInflater().inflate(R.layout.layout_convert_options, null);
                ConvertOptionsHolder holder;

                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                holder = createHolder(view);
                return holder;
            }

        };

        // The wrapper holds the same list instance, so the enabled flags that onExtSelected
        // changes appear after refreshView.
        gridWrapper.setItems(convertModels);
        int paddingInPixels = resources.getDimensionPixelOffset(R.dimen.medium_padding);
        gridWrapper.setPadding(0, paddingInPixels, 0, paddingInPixels);
        linWrapper.addView(gridWrapper);
        gridWrapper.refreshView();

    }

    public final ConvertOptionsHolder createHolder(View view) {
        return new ConvertOptionsHolder(view);
    }

    /**
     * Creates the four models in fixed order; updateSelection decides each enabled flag, e.g. with
     * selectedExt "JPG" only the first ends up enabled.
     */
    public List buildModels() {
        convertModels = new ArrayList();
        ConvertOptionsModel jpg;
        ConvertOptionsModel png;
        ConvertOptionsModel webp;
        ConvertOptionsModel pdf;

        jpg = new ConvertOptionsModel();
        jpg.setFormat("JPG");
        jpg.setEnabled(true);
        updateSelection(jpg);

        png = new ConvertOptionsModel();
        png.setFormat("PNG");
        updateSelection(png);

        webp = new ConvertOptionsModel();
        webp.setFormat("WEBP");
        updateSelection(webp);

        pdf = new ConvertOptionsModel();
        pdf.setFormat("PDF");
        updateSelection(pdf);

        convertModels.add(jpg);
        convertModels.add(png);
        convertModels.add(webp);
        convertModels.add(pdf);

        return convertModels;
    }


    /**
     * Inner class so its clicks reach the outer instance's selection state.
     */
    public class ConvertOptionsHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public final TextView nameText;
        public ImageView extImage;
        public CheckBox checkBox;

        public ConvertOptionsHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.linRoot);
            nameText = itemView.findViewById(R.id.txt_app_name);
            checkBox = itemView.findViewById(R.id.isChkSelected);
            extImage = itemView.findViewById(R.id.imgCircleExt);
        }

        public void bindData(final ConvertOptionsModel model) {
            String ext;
            // A null model or empty format is logged and the row is left as it was.
            if (model == null || TextUtils.isEmpty(model.getFormat())) {
                FabricUtil.logException(new Exception("ConvertOptionsUtil : setData : ext is empty"));
                return;
            }
            ext = model.getFormat();
            nameText.setText(ext);

            // The checkbox only reflects the model; both a checkbox tap and a row tap go through
            // onExtSelected.
            if (model.getEnabled()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // Listeners are set on every bind so a reused holder acts on its current model.
            checkBox.setOnClickListener((v) -> {
                onCheckClick(model, v);
            });

            itemView.setOnClickListener((v) -> {
                onRowClick(model, v);
            });
            // drawable named "c" + lower-case extension, e.g. "cjpg"
            int tempDrawRes = ConvertOptionsUtil.this.getDrawableId("c" + ext.toLowerCase());
            // Zero means no matching drawable, so the previous image stays.
            if (tempDrawRes != 0) {
                extImage.setImageResource(tempDrawRes);
            }
        }

        public final void onRowClick(ConvertOptionsModel model, View v) {
            onExtSelected(model);
        }

        public final void onCheckClick(ConvertOptionsModel model, View v) {
            onExtSelected(model);
        }
    }

    /**
     * Looks the name up as a drawable in the app's package; returns 0 when nothing matches or the
     * lookup throws.
     */
    public int getDrawableId(String name) {
        int tempResId = 0;
        try {
            tempResId = this.resources.getIdentifier(name, "drawable", this.packageName);
        } catch (Exception ex) {
            ex.printStackTrace();
            FabricUtil.logException(ex);
        }
        return tempResId;
    }


    /**
     * The button must be found before setConvertClickListener, or the listener is skipped.
     */
    public void setupView(BaseActivityNew activity, View view) {
        this.activity = activity;
        findConvertButton(view);
        setupGrid(view.findViewById(R.id.lin_recycler_wrapper), activity);
        setConvertClickListener();
    }

    public final void findConvertButton(View view) {
        convertButton = view.findViewById(R.id.btnConvert);
    }


    /**
     * Logs the click, with separate events for paid and free users, then branches on the chosen
     * format: PDF is converted right here, any other format goes to the conversion activity.
     */
    public final void onConvertClick(View v) {
        LogAnalyticsEvents.logConFile("ConvertBtnClk");
        LogAnalyticsEvents.logConFile("ConvertToExt" + selectedExt);
        if (prefs.isPaidVersion()) {
            LogAnalyticsEvents.logConFile("PaidUserConSelExt" + selectedExt);
            LogAnalyticsEvents.logConFile("ConBtnClickedByPaidUser");
        } else {
            LogAnalyticsEvents.logConFile("FreeUserConSelExt" + selectedExt);
            LogAnalyticsEvents.logConFile("ConBtnClickedByFreeUser");
        }
        if ("PDF".equalsIgnoreCase(selectedExt)) {
            FileToPdfUtil conUtil = new FileToPdfUtil(activity);
            conUtil.convertToPdf(sourceFile, fromFileContent);
            dialog.dismiss();
        } else {
            openConvertActivity();
        }
    }

    /**
     * Hands the source file, the origin flag and the target format to FileToImgConActivity.
     */
    public final void openConvertActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileObject", sourceFile);
        bundle.putBoolean("isFromFileContentFrag", fromFileContent);
        bundle.putString("extToConvertIn", selectedExt);
        OpenActivityUtil.openActivity(activity, FileToImgConActivity.class, bundle);
        dialog.dismiss();
    }

    /**
     * Dialog setup comes first; the interstitial ad attempt follows and does not affect the
     * dialog's state.
     */
    public void show2(BaseActivityNew activity, File file, boolean fromFileContentFrag) {
        resources = FunctionUtils.getLocalizedResources();
        this.fromFileContent = fromFileContentFrag;
        // Each show starts from JPG, whatever was chosen the last time.
        selectedExt = "JPG";
        buildModels();
        sourceFile = file;
        this.activity = activity;
        showDialog(activity, file);

        // show ads on Convert Options dialog open
        boolean isFirstTime = FunctionUtils.isFirstLaunch(prefs);
        // First-launch users never get the ad here; the event is logged and the method returns.
        if (isFirstTime) {
            LogAnalyticsEvents.logIntAdNotShownLess("ConOptionFirstTimeUser");
            return;
        }
        // The preference defaults to true, so the ad is attempted unless it was turned off.
        boolean canShowInt = prefs.getBooleanPref("showIntOnFileSaveAsClick", true);
        boolean isAdShown = false;
        if (canShowInt) {
            isAdShown = adsUtil.showInterstitial(activity, AdmobInterstitialAdsUtil.AdsTag.BITMAP_CON);
        }
        if (isAdShown) {
            LogAnalyticsEvents.logIntAdDismissed("ShownFromConOptionUtil");
        }

    }

    /**
     * Tapping PNG sets selectedExt to "PNG", shows a toast, marks PNG enabled and the other three
     * disabled, then redraws the grid.
     */
    public final void onExtSelected(ConvertOptionsModel model) {
        selectedExt = model.getFormat();

        // The message format receives "eps" and the chosen format as its two arguments.
        String msg = String.format(resources.getString(R.string.fileWillBeConvertedToExt), "eps", selectedExt);
        Toast.makeText(ViewerApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();

        Iterator iter = convertModels.iterator();
        ConvertOptionsModel cOptionModel;
        while (iter.hasNext()) {
            cOptionModel = (ConvertOptionsModel) iter.next();
            updateSelection(cOptionModel);
        }
        gridWrapper.refreshView();
    }

    /**
     * Case-insensitive, so "png" matches a "PNG" model.
     */
    public void updateSelection(ConvertOptionsModel model) {
        String ext = model.getFormat();
        if (selectedExt.equalsIgnoreCase(ext)) {
            model.setEnabled(true);
        } else {
            model.setEnabled(false);
        }
    }

    public final void setConvertClickListener() {
        // A layout without btnConvert leaves the dialog with no convert action.
        if (convertButton != null)
            convertButton.setOnClickListener(this::onConvertClick);
    }

    public final void showDialog(BaseActivityNew activity, File file) {
        createDialog(activity, file);
    }

    /**
     * The view is wired through setupView before the dialog wraps it.
     */
    public final void createDialog(BaseActivityNew activity, File file) {
        sourceFile = file;
        this.activity = activity;
        View viewInflated;
        viewInflated = activity.getLayoutInflater().inflate(R.layout.dialog_convert_options, null);
        setupView(activity, viewInflated);

        // Title from the localized resources, icon 0 and every remaining argument null.
        dialog = dialogUtils.buildViewAlertDialog(activity, resources.getString(R.string.convertOptions), 0, viewInflated,
                null, null, null, null, null, null);

    }

}
