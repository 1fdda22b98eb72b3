// Stand-in for React Native's MainReactPackage: the core package, here its networking and blob modules.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.blob.BlobModule;
import com.facebook.react.modules.network.NetworkingModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainReactPackage implements ReactPackage {
  @Override
  public List createNativeModules(ReactApplicationContext reactContext) {
    // Only two here; React Native's MainReactPackage has many more, plus view managers.
    return Arrays.asList(new NetworkingModule(reactContext), new BlobModule(reactContext));
  }

  @Override
  public List createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
