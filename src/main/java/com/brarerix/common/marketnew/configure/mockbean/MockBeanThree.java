/*
 * A leaf item whose text is fixed at construction; its check flag starts false and changes through
 * setCheck.
 */
package com.brarerix.common.marketnew.configure.mockbean;

/**
 * 行业方案的功能项（三级）。
 */
public class MockBeanThree {
    private String content;
    private boolean check;

    public MockBeanThree(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
