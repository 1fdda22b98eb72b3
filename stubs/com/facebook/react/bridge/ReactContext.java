// Stand-in for React Native's ReactContext: the app context that holds the native modules and the current activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public class ReactContext extends ContextWrapper {
  private List nativeModules;
  private Activity currentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  /** Registers the modules; from then on an instance is active. */
  public void setNativeModules(List nativeModules) {
    this.nativeModules = nativeModules;
  }

  public List getNativeModules() {
    return nativeModules;
  }

  public boolean hasActiveReactInstance() {
    // Here active means modules set; React Native checks that its CatalystInstance exists and is
    // not destroyed.
    return nativeModules != null;
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
    for (Object module : nativeModules) {
      if (moduleClass.isInstance(module)) {
        return moduleClass.cast(module);
      }
    }
    return null;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void setCurrentActivity(Activity currentActivity) {
    this.currentActivity = currentActivity;
  }
}
