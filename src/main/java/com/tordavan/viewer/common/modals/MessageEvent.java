package com.tordavan.viewer.common.modals;

/**
 * EventBus event; the type names what happened, and the data fields carry an optional payload.
 */
public class MessageEvent {
    /**
     * Receivers must match this string exactly. Both data fields stay null until they are set.
     */
    public String type;
    public Object data;
    public Object data2;

    public MessageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }
}
