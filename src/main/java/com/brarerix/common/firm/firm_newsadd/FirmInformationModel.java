/*
 * Holds the fields of a new company account article. It has only setters, so callers fill it and
 * pass it on whole.
 */
package com.brarerix.common.firm.firm_newsadd;

import com.brarerix.base.model.ImageResultModel;

/**
 * 新增公司号资讯的提交内容。
 */
public class FirmInformationModel {
    /**
     * Left at 0 unless setFirmId is called.
     */
    private long firmId;
    private String title;
    private String description;
    private String content;
    /**
     * Attached file; stays null when none is set.
     */
    private ImageResultModel officialFileDto;

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOfficialFileDto(ImageResultModel officialFileDto) {
        this.officialFileDto = officialFileDto;
    }
}
