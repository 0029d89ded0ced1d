/*
 * Paging request that adds a team-name search keyword to the inherited PageDTO fields; the keyword
 * can be set but not read back here.
 */
package com.brarerix.common.join_team.model.request;

import com.brarerix.base.model.PageDTO;

public class SearchTeamDTO extends PageDTO {

    /**
     * 团队名字
     */
    private String teamNameKeyword;

    public void setTeamNameKeyword(String teamNameKeyword) {
        this.teamNameKeyword = teamNameKeyword;
    }
}
