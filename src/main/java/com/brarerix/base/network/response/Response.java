/*
 * Generic envelope that CustomSubscriber fills with Gson from a whole JSON reply. code and sysCode
 * report the outcome, and data carries the payload of type T.
 */
package com.brarerix.base.network.response;

import java.io.Serializable;

/**
 * 接口返回的统一外层：{"code":200,"message":"...","data":...}，部分接口另带 sysCode。
 * CustomSubscriber 按调用方给的 Type 把整段 JSON 解析成本类，业务数据在 data 中。
 */
public class Response<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 业务码，200 为成功
     */
    private int code;
    /**
     * 系统码，200 为成功
     */
    private int sysCode;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSysCode() {
        return sysCode;
    }

    public void setSysCode(int sysCode) {
        this.sysCode = sysCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 业务数据。结果类型取调用处需要的类型（不超出 T），因此在没有写出 T 的回调里也能直接赋给具体类型。
     */
    @SuppressWarnings("unchecked")
    public <D extends T> D getData() {
        // The cast is unchecked and erased at runtime, so a wrong target type fails with
        // ClassCastException only where the caller assigns the result.
        return (D) data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
