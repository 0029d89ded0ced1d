/*
 * Collects filter choices: city and date ids, an extra MatterDataFilterOtherBean, a choose-all
 * flag and a list of type strings, all settable and readable.
 */
package com.belmetec.esp.blow_whistle.model;

import java.util.ArrayList;
import java.util.List;

public class MatterFilterBean {

    private String cityId,dateId;
    private MatterDataFilterOtherBean otherBean;


    private boolean isChooseAll;
    /**
     * Starts as an empty list, but setTypeList can replace it with null; getTypeList returns this
     * same list, so adding to the result changes the filter itself.
     */
    private List<String> typeList=new ArrayList<>();


    public void setOtherBean(MatterDataFilterOtherBean otherBean) {
        this.otherBean = otherBean;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public MatterDataFilterOtherBean getOtherBean() {
        return otherBean;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDateId() {
        return dateId;
    }


    public boolean isChooseAll() {
        return isChooseAll;
    }

    public void setChooseAll(boolean chooseAll) {
        isChooseAll = chooseAll;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }
}
