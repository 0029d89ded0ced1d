/*
 * One label/value row for the detail list: categray holds the label and content holds the shown
 * value. The no-argument constructor leaves both null, and the two-argument constructor sets both.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import java.io.Serializable;

public class AssertItemBean implements Serializable{

    private String categray;
    private String content;

    public AssertItemBean(){

    }

    public AssertItemBean(String categray,String content){

        this.categray = categray;
        this.content = content;
    }

    public String getCategray() {
        return categray;
    }

    public void setCategray(String categray) {
        this.categray = categray;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
