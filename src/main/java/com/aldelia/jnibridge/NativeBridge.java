package com.aldelia.jnibridge;

/**
 * The bridge to the game's native side, which implements emit.
 */
public class NativeBridge {
    /**
     * Declared native, so calling it before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void emit(String event, Object data);
}
