// Stand-in for React Native's JavaOnlyMap: a map-backed ReadableMap for callers that stand where JS does.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements ReadableMap {
  /**
   * Read-only here; React Native's JavaOnlyMap is also a WritableMap with put methods.
   */
  private final Map<String, Object> map = new HashMap<>();

  /** Takes keys and values in turn. */
  public static JavaOnlyMap of(Object... keysAndValues) {
    JavaOnlyMap result = new JavaOnlyMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      result.map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return result;
  }

  @Override
  public boolean hasKey(String name) {
    return map.containsKey(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return (ReadableArray) map.get(name);
  }

  @Override
  public String getString(String name) {
    return (String) map.get(name);
  }
}
