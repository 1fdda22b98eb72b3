// Stand-in for React Native's ReactInstanceManager: builds the React context and its native modules (no JS engine).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
  private final Context context;
  private final List packages;
  private final String jsMainModuleName;
  private final String jsBundleFile;
  private final boolean useDeveloperSupport;
  private ReactApplicationContext currentReactContext;

  ReactInstanceManager(Context context, List packages, String jsMainModuleName, String jsBundleFile,
                       boolean useDeveloperSupport) {
    this.context = context;
    this.packages = packages;
    this.jsMainModuleName = jsMainModuleName;
    this.jsBundleFile = jsBundleFile;
    this.useDeveloperSupport = useDeveloperSupport;
  }

  public List getPackages() {
    return packages;
  }

  public String getJSMainModuleName() {
    return jsMainModuleName;
  }

  public String getJSBundleFile() {
    return jsBundleFile;
  }

  public boolean getUseDeveloperSupport() {
    return useDeveloperSupport;
  }

  /** Makes the context on first use and registers every module of every package on it. */
  public ReactContext getCurrentReactContext() {
    // In this stub the context is built on first call; in React Native this getter returns null
    // until createReactContextInBackground has finished.
    if (currentReactContext == null) {
      currentReactContext = new ReactApplicationContext(context);
      List modules = new ArrayList();
      for (Object reactPackage : packages) {
        modules.addAll(((ReactPackage) reactPackage).createNativeModules(currentReactContext));
      }
      currentReactContext.setNativeModules(modules);
    }
    return currentReactContext;
  }

  public void onHostResume(Activity activity) {
    getCurrentReactContext().setCurrentActivity(activity);
  }

  public void onHostPause() {
    getCurrentReactContext().setCurrentActivity(null);
  }
}
