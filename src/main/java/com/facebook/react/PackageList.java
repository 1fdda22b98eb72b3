/*
 * Gives React Native its package list: the constructor keeps nothing of the host, and each
 * getPackages call builds a new list holding a fresh MainReactPackage.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's autolinked packages: the core package MainReactPackage.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  /** Returns a new mutable list, so callers can add their own packages. */
  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage()));
  }
}
