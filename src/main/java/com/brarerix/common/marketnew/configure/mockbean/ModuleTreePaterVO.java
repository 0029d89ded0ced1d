/*
 * Serializable first-level node of a module tree shown in a multi-type, expandable list. It stores
 * a module's ids, parent id, grade, menu name, flags, description, icon and parameter list. It
 * also keeps its own list of ModuleTreePaterVOSecond children and two counters. As a
 * MultiItemEntity it reports item type 0, and as an expandable item it reports level 0, so an
 * adapter can tell it apart from ModuleTreePaterVOSecond rows, which report type 1. It has no
 * logic beyond field access.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleTreePaterVO extends AbstractExpandableItem<ModuleTreePaterVOSecond> implements MultiItemEntity,Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private Long moduleId;
	private String moduleCode;
	private Long pid;
	private Integer grade;
	private String menuName;
	private Integer vipGrade;
	private String viewLever;
	private Integer isPayModule;
	private Integer isOn;
	private String description;
	private String icon;
	/**
	 * Boxed Integer flag; it is null when unset, so unboxing it in a condition throws
	 * NullPointerException.
	 */
	private Integer hasParameter ;//是否有参数
	private List<Integer> parameterList;//参数列表
	/**
	 * isUnfold and countOn default to 0, and children to an empty list, only under the no-argument
	 * constructor. The full constructor overwrites all three with whatever is passed, null
	 * included.
	 */
	private Integer isUnfold = 0;
	/**
	 * This list is separate from the sub-item list kept by AbstractExpandableItem. Nothing in this
	 * class copies between the two or overrides the base class's sub-item accessor.
	 */
	private List<ModuleTreePaterVOSecond> children = new ArrayList<ModuleTreePaterVOSecond>();
	private Integer countOn = 0;
	public ModuleTreePaterVO() {
		super();
	}
	public ModuleTreePaterVO(Long id, Long moduleId, String moduleCode, Long pid, Integer grade, String menuName,
			Integer vipGrade, String viewLever, Integer isPayModule, Integer isOn, String description, String icon,
			Integer hasParameter,List<Integer>parameterList,Integer isUnfold ,List<ModuleTreePaterVOSecond> children,Integer countOn ) {
		super();
		this.id = id;
		this.moduleId = moduleId;
		this.moduleCode = moduleCode;
		this.pid = pid;
		this.grade = grade;
		this.menuName = menuName;
		this.vipGrade = vipGrade;
		this.viewLever = viewLever;
		this.isPayModule = isPayModule;
		this.isOn = isOn;
		this.description = description;
		this.icon = icon;
		this.hasParameter = hasParameter;
		this.parameterList=parameterList;
		this.isUnfold =isUnfold;
		this.children =children;
		this.countOn=countOn;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getModuleId() {
		return moduleId;
	}
	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}
	public String getModuleCode() {
		return moduleCode;
	}
	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}
	public Long getPid() {
		return pid;
	}
	public void setPid(Long pid) {
		this.pid = pid;
	}
	public Integer getGrade() {
		return grade;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public Integer getVipGrade() {
		return vipGrade;
	}
	public void setVipGrade(Integer vipGrade) {
		this.vipGrade = vipGrade;
	}
	public String getViewLever() {
		return viewLever;
	}
	public void setViewLever(String viewLever) {
		this.viewLever = viewLever;
	}
	public Integer getIsPayModule() {
		return isPayModule;
	}
	public void setIsPayModule(Integer isPayModule) {
		this.isPayModule = isPayModule;
	}
	public Integer getIsOn() {
		return isOn;
	}
	public void setIsOn(Integer isOn) {
		this.isOn = isOn;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public Integer getHasParameter() {
		return hasParameter;
	}
	public void setHasParameter(Integer hasParameter) {
		this.hasParameter = hasParameter;
	}
	public List<Integer> getParameterList() {
		return parameterList;
	}
	public void setParameterList(List<Integer> parameterList) {
		this.parameterList = parameterList;
	}

	public Integer getIsUnfold() {
		return isUnfold;
	}
	public void setIsUnfold(Integer isUnfold) {
		this.isUnfold = isUnfold;
	}

	public List<ModuleTreePaterVOSecond> getChildren() {
		return children;
	}
	public void setChildren(List<ModuleTreePaterVOSecond> children) {
		this.children = children;
	}
	public Integer getCountOn() {
		return countOn;
	}
	public void setCountOn(Integer countOn) {
		this.countOn = countOn;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	/**
	 * Type 0 marks first-level rows and ModuleTreePaterVOSecond returns 1; a multi-type adapter
	 * picks each row's layout by these values.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
	/**
	 * Level 0 places these nodes at the top of the expandable hierarchy.
	 */
	@Override
	public int getLevel() {
		return 0;
	}
	
}
