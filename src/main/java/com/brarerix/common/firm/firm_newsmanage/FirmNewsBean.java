/*
 * Read-only shape of one page of company account articles. It carries the page number, the total
 * page count and the items, and each item has its text, creation time and an attached file.
 */
package com.brarerix.common.firm.firm_newsmanage;

import com.brarerix.base.model.ImageResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 公司号资讯的分页列表。
 */
public class FirmNewsBean {
    private int page;
    /**
     * Total page count; comparing it with page shows whether another page exists.
     */
    private int pages;
    /**
     * Has no initial value, so it is null unless filled.
     */
    private List<FirmNewsItem> list;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public List<FirmNewsItem> getList() {
        return list;
    }

    /**
     * Serializable lets a whole item be written out as one object.
     */
    public static class FirmNewsItem implements Serializable {
        private long id;
        private String title;
        private String description;
        private String content;
        private String createTime;
        private ImageResultModel officialFileDto;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ImageResultModel getOfficialFileDto() {
            return officialFileDto;
        }

        /**
         * The only setter in the item, so the attached file is the one field that can be replaced
         * after the item is built.
         */
        public void setOfficialFileDto(ImageResultModel officialFileDto) {
            this.officialFileDto = officialFileDto;
        }
    }
}
