/*
 * Holds the full read-only detail of one approval. It carries the common header (id, type, status,
 * flow mode, creator, buttons, flow and comments, attachments) and a field group for each approval
 * kind, such as leave, business trip, going out, overtime, card reissue, payment, reimbursement,
 * procurement, cooperation, project, recruitment, resignation, seal use, petty cash, salary,
 * refund, goods collection, cost, invoice and expense. The class has getters and no setters. Apart
 * from three lists set to empty ArrayLists at declaration, values reach the fields only through
 * field-level population such as Java deserialization. Item lists use the sibling VO classes and
 * the nested CostDetail, and several fields are read through two getter names.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.oa.approval.over_time.DaysData;
import com.brarerix.oa.model.SalaryDetailChild;
import com.brarerix.oa.model.result.FlowAndCommentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each element placed in the lists here
 * must itself be Serializable or writing the object fails with NotSerializableException.
 */
public class DetailAllVO implements Serializable {

    /**
     * 审批id
     */
    private String approveId;
    /**
     * 审批类型
     */
    private String approveType;
    /**
     * 审批状态 0-待审批，1-审批中，2-已审批
     */
    private int approveStatus;
    /**
     * 审批流程 0-无流程，1-固定流程，2-自选流程
     */
    private int approveNode;
    /**
     * 发起人
     */
    private String createName;
    /**
     * 发起人头像
     */
    private String createHeadUrl;
    /**
     * 最后更新时间
     */
    private String updateTime;
    /**
     * 审批名称
     */
    private String approveName;
    /**
     * 团队id
     */
    private String teamId;
    /**
     * 组织id
     */
    private String organizationId;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 按钮列表
     */
    private List<Integer> buttons;
    /**
     * 是否自定义审批
     */
    private Boolean isCustomApprove;
    /**
     * 客户ID
     */
    private String customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 客户状态 0：正常，1：公共客户，2：已删除
     */
    private int customerStatus;
    /**
     * 联系人ID
     */
    private String contactsId;
    /**
     * 联系人名称
     */
    private String contactsName;
    /**
     * 联系人状态 0:正常，2: 已删除，3：转移
     */
    private int contactsStatus;
    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 订单名称
     */
    private String orderName;
    /**
     * 订单状态 0：草稿 1：保存 2: 提交审批 3: 审批拒绝，4；审批通过，5：审批中 6：已删除，7：确认支付，8：已完成
     */
    private int orderStatus;
    /**
     * 订单归属人
     */
    private String orderBelongto;
    /**
     * 费用类型
     */
    private String costType;
    /**
     * 费用类型名称
     */
    private String costTypeName;
    /**
     * 费用名称
     */
    private String costName;
    /**
     * 费用详情
     */
    private String costContent;
    /**
     * 费用归属人
     */
    private String costBelongto;
    /**
     * 费用归属人姓名
     */
    private String costBelongtoName;
    /**
     * 费用归属人头像
     */
    private String costBelongtoHeadUrl;
    /**
     * 费用最后修改时间
     */
    private String costDate;
    /**
     * 费用金额
     */
    private String costAmount;

    /**
     * Kept as text beside expenseMoney; the class never compares the two or derives one from the
     * other, so each holds whatever the source supplied.
     */
    private String trueExpenseMoney;
    /**
     * 费用类型，0为费用，1为回款，2为发票，3为支出
     */
    private int expenseType;
    /**
     * 费用说明
     */
    private String expenseComment;
    /**
     * 费用金额
     */
    private String expenseMoney;
    /**
     * 费用承担人
     */
    private String expenseUserName;
    /**
     * 费用承担人头像
     */
    private String expenseUserHeadUrl;
    /**
     * 费用承担部门
     */
    private String expenseOrganizationId;
    /**
     * 费用承担部门名称
     */
    private String expenseOrganizationName;
    /**
     * 费用详情
     */
    private List<CostDetail> cost = new ArrayList<>();
    /**
     * 报销类型
     */
    private String reimbursementType;
    /**
     * 报销类型名称
     */
    private String reimbursementTypDesc;
    /**
     * 发票归属人ID
     */
    private String invoiceBelongto;
    /**
     * 发票归属描述
     */
    private String invoiceBelongtoDesc;
    /**
     * 发票归属人名称
     */
    private String invoiceBelongtoName;
    /**
     * 发票归属人头像
     */
    private String invoiceBelongtoHeadUrl;
    /**
     * 发票开票日期
     */
    private String invoiceDate;
    /**
     * 发票内容
     */
    private String invoiceContent;
    /**
     * 发票金额
     */
    private String invoiceAmount;
    /**
     * 发票类型,0普通发票，1专用发票，2收据，3无,4定额发票，5客运发票，6其他
     */
    private String invoiceType;
    /**
     * 发票类型中文
     */
    private String invoiceTypeName;
    /**
     * 发票单号
     */
    private String invoiceNumber;
    /**
     * 发票备注
     */
    private String invoiceRemark;

    /**
     * Same pair of names as in DetailTravelVO, where they mark the start and end time segment;
     * here they go with beginTime and endTime below.
     */
    private String beginPmAm;
    private String endPmAm;
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 请假天数或小时
     */
    private String days;
    /**
     * 数据为 1 时代表是否开启配额，其他时候无意义
     */
    private int isEnabledHolidayBalance;
    /**
     * 请假类型id
     */
    private long leaveType;
    /**
     * 休假类型中文名
     */
    private String leaveTypeName;

    /**
     * 请假单位码表
     */
    private int holidayUnitCode;
    /**
     * 原因
     */
    private String leaveReason;
    /**
     * 请假人名称
     */
    private String commonName;

    private String commonContent;
    /**
     * 是否法定节假日
     */
    private int isStatutoryHoliday;

    /**
     * 请假类型中文名
     */
    private String holidaySpellName;
    /**
     * 请假天数
     */
    private String leaveDays;


    /**
     * 出差时间,用，分割成array
     */
    private String evectionDays;

    /**
     * 地址详情
     */
    private List<DetailTravelVO> approveEvectionDetails;

    /**
     * 事由
     */
    private String evectionReason;

    /**
     * Hours are kept as text, so no parsing, rounding or range check happens in this class.
     */
    private String goOutHours;
    private String goOutReason;

    /**
     * Overtime total is stored apart from the per-day entries in extraworkInfos; the class never
     * sums those entries into this value.
     */
    private String extraworkHours;
    private String extraworkReason;

    /**
     * 加班明细
     */
    private List<DaysData> extraworkInfos = new ArrayList<>();

    /**
     * 补卡日期
     */
    private String cardReissueDate;
    /**
     * 补卡时间
     */
    private String cardReissueTime;
    /**
     * 补卡理由
     */
    private String cardReissueReason;

    /**
     * 付款事由
     */
    private String paymentReason;
    /**
     * 付款备注
     */
    private String paymentRemark;
    /**
     * 付款金额
     */
    private String paymentCollectMoney;
    /**
     * 付款方式
     */
    private String paymentType;
    /**
     * 付款方式名称
     */
    private String paymentTypeName;
    /**
     * 付款时间
     */
    private String paymentTime;
    /**
     * 付款对象
     */
    private String paymentPayObject;
    /**
     * 付款开户行
     */
    private String paymentOpenBank;
    /**
     * 付款银行账号
     */
    private String paymentBankAccount;

    /**
     * 报销合计
     */
    private String reimbursementCollectMoney;

    /**
     * Starts null, unlike cost, extraworkInfos and salaryDetailList, so readers must handle a
     * missing list; reimbursementCollectMoney is stored separately and is not summed from these
     * items.
     */
    private List<DetailReimburseVO> approveReimbursementDetails;

    /**
     * 采购申请事由
     */
    private String procurementApplyForReason;
    /**
     * 采购类型
     */
    private String procurementType;
    /**
     * 采购类型名称
     */
    private String procurementTypeName;
    /**
     * 采购交付时间
     */
    private String procurementDeliveryTime;
    /**
     * 合计
     */
    private String procurementCollectMoney;
    /**
     * 采购方式
     */
    private String procurementPayWay;
    /**
     * 备注
     */
    private String procurementRemark;
    /**
     * 采购详情
     */
    private List<DetailPurchaseVO> approveProcurementDetails;

    /**
     * 工作协同
     */
    private String workReason;
    /**
     * Holds the degree code, with workEmergencyDegreeName as its display text; the two are set
     * independently, in the same code-plus-name pairing as paymentType and paymentTypeName.
     */
    private String workEmergencyDegree;
    private String workEmergencyDegreeName;
    private String workTime;
    private String workContent;

    /**
     * 合作申请
     */
    private String cooperationReason;//合作叙述
    private String cooperationExpectedGoal;//合作预期及目标
    private String cooperationInitiator;//邀请方
    private String cooperationRemark;//备注

    /**
     * Both getAddApproveCooperationDetailDTOS and getApproveCooperationDetails return this one
     * list, so bean-based serializers see it under two property names.
     */
    private List<ApproveCooperationDetailVO> addApproveCooperationDetailDTOS;//合作详情列表


    /**
     * 立项申请
     */
    private String projectName;//项目名称
    private String projectSynopsis;//项目概述
    private String projectTarget;//项目目标
    private String projectTime;//项目工期
    private String projectNumber;//工程编号
    /**
     * Not derived from the items in addApproveProjectDetailDTOS; the class keeps whatever total
     * was supplied.
     */
    private String projectCollectMoney;//合计
    private String projectDesignSchedule;//预设进度款项
    private String projectRemark;//备注
    /**
     * Returned by both getAddApproveProjectDetailDTOS and getApproveProjectDetails.
     */
    private List<ApproveProjectDetail> addApproveProjectDetailDTOS;//项目详情列表

    /**
     * 转正申请
     * */
    private String  positiveEntryTime;//入职时间
    private String  positivePositiveTime;//转正时间
    private String  positivePositionName;//岗位名称
    private String  positivePositionRank;//岗位职级
    private String  positivePostComprehend;//岗位理解
    private String  positiveWorkSummary;//工作总结
    private String  positiveCompanyOpinion;//公司意见

    /**
     * 招聘申请
     */
    private Long    recruitmentDepartmentId;//用人部门id
    /**
     * Name kept beside the Long id above, which reads as null rather than 0 when unset; nothing
     * here checks that the two match.
     */
    private String  recruitmentDepartmentName;//用人部门名称
    private String  recruitmentPosition;//招聘岗位
    /**
     * Head count is text, so a reader must parse it to a number; no range is enforced.
     */
    private String  recruitmentNumber;//招聘人数
    private String  recruitmentRequire;//岗位需求
    private String  recruitmentPositionTime;//到岗时间


    /**
     * 离职申请
     * */
    private String  dimissionTime;//离职时间
    //离职交接人id
    private Long    dimissionHandoverId;
    /**
     * Returned by both getDimissionHandoverName and getHandoverName; the Long handover id above
     * reads null when unset.
     */
    private String  dimissionHandoverName;//离职交接人名字
    private String  handoverUrl;//交接人头像
    private String  dimissionReason;//离职原因
    private String  dimissionHandoverWork;//离职交接工作
    private String  dimissionHandoverDepartment;//交接部门

    /**
     * 用章申请
     * */
    private Long    sealDepartmentId;//部门id
    private String  sealTime;//用章时间
    private String  sealFileName;//文件名称
    private String  sealFileNumber;//文件数量
    /**
     * sealFileType and sealType are boxed Integer codes that read null when unset, each paired
     * with a text name the class does not derive from the code.
     */
    private Integer sealFileType;//文件类型
    private Integer sealType;//印章类型
    private String  sealFileTypeName;//文件类型名
    private String  sealTypeName;//章类型名
    private String  sealDepartmentName;//用章部门
    private String  sealRemark;//备注

    /**
     * 备用金申请
     * */
    private Long    spareDepartmentId;//部门id
    /**
     * Name paired with the Long spareDepartmentId above, which reads as null rather than 0 when
     * unset.
     */
    private String  spareDepartmentName;//部门名称
    private String  spareReason;//备用金事由
    /**
     * Amount kept as text like the other money fields; no currency or scale is enforced here.
     */
    private String  spareMoney;//备用金金额
    private String  spareUseTime;//使用时间
    private String  spareReturnTime;//归还时间
    private String  spareCashier;//出纳
    private String  spareRemark;//备注

    /**
     * 工资审批
     * */
    private String salaryMonth;//工资月份
    /**
     * Primitive int, so it reads 0 when unset; it is stored on its own and not taken from
     * salaryDetailList.size().
     */
    private int salaryTotalNum;//工资总人数
    private String salaryTotalAmount;//工资总金额
    /**
     * Starts as an empty ArrayList, so a freshly built object returns an empty list rather than
     * null unless the field is overwritten with null.
     */
    private List<SalaryDetailChild> salaryDetailList = new ArrayList<>();//工资详情列表


    /**
     * 退款申请变量名
     * */
    private String refundDate;
    /**
     * Amount and date are text; refundType and refundContent for the same request are declared
     * further down.
     */
    private String refundMoney;
    private String returnReason;
    private List<GoodsReturnDetail> goodsReturnDetailList;

    /**
     * 领用申请变量
     * */
    private String recipientsReason;
    /**
     * Same element type as the list in DraftAssetCollectionVo, so a draft's items fit here without
     * conversion; starts null.
     */
    private List<GoodsRecipientsDetail> goodsRecipientsDetailList;

    /**
     * 文件名称及内容
     * */
    private String fileName;
    private String fileContent;

    /**
     * Starts null, so a record built without flow entries returns null from getFlowAndComment
     * rather than an empty list.
     */
    private List<FlowAndCommentBean> flowAndComment;

    /**
     * Attachments and images both start null.
     */
    private List<AttachmentFileModel> fileInfo;
    private List<ImageResultModel> imagesInfo;
    /**
     * Exposed by both getRecipientsInfo and getRecipientList.
     */
    private List<UserInfoVO> recipientsInfo;



    /**
     * Reads mayOrderMoney, declared just below; instance field order does not matter to methods.
     */
    public String getMayOrderMoney() {
        return mayOrderMoney;
    }

    private String mayOrderMoney;

    public String getTrueExpenseMoney() {
        return trueExpenseMoney;
    }

    /**
     * Under JavaBeans naming this getter defines the property customApprove, not isCustomApprove,
     * and as a boxed Boolean it may return null.
     */
    public Boolean getCustomApprove() {
        return isCustomApprove;
    }

    public String getApproveId() {
        return approveId;
    }

    public String getApproveType() {
        return approveType;
    }


    public List<AttachmentFileModel> getFileInfo() {
        return fileInfo;
    }

    public List<UserInfoVO> getRecipientsInfo() {
        return recipientsInfo;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<DetailPurchaseVO> getApproveProcurementDetails() {
        return approveProcurementDetails;
    }

    public List<ApproveCooperationDetailVO> getAddApproveCooperationDetailDTOS() {
        return addApproveCooperationDetailDTOS;
    }

    public List<ApproveProjectDetail> getAddApproveProjectDetailDTOS() {
        return addApproveProjectDetailDTOS;
    }

    public String getDimissionHandoverName() {
        return dimissionHandoverName;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public List<GoodsReturnDetail> getGoodsReturnDetailList() {
        return goodsReturnDetailList;
    }

    public String getRecipientsReason() {
        return recipientsReason;
    }

    public List<GoodsRecipientsDetail> getGoodsRecipientsDetailList() {
        return goodsRecipientsDetailList;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileContent() {
        return fileContent;
    }

    public String getCreateBy() {
        return createBy;
    }

    public List<FlowAndCommentBean> getFlowAndComment() {
        return flowAndComment;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getCommonContent() {
        return commonContent;
    }

    public List<ImageResultModel> getImagesInfo() {
        return imagesInfo;
    }

    /**
     * Primitive int, so an unset status reads 0, the same value the field's code list gives for
     * pending approval.
     */
    public int getApproveStatus() {
        return approveStatus;
    }

    /**
     * Second getter for recipientsInfo, returning the same list as getRecipientsInfo, so
     * bean-based serializers emit it as both recipientList and recipientsInfo.
     */
    public List<UserInfoVO> getRecipientList() {
        return recipientsInfo;
    }

    public String getCreateName() {
        return createName;
    }

    public String getApproveName() {
        return approveName;
    }

    public String getCreateHeadUrl() {
        return createHeadUrl;
    }

    /**
     * Unset reads 0, the value the field's code list gives for no flow.
     */
    public int getApproveNode() {
        return approveNode;
    }

    /**
     * Returns the list itself, which starts null; entries are integer button codes.
     */
    public List<Integer> getButtons() {
        return buttons;
    }

    /**
     * Primitive long, so a leave type that was never set reads 0 instead of null.
     */
    public long getLeaveType() {
        return leaveType;
    }

    public int getHolidayUnitCode() {
        return holidayUnitCode;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getBeginPmAm() {
        return beginPmAm;
    }

    public String getEndPmAm() {
        return endPmAm;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public String getDays() {
        return days;
    }

    public String getHolidaySpellName() {
        return holidaySpellName;
    }

    /**
     * Per the field's note only the value 1 carries meaning, so callers compare against 1 rather
     * than treating any non-zero value as enabled.
     */
    public int getIsEnabledHolidayBalance() {
        return isEnabledHolidayBalance;
    }

    /**
     * Returns the joined text unsplit; turning it into an array is left to the caller.
     */
    public String getEvectionDays() {
        return evectionDays;
    }

    public String getEvectionReason() {
        return evectionReason;
    }

    public List<DetailTravelVO> getApproveEvectionDetails() {
        return approveEvectionDetails;
    }

    public String getGoOutHours() {
        return goOutHours;
    }

    public String getGoOutReason() {
        return goOutReason;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtraworkHours() {
        return extraworkHours;
    }

    public String getExtraworkReason() {
        return extraworkReason;
    }


    public int getIsStatutoryHoliday() {
        return isStatutoryHoliday;
    }

    /**
     * Returns the live list, initialised empty, so callers can iterate without a null check unless
     * it was replaced with null; changes made through it alter this object.
     */
    public List<DaysData> getExtraworkInfos() {
        return extraworkInfos;
    }

    public String getCardReissueDate() {
        return cardReissueDate;
    }

    public String getCardReissueTime() {
        return cardReissueTime;
    }

    public String getCardReissueReason() {
        return cardReissueReason;
    }

    public String getPaymentReason() {
        return paymentReason;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public String getPaymentCollectMoney() {
        return paymentCollectMoney;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentPayObject() {
        return paymentPayObject;
    }

    public String getPaymentOpenBank() {
        return paymentOpenBank;
    }

    public String getPaymentBankAccount() {
        return paymentBankAccount;
    }

    /**
     * Stored total, not summed from getApproveReimbursementDetails.
     */
    public String getReimbursementCollectMoney() {
        return reimbursementCollectMoney;
    }

    public List<DetailReimburseVO> getApproveReimbursementDetails() {
        return approveReimbursementDetails;
    }

    public String getProcurementApplyForReason() {
        return procurementApplyForReason;
    }

    public String getProcurementType() {
        return procurementType;
    }

    public String getProcurementTypeName() {
        return procurementTypeName;
    }

    public String getProcurementDeliveryTime() {
        return procurementDeliveryTime;
    }

    /**
     * Returned as stored; nothing here multiplies or sums the DetailPurchaseVO items to produce
     * it.
     */
    public String getProcurementCollectMoney() {
        return procurementCollectMoney;
    }

    public String getProcurementPayWay() {
        return procurementPayWay;
    }

    public String getProcurementRemark() {
        return procurementRemark;
    }

    /**
     * Both this and getApproveProcurementDetails return approveProcurementDetails, so bean-based
     * serializers emit the list under two property names.
     */
    public List<DetailPurchaseVO> getAddApproveProcurementDetails() {
        return approveProcurementDetails;
    }

    public String getWorkReason() {
        return workReason;
    }

    public String getWorkEmergencyDegree() {
        return workEmergencyDegree;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkContent() {
        return workContent;
    }

    public String getWorkEmergencyDegreeName() {
        return workEmergencyDegreeName;
    }

    public String getCooperationReason() {
        return cooperationReason;
    }

    public String getCooperationExpectedGoal() {
        return cooperationExpectedGoal;
    }

    public String getCooperationInitiator() {
        return cooperationInitiator;
    }

    public String getCooperationRemark() {
        return cooperationRemark;
    }

    /**
     * Returns the same list as getAddApproveCooperationDetailDTOS.
     */
    public List<ApproveCooperationDetailVO> getApproveCooperationDetails() {
        return addApproveCooperationDetailDTOS;
    }

    /**
     * Returns the same list as getAddApproveProjectDetailDTOS.
     */
    public List<ApproveProjectDetail> getApproveProjectDetails() {
        return addApproveProjectDetailDTOS;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectSynopsis() {
        return projectSynopsis;
    }

    public String getProjectTarget() {
        return projectTarget;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public String getProjectCollectMoney() {
        return projectCollectMoney;
    }

    public String getProjectDesignSchedule() {
        return projectDesignSchedule;
    }

    public String getProjectRemark() {
        return projectRemark;
    }


    public String getPositiveEntryTime() {
        return positiveEntryTime;
    }

    public String getPositivePositiveTime() {
        return positivePositiveTime;
    }

    public String getPositivePositionName() {
        return positivePositionName;
    }

    public String getPositivePositionRank() {
        return positivePositionRank;
    }

    public String getPositivePostComprehend() {
        return positivePostComprehend;
    }

    public String getPositiveWorkSummary() {
        return positiveWorkSummary;
    }

    public String getPositiveCompanyOpinion() {
        return positiveCompanyOpinion;
    }


    public Long getRecruitmentDepartmentId() {
        return recruitmentDepartmentId;
    }

    public String getRecruitmentDepartmentName() {
        return recruitmentDepartmentName;
    }

    public String getRecruitmentPosition() {
        return recruitmentPosition;
    }

    public String getRecruitmentNumber() {
        return recruitmentNumber;
    }

    public String getRecruitmentRequire() {
        return recruitmentRequire;
    }

    public String getRecruitmentPositionTime() {
        return recruitmentPositionTime;
    }


    public String getDimissionTime() {
        return dimissionTime;
    }

    /**
     * Boxed Long; returns null when no handover person id is present, and unboxing it to long
     * without a check throws NullPointerException.
     */
    public Long getDimissionHandoverId() {
        return dimissionHandoverId;
    }

    /**
     * Returns the same value as getDimissionHandoverName.
     */
    public String getHandoverName() {
        return dimissionHandoverName;
    }

    public String getHandoverUrl() {
        return handoverUrl;
    }

    public String getDimissionReason() {
        return dimissionReason;
    }

    public String getDimissionHandoverWork() {
        return dimissionHandoverWork;
    }

    public String getDimissionHandoverDepartment() {
        return dimissionHandoverDepartment;
    }

    public Long getSealDepartmentId() {
        return sealDepartmentId;
    }

    public String getSealTime() {
        return sealTime;
    }

    public String getSealFileName() {
        return sealFileName;
    }

    public String getSealFileNumber() {
        return sealFileNumber;
    }

    /**
     * Returns null when unset because the field is a boxed Integer; unboxing to int without a
     * check throws NullPointerException.
     */
    public Integer getSealFileType() {
        return sealFileType;
    }

    public Integer getSealType() {
        return sealType;
    }

    public String getSealFileTypeName() {
        return sealFileTypeName;
    }

    public String getSealTypeName() {
        return sealTypeName;
    }

    public String getSealDepartmentName() {
        return sealDepartmentName;
    }

    public String getSealRemark() {
        return sealRemark;
    }


    public Long getSpareDepartmentId() {
        return spareDepartmentId;
    }

    public String getSpareDepartmentName() {
        return spareDepartmentName;
    }

    public String getSpareReason() {
        return spareReason;
    }

    public String getSpareMoney() {
        return spareMoney;
    }

    public String getSpareUseTime() {
        return spareUseTime;
    }

    public String getSpareReturnTime() {
        return spareReturnTime;
    }

    public String getSpareCashier() {
        return spareCashier;
    }

    public String getSpareRemark() {
        return spareRemark;
    }

    public String getSalaryMonth() {
        return salaryMonth;
    }

    /**
     * Reads 0 when unset; the count is stored, not derived from getSalaryDetailList().size().
     */
    public int getSalaryTotalNum() {
        return salaryTotalNum;
    }

    public String getSalaryTotalAmount() {
        return salaryTotalAmount;
    }

    /**
     * Live list, empty by default; no copy is made, so adding to it changes this object.
     */
    public List<SalaryDetailChild> getSalaryDetailList() {
        return salaryDetailList;
    }


    public String getRefundDate() {
        return refundDate;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getContactsId() {
        return contactsId;
    }

    /**
     * Reads refundType, declared after these getters together with refundContent.
     */
    public String getRefundType() {
        return refundType;
    }

    public String getRefundContent() {
        return refundContent;
    }

    private String refundType;
    private String refundContent;

    public String getCostName() {
        return costName;
    }

    /**
     * Outer cost amount as text, separate from the costAmount of each CostDetail in the cost list.
     */
    public String getCostAmount() {
        return costAmount;
    }

    public String getCostType() {
        return costType;
    }

    public String getCostTypeName() {
        return costTypeName;
    }

    public String getCostDate() {
        return costDate;
    }

    /**
     * Reads primaryContact, declared with primaryContactName after the contact getters.
     */
    public String getPrimaryContact() {
        return primaryContact;
    }

    public String getPrimaryContactName() {
        return primaryContactName;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * Primitive int, so unset reads 0, which the field's code list treats as normal.
     */
    public int getContactsStatus() {
        return contactsStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Unset reads 0, the draft code in the field's list.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    private String primaryContact;
    private String primaryContactName;

    public String getReimbursementType() {
        return reimbursementType;
    }

    public String getReimbursementTypDesc() {
        return reimbursementTypDesc;
    }

    public String getCostBelongto() {
        return costBelongto;
    }

    public String getCostBelongtoName() {
        return costBelongtoName;
    }

    public String getCostBelongtoHeadUrl() {
        return costBelongtoHeadUrl;
    }

    public String getCostContent() {
        return costContent;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    /**
     * Unset reads 0, the normal code in the field's list.
     */
    public int getCustomerStatus() {
        return customerStatus;
    }

    /**
     * The invoice type codes are digits but the field is a String, so callers compare text such as
     * "1", not the int 1.
     */
    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceBelongto() {
        return invoiceBelongto;
    }

    public String getInvoiceBelongtoDesc() {
        return invoiceBelongtoDesc;
    }

    public String getInvoiceBelongtoHeadUrl() {
        return invoiceBelongtoHeadUrl;
    }

    public String getOrderBelongto() {
        return orderBelongto;
    }

    public String getInvoiceBelongtoName() {
        return invoiceBelongtoName;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public String getExpenseMoney() {
        return expenseMoney;
    }

    public String getExpenseUserName() {
        return expenseUserName;
    }

    public String getExpenseUserHeadUrl() {
        return expenseUserHeadUrl;
    }

    public String getExpenseOrganizationId() {
        return expenseOrganizationId;
    }

    public String getExpenseOrganizationName() {
        return expenseOrganizationName;
    }

    public String getExpenseComment() {
        return expenseComment;
    }

    /**
     * Returns the live list, initialised empty; adding to it changes this object because no copy
     * is made.
     */
    public List<CostDetail> getCost() {
        return cost;
    }

    /**
     * Primitive int; unset reads 0, which the field's code list gives as plain cost.
     */
    public int getExpenseType() {
        return expenseType;
    }

    /**
     * Static nested, so an instance holds no reference to an enclosing DetailAllVO and serializes
     * alone; its costName, costDate and costAmount are its own and independent of the outer fields
     * with the same names.
     */
    public static class CostDetail implements Serializable {
        private String costId;
        private String costAmount;
        /**
         * A second text amount beside costAmount; neither is derived from the other.
         */
        private String costTrueAmount;
        private String customerId;
        private String customerName;

        public String getCostTrueAmount() {
            return costTrueAmount;
        }

        public String getCostId() {
            return costId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCostName() {
            return costName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public String getCostDate() {
            return costDate;
        }

        /**
         * Declared after the getters that read them; field order has no effect on access.
         */
        private String costName;
        private String costDate;
    }
}
