/*
 * Not a row itself: it only carries two pages of ImGroupVo, one for each way a group can match,
 * and the caller reads records from each.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的群聊：按群名命中的群（groupVoList）和按群成员命中的群（memberVoList）
 */
@Data
public class GroupAndMemberVO implements Serializable {
    private BaseGlobalSearchPageInfoResult<ImGroupVo> groupVoList;
    private BaseGlobalSearchPageInfoResult<ImGroupVo> memberVoList;

    /**
     * 一个群（全局搜索列表的第 2 类行）；按成员命中时 userName 为命中的成员名
     */
    @Data
    public static class ImGroupVo implements MultiItemEntity, Serializable {
        private Long groupId;
        private String groupName;
        private String groupUrl;
        private String userName;

        /**
         * Both pages share type 2, so group-name matches and member matches use the same row
         * layout.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
