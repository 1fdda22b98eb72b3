/*
 * Checks MainActivity and MainApplication under Robolectric: how the React host is set up, the
 * splash dialog and configuration at launch, the secure-window flag across pause and resume, and
 * that touches pass through while being logged. Each test builds its own activity with
 * buildActivity(...).setup(), which runs create, start and resume, and reads the host from the one
 * Application Robolectric makes.
 */
package de.dorlelio.dfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.shell.MainReactPackage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void appStartConfiguresTheReactHost() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();
    // "index" differs from ReactNativeHost's default "index.android", so MainApplication's host
    // must override the JS module name.
    assertEquals("index", manager.getJSMainModuleName());
    assertEquals("assets://index.android.bundle", manager.getJSBundleFile());
    assertFalse(manager.getUseDeveloperSupport());
    // Order matters: the PackageList's MainReactPackage comes first, then NativeModulesPackage
    // with the app's own modules.
    List packages = manager.getPackages();
    assertEquals(2, packages.size());
    assertTrue(packages.get(0) instanceof MainReactPackage);
    assertTrue(packages.get(1) instanceof NativeModulesPackage);
    assertEquals("de.dorlelio.popcorn.provider", app.c());
  }

  @Test
  public void mainScreenShowsTheSplashAndKeepsTheFontScale() {
    // The device font scale is raised to 1.3 before launch; the activity must still end with a
    // fontScale of exactly 1.0, as the zero delta below demands.
    RuntimeEnvironment.setFontScale(1.3f);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    // The launch splash must not be cancelable, so back or an outside touch cannot dismiss it.
    assertFalse(shadowOf(splash).isCancelable());
    // The launch splash uses the full-screen style and FLAG_FULLSCREEN, while NativeModulesTest
    // expects SplashScreenModule's later dialog to use plain SplashTheme.
    assertEquals(R.style.SplashTheme_FullScreen, ((ContextThemeWrapper) splash.getContext()).getThemeResId());
    assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(1.0f, activity.getResources().getConfiguration().fontScale, 0f);
    assertEquals("popcorn", activity.getReactActivityDelegate().getMainComponentName());
  }

  @Test
  public void windowIsSecureOnlyWhilePaused() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // After pause the window must carry FLAG_SECURE, and after resume it must be cleared again, so
    // both callbacks have to touch the flag.
    controller.pause();
    assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    controller.resume();
    assertEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
  }

  @Test
  public void touchesAreReportedAndDispatchedUnchanged() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // An ACTION_DOWN at (5, 5) with down and event times 0; the same event object is dispatched
    // twice.
    MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
    // With no listener on the decor view nothing consumes the event, so dispatch returns false.
    assertFalse(activity.dispatchTouchEvent(event));
    activity.getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> true);
    // Once the listener returns true, dispatch returns true, showing the activity hands the event
    // on unchanged.
    assertTrue(activity.dispatchTouchEvent(event));
    // Each of the two dispatches must log exactly one line under this tag starting with
    // "activityOnTouch com.facebook.react", so the count is 2; the rest of the text is not
    // checked.
    assertEquals(2, ShadowLog.getLogsForTag("SafeDK").stream()
        .filter(log -> log.msg.startsWith("activityOnTouch com.facebook.react")).count());
  }
}
