package com.brarerix.communicate;

/**
 * Name and avatar of a call member, as the IM user endpoint answers them.
 */
public class CallUserInfo {
    private String memberName;
    private String memberUrl;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }
}
