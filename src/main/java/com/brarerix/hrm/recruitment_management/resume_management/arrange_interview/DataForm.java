package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import com.brarerix.hrm.model.recruit.InviteInterviewDTO;

/**
 * 面试安排模板dataForm模型
 */
public class DataForm extends InviteInterviewDTO {

}
