package com.belbeto.store.home.entity;

/** A message on the "event_bus_data" LiveEventBus channel: what happened (type) and its payload. */
public class EventBusData {
    private int type;
    private Object data;

    public EventBusData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
