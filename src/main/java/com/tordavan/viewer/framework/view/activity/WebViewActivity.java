/*
 * Shows the page named by the "webviewUrl" extra in a WebView under a policy toolbar title, with a
 * progress dialog while pages load. initViews requests injection itself. It then attaches a
 * WebViewClient whose start and finish callbacks show and dismiss the dialog and whose error
 * callbacks show a toast. Without a network connection, a one-button dialog is shown instead and
 * its action finishes the activity.
 */
package com.tordavan.viewer.framework.view.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.NetworkUtil;
import com.viewer.eps.R;

import javax.inject.Inject;

public class WebViewActivity extends BaseActivityNew {
    public WebView webView;
    public ProgressDialog progressDialog;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    Prefs prefs;

    @Override
    public void initViews(View view) {
        initToolBar(getString(R.string.policy));

        // prefs and dialogUtils stay null until this call, so nothing above it may use them.
        ViewerApplication.getAppComponent().injectWebViewActivity(this);

        // Copies the "intEAnswerAck" pref, false if unset, into the base class flag.
        isShowIntAdOnThisActOpen = prefs.getBooleanPref("intEAnswerAck", false);

        webView = findViewById(R.id.idWebView);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plsWait));
        // Being cancelable lets the user dismiss the dialog with back, while the page keeps
        // loading.
        progressDialog.setCancelable(true);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start; onPageFinished hides it, and dismissProgressDialog
                // checks isShowing, so an extra finish does nothing.
                getProgressDialog().show();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The newer overload forwards to the older one so both give the same toast. It
                // also fires for failed subresources, not just the main page.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        });

        if(NetworkUtil.updateNetworkState(ViewerApplication.getInstance())) {
            Bundle b = getIntent().getExtras();
            if (null != b) {
                String url = b.getString("webviewUrl");
                webView.loadUrl(url);
            }
        } else {
            dialogUtils.showOneButtonDialog(this,
                    R.string.noInternetConnection, R.string.noIntMessage, R.string.ok, () -> closeActivity());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    private ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    private void hideProgressDialog() {
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        // Any exception from dismiss is printed and reported through FabricUtil instead of
        // propagating out of the WebViewClient callback.
        try {
            if (null != progressDialog) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
    }

    public final void closeActivity() {
        finish();
    }
}
