package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ViewerUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.viewer.eps.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Base for the app's activities: subclasses supply a layout id and wire their views in
 * initViews, while this class injects the shared helpers, applies the stored language and shows
 * the open interstitial unless the subclass turns it off.
 */
public abstract class BaseActivityNew extends AppCompatActivity {
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public AdmobBanAdUtil admobBanAdUtil;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public Prefs prefs;
    @Inject
    public FirebaseUtil firebaseUtil;
    @Inject
    public FbAdsUtil fbAdsUtil;
    @Inject
    public AdmobInterstitialAdsUtil admobInterstitialAdsUtil;
    @Inject
    public AdsDisableUtil adsDisableUtil;

    public Prefs mPrefs;
    public FragmentManagerUtil fragmentManagerUtil;
    /**
     * Subclasses turn this off inside initViews; onCreate reads it only after initViews returns.
     */
    public boolean isShowIntAdOnThisActOpen = true;
    /**
     * Becomes true only when showInterstitial reports that an ad was shown.
     */
    public boolean isIntAlreadyAdShown = false;

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because applyLocale reads prefs and every later step uses the
        // injected helpers.
        ViewerApplication.getAppComponent().injectBaseActivityNew(this);
        mPrefs = prefs;
        // The stored language is applied before the layout is inflated, so the views show it.
        ViewerUtils.applyLocale(this, mPrefs);
        // Created before initViews, which subclasses use to load their fragments.
        fragmentManagerUtil = new FragmentManagerUtil(getSupportFragmentManager());
        // Inflated with no parent, so the root's own layout_ params are not applied; initViews
        // gets this root to find its views.
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);
        // Registered before initViews, so events posted during it are delivered; onDestroy must
        // unregister, or EventBus keeps the activity.
        EventBus.getDefault().register(this);
        initViews(view);
        // Runs after initViews, so a subclass's setting of isShowIntAdOnThisActOpen is seen.
        if (isShowIntAdOnThisActOpen) {
            showInt();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent messageEvent) {
    }

    /**
     * The layout needs a Toolbar with id toolbar; setSupportActionBar must run before
     * getSupportActionBar is used.
     */
    public void initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        updateToolBarTitle(title);
    }

    public void updateToolBarTitle(String title) {
        // Call only after initToolBar, unless the theme already supplies an action bar.
        getSupportActionBar().setTitle(title);
    }

    /**
     * Shows the interstitial once per activity; a failed show leaves it to a later call.
     */
    public void showInt() {
        if (!isIntAlreadyAdShown) {
            isIntAlreadyAdShown = admobInterstitialAdsUtil.showInterstitial(this, AdmobInterstitialAdsUtil.AdsTag.ACK_OPEN);
        }
    }

    public boolean isIntAlreadyAdShown() {
        return isIntAlreadyAdShown;
    }

    public AdmobInterstitialAdsUtil getFullPageAdInstance() {
        return admobInterstitialAdsUtil;
    }

    /**
     * One of Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public int getDeviceOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public boolean isActivityAlive() {
        // False from finish() onward, so late callbacks can check it before touching views or
        // showing dialogs.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Key under which ViewerLifeCycleHandler tracks this activity.
     */
    public String getActivityKey() {
        // The simple class name, so two instances of one activity share a key.
        return getClass().getSimpleName();
    }

    /**
     * When true, opening this activity again finishes the older one with the same key.
     */
    public boolean isSingleInstance() {
        return true;
    }

    /**
     * Puts fragments into a container of the activity's layout.
     */
    public static class FragmentManagerUtil {
        public final FragmentManager fragmentManager;

        public FragmentManagerUtil(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void loadFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
            // replace first removes the fragments already in the container; addFragment keeps them
            // and puts the new one on top.
            commit(fragmentManager.beginTransaction().replace(containerId, fragment, tag), tag, addToBackStack);
        }

        public void addFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
            commit(fragmentManager.beginTransaction().add(containerId, fragment, tag), tag, addToBackStack);
        }

        /**
         * The tag doubles as the back-stack entry name. commit() throws once the activity state is
         * saved, so call it only while the activity is active.
         */
        public final void commit(FragmentTransaction transaction, String tag, boolean addToBackStack) {
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }
}
