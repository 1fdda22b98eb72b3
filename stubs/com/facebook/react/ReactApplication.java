// Stand-in for React Native's ReactApplication: the application that hands the host its React setup.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();

  default ReactHost getReactHost() {
    return null;
  }
}
