/*
 * Mutable holder for one bundle's install information: its name, type code, UUID, the alias it
 * gets once installed and its version, each with a plain getter and setter.
 */
package com.brarerix.common.model;

/**
 * @ClassName PromoteBundleDTO
 * @Description 推广包安装运行所需信息
 */
public class PromoteBundleDTO {

    /**
     * 安装包名称
     */
    private String bundleName;
    /**
     * 安装包类型， 0:引擎   1:工具包  2:自定义安装包  3：自定义协作包
     */
    private int bundleType;
    /**
     * 安装UUID
     */
    private String bundleUuid;
    /**
     * 安装后别名
     */
    private String systemName;
    /**
     * 安装版本
     */
    private String systemVersion;

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    /**
     * Returns the raw type code with no check against the documented 0 to 3 range; an unset object
     * reports 0, the engine code.
     */
    public int getBundleType() {
        return bundleType;
    }

    /**
     * Accepts any int, so values outside 0 to 3 are stored unchanged.
     */
    public void setBundleType(int bundleType) {
        this.bundleType = bundleType;
    }

    public String getBundleUuid() {
        return bundleUuid;
    }

    public void setBundleUuid(String bundleUuid) {
        this.bundleUuid = bundleUuid;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
