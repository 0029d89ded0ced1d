/*
 * Holds the full record of one asset collection as plain fields with getters and setters. It
 * covers the asset's identity and description, class and warehouse ids with their names, price, a
 * status code with its name, the recipient and reason, creator/updater fields, and a list of track
 * entries. It has no logic: every getter returns its stored field and every setter overwrites it.
 * It is Serializable, and AssetTrack is too, so the whole record including its track list can be
 * serialized.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import java.io.Serializable;
import java.util.List;

public class AssertDetailBean implements Serializable {

    /**
     * All times here are kept as strings, so this class does no parsing, formatting or time-zone
     * handling.
     */
    private String assetBuyTime;
    /**
     * Ids are primitive longs that default to 0 when never set, so here an id of 0 cannot be told
     * apart from an unset one.
     */
    private long assetClassId;
    private String assetClassName;
    private long assetId;
    private String assetModel;
    private String assetName;
    private String assetNo;
    /**
     * The price is a whole-number long, so a fractional amount cannot be held in this field.
     */
    private long assetPrice;
    private String assetSnCode;
    private String assetSpecification;
    /**
     * The numeric status and its name are separate fields. Each setter changes only its own field,
     * so nothing here keeps the two consistent.
     */
    private int assetStatus;
    private String assetStatusName;
    private long assetWarehouseId;
    private String assetWarehouseName;
    private String belonger;
    private long companyId;
    private long createBy;
    private String createTime;
    private String departmentName;
    private long id;
    private long recipientId;
    private String recipientsReason;
    private String recipientsTime;
    private String remark;
    private long updateBy;
    private String updateTime;
    /**
     * Stays null until setAssetTrackList is called; entries are AssetTrack records of id,
     * operation text and time.
     */
    private List<AssetTrack> assetTrackList;

    public void setAssetBuyTime(String assetBuyTime) {
        this.assetBuyTime = assetBuyTime;
    }

    public String getAssetBuyTime() {
        return assetBuyTime;
    }

    public void setAssetClassId(long assetClassId) {
        this.assetClassId = assetClassId;
    }

    public long getAssetClassId() {
        return assetClassId;
    }

    public void setAssetClassName(String assetClassName) {
        this.assetClassName = assetClassName;
    }

    public String getAssetClassName() {
        return assetClassName;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetModel(String assetModel) {
        this.assetModel = assetModel;
    }

    public String getAssetModel() {
        return assetModel;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetNo(String assetNo) {
        this.assetNo = assetNo;
    }

    public String getAssetNo() {
        return assetNo;
    }

    public void setAssetPrice(long assetPrice) {
        this.assetPrice = assetPrice;
    }

    public long getAssetPrice() {
        return assetPrice;
    }

    public void setAssetSnCode(String assetSnCode) {
        this.assetSnCode = assetSnCode;
    }

    public String getAssetSnCode() {
        return assetSnCode;
    }

    public void setAssetSpecification(String assetSpecification) {
        this.assetSpecification = assetSpecification;
    }

    public String getAssetSpecification() {
        return assetSpecification;
    }

    public void setAssetStatus(int assetStatus) {
        this.assetStatus = assetStatus;
    }

    public int getAssetStatus() {
        return assetStatus;
    }

    public void setAssetStatusName(String assetStatusName) {
        this.assetStatusName = assetStatusName;
    }

    public String getAssetStatusName() {
        return assetStatusName;
    }

    public void setAssetWarehouseId(long assetWarehouseId) {
        this.assetWarehouseId = assetWarehouseId;
    }

    public long getAssetWarehouseId() {
        return assetWarehouseId;
    }

    public void setAssetWarehouseName(String assetWarehouseName) {
        this.assetWarehouseName = assetWarehouseName;
    }

    public String getAssetWarehouseName() {
        return assetWarehouseName;
    }

    public void setBelonger(String belonger) {
        this.belonger = belonger;
    }

    public String getBelonger() {
        return belonger;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setRecipientId(long recipientId) {
        this.recipientId = recipientId;
    }

    public long getRecipientId() {
        return recipientId;
    }

    public void setRecipientsReason(String recipientsReason) {
        this.recipientsReason = recipientsReason;
    }

    public String getRecipientsReason() {
        return recipientsReason;
    }

    public void setRecipientsTime(String recipientsTime) {
        this.recipientsTime = recipientsTime;
    }

    public String getRecipientsTime() {
        return recipientsTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * bean's contents.
     */
    public List<AssetTrack> getAssetTrackList() {
        return assetTrackList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list are visible through this bean.
     */
    public void setAssetTrackList(List<AssetTrack> assetTrackList) {
        this.assetTrackList = assetTrackList;
    }


}
