// Stand-in for React Native's JavaOnlyArray: a list-backed ReadableArray for callers that stand where JS does.
package com.facebook.react.bridge;

import java.util.Arrays;
import java.util.List;

public class JavaOnlyArray implements ReadableArray {
  private final List<Object> list;

  private JavaOnlyArray(List<Object> list) {
    this.list = list;
  }

  public static JavaOnlyArray of(Object... values) {
    // Fixed-size in this stub; React Native's JavaOnlyArray is writable with push methods.
    return new JavaOnlyArray(Arrays.asList(values));
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public ReadableArray getArray(int index) {
    return (ReadableArray) list.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) list.get(index);
  }

  @Override
  public String getString(int index) {
    return (String) list.get(index);
  }
}
