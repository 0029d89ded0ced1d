package com.brarerix.pes.model.request;

/**
 * 获取数据模板列表: the template type and the page asked for; all three are sent as path segments.
 */
public class TemplateListDTO {
    private int type;
    private int page;
    private int pageSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
