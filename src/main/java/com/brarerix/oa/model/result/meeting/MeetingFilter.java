/*
 * One meeting filter option: a boxed type code, a title and a local select flag, with Lombok
 * accessors.
 */
package com.brarerix.oa.model.result.meeting;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议筛选项
 */
@Getter
@Setter
public class MeetingFilter implements Serializable {
    /**
     * 会议类型
     */
    private Integer code;
    private String title;
    private boolean select;
}
