/*
 * Host activity for the React component named popcorn. It shows the splash dialog before the React
 * view is built, keeps the font scale at 1.0 and marks the window secure while paused.
 */
package de.dorlelio.dfapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class MainActivity extends ReactActivity {

  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
                               final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected String getMainComponentName() {
    return "popcorn";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(this, getMainComponentName(),
        DefaultNewArchitectureEntryPoint.getFabricEnabled());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The full-screen splash dialog is requested before the app theme is set and the superclass
    // builds the view.
    SplashDialogHelper.showDialog(this, true);
    setTheme(ThemeIds.appTheme);
    // Passing null means the superclass restores no saved instance state.
    super.onCreate(null);
  }

  @Override
  protected void attachBaseContext(Context base) {

    // Keeps the font scale fixed regardless of the system font size setting.
    Configuration configuration = new Configuration();
    configuration.fontScale = 1.0f;
    applyOverrideConfiguration(configuration);

    super.attachBaseContext(base);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while paused;
    // onResume clears it.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // Each touch goes to DetectTouchUtils first and is then dispatched normally, and its result is
    // returned unchanged.
    DetectTouchUtils.activityOnTouch("com.facebook.react", motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }
}
