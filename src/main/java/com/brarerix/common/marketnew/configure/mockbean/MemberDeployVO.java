/*
 * Plain data holder for a purchase configuration. It holds option lists for head count, duration
 * and document space with their defaults, and the module tree. It also holds the plan's name,
 * introduction and service lines, a deadline, an estimated head count, a price and a sales contact
 * number. One constructor fills every field at once and the other leaves all of them null. Getters
 * and setters give direct access, and no method checks or derives anything. TYPE_ONE and TYPE_TWO
 * are plain int constants, 0 and 1.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class MemberDeployVO {
    /**
     * 第一次走(集团组织购买后不能调) 0
     * 第二次走(门店购买，或者既是集团，又是门店购买 走到这个界面) 1
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

	
	private List<BaseNumVO> buyPeopleList; //购买人数列表
	/**
	 * Boxed, so a missing default is null; nothing here checks that it matches an entry of
	 * buyPeopleList.
	 */
	private Integer pepleDefult; //默认人数
	private List<ComboDurationVO> buyDurationList;//购买时长列表
	/**
	 * This is a separate ComboDurationVO reference, not an index into buyDurationList. Matching it
	 * to an entry of that list is up to the caller, by identity or by its fields.
	 */
	private ComboDurationVO dbuyDurationDefult;//默认购买时长
	private List<BaseNumVO> buyDocumentSpaceList;//购买的空间数量
	private Integer moduleDocumentDefult;// 默认空间大小
	private List<ModuleTreePaterVO> moduleTreeList;//模块列表
	private String comboName;// 方案名称
	private String comboIntroduce;// 方案介绍
	/**
	 * Stored and returned as the same array reference with no copy, so writes through the array
	 * from getComboService change this object.
	 */
	private String [] comboService ;//服务内容
	/**
	 * Date is mutable and kept by reference like the array, so changing the returned Date changes
	 * this field; the getter and setter use the capitalised name as it stands.
	 */
	private Date LastTime;//截至日期
	private Integer buyPeople;//匡算人数
	/**
	 * BigDecimal keeps the price as an exact decimal, so sums of amounts avoid binary
	 * floating-point rounding. Compare values with compareTo, because equals also weighs scale:
	 * 2.0 and 2.00 are not equal.
	 */
	private BigDecimal priceVO; // 封装的价格
	private String preSalesTelephone;//销售预留联系方式
	
	public MemberDeployVO() {
		super();
	}

	public MemberDeployVO(List<BaseNumVO> buyPeopleList, Integer pepleDefult, List<ComboDurationVO> buyDurationList,
			ComboDurationVO dbuyDurationDefult, List<BaseNumVO> buyDocumentSpaceList, Integer moduleDocumentDefult,
			List<ModuleTreePaterVO> moduleTreeList, String comboName,String comboIntroduce ,String[] comboService,Date lastTime,Integer buyPeople,BigDecimal priceVO,String preSalesTelephone) {
		super();
		this.buyPeopleList = buyPeopleList;
		this.pepleDefult = pepleDefult;
		this.buyDurationList = buyDurationList;
		this.dbuyDurationDefult = dbuyDurationDefult;
		this.buyDocumentSpaceList = buyDocumentSpaceList;
		this.moduleDocumentDefult = moduleDocumentDefult;
		this.moduleTreeList = moduleTreeList;
		this.comboName = comboName;
		this.comboIntroduce=comboIntroduce;
		this.comboService = comboService;
		this.LastTime = lastTime;
		this.buyPeople = buyPeople;
		this.priceVO = priceVO;
		this.preSalesTelephone = preSalesTelephone;
	}
	
	public List<BaseNumVO> getBuyPeopleList() {
		return buyPeopleList;
	}
	public void setBuyPeopleList(List<BaseNumVO> buyPeopleList) {
		this.buyPeopleList = buyPeopleList;
	}
	public Integer getPepleDefult() {
		return pepleDefult;
	}
	public void setPepleDefult(Integer pepleDefult) {
		this.pepleDefult = pepleDefult;
	}
	public List<ComboDurationVO> getBuyDurationList() {
		return buyDurationList;
	}
	public void setBuyDurationList(List<ComboDurationVO> buyDurationList) {
		this.buyDurationList = buyDurationList;
	}
	public ComboDurationVO getDbuyDurationDefult() {
		return dbuyDurationDefult;
	}
	public void setDbuyDurationDefult(ComboDurationVO dbuyDurationDefult) {
		this.dbuyDurationDefult = dbuyDurationDefult;
	}
	public List<BaseNumVO> getBuyDocumentSpaceList() {
		return buyDocumentSpaceList;
	}
	public void setBuyDocumentSpaceList(List<BaseNumVO> buyDocumentSpaceList) {
		this.buyDocumentSpaceList = buyDocumentSpaceList;
	}
	public Integer getModuleDocumentDefult() {
		return moduleDocumentDefult;
	}
	public void setModuleDocumentDefult(Integer moduleDocumentDefult) {
		this.moduleDocumentDefult = moduleDocumentDefult;
	}

	public List<ModuleTreePaterVO> getModuleTreeList() {
		return moduleTreeList;
	}

	public void setModuleTreeList(List<ModuleTreePaterVO> moduleTreeList) {
		this.moduleTreeList = moduleTreeList;
	}

	public String getComboName() {
		return comboName;
	}

	public void setComboName(String comboName) {
		this.comboName = comboName;
	}

	public String getComboIntroduce() {
		return comboIntroduce;
	}

	public void setComboIntroduce(String comboIntroduce) {
		this.comboIntroduce = comboIntroduce;
	}

	public String[] getComboService() {
		return comboService;
	}

	public void setComboService(String[] comboService) {
		this.comboService = comboService;
	}

	public Date getLastTime() {
		return LastTime;
	}

	public void setLastTime(Date lastTime) {
		LastTime = lastTime;
	}

	public Integer getBuyPeople() {
		return buyPeople;
	}

	public void setBuyPeople(Integer buyPeople) {
		this.buyPeople = buyPeople;
	}

	public BigDecimal getPriceVO() {
		return priceVO;
	}

	public void setPriceVO(BigDecimal priceVO) {
		this.priceVO = priceVO;
	}

	public String getPreSalesTelephone() {
		return preSalesTelephone;
	}

	public void setPreSalesTelephone(String preSalesTelephone) {
		this.preSalesTelephone = preSalesTelephone;
	}
	
}
