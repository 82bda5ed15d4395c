/*
 * Decides from stored preferences whether the reward feature lets the user do a file conversion
 * today, and formats reward days and special dates for display. Everything reads the injected
 * Prefs: a feature flag gates the reward-day, allowance and display checks, a comma-separated
 * weekday code list and a comma-separated dd/MM/yyyy date list define when rewards apply, and a
 * counter plus a timestamp track use against a limit. isRewardAllowed combines isRewardDay with
 * the counter, increaseRewardFileConCount bumps it on a reward day, and resetRewardFileCount
 * clears it. Date work uses java.time on API 26 and later and Calendar with SimpleDateFormat below
 * it.
 */
package com.tordavan.viewer.common.myrewards;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RewardUtil {


    public static final String TAG = "RewardUtil";

    /**
     * The value "na" stored for reward days or special dates is treated like an empty value,
     * meaning nothing is configured.
     */
    final String NA = "na";
    final String EMPTY_STRING = "";
    String debugDaysOfferValid = "0,1,2,3,5";
    String debugDebugSpecialDates = "01/02/2023,02/02/2023,24/09/2024,25/12/2024";

    /**
     * Filled by RewardUtil_MembersInjector through the constructor's inject call, so it is null
     * until that call runs.
     */
    @Inject
    Prefs prefs;

    @Inject
    Resources resources;

    @Inject
    FunctionUtils functionUtils;

    public RewardUtil() {

        // Populates prefs, resources and functionUtils; every method that reads preferences or
        // resources depends on this having run first.
        ViewerApplication.getAppComponent().injectRewardUtil(this);
    }

    /**
     * Keeps only the entries not before today and joins them back with commas in their original
     * order; for example, a past date followed by a future date returns just the future one, and
     * an all-past list returns "". On API 26 and later an entry that fails to parse is reported
     * and dropped.
     */
    private String getFilteredSpecialDates(String specialDatesStr) {

        LocalDate currentLocalDate = null;
        Calendar currentDate = null;
        boolean canSdkSupportJavaTime = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (canSdkSupportJavaTime) {
            currentLocalDate = LocalDate.now();
            currentLocalDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } else {
            currentDate = Calendar.getInstance();
        }

        List<String> validStrDateList = new ArrayList<>();
        // Splits on commas without trimming, so each entry must be exactly dd/MM/yyyy with no
        // surrounding spaces to parse.
        String[] datesArr = specialDatesStr.split(",");
        if (datesArr != null && datesArr.length != 0) {
            DateTimeFormatter dateTimeFormatter = null;
            DateFormat dateFormat = null;
            if (canSdkSupportJavaTime) {
                dateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            }

            if (datesArr.length > 0) {
                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            }
            for (String currentStrDate : datesArr) {
                boolean isBeforeDate = false;
                if (!canSdkSupportJavaTime) {
                    Calendar dateToTest = Calendar.getInstance();
                    try {
                        dateToTest.setTime(dateFormat.parse(currentStrDate));
                        if (dateToTest.compareTo(currentDate) < 0) {
                            isBeforeDate = true;
                        }
                    } catch (ParseException parseException) {

                        FunctionUtils.reportException(parseException);
                        FabricUtil.logException(parseException);
                    }
                } else {
                    try {
                        LocalDate dateToTest = LocalDate.parse(currentStrDate, dateTimeFormatter);

                        // isBefore is strict, so today's own date counts as not before and is
                        // kept.
                        isBeforeDate = dateToTest.isBefore(currentLocalDate);
                    } catch (Exception exception) {
                        FunctionUtils.reportException(exception);
                        FabricUtil.logException(exception);
                        isBeforeDate = true;
                    }
                }

                if (!isBeforeDate) {
                    validStrDateList.add(currentStrDate);
                }
            }
        }


        // Each kept date is followed by a comma, so the last comma is cut off to give "A,B" rather
        // than "A,B,".
        StringBuilder dateAsStringBuilder = new StringBuilder();
        if (!validStrDateList.isEmpty()) {
            for (String currentStrValidDate : validStrDateList) {
                dateAsStringBuilder.append(currentStrValidDate).append(",");
            }
            try {
                int indexOfComma = dateAsStringBuilder.lastIndexOf(",");
                dateAsStringBuilder = new StringBuilder(dateAsStringBuilder.substring(0, indexOfComma));

            } catch (Exception exception) {
                FunctionUtils.reportException(exception);
                FabricUtil.logException(exception);
            }
        }

        return String.valueOf(dateAsStringBuilder);
    }

    /**
     * Returns "" when the feature is off and the announcedSoon string when no days are stored or
     * the value is "na". Otherwise each day code indexes the weekDays array, so stored "1, 3"
     * becomes weekDays[1] + ", " + weekDays[3]; codes that fail to parse are reported and skipped.
     */
    public String getRewardDaysAsString(BaseActivityNew baseActivityNew) {

        if (!isRewardFunE()) {
            return EMPTY_STRING;
        }

        StringBuilder daysValidStringBuilder = new StringBuilder();
        String daysSavedInStorage = prefs.getStringPref("rewardDays", EMPTY_STRING);
        if (TextUtils.isEmpty(daysSavedInStorage) || daysSavedInStorage.equals(NA)) {
            return resources.getString(R.string.announcedSoon);
        }

        List<Integer> rewardDaysList = new ArrayList<>();
        String[] daysValidArr = daysSavedInStorage.split(",");
        if (daysValidArr != null && daysValidArr.length > 0) {

            for (String currentDayCode : daysValidArr) {
                try {
                    // Trimming lets codes be stored with spaces after the commas.
                    int dayCodeInt = Integer.parseInt(currentDayCode.trim());
                    rewardDaysList.add(dayCodeInt);
                } catch (Exception e) {
                    FunctionUtils.reportException(e);
                    FabricUtil.logException(e);
                }
            }
        }

        String[] daysWeekName = baseActivityNew.getResources().getStringArray(R.array.weekDays);
        for (Integer currentRewardDaysNumber : rewardDaysList) {
            // Codes index weekDays directly, so each stored code must fall within that array's
            // bounds.
            daysValidStringBuilder.append(daysWeekName[currentRewardDaysNumber]).append(", ");
        }

        String finalStringDate = daysValidStringBuilder.toString();

        try {
            // Strips the trailing ", ". When nothing was appended, lastIndexOf returns -1,
            // substring throws, the catch reports it, and "" is returned.
            finalStringDate = finalStringDate.substring(0, finalStringDate.lastIndexOf(","));
        } catch (Exception e) {
            FunctionUtils.reportException(e);
            FabricUtil.logException(e);
        }
        return finalStringDate;
    }

    /**
     * Returns 1 when no limit is stored, the same key and default that isRewardAllowed uses.
     */
    public int getRewardFileLimit() {

        return prefs.getIntPref("rewardFileConLimit", 1);
    }

    /**
     * An empty stored value is returned as is; otherwise past dates are removed first, so callers
     * only ever see today and later.
     */
    public String getSpecialDates() {
        String specialDatesStr = prefs.getStringPref("rewardSplDates", EMPTY_STRING);
        if (TextUtils.isEmpty(specialDatesStr)) {
            return specialDatesStr;
        }

        return getFilteredSpecialDates(specialDatesStr);
    }

    /**
     * Counts only on a reward day, and records the time of use, which resetRewardFileCount later
     * compares against the current time.
     */
    public void increaseRewardFileConCount() {
        if (!isRewardDay()) {
            return;
        }


        int countFileCon = prefs.getIntPref("rewardFileConCount", 0);

        LogAnalyticsEvents.logRewards("FileConCdrToPdfUsingReward");

        countFileCon++;

        prefs.setIntPref("rewardFileConCount", countFileCon);

        prefs.setLongPref("timestampRewardUsed", System.currentTimeMillis());
    }

    /**
     * With the default limit of 1 and count of 0 this returns true; after one
     * increaseRewardFileConCount the count is 1 and it returns false until resetRewardFileCount
     * zeroes the count.
     */
    public boolean isRewardAllowed() {
        if (!isRewardFunE()) {
            return false;
        }

        if (isRewardDay()) {
            int fileLimit = prefs.getIntPref("rewardFileConLimit", 1);
            int fileConCount = prefs.getIntPref("rewardFileConCount", 0);

            return fileConCount < fileLimit;
        }

        LogUtil.logInfo(TAG, "isRewardDay: false");
        return false;
    }

    /**
     * True when today's weekday number is in the stored rewardDays list or today is a listed
     * special date. It returns false when the feature is off or rewardDays is empty or "na", even
     * if today is a special date, because that check comes before isSpecialDay is consulted.
     */
    public boolean isRewardDay() {
        if (!isRewardFunE()) {
            return false;
        }

        int currentDayNumber;

        boolean canSdkSupportJavaTime = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        // The weekday number comes from java.time on API 26 and later and from Calendar below it;
        // the stored codes are compared against it as plain integers.
        if (canSdkSupportJavaTime) {
            LocalDate currentLocalDate = LocalDate.now();

            currentDayNumber = currentLocalDate.getDayOfWeek().getValue();
            LogUtil.logInfo(TAG, "isRewardDay: " + currentDayNumber);
        } else {

            currentDayNumber = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        }

        boolean isCurrentDayMatchesReward = false;
        String daysSavedInStorage = prefs.getStringPref("rewardDays", EMPTY_STRING);


        if (TextUtils.isEmpty(daysSavedInStorage) || daysSavedInStorage.equals(NA)) {
            return false;
        }

        List<Integer> rewardDaysList = new ArrayList<>();
        String[] daysValidArr = daysSavedInStorage.split(",");
        if (daysValidArr != null && daysValidArr.length > 0) {

            for (String currentDayCode : daysValidArr) {
                try {
                    int dayCodeInt = Integer.parseInt(currentDayCode.trim());
                    rewardDaysList.add(dayCodeInt);
                } catch (Exception e) {

                    FunctionUtils.reportException(e);
                    FabricUtil.logException(e);
                }
            }
        }

        // The int is autoboxed, and List.contains matches Integer values by equals, so this is a
        // numeric comparison.
        if (rewardDaysList.contains(currentDayNumber)) {
            isCurrentDayMatchesReward = true;
            LogUtil.logInfo(TAG, "isRewardDay: " + true);
        } else {
            LogUtil.logInfo(TAG, "isRewardDay: " + false);
        }

        boolean isSpecialDay = isSpecialDay();
        if (!isSpecialDay) {
            LogUtil.logInfo(TAG, "not a special day");
        }
        // A special day counts as a reward day regardless of the weekday list
        return isCurrentDayMatchesReward || isSpecialDay;
    }

    /**
     * Master switch for the reward checks, read from "rewardFuncE" and off when unset.
     */
    public boolean isRewardFunE() {
        return prefs.getBooleanPref("rewardFuncE", false);
    }

    /**
     * True only if today's date, formatted dd/MM/yyyy, equals one of the filtered special-date
     * entries character for character, so the stored entries must use the same zero-padded format.
     */
    public boolean isSpecialDay() {
        if (!isRewardFunE()) {
            return false;
        }

        String validSpecialDatesStr = getSpecialDates();

        if (!TextUtils.isEmpty(validSpecialDatesStr) && !validSpecialDatesStr.equals(NA)) {

            String currentSystemDate = EMPTY_STRING;

            boolean canSdkSupportJavaTime = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            if (canSdkSupportJavaTime) {
                LocalDate currentLocalDate = LocalDate.now();

                // Uses the same pattern as the stored list so that plain string equality can match
                // it.
                currentSystemDate = currentLocalDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            } else {

                Calendar currentDate = Calendar.getInstance();
                currentSystemDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(currentDate.getTime());
            }

            String[] datesArr = validSpecialDatesStr.split(",");
            LogUtil.logInfo(TAG, "Date: " + currentSystemDate);

            boolean doesCurrentDayContainAsSplDay = false;

            List<String> datesList = new ArrayList<>();

            Collections.addAll(datesList, datesArr);


            if (datesList.contains(currentSystemDate)) {
                doesCurrentDayContainAsSplDay = true;
            }

            return doesCurrentDayContainAsSplDay;
        }

        return false;
    }

    /**
     * Unlike isSpecialDay, this ignores the feature flag; it is true whenever any today-or-later
     * special date remains after filtering.
     */
    public boolean isSpecialDayApplicable() {

        String validSpecialDatesStr = getSpecialDates();
        if (TextUtils.isEmpty(validSpecialDatesStr) || validSpecialDatesStr.equals(NA)) {
            return false;
        }

        return true;
    }

    /**
     * Does nothing unless "isDiaCountResetE" is set; otherwise passes DialogUtils.resetDialogCount
     * the preference keys and the name used for the reward info dialog.
     */
    public void resetRewardDiaCountAfterFixedDays() {
        if (!prefs.getBooleanPref("isDiaCountResetE", false)) {
            return;
        }

        DialogUtils.resetDialogCount(prefs, "diaShownEpochRewardInfoMain",
                "diaRewardInfoResetDays", "RewardInfoMain",
                "dialogCountRewardInfoMain");
    }

    /**
     * Clears the counter and the stored use time when the stored time is earlier than now; the
     * default of 0 also counts as earlier, so an unset timestamp also leads to a reset.
     */
    public void resetRewardFileCount() {

        long timestampStoredInStorage = prefs.getLongPref("timestampRewardUsed", 0);

        Date credentialDate = new Date(timestampStoredInStorage);
        Date currentDate = new Date(System.currentTimeMillis());

        if (credentialDate.before(currentDate)) {
            System.currentTimeMillis();
            LogAnalyticsEvents.logRewards("RewardReset");

            prefs.setIntPref("rewardFileConCount", 0);
            prefs.setLongPref("timestampRewardUsed", 0);
        } else {
            LogUtil.logInfo(TAG, "not before");
        }
    }
}
