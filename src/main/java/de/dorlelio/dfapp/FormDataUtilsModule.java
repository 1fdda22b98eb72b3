/*
 * Native module that lets the networking layer send multipart bodies built from JavaScript
 * FormData descriptions. After addNetworkingHandler registers the handler with NetworkingModule, a
 * request body map with a formData key is turned into a multipart body. For each part, the header
 * pairs are checked and the content-type header moves onto the part body. The part's data comes
 * either from a string or from a URI. URIs are read in one of three ways: data URIs are decoded as
 * an image and re-encoded to PNG, blob URIs are read through BlobModule, and anything else is
 * opened through the ContentResolver.
 */
package de.dorlelio.dfapp;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.blob.BlobModule;
import com.facebook.react.modules.network.HeaderUtil;
import com.facebook.react.modules.network.NetworkingModule;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FormDataUtilsModule extends ReactContextBaseJavaModule {

    private static final String TAG = "FormDataUtilsModule";
    /**
     * Set in the constructor from the blob provider authority resource. It stays null when the
     * context is null, and then getFileInputStream skips the blob branch.
     */
    private String blobUriPrefix = null;

    private static final String CONTENT_ENCODING_HEADER_NAME = "content-encoding";
    private static final String CONTENT_TYPE_HEADER_NAME = "content-type";
    private static final String USER_AGENT_HEADER_NAME = "user-agent";

    /**
     * Keys read from a FormData part map. A part carries either string data or a uri, checked in
     * that order, so a part with both is sent as a string.
     */
    private static final String REQUEST_BODY_KEY_STRING = "string";
    private static final String REQUEST_BODY_KEY_URI = "uri";

    /**
     * The only key supports() checks; whether it is present alone decides if this handler claims
     * the body.
     */
    private static final String REQUEST_BODY_KEY_FORMDATA = "formData";

    @Override
    public String getName() {
        return "FormDataUtils";
    }

    public FormDataUtilsModule(final ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        if (reactApplicationContext != null) {

            Resources res = reactApplicationContext.getResources();
            final String packageName = reactApplicationContext.getPackageName();
            final String contentProviderAuthority = res.getString(res.getIdentifier("blob_provider_authority", "string", packageName));
            this.blobUriPrefix = "content://" + contentProviderAuthority + "/";
        }
    }

    private final NetworkingModule.RequestBodyHandler mNetworkingRequestBodyHandler =
            new NetworkingModule.RequestBodyHandler() {
                @Override
                public boolean supports(ReadableMap data) {
                    return data.hasKey(REQUEST_BODY_KEY_FORMDATA);
                }

                @Override
                public RequestBody toRequestBody(ReadableMap data, String contentType) {
                    // With no content type given, multipart/form-data is used;
                    // MultipartBody.Builder.setType throws if the type is not multipart.
                    if (contentType == null) {
                        contentType = "multipart/form-data";
                    }
                    ReadableArray formData = data.getArray(REQUEST_BODY_KEY_FORMDATA);
                    MultipartBody.Builder multipartBuilder = constructMultipartBody(formData, contentType);
                    if (multipartBuilder == null) {
                        return null;
                    }
                    return multipartBuilder.build();
                }
            };

    /**
     * Must be called from JavaScript before form requests are sent, because until it runs the
     * handler is not registered. It does nothing when the React context is not active.
     */
    @ReactMethod
    public void addNetworkingHandler() {
        ReactContext reactContext = getReactApplicationContextIfActiveOrWarn();
        if (reactContext != null) {
            reactContext.getNativeModule(NetworkingModule.class).addRequestBodyHandler(this.mNetworkingRequestBodyHandler);
        }
    }

    @Nullable
    private MultipartBody.Builder constructMultipartBody(ReadableArray body, String contentType) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MediaType.parse(contentType));
        getReactApplicationContextIfActiveOrWarn();

        int size = body.size();
        for (int i = 0; i < size; i++) {
            ReadableMap bodyPart = body.getMap(i);

            ReadableArray headersArray = bodyPart.getArray("headers");
            // Every part must have headers; a missing array or any invalid pair gives null here.
            Headers headers = extractHeaders(headersArray, null);
            if (headers == null) {
                throw new RuntimeException("Missing or invalid header format for FormData part.");
            }

            MediaType partContentType = null;
            // okhttp Headers lookup ignores case, so a header named Content-Type also matches.
            String contentTypeHeader = headers.get(CONTENT_TYPE_HEADER_NAME);
            if (contentTypeHeader != null) {
                partContentType = MediaType.parse(contentTypeHeader);
                // The content type is set on the part body, so it is dropped from the part headers.
                headers = headers.newBuilder().removeAll(CONTENT_TYPE_HEADER_NAME).build();
            }

            if (bodyPart.hasKey(REQUEST_BODY_KEY_STRING)) {
                // A string part may have no content type; partContentType then stays null and the
                // string is encoded as UTF-8.
                RequestBody requestBody = RequestBody.create(partContentType, bodyPart.getString(REQUEST_BODY_KEY_STRING));
                multipartBuilder.addPart(headers, requestBody);
            } else if (bodyPart.hasKey(REQUEST_BODY_KEY_URI)) {
                // Unlike string parts, URI parts are rejected when they have no content type.
                if (partContentType == null) {
                    throw new RuntimeException("Binary FormData part needs a content-type header.");
                }
                String fileContentUriStr = bodyPart.getString(REQUEST_BODY_KEY_URI);
                // getFileInputStream logs any failure and returns null, and that null becomes the
                // exception below.
                InputStream fileInputStream =
                        getFileInputStream(getReactApplicationContext(), fileContentUriStr);
                if (fileInputStream == null) {
                    throw new RuntimeException("Could not retrieve file for uri " + fileContentUriStr);
                }
                RequestBody requestBody = createRequestBody(partContentType, fileInputStream);
                multipartBuilder.addPart(headers, requestBody);
            } else {
                throw new RuntimeException("Unrecognized FormData part.");
            }
        }
        return multipartBuilder;
    }

    /**
     * The body holds the open stream itself, not a copy of its bytes. writeTo copies the whole
     * stream into the sink and then closes the source, which also closes the stream.
     */
    private static RequestBody createRequestBody(
            final MediaType contentType, final InputStream inputStream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // available() is the number of bytes readable without blocking. For the in-memory
                // streams built here, that is the full length; for a content stream it may be less,
                // so its length is unknown (-1) and the part is sent without one.
                try {
                    return inputStream instanceof ByteArrayInputStream ? inputStream.available() : -1;
                } catch (IOException e) {
                    return 0;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(inputStream);
                    sink.writeAll(source);
                } finally {
                    closeQuietly(source);
                }
            }
        };
    }

    /**
     * Swallows checked exceptions from close, so a close failure cannot replace an exception
     * already thrown by writeAll; RuntimeExceptions are still rethrown.
     */
    private static void closeQuietly(Source source) {
        try {
            source.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    @Nullable
    private Headers extractHeaders(
            @Nullable ReadableArray headersArray, @Nullable ReadableMap requestData) {
        if (headersArray == null) {
            return null;
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        for (int headersIdx = 0, size = headersArray.size(); headersIdx < size; headersIdx++) {
            ReadableArray header = headersArray.getArray(headersIdx);
            if (header == null || header.size() != 2) {
                return null;
            }
            String headerName = HeaderUtil.stripHeaderName(header.getString(0));
            String headerValue = HeaderUtil.stripHeaderValue(header.getString(1));
            // A null from either strip function rejects the whole header array, not just this
            // pair.
            if (headerName == null || headerValue == null) {
                return null;
            }
            headersBuilder.add(headerName, headerValue);
        }
        return headersBuilder.build();
    }

    @Nullable
    private InputStream getFileInputStream(ReactApplicationContext reactApplicationContext, String fileContentUriStr) {
        try {
            Uri fileContentUri = Uri.parse(fileContentUriStr);
            // For a data URI, the text after the first comma is Base64-decoded, read as a bitmap
            // and re-encoded as PNG. For data:image/jpeg;base64,payload the part therefore carries
            // PNG bytes of that image. If the payload is not a decodable image, decodeByteArray
            // returns null and the resulting exception ends in the null return below.
            if (fileContentUriStr.startsWith("data:")) {
                byte[] imageAsBytes = Base64.decode(fileContentUriStr.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                return new ByteArrayInputStream(bos.toByteArray());
            }

            // Blob URIs are resolved through the BlobModule instead of the ContentResolver.
            if (blobUriPrefix != null && fileContentUriStr.startsWith(blobUriPrefix)) {
                BlobModule blobModule = reactApplicationContext.getNativeModule(BlobModule.class);
                if (blobModule == null) {
                    throw new RuntimeException("No blob module associated with FormDataUtilsModule");
                }
                byte[] fileData = blobModule.resolve(fileContentUri);
                // A null result becomes a FileNotFoundException, which the catch below turns into
                // a logged null return.
                if (fileData == null) {
                    throw new FileNotFoundException("Cannot open " + fileContentUriStr + ", blob not found.");
                }
                return new ByteArrayInputStream(fileData);
            }
            ContentResolver contentResolver = reactApplicationContext.getContentResolver();
            return contentResolver.openInputStream(fileContentUri);
        } catch (Exception e) {
            SentryLogcatAdapter.e(TAG, "Could not retrieve file for contentUri " + fileContentUriStr, e);
            return null;
        }
    }
}
