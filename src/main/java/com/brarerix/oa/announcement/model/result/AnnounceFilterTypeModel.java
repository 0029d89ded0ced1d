/*
 * Serializable pair of a heading and the filter entries listed under it.
 */
package com.brarerix.oa.announcement.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any member change
 * alters it.
 */
public class AnnounceFilterTypeModel implements Serializable {
    private String title;
    private List<AnnounceFilterModel> typeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AnnounceFilterModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<AnnounceFilterModel> typeList) {
        this.typeList = typeList;
    }
}
