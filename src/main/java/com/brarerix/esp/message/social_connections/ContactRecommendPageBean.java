/*
 * Carries one page of contact results, decoded from the query in SocialHomePresenter.
 */
package com.brarerix.esp.message.social_connections;

import java.util.List;

import lombok.Data;

/**
 * 人脉列表的一页：list 为这一页的人，pages 为总页数
 */
@Data
public class ContactRecommendPageBean {
    private int pages;
    private List<ConstactsRecommendBean> list;
}
