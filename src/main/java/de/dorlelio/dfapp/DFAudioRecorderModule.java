/*
 * A native module that defines only its name and constructor, so JS can find it but has no method
 * to call; the context goes to the base class.
 */
package de.dorlelio.dfapp;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Native module registered with JS as "DFAudioRecorder".
 */
public class DFAudioRecorderModule extends ReactContextBaseJavaModule {
    @Override
    public String getName() {
        // NativeModulesTest expects this exact name in the registry list.
        return "DFAudioRecorder";
    }

    public DFAudioRecorderModule(final ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
