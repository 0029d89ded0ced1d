/*
 * Read-only view of one product's details: its identity, name, number, standard price, spec and
 * comment, creation and update audit fields, owning team and organization, the departments it
 * belongs to, attached images, and counts of linked orders and opportunities. Every field is
 * private and exposed through a getter only, with no constructor or setter declared.
 */
package com.brarerix.crm.model.result.product;

import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

public class ProductDetailVO implements Serializable {


    /**
     * This is a primitive int, so it reads 0 rather than null when never set, and so does
     * chanceNumber.
     */
    private int orderNumber;//已下订单数量


    private int chanceNumber;//机会数量

    /**
     * Department ids as Long values, while belongToDepartmentNames holds names as one string;
     * nothing here ties the two together in order or count.
     */
    private List<Long> belongToDepartments;


    private String belongToDepartmentNames;

    /**
     * Image attachments as ImageResultModel entries; the getter returns the stored list as is, or
     * null if none was stored.
     */
    private List<ImageResultModel> queryFileVOList;
    private String productId;
    private String productName;
    private String productNumber;
    /**
     * The standard price is kept as text, not as a numeric type, and no format check happens here.
     */
    private String productStandardPrice;
    private String productSpec;
    private String productComment;
    /**
     * Times are strings with no parsing here, and createBy and updateBy are boxed Long, so unlike
     * the int counts they can be null.
     */
    private String createTime;
    private Long createBy;
    private String updateTime;
    private Long updateBy;
    /**
     * An int flag that reads 0 when unset.
     */
    private int isDeleted;
    private String createByName;
    private String createByHeadUrl;
    private Long teamId;
    private Long organizationId;


    public int getOrderNumber() {
        return orderNumber;
    }

    public int getChanceNumber() {
        return chanceNumber;
    }

    public List<Long> getBelongToDepartments() {
        return belongToDepartments;
    }

    public String getBelongToDepartmentNames() {
        return belongToDepartmentNames;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductStandardPrice() {
        return productStandardPrice;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductComment() {
        return productComment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateByHeadUrl() {
        return createByHeadUrl;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public List<ImageResultModel> getQueryFileVOList() {
        return queryFileVOList;
    }

}
