// Stand-in for React Native's HeaderUtil: drops the characters that OkHttp refuses in headers.
package com.facebook.react.modules.network;

public class HeaderUtil {
  public static String stripHeaderName(String name) {
    StringBuilder builder = new StringBuilder(name.length());
    for (char c : name.toCharArray()) {
      if (c > ' ' && c < 127) {
        builder.append(c);
      }
    }
    return builder.toString();
  }

  public static String stripHeaderValue(String value) {
    StringBuilder builder = new StringBuilder(value.length());
    for (char c : value.toCharArray()) {
      if (c == '\t' || (c >= ' ' && c < 127)) {
        builder.append(c);
      }
    }
    return builder.toString();
  }
}
