// Stand-in for React Native's ReactHost, the new architecture's host, which this app does not use.
package com.facebook.react;

public interface ReactHost {}
