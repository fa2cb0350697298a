package com.belbeto.store.partner.bean;

/**
 * A partner-page event sent on LiveEventBus "event_fragment": 2 and 3 reload the service lists and
 * show the my or the shop tab, 4 makes the shop a partner.
 */
public class EventBusBean {
    private final int key;

    public EventBusBean(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
