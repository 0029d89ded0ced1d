package com.brarerix.esp.message.meeting_remind;

/**
 * @Description 会议结果
 */
public interface ResultStatus {

    /**
     * 同意
     **/
    int AGREE = 53502;
    /**
     * 拒绝
     **/
    int REFUSE = 53503;
    /**
     * 状态过期
     **/
    int OVERDUE = 53504;

}
