package com.brarerix;

/**
 * 通用类型 code
 */
public interface TypeCode {

	/**
	 * 文件最大上传个数
	 */
	int FILE_MAX_SIZE = 9;

	/**
	 * 图片最大上传个数
	 */
	int IMAGE_MAX_SIZE = 9;

	/**
	 * FirmWebViewActivity 展示类型 ： 新闻
	 */
	int FIRM_WEB_VIEW_TYPE_NEWS = 1;

	/**
	 * FirmWebViewActivity 展示类型 ： 产品
	 */
	int FIRM_WEB_VIEW_TYPE_PRODUCT = 2;

	/**
	 * 策略
	 */
	int STRATEGY = 1;

	/**
	 * 维度
	 */
	int TARGET = 2;

	//<editor-fold desc="CRM 消息通知类型">

	/**
	 * 我的CRM：下次跟进提醒
	 */
	Integer CRM_MESSAGE_PUSH_NEXT_FOLLOW = 300001;

	/**
	 * 我的CRM：跟进提醒
	 */
	Integer CRM_MESSAGE_PUSH_FOLLOW = 300002;

	/**
	 * 我的CRM：CRM任务
	 */
	Integer CRM_MESSAGE_PUSH_CRM_TASK = 300003;

	/**
	 * 我的CRM：领取至公海池通知
	 */
	Integer CRM_MESSAGE_PUSH_PUBLIC_SEA_POOL = 300004;

	/**
	 * 我的CRM：加入至线程池通知
	 */
	Integer CRM_MESSAGE_PUSH_THREAD_POOL = 300005;

	/**
	 * 我的CRM：营销活动通知
	 */
	Integer CRM_MESSAGE_PUSH_SALE_ACTIVITY = 300006;

	/**
	 * 我的CRM：平台任务
	 */
	Integer CRM_MESSAGE_PUSH_PLAT_TASK = 300007;

	/**
	 * 我的CRM：平台计划
	 */
	Integer CRM_MESSAGE_PUSH_PLAT_PLAN = 300008;


	//</editor-fold>

	/*
	*
	*       日程计划类型
	* */
	//<editor-fold desc="日程计划类型">
	/**
	 * 销售计划
	 */
	Integer PLAN_TYPE_SELL = 200001;

	/**
	 * <p>工作计划</p>
	 */
	Integer PLAN_TYPE_WORK = 200002;

	/**
	 * <p>财务计划</p>
	 */
	Integer PLAN_TYPE_FINANCE = 200003;

	/**
	 * 计划的所有状态
	 */
	Integer PLAN_TYPE_ALL = 0;

	/**
	 * 未开始
	 */
	Integer PLAN_TYPE_NOT_STARTED = 1;

	/**
	 * 进行中
	 */
	Integer PLAN_TYPE_PROCESSING = 2;

	/**
	 * 已结束
	 */
	Integer PLAN_TYPE_ENDED = 3;

	/**
	 * 参与的
	 */
	Integer PLAN_TYPE_PARTICIPATED = 4;

	//</editor-fold>


	/**
	 * OA 相关type
	 *
	 * 团队成员信息提交
	 */
	Integer TEAM_INFO_COMMIT = PLAN_TYPE_NOT_STARTED;

	/**
	 * OA 相关type
	 *
	 * 执业信息提交
	 */
	Integer WORK_INFO_COMMIT = PLAN_TYPE_PROCESSING;

	/**
	 * OA 相关type
	 *
	 * 执业证件首次认证
	 */
	Integer CERTIFICATION_COMMIT = PLAN_TYPE_ENDED;

	/**
	 * OA 相关type
	 *
	 * 执业证件信息认证
	 */
	Integer RECERTIFICATION_COMMIT = PLAN_TYPE_PARTICIPATED;


	/*
	*       目标action
	* */
	//<editor-fold desc="目标业务相关的">
	/**
	 * CRM 中
	 * 客户信息业务对应的
	 */
	String CONNECT_PRESENTER_CODE_CUSTOMER = "CRM-M1";

	/**
	 * CRM 中
	 * 联系人信息业务对应的
	 */
	String CONNECT_PRESENTER_CODE_CONTACT = "CRM-M2";

	/**
	 * CRM 中
	 * 线索信息业务对应的
	 */
	String CONNECT_PRESENTER_CODE_CLUE = "CRM-M3";


	/**
	 * CRM 中
	 * 商机信息业务对应的
	 */
	String CONNECT_PRESENTER_CODE_CHANCE = "CRM-M4";


	/**
	 * CRM 中
	 * 订单信息业务对应的
	 */
	String CONNECT_PRESENTER_CODE_ORDER = "CRM-M5";





	/**
	 * 计划 中
	 * 工作日程
	 */
	String CONNECT_PRESENTER_CODE_SCHEDULE = "CM-M1";

	/**
	 * 计划 中
	 * 工作计划
	 */
	String CONNECT_PRESENTER_CODE_PLAN = "CM-M2";

	/**
	 * 计划 中
	 * 计划任务
	 */
	String CONNECT_PRESENTER_CODE_POINT = "CM-M2-P3-J3";



	/**
	 * 活动 中
	 * 活动查看
	 */
	String CONNECT_PRESENTER_CODE_ACTIVITY = "CRM-M10";



	/**
	 * 审批 中
	 * 审批查看
	 */
	String CONNECT_PRESENTER_CODE_APPROVE = "OA-M5";




	/**
	 * 会议 中
	 * 会议查看
	 */
	String CONNECT_PRESENTER_CODE_MEETING = "MT-M1";

	/**
	 * OA 中
	 * 任务查看
	 */
	String CONNECT_PRESENTER_CODE_MEETING_TASK = "OA-M9";

	//</editor-fold>




}
