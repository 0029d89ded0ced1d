/*
 * Describes the latest version as a pushed version string, a state, a url and a list of content
 * entries, all read-only. It is Serializable, so each UpdateVersionsListDTO in the list must also
 * be serializable when an instance is written out.
 */
package com.brarerix.common.model.result;

import java.util.List;

/**
 * 最新版本信息。
 */
public class QueryVersionVo implements java.io.Serializable {
    private String pushVersion;
    private String state;
    private String url;
    private List<UpdateVersionsListDTO> sysVersionContentDTOS;

    public String getPushVersion() {
        return pushVersion;
    }

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public List<UpdateVersionsListDTO> getSysVersionContentDTOS() {
        return sysVersionContentDTOS;
    }
}
