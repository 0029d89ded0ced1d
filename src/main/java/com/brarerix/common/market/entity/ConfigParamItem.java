/*
 * Wraps entries for a sectioned list. An item is either a header row that carries a title, or a
 * content row that carries a ConfigParamItemSub, and each one records which section it belongs to.
 */
package com.brarerix.common.market.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ConfigParamItem extends SectionEntity<ConfigParamItemSub> {

    private String title;
    private int sectionIndex;

    /**
     * Header rows store the header text both in the base SectionEntity and in title.
     */
    public ConfigParamItem(boolean isHeader, String header, int index) {
        super(isHeader, header);
        this.title = header;
        this.sectionIndex = index;
    }

    /**
     * Content rows leave title null, so getTitle has a value only on header rows.
     */
    public ConfigParamItem(ConfigParamItemSub t, int index) {
        super(t);
        this.sectionIndex = index;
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
