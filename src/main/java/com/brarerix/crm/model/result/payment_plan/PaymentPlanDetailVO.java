/*
 * Holds the data of one plan record as a plain mutable bean: scalar fields for amounts, period
 * counts, status codes, customer, order, owner ids and times, plus two lists of nested beans.
 * Every accessor reads or writes one field directly, with no validation, conversion or derived
 * values, so whatever a caller stores comes back unchanged. Amounts and times are kept as Strings,
 * while status and period counts are ints that default to 0. The outer class and both nested
 * classes implement Serializable, so every object they hold, including each List implementation a
 * caller supplies, must also be serializable for an instance to be written out.
 */
package com.brarerix.crm.model.result.payment_plan;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves references null and
 * primitives zero until setters run. No serialVersionUID is declared either, so the serialization
 * identifier is computed from the class shape and changes whenever fields or methods are added or
 * removed.
 */
public class PaymentPlanDetailVO implements Serializable {
	private String backPayMoney;
	private int backPayPeriods;
	private int backPayStatus;
	private String createBy;
	private String createName;
	private String createTime;
	private String createUserUrl;
	private int currentPeriods;
	private String customerId;
	private String customerName;
	private String firstBackPayTime;
	private int intervalTimeNum;
	private int intervalTimeUnit;
	private String orderId;
	private String orderName;
	private String orderStandardPrice;
	/**
	 * Boxed Integer, unlike the other status and count fields, so an unset value reads as null
	 * rather than 0, and unboxing it into an int would throw NullPointerException.
	 */
	private Integer orderStatus;
	private String orderTotalPrice;
	private long organizationId;

	private String overdueMin;


	public String getCreateBy() {
		return createBy;
	}


	public Integer getOrderStatus() {
		return orderStatus;
	}

	public String getOverdueMin() {
		return overdueMin;
	}

	public void setOverdueMin(String overdueMin) {
		this.overdueMin = overdueMin;
	}




	public String getCreateUserUrl() {
		return createUserUrl;
	}

	public void setCreateUserUrl(String createUserUrl) {
		this.createUserUrl = createUserUrl;
	}

	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	/**
	 * Reads updateTime, which is declared further down; Java lets methods use a field regardless
	 * of where it appears in the class body.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Separate from the planBackPayTime of each schedule entry; nothing here copies or compares
	 * the two.
	 */
	private String planBackPayTime;
	private String planId;
	private long teamId;
	private String updateTime;
	/**
	 * These three Strings sit beside the int backPayPeriods and backPayStatus, and no code here
	 * derives one from the other, so whoever fills the bean must keep them in step.
	 */
	private String viewBackPayPeriods;//回款期数
	private String viewBackPayPlanName;//回款计划名称
	private String viewBackPayStatus;//当前回款状态
	/**
	 * Both lists are stored and returned by reference without copying, so changes made through a
	 * returned list show up in this bean; each stays null until its setter is called.
	 */
	private List<RecordVOSBean> recordVOS;
	private List<SetBackPayPlanBean> setBackPayPlan;

	public String getBackPayMoney() {
		return backPayMoney;
	}

	public void setBackPayMoney(String backPayMoney) {
		this.backPayMoney = backPayMoney;
	}

	public int getBackPayPeriods() {
		return backPayPeriods;
	}

	public void setBackPayPeriods(int backPayPeriods) {
		this.backPayPeriods = backPayPeriods;
	}

	public int getBackPayStatus() {
		return backPayStatus;
	}

	public void setBackPayStatus(int backPayStatus) {
		this.backPayStatus = backPayStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getCurrentPeriods() {
		return currentPeriods;
	}

	public void setCurrentPeriods(int currentPeriods) {
		this.currentPeriods = currentPeriods;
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

	public String getFirstBackPayTime() {
		return firstBackPayTime;
	}

	public void setFirstBackPayTime(String firstBackPayTime) {
		this.firstBackPayTime = firstBackPayTime;
	}

	public int getIntervalTimeNum() {
		return this.intervalTimeNum;
	}

	public void setIntervalTimeNum(int intervalTimeNum) {
		this.intervalTimeNum = intervalTimeNum;
	}

	public int getIntervalTimeUnit() {
		return this.intervalTimeUnit;
	}

	public void setIntervalTimeUnit(int intervalTimeUnit) {
		this.intervalTimeUnit = intervalTimeUnit;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderStandardPrice() {
		return orderStandardPrice;
	}

	public void setOrderStandardPrice(String orderStandardPrice) {
		this.orderStandardPrice = orderStandardPrice;
	}

	public String getOrderTotalPrice() {
		return orderTotalPrice;
	}

	public void setOrderTotalPrice(String orderTotalPrice) {
		this.orderTotalPrice = orderTotalPrice;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public String getPlanBackPayTime() {
		return planBackPayTime;
	}

	public void setPlanBackPayTime(String planBackPayTime) {
		this.planBackPayTime = planBackPayTime;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public String getViewBackPayPeriods() {
		return viewBackPayPeriods;
	}

	public void setViewBackPayPeriods(String viewBackPayPeriods) {
		this.viewBackPayPeriods = viewBackPayPeriods;
	}

	public String getViewBackPayPlanName() {
		return viewBackPayPlanName;
	}

	public void setViewBackPayPlanName(String viewBackPayPlanName) {
		this.viewBackPayPlanName = viewBackPayPlanName;
	}

	public String getViewBackPayStatus() {
		return viewBackPayStatus;
	}

	public void setViewBackPayStatus(String viewBackPayStatus) {
		this.viewBackPayStatus = viewBackPayStatus;
	}

	public List<RecordVOSBean> getRecordVOS() {
		return recordVOS;
	}

	public void setRecordVOS(List<RecordVOSBean> recordVOS) {
		this.recordVOS = recordVOS;
	}

	public List<SetBackPayPlanBean> getSetBackPayPlan() {
		return setBackPayPlan;
	}

	public void setSetBackPayPlan(List<SetBackPayPlanBean> setBackPayPlan) {
		this.setBackPayPlan = setBackPayPlan;
	}

	/**
	 * One schedule entry keyed by periodsNum, with both an int status code and a text description
	 * that nothing here keeps consistent. It is static, so it can be created without an outer
	 * instance, and it is a different type from the bean of the same simple name inside the list
	 * view's ListBean, which lacks the status, description and remark fields.
	 */
	public static class SetBackPayPlanBean implements Serializable {

		private int backPayStatus;
		private String backPayStatusDesc;
		private String remark;
		private int periodsNum;
		private String planBackPayMoney;
		/**
		 * Rate and money are independent text values; neither is computed from the other or from
		 * the outer amount.
		 */
		private String planBackPayRate;
		private String planBackPayTime;


		public int getBackPayStatus() {
			return backPayStatus;
		}

		public void setBackPayStatus(int backPayStatus) {
			this.backPayStatus = backPayStatus;
		}

		public String getBackPayStatusDesc() {
			return backPayStatusDesc;
		}

		public void setBackPayStatusDesc(String backPayStatusDesc) {
			this.backPayStatusDesc = backPayStatusDesc;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public int getPeriodsNum() {
			return periodsNum;
		}

		public void setPeriodsNum(int periodsNum) {
			this.periodsNum = periodsNum;
		}

		public String getPlanBackPayMoney() {
			return planBackPayMoney;
		}

		public void setPlanBackPayMoney(String planBackPayMoney) {
			this.planBackPayMoney = planBackPayMoney;
		}

		public String getPlanBackPayRate() {
			return planBackPayRate;
		}

		public void setPlanBackPayRate(String planBackPayRate) {
			this.planBackPayRate = planBackPayRate;
		}

		public String getPlanBackPayTime() {
			return planBackPayTime;
		}

		public void setPlanBackPayTime(String planBackPayTime) {
			this.planBackPayTime = planBackPayTime;
		}
	}


	/**
	 * One entry of recordVOS; it repeats customer, order and plan identifiers as its own fields,
	 * and no code here checks that they match the enclosing bean. Like its sibling it is static
	 * and Serializable.
	 */
	public static class RecordVOSBean implements Serializable {

		private String createByName;
		private String createUserUrl;

		private String viewPayType;


		/**
		 * Held separately from the numeric payeeId, so setting one does not update the other.
		 */
		private String payeeName;

		public String getPayeeName() {
			return payeeName;
		}

		public void setPayeeName(String payeeName) {
			this.payeeName = payeeName;
		}

		private String backPayMoney;
		private int backPayPeriods;
		private String backPayRecordId;
		private String backPayTime;
		private String createTime;
		private String customerId;
		private String customerName;
		private String orderId;
		private String orderName;
		/**
		 * Primitive long, so an unset payee reads as 0 rather than null.
		 */
		private long payeeId;
		private String planId;
		private String remark;

		public String getCreateByName() {
			return createByName;
		}

		public void setCreateByName(String createByName) {
			this.createByName = createByName;
		}

		public String getCreateUserUrl() {
			return createUserUrl;
		}

		public void setCreateUserUrl(String createUserUrl) {
			this.createUserUrl = createUserUrl;
		}

		public String getViewPayType() {
			return viewPayType;
		}

		public void setViewPayType(String viewPayType) {
			this.viewPayType = viewPayType;
		}


		public String getBackPayMoney() {
			return backPayMoney;
		}

		public void setBackPayMoney(String backPayMoney) {
			this.backPayMoney = backPayMoney;
		}

		public int getBackPayPeriods() {
			return backPayPeriods;
		}

		public void setBackPayPeriods(int backPayPeriods) {
			this.backPayPeriods = backPayPeriods;
		}

		public String getBackPayRecordId() {
			return backPayRecordId;
		}

		public void setBackPayRecordId(String backPayRecordId) {
			this.backPayRecordId = backPayRecordId;
		}

		public String getBackPayTime() {
			return backPayTime;
		}

		public void setBackPayTime(String backPayTime) {
			this.backPayTime = backPayTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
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

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderName() {
			return orderName;
		}

		public void setOrderName(String orderName) {
			this.orderName = orderName;
		}

		public long getPayeeId() {
			return payeeId;
		}

		public void setPayeeId(long payeeId) {
			this.payeeId = payeeId;
		}

		public String getPlanId() {
			return planId;
		}

		public void setPlanId(String planId) {
			this.planId = planId;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		/**
		 * Returns the stored list itself, not a copy; null until setInformUserIds is called.
		 */
		public List<Long> getInformUserIds() {
			return informUserIds;
		}

		public void setInformUserIds(List<Long> informUserIds) {
			this.informUserIds = informUserIds;
		}

		/**
		 * Declared after its accessors, which Java allows; the Long elements are serializable, but
		 * the list object a caller passes in must be too for the record to serialize.
		 */
		private List<Long> informUserIds;

	}
}
