/*
 * Gives JavaScript show and hide calls under the name SplashScreen. Both pass the current
 * activity, which may be null, to SplashDialogHelper, and show uses the theme that is not
 * full-screen.
 */
package de.dorlelio.dfapp;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SplashScreenModule extends ReactContextBaseJavaModule {
    @Override
    public String getName() {
        return "SplashScreen";
    }

    public SplashScreenModule(final ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void show() {
        SplashDialogHelper.show(getCurrentActivity());
    }

    @ReactMethod
    public void hide() {
        SplashDialogHelper.hide(getCurrentActivity());
    }
}
