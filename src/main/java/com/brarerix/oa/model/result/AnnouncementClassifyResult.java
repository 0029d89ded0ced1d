/*
 * Serializable item with an id, a notice classify name and a selection flag.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

public class AnnouncementClassifyResult implements Serializable {

    private Long id;
    private String noticeClassifyName;
    /**
     * isSelect is primitive, so a new instance starts unselected.
     */
    private boolean isSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeClassifyName() {
        return noticeClassifyName;
    }

    public void setNoticeClassifyName(String noticeClassifyName) {
        this.noticeClassifyName = noticeClassifyName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The accessors are named isSelect and setSelect, the JavaBeans boolean pattern, so bean-aware
     * tools see one property named select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
