/*
 * Chart counts for one source channel: its numeric source, its name and its slices.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import java.util.ArrayList;
import java.util.List;

public class SourceChannelItemVO {

    /**
     * itemSource : 1
     * itemSourceName : 游客上报
     * detailList : [{"type":"0","itemCount":10,"color":"#00000"}]
     */

    private int itemSource;
    private String itemSourceName;
    private List<HomeChartItemVO> detailList;


    public int getItemSource() {
        return itemSource;
    }

    public String getItemSourceName() {
        return itemSourceName;
    }

    public List<HomeChartItemVO> getDetailList() {
        // When the list is null, each call returns a fresh empty ArrayList, so items added to that
        // returned list are not kept.
        return detailList == null ? new ArrayList<>() : detailList;
    }

}
