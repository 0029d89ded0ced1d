package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;

/**
 * 审批流中流程节点设置中审批人员和抄送人员的数据构造
 */
public class TemplateFlowPathPersonData implements Serializable{
}
