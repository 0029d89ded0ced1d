/*
 * Carries a failed HTTP call to the page: the numeric code, a message and the Request that failed,
 * so the page can decide how to react. The static constants are the codes pages compare against
 * getCode(). The 1000–1004 block names local failure kinds such as parse, network and timeout
 * errors, and the rest mark specific cases such as an expired login (401) or missing data.
 */
package com.brarerix.base.network;

import com.brarerix.base.network.request.Request;

import java.io.Serializable;

/**
 * 描述: 错误信息类,包含请求的对象供页面处理
 */
public class HttpFailure  implements Serializable{

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * changes to the class; changing it makes old serialized data fail to load.
     */
    private static final long serialVersionUID = 3392492298919378243L;

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    // 审批特殊接口码
    public static final int APPROVAL_CUSTOM_PROCESS_NO_DATA = 5007;       // 无审批权限提示
    public static final int APPROVAL_CUSTOM_PROCESS_NOT_SET = 5009;       // 未设置审批人提示

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 超时错误
     */
    public static final int SOCKET_TIME_OUT = 1003;
    /**
     * 一般性提示框（例如网络异常）
     */
    public static final int HTTP_ERROR = 1004;
    /**
     * 登录过期，token失效
     */
    public static final int TOKEN_ERROR = 401;


    /**
     * 未签到
     */
    public static final int UN_SIGN_DATA = 600;

    /**
     * 日程无数据
     */
    public static final int SCHEDULE_NO_DATA = 10002;

    /**
     * code=起草或预览之后 刷新最新接口 返回的无起草数据Code
     */
    public static final int RESULT_APPROVAL_LAST_NO_DRAFT = 10012;

    /**
     * code=审批列表无数据
     */
    public static final int RESULT_APPROVAL_LIST_NO_DATA_CODE = 10021;

    /**
     * code=审批起草无数据（主要用在当数据改变，发现已经没有数据了，需要结束页面）
     */
    public static final int RESULT_APPROVAL_NO_DRAFT = 100035;

    /**
     * 登录过程中所需要的验证码
     */
    public static final int RESULT_CODE_NEED_IMAGE_CODE = 10003;
    /**
     * No two constants in this class share a value, so a switch over getCode() can list each as
     * its own case; a new code must pick an unused value, or the switch will not compile.
     */
    public static final int RESULT_CODE_ERROR_IMAGE_CODE = 10004;

    /**
     * 登录过程中所需要的验证码
     */
    public static final int RESULT_LOGIN_PASSWORD_NEED_IMAGE_CODE = 10094;

    /**
     * 改密登录  queryLMGetToken
     */
    public static final int RESULT_PASSWORD_LOGIN_CODE = 501101106;
    /**
     * 登录的错误码
     */
    public static final int RESULT_CODE_LOGIN = 500100104;
    /**
     * 修改密码之后的激活码错误
     */
    public static final int RESULT_CODE_AFTER_CHANGE_PSW = 500100111;

    /**
     * 校验其他端登录码
     */
    public static final int RESULT_CODE_OTHER_PORT_CHECK_TEAM = 500100500;

    /**
     * 团队邀请结果
     */
    public static final int RESULT_TEAM_INVITE_NO_DATA = 501111153;


    /**
     * 当前组织中无绩效记录
     */
    public static final int PERFORMANCE_STATEMENT = 800110001;

    /**
     * 当前团队邮箱未同步
     */
    public static final int MAILBOX_DATA_SYNCHRONIZATION = 807360012;

    /**
     * 无销售数据
     */
    public static final int SALE_DATA_NO_DATA = 501;

    /**
     * 网络切换
     */
    public static final int CHECK_IP = 607;

    /**
     * 修改过密码
     */
    public static final int PASSWORD_CHANGE = 603;

    /**
     * 货值不够
     */
    public static final int MEETING_OPERATION = 805310005;

    /**
     * 没有草稿
     */
    public static final int NO_DRAFT = 805320007;


    /**
     * 解散团队 - 仅剩自己-冲突码
     */
    public static final int SEETING_PERMISSION_DISSOLUTION = 501100045;

    /**
     * 数据已被其他用户修改
     */
    public static final int FIRM_DELETE = 80000014;

    /***
     * 平台任务已被删除  - 其他用户删除
     */
    public static final int PLAT_TASK_DELETE = 906800003;
    /**
     * 对话 - 取消置顶 - 数据已被其他人更改
     */
    public static final int CONVERSATION_NO_TOP = 10039;

    /**
     * 系统客户名称相同
     */
    public static final int CRM_CONSUMER_NAME_REPEAT = 905210018;
    /**
     * Its value differs from CRM_CONSUMER_NAME_REPEAT (905210020 vs 905210018), so a check against
     * one constant does not match the other.
     */
    public static final int CRM_CONSUMER_NAME_REPEAT2 = 905210020;

    /**
     * 客户删除 - 存在回款计划
     */
    public static final int CRM_DELETE_ORDER_WITH_PAYMENT_PLAN = 905400063;

    /**
     * 搜索不成功的时候，使用 筛选搜索方式
     */
    public static final int CRM_CONSUMER_DETAIL_CONDITION_LIST = 905130002;

    /**
     * 通过code  获取 任务列表 code
     */
    public static final int CRM_TASK_LIST = 905150002;

    /**
     * Read by callers to pick a case from the constants above; it is 0 until setCode runs, and no
     * constant here equals 0.
     */
    private int code;
    private String msg;
    /**
     * The failed Request, kept so the page handling the failure can inspect it; it is null until
     * setRequest is called.
     */
    private Request request;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
