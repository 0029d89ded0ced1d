/*
 * Groups a titled set of targets, each a TargetDetail with an id and a name. It offers getters
 * only.
 */
package com.brarerix.common.plan.model.result;

import java.util.ArrayList;
import java.util.List;

public class TargetDataVO {
	private String id;
	private String title;

	/**
	 * Starts as an empty ArrayList, so a new instance returns an empty list rather than null.
	 */
	private List<TargetDetail> targetList = new ArrayList<>();

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<TargetDetail> getTargetList() {
		return targetList;
	}

	public static class TargetDetail {
		private String id;
		private String name;

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}
	}
}
