/*
 * Immutable envelope for bus events: an int code plus an optional payload of type T, which stays
 * null when the one-argument constructor is used.
 */
package com.dorverel.app.lib_base.eventbus;

/**
 * EventBus消息：code 见 EventCode，data 为附带的数据
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
