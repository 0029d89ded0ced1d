/*
 * Holds one firm review as posted to the server: the firm id, three star scores and the review
 * text. FirmCommentActivity fills it and FirmCommentPresenter sends it as the request body.
 */
package com.brarerix.common.firm.firm_comment;

/**
 * 企业评价DTO
 */
public class AddFirmCommentDTO {

    //企业id
    private Long firmId;
    //产品技术星级
    private int productTechnologiesStar;
    //品牌服务星级
    private int brandServicesStar;
    //发展态势星级
    private int developmentStatusStar;
    //评论内容
    private String content;

    /**
     * A boxed Long, so it can be null; the review screen fills it from an intent extra that
     * defaults to 0.
     */
    public Long getFirmId() {
        return firmId;
    }

    public void setFirmId(Long firmId) {
        this.firmId = firmId;
    }

    /**
     * The star fields start at 0 on a bare object; the review screen always sets all three before
     * posting.
     */
    public int getProductTechnologiesStar() {
        return productTechnologiesStar;
    }

    public void setProductTechnologiesStar(int productTechnologiesStar) {
        this.productTechnologiesStar = productTechnologiesStar;
    }

    public int getBrandServicesStar() {
        return brandServicesStar;
    }

    public void setBrandServicesStar(int brandServicesStar) {
        this.brandServicesStar = brandServicesStar;
    }

    public int getDevelopmentStatusStar() {
        return developmentStatusStar;
    }

    public void setDevelopmentStatusStar(int developmentStatusStar) {
        this.developmentStatusStar = developmentStatusStar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
