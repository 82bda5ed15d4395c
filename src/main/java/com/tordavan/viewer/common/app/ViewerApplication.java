/*
 * Serves as the process-wide Application. It keeps a static self-reference and a lazily built
 * dependency component, owns shared services such as the request queue, toast, Gson and file
 * cache, and records when the process stops. onCreate sets instance first, then builds and injects
 * the component, registers the activity lifecycle handler and the process lifecycle observer, and
 * sets up four string caches. Lazy getters create their objects on first use. onStop stores the
 * isAppOnStopCalled flag, which ViewerLifeCycleHandler reads through its own Prefs when deciding
 * on a clear-top relaunch.
 */
package com.tordavan.viewer.common.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.cache.FileCache;
import com.tordavan.viewer.common.cache.StringDataCache;
import com.tordavan.viewer.common.di.AppComponent;
import com.tordavan.viewer.common.di.AppModule;
import com.tordavan.viewer.common.di.DaggerAppComponent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.NetworkUtil;
import com.tordavan.viewer.common.utils.SaveFileForFuture;
import com.tordavan.viewer.common.utils.Toast.CustomToast;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.common.utils.ads.FbInitializeHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ViewerApplication extends Application implements DefaultLifecycleObserver {
    private static final String TAG = "com.tordavan.viewer.common.app.ViewerApplication";
    /**
     * Built on demand by getAppComponent and replaced in onCreate; PromoView and
     * ViewerLifeCycleHandler inject themselves through it.
     */
    public static AppComponent appComponent;
    /**
     * Shared map that ViewerLifeCycleHandler uses as its activity registry, mapping activity keys
     * to WeakReference values.
     */
    public static Map extras = new HashMap();
    /**
     * Stays null until onCreate runs, so getInstance and createAppComponent depend on onCreate
     * having run first.
     */
    public static ViewerApplication instance;
    @Inject
    AdmobBanAdUtil admobBanAdUtil;
    public FileCache fileCache;

    @Inject
    Prefs prefs;
    public RequestQueue requestQueue;
    public CustomToast toast;
    public Gson gson = null;
    public FbAdsUtil fbAdsUtil = null;
    @Inject
    Prefs statePrefs;
    public boolean ready = false;

    /**
     * Builds a new component on every call and overwrites the static field, so each call replaces
     * the earlier component.
     */
    public static AppComponent createAppComponent() {
        AppComponent component = DaggerAppComponent.newBuilder().setAppModule(new AppModule(getInstance())).build();
        appComponent = component;
        return component;
    }

    public static Map getExtras() {
        return extras;
    }

    public static ViewerApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        if (appComponent == null) {
            createAppComponent();
        }
        return appComponent;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here so that secondary dex files load before onCreate touches any
        // class they contain.
        MultiDex.install(this);
    }


    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }


    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

   @Override
   public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        // statePrefs is filled only by injection. When it is null, an analytics event records the
        // miss and the flag is not set.
        Prefs prefs = this.statePrefs;
        if (prefs != null) {
            prefs.setBooleanPref("isAppOnStopCalled", true);
        } else {
            LogAnalyticsEvents.trackSanitized("WarnAppCLassOnStopPrefNull");
        }
        LogUtil.logInfo("AppClass", "onStop");
    }


    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public void addToRequestQueue(Request req, String tag) {
        // A null or empty tag falls back to TAG, so every queued request carries a tag for group
        // cancellation.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public CustomToast getToast() {
        if (this.toast == null) {
            this.toast = new CustomToast(getInstance());
        }
        return this.toast;
    }

    /**
     * Reuses the stored instance or creates one and writes it back, so after the first call each
     * call returns the same object.
     */
    public synchronized FbAdsUtil getFbAdsUtil() {
        FbAdsUtil fbAdsUtil;
        fbAdsUtil = this.fbAdsUtil;
        if (fbAdsUtil == null) {
            fbAdsUtil = new FbAdsUtil();
        }
        this.fbAdsUtil = fbAdsUtil;
        return fbAdsUtil;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before createAppComponent, which passes getInstance() into AppModule.
        instance = this;
        // The thread is created but never started.
        new Thread(() -> initAds());
        FbInitializeHelper.initialize(this);
        appComponent = createAppComponent();
        // getPrefs, used at the end of this method, depends on this injection having set prefs.
        appComponent.injectViewerApplication(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The handler's constructor calls getAppComponent, and at this point the component already
        // exists.
        registerActivityLifecycleCallbacks(new ViewerLifeCycleHandler());
        // Registers this object with ProcessLifecycleOwner, so onStop above runs when the whole
        // app goes to the background, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        NetworkUtil.updateNetworkState(this);
        if (this.gson == null) {
            this.gson = new GsonBuilder().create();
        }
        // Each cache slot gets a StringDataCache backed by the named file, with the names used
        // exactly as written.
        CacheManager.getInstance().setSearchCache(new StringDataCache(this, "recents.xml"));
        CacheManager.getInstance().setRecentCache(new StringDataCache(this, "bitmapRecord.xml"));
        CacheManager.getInstance().setBookmarkCache(new StringDataCache(this, "ext_files.xml"));
        CacheManager.getInstance().setThumbnailCache(new StringDataCache(this, "fr_file_deleted.xml"));
        // For the free version FbAdsUtil is created here; otherwise getFbAdsUtil creates it on its
        // first call.
        if (getPrefs().isFreeVersion()) {
            this.fbAdsUtil = getFbAdsUtil();
        }
    }


    @Override
    public void onLowMemory() {
        System.gc();
        super.onLowMemory();
    }

    public void setReady(boolean state) {
        this.ready = state;
    }

    public Gson getGson() {
        return this.gson;
    }

    public Prefs getPrefs() {
        return this.prefs;
    }

    /**
     * Synchronized so that concurrent first calls create only one Volley queue, built on the
     * application context.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return this.requestQueue;
    }

    /**
     * Synchronized lazy creation, so all callers share a single FileCache.
     */
    public synchronized FileCache getFileCache() {
        if (this.fileCache == null) {
            this.fileCache = new FileCache(this);
        }
        return this.fileCache;
    }

    public void resetSaveFileCounter() {
        // Sets the static pendingUploads counter in SaveFileForFuture back to zero.
        SaveFileForFuture.pendingUploads = 0;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Initializes the mobile ads SDK. When it finishes, each adapter's name, description and
     * latency is logged, and any exception raised while logging is swallowed.
     */
    public final void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if (initializationStatus != null) {
                    try {
                        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterName : adapterStatusMap.keySet()) {
                            AdapterStatus adapterStatus = adapterStatusMap.get(adapterName);
                            LogUtil.logDebug("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.getLatency())));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

}
