/*
 * Search request holding a keyword and a team id; it has setters only.
 */
package com.brarerix.common.address.model.request;

public class SelectorSearchDTO {

    /**
     * keyword : string
     * teamId : string
     */

    private String keyword; //关键字
    private String teamId;  //团队id

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
