/*
 * Looks up when this app package was first installed and checks whether that moment falls on or
 * after a date given as text. The install time comes from the package manager, and the comparison
 * reuses getFirstInstallTime.
 */
package com.tordavan.viewer.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.Constants;
import com.tordavan.viewer.common.prefs.Prefs;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class AppInfoUtil {
    @Inject
    Prefs prefs;

    public AppInfoUtil() {
        ViewerApplication.getAppComponent().injectAppInfoUtil(this);
    }

    /**
     * Returns milliseconds since the epoch. If the package lookup fails, it logs the error and
     * returns 0.
     */
    public long getFirstInstallTime() {
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo = ViewerApplication.getInstance()
                    .getPackageManager().getPackageInfo(ViewerApplication.getInstance().getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        return firstInstallTime;
    }

    /**
     * Returns false on any failure, such as a parse error, a null string or a failed lookup. A
     * failed lookup gives time 0, so any date after 1970 yields false.
     */
    public boolean isInstalledOnOrAfter(String dateStr) {
        boolean isInstalledOnOrAfter = false;
        try {
            Date versionAvlDate = Constants.DateTime.DdMmYyyy.parse(dateStr);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(versionAvlDate.getTime());
            calendar1.get(Calendar.DAY_OF_MONTH);
            calendar1.get(Calendar.MONTH);
            calendar1.get(Calendar.YEAR);
            long firstInstallTime = getFirstInstallTime();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(firstInstallTime);
            calendar2.get(Calendar.DAY_OF_MONTH);
            calendar2.get(Calendar.MONTH);
            calendar2.get(Calendar.YEAR);

            // Calendar.compareTo compares exact millisecond instants, so an equal instant counts
            // as on-or-after. A date parsed to the start of a day matches any install later that
            // day.
            if(calendar2.compareTo(calendar1) >= 0) {
                isInstalledOnOrAfter = true;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        return isInstalledOnOrAfter;
    }
}
