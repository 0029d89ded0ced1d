/*
 * Holds two counts from the server, the fans count and the relation count, which the activity
 * appends to its tab titles.
 */
package com.brarerix.esp.circle.mycircle;

public class FanRelationBean {
    private int fansNum;
    private int relationNum;

    public FanRelationBean() {
    }

    public FanRelationBean(int fansNum, int relationNum) {
        this.fansNum = fansNum;
        this.relationNum = relationNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRelationNum() {
        return relationNum;
    }

    public void setRelationNum(int relationNum) {
        this.relationNum = relationNum;
    }
}
