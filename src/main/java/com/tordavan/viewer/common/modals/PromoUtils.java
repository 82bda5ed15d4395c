/*
 * Builds and shows the exit dialog, which offers one promoted app and can instead show a
 * two-column grid of other apps. beforeExitDialog is the entry point: it inflates the layout
 * through exitDialogView, picks the app to feature through calculatePromoObjectToShow, wires both
 * click targets to open a store link, then shows the dialog. The injected Promo supplies the app
 * list. Prefs holds a rotation index, so each showing features the next app in the list. The
 * activity passed to the constructor is used for inflation, resources, opening links and exiting.
 */
package com.tordavan.viewer.common.modals;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.recyclerviews.MoreAppsHolder;
import com.viewer.eps.R;

import java.util.List;

import javax.inject.Inject;

public class PromoUtils {
  /**
   * Not read anywhere in this class.
   */
  String TAG = PromoUtils.class.getName();
  @Inject
  RemoteConfig remoteConfig;
  @Inject
  Prefs mPref;
  @Inject
  FunctionUtils mFunctionalUtils;
  @Inject
  FirebaseUtil firebaseUtil;
  @Inject
  Promo mPromo;

  private MainActivity mainActivity;

  /**
   * Cached list of other apps; getOtherAppsList overwrites it with the current Promo list on every
   * call.
   */
  private List<OtherApp> listOtherApps;
  /**
   * Kept so that a dialog still showing can be dismissed before a new one is created.
   */
  private AlertDialog mMoreAppsDialog;

  public PromoUtils(MainActivity mainActivity) {
    ViewerApplication.getAppComponent().injectPromoUtils(this);
    this.mainActivity = mainActivity;
  }

  /**
   * Returns the next app in round-robin order and stores its index in Prefs, or returns null when
   * the feature flag is off, promo is null, or the list is null or empty.
   */
  private OtherApp calculatePromoObjectToShow(Promo promo) {

    OtherApp objToShow = null;
    // if feature is not enabled then return
    if (!remoteConfig.isFeatureShowPromoFromOtherAppList()) {
      return objToShow;
    }

    if(promo==null){
      return objToShow;
    }

    List<OtherApp> arrayList = promo.getListOtherApps();
    // With size 3 and a stored index of 2, the next index 3 is out of range and wraps to 0; a
    // stored -1 gives 0 directly.
    if (arrayList != null) {
      int size = arrayList.size();
      try {
        // last promo Id index
        int lastPromoId = mPref.getLastPromoAdShownId();
        // add +1 to set to next Id
        lastPromoId += 1;
        // The < 0 check also covers a stored Integer.MAX_VALUE, which overflows to a negative
        // value after the +1.
        if (lastPromoId >= size || lastPromoId < 0) {
          // past the last promo, or no valid index stored yet
          lastPromoId = 0;
        }
        // this is next promo obj to fetch
        objToShow = arrayList.get(lastPromoId);
        mPref.setLastPromoAdShownId(lastPromoId);

      } catch (Exception e) {
        FabricUtil.logBreadcrumb("Exception while getting promo apps from other apps: "+ e.getMessage());
      }
    }

    return objToShow;
  }

  /**
   * isPromo picks which section is visible: true shows the single-promo block and prompt text and
   * hides the grid, false does the reverse.
   */
  private View exitDialogView(final boolean isPromo) {
    // Loads the list lazily the first time; after that the cached list is reused.
    if (listOtherApps == null) {
      getOtherAppsList();
    }
    View exitDialogView = mainActivity.getLayoutInflater().inflate(R.layout.layout_exit, null);
    // Anonymous grid adapter wrapper with two columns, each cell a MoreAppsHolder that fills full
    // width.
    GridRecyclerWrapper gridRecyclerWrapper = new GridRecyclerWrapper<OtherApp>(ViewerApplication.getInstance()) {

      @Override
      public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
        View v1 = mainActivity.getLayoutInflater().inflate(R.layout.layout_apps_item, null);
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v1.setLayoutParams(p);
        return new MoreAppsHolder(v1);
      }

      @Override
      public void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, OtherApp item) {
        if (holder instanceof MoreAppsHolder) {
          ((MoreAppsHolder) holder).setData(item);
        }
      }

      @Override
      public int gridColumns() {
        return 2;
      }
    };
    gridRecyclerWrapper.setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<OtherApp>() {
      @Override
      public void onItemClicked(int position, OtherApp item, View v) {
        // Clicks on null items, and items whose store link is null or empty, are ignored.
        if (item == null) {
          return;
        }
        // open the clicked app's store page
        if (item.getPlayStoreLink() != null && item.getPlayStoreLink().length() != 0)
          mFunctionalUtils.openUrl(mainActivity, item.getPlayStoreLink(), AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG);
      }
    });

    gridRecyclerWrapper.setItems(listOtherApps);
    LinearLayout linearLayout = (LinearLayout) exitDialogView.findViewById(R.id.lin_recycler_wrapper);
    LinearLayout exitPromoLay = (LinearLayout) exitDialogView.findViewById(R.id.lin_eps_promo);
    TextView txtExitPromo = (TextView) exitDialogView.findViewById(R.id.txt_content);
    exitPromoLay.setVisibility(isPromo ? View.VISIBLE : View.GONE);
    linearLayout.setVisibility(isPromo ? View.GONE : View.VISIBLE);
    txtExitPromo.setVisibility(isPromo ? View.VISIBLE : View.GONE);
    txtExitPromo.setText(mainActivity.getString(R.string.exit_prompt));
    int margin = (int) mainActivity.getResources().getDimensionPixelOffset(R.dimen.medium_padding);
    gridRecyclerWrapper.setPadding(margin, margin, margin, margin);
    // The wrapper has to be attached to the layout before refreshView redraws it with the items.
    linearLayout.addView(gridRecyclerWrapper);
    gridRecyclerWrapper.refreshView();
    return exitDialogView;
  }


  /**
   * Exits right away when no Promo was injected; otherwise shows a Yes/No dialog, where Yes
   * records a flag and exits, and No runs an empty callback.
   */
  public void beforeExitDialog() {
    if (mPromo == null) {
      // show default alert
      FabricUtil.logBreadcrumb("PromoUtils.java : beforeExitDialog(): mPromo is null");
      mainActivity.exitApp();
      return;
    }
    View exitPromoView = exitDialogView(true);

    if (exitPromoView == null) {
      FabricUtil.logBreadcrumb("PromoUtils.java : beforeExitDialog(): dialog view is null");
      // show default alert
      mainActivity.exitApp();
      return;
    }

    LinearLayout linearLayout = (LinearLayout) exitPromoView.findViewById(R.id.lin_eps_promo);
    TextView appName = (TextView) linearLayout.findViewById(R.id.txt_app_name);
    TextView appDesc = (TextView) linearLayout.findViewById(R.id.txt_app_desc);
    ImageView appIcon = (ImageView) linearLayout.findViewById(R.id.img_promo);
    Button btnInstall = (Button) linearLayout.findViewById(R.id.btn_install);
    // get promo obj to show
    OtherApp promoApp = calculatePromoObjectToShow(mPromo);
    // When rotation yields nothing, the Promo's own single promo app is featured instead.
    if (promoApp == null) {
      // if not found, set default
      promoApp = mPromo.getPromoApp();
    }

    // If both sources are null, the name, icon and description keep their layout defaults.
    if (promoApp != null) {
      appName.setText(promoApp.getAppName());
      // load app icon
      if (!TextUtils.isEmpty(promoApp.getIconUrl())) {
        // The icon is only loaded when a URL is present, so the ImageView otherwise keeps its
        // layout image.
        Glide.with(ViewerApplication.getInstance()).load(promoApp.getIconUrl()).into(appIcon);
      }

      appDesc.setText(promoApp.getAppDesc());
    }

    // A final copy is needed so the anonymous click listeners below can capture it.
    final OtherApp finalPromoApp = promoApp;
    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Falls back to the viewer's own store page when no app or no link is available.
        String url = finalPromoApp != null && !TextUtils.isEmpty(finalPromoApp.getPlayStoreLink()) ? finalPromoApp.getPlayStoreLink() : "http://play.google.com/store/apps/details?id=com.viewer.eps";
        mFunctionalUtils.openUrl(mainActivity, url, AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG);
      }
    });

    btnInstall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = finalPromoApp != null && !TextUtils.isEmpty(finalPromoApp.getPlayStoreLink()) ? finalPromoApp.getPlayStoreLink() : "http://play.google.com/store/apps/details?id=com.viewer.eps";
        mFunctionalUtils.openUrl(mainActivity, url, AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG);
      }

    });

    // Dismisses any dialog still on screen so that repeated calls do not stack dialogs.
    if (mMoreAppsDialog != null && mMoreAppsDialog.isShowing())
      mMoreAppsDialog.dismiss();
    mMoreAppsDialog = mFunctionalUtils.createCustomAlertDialog(mainActivity, null, 0, exitPromoView, ViewerApplication.getInstance().getString(R.string.yes), new Runnable() {
      @Override
      public void run() {
        // Stored before exiting so the press is recorded even though the app is closing.
        mPref.setBooleanPref("isYesBtnPressOnExitDia", true);
        mainActivity.exitApp();
      }
    }, ViewerApplication.getInstance().getString(R.string.no), new Runnable() {
      @Override
      public void run() {
      }
    }, null, null);
  }

  public List<OtherApp> getOtherAppsList() {
    listOtherApps = mPromo.getListOtherApps();
    return listOtherApps;
  }
}
