/*
 * Holds the display name and id of one wheel picker item. toString returns the name alone, so a
 * null name gives null.
 */
package com.brarerix.oa.meeting.model;

/**
 * 滚轮选择框的一项，滚轮上显示 toString() 即名称
 */
public class MyWheelModel {

    private String name;
    private String id;

    public MyWheelModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
