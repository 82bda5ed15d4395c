package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UiUtil {

    /**
     * Returns null for a null or empty list. For example, ["a","b"] becomes "a__splitter__b".
     */
    public static String joinWithSplitter(List<String> strings) {

        if(strings == null){
            return null;
        }

        if(strings.size() == 0){
            return null;
        }

        String str = "";

        for(int i=0 ; i<strings.size() ; i++){
            str += strings.get(i);
            if(i < strings.size()-1){
                str += "__splitter__";
            }
        }
        return str;
    }

    /**
     * The reverse of joinWithSplitter. An element that itself contains "__splitter__" comes back
     * as several parts, and String.split drops trailing empty strings.
     */
    public static List<String> splitWithSplitter(String string){

        if(TextUtils.isEmpty(string)){
            return null;
        }

        String[] split = string.split("__splitter__");
        List<String> list = new ArrayList<>();
        for(String str : split){
            list.add(str);
        }
        return list;
    }

    /**
     * @param file is complete path of file contains name and extension
     *             <p>
     *             Method returns MIME type of the input file
     */
    public static String getMimeType(String file) {

        String mimeType = null;
        // A name with no extension gives null here, and then no type.
        String extension = Utility.getFileExtension(file);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return mimeType;
    }

    /**
     * Call this to hide keyboard iff it is currently visible.
     *
     * @param anyViewOnScreen any view that is currently on screen
     */
    public static void hideKeyboard(View anyViewOnScreen) {
        hideKeyboardFromWindow(null, anyViewOnScreen);
    }

    /**
     * Call this to hide keyboard iff it is currently visible.
     *
     * @param dialog          window whose hidden soft input state is cleared, may be null
     * @param anyViewOnDialog anyViewOnDialog must be a view that is on the dialog currently open
     */
    public static void hideKeyboardFromWindow(Window dialog, View anyViewOnDialog) {

        if (dialog != null) {
            dialog.setSoftInputMode(
                    dialog.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        if (anyViewOnDialog == null) {
            return;
        }

        Context context = anyViewOnDialog.getContext();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Stops early when no view is served by the input method, so there is no keyboard to hide.
        if (!imm.isActive()) {
            return;
        }

        // A true result means the keyboard was hidden. Otherwise the activity window's
        // hidden-state flag is cleared as well.
        if (imm.hideSoftInputFromWindow(anyViewOnDialog.getWindowToken(), 0)) {
            return;
        }

        if (!imm.isActive()) {
            return;
        }

        Activity activity = getActivity(anyViewOnDialog.getContext());
        if (activity == null) {
            return;
        }
        Window window1 = activity.getWindow();
        window1.setSoftInputMode(
                window1.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null if none is found.
     */
    public static Activity getActivity(Context viewContext) {

        if (viewContext == null) {
            return null;
        } else if (viewContext instanceof Activity) {
            return (Activity) viewContext;
        } else if (viewContext instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) viewContext).getBaseContext());
        }
        return null;
    }

    /**
     * @param dialog    null may be used if unknown.
     * @param editTextField
     * Call this to <b>request focus</b> and to <b>show keyboard</b> for the <b>given <code>editTextField</code></b>
     */
    public static void focusAndShowKeyboardFromWindow(Window dialog, EditText editTextField) {

        if (dialog != null) {
            dialog.setSoftInputMode(
                    dialog.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // Clearing focus first makes requestFocus take effect again even when the field already
        // has focus.
        editTextField.clearFocus();
        editTextField.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) editTextField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextField, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusAndShowKeyboard(EditText editTextField) {
        focusAndShowKeyboardFromWindow(null, editTextField);
    }
}
