/*
 * Carries a notification event's type and id to native code; sendToNative queues a GL-thread task
 * that emits this object under the name "PluginMiscEvent".
 */
package com.aldelia.plugin;

import com.aldelia.jnibridge.NativeBridge;

public class PluginMiscEvent {

    public enum EventType {
        NotificationRecv,
    }

    private EventType m_type;
    private int notification_id;

    public PluginMiscEvent(EventType type, int notify_id) {
        this.m_type = type;
        this.notification_id = notify_id;
    }

    public int getNotificationID() {
        return notification_id;
    }

    /**
     * Native code receives the ordinal, so NotificationRecv is 0, and reordering the enum changes
     * it.
     */
    public int getType() {
        return this.m_type.ordinal();
    }

    public void sendToNative() {
        AldeLia.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                NativeBridge.emit("PluginMiscEvent", PluginMiscEvent.this);
            }
        });
    }
}
