/*
 * Entry step that asks for a runtime permission as soon as it is created, then hands over to
 * MainActivity. PermissionsHelper issues the request. onRequestPermissionsResult reads only the
 * first result and passes whether it was granted as an extra. A denial where asking again is still
 * possible shows the denied dialog instead of moving on.
 */
package com.tordavan.viewer.framework.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.viewer.eps.R;

import javax.inject.Inject;

public class PermissionActivity extends Activity  {


    public LinearLayout adContainer;

    @Inject
    AdmobBanAdUtil admobBanAdUtil;
    @Inject
    Prefs prefs;

    @Inject
    FunctionUtils functionUtils;

    public boolean shouldShowRationale = false;
    public PermissionsHelper permissionsHelper;

    /**
     * Finishes this activity after starting MainActivity, so back does not return here.
     */
    public void navigateToMain(boolean isReadPermissionGranted) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isReadPermissionGranted", isReadPermissionGranted);
        startActivity(intent);
        finish();
    }

    public void requestPermissions() {
        permissionsHelper.requestPermissions();
    }

    public final void initAdContainer() {
        // The container is looked up only in the free version; otherwise adContainer stays null.
        if (prefs.isFreeVersion()) {
            adContainer = findViewById(R.id.linADAdmob);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initAdContainer, which reads prefs.
        ViewerApplication.getAppComponent().injectPermissionActivity(this);
        setContentView(R.layout.activity_permissions);
        initAdContainer();
        permissionsHelper = new PermissionsHelper(this);
        requestPermissions();
    }


    @Override
    public void onDestroy() {
        LogUtil.logInfo("permission", "onDestroy called");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code is ignored, as is an empty result array, which can happen when
        // the request is interrupted.
        if (requestCode == 1009 &&
                grantResults != null && grantResults.length > 0) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    navigateToMain(true);
                    break;
                case PackageManager.PERMISSION_DENIED:
                    // The rationale answer picks the path: false goes on to MainActivity without
                    // the permission, and true shows the denied dialog.
                    shouldShowRationale = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!shouldShowRationale) {
                        //execute when 'never ask again' is checked or permission dialog already appear 2 times and denied
                        LogUtil.logDebug(PermissionActivity.class.getSimpleName(), "Never ask again as clicked");
                        navigateToMain(false);
                    } else {
                        functionUtils.showPermissionDeniedDialog(this);
                    }
                    break;
            }
        }
    }
}
