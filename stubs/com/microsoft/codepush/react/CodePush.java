// Stand-in for CodePush, an update service: none is reached here, so the bundle shipped in the assets is used.
package com.microsoft.codepush.react;

public class CodePush {
  public static String getJSBundleFile() {
    return "assets://index.android.bundle";
  }
}
