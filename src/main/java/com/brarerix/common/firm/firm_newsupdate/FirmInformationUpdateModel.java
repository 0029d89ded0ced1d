/*
 * Request body for editing an existing company account article. The id is fixed at construction
 * and the other fields are set one by one; fields left unset stay null.
 */
package com.brarerix.common.firm.firm_newsupdate;

import com.brarerix.base.model.ImageResultModel;

/**
 * 修改公司号资讯的提交内容。
 */
public class FirmInformationUpdateModel {
    private long id;
    private String title;
    private String description;
    private String content;
    private ImageResultModel officialFileDto;

    /**
     * The id cannot change after construction, so editing another article needs a new object.
     */
    public FirmInformationUpdateModel(long id) {
        this.id = id;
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
