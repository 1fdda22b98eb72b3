// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the new architecture is never loaded here.
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {
  public static boolean getFabricEnabled() {
    // Fixed false; React Native returns what load set.
    return false;
  }
}
