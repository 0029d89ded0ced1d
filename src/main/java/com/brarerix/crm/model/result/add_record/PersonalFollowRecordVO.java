package com.brarerix.crm.model.result.add_record;

/**
 * Result holder with no setters or constructors. Each field keeps its default value until
 * something fills it reflectively.
 */
public class PersonalFollowRecordVO {
//    chanceNum	string	商机跟进记录数
//    clueNum	string	线索跟进记录数
//    customerNum	string	客户跟进记录数
//    orderNum	string	订单跟进记录数
//    queryScope	int	查询的范围
//    sumNumber	string	跟进记录总数
//    teamId	string	小组id
//    teamName	string	小组名称
//    userId	string	用户id
//    userName	string	用户名称

    private String chanceNum;
    private String clueNum;
    private String customerNum;
    private String orderNum;
    /**
     * This is the only numeric field. It reads 0 when absent, while the string counts read null.
     */
    private int queryScope;
    /**
     * The counts are strings. Parse them before adding or comparing, because as text "10" sorts
     * before "9".
     */
    private String sumNumber;
    private String teamId;
    private String teamName;
    private String userId;
    private String userName;

    public String getClueNum() {
        return clueNum;
    }

    public String getChanceNum() {
        return chanceNum;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getSumNumber() {
        return sumNumber;
    }

    public int getQueryScope() {
        return queryScope;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
