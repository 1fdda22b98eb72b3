/*
 * React package that adds no view managers and five native modules, each built with the given
 * React context every time createNativeModules is called. initCodePush has an empty body, so the
 * call to it from MainApplication does nothing.
 */
package de.dorlelio.dfapp;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeModulesPackage implements ReactPackage {
  @Override
  public List createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List createNativeModules(ReactApplicationContext reactContext) {
    List modules = new ArrayList<>();

    modules.add(new DFAudioRecorderModule(reactContext));
    modules.add(new DFCryptoModule(reactContext));
    modules.add(new DFUtilsModule(reactContext));
    // This module provides the multipart body handler, which JavaScript registers later.
    modules.add(new FormDataUtilsModule(reactContext));
    modules.add(new SplashScreenModule(reactContext));

    return modules;
  }

  public static void initCodePush(final Context ctx, ReactInstanceManager reactInstanceManager) {
  }
}
