/*
 * Data holder for one module entry in the parameter response parsed by ModelSettingPresenter. It
 * carries ids, names, codes, an image and the module's list of parameter usage entries. Each field
 * is only stored and returned by its getter and setter.
 */
package com.brarerix.common.marketnew.modelsetting;

import java.util.List;

public class ModelSettingBean {

    /**
     * Boxed Long, so a missing id stays null rather than zero.
     */
    private Long systemId;
    private String systemModuleName;
    private String systemModuleCode;
    private Long moduleId;
    private String menuName;
    /**
     * ModelSettingActivity compares this against its CLOUDSTORAGE constant to pick the module
     * whose usage is displayed.
     */
    private String moduleCode;
    private String moduleImage;
    /**
     * Iterated without a null check when moduleCode matches, so a matching module needs a non-null
     * list or the loop throws NullPointerException.
     */
    private List<ParameterInfoListBean> parameterInfoList;

    public Long getSystemId() {
        return systemId;
    }

    public void setSystemId(Long systemId) {
        this.systemId = systemId;
    }

    public String getSystemModuleName() {
        return systemModuleName;
    }

    public void setSystemModuleName(String systemModuleName) {
        this.systemModuleName = systemModuleName;
    }

    public String getSystemModuleCode() {
        return systemModuleCode;
    }

    public void setSystemModuleCode(String systemModuleCode) {
        this.systemModuleCode = systemModuleCode;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleImage() {
        return moduleImage;
    }

    public void setModuleImage(String moduleImage) {
        this.moduleImage = moduleImage;
    }

    public List<ParameterInfoListBean> getParameterInfoList() {
        return parameterInfoList;
    }

    public void setParameterInfoList(List<ParameterInfoListBean> parameterInfoList) {
        this.parameterInfoList = parameterInfoList;
    }
}
