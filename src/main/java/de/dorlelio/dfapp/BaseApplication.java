/*
 * Base application class whose package-merge hook returns the given list unchanged and whose start
 * hook does nothing.
 */
package de.dorlelio.dfapp;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

import java.util.List;

public abstract class BaseApplication extends Application {
  protected static List mergePackages(ReactNativeHost rnhost,
                                      List packages) {
    return packages;
  }

  protected void onAppStarted() {}
}
