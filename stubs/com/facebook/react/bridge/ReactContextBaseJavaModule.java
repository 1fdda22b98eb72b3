// Stand-in for React Native's ReactContextBaseJavaModule: a native module bound to its React context.
package com.facebook.react.bridge;

import android.app.Activity;
import android.util.Log;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext reactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactApplicationContext = reactContext;
  }

  public final ReactApplicationContext getReactApplicationContext() {
    return reactApplicationContext;
  }

  /** The context while an instance is active, else null with a logged warning. */
  protected final ReactApplicationContext getReactApplicationContextIfActiveOrWarn() {
    if (reactApplicationContext.hasActiveReactInstance()) {
      return reactApplicationContext;
    }
    // Logs with Log.w here; React Native reports this through ReactSoftExceptionLogger instead.
    Log.w("ReactNative", "No active React instance for module " + getName());
    return null;
  }

  protected final Activity getCurrentActivity() {
    return reactApplicationContext.getCurrentActivity();
  }
}
