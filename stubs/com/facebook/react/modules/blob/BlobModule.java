// Stand-in for React Native's BlobModule: keeps blobs in memory under generated ids.
package com.facebook.react.modules.blob;

import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BlobModule extends ReactContextBaseJavaModule {
  private final Map<String, byte[]> blobs = new HashMap<>();

  public BlobModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "BlobModule";
  }

  /** Stores the bytes and returns their new id. */
  public String store(byte[] data) {
    String blobId = UUID.randomUUID().toString();
    blobs.put(blobId, data);
    return blobId;
  }

  /** The bytes stored under the uri's last path segment, null when unknown. */
  public byte[] resolve(Uri uri) {
    // Ignores offset and size query parameters, which React Native's BlobModule uses to slice the
    // blob.
    return blobs.get(uri.getLastPathSegment());
  }
}
