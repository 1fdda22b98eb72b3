/*
 * Application class that owns the React Native host. It takes the JS bundle path from CodePush and
 * runs Hermes with the old architecture and no developer support. It adds this app's native
 * modules after the autolinked packages. onCreate runs the superclass onCreate, initialises
 * SoLoader, calls the CodePush init hook and then onAppStarted, in that order.
 */
package de.dorlelio.dfapp;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.microsoft.codepush.react.CodePush;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

public class MainApplication extends BaseApplication implements ReactApplication,
    g.e_2 {
  private final ReactNativeHost reactNativeHost
      = new DefaultReactNativeHost(this) {
    @Override
    protected String getJSMainModuleName() {
      return "index";
    }

    @Override
    protected String getJSBundleFile() {
      return CodePush.getJSBundleFile();
    }

    @Override
    protected List getPackages() {
      // mergePackages returns the autolinked list unchanged, so NativeModulesPackage is appended
      // last.
      List packages = mergePackages(this, new PackageList(this).getPackages());
      packages.add(new NativeModulesPackage());
      return packages;
    }

    @Override
    protected boolean isNewArchEnabled() {
      return false;
    }

    @Override
    protected Boolean isHermesEnabled() {
      return true;
    }

    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }
  };

  public static void safedk_MainApplication_onCreate_4e5d4c1b239c26c6e2b345b79ab745a9(MainApplication application) {
    application.super$onCreate();
    // SoLoader must be initialised before React Native loads its native libraries.
    SoLoader.init(application, /* native exopackage */ false);
    NativeModulesPackage.initCodePush(application, application.getReactNativeHost().getReactInstanceManager());
    application.onAppStarted();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed right after the base context is attached, so classes in secondary dex files can
    // load before onCreate.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    Logger.d("SafeDK|SafeDK: App> Lde/dorlelio/dfapp/MainApplication;->onCreate()V");
    DexBridge.appClassOnCreateBefore(this);
    safedk_MainApplication_onCreate_4e5d4c1b239c26c6e2b345b79ab745a9(this);
  }

  private void super$onCreate() {
    super.onCreate();
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public ReactHost getReactHost() {
    ReactApplication.super.getReactHost();
    return null;
  }

  @Override
  public String c() {
    return "de.dorlelio.popcorn.provider";
  }
}
