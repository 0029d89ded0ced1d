/*
 * Describes one home service module entry: a code and name, an int type, a FileModel icon, a
 * target url and a status string, with plain getters and setters. It holds the data only; whoever
 * reads it applies the rules for type and status.
 */
package com.belmetec.esp.model.result;

import com.brarerix.base.model.FileModel;
import java.io.Serializable;

/**
 * 首页服务模块的一项。moduleType 为 1 时是 IP 模块；status 为 "1" 时可用。
 */
public class HomeServiceModuleChildBean implements Serializable {
    private String moduleCode;
    private String moduleName;
    /**
     * An int, so an absent value reads as 0 rather than as the type 1.
     */
    private int moduleType;
    private FileModel icon;
    private String url;
    private String status;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public FileModel getIcon() {
        return icon;
    }

    public void setIcon(FileModel icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
