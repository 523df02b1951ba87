/*
 * Wraps the default EventBus so that registering and unregistering are idempotent and only
 * EventMessage objects are posted.
 */
package com.dorverel.app.lib_base.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具
 */
public class EventBusUtils {

    /**
     * Checking isRegistered first lets a subscriber call register twice without EventBus throwing
     * for an already registered subscriber.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregistering an object that was never registered does nothing here.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
