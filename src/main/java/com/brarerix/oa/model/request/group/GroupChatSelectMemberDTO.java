package com.brarerix.oa.model.request.group;

import com.brarerix.base.model.PageDTO;

/**
 * Adds a keyword string to the paging fields inherited from PageDTO; only a setter is defined.
 */
public class GroupChatSelectMemberDTO extends PageDTO {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
