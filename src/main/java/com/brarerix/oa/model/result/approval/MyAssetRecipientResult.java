/*
 * Carries one asset record: when it was taken or lost, its name, type, asset number, detail id and
 * remark, plus a selection flag. Every field has a getter and a setter.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

public class MyAssetRecipientResult implements Serializable {

	/**
	 * Fixed so that serialized instances stay compatible while the field layout is unchanged.
	 */
	private static final long serialVersionUID = -5612306180729025178L;
	private String recipientsTime; //领用 遗失时间
	private String goodsName;		//资料名称
	/**
	 * A primitive int, so an unset type reads as 0.
	 */
	private int goodsType;			//资产类型
	/**
	 * A Long, so it may be null when no detail id was given.
	 */
	private Long goodsDetailId;
	private String assetNo;	//资产编号
	private String remark; //备注
	private boolean isSelect;

	/**
	 * Named getSelect rather than isSelect; for a boolean this is still a valid bean getter for a
	 * property called select.
	 */
	public boolean getSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public String getAssetNo() {
		return assetNo;
	}

	public void setAssetNo(String assetNo) {
		this.assetNo = assetNo;
	}

	public Long getGoodsDetailId() {
		return goodsDetailId;
	}

	public void setGoodsDetailId(Long goodsDetailId) {
		this.goodsDetailId = goodsDetailId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public String getRecipientsTime() {
		return recipientsTime;
	}

	public void setRecipientsTime(String recipientsTime) {
		this.recipientsTime = recipientsTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
