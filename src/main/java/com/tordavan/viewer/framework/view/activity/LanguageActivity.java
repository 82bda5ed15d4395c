/*
 * Language picker with four rows, each an item view that holds a label and a radio button. Each
 * row is tagged with its locale code, and radioButtonsByLang maps that code to the row's radio, so
 * one pass can check the chosen row and uncheck the rest. The saved locale preselects a row.
 * Tapping a row only changes selectedLanguage, and the button saves it. From the nav menu the
 * button reads Save and asks to restart; otherwise it marks the start-up prompt as shown and moves
 * on.
 */
package com.tordavan.viewer.framework.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.Constants;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.viewer.eps.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LanguageActivity extends BaseActivityNew {


    public static final String TAG = LanguageActivity.class.getSimpleName();

    public View englishView;
    public View koreanView;
    public View spanishView;
    public View frenchView;

    public RadioButton englishRadio;
    public RadioButton koreanRadio;
    public RadioButton spanishRadio;
    public RadioButton frenchRadio;

    /**
     * Keyed by the locale codes from the row tags and filled by setupLanguageItem, so it stays
     * empty until setupViews runs.
     */
    public Map<String , RadioButton> radioButtonsByLang = new HashMap<>();

    public Button getStartedButton;
    /**
     * Starts as the saved locale, so pressing the button without tapping a row keeps the current
     * language.
     */
    public String selectedLanguage;
    @Inject
    DialogUtils dialogUtils;
    /**
     * True when launched with IS_FROM_NAV_MENU; it picks between the restart flow and the
     * first-run flow.
     */
    public boolean fromNavMenu;



    @Override
    public int getLayoutId() {
        return R.layout.ack_language;
    }

    private void setupViews() {
        getStartedButton = findViewById(R.id.btnGetStarted);
        if(fromNavMenu){
            getStartedButton.setText(R.string.save);
        }
        getStartedButton.setOnClickListener(this::onGetStarted);

        englishView = findViewById(R.id.idViewLangEng);
        koreanView = findViewById(R.id.idViewLangKorean);
        spanishView = findViewById(R.id.idViewLangSpanish);
        frenchView = findViewById(R.id.idViewLangFrench);

        setupLanguageItem(englishView, R.string.english);
        setupLanguageItem(koreanView, R.string.korean);
        setupLanguageItem(spanishView, R.string.spanish);
        setupLanguageItem(frenchView, R.string.french);

        // Runs only after all four rows are registered; with an empty map nothing would be
        // checked.
        String checkedLanguage = mPrefs.getLocale();
        checkLanguageRadio(checkedLanguage);

    }

    /**
     * Tags the row with its locale code and keeps its radio in the matching per-language field; a
     * view with any other id is left untouched.
     */
    public final void assignRadio(RadioButton idRadio, View v) {
        int viewId = v.getId();
        if (viewId == R.id.idViewLangEng) {
             v.setTag(Constants.LangLocale.english.getLocaleCode());
            englishRadio = idRadio;
        } else if (viewId == R.id.idViewLangKorean) {
            v.setTag(Constants.LangLocale.korean.getLocaleCode());
            koreanRadio = idRadio;
        } else if (viewId == R.id.idViewLangSpanish) {
            v.setTag(Constants.LangLocale.spanish.getLocaleCode());
            spanishRadio = idRadio;
        } else if (viewId == R.id.idViewLangFrench) {
            v.setTag(Constants.LangLocale.french.getLocaleCode());
            frenchRadio = idRadio;
        }
    }

    public final void onGetStarted(View view) {
        mPrefs.setBooleanPref("isAppLanguageChanged", true);
        mPrefs.setLocale(selectedLanguage);
        com.tordavan.viewer.common.utils.ViewerUtils.applyLocale(this,mPrefs);
        // The event name ends with the upper-cased code, so a selectedLanguage of ab gives
        // LangAckGetStartLangAB.
        LogAnalyticsEvents.trackSanitized("LangAckGetStartLang" + selectedLanguage.toUpperCase());
        if(fromNavMenu ){
            dialogUtils.showOneButtonDialog(this,R.string.change_language,
                    R.string.app_restart_confirmation,
                    R.string.restart,
                    this::restartApp);
        }else {
            // First-run path: flag the prompt as shown, then let functionUtils continue with the
            // launch intent.
            mPrefs.setBooleanPref("isLangAckShownOnStart", true);
            functionUtils.openNextScreen(this, getIntent());
        }
    }

    public final void onLanguageSelected(View view) {
        checkLanguageRadio((String) view.getTag());
        selectedLanguage = (String) view.getTag();
        LogAnalyticsEvents.trackSanitized("LangAckRadioBtnLangSel" + selectedLanguage.toUpperCase());
        LogUtil.logInfo(TAG, "onclick");
    }

    public final void checkLanguageRadio(String tag) {
        for (Map.Entry<String, RadioButton> entry : radioButtonsByLang.entrySet()) {
            // Matching ignores case, and every other radio is cleared, so a tag that matches no
            // key leaves all four unchecked.
            if (entry.getKey().equalsIgnoreCase(tag)) {
                entry.getValue().setChecked(true);
            } else {
                entry.getValue().setChecked(false);
            }
        }
    }


    public void restartApp() {
        // Starts the splash screen in a fresh task that clears this one, then ends the process so
        // the app starts over with the newly saved locale.
        Intent mStartActivity = new Intent(LanguageActivity.this, ViewerSplashActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        Runtime.getRuntime().exit(0);
    }


    public final void setLanguageTag(View v) {
        int viewId = v.getId();
        if (viewId == R.id.idViewLangEng) {
            v.setTag(Constants.LangLocale.english.getLocaleCode());
        } else if (viewId == R.id.idViewLangKorean) {
            v.setTag(Constants.LangLocale.korean.getLocaleCode());
        } else if (viewId == R.id.idViewLangSpanish) {
            v.setTag(Constants.LangLocale.spanish.getLocaleCode());
        } else if (viewId == R.id.idViewLangFrench) {
            v.setTag(Constants.LangLocale.french.getLocaleCode());
        }
    }

    public final void setupLanguageItem(View view, int langText) {
        view.setOnClickListener(this::onLanguageSelected);
        // The tag has to be set here, because it is read a few lines below as the map key.
        setLanguageTag(view);
        TextView idTxtLang = view.findViewById(R.id.idTxtLang);
        idTxtLang.setText(langText);
        RadioButton idRadio = view.findViewById(R.id.idRadio);
        String viewTag = (String) view.getTag();
        assignRadio(idRadio, view);
        radioButtonsByLang.put(viewTag, idRadio);
    }

    @Override
    public void initViews(View v) {
        ViewerApplication.getAppComponent().injectLanguageActivity(this);
         fromNavMenu = getIntent().getBooleanExtra("IS_FROM_NAV_MENU",false);
        isShowIntAdOnThisActOpen = false;
        selectedLanguage = mPrefs.getLocale();
        setupViews();

    }


}
