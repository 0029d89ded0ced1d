/*
 * Holds the full detail of one sales opportunity as a flat set of mostly String fields plus two
 * nested parts: a list of SaleStageOperateList entries and a ChanceDetailTotalBean of counts. The
 * class does no parsing, checking or computation. Each getter returns its field as stored, and
 * each setter replaces it, so the format of amounts, dates and codes is left to whatever fills and
 * reads the bean. Because the class implements Serializable, the nested ChanceDetailTotalBean and
 * SaleStageOperateList implement it too. The List object put in salesStageOperationProcessList
 * must itself be serializable for the whole bean to serialize.
 */
package com.brarerix.crm.chance.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 商机详情
 */
public class ChanceDetailBean implements Serializable {
    /**
     * Identifier and name fields are plain Strings with no format check, and any field never set
     * reads back as null.
     */
    private String chanceId;
    private String customerId;
    private String customerName;
    private String customerPrimaryContact;
    private String primaryContact;
    private String primaryContactName;
    private String primaryContactPhone;
    private String primaryContactFixTel;
    /**
     * Stored as text, so sums or comparisons need parsing first. For example, new
     * BigDecimal("1200.50") gives 1200.50, while null or non-numeric text makes that call throw.
     */
    private String estimatedSalesAmount;// 预计成交金额
    /**
     * Dates and times in this class are Strings with no enforced format. Sorting them as text
     * matches time order only if every value uses the same fixed-width, zero-padded year-month-day
     * layout.
     */
    private String expectedSigningDate;//预计签单日期
    /**
     * Code and description pairs (salesStage with salesStageDesc, chanceSource with
     * chanceSourceDesc, chanceBelongto with chanceBelongtoDesc) are set independently, and nothing
     * here keeps a description matching its code. This salesStage is a String while
     * SaleStageOperateList.salesStage is an int, so comparing them needs a conversion such as
     * Integer.parseInt.
     */
    private String salesStage;//销售阶段编码
    private String salesStageDesc;//销售阶段
    /**
     * Both probability fields carry the same inline label but are independent values; setting one
     * leaves the other unchanged.
     */
    private String turnoverProbability;//成交概率
    private String turnoverProbabilityDesc;//成交概率
    private String chanceSource;//商机来源编码
    private String chanceSourceDesc;//商机来源-商机名称或活动名称
    private String chanceName;//商机名称
    /**
     * The field name getDate produces the accessor pair getGetDate and setGetDate, so JavaBeans
     * introspection exposes a property named getDate.
     */
    private String getDate;//获取日期
    private String chanceBelongto;//商机归属编码
    private String chanceBelongtoDesc;//商机归属人
    private String chanceBelongtoHeadUrl;//商机归属人头像
    private String chanceRemark;//商机备注
    private String createByDesc;//创建人
    private String organizationDesc;//所属部门
    private String nextFollowTime;//下次跟进时间
    private String lastFollowTime;//最后跟进时间
    private String updateTime;//修改时间
    private String createTime;//创建时间
    /**
     * This count is a String, unlike the Integer contactsTotal inside chanceMoreModel. They are
     * separate fields, and nothing here keeps them equal.
     */
    private String customerContactsTotal;//关联客户联系人数量
    /**
     * The two status ints default to 0 when never set, so a stored 0 cannot be told apart from an
     * unset value.
     */
    private int contactsStatus;
    private int customerStatus;
    /**
     * latX and latY have getters but no setters, so nothing in this class writes them. They stay
     * null unless filled by direct field access such as reflection.
     */
    private String latX;
    private String latY;
    /**
     * The earlier stage is kept in its own code and description fields, apart from salesStage, so
     * a reader can hold both the earlier and the current stage at once.
     */
    private String beforeSalesStage;
    private String beforeSalesStageDesc;

    /**
     * The getter returns this stored list itself rather than a copy, so changes made through the
     * returned list show up in the bean. The field is null when never set.
     */
    private List<SaleStageOperateList> salesStageOperationProcessList;
    /**
     * Like latX and latY, this field has no setter here and may be null. Callers must check it
     * before chaining, as in getChanceMoreModel().getContactsTotal().
     */
    private ChanceDetailTotalBean chanceMoreModel;

    public ChanceDetailTotalBean getChanceMoreModel() {
        return chanceMoreModel;
    }

    public String getLatX() {
        return latX;
    }

    public String getLatY() {
        return latY;
    }

    public int getContactsStatus() {
        return contactsStatus;
    }

    public void setContactsStatus(int contactsStatus) {
        this.contactsStatus = contactsStatus;
    }

    public String getCustomerContactsTotal() {
        return customerContactsTotal;
    }

    public void setCustomerContactsTotal(String customerContactsTotal) {
        this.customerContactsTotal = customerContactsTotal;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public List<SaleStageOperateList> getSalesStageOperationProcessList() {
        return salesStageOperationProcessList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * are visible through this bean.
     */
    public void setSalesStageOperationProcessList(List<SaleStageOperateList> salesStageOperationProcessList) {
        this.salesStageOperationProcessList = salesStageOperationProcessList;
    }

    public String getBeforeSalesStage() {
        return beforeSalesStage;
    }

    public void setBeforeSalesStage(String beforeSalesStage) {
        this.beforeSalesStage = beforeSalesStage;
    }

    public String getBeforeSalesStageDesc() {
        return beforeSalesStageDesc;
    }

    public void setBeforeSalesStageDesc(String beforeSalesStageDesc) {
        this.beforeSalesStageDesc = beforeSalesStageDesc;
    }

    public String getChanceBelongtoHeadUrl() {
        return chanceBelongtoHeadUrl;
    }

    public void setChanceBelongtoHeadUrl(String chanceBelongtoHeadUrl) {
        this.chanceBelongtoHeadUrl = chanceBelongtoHeadUrl;
    }

    public String getChanceName() {
        return chanceName;
    }

    public void setChanceName(String chanceName) {
        this.chanceName = chanceName;
    }

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPrimaryContact() {
        return customerPrimaryContact;
    }

    public void setCustomerPrimaryContact(String customerPrimaryContact) {
        this.customerPrimaryContact = customerPrimaryContact;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public String getPrimaryContactName() {
        return primaryContactName;
    }

    public void setPrimaryContactName(String primaryContactName) {
        this.primaryContactName = primaryContactName;
    }

    public String getPrimaryContactPhone() {
        return primaryContactPhone;
    }

    public void setPrimaryContactPhone(String primaryContactPhone) {
        this.primaryContactPhone = primaryContactPhone;
    }

    public String getPrimaryContactFixTel() {
        return primaryContactFixTel;
    }

    public void setPrimaryContactFixTel(String primaryContactFixTel) {
        this.primaryContactFixTel = primaryContactFixTel;
    }

    public String getEstimatedSalesAmount() {
        return estimatedSalesAmount;
    }

    public void setEstimatedSalesAmount(String estimatedSalesAmount) {
        this.estimatedSalesAmount = estimatedSalesAmount;
    }

    public String getExpectedSigningDate() {
        return expectedSigningDate;
    }

    public void setExpectedSigningDate(String expectedSigningDate) {
        this.expectedSigningDate = expectedSigningDate;
    }

    public String getSalesStage() {
        return salesStage;
    }

    public void setSalesStage(String salesStage) {
        this.salesStage = salesStage;
    }

    public String getSalesStageDesc() {
        return salesStageDesc;
    }

    public void setSalesStageDesc(String salesStageDesc) {
        this.salesStageDesc = salesStageDesc;
    }

    public String getTurnoverProbability() {
        return turnoverProbability;
    }

    public void setTurnoverProbability(String turnoverProbability) {
        this.turnoverProbability = turnoverProbability;
    }

    public String getTurnoverProbabilityDesc() {
        return turnoverProbabilityDesc;
    }

    public void setTurnoverProbabilityDesc(String turnoverProbabilityDesc) {
        this.turnoverProbabilityDesc = turnoverProbabilityDesc;
    }

    public String getChanceSource() {
        return chanceSource;
    }

    public void setChanceSource(String chanceSource) {
        this.chanceSource = chanceSource;
    }

    public String getChanceSourceDesc() {
        return chanceSourceDesc;
    }

    public void setChanceSourceDesc(String chanceSourceDesc) {
        this.chanceSourceDesc = chanceSourceDesc;
    }

    public String getGetDate() {
        return getDate;
    }

    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    public String getChanceBelongto() {
        return chanceBelongto;
    }

    public void setChanceBelongto(String chanceBelongto) {
        this.chanceBelongto = chanceBelongto;
    }

    public String getChanceBelongtoDesc() {
        return chanceBelongtoDesc;
    }

    public void setChanceBelongtoDesc(String chanceBelongtoDesc) {
        this.chanceBelongtoDesc = chanceBelongtoDesc;
    }

    public String getChanceRemark() {
        return chanceRemark;
    }

    public void setChanceRemark(String chanceRemark) {
        this.chanceRemark = chanceRemark;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public void setCreateByDesc(String createByDesc) {
        this.createByDesc = createByDesc;
    }

    public String getOrganizationDesc() {
        return organizationDesc;
    }

    public void setOrganizationDesc(String organizationDesc) {
        this.organizationDesc = organizationDesc;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
