/*
 * Carries a missed-punch request. It has a card id, an Integer card type, a reason, a date and a
 * time as separate Long values, and a punch count.
 */
package com.brarerix.oa.model.request.approval;

public class AddReissueCardDTO extends BaseAddApproveDTO {
    // 补卡id
    private Long cardId;
    // 补卡类型
    private Integer cardType;
    // 补卡原因
    private String cardReissueReason;
    // 补卡日期
    private Long cardReissueDate;
    // 补卡时间
    private Long cardReissueTime;
    private Integer punchCardCount;

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setCardReissueReason(String cardReissueReason) {
        this.cardReissueReason = cardReissueReason;
    }

    /**
     * The date and the time are stored in two fields and are not combined here.
     */
    public void setCardReissueDate(Long cardReissueDate) {
        this.cardReissueDate = cardReissueDate;
    }

    public void setCardReissueTime(Long cardReissueTime) {
        this.cardReissueTime = cardReissueTime;
    }

    /**
     * The only field in this class with a getter; as an Integer, it reads null until it is set.
     */
    public Integer getPunchCardCount() {
        return punchCardCount;
    }

    public void setPunchCardCount(Integer punchCardCount) {
        this.punchCardCount = punchCardCount;
    }
}
