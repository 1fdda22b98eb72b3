/*
 * Defines nothing beyond its name and constructor, so JS sees the module but can call no method on
 * it; the base class keeps the context.
 */
package de.dorlelio.dfapp;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Native module registered with JS as "DFCrypto".
 */
public class DFCryptoModule extends ReactContextBaseJavaModule {
    @Override
    public String getName() {
        // NativeModulesTest expects this exact name among the registered modules.
        return "DFCrypto";
    }

    public DFCryptoModule(final ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
