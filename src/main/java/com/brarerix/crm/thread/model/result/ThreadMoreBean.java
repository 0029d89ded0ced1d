/*
 * Holds the follow-up count sent back for a clue, which is 0 until set.
 */
package com.brarerix.crm.thread.model.result;

public class ThreadMoreBean {
    private int followNums;

    public int getFollowNums() {
        return followNums;
    }

    public void setFollowNums(int followNums) {
        this.followNums = followNums;
    }
}
