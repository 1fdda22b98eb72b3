// Stand-in for React Native's ReactNativeHost: holds the app's React setup and makes its instance manager.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application application;
  private ReactInstanceManager reactInstanceManager;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  /** Creates the manager on first use from this host's packages, JS module, bundle and developer support. */
  public ReactInstanceManager getReactInstanceManager() {
    if (reactInstanceManager == null) {
      reactInstanceManager = new ReactInstanceManager(application, getPackages(), getJSMainModuleName(),
          getJSBundleFile(), getUseDeveloperSupport());
    }
    return reactInstanceManager;
  }

  protected String getJSMainModuleName() {
    return "index.android";
  }

  protected String getJSBundleFile() {
    return null;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List getPackages();
}
