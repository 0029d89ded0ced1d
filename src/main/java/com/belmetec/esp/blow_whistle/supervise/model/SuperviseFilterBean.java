/*
 * Holds a single year filter as a string, which stays null until setYear is called.
 */
package com.belmetec.esp.blow_whistle.supervise.model;

import java.io.Serializable;

/**
 * 督办列表的筛选条件。
 */
public class SuperviseFilterBean implements Serializable {
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
