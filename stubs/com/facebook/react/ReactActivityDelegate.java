// Stand-in for React Native's ReactActivityDelegate: loads the main component into the activity.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  private ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  /** Makes the React context and sets a plain root view for the main component as the content. */
  public void onCreate(Bundle savedInstanceState) {
    getReactInstanceManager().getCurrentReactContext();
    // Sets an empty FrameLayout in this stub; React Native's delegate sets a ReactRootView and
    // starts the component.
    activity.setContentView(new FrameLayout(activity));
  }

  public void onResume() {
    getReactInstanceManager().onHostResume(activity);
  }

  public void onPause() {
    getReactInstanceManager().onHostPause();
  }
}
