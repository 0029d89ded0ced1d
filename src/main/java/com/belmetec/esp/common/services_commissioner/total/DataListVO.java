/*
 * Holds one dictionary entry as three strings: an id, a code and its content text.
 */
package com.belmetec.esp.common.services_commissioner.total;

import java.io.Serializable;

/**
 * 服务专员职级等字典项。
 */
public class DataListVO implements Serializable {
    private String id;
    /**
     * Code and content are independent fields; this class does no lookup between them.
     */
    private String code;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
