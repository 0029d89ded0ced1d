package com.brarerix.base.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A node of the Weifang area tree from the server; child holds the next level. Shows its name in
 * the pickers.
 */
public class WFAreaModel implements IPickerViewData {
    private String id;
    private String name;
    private List<WFAreaModel> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WFAreaModel> getChild() {
        return child;
    }

    public void setChild(List<WFAreaModel> child) {
        this.child = child;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
