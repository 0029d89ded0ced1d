package com.brarerix.esp.ui.home_fragment.model;

import lombok.Data;

/**
 * 首页轮播图的一张：图片 pictureUrl，点击打开 linkUrl（标题 title），linkUrl 为空时不可点
 */
@Data
public class HomeBannerBean {
    private String title;
    private String pictureUrl;
    private String linkUrl;
}
