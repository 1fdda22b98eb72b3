// Stand-in for SafeDK's DexBridge (an ad-safety SDK): logs the application's start.
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
  public static void appClassOnCreateBefore(Context context) {
    Log.d("SafeDK", "appClassOnCreateBefore " + context);
  }
}
