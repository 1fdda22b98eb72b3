/*
 * Keeps one process-wide splash dialog in static state and shows or hides it on an activity's UI
 * thread. Showing keeps a weak reference to the activity, so hide can be called without one. Each
 * show replaces the stored dialog with a new one, and hiding dismisses it and clears the
 * reference. All dialog work is posted through runOnUiThread, so callers may be on any thread.
 */
package de.dorlelio.dfapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public abstract class SplashDialogHelper {

    /**
     * Held weakly so a finished activity can be collected; hide(null) falls back to it and returns
     * if it has been cleared.
     */
    private static WeakReference activityRef;
    private static Dialog splashDialog;

    static Dialog getSplashDialog() {
        return splashDialog;
    }

    static void setSplashDialog(Dialog splashDialog) {
        SplashDialogHelper.splashDialog = splashDialog;
    }

    public static void hide(Activity activity) {
        if (activity == null) {
            if (activityRef == null) return;
            activity = (Activity) activityRef.get();
        }
        if (activity == null) return;
        final Activity current = activity;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only a showing dialog is dismissed and cleared, so one that is not showing keeps
                // its reference. Dismiss is skipped on a finishing or destroyed activity, but the
                // reference is still dropped.
                if (getSplashDialog() != null && getSplashDialog().isShowing()) {
                    if (!current.isFinishing() && !current.isDestroyed()) {
                        getSplashDialog().dismiss();
                    }
                    setSplashDialog(null);
                }

            }
        });
    }

    public static void show(Activity activity) {
        showDialog(activity, false);
    }

    public static void showDialogWithTheme(Activity activity,
                                           int themeId) {
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference(activity);
        activity.runOnUiThread(new Runnable() {

            public void run() {
                // Each show builds a new non-cancelable dialog, replacing the stored reference. One
                // still showing is dismissed first, unless the activity it was built on is destroyed.
                if (!activity.isFinishing()) {
                    Dialog previous = getSplashDialog();
                    if (previous != null && previous.isShowing()
                            && !((Activity) ((ContextWrapper) previous.getContext()).getBaseContext()).isDestroyed()) {
                        previous.dismiss();
                    }
                    splashDialog = new Dialog(activity, themeId);
                    getSplashDialog().setContentView(LayoutIds.splashLayout);
                    getSplashDialog().setCancelable(false);
                    if (!getSplashDialog().isShowing()) {
                        getSplashDialog().show();
                    }
                }
            }
        });
    }

    /**
     * Shows the splash dialog, using the full-screen theme when requested.
     */

    public static void showDialog(Activity activity, boolean fullScreen) {
        int theme = ThemeIds.splashTheme;
        if (fullScreen) {
            theme = ThemeIds.splashThemeFullScreen;
        }
        showDialogWithTheme(activity, theme);
    }
}
