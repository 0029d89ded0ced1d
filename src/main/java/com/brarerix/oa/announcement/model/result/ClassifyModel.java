/*
 * Serializable announcement category holding only its id and display name.
 */
package com.brarerix.oa.announcement.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告分类
 */
@Getter
@Setter
public class ClassifyModel implements Serializable {
    private String id;
    private String noticeClassifyName;
}
