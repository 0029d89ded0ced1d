/*
 * Query for a paged list of matters. The comments mark page number and size as required. The
 * remaining fields are optional filters on keyword, status code, problem and completion types,
 * area, teams, time ranges, visit result, company, warning source and similar values. Every
 * Integer, Long, String and List field left unset stays null, and only pageNo and pageSize are
 * primitives that default to 0.
 */
package com.belmetec.esp.blow_whistle.model.request;

import java.util.List;

public class MatterDataFilterDTO {

    //必填
    private int pageNo;
    //必填
    private int pageSize;

    //事项名称、项目名称、标段编号
    private String keyword;

    //100-创建事项 110-经办人待填写反馈 210-企业待提交 220-企业待再次提交
    // 310-主管办待分配 320-调度员待再次分配 330-经办人待接收 340-经办人接收异议  350-经办人重新分配后待接收
    // 410-责任单位待接收 420-责任单位接收异议 430-责任单位重新分配后待接收 510-监理待分配 530-监理待协调
    // 540-请求协调驳回 610-协调成功 620-协调不成功 710-调度员待再次分配 720-经办人待再次填写反馈
    // 730-经办人待接收 740-经办人接收异议 750-经办人重新分配后待接收
    private Integer dataType;
    //问题类型
    private List<String> completeTypeIdList;
    //行政区划编码
    private List<String> areaCodeList;

    //转办模块首页筛选使用，5小办和6小办转办使用
    //转办模块新增筛选 待/已经办人或班组名称
    private List<String> govTeamIdList;

    //tab切换使用
//    2-责任领导，3-主管办，4-转办模块，5-五小办扫码自己经办
    private Integer throughItemType;

    //在2-责任领导、3-主管办、4-转办模块使用
//    查找谁的已办或待办数据，不传默认查找当前登录人的事项
    private String throughTeamId;

    //在2-责任领导、3-主管办使用
//    是否帮他人办理，查找谁的已办或待办数据，不传默认查找当前登录人的事项
    private String throughUserId;



    //创建事项开始时间
    private Long beginCreateTime;
    //创建事项结束时间
    private Long endCreateTime;

    //委托实际完成时间开始时间
    private Long beginFinishTime;
    //委托实际完成时间结束时间
    private Long endFinishTime;

    //排序字段，项目为projectNo,创建时间为createTime，排序默认为升序
    private String orderBy;
    //    历史数据项目时按照项目时间排序/ getProjectData,
    private String year;
    //问题类型批量
    private List<String> problemTypeIdList;
    //    满意/不满意
    private String returnVisitResult;
    //    筛选条件--所属公司
    private String orgId;
    //周/月 0/1
    private String timeFlag;

    //预警类型
    private Integer itemSource;
    //预警小类
    private Integer itemSourceType;
    //是否回访 0-、否 1-是
    private Integer isReturnVisit;
    //    1-历史问题 供首页我的事项使用
    private Integer isHistoryProblem;
    //    0-非入口对接问题反馈，1-入口对接问题反馈
    private Integer isEntryServiceResult;
    //转办时间
    private Long beginTransferTime;
    /**
     * Closes the transfer-time range that beginTransferTime opens; both ends are nullable Longs,
     * so either may be left null.
     */
    private Long endTransferTime;

    /**
     * Holds status values as Strings, while dataType holds a single status as an Integer code such
     * as 310.
     */
    private List<String> itemStatusList;

    /**
     * Because pageNo and pageSize are primitives, leaving either unset sends 0, not null.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * One code picks a single stage from the list above: for example, 330 means a handler has yet
     * to receive the item and 610 means coordination succeeded.
     */
    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setCompleteTypeIdList(List<String> completeTypeIdList) {
        this.completeTypeIdList = completeTypeIdList;
    }

    public void setAreaCodeList(List<String> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }

    public void setGovTeamIdList(List<String> govTeamIdList) {
        this.govTeamIdList = govTeamIdList;
    }

    /**
     * Works with throughTeamId and throughUserId. Per the comments, tabs 2 and 3 may use both, tab
     * 4 uses only the team id, and when the id is null the current user's items are shown.
     */
    public void setThroughItemType(Integer throughItemType) {
        this.throughItemType = throughItemType;
    }

    public void setThroughTeamId(String throughTeamId) {
        this.throughTeamId = throughTeamId;
    }

    public void setThroughUserId(String throughUserId) {
        this.throughUserId = throughUserId;
    }

    /**
     * Create time is a begin/end pair of Longs; the finish-time and transfer-time ranges follow
     * the same pattern.
     */
    public void setBeginCreateTime(Long beginCreateTime) {
        this.beginCreateTime = beginCreateTime;
    }

    public void setEndCreateTime(Long endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public void setBeginFinishTime(Long beginFinishTime) {
        this.beginFinishTime = beginFinishTime;
    }

    public void setEndFinishTime(Long endFinishTime) {
        this.endFinishTime = endFinishTime;
    }

    /**
     * Holds a sort field name such as projectNo or createTime; no field here sets a direction, and
     * the comment gives ascending as the default.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setProblemTypeIdList(List<String> problemTypeIdList) {
        this.problemTypeIdList = problemTypeIdList;
    }

    public void setReturnVisitResult(String returnVisitResult) {
        this.returnVisitResult = returnVisitResult;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * timeFlag is a String holding 0 for week or 1 for month, not an int.
     */
    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    /**
     * itemSource and itemSourceType pair a warning type with its subtype, both as nullable
     * Integers.
     */
    public void setItemSource(Integer itemSource) {
        this.itemSource = itemSource;
    }

    public void setItemSourceType(Integer itemSourceType) {
        this.itemSourceType = itemSourceType;
    }

    public void setIsReturnVisit(Integer isReturnVisit) {
        this.isReturnVisit = isReturnVisit;
    }

    public void setIsHistoryProblem(Integer isHistoryProblem) {
        this.isHistoryProblem = isHistoryProblem;
    }

    public void setIsEntryServiceResult(Integer isEntryServiceResult) {
        this.isEntryServiceResult = isEntryServiceResult;
    }

    public void setBeginTransferTime(Long beginTransferTime) {
        this.beginTransferTime = beginTransferTime;
    }

    public void setEndTransferTime(Long endTransferTime) {
        this.endTransferTime = endTransferTime;
    }

    public void setItemStatusList(List<String> itemStatusList) {
        this.itemStatusList = itemStatusList;
    }
}
