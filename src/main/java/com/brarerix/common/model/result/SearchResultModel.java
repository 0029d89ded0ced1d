/*
 * Represents one search hit, either a department or a person, as a row for a multi-type list
 * adapter from the BRVAH library. getItemType returns the same type field, so the adapter picks
 * each row's layout from whatever value setType stored. The showHead, showEdit and showBottom
 * flags are view switches set per row, and they default to false.
 */
package com.brarerix.common.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索部门或联系人的一条结果。
 */
public class SearchResultModel implements MultiItemEntity {
    private String id;
    /**
     * Doubles as the adapter view type, so every value stored here needs a matching layout
     * registered in the adapter.
     */
    private int type; // 类型：部门或人员
    private String title;
    private String companyId;
    private String departmentId;
    private String job;
    private String phone;
    private String email;
    private String headImage;
    private boolean showHead;
    private boolean showEdit;
    private boolean showBottom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Email can be set but has no getter, so it cannot be read back through this class.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * Returns type unchanged, so a row whose type was set to 1 is laid out as item type 1.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
