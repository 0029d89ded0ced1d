/*
 * Top-level home service payload: a list of banners and a list of classifications, where each
 * classification holds its own modules.
 */
package com.belmetec.esp.model.result;

import java.util.List;

public class HomeServiceVO {

    private List<HomeServiceBannerVO> bannerList;
    private List<HomeServiceModuleVO> classifyList;

    public List<HomeServiceBannerVO> getBannerList() {
        return bannerList;
    }

    public List<HomeServiceModuleVO> getClassifyList() {
        return classifyList;
    }
}
