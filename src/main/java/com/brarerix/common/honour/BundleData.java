/*
 * Holds an honour category type and its time filter for one honour list page. It is Serializable
 * so it can be carried as a serializable value.
 */
package com.brarerix.common.honour;

import com.brarerix.common.data_home.selecttime.EventBusParam;

import java.io.Serializable;

public class BundleData implements Serializable {

    private int type;
    private EventBusParam eventBusParam;

    public BundleData(int type, EventBusParam eventBusParam) {
        this.type = type;
        this.eventBusParam = eventBusParam;
    }

    public int getType() {
        return type;
    }

    public EventBusParam getEventBusParam() {
        return eventBusParam;
    }
}
