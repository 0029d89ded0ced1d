package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议纪要中的一条内容
 */
@Getter
@Setter
public class MinuteInfo implements Serializable {
    /**
     * 纪要内容
     */
    private String content;
}
