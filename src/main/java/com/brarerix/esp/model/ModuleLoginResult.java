/*
 * Holds a free flag, a VIP flag, an integer grade and a list of ModuleLoginModel entries. Only
 * grade and moduleList have setters, so the two flags can be filled only by code that writes the
 * fields directly.
 */
package com.brarerix.esp.model;

import java.util.List;

/**
 * @Description 微应用
 */
public class ModuleLoginResult {

    /**
     * isFree : true
     * grade : 1
     * moduleList : [{"hasModule":true,"modulesId":"1353293029247193089","modulesName":"智能考核","icon":"AIAUJFiA"},{"hasModule":null,"modulesId":"1359890375821619202","modulesName":"视频会议","icon":"AIAcrFim"},{"hasModule":null,"modulesId":"1360609047486992385","modulesName":"智慧门禁","icon":"AKAQ_Fim"},{"hasModule":null,"modulesId":"1360609047496830978","modulesName":"班牌首页","icon":"AKAfxFim"},{"hasModule":null,"modulesId":"1360609047511510017","modulesName":"问卷调查","icon":"AKAf5Fim"},{"hasModule":null,"modulesId":"1360609047519899649","modulesName":"校园圈","icon":"AKASSFim"}]
     */

    private Boolean isFree;
    private Boolean isHasVipPermission;
    private Integer grade;
    private List<ModuleLoginModel> moduleList;

    /**
     * Returns the boxed Boolean itself, which is null when never filled, so unboxing it directly
     * can throw.
     */
    public Boolean isFree() {
        return isFree;
    }

    /**
     * The field keeps its is prefix while this getter drops it, so anything pairing fields to
     * accessors by name sees no match.
     */
    public Boolean getHasVipPermission() {
        return isHasVipPermission;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    /**
     * Returns the held list reference, not a copy, so changes the caller makes show up here; it
     * may be null.
     */
    public List<ModuleLoginModel> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleLoginModel> moduleList) {
        this.moduleList = moduleList;
    }

}
