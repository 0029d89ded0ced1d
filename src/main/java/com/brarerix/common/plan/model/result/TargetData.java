/*
 * Holds one selectable target. Its id, numeric type and name are fixed by the constructor, and
 * only the checked flag can change afterwards. It implements Serializable, so instances can be
 * written with Java serialization.
 */
package com.brarerix.common.plan.model.result;

import java.io.Serializable;

public class TargetData implements Serializable {

	private String targetId;
	private int type;
	private String targetName;
	/**
	 * False until setChecked is called; it is the only mutable field.
	 */
	private boolean isChecked;

	public TargetData(String targetId, int type, String targetName) {
		this.targetId = targetId;
		this.type = type;
		this.targetName = targetName;
	}

	public String getTargetId() {
		return targetId;
	}

	public int getType() {
		return type;
	}

	public String getTargetName() {
		return targetName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}
}
