package com.brarerix;

/**
 * Codes are case-sensitive hyphen-joined strings, so match them with equals rather than ==.
 * Concatenations of constants are still compile-time constants and can be switch labels.
 */
public interface ModuleCode {

	String OA = "OA";
	String OA_M1 = "OA-M1"; // 任务
	String OA_M2 = "OA-M2"; // 分享
	String OA_M3 = "OA-M3"; // 项目-甘特图
	/**
	 * Built from a prefix: OA_M3 + "-P6" gives "OA-M3-P6". A constant can use only one declared
	 * above it; a forward reference by simple name does not compile.
	 */
	String OA_M3_P6 = OA_M3 + "-P6"; // 项目-甘特图:阶段设置
	String OA_M4 = "OA-M4"; // 项目计划
	String OA_M5 = "OA-M5"; // 项目清单
	String OA_M5_P11 = "OA-M5-P11"; // 项目任务设置
	String OA_M6 = "OA-M6"; // 项目日程
	String OA_M6_P25 = OA_M6 + "-P25";
	/**
	 * Gives "OA-M6-P25-M1"; the quick-entry, add and delete codes share the "OA-M6-P25" prefix.
	 */
	String OA_M6_P25_M1 = OA_M6_P25 + "-M1";// 项目日程快捷录入
	String OA_M6_P25_A1 = OA_M6_P25 + "-A1";// 项目日程新增
	String OA_M6_P25_D1 = OA_M6_P25 + "-D1";// 项目日程删除
	String OA_M7 = "OA-M7"; // 看板
	String OA_M8 = "OA-M8"; // 全域地图
	String OA_M9 = "OA-M9"; // 日历
	/**
	 * 会议室
	 */
	String MT = "MT";

	/**
	 * These meeting codes are literals unrelated to the MT value, e.g. "USE-ME-LIST-B1".
	 */
	String MT_M1 = "USE-ME-LIST-B1";// 查看预约
	String MT_M2 = "USE-ME-CRE-B3";// 我要预约
	String MT_M3 = "USE-ME-CRE-B2";// 预约会议
	String MT_M4 = "USE-ME-CRE-B1";// 预约洽谈
	String MT_M5 = "OA-M9-P29";//会议室管理
	/**
	 * "OA-M9-P28-E1", the detail code plus "-E1".
	 */
	String MEETING_ROOM_DOWN = "OA-M9-P28-E1";// 下架
	/**
	 * Same string as OA_M9_P28, so the two cannot both be case labels in one switch.
	 */
	String MEETING_ROOM_UP = "OA-M9-P28";// 上架

	String OA_M9_P28 = "OA-M9-P28";// 会议室详情
	String OA_M10 = "OA-M10";// 公司通知
	String OA_M11 = "OA-M11";// 公告
	String OA_M12 = "OA-M12";// 工作计划
	String OA_M13 = "OA-M13";// 发薪计划
	String OA_M14 = "OA-M14";// 员工关怀
	String OA_M15 = "OA-M15";// 关伴计划
	String OA_M16 = "OA-M16";// 首页
	String OA_M17 = "OA-M17";// 审批
	String OA_M17_P1 = OA_M17 + "-P1";// 元数据
	String OA_M17_P1_E1 = OA_M17_P1 + "-E1";// 是否显示自动添加 非是否在该页面编辑权限
	String OA_M17_P1_C1 = OA_M17_P1 + "-C1";// 表单管理
	String OA_M17_P1_D1 = OA_M17_P1 + "-D1";// 元数据删除
	/**
	 * Distinct from D1 ("OA-M17-P1-D2") despite the shared description.
	 */
	String OA_M17_P1_D2 = OA_M17_P1 + "-D2";// 元数据删除

	String OA_M17_P2 = OA_M17 + "-P2";// 后台审批
	String OA_M17_P2_C1 = OA_M17_P2 + "-C1";// 新建分组规则: 新建单个，新建全部
	String OA_M17_P2_C2 = OA_M17_P2 + "-C2";// 新建审批分组规则：新建单个，新建全部
	String OA_M17_P2_D1 = OA_M17_P2 + "-D1";// 分组删除
	String OA_M17_P2_D2 = OA_M17_P2 + "-D2";// 归类删除(已存在)
	String OA_M17_P2_D3 = OA_M17_P2 + "-D3";//审批流标识添加
	String OA_M17_P2_E1 = OA_M17_P2 + "-E1";// 分组编辑
	String OA_M17_P2_E2 = OA_M17_P2 + "-E2";// 归类编辑(已存在)
	String OA_M17_P2_S1 = OA_M17_P2 + "-S1";// 审批流添加,编辑
	String OA_M17_P2_A1 = OA_M17_P2 + "-A1";//复制审批流

	/**
	 * Gives "OA-M9-P29-E1"; all room edit codes extend MT_M5's value "OA-M9-P29".
	 */
	String MEETING_ROOM_CREATE = OA_M9 + "-P29-E1";// 添加会议室
	String MEETING_ROOM_DELETE = OA_M9 + "-P29-E3";// 删除会议室
	String MEETING_ROOM_EDIT = OA_M9 + "-P29-E2";// 编辑会议室
	String MEETING_ROOM_DEVICE_MANAGE = OA_M9 + "-P29-E4";// 设备管理
	String MEETING_ROOM_OPEN_TIME_SET= OA_M9 + "-P29-E5";// 开放时间设置

	//会议室关于房主
	String MEETING_ROOM_MANAGE_SETTING = "MT-M5-P1";

	/**
	 * 考勤
	 */
	String AL = "AL";

	String AL_M1_P2_E1 = AL + "-M1-P2-E1";// 班次设置

	String AL_M2 = AL + "-M2"; // 考勤概况
	String AL_M2_P1 = AL_M2 + "-P1"; // 考勤统计
	String AL_M3 = AL + "-M3"; // 考勤汇总
	String AL_M3_M1 = AL_M3 + "-M1"; // 考勤记录
	String AL_M3_M3 = AL_M3 + "-M3"; // 数据导出
	String AL_M3_M6 = AL_M3 + "-M6"; // 快照
	String AL_M3_M7 = AL_M3 + "-M7"; // 考勤设置
	String AL_M3_M9 = AL_M3 + "-M9"; // 新增考勤记录

	String AL_M3_P1_D1 = AL_M3 + "-P1-D1"; // 考勤设置删除

	String AL_M3_P1_E1_S1 = AL_M3 + "-P1-E1-S1"; // 考勤设置提交按钮
	/**
	 * 文件
	 */
	String CM = "CM";

	String CM_M8 = CM + "-M8"; // 内部共享 (云共享)
	String CM_M9 = CM + "-M9"; // 外部共享
	String CM_M1 = CM + "-M1"; // 回收站
	String CM_M2 = CM + "-M2"; // 文件管理
	String CM_M3 = CM + "-M3"; // 已同步的文件
	String CM_M4 = CM + "-M4"; // 离线文件
	String CM_M5 = CM + "-M5"; // 我的共享
	String CM_M6 = CM + "-M6"; // 文件中心
	String CM_M6_P1 = CM_M6 + "-P1"; // 公共目录授权
	String CM_M6_P1_E1 = CM_M6_P1 + "-E1";
	String CM_M6_P2 = CM_M6 + "-P2"; // 企业存储空间管理
	/**
	 * CM_M6 + "-P2-A1" equals CM_M6_P2 + "-A1": "CM-M6-P2-A1".
	 */
	String CM_M6_P2_A1 = CM_M6 + "-P2-A1"; // 重置密码权限
	String CM_M6_P2_D1 = CM_M6 + "-P2-D1"; // 删除权限
	String CM_M6_P2_E1 = CM_M6 + "-P2-E1"; // 编辑权限
	String CM_M7 = CM + "-M7"; // 配额空间管理
	String CM_M7_P1 = CM_M7 + "-P1"; // 增减空间管理
	String CM_M7_P2 = CM_M7 + "-P2"; // 个人存储空间管理
	String CM_M7_P2_A1 = CM_M7 + "-P2-A1"; // 重置密码
	String CM_M7_P2_D1 = CM_M7 + "-P2-D1"; // 移交数据
	String CM_M7_P2_E1 = CM_M7 + "-P2-E1"; // 编辑空间大小
	/**
	 * "CM-M7-P1-E1", distinct from CM_M7_P2_E1 although both describe editing space size.
	 */
	String CM_M7_P1_E1 = CM_M7 + "-P1-E1"; // 编辑空间大小
	String CM_M10 = CM + "-M10"; // 文件授权权限
	String CM_M11 = CM + "-M11"; // 授权历史
	String CM_M12 = CM + "-M12"; // 文件归属移交

	/**
	 * 环 保
	 */
	String ESP_INSTITUTION = "ESP-institution"; // ESP成功机构
	String ESP_GOV_M3 = "ESP-GOV-M3"; // 占位权限
	String ESP_GOV_M4 = "ESP-GOV-M4"; // 政府ESP成功标准

	String ESP_COM_M0 = "ESP-COM-M0"; // ESP个人用户成功标准

	String ESP_GOV_M1 = "ESP-GOV-M1"; // 区域管理员所在区域管理
	String ESP_GOV_M2 = "ESP-GOV-M2"; // 成功标准编辑
	String ESP_GOV_M5 = "ESP-GOV-M5"; // 一企一档-自定义

	String ESP_COM_M1 = "ESP-COM-M1"; // 基础权限 个人用户
	String ESP_COM_M2 = "ESP-COM-M2"; // 删除权限 个人用户
	String ESP_COM_M3 = "ESP-COM-M3"; // 新增和编辑 个人用户
	String ESP_COM_M4 = "ESP-COM-M4"; // 用户所在公司编辑权限

	// 环保成功服务
	String ESP_HELP = "ESP-HELP";
	/**
	 * These service codes use the "SER-" prefix, not "ESP-".
	 */
	String ESP_POLICY = "SER-PO"; // 政策法规
	String ESP_REPOSITORY = "SER-KN"; // 技术知识库
	String ESP_EXPERT = "SER-SP"; // 一对一咨询 ( ESP专家库)
	String ELECTRIC_LAW = "SER-WFYD"; // 不文明用电行为预警
	String SER_LV = "SER-LV";
	String SER_WT = "SER-WT";

	String ESP_CHECK_UPDATE = "ESP-CHECK-UPDATE"; // 是否需要检测升级

	/**
	 * HRM
	 */
	String HRM = "HRM";

	/**
	 * Literal value; MC itself is declared further below.
	 */
	String MC_M1 = "MC-M1"; // 会议详情

	/**
	 * 数据和内容中心
	 */
	String DATA = "DATA";
	String DATA_CRM = "DATA-CRM-ALL-GP"; // 全员CRM
	String DATA_HRM = "DATA-HRM-ALL-GP"; // 全员HRM
	String DATA_PES = "DATA-PES-ALL-GP"; // 全员绩效
	String DATA_WORK = "DATA-OA-ALL-GP"; // 全员工作
	/**
	 * Lowercase "data-center"; unlike the other DATA codes it has no "DATA-" prefix.
	 */
	String DATA_NUM_CENTER = "data-center"; // 数据中心

	/**
	 * 电商
	 */
	String SO = "SO";
	String SO_M1 = "SO-M1"; // 买家
	String SO_M2 = "SO-M2"; // 卖家
	String SO_M3 = "SO-M3"; // 公海买家
	String SO_M4 = "SO-M4"; // 公海卖家

	String MC = "MC";

	//mine
	String MY_APPROVE = "MY_APPROVE";//我的审批
	String ADVANCE_FILING = "ADVANCE_FILING";//前置备案
	String ADVANCE_FILING_COMPANY = "ADVANCE_FILING_COMPANY";//前置备案对象
	String POST_FILING = "POST_FILING";//后置备案
	String POST_FILING_COMPANY = "POST_FILING_COMPANY";//后置备案对象
	String COMPANY_APPRAISE = "COMPANY_APPRAISE";//公司评价
	String COMMISSIONER_LOG = "COMMISSIONER_LOG";//专家日志
	String COMPANY_EVALUATE = "COMPANY_EVALUATE";//自动评价
	String QUERY_EVALUATE = "QUERY_EVALUATE";
	String REPORT_COMPANY_REQUEST = "REPORT_COMPANY_REQUEST";
	String MINE_COMPANY = "MINE_COMPANY";
	String MINE_PROJECT = "MINE_PROJECT";

	//CRM
	String CRM = "CRM";
	String CRM_M1 = CRM + "-M1"; //企业合作伙伴
	String CRM_M2 = CRM + "-M2"; //个人合作伙伴
	String CRM_M3 = CRM + "-M3"; //公海池
	String CRM_M4 = CRM + "-M4"; //数据体
	String CRM_M5 = CRM + "-M5"; //公司编码取值设置
	String CRM_M6 = CRM + "-M6"; //信息池

	//TM
	String TM = "TM";//通用工作计划
	/**
	 * Literal "TM-M4", the same value TM + "-M4" would give.
	 */
	String TM_M4 = "TM-M4"; //工作计划
	String TM_M4_P2= TM_M4 + "-P2";//编辑

	//HRM
	String HRM_M1 = HRM + "-M1";
	String HRM_M2 = HRM + "-M2";
	String HRM_M3 = HRM + "-M3";
	String HRM_M4 = HRM + "-M4"; //员工档案
	String HRM_M5 = HRM + "-M5";
	String HRM_M7 = HRM + "-M7";
	String HRM_M8 = HRM + "-M8";
	String HRM_M9 = HRM + "-M9"; //离职申请
	String HRM_M10 = HRM + "-M10"; //组织架构
	String HRM_M10_P2 = HRM_M10 + "-P2";
	String HRM_M12 = HRM + "-M12";
	String HRM_M12_P1 = HRM_M12 + "-P1";
	String HRM_M12_P3_E1 = HRM_M12 + "-P3-E1"; //办理离职
	String HRM_M14 = HRM + "-M14";
	String HRM_M14_P1 = HRM_M14 + "-P1";
	String HRM_M14_P1_E1 = HRM_M14_P1 + "-E1"; //基础权限
	String HRM_M14_P1_E2 = HRM_M14_P1 + "-E2"; //编辑权限
	String HRM_M14_P1_E3 = HRM_M14_P1 + "-E3"; //转正
	String HRM_M14_P1_E4 = HRM_M14_P1 + "-E4"; //调岗
	String HRM_M14_P1_E5 = HRM_M14_P1 + "-E5"; //离职
	String HRM_M16 = HRM + "-M16";
	String HRM_M17 = HRM + "-M17"; //人事管理 - 人员管理
	String HRM_M17_P1 = HRM_M17 + "-P1"; //内部员工管理 -
	String HRM_M21 = HRM + "-M21"; //员工生日
	String HRM_M24 = HRM + "-M24";

	//CRM
	String CRM_M6_P1 = CRM_M6 + "-P1"; //公海列表
	String CRM_M6_P1_D1 = CRM_M6_P1 + "-D1"; //公海列表删除
	String CRM_M6_P1_E1 = CRM_M6_P1 + "-E1"; //公海列表编辑
	String CRM_M19 = CRM + "-M19"; //联系方式
	String CRM_M19_P1_A1 = CRM_M19 + "-P1-A1"; //新增联系人
	String CRM_M7 = CRM + "-M7"; //销售机会
	String CRM_M8 = CRM + "-M8"; //样品单
	String CRM_M9 = CRM + "-M9"; //报价单
	String CRM_M10 = CRM + "-M10"; //合同
	String CRM_M11 = CRM + "-M11";//订单
	String CRM_M12 = CRM + "-M12";//订单管理
	String CRM_M13 = CRM + "-M13";//订单采购
	String CRM_M14 = CRM + "-M14";//采购到货
	String CRM_M15 = CRM + "-M15";//入库管理
	String CRM_M16 = CRM + "-M16";//出货
	String CRM_M17 = CRM + "-M17";//发货
	String CRM_M18 = CRM + "-M18";//物流

}
