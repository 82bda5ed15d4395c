/*
 * Serves as a shared helper that screens and background jobs call for dialogs, navigation,
 * sharing, ad configuration, recent-file bookkeeping and reading embedded XMP metadata from files.
 * Its injected preferences and remote config drive many choices, such as file size limits, which
 * first screen opens and whether banner ads pause while a dialog is up. The XMP path runs from
 * extractXmpFromFile, which cuts the metadata block out of a stream, into parseXmpImage, which
 * parses it, takes the first embedded image text and records the file in MainActivity's shared
 * list, with extractProperties filling the date and creator fields. Ad unit data is read lazily
 * from stored or bundled JSON and cached in fields until a refresh flag in preferences clears it.
 * Many dialogs go through showDialogSafely, which pairs a pause event and a visibility flag on
 * show with a resume event and a cleared flag on dismiss.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.app.ViewerLifeCycleHandler;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.listeners.FirebaseFileCheckListener;
import com.tordavan.viewer.common.listeners.NewMatchingFileExtensionFoundListener;
import com.tordavan.viewer.common.modals.DocumentPageNodesModal;
import com.tordavan.viewer.common.modals.FileParamJSONObject;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.modals.PropertiesModel;
import com.tordavan.viewer.common.modals.Recent;
import com.tordavan.viewer.common.modals.adunit.AdDetailsModel;
import com.tordavan.viewer.common.modals.adunit.AdUnitModel;
import com.tordavan.viewer.common.modals.adunit.FacebookAdModel;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.helper.tasks.AppTask;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.helper.tasks.Invoker;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.LanguageActivity;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.PermissionActivity;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;
import com.tordavan.viewer.framework.view.activity.ShowPagesOfflineActivity;
import com.tordavan.viewer.framework.view.activity.WebViewActivity;
import com.tordavan.viewer.framework.view.fragments.ShowEpsViewPagerFragment;
import com.tordavan.viewer.framework.view.recyclerviews.AllFilesGridRecycler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.viewer.eps.R;

import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class FunctionUtils {
    public static final String TAG = "FunctionUtils";
    /**
     * Compared against the XMP text length in kilobytes in parseXmpImage; text of 6000 KB or more
     * is parsed but its image is not returned or recorded.
     */
    public final int maxParseLength = 6000;
    public final int maxCachedEntries = 70;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    Prefs prefs;
    @Inject
    AppSecurity appSecurity;
    @Inject
    AdRequest adRequest;
    /**
     * Lazily created by getXmpExtractor and reused across calls; extractXmpFromFile uses it only
     * when the CreateDate start tag was never found in the streamed chunks.
     */
    public XMPExtractor xmpExtractor;
    /**
     * Wrappers written around a cut-out metadata fragment so the XML parser sees a single root
     * element; the newlines keep the wrapper tags on their own lines.
     */
    public String xmpStartTag = "<x:xmpmeta>\n";
    public String xmpEndTag = "\n</x:xmpmeta>";
    /**
     * Markers that open and close the block cut out of a file: a CreateDate tag in either the xmp
     * or the older xap namespace starts it, and the PageInfo or Thumbnails closing tag ends it.
     */
    public String xmpCreateDateTag = "<xmp:CreateDate>";
    public String xapCreateDateTag = "<xap:CreateDate>";
    public String pageInfoEndTag = "</xmp:PageInfo>";
    public String thumbnailsEndTag = "</xmp:Thumbnails>";
    /**
     * Image element tags searched in the raw file text when the XMP extractor throws, in the
     * xapGImg namespace first and then the xmpImg namespace.
     */
    public String gImageStartTag = "<xapGImg:image>";
    public String gImageEndTag = "</xapGImg:image>";
    public String imgImageStartTag = "<xmpImg:image>";
    public String imgImageEndTag = "</xmpImg:image>";
    /**
     * Cached ad configuration: adUnitModel holds the parsed JSON and adDetails its release
     * section; clearAdUnitCache nulls both so the next getAdDetails call rebuilds them.
     */
    public AdUnitModel adUnitModel;
    public AdDetailsModel adDetails;
    /**
     * Stream that emitPair pushes into and getPublishSubject hands to subscribers; it is created
     * once per instance.
     */
    public final PublishSubject publishSubject = PublishSubject.create();
    /**
     * Day:month:year:hour:minute:second pattern, with two-digit year and 24-hour clock, in the
     * default locale.
     */
    public DateFormat dateFormat = new SimpleDateFormat("dd:MM:yy:HH:mm:ss");

    /**
     * The injected fields (remoteConfig, prefs, appSecurity, adRequest) are filled here by the
     * application component, so every method reading them relies on this constructor having run.
     */
    public FunctionUtils() {
        LogUtil.logInfo(TAG, "constructor");
        ViewerApplication.getAppComponent().injectFunctionUtils(this);
    }

    /**
     * A stored opening count of 0 or 1 both count as the first launch, so a count of 2 is the
     * first one that returns false.
     */
    public static boolean isFirstLaunch(Prefs prefs) {
        int launchCount = prefs.getAppOpeningCount();
        return launchCount <= 1;
    }

    /**
     * Wraps the string in a MessageEvent and posts it on the default EventBus; only subscribers
     * registered at that moment receive it.
     */
    public static void postEvent(final String event) {
        LogUtil.logInfo(TAG, " event to fire: " + event);
        EventBus.getDefault().post(new MessageEvent(event));
    }

    public static void reportException(final Exception e) {
    }

    public static void reportMessage(final String msg) {
    }

    /**
     * Sets the visibility of all menu items.
     */
    public static void setMenuItemsVisible(final Menu menu, final boolean visible) {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem mItem = menu.getItem(i);
                if (mItem != null) {
                    mItem.setVisible(visible);
                }
            }
        }
    }

    public static void showToastById(final int id) {
        Toast.makeText(ViewerApplication.getInstance(), id, Toast.LENGTH_LONG).show();
    }

    /**
     * Get reference to the resources in the language saved in prefs.
     *
     * @return the localized resources
     */
    public static Resources getLocalizedResources() {
        // The language code saved in preferences picks the locale, so the returned resources can
        // differ from the device language.
        final String lang = ViewerApplication.getInstance().getPrefs().getLocale();


        final Locale locale = new Locale(lang);
        final Context context = ViewerApplication.getInstance();
        final Configuration conf = context.getResources().getConfiguration();
        // A copy of the application configuration is changed, so the application's own resources
        // keep their locale; only the new configuration context uses the saved language.
        final Configuration localeConf = new Configuration(conf);
        localeConf.setLocale(locale);
        final Context localizedContext = context.createConfigurationContext(localeConf);
        return localizedContext.getResources();
    }

    /**
     * Returns false for a null file; otherwise compares the file length with the paid or free
     * limit in megabytes read from preferences, with defaults of 50 and 25.
     */
    public boolean isWithinFileSizeLimit(final File file) {
        if (file == null) {
            FabricUtil.recordMessage("FuncitonUtils : isWithInFreeVersionLimit() : file is null");
            return false;
        }
        int fileSizeLimit;
        final boolean isPromoAppCode = this.prefs.isPaidVersion();
        final int freeLimit = this.prefs.getIntPref("freeVerFileLimit", 25);
        final int paidLimit = this.prefs.getIntPref("paidVerFileLimit", 50);

        // The paid limit applies whenever preferences report a paid version; every other case
        // falls back to the free limit.
        if (isPromoAppCode) {
            fileSizeLimit = paidLimit;
        } else {
            fileSizeLimit = freeLimit;
        }

        final boolean isWithInLimit;
        // The limit is multiplied as a long, so large configured limits do not overflow int; with
        // the default free limit, 25 * 1048576 = 26,214,400 bytes, and a file of exactly that size
        // still counts as within the limit.
        if (file.length() <= fileSizeLimit * 1048576L) {
            isWithInLimit = true;
        } else {
            isWithInLimit = false;
        }

        return isWithInLimit;
    }

    /**
     * Asks the package manager for the package's info and treats NameNotFoundException as not
     * installed; any other exception from the lookup reaches the caller.
     */
    public boolean isPackageInstalled(final String packagename,
                                      final Activity activity) {
        final PackageManager pm = activity.getPackageManager();

        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Installed as the dismiss listener by showDialogSafely, and undoes its pause only when that
     * method paused ads for the same dialog, which is why pauseBannerAd is captured at show time.
     */
    public final void onExitDialogDismissed(final boolean pauseBannerAd, final DialogInterface dialog) {
        if (pauseBannerAd) {
            // If yes was not clicked and dialog is dismissed then resume banner ad
            final boolean isYesBtnPressOnExitDia = this.prefs.getBooleanPref("isYesBtnPressOnExitDia", false);
            if (!isYesBtnPressOnExitDia) {
                EventBus.getDefault().post(new MessageEvent("resumeBannerAd"));
            }
            // Save the state that dialog is no longer visible.
            this.prefs.setBooleanPref("isAlertDialogVisible", false);
        }
    }

    /**
     * Opens the in-app web view at the subscription page URL stored in preferences under
     * subCanUrl, or at the built-in support page when none is stored.
     */
    public final void openSubscriptionPage(final BaseActivityNew activity) {
        final Intent intent = new Intent(activity, WebViewActivity.class);
        final String defaultPrivacyPolicyUrl = "https://support.google.com/googleplay/answer/7018481";
        final String webviewUrl = this.prefs.getStringPref("subCanUrl", defaultPrivacyPolicyUrl);
        intent.putExtra("webviewUrl", webviewUrl);

        activity.startActivity(intent);
    }

    /**
     * The asset must hold a JSON object; the returned string is that object re-serialised by the
     * JSON parser, not the raw file text, and null is returned when the asset cannot be opened.
     */
    public String readAssetAsString(final Context context, final String fileName) {
        String json = null;
        try {
            final InputStream is = context.getAssets().open(fileName);
            final Reader reader = new InputStreamReader(is);
            json = (new JsonParser()).parse(reader).getAsJsonObject().toString();
        } catch (final IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Logs the store launch only when a source is given, then tries to open the URL; when no
     * activity handles it, the store details page for this app's own package is opened instead.
     */
    public void openUrl(final Context context, final String url, final AnalyticsConstants.OtherAppClickedFrom otherAppClickedFrom) {
        if (otherAppClickedFrom != null) {
            LogAnalyticsEvents.logPlaystoreLaunched(otherAppClickedFrom, url);
        }

        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No-history keeps the opened screen out of the back stack, and multiple-task lets it
        // start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            FabricUtil.logException(e);
            // The fallback start is made outside the try, so if it also finds no handler the
            // exception propagates to the caller.
            final String packageName = context.getPackageName();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The package id is appended to the store prefix from getPlayStoreUrl, so a remote prefix
     * stored in preferences changes the target page.
     */
    public void openAppInPlayStore(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreUrl() + "com.viewer.eps")));
    }

    /**
     * Opens a chooser over mail apps for a mailto address with the subject filled in; any failure
     * is logged and shown to the user as a toast rather than thrown.
     */
    public void sendEmail(final String email, final String subject, final Activity activity) {
        try {
            // Start an application to send Email
            final Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", email, null));
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            activity.startActivity(Intent.createChooser(i, activity.getString(R.string.email_chooser_title)));
        } catch (final Exception e) {
            FabricUtil.logException(e);
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.problem_email), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Targets the compose screen of the mail package checked below directly; when that package is
     * missing, or starting it throws, it falls back to the generic chooser in sendEmail.
     */
    public void sendEmailViaGmail(final String receiver,
                                  final String subject,
                                  final Activity activity) {
        try {
            final boolean isAppInstalled = this.isPackageInstalled("com.google.android.gm", activity);
            if (isAppInstalled) {
                final Intent mailIntent = new Intent(Intent.ACTION_VIEW);
                mailIntent.setType("plain/text");
                // Setting an explicit class skips intent resolution, so the call depends on that
                // component existing in the installed package; errors from it are caught below.
                mailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{receiver});
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                activity.startActivity(mailIntent);
            } else {
                this.sendEmail(receiver, subject, activity);
            }
        } catch (final SecurityException e) {
            FabricUtil.logException(e);
            this.sendEmail(receiver, subject, activity);
        } catch (final Exception e) {
            this.sendEmail(receiver, subject, activity);
        }
    }


    /**
     * The flag stored first records that this routing ran, whatever screen is chosen afterwards.
     */
    public void openNextScreen(final Activity activity, final Intent intent) {
        this.getPrefs().setBooleanPref("isOpenNextAckCalled", true);
        final boolean isLangAckShownOnStart = this.prefs.getBooleanPref("isLangAckShownOnStart", false);
        // Until the language screen has been acknowledged, it is shown first and carries the
        // incoming intent's extras forward, and the current activity finishes.
        if (!isLangAckShownOnStart) {
            final Intent langIntent = new Intent(activity, LanguageActivity.class);
            if (intent != null) {
                langIntent.putExtras(intent);
            }
            activity.startActivity(langIntent);
            activity.finish();
        } else {
            final Intent main;
            // With the feature enabled, MainActivity opens only when storage permission is held or
            // the caller is already the permission screen; otherwise the permission screen opens.
            // With it disabled, MainActivity always opens.
            if (ViewerApplication.getInstance().isEnabled()) {
                final PermissionsHelper permissionHelper = new PermissionsHelper(activity);
                if (activity instanceof PermissionActivity || permissionHelper.hasStoragePermission()) {
                    main = new Intent(activity, MainActivity.class);
                } else {
                    main = new Intent(activity, PermissionActivity.class);
                }
            } else {
                main = new Intent(activity, MainActivity.class);
            }


            // Extras from the launching intent are copied so that a file or action passed to this
            // screen reaches the next one.
            if (intent != null && intent.getExtras() != null) {
                main.putExtras(intent.getExtras());
            }
            activity.startActivity(main);
            activity.finish();
        }
    }

    /**
     * Returns null for a null document; otherwise a model whose create date, modify date and
     * creator tool each come from the first matching xmp element, falling back to the xap
     * namespace, and stay unset when neither exists.
     */
    public PropertiesModel extractProperties(final Document doc) {
        PropertiesModel propertiesModel = null;

        if (doc != null) {
            propertiesModel = new PropertiesModel();

            final NodeList childNodes = doc.getElementsByTagName("xmp:CreateDate");
            if (childNodes != null && childNodes.getLength() > 0) {
                propertiesModel.setCreateDate(childNodes.item(0).getTextContent());
            } else {
                // try xap namespace
                final NodeList xapChildNodes = doc.getElementsByTagName("xap:CreateDate");
                if (xapChildNodes != null && xapChildNodes.getLength() > 0) {
                    propertiesModel.setCreateDate(xapChildNodes.item(0).getTextContent());
                }
            }

            final NodeList modifyChildNodes = doc.getElementsByTagName("xmp:ModifyDate");
            if (modifyChildNodes != null && modifyChildNodes.getLength() > 0) {
                propertiesModel.setModifyDate(modifyChildNodes.item(0).getTextContent());
            } else {
                // try with xap namespace
                final NodeList xapModifyNodes = doc.getElementsByTagName("xap:ModifyDate");
                if (xapModifyNodes != null && xapModifyNodes.getLength() > 0) {
                    propertiesModel.setModifyDate(xapModifyNodes.item(0).getTextContent());
                }
            }

            final NodeList creatorNodes = doc.getElementsByTagName("xmp:CreatorTool");
            if (creatorNodes != null && creatorNodes.getLength() > 0) {
                propertiesModel.setCreatorTool(creatorNodes.item(0).getTextContent());
            } else {
                // try with xap namespace
                final NodeList xapCreatorNodes = doc.getElementsByTagName("xap:CreatorTool");
                if (xapCreatorNodes != null && xapCreatorNodes.getLength() > 0) {
                    propertiesModel.setCreatorTool(xapCreatorNodes.item(0).getTextContent());
                }
            }
        }

        return propertiesModel;
    }

    /**
     * Reads the billing result from the returned intent; only RESULT_OK together with a response
     * code of 0 is handled, and everything else is ignored silently.
     */
    public void onPurchaseResult(final Activity activity, final Intent data, final int resultCode) {
        final int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        final String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");


        // check if purchase was successful or not
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            try {
                // The JSON is parsed and both keys read before any preference is written, so
                // malformed purchase data leaves the paid state untouched.
                final JSONObject jo = new JSONObject(purchaseData);
                final String sku = jo.getString("productId");
                final String purchaseToken = jo.getString("purchaseToken");

                // mark the entry in prefs about purchase token, start receiving ads, stop banner ads
                ViewerApplication.getInstance().getPrefs().setPurchaseToken(purchaseToken);
                // Marks the user as paid and turns on banner removal before showing the success
                // dialog, so the new state is already stored when the dialog appears.
                ViewerApplication.getInstance().getPrefs().setFreeVersion(false);
                // After purchase remove the banner ads
                ViewerApplication.getInstance().getPrefs().setRemoveBannerAdsInPaid(true);
                showPurchaseSuccessDialog(activity);
            } catch (final JSONException e1) {
                FabricUtil.logException(e1);
                e1.printStackTrace();
            }
        }
    }

    /**
     * Uses the market scheme with this app's package; openUrl falls back to the web store page
     * when no app handles that scheme.
     */
    public void openPlayStoreRating(final Activity activity) {
        final String baseUrl = "market://details?id=";
        final String urlString = baseUrl + activity.getPackageName();
        openUrl(activity, urlString, null);
    }

    /**
     * Streams the content at uri in 12 KB chunks, cuts out the part from the CreateDate tag to the
     * PageInfo or Thumbnails end tag, wraps it in the xmpmeta tags and hands it to parseXmpImage,
     * so the return value is the embedded image text or null. When no start tag is found it
     * rereads the whole file and tries the XMP extractor, then a raw image tag search. It returns
     * "OutOfMem" after running out of memory.
     */
    public String extractXmpFromFile(final Context context, final Uri uri, final String filePathString) {
        final ContentResolver cr = context.getContentResolver();
        final File file;
        // The File is used only to read the size; the data itself always comes from the content
        // resolver, so a uri with no readable path gives a size of 0.
        if (filePathString != null) {
            file = new File(filePathString);
        } else {
            file = new File(uri.getPath());
        }
        // Read before the stream is opened, so the out-of-memory report and the fallback buffer
        // size both rely on this value.
        final long fileSizeBytes = file.length();
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream inputStream = null;
        String xmp;
        try {
            inputStream = cr.openInputStream(uri);
            // Each read is decoded on its own, so a tag split across two reads is matched in
            // neither of them.
            final byte[] buffer = new byte[12 * 1024];

            boolean isExtractStartTagFound = false;
            // once the xap namespace was seen, the start tag is searched in that namespace
            boolean isXapNamespace = false;
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                // The chunk is decoded in every iteration; the start-tag search on it matters only
                // until the start is found.
                final String output = new String(buffer, 0, bytesRead, "UTF-8");
                int startIndex = output.indexOf(this.xmpCreateDateTag);
                // The xap namespace is tried only when the xmp tag is missing from the chunk, and
                // once xap is seen the flag stays set for later chunks.
                if (startIndex == -1) {
                    startIndex = output.indexOf(this.xapCreateDateTag);
                    if (startIndex != -1) {
                        isXapNamespace = true;
                    }
                }
                // Before the start tag is found, chunks are only searched and never written;
                // afterwards every chunk is appended until an end tag appears.
                if (!isExtractStartTagFound) {
                    if (startIndex != -1) {
                        final String tagToSearch = isXapNamespace ? this.xapCreateDateTag : this.xmpCreateDateTag;
                        // Keeps the text from the tag to the end of the chunk, so the first
                        // written part begins exactly at CreateDate.
                        final String finalChildStrData = output.substring(output.indexOf(tagToSearch), output.length());
                        // A chunk whose tail held bytes that did not decode as UTF-8 contains the
                        // replacement character; such a chunk is skipped and the search goes on
                        // with the next one.
                        if (finalChildStrData.contains("\ufffd")) {
                            LogUtil.logInfo("Tad", "tag");
                        } else {
                            // The prefix wrapper is written first and then the chunk tail,
                            // re-encoded as UTF-8, so the buffer begins with the xmpmeta opening
                            // tag.
                            final byte[] childBytes = finalChildStrData.getBytes(Charset.forName("UTF-8"));
                            baos.write(this.xmpStartTag.getBytes());
                            baos.write(childBytes, 0, childBytes.length);
                            LogUtil.logInfo("tag", "tag");
                            isExtractStartTagFound = true;
                        }
                    }
                } else {
                    // have to write less length if possible to avoid writing unnecessary bytes
                    final String bufTxt = new String(buffer, 0, bytesRead, "UTF-8");
                    // Both end tags are searched in each later chunk; PageInfo wins when both are
                    // present.
                    final int endIndex = bufTxt.indexOf(this.pageInfoEndTag);
                    int otherIndex = bufTxt.indexOf(this.thumbnailsEndTag);

                    if (endIndex != -1 || otherIndex != -1) {
                        LogUtil.logInfo("Tad", "tag");
                        int indexToWriteTill;

                        // The index is found in the decoded text and then used as a count of raw
                        // buffer bytes; for ASCII-only text the two agree. For example, an end tag
                        // at index 100 with length 15 writes 115 bytes.
                        if (endIndex != -1) {
                            indexToWriteTill = endIndex + this.pageInfoEndTag.length();
                        } else {
                            indexToWriteTill = otherIndex + this.thumbnailsEndTag.length();
                        }

                        // The count is capped at bytesRead, so the write never reads past the
                        // bytes filled by this read.
                        if (indexToWriteTill <= bytesRead) {
                            baos.write(buffer, 0, indexToWriteTill);
                        } else {
                            baos.write(buffer, 0, bytesRead);
                        }
                        // After the closing wrapper is written the loop stops, so the rest of the
                        // file is never read.
                        baos.write(this.xmpEndTag.getBytes());

                        break;
                    } else {
                        baos.write(buffer, 0, bytesRead);
                    }
                }
            }

            baos.flush();
            // Without a start tag the buffer holds nothing useful, so the extractor fallback below
            // takes over.
            if (isExtractStartTagFound) {
                // Encoded line feeds left as "&#xA" are turned into real newlines before parsing.
                xmp = new String(baos.toByteArray(), "UTF-8").replaceAll("&#xA", "\n");
            } else {
                // The fallback opens a second stream, because the first one has already been read
                // to the end or to the end tag.
                FabricUtil.logException(new Exception("start tag is null: "));
                InputStream readerInput = null;
                try {
                    readerInput = cr.openInputStream(uri);
                    final ByteArrayOutputStream bOStrem = new ByteArrayOutputStream();
                    int readerSize;
                    this.xmpExtractor = this.getXmpExtractor();
                    // A file of at most 5000 KB is read with one buffer as large as the file:
                    // 4,000,000 bytes is 3906 KB, so the buffer holds 4,000,000 bytes. Larger
                    // files, or a size of 0, use a 4 KB buffer; either way the whole stream is
                    // collected in memory.
                    if (fileSizeBytes > 0 && (fileSizeBytes / 1024) <= 5000) { // read the full file when it is small enough
                        readerSize = (int) fileSizeBytes;
                    } else {
                        readerSize = 4 * 1024;
                    }

                    final byte[] bufRd = new byte[readerSize];
                    int readCount;

                    while ((readCount = readerInput.read(bufRd, 0, bufRd.length)) != -1) {
                        bOStrem.write(bufRd, 0, readCount);
                    }

                    bOStrem.flush();
                    // read xmp block with the extractor if start tag is missing
                    try {
                        // The extractor gets the full file bytes; any exception it throws moves on
                        // to the plain text search for image tags.
                        xmp = this.xmpExtractor.extractXmp(bOStrem.toByteArray());

                    } catch (final Exception e) {
                        // The collected bytes are decoded once and the buffer reset, so only the
                        // decoded copy of the file stays in use during the search.
                        final String data = bOStrem.toString("UTF-8");
                        bOStrem.reset();
                        if (data.contains(this.gImageStartTag)) {
                            // Cuts from the first image start tag through its end tag; these
                            // branches return the parse result at once and skip the xpacket
                            // cleanup below.
                            xmp = data.substring(data.indexOf(this.gImageStartTag), data.indexOf(this.gImageEndTag) + this.gImageEndTag.length());
                            return this.parseXmpImage(xmp, filePathString, context);
                        } else if (data.contains(this.imgImageStartTag)) {
                            xmp = data.substring(data.indexOf(this.imgImageStartTag), data.indexOf(this.imgImageEndTag) + this.imgImageEndTag.length());
                            return this.parseXmpImage(xmp, filePathString, context);
                        } else {
                            xmp = null;
                        }
                    }

                    // The trailing xpacket marker is replaced by a space before parsing.
                    if (xmp != null) {
                        xmp = xmp.replace("<?xpacket end=\"w\"?>", " "); // remove the tag end from the pdf.
                        FabricUtil.logException(new Exception(TAG + " :  : readFileData() : start tag is null but xmp not null after reading it without skip "));
                    }
                } finally {
                    if (readerInput != null) {
                        readerInput.close();
                    }
                }
            }
        } catch (final Exception e) {
            FabricUtil.logException(e);
            xmp = "";
        } catch (final OutOfMemoryError e) {
            // Out of memory is reported with the file size, and the shared items list and the LRU
            // cache are cleared to free memory.
            FabricUtil.logException(new Exception("Out of mem error: " + fileSizeBytes));
            FabricUtil.logThrowable(e);
            final List list = MainActivity.getSharedItems();
            if (list != null) {
                list.clear();
            }

            LruCacheUtil.clearCache();
            // The sentinel string tells callers that memory ran out, unlike the null returned when
            // nothing was found.
            return "OutOfMem";
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                baos.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        // A read failure above sets xmp to the empty string, so that case is still passed on to
        // parseXmpImage.
        return xmp != null ? this.parseXmpImage(xmp, filePathString, context) : null;
    }


    /**
     * The file's absolute path becomes the cache key in saveBitmapInCache; a null file is only
     * recorded and nothing is saved.
     */
    public void saveBitmapInCacheDirectory(final Bitmap bitmap, final File file) {

        if (file == null) {
            FabricUtil.recordMessage("FunctionUtils: saveBitmapInCacheDirectory : file is null");
        } else {
            final String bitmapFilePath = file.getAbsolutePath();
            this.saveBitmapInCache(bitmap, bitmapFilePath);
        }

    }

    /**
     * Saves the bitmap as a new PNG on a background task and maps filePathStr to the saved path in
     * the recent cache; a null bitmap is recorded and nothing runs.
     */
    public void saveBitmapInCache(final Bitmap bitmap, final String filePathStr) {
        if (bitmap == null) {
            FabricUtil.recordMessage("FunctionUtils: saveBitmapInCacheDirectory : bitmap is null");
            return;
        }
        // An error in the background step is logged before the default AppTask error handling
        // runs.
        final AppTask<Void, String> task = new AppTask<Void, String>() {

            @Override
            public boolean onError(final Exception exception) {
                FabricUtil.logException(exception);
                return super.onError(exception);
            }

            @Override
            public String doInBackground(final Void... voids) {

                // Get the file Name
                final File file = FileUtils.createCapturedFile(ViewerApplication.getInstance(), "png");
                // A missing destination aborts the task with an exception, which goes to onError
                // instead of writing anywhere.
                if (file == null) {
                    throw new NullPointerException("Destination file is null");
                }
                LogUtil.logDebug(ShowEpsViewPagerFragment.class.getSimpleName(), "Destination file  " + file);
                // The name and parent folder of the created file are passed separately; an empty
                // returned path counts as a failed save and yields null.
                final String savedPath = FileUtils.saveBitmap(bitmap, file.getName(), file.getParentFile().getAbsolutePath());

                if (!TextUtils.isEmpty(savedPath)) {
                    LogUtil.logDebug(ShowEpsViewPagerFragment.class.getSimpleName(), "Path stored : " + savedPath);

                    // The key is the source file path passed in, not the PNG path, so later
                    // lookups by the document path find the thumbnail.
                    CacheManager.getInstance().getRecentCache().putString2(filePathStr, savedPath);
                    return savedPath;
                }
                return null;
            }

            @Override
            public void onPostExecute(final String result) {
                // Listeners refresh only after a successful save: both the local broadcast and the
                // bus event are sent so both kinds of listener update.
                if (result != null) {
                    // Notify Grid refresh.
                    LocalBroadcastManager.getInstance(ViewerApplication.getInstance()).sendBroadcast(new Intent("RefreshRecent"));
                    FunctionUtils.postEvent("reloadGridFiles");
                }
            }
        };

        Invoker.execute(task, null);
    }

    /**
     * Empty names or paths are recorded and ignored; otherwise the list is rewritten on a new
     * plain thread, so the call returns before the cache is updated.
     */
    public void saveRecentFile(final Context context, final String filename, final String path) {
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(path)) {
            FabricUtil.recordMessage("Filename or path is null while saving in recent file:" + filename + " : path:" + path);
            return;
        }

        // Each call starts its own thread, and two calls close together can each load the list
        // before the other writes it back.
        final Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The loaded list is sorted newest first and holds only entries whose files still
                // exist, so trimming from the end drops the oldest.
                final List<Recent> list = loadRecentFiles();
                // Trims to 9 entries so the one added below makes at most 10; a list of 12 loses
                // its 3 oldest entries and then grows back to 10.
                if (list.size() >= 10) {
                    final int count = 10;
                    while (list.size() >= count) {
                        list.remove(list.size() - 1);
                    }
                }

                final Recent recent = new Recent(path, filename, System.currentTimeMillis());
                // Matching uses Recent's equals, so an older entry equal to the new one is removed
                // and replaced by this one with the current timestamp.
                if (list.contains(recent)) {
                    LogUtil.logInfo(FunctionUtils.TAG, "remove");
                    list.remove(recent);
                }
                // The entry is appended at the end; order is restored when loadRecentFiles sorts
                // by timestamp.
                list.add(recent);


                String out = null;
                final List<String> data = new ArrayList<>();
                for (final Recent item : list) {
                    try {

                        out = ViewerApplication.getInstance().getGson().toJson(item);
                        if (out != null) {
                            data.add(out);
                        }
                    } catch (final Exception e) {
                        FabricUtil.logException(e);
                        e.printStackTrace();
                    }
                }

                // When no entry could be serialised, the stored cache and listeners are left
                // unchanged.
                if (data.size() == 0) {
                    return;
                }
                out = UiUtil.joinWithSplitter(data);
                LogUtil.logDebug(AllFilesGridRecycler.class.getSimpleName(), "Data Cached : " + out);

                // All entries are joined with UiUtil's splitter into one string under the "recent"
                // key, which loadRecentFiles splits the same way.
                CacheManager.getInstance().getRecentCache().putString2("recent", out);

                // The broadcast is sent from the worker thread once the cache write has returned.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("RefreshRecent"));
            }
        });

        thread.start();
    }

    /**
     * Sends the version code to analytics once per higher version: the stored code is raised after
     * logging, so later calls with the same code do nothing.
     */
    public void trackAppVersion() {
        try {
            final PackageInfo pInfo = ViewerApplication.getInstance().getPackageManager().getPackageInfo(ViewerApplication.getInstance().getPackageName(), 0);
            final int versionCode = pInfo.versionCode;
            // A downgrade gives a lower code and is not logged; only values above the stored one
            // pass.
            if (versionCode > this.getPrefs().getAppVersionCodeNumberEventLogged()) {
                LogAnalyticsEvents.logAppVersionCode(versionCode);
                this.getPrefs().setAppVersionCodeNumberEventLogged(versionCode);
            }

        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling both fields forces getAdDetails and getAdUnitModel to rebuild from JSON on their
     * next call.
     */
    public void clearAdUnitCache() {
        this.adUnitModel = null;
        this.adDetails = null;
    }

    /**
     * Looks for a share target whose package name starts with the social app's package prefix and
     * sends the text there directly; with no such target it opens the general share chooser with
     * the same text.
     */
    public void shareAppPreferFacebook(final Activity activity) {
        final Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("text/plain");
        intentShare.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.tell_a_friend));
        intentShare.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + activity.getPackageName());

        // Only activities able to handle a plain-text send are listed, so the loop sees share
        // targets only.
        final List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intentShare, 0);

        // check for facebook app
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intentShare.setPackage(info.activityInfo.packageName);
                // Started for a result with request code 90, so the calling activity can tell this
                // share apart in onActivityResult.
                activity.startActivityForResult(intentShare, 90);
                return;
            }
        }

        // if facebook is not found, share link
        ShareCompat.IntentBuilder
                .from(activity)
                .setType("text/plain")
                .setSubject(activity.getString(R.string.share_app))
                .setText(activity.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + activity.getPackageName())
                .setChooserTitle(activity.getString(R.string.tell_a_friend))
                .startChooser();
    }


    /**
     * Opens the system share chooser with the app's store link appended to the localized share
     * text.
     */
    public void shareApp(final Activity activity) {
        ShareCompat.IntentBuilder
                .from(activity)
                .setType("text/plain")
                .setSubject(activity.getString(R.string.share_app))
                .setText(activity.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + activity.getPackageName())
                .setChooserTitle(activity.getString(R.string.tell_a_friend))
                .startChooser();
    }

    /**
     * Does nothing for a null dialog or a null or finishing activity; otherwise shows the dialog
     * and, when remote config asks for it, pauses banner ads while it is up.
     */
    public final void showDialogSafely(final Activity activity, final AlertDialog dialog) {
        if (dialog != null) {
            if (activity != null && !activity.isFinishing()) {
                // Read once and captured by the dismiss listener, so a remote config change while
                // the dialog is open cannot leave ads paused.
                final boolean pauseBannerAd = this.remoteConfig.isPauseAdsAlertShow();

                // The listener is set before showing, so any later dismissal runs the resume logic
                // in onExitDialogDismissed.
                dialog.setOnDismissListener(dialog1 -> this.onExitDialogDismissed(pauseBannerAd, dialog1));

                try {
                    // The pause event and the visible flag are set before show so listeners react
                    // before the window appears.
                    if (pauseBannerAd) {
                        // pause banner ads
                        EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
                        // save the state that dialog is visible
                        this.prefs.setBooleanPref("isAlertDialogVisible", true);
                    }
                    dialog.show();

                } catch (final Exception e) {

                    // When show throws, the flag and the resume event undo the pause at once,
                    // because the dismiss listener will not run for a dialog that never appeared.
                    if (pauseBannerAd) {
                        this.prefs.setBooleanPref("isAlertDialogVisible", false);
                        EventBus.getDefault().post(new MessageEvent("resumeBannerAd"));
                    }
                    FabricUtil.logException(e);
                }
            }
        }
    }

    /**
     * Buttons are added only for non-empty texts, so an empty label leaves out that button;
     * cancelability is set on the built dialog.
     */
    public void showAlert(final Activity activity,
                          final String title,
                          final String message,
                          final boolean isCancelable,
                          final String yesBtnTxt,
                          final android.content.DialogInterface.OnClickListener yesListener,
                          final String noBtnTxt,
                          final android.content.DialogInterface.OnClickListener noListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener still adds the button, which then only closes the dialog.
        if (!TextUtils.isEmpty(yesBtnTxt)) {
            builder.setPositiveButton(yesBtnTxt, yesListener);
        }

        if (!TextUtils.isEmpty(noBtnTxt)) {
            builder.setNegativeButton(noBtnTxt, noListener);
        }
        final AlertDialog alertDialog = builder.create();

        alertDialog.setCancelable(isCancelable);
        alertDialog.show();
        this.showDialogSafely(activity, alertDialog);
    }

    /**
     * Builds a dialog around a custom view in the app dialog style; a title, icon or button is
     * added only when its text or id is set, and a button with text needs its Runnable because the
     * click calls it without a check.
     */
    public AlertDialog createCustomAlertDialog(final Activity activity, final String title, final int iconId, final View view,
                                               final String posBtnText, final Runnable posRunnable,
                                               final String negBtnText, final Runnable negRunnable,
                                               final String neutralBtnText, final Runnable neuRunnable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppAlertDialog);
        builder.setView(view);

        if (title != null) {
            builder.setTitle(title);
        }

        if (iconId != 0) {
            builder.setIcon(ContextCompat.getDrawable(activity, iconId));
        }
        // Each click handler runs the Runnable; the dialog's default handling closes it
        // afterwards.
        if (posBtnText != null) {
            builder.setPositiveButton(posBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    posRunnable.run();
                }
            });
        }
        if (negBtnText != null) {
            builder.setNegativeButton(negBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    negRunnable.run();
                }
            });
        }
        if (neutralBtnText != null) {
            builder.setNeutralButton(neutralBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    neuRunnable.run();
                }
            });
        }

        // showDialogSafely may skip showing for a finishing activity, and the dialog is still
        // returned in that case.
        final AlertDialog alertDialog = builder.create();

        // An IllegalStateException that escapes the show step makes the method return null instead
        // of the dialog.
        try {
            this.showDialogSafely(activity, alertDialog);
        } catch (final IllegalStateException e) {
            return null;
        }

        return alertDialog;
    }

    /**
     * A view-only dialog with the given title and no buttons or icon.
     */
    public AlertDialog showCustomDialog(final Activity activity, final String tite, final View view) {
        return this.createCustomAlertDialog(activity, tite, 0, view, null, null, null, null, null, null);
    }

    /**
     * Parses the XMP data, retrying with trimmed data when it is not valid XML,
     * and returns the content of the first embedded image node.
     */
    public final String parseXmpImage(String childStrData, final String filePath, final Context context) {
        // Stays null unless every check below passes, so null also means a path already recorded,
        // a full shared list or text that is too large.
        String base64_str = null;
        // Shared list from MainActivity that records which file paths already gave an image.
        final List list = MainActivity.getSharedItems();
        LogUtil.logInfo("TAG", "start parsing xml .");

        final XmlParser xmlDoc = new XmlParser();
        Document doc = xmlDoc.parseXml(childStrData);
        // Size in whole kilobytes from the character count: 10,000 chars gives 9.
        final int dataLengthKb = childStrData.length() / 1024;
        LogUtil.logInfo("TAG", "end parsing xml .");
        String tempComparator = null;
        // First retry: keep everything up to the first closing rdf:Description, drop that closing
        // tag and append the end wrapper, so a document broken by content after it can still
        // parse.
        if (doc == null) {
            if (childStrData.indexOf("</rdf:Description>") != -1) {
                tempComparator = new String(childStrData);
                // 18 is the length of the closing rdf:Description tag, so the cut includes it
                // before replace removes it.
                childStrData = childStrData.substring(0, childStrData.indexOf("</rdf:Description>") + 18).replace("</rdf:Description>", "") + "\n" + this.xmpEndTag;
                doc = xmlDoc.parseXml(childStrData);
            }
        }

        // Second retry, made only after the first retry failed: take the last CreateDate tag up to
        // the last PageInfo end tag, or else the last Thumbnails end tag, and wrap it.
        if (doc == null && tempComparator != null) {
            // Only the xmp namespace tag is searched here, so text carrying only the xap
            // CreateDate tag skips this retry.
            final int index = tempComparator.lastIndexOf(this.xmpCreateDateTag);
            int endIndex = tempComparator.lastIndexOf(this.pageInfoEndTag);
            if (endIndex == -1) {
                endIndex = tempComparator.lastIndexOf(this.thumbnailsEndTag);
                if (endIndex != -1) {
                    endIndex += this.thumbnailsEndTag.length();
                }
            } else {
                endIndex += this.pageInfoEndTag.length();
            }

            // Both markers are required; with either missing, doc stays null and the failure is
            // logged below.
            if (index != -1 && endIndex != -1) {
                final String tempStrData = tempComparator.substring(index, endIndex);
                childStrData = this.xmpStartTag + tempStrData + this.xmpEndTag;
                doc = xmlDoc.parseXml(childStrData);
            }

        }
        if (doc != null) {
            // The image element is looked up in the xmpGImg namespace first and in xapGImg only
            // when that gives nothing.
            NodeList childNodes = doc.getElementsByTagName("xmpGImg:image");
            // second try to get image
            if (childNodes == null || childNodes.getLength() == 0) {
                childNodes = doc.getElementsByTagName("xapGImg:image");
            }

            if (childNodes != null && childNodes.getLength() > 0) {

                final DocumentPageNodesModal model = new DocumentPageNodesModal();
                model.setFilePath(filePath);
                // A null shared list or a null file path prevents both recording and returning the
                // image.
                if (list != null && filePath != null) {
                    // At most 4 entries are kept: a list with 3 items still accepts one more, a
                    // list with 4 does not.
                    if (list.size() <= 3) {
                        // With maxParseLength 6000, text of 5999 KB passes and 6000 KB does not.
                        if (dataLengthKb < this.maxParseLength) {
                            // contains relies on the model's equals; a model for a path already
                            // recorded makes the call return null.
                            if (!list.contains(model)) {
                                if (childNodes.getLength() > 0) {
                                    final String childNodeString = childNodes.item(0).getTextContent();
                                    if (!TextUtils.isEmpty(childNodeString)) {
                                        base64_str = childNodeString;
                                        list.add(model);
                                        try {
                                            // Properties are attached to the same model that sits
                                            // in the shared list, and a NullPointerException while
                                            // reading them is logged without dropping the image.
                                            final PropertiesModel propertiesModel = this.extractProperties(doc);
                                            model.setPropertiesModel(propertiesModel);
                                        } catch (final NullPointerException e) {
                                            FabricUtil.logException(e);
                                        }

                                        model.setTextContent(base64_str);
                                    }

                                }

                            }

                        }

                    }

                }

            }
        } else {
            // Both the failure and the text that could not be parsed are logged.
            FabricUtil.logException(new Exception("doc object is null"));
            FabricUtil.logException(new Exception(childStrData));
        }

        return base64_str;
    }

    public void release() {
    }

    /**
     * The positive button closes the dialog and moves the permission screen on to main; the
     * negative button asks for permission again. Both actions apply only when the activity is
     * PermissionActivity.
     */
    public void showPermissionDeniedDialog(final Activity activity) {
        final Resources localResources = activity.getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(localResources.getString(R.string.permissionDenied));
        builder.setMessage(localResources
                .getString(R.string.readPermissionDenied));
        builder.setPositiveButton(
                localResources.getString(R.string.amSure),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.cancel();
                        if (activity instanceof PermissionActivity) {
                            ((PermissionActivity) activity).navigateToMain(false);
                        }
                    }
                });

        builder.setNegativeButton(localResources.getString(R.string.retry),

                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        if (activity instanceof PermissionActivity) {
                            ((PermissionActivity) activity).requestPermissions();
                        }
                    }
                });
        this.showDialogSafely(activity, builder.create());
    }

    /**
     * Builds an input dialog from the input layout; the listener supplies hint, input type and
     * empty-input error, and receives the text. Returns null without showing when the context is a
     * finishing activity.
     */
    public AlertDialog showInputDialog(final Context context, final String title,
                                       final String message,
                                       final String yesText,
                                       final String cancelText,
                                       final IRequireInputListener listener,
                                       final Runnable onNagativeClick) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.input, null, false);
        final EditText input = layout.findViewById(R.id.inputEditText);
        final TextView messageView = layout.findViewById(R.id.messageTextView);
        final TextView errorInput = layout.findViewById(R.id.input_error);

        // The error text view starts hidden; errors appear on the EditText itself.
        errorInput.setVisibility(View.GONE);

        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        // With no listener the field keeps the layout's hint and input type, and the positive
        // button just closes the dialog.
        if (listener != null) {
            input.setHint(listener.getHint());
            input.setInputType(listener.getInputType());

            // Clears the field error as soon as any text is typed, so an empty-input error
            // disappears once the user types.
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        input.setError(null);
                    }
                }
            });
        }

        builder.setView(layout);

        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    UiUtil.hideKeyboard(input);
                    if (onNagativeClick != null) {
                        onNagativeClick.run();
                    }

                }
            });
        }
        // The listener added here does nothing, because the real handler is installed in onShow.
        if (yesText != null) {
            builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                }
            });
        }

        final AlertDialog dialog = builder.create();
        // Non-activity contexts skip the finishing check and the dialog is shown anyway.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && activity.isFinishing()) {
            return null;
        }

        // Hides the keyboard on any kind of dismissal, including back press and outside touches.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                UiUtil.hideKeyboard(input);
            }
        });

        // The button exists only after the dialog is shown, so the handler is replaced here; this
        // keeps the dialog open while the input is invalid.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                UiUtil.focusAndShowKeyboard(input);
                // Places the cursor at the end of any existing text.
                input.setSelection(input.getText().toString().length());
                if (dialogInterface instanceof AlertDialog) {
                    final AlertDialog alertDialog = (AlertDialog) dialogInterface;
                    // replace the positive button handler so the dialog stays open on invalid input
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    if (listener != null) {
                                        final String text = input.getText().toString();

                                        // Empty text is rejected only when the listener gives an
                                        // error text; with a null or empty error, the empty string
                                        // is passed to onInputEntered.
                                        if (TextUtils.isEmpty(text)) {
                                            final String error = listener.getEmptyInputError();

                                            if (!TextUtils.isEmpty(error)) {
                                                input.setError(error);
                                                return;
                                            }
                                        }
                                        UiUtil.hideKeyboard(input);
                                        // The listener runs before the dialog closes.
                                        listener.onInputEntered(text);
                                        dialogInterface.dismiss();
                                    } else {
                                        UiUtil.hideKeyboard(input);
                                        dialogInterface.dismiss();
                                    }
                                }
                            });
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Not cancelable, so only the button closes it, and that finishes the activity as well.
     */
    public void showFileNotSupportedDialog(final Activity activity) {
        final Resources localResources = activity.getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(localResources
                .getString(R.string.fileNotSupOfflineMode));
        builder.setNegativeButton(localResources.getString(R.string.ok),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.cancel();
                        activity.finish();
                    }
                });
        builder.setCancelable(false);
        this.showDialogSafely(activity, builder.create());
    }

    /**
     * Multiplies by 1000 as a long: 90 seconds gives 90000 ms.
     */
    public long secondsToMillis(final long seconds) {
        return seconds * 1000L;
    }

    /**
     * Shows the file limit dialog with a purchase button and a dismiss button; this dialog is
     * shown directly without showDialogSafely, so banner ads are not paused for it.
     */
    public void showFileSizeLimitDialog(final BaseActivityNew activity,
                                        final InAppPurchaseHelper purchaseHelper,
                                        final String fileSize) {

        LogAnalyticsEvents.logDialogShown("FileLimitExc");
        final Resources localResources = activity.getResources();

        // Read with the same keys and defaults as isWithinFileSizeLimit, so the message matches
        // the limits that were enforced.
        final int freeLimit = this.prefs.getIntPref("freeVerFileLimit", 25);
        final int paidLimit = this.prefs.getIntPref("paidVerFileLimit", 50);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(localResources.getString(R.string.file_size_limit));
        // The message format takes the free limit, the paid limit and the file size in that order.
        alertDialogBuilder.setMessage(String.format(localResources.getString(R.string.file_size_exceed_msg),
                freeLimit, paidLimit, fileSize));

        alertDialogBuilder.setNegativeButton(localResources.getString(R.string.inApp),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        LogAnalyticsEvents.logDialogBtnClick("FileLimitExcInApp");
                        FunctionUtils.this.showInAppPurchaseDialog(activity, purchaseHelper);
                    }
                });

        alertDialogBuilder.setNeutralButton(localResources.getString(R.string.no_thanks),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        LogAnalyticsEvents.logDialogBtnClick("FileLimitExcNoThanks");
                        dialog.dismiss();
                    }
                });

        // The interstitial check below runs right after showing, not after the user answers.
        alertDialogBuilder.create().show();

        // An interstitial is shown only when the feature pref is on and the stored file count has
        // reached the configured minimum, which defaults to 1.
        final boolean isEnabled = this.prefs.getBooleanPref("showIntOnFileSizeLimitExc", false);
        if (isEnabled) {
            final int count = this.prefs.getIntPref("fileCountOnScreen", 0);
            final int minFileCountToShowInt = this.prefs.getIntPref("adELimitFileCount", 1);

            if (count >= minFileCountToShowInt) {
                activity.getFullPageAdInstance().showInterstitial(activity, AdmobInterstitialAdsUtil.AdsTag.ACK_OPEN);
            }
        }
    }

    /**
     * Like createCustomAlertDialog but with a message instead of a view, and a null Runnable gives
     * that button no listener, so it just closes the dialog.
     */
    public AlertDialog buildAlertDialog(final Activity activity, final String title, final String message, final String posBtnText, final Runnable posRunnable
            , final String negBtnText, final Runnable negRunnable, final String neutralBtnText, final Runnable neuRunnable) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppAlertDialog);
        builder.setMessage(message);

        if (title != null) {
            builder.setTitle(title);
        }

        if (posBtnText != null) {

            // Passing a null listener keeps the button while the dialog's default handling simply
            // closes it.
            builder.setPositiveButton(posBtnText, posRunnable == null ? null : new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    posRunnable.run();
                }
            });
        }


        if (negBtnText != null) {
            builder.setNegativeButton(negBtnText, negRunnable == null ? null : new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {


                    negRunnable.run();

                }
            });
        }

        if (neutralBtnText != null) {
            builder.setNeutralButton(neutralBtnText, neuRunnable == null ? null : new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    neuRunnable.run();
                }
            });
        }

        final AlertDialog dialog = builder.create();

        try {
            this.showDialogSafely(activity, dialog);
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
        return dialog;
    }

    /**
     * Sends the pair to current subscribers of publishSubject; subscribers that join later do not
     * receive it.
     */
    public void emitPair(final Pair pair) {
        this.publishSubject.onNext(pair);
    }

    /**
     * Both buttons move the permission screen on to main; the positive one also opens the app's
     * system settings page.
     */
    public void showStoragePermissionDialog(final Activity activity,
                                            final String msg) {
        final Resources localResources = activity.getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(localResources.getString(R.string.permissionDenied));
        builder.setMessage(msg);
        builder.setPositiveButton(
                localResources.getString(R.string.goto_settings),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                        if (activity instanceof PermissionActivity) {
                            ((PermissionActivity) activity).navigateToMain(false);
                        }

                        FunctionUtils.this.openAppSettings(activity);
                    }
                });

        builder.setNegativeButton(localResources.getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.cancel();
                        if (activity instanceof PermissionActivity) {
                            ((PermissionActivity) activity).navigateToMain(false);
                        }

                    }
                });
        this.showDialogSafely(activity, builder.create());
    }


    /**
     * Synchronized so concurrent callers share one rebuild; the refresh flag in prefs clears the
     * cache, is reset, tells other ad code to refresh and requests ads again before the rebuild.
     */
    public synchronized AdDetailsModel getAdDetails() {

        if (this.prefs != null && this.prefs.isAdunitFileRefreshed()) {
            this.clearAdUnitCache();
            this.prefs.setAdunitFileRefreshed(false);
            this.prefs.setBooleanPref("refreshAdUnitObjInBaseAdUtil", true);
            EventBus.getDefault().post(new MessageEvent("reqAdsAgainAdUnitRefresh")); // request ads again after the ad unit refresh
        }


        // Cached details are returned until clearAdUnitCache or a refresh clears them.
        if (this.adDetails != null) {
            return this.adDetails;
        }
        // The release section of the ad unit model becomes the cached details; a null model leaves
        // adDetails null.
        final AdUnitModel adUnitModel = this.getAdUnitModel();
        if (adUnitModel != null) {
            this.adDetails = adUnitModel.getRelease();
        }
        return this.adDetails;
    }

    /**
     * Returns null without showing anything for a null or finishing activity, so callers must
     * handle null; pass the result to dismissProgressDialog, which accepts null.
     */
    public ProgressDialog showProgressDialog(final Activity activity,
                                             final String message, final boolean cancelable) {
        ProgressDialog progressDialog = null;
        if (null != activity && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(cancelable);
            final String txt;
            // An empty message falls back to the localized please-wait text.
            if (TextUtils.isEmpty(message)) {
                txt = activity.getString(R.string.plsWait);
            } else {
                txt = message;
            }
            progressDialog.setMessage(txt);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        return progressDialog;
    }

    /**
     * Returns FULL_BANNER unless adaptive banners are enabled in prefs, which is the default, and
     * an activity is available to measure.
     */
    public AdSize getBannerAdSize(final Activity activity) {
        AdSize adSize = AdSize.FULL_BANNER;

        // The log below reads the full-banner size before any adaptive size is chosen.
        final boolean isAdaptiveAdsE = this.prefs.getBooleanPref("adaptiveBanBottomE", true);
        LogUtil.logInfo(TAG, "isAdaptiveAdsE: " + isAdaptiveAdsE);
        final String log = "Smart banner Ad width :" + adSize.d() + "Smart banner Ad height:" + adSize.b() + " is auto height:" + adSize.f() + " is full width :" + adSize.h();

        LogUtil.logInfo(TAG, log);
        if (isAdaptiveAdsE) {

            // Falls back to the activity tracked by the lifecycle handler; with none, the full
            // banner size stays.
            Activity adActivity = (activity == null) ? this.getCurrentActivity() : activity;
            if (adActivity != null) {
                final Display display = adActivity.getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width in density-independent pixels: 1080 px at density 2.75 gives 392 dp, which
                // is the value passed to AdSize.a with the application context.
                final int widthInDp = (int) (outMetrics.widthPixels / outMetrics.density);
                adSize = AdSize.a(ViewerApplication.getInstance(), widthInDp);
            }
            if (adSize != null) {
                final String log2 = "Ad width :" + adSize.d() + " Ad height:" + adSize.b() + " is auto height:" + adSize.f() + " is full width :" + adSize.h();

                LogUtil.logInfo(TAG, log2);
            }

        }

        return adSize;
    }

    /**
     * Builds a scrollable benefits and terms text and shows it in a custom dialog whose positive
     * button starts the purchase, negative button does nothing but close, and neutral button opens
     * the subscription page.
     */
    public void showInAppPurchaseDialog(final BaseActivityNew activity,
                                        final InAppPurchaseHelper inAppPurchaseHelper) {


        // Texts come from the language saved in prefs instead of the activity's own resources.
        final Resources localResourcesGet = FunctionUtils.getLocalizedResources();

        final boolean isYearlySubELTime = this.prefs.getBooleanPref("subYearlyE", true);

        String subPrice;
        String subPriceDuration;

        // The yearly price and wording apply unless the subYearlyE pref is false; an unset price
        // formats as an empty string.
        if (isYearlySubELTime) {
            subPrice = this.prefs.getStringPref("formattedYearlySubPrice", "");
            subPriceDuration = localResourcesGet.getString(R.string.forOneYear);

        } else {
            subPrice = this.prefs.getStringPref("formattedSixMonthSubPrice", "");
            subPriceDuration = localResourcesGet.getString(R.string.forSixMonth);
        }


        final int paidLimit = this.prefs.getIntPref("paidVerFileLimit", 50);
        final int freeLimit = this.prefs.getIntPref("freeVerFileLimit", 25);


        // The benefits format takes the free limit first and the paid limit second.
        String body = String.format(localResourcesGet.getString(R.string.paid_version_benefits), freeLimit, paidLimit);

        final String subscriptionTerms = String.format(localResourcesGet.getString(R.string.subscription_terms), subPrice, subPriceDuration);
        body += subscriptionTerms;
        final TextView view = new TextView(activity);
        // Same padding on all four sides; the scrolling movement method lets long terms scroll
        // inside the dialog.
        final int padding = localResourcesGet.getDimensionPixelSize(R.dimen.xx_large_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setText(body);
        view.setVerticalScrollBarEnabled(true);
        view.setMovementMethod(new ScrollingMovementMethod());


        // The purchase-initiated flag is stored before the billing flow starts, so it is already
        // set when the result returns.
        this.createCustomAlertDialog(activity, localResourcesGet.getString(R.string.buy_in_app_benefits), 0, view, localResourcesGet.getString(R.string.cool)
                , new Runnable() {

                    @Override
                    public void run() {
                        FunctionUtils.this.prefs.setPurchaseInitiated(true);

                        inAppPurchaseHelper.launchPurchase(activity);
                    }
                }, localResourcesGet.getString(R.string.no_thanks)
                , new Runnable() {

                    @Override
                    public void run() {


                    }
                }, localResourcesGet.getString(R.string.policy), () -> FunctionUtils.this.openSubscriptionPage(activity));
    }

    /**
     * Synchronized lazy load: JSON saved in prefs under adUnitNew.json is used first, the bundled
     * asset of the same name otherwise, and the parsed model is cached.
     */
    public synchronized AdUnitModel getAdUnitModel() {
        LogUtil.logInfo(TAG, "MyTest : start");
        if (this.adUnitModel == null) {
            LogUtil.logInfo(TAG, "MyTest : adUnitModel is null");
            String json = this.prefs.getFileJson("adUnitNew.json");

            LogUtil.logInfo(TAG, "MyTest :jason :" + json);
            // An empty stored string counts as missing, as does null.
            if (TextUtils.isEmpty(json)) {
                LogUtil.logInfo(TAG, "MyTest :jason is null loading from assets");
                // loading from assets
                json = this.readAssetAsString(ViewerApplication.getInstance(), "adUnitNew.json");
            }
            // The release section is read for the log line right after parsing, so the model must
            // parse and contain a release section.
            this.adUnitModel = (AdUnitModel) this.fromJson(json, (Class<?>) AdUnitModel.class);
            LogUtil.logInfo(TAG, "MyTest : Adunit model banner id" + this.adUnitModel.getRelease().getMainBBottom());
        } else {
            LogUtil.logInfo(TAG, "MyTest : adUnitModel is not null");
        }
        LogUtil.logInfo(TAG, "MyTest : end");
        return this.adUnitModel;
    }


    /**
     * Offers rating, sharing and OK after a purchase; rating also sets never-show-again so the
     * rate prompt is not shown later, and window token or other errors are only printed.
     */
    public void showPurchaseSuccessDialog(final Activity activity) {
        try {
            final Resources localResources = activity.getResources();
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(localResources
                    .getString(R.string.congratulations));
            builder.setMessage(localResources.getString(R.string.inappSuccess));
            builder.setNegativeButton(localResources.getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                }
            });


            builder.setPositiveButton(localResources.getString(R.string.rate_app1), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    ViewerApplication.getInstance().getPrefs().setNeverShowAgain(true);
                    FunctionUtils.this.openPlayStoreRating(activity);
                }
            });

            builder.setNeutralButton(localResources.getString(R.string.share),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            ShareCompat.IntentBuilder
                                    .from(activity)
                                    .setType("text/plain")
                                    .setSubject(activity.getString(R.string.share_app))
                                    .setText(activity.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + activity.getPackageName())
                                    .setChooserTitle(activity.getString(R.string.tell_a_friend))
                                    .startChooser();
                        }
                    });

            this.showDialogSafely(activity, builder.create());
        } catch (final WindowManager.BadTokenException badToken) {
            badToken.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the offline pages viewer only when the file is not available offline in the app and
     * there is no network, and either the remote offline feature is on or, with it off, the user
     * is not on the free version; every other case opens the online viewer.
     */
    public Class chooseViewerClass(final File file) {
        final boolean isNetworkAvailable = NetworkUtil.updateNetworkState(ViewerApplication.getInstance());
        final boolean isAvailableOfflineInApp = FileUtils.isFileAvailable(file);
        final Class<?> returnClass;
        final Class<?> showOnlineViewerClass = ShowEpsActivity.class;
        final Class<?> showOfflineViewerClass = ShowPagesOfflineActivity.class;
        // For example, an unavailable file, no network, feature off and a paid user gives the
        // offline viewer; the same case for a free user gives the online viewer.
        if (!isAvailableOfflineInApp && !isNetworkAvailable
                && (!this.remoteConfig.isFeatureUseOfflineActivityEnabled() && !this.prefs.isFreeVersion()
                || this.remoteConfig.isFeatureUseOfflineActivityEnabled())) {
            returnClass = showOfflineViewerClass;
        } else {
            returnClass = showOnlineViewerClass;
        }
        return returnClass;
    }

    /**
     * Positive and negative buttons both set never-show-again; remind-later only closes the
     * dialog, so the prompt can return.
     */
    public void showRateAppDialog(final Activity activity) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        final Resources resources = activity.getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(resources.getString(R.string.rate_app));
        builder.setMessage(resources.getString(R.string.rate_app_content));
        builder.setPositiveButton(resources.getString(R.string.rate_now), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                ViewerApplication.getInstance().getPrefs().setNeverShowAgain(true);
                FunctionUtils.this.openPlayStoreRating(activity);
            }
        });
        builder.setNegativeButton(resources.getString(R.string.no_thanks), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                ViewerApplication.getInstance().getPrefs().setNeverShowAgain(true);
                dialog.cancel();
            }
        });
        builder.setNeutralButton(resources.getString(R.string.remind_later), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        this.showDialogSafely(activity, builder.create());
    }

    /**
     * Get Current Activity
     *
     * @return the current activity, or null if none is tracked
     */
    public Activity getCurrentActivity() {
        // The handler holds a reference that may be null or cleared; either case gives null.
        Activity activity = null;
        if (ViewerLifeCycleHandler.getCurrentActivity() != null) {
            activity = (Activity) ViewerLifeCycleHandler.getCurrentActivity().get();
        }
        return activity;
    }

    /**
     * Falls back to an empty model when no ad details exist, so callers get a non-null result
     * whenever the details are missing.
     */
    public FacebookAdModel getFacebookAdModel() {
        final AdDetailsModel adDetailsModel = this.getAdDetails();
        final FacebookAdModel model;
        if (adDetailsModel != null) {
            model = adDetailsModel.getFacebookAdModel();
        } else {
            model = new FacebookAdModel();
            FabricUtil.recordMessage("getFacebookAdModel() : adDetailsModel is null");

        }
        return model;
    }

    public void showToastByCode(final int codeInt) {
        Toast.makeText(ViewerApplication.getInstance(), codeInt, Toast.LENGTH_LONG).show();
    }

    /**
     * Later keys override earlier ones: biUrl replaces the id from img, gpUrl replaces the pdf
     * uri, and numPages replaces pages; {"pages":3,"numPages":5} gives 5.
     */
    public FileParamJSONObject parseFileParams(final JSONObject jsonObject) {
        final FileParamJSONObject fileObject = new FileParamJSONObject();
        String id = null;
        String pdf;
        Uri url;
        try {
            // The id is the query parameter named id in the img URL.
            if (jsonObject.has("img")) {
                url = Uri.parse(jsonObject.getString("img"));
                if (url != null) {
                    id = url.getQueryParameter("id");
                    fileObject.setId(id);
                }
            }

            if (jsonObject.has("biUrl")) {
                final String biURL = jsonObject.getString("biUrl");
                // Only biUrl values beginning with img or gpaper are parsed for an id.
                if (biURL != null && (biURL.startsWith("img") || biURL.startsWith("gpaper"))) {
                    url = Uri.parse(biURL);
                    if (url != null) {
                        id = url.getQueryParameter("id");
                        fileObject.setId(id);
                    }
                }
            }

            if (jsonObject.has("pdf")) {
                pdf = jsonObject.getString("pdf");
                if (pdf != null && pdf.startsWith("http")) {
                    fileObject.setPdf(Uri.parse(pdf));
                }
            }

            // Only http or https values are kept, and the print parameter is removed from the
            // gpUrl form.
            if (jsonObject.has("gpUrl")) {
                pdf = jsonObject.getString("gpUrl");
                if (pdf != null && pdf.startsWith("http")) {
                    fileObject.setPdf(Uri.parse(pdf.replace("&print=true", "")));
                }
            }

            if (jsonObject.has("pages")) {
                fileObject.setPageCount(jsonObject.getInt("pages"));
            }

            if (jsonObject.has("numPages")) {
                fileObject.setPageCount(jsonObject.getInt("numPages"));
            }

            if (jsonObject.has("maxPageWidth")) {
                fileObject.setMaxPageWidth(jsonObject.getInt("maxPageWidth"));
            }
        } catch (final JSONException e) {
            // Fields set before the failing key stay on the object, and the exception is attached
            // so callers can tell the result is partial.
            e.printStackTrace();
            FabricUtil.logException(e);
            fileObject.setJsonException(e);
        }
        return fileObject;
    }

    /**
     * This method is used to convert JSON String into object of clazz type
     *
     * @param jsonString jsonString to be converted
     * @param clazz      class type of Object in which  conversion should be done
     * @return Object of type clazz passed
     */
    public Object fromJson(final String jsonString, final Class clazz) {
        // Builds a default Gson each call; a null string gives null.
        return new GsonBuilder().create().fromJson(jsonString, clazz);
    }

    public void showToastText(final String string) {
        Toast.makeText(ViewerApplication.getInstance(), string, Toast.LENGTH_LONG).show();
    }

    public PublishSubject getPublishSubject() {
        return this.publishSubject;
    }

    /**
     * Opens the system details page for this package in a new task that stays out of history and
     * recents; a null activity does nothing.
     */
    public void openAppSettings(final Activity activity) {
        if (activity == null) {
            return;
        }
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(i);
    }

    /**
     * Shown directly, without showDialogSafely, so it neither checks the activity state nor pauses
     * banner ads.
     */
    public void showStorageErrorDialog(final Activity activity) {
        final Resources localResources = activity.getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(localResources.getString(R.string.error));
        builder.setMessage(localResources
                .getString(R.string.unableToAccessStorage));

        builder.setPositiveButton(localResources.getString(R.string.ok),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    /**
     * Returns null when external storage is unavailable, and the list gathered by FileFilter
     * otherwise; the listener and recent flag are passed on to it.
     */
    public ArrayList findMatchingFiles(final FileFilter.SupportedFileFormat supportedFileFormat, final NewMatchingFileExtensionFoundListener listener, final boolean isRecentFilesCall) {
        LogUtil.logInfo(TAG, " getMatchingExtensionFileFromDevice start()");
        final boolean isExtStorageAvl = CheckExternalStorageStatusUtil.isExternalStorageAvailable();
        LogUtil.logInfo(TAG, "isExtStorageAvl:" + isExtStorageAvl);
        ArrayList matchFiles = null;
        if (isExtStorageAvl) {
            final FileFilter filterCallable = new FileFilter(supportedFileFormat, listener, isRecentFilesCall);
            matchFiles = filterCallable.getFiles();
        }
        return matchFiles;
    }

    /**
     * A stored empty string falls back to the default prefix, just like a missing key.
     */
    public String getPlayStoreUrl() {
        final String key = this.getPrefs().getStringPref("playstoreUrl", "https://play.google.com/store/apps/details?id=");
        final String playstoreConfig = !TextUtils.isEmpty(key) ? key : "https://play.google.com/store/apps/details?id=";
        return playstoreConfig;
    }

    public final Prefs getPrefs() {
        return this.prefs;
    }

    /**
     * Reads the joined string under "recent", splits it, and keeps entries that parse and point to
     * an existing file, sorted newest first; an empty cache gives an empty list, never null.
     */
    public List loadRecentFiles() {
        final List<Recent> recentList = new ArrayList<>();

        final String dataStr = CacheManager.getInstance().getRecentCache().getString("recent");
        LogUtil.logDebug(TAG, "Cached data fetched : " + dataStr);

        if (dataStr == null || dataStr.length() <= 0) {
            return recentList;
        }

        final List<String> rawData = UiUtil.splitWithSplitter(dataStr);
        Recent recent;

        // A malformed entry is logged and skipped, so one bad record does not drop the rest.
        for (final String str : rawData) {
            try {
                recent = (Recent) ViewerApplication.getInstance().getGson().fromJson(str, Recent.class);


                // Files deleted since they were saved are filtered out here, and the next
                // saveRecentFile writes the shorter list back.
                if (recent != null && recent.getFilePath() != null && new File(recent.getFilePath()).exists()) {
                    recentList.add(recent);
                }

            } catch (final Exception e) {
                FabricUtil.logException(e);
                e.printStackTrace();
            }
        }


        if (recentList.size() != 0) {
            // newest first, compared as timestamp strings
            Collections.sort(recentList, new Comparator<Recent>() {

                @Override
                public int compare(final Recent r1, final Recent r2) {
                    // r2 is compared against r1 to reverse the order, putting later timestamps
                    // first; values with the same digit count order as strings the same way as
                    // numbers.
                    final long firstTime = r2.getLastUsedTimestamp();
                    final long secondTime = r1.getLastUsedTimestamp();


                    return Long.toString(firstTime).compareTo(Long.toString(secondTime));
                }
            });
        }

        return recentList;
    }

    /**
     * The whole uri string is encoded so it sits as one component between the prefix and suffix
     * from prefs.
     */
    public String buildProxyUrl(final Uri file) {
        return this.prefs.getNgViewerUrlPrefix() + Uri.encode(file.toString()) + this.prefs.getNgViewerUrlSuffix();
    }

    /**
     * Creates the extractor on first use and then reuses it; extractXmpFromFile also assigns the
     * field through this method.
     */
    public XMPExtractor getXmpExtractor() {
        if (this.xmpExtractor == null) {
            this.xmpExtractor = new XMPExtractor();
        }
        return this.xmpExtractor;
    }

    /**
     * Accepts null and dialogs that are not showing, so it pairs with showProgressDialog's
     * possible null result.
     */
    public void dismissProgressDialog(final ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Checks the remote storage folder for a file with the same name and reports the outcome
     * through the listener; a null file reports failure at once.
     */
    public void checkFileInFirebase(final File file, final FirebaseFileCheckListener listener) {

        // This early failure path calls the listener without a null check, so a listener is
        // required when the file may be null.
        if (file == null) {
            listener.onFailure(new Exception("File object is null"));
            return;
        }

        final Uri file1 = Uri.fromFile(file);
        final String UPLOAD = this.remoteConfig.getFirebaseFileUploadFolderName();
        // The reference is built from the remote-configured folder name and the file uri's last
        // path segment.
        final StorageReference storageRef = FirebaseStorage.f().m().d(UPLOAD).d(file1.getLastPathSegment());

        // onComplete is called before the lookup is started, not when it finishes.
        if (listener != null) {
            listener.onComplete();
        }
        // Callbacks run later on the task's callback thread; success hands over the uri from the
        // lookup.
        storageRef.k().addOnSuccessListener(new OnSuccessListener<Uri>() {

            @Override
            public void onSuccess(final Uri uri) {

                LogUtil.logInfo("tag", uri.getAuthority());
                if (listener != null) {
                    listener.onSuccess(uri);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {
                LogUtil.logInfo("tag", "not present");
                // Failure is passed to the listener without a null check, unlike the success path.
                listener.onFailure(e);
            }
        });


    }

    /**
     * Contract for showInputDialog: hint and input type are read when the dialog is built, the
     * empty-input error when the positive button is pressed, and onInputEntered gets the text
     * before the dialog closes.
     */
    public interface IRequireInputListener {
        void onInputEntered(String text);

        int getInputType();

        String getHint();

        String getEmptyInputError();
    }
}
