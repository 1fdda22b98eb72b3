/*
 * Prints the launched app's state instead of asserting it: the application class, the splash
 * dialog and its theme, the activity theme, the root content view, the main component name and the
 * native module names. setup() has already run create, start and resume, so the splash dialog and
 * the React context exist before anything is read.
 */
package de.dorlelio.dfapp;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: Robolectric builds MainApplication from the manifest and launches MainActivity,
 * then this prints what a person would see. Run with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Resources res = activity.getResources();
    // getLatestDialog gives null when no dialog was shown, so the next print would throw unless
    // MainActivity showed its splash during setup.
    Dialog splash = ShadowDialog.getLatestDialog();
    System.out.println("Application: " + app.getClass().getName());
    System.out.println("Splash dialog showing: " + splash.isShowing() + ", theme "
        + res.getResourceEntryName(((ContextThemeWrapper) splash.getContext()).getThemeResId()));
    System.out.println("Activity theme: " + res.getResourceEntryName(activity.getThemeResId()));
    // Child 0 of android.R.id.content is the view the delegate passed to setContentView during
    // onCreate.
    System.out.println("Content view: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    System.out.println("Main component: " + activity.getReactActivityDelegate().getMainComponentName());
    StringBuilder names = new StringBuilder();
    // The activity's onCreate already built this context, so this call returns the same instance
    // and its modules rather than a new one.
    for (Object module : ((MainApplication) app).getReactNativeHost().getReactInstanceManager()
        .getCurrentReactContext().getNativeModules()) {
      // Each name is prefixed by a space, so the line reads "Native modules: Networking BlobModule
      // ..." in registry order.
      names.append(' ').append(((NativeModule) module).getName());
    }
    System.out.println("Native modules:" + names);
  }
}
