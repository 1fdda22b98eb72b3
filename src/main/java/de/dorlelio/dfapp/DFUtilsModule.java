/*
 * Only its name and constructor are defined, so the module offers JS no methods; the React context
 * it gets is held by the base class.
 */
package de.dorlelio.dfapp;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Native module registered with JS as "DFUtils".
 */
public class DFUtilsModule extends ReactContextBaseJavaModule {
    @Override
    public String getName() {
        // NativeModulesTest expects this exact name among the registered modules.
        return "DFUtils";
    }

    public DFUtilsModule(final ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
