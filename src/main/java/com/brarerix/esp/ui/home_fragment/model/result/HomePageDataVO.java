/*
 * Top-level home page response: a list of GovHomePageDataVO sections plus team and area text, read
 * only through getters.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import java.util.List;

public class HomePageDataVO {
    /**
     * Null when the response has no sections, so check for null before iterating.
     */
    private List<GovHomePageDataVO> govHomePageData;
    private String teamId;
    private String areaName;
    private String teamMap;
    private String appDataCockpitAddress;

    public List<GovHomePageDataVO> getGovHomePageData() {
        return govHomePageData;
    }

    public String getTeamId() {
        return teamId;
    }



    public String getAreaName() {
        return areaName;
    }



    public String getTeamMap() {
        return teamMap;
    }


    public String getAppDataCockpitAddress() {
        return appDataCockpitAddress;
    }
}
