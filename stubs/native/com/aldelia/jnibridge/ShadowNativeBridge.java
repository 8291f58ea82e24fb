// Part of the stand-in for the game's native side (stubs/native): a Robolectric shadow that receives what the
// plugins send to native code, prints each call and keeps it in a list that tests read.
package com.aldelia.jnibridge;

import com.aldelia.plugin.PluginMiscEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(NativeBridge.class)
public class ShadowNativeBridge {
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static void receive(String call) {
        System.out.println("native " + call);
        calls.add(call);
    }

    @Implementation
    protected static void emit(String event, Object data) {
        PluginMiscEvent miscEvent = (PluginMiscEvent) data;
        receive("emit(" + event + " type=" + miscEvent.getType() + " id=" + miscEvent.getNotificationID() + ")");
    }
}
