/*
 * Filter for meeting statistics by company, user, type and a start and end date, all strings, plus
 * a list of user ids. Here the user id list holds Strings, whereas WorkDataParams and
 * PersonalGatherDTO use Longs for their userIdArray.
 */
package com.brarerix.common.model.request.data_meeting;

import java.util.List;

/**
 * 会议数据统计的查询条件。
 */
public class DataStatisticsDTO {
    private String companyId;
    private String userId;
    private String type;
    private String startDate;
    private String endDate;
    private List<String> userIdArray;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setUserIdArray(List<String> userIdArray) {
        this.userIdArray = userIdArray;
    }
}
