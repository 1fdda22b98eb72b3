/*
 * Exercises the app's native modules through the React context that MainApplication's instance
 * manager builds: the registry and its order, SplashScreenModule opening and closing dialogs
 * across an activity pause, and FormDataUtilsModule turning FormData parts into a multipart
 * request that NetworkingModule sends. setUp starts a fresh local HTTP server for each test that
 * records the last request's Content-Type and body, send installs the form-data handler and posts
 * a formData map to it, and tearDown stops the server. Robolectric shadows supply the dialogs,
 * logs and content-resolver streams the tests inspect.
 */
package de.dorlelio.dfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.ContextThemeWrapper;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.blob.BlobModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {
  private ReactContext context;
  private HttpServer server;
  private String url;
  /**
   * Written on the server's handler thread and read after send returns; the handler stores them
   * before it answers, and sendRequest waits for the answer, so they are set by then.
   */
  private String receivedContentType;
  private String receivedBody;

  @Before
  public void setUp() throws Exception {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    context = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    // Port 0 lets the system pick a free port, read back below to build url; backlog 0 takes the
    // system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      receivedContentType = exchange.getRequestHeaders().getFirst("Content-Type");
      // ISO-8859-1 maps each byte to one char, so binary parts survive into the string byte for
      // byte and can be matched by regex.
      receivedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
      // Length -1 means no response body is sent.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  /**
   * Builds a part's headers as [name, value] pairs, as JS passes them: always the
   * content-disposition with the field name, plus a Content-Type pair only when contentType is
   * non-null; headers("a", null) gives [["content-disposition", "form-data; name=\"a\""]].
   */
  private static JavaOnlyArray headers(String name, String contentType) {
    JavaOnlyArray disposition = JavaOnlyArray.of("content-disposition", "form-data; name=\"" + name + "\"");
    return contentType == null ? JavaOnlyArray.of(disposition)
        : JavaOnlyArray.of(disposition, JavaOnlyArray.of("Content-Type", contentType));
  }

  private void send(Object... parts) throws Exception {
    // Runs on every send; the handler must be registered before sendRequest, since
    // NetworkingModule consults only the handlers present when it builds the body.
    context.getNativeModule(FormDataUtilsModule.class).addNetworkingHandler();
    // The request headers are empty, so the handler gets a null content type and the multipart
    // type with its boundary must come from the body it builds; close releases the response.
    context.getNativeModule(NetworkingModule.class)
        .sendRequest("POST", url, JavaOnlyArray.of(), JavaOnlyMap.of("formData", JavaOnlyArray.of(parts))).close();
  }

  @Test
  public void registryHoldsTheAppModules() {
    List<String> names = new ArrayList<>();
    for (Object module : context.getNativeModules()) {
      names.add(((NativeModule) module).getName());
    }
    // Order follows package order, then each package's own list: MainReactPackage's Networking and
    // BlobModule first, then NativeModulesPackage's modules, so adding or reordering a module
    // changes this list.
    assertEquals(Arrays.asList("Networking", "BlobModule", "DFAudioRecorder", "DFCrypto", "DFUtils",
        "FormDataUtils", "SplashScreen"), names);
    // A null context is passed, so createViewManagers must return its empty list without touching
    // the context.
    assertTrue(new NativeModulesPackage().createViewManagers(null).isEmpty());
  }

  @Test
  public void splashScreenShowsAndHides() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Captured before the module opens any dialog, this is the full-screen splash the activity
    // showed at launch.
    Dialog fullScreen = ShadowDialog.getLatestDialog();
    SplashScreenModule splash = context.getNativeModule(SplashScreenModule.class);
    splash.show();
    // show followed at once by hide must leave both the launch splash and the latest dialog
    // closed.
    splash.hide();
    assertFalse(fullScreen.isShowing());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // While the activity is resumed, show must open a new dialog themed with plain SplashTheme.
    splash.show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(R.style.SplashTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
    // Pausing clears the context's current activity; hide must still close the open dialog, and a
    // later show must show no new one, so the latest dialog stays the same object.
    controller.pause();
    splash.hide();
    assertFalse(dialog.isShowing());
    splash.show();
    assertSame(dialog, ShadowDialog.getLatestDialog());
  }

  @Test
  public void formDataIsSentAsMultipart() throws Exception {
    // A 2x2 bitmap compressed as JPEG, then sent as a base64 data: URI part.
    Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
    String dataUri = "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    // The blob is addressed below by a content URI whose last segment is this id, the key
    // BlobModule.resolve looks up.
    String blobId = context.getNativeModule(BlobModule.class).store("blob-bytes".getBytes());
    File file = new File(context.getCacheDir(), "part.txt");
    Files.write(file.toPath(), "file-bytes".getBytes());
    // Registered with the shadow content resolver, so opening this URI yields the stream.
    Uri streamUri = Uri.parse("content://de.dorlelio.dfapp.files/part");
    // A content stream whose available() reports only its first piece.
    shadowOf(context.getContentResolver()).registerInputStream(streamUri, new SequenceInputStream(
        new ByteArrayInputStream("stream-".getBytes()), new ByteArrayInputStream("bytes".getBytes())));

    // Six parts, one per source: a string with and without a Content-Type, a data URI, a blob URI,
    // a file URI and a content-resolver stream.
    send(JavaOnlyMap.of("headers", headers("typed", "text/plain"), "string", "hello"),
        JavaOnlyMap.of("headers", headers("plain", null), "string", "world"),
        JavaOnlyMap.of("headers", headers("image", "image/jpeg"), "uri", dataUri),
        JavaOnlyMap.of("headers", headers("blob", "application/octet-stream"),
            "uri", "content://de.dorlelio.dfapp.blobs/" + blobId),
        JavaOnlyMap.of("headers", headers("file", "text/plain"), "uri", Uri.fromFile(file).toString()),
        JavaOnlyMap.of("headers", headers("stream", "text/plain"), "uri", streamUri.toString()));

    // The multipart type and its boundary reach the server only through the body the handler
    // built, since the request itself had no headers.
    assertTrue(receivedContentType.startsWith("multipart/form-data; boundary="));
    // A string part with a Content-Type gains "; charset=utf-8", and every string part gets a
    // Content-Length; "hello" is 5 bytes.
    assertTrue(receivedBody.contains("name=\"typed\"\r\nContent-Type: text/plain; charset=utf-8\r\n"
        + "Content-Length: 5\r\n\r\nhello\r\n"));
    assertTrue(receivedBody.contains("name=\"plain\"\r\nContent-Length: 5\r\n\r\nworld\r\n"));
    // The length is matched as any digits because the encoded image size varies; the bytes after
    // the headers must begin with the PNG signature.
    assertTrue(receivedBody.matches("(?s).*name=\"image\"\r\nContent-Type: image/jpeg\r\n"
        + "Content-Length: \\d+\r\n\r\n\u0089PNG\r\n.*"));
    // 10 is the byte length of "blob-bytes"; the blob part's name and type are not checked.
    assertTrue(receivedBody.contains("Content-Length: 10\r\n\r\nblob-bytes\r\n"));
    // File and stream parts carry no Content-Length line, unlike the string, image and blob parts.
    assertTrue(receivedBody.contains("name=\"file\"\r\nContent-Type: text/plain\r\n\r\nfile-bytes\r\n"));
    // The stream's available() covers only "stream-", yet all of "stream-bytes" must arrive, so
    // the part has to be read to the end of the stream.
    assertTrue(receivedBody.contains("name=\"stream\"\r\nContent-Type: text/plain\r\n\r\nstream-bytes\r\n"));
  }

  @Test
  public void malformedPartsThrow() {
    // Each case pairs one part with the start of the message its RuntimeException must carry: no
    // headers, a uri without a content type, headers with neither string nor uri, and a blob id
    // that was never stored.
    Object[][] cases = {
        {JavaOnlyMap.of("string", "x"), "Missing or invalid header format"},
        {JavaOnlyMap.of("headers", headers("a", null), "uri", "file:///x"), "Binary FormData part needs a content-type"},
        {JavaOnlyMap.of("headers", headers("a", null)), "Unrecognized FormData part"},
        {JavaOnlyMap.of("headers", headers("a", "text/plain"), "uri", "content://de.dorlelio.dfapp.blobs/none"),
            "Could not retrieve file for uri"},
    };
    for (Object[] c : cases) {
      // send wraps the case's part in a formData array, so each case reaches the handler alone.
      RuntimeException e = assertThrows(RuntimeException.class, () -> send(c[0]));
      assertTrue(e.getMessage(), e.getMessage().startsWith((String) c[1]));
    }
    // get(0) takes the first entry under this tag, so the blob case's logged throwable must be the
    // first thing logged there in this test.
    assertTrue(ShadowLog.getLogsForTag("FormDataUtilsModule").get(0).throwable.getMessage().endsWith("blob not found."));
  }
}
