/*
 * Carries one event from sender to receiver. The event type is fixed when the object is built and
 * has no setter. The payload and the optional flag, numbers, text, request code and position are
 * filled in afterwards through setters, so a receiver can tell events apart by getEventBusType
 * before reading the other fields.
 */
package com.brarerix.base;

/**
 * EventBus 传递的事件：事件类型 eventBusType，携带的数据 mode，以及几个附带的值。
 */
public class EventBusMode<T> {

    private EventBusType eventBusType;
    /**
     * 事件携带的数据
     */
    private T mode;
    private boolean flag;
    private int tempInt;
    private String tempStr;
    /**
     * 发起选择时的请求码，接收方据此区分是哪一次选择的结果。
     */
    private int requestCode;
    private int pageMode;
    /**
     * 事件对应的列表位置
     */
    private int position;

    /**
     * Only the type is set here. mode and tempStr stay null, and flag and the int fields stay
     * false or 0 until a setter runs, so an unset field reads the same as one set to 0 or false.
     */
    public EventBusMode(EventBusType eventBusType) {
        this.eventBusType = eventBusType;
    }

    public EventBusType getEventBusType() {
        return eventBusType;
    }

    public T getMode() {
        return mode;
    }

    public void setMode(T mode) {
        this.mode = mode;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getTempInt() {
        return tempInt;
    }

    public void setTempInt(int tempInt) {
        this.tempInt = tempInt;
    }

    public String getTempStr() {
        return tempStr;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getPageMode() {
        return pageMode;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
