// Stand-in for SoLoader, React Native's native library loader: the JVM has no native libraries of the app to load.
package com.facebook.soloader;

import android.content.Context;

/**
 * Empty body, so no native library loading is prepared.
 */
public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {}
}
