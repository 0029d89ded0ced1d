/*
 * Groups a list of ApproveTypeListBean entries under one type class id and name, and every field
 * can be set.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 查询申请类型的实体类
 */

public class QueryApproveTypeResult implements Serializable {
	/**
	 * Fixed serialization id for this class.
	 */
	private static final long serialVersionUID = 1234565137086713424L;
	private String typeClassId;
	private String typeClassName;
	/**
	 * ApproveTypeListBean is neither nested nor imported, so it resolves to the type of that name
	 * in this package; the setter stores the given list by reference.
	 */
	private List<ApproveTypeListBean>approveTypeList;

	public String getTypeClassId() {
		return typeClassId;
	}

	public void setTypeClassId(String typeClassId) {
		this.typeClassId = typeClassId;
	}

	public String getTypeClassName() {
		return typeClassName;
	}

	public void setTypeClassName(String typeClassName) {
		this.typeClassName = typeClassName;
	}

	public List<ApproveTypeListBean> getApproveTypeList() {
		return approveTypeList;
	}

	public void setApproveTypeList(List<ApproveTypeListBean> approveTypeList) {
		this.approveTypeList = approveTypeList;
	}

}
