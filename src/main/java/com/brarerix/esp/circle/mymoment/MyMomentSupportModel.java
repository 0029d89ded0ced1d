/*
 * Lombok supplies accessors and a constructor taking id, then operationType. An object built with
 * the empty constructor has operationType 0.
 */
package com.brarerix.esp.circle.mymoment;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 点赞/取消点赞：id 为动态或评论的 id，operationType 1 为点赞，2 为取消点赞
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyMomentSupportModel {
    private Long id;
    private int operationType;
}
