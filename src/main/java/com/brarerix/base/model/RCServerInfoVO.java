/*
 * Holds three connection settings as plain strings, a navigation server address, a file server
 * address and an app key, each with a getter and a setter.
 */
package com.brarerix.base.model;

public class RCServerInfoVO {
    //NAVI服务地址
    private String naviServer;
    private String fileServer;
    private String appkey;

    public String getNaviServer() {
        return naviServer;
    }

    public String getFileServer() {
        return fileServer;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setNaviServer(String naviServer) {
        this.naviServer = naviServer;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
