package com.brarerix.common.relevance_team.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 关联团队选择框的一个选项。
 */
public class SelectModel implements IPickerViewData {
    private Integer id;
    private String content;

    public SelectModel(Integer id, String content) {
        this.id = id;
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }
}
