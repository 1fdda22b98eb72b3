// Stand-in for SafeDK's Logger (an ad-safety SDK): logs the message.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
  public static void d(String message) {
    Log.d("SafeDK", message);
  }
}
