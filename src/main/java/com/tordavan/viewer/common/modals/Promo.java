/*
 * Holds the list of other apps to promote, a chosen promo app, and the delay between promotion
 * changes. Construction injects dependencies and then loads the list from JSON cached in Prefs,
 * falling back to a bundled asset, parsed into an OtherAppList. The list is reloaded whenever it
 * is read while null or empty.
 */
package com.tordavan.viewer.common.modals;

import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.inject.Inject;

public class Promo {
    private String TAG = Promo.class.getName();
    @SerializedName("apps")
    List<OtherApp> listOtherApps;
    @Inject
    FunctionUtils functionUtils;
    @Inject
    Prefs prefs;
    /**
     * The default of 5000 stays in place when the setter receives 0.
     */
    long delayChangingPromotionInMillis = 5000;
    OtherApp promoApp;


    public Promo() {
        // Injection must run first, because initOtherAppsList uses prefs and functionUtils.
        ViewerApplication.getAppComponent().injectPromo(this);
        initOtherAppsList();
    }

    public long getDelayChangingPromotionInMillis() {
        return delayChangingPromotionInMillis;
    }

    public void setDelayChangingPromotionInMillis(final long delayChangingPromotionInMillis) {
        // A 0 argument leaves the current delay unchanged; any other value, including a negative
        // one, is stored.
        if (delayChangingPromotionInMillis != 0) {
            this.delayChangingPromotionInMillis = delayChangingPromotionInMillis;
        }
    }

    public List<OtherApp> getListOtherApps() {

        if (listOtherApps == null ||
                listOtherApps.size() == 0) {
            // The reload can still leave the list null or empty if parsing fails or the JSON has
            // no entries, so callers must handle both cases.
            initOtherAppsList();
        }
        return listOtherApps;
    }

    public void setListOtherApps(final List<OtherApp> listOtherApps) {
        this.listOtherApps = listOtherApps;
    }

    public OtherApp getPromoApp() {
        return promoApp;
    }

    public void setPromoApp(OtherApp promoApp) {
        this.promoApp = promoApp;
    }

    public synchronized void initOtherAppsList() {
        try {
            String jsonStr =prefs.getFileJson("otherapp.json");

            // Fall back to the bundled asset when nothing is cached in prefs
            if (TextUtils.isEmpty(jsonStr)) {
                jsonStr = functionUtils.readAssetAsString(ViewerApplication.getInstance(), "otherapp.json");
            }
            OtherAppList otherAppList = (OtherAppList) functionUtils.fromJson(jsonStr, OtherAppList.class);
            // A null parse result keeps the previous list.
            if (otherAppList != null) {
                listOtherApps = otherAppList.getListOtherApp();
            }

            LogUtil.logInfo(TAG, "end");
        } catch (Exception e) {
            // Any exception is reported and swallowed, leaving listOtherApps as it was.
            FabricUtil.logException(e);

        }
    }
}
