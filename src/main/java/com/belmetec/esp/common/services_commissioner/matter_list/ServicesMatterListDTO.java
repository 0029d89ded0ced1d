/*
 * Query body for one page of service matters, filled by the list screen and posted by the
 * presenter. It exposes only setters.
 */
package com.belmetec.esp.common.services_commissioner.matter_list;

import java.util.List;

public class ServicesMatterListDTO {
    /**
     * current is the page number, starting at 1, and size is the page size (10 from the screen).
     * itemTitle is null when there is no search text.
     */
    private int current;
    private int size;
    private String itemTitle;
    private int isExtended;
    private String teamId;
    private List<String> userIdList;

    public void setIsExtended(int isExtended) {
        this.isExtended = isExtended;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
