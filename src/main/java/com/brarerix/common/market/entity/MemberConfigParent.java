/*
 * Builds rows for a sectioned list on the adapter library's SectionEntity. Each instance is either
 * a header row with a title or a content row with a MemberConfigItem, and both kinds record their
 * section index.
 */
package com.brarerix.common.market.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MemberConfigParent extends SectionEntity<MemberConfigItem> {

    private String title;
    private int sectionIndex;

    public MemberConfigParent(boolean isHeader, String title, int sectionIndex) {
        super(isHeader, title);
        this.title = title;
        this.sectionIndex = sectionIndex;
    }

    /**
     * Content rows leave title null, so the header text lives only in header rows.
     */
    public MemberConfigParent(MemberConfigItem t, int sectionIndex) {
        super(t);
        this.sectionIndex = sectionIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }
}
