// Stand-in for React Native's NetworkingModule: sends requests with OkHttp, bodies built by registered handlers.
package com.facebook.react.modules.network;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkingModule extends ReactContextBaseJavaModule {
  /** Builds a request body from the request's data. */
  public interface RequestBodyHandler {
    boolean supports(ReadableMap data);

    RequestBody toRequestBody(ReadableMap data, String contentType);
  }

  private final List<RequestBodyHandler> requestBodyHandlers = new ArrayList<>();
  private final OkHttpClient client = new OkHttpClient();

  public NetworkingModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "Networking";
  }

  public void addRequestBodyHandler(RequestBodyHandler handler) {
    requestBodyHandlers.add(handler);
  }

  /** Sends the request, its body from the first handler that supports the data, and returns the response. */
  public Response sendRequest(String method, String url, ReadableArray headers, ReadableMap data) throws IOException {
    Headers.Builder headersBuilder = new Headers.Builder();
    for (int i = 0; i < headers.size(); i++) {
      ReadableArray header = headers.getArray(i);
      headersBuilder.add(HeaderUtil.stripHeaderName(header.getString(0)), HeaderUtil.stripHeaderValue(header.getString(1)));
    }
    Headers requestHeaders = headersBuilder.build();
    // Only handlers build bodies here; React Native also handles string, base64, uri and formData
    // data itself.
    RequestBody body = null;
    for (RequestBodyHandler handler : requestBodyHandlers) {
      if (handler.supports(data)) {
        body = handler.toRequestBody(data, requestHeaders.get("content-type"));
        break;
      }
    }
    Request request = new Request.Builder().url(url).headers(requestHeaders).method(method, body).build();
    return client.newCall(request).execute();
  }
}
