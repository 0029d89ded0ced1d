/*
 * Holds the selected rank filter as a list of strings, which stays null until setRank is called.
 */
package com.belmetec.esp.common.services_commissioner.total;

import java.io.Serializable;
import java.util.List;

/**
 * 服务专员列表的职级筛选。
 */
public class ServicesComminessionerFilterModel implements Serializable {
    private List<String> rank;

    public List<String> getRank() {
        return rank;
    }

    public void setRank(List<String> rank) {
        this.rank = rank;
    }
}
