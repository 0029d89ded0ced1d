/*
 * Screen push record with a picture and help entries; Lombok adds getters for every field but
 * setters only for helpIds and helpList.
 */
package com.brarerix.esp.model.Result;

import com.brarerix.base.model.FileModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PlayScreenPushVO {
    private Long createBy;
    private Long id;
    private String name;
    private int displayFrequency;
    private FileModel picture;
    private int status;
    private String remark;
    private Long updateBy;
    private String updateName;
    @Setter
    private List<String> helpIds;
    @Setter
    private List<ItemBean> helpList;


    @Getter
    public static class ItemBean {
        /**
         * Only an entry's title can be rewritten; id and isHtml stay read-only.
         */
        @Setter
        private String title;
        private String id;
        private int isHtml;

    }
}
