/*
 * Stateless Android UI helpers: show and hide the soft keyboard through the input method service,
 * convert between dp and pixels by display density, strip accents from text, and build a bordered
 * rounded-rectangle drawable sized with that dp conversion.
 */
package com.t2.tcbsx.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.t2.tcbsx.base.BaseActivity;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class Utils {

    /**
     * True only for a non-null activity that has not been destroyed.
     */
    public static boolean isActivityAvailable(BaseActivity activity) {
        if (activity == null) return false;

        return !activity.isDestroyed();
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null && view == null) return;
        // Any exception from the service lookup or the show call is swallowed, so on failure the
        // method silently does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignore) {
        }
    }

    public static void hideKeyboard(Activity context, View view) {
        if (context == null) return;
        // With no view given, the activity's focused view is used; if nothing has focus, the
        // resulting exception is caught and nothing is hidden.
        if (view == null) {
            view = context.getCurrentFocus();
        }
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    public static float px2Dp(final Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Example: at density 3.0, 3 dp becomes 9 px; px2Dp divides by the same density to go back.
     */
    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String vietNam2Latin(final String body) {
        // NFD splits each accented letter into a base letter plus combining marks, which the
        // pattern then deletes, so "ế" becomes "e".
        String temp = Normalizer.normalize(body, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("");
    }

    public static Drawable generateDrawable(Context context, int strokeColor, int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A color of 0 counts as not set, so no stroke is drawn; the width is 3 dp cut to whole
        // pixels, for example 7.875 becomes 7 at density 2.625.
        if (strokeColor != 0) {
            drawable.setStroke((int) dp2Px(context, 3f), strokeColor);
        }
        drawable.setAlpha(255);
        if (backgroundColor != 0) {
            drawable.setColor(backgroundColor);
        }
        drawable.setCornerRadius(dp2Px(context, 3.f));
        return drawable;
    }
}
