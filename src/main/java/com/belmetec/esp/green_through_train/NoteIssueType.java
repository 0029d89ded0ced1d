/*
 * Issue-category codes are held as String constants "1" to "5", so they compare as text with
 * equals, not as numbers.
 */
package com.belmetec.esp.green_through_train;

public interface NoteIssueType {
    /**
     * 市场监管
     */
    String MARKET_SUPERVISION = "1";
    /**
     * 运输
     */
    String TRANSPORT = "2";
    /**
     * 奖励与政策
     */
    String AWARDING_POLICY = "3";
    /**
     * 融资服务
     */
    String LOANS = "4";
    /**
     * 其他
     */
    String OTHER = "5";
}
