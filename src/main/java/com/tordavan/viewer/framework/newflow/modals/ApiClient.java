package com.tordavan.viewer.framework.newflow.modals;

import android.os.Handler;
import android.os.Looper;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.GenConfig;
import com.tordavan.viewer.common.prefs.Prefs;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the convertor client; the base URL comes from pref "baseUrl" on every call, so a changed
 * setting applies to the next conversion. Callbacks run on the main thread, as CallApi expects.
 */
public class ApiClient {
    @Inject
    Prefs prefs;

    public ApiClient() {
        ViewerApplication.getAppComponent().injectApiClient(this);
    }

    public String getBaseUrl() {
        // A GenConfig default is used when the pref is unset.
        return prefs.getStringPref("baseUrl", new GenConfig().baseUrl);
    }

    public Retrofit getClient() {
        // Retrofit rejects a base URL whose path does not end in "/", so a stored "baseUrl" needs
        // the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
