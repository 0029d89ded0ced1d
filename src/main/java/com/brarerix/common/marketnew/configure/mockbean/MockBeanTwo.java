/*
 * Middle node of the three-level sample tree: a text, a list of MockBeanThree leaves and a
 * selection flag.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import java.util.List;

public class MockBeanTwo {
    private String content;
    private List<MockBeanThree> list;
    /**
     * Neither constructor sets this flag, so it starts false; toString leaves it out.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public MockBeanTwo() {
    }

    /**
     * Passing null for list is allowed; MockUtil does so and fills the list afterwards with
     * setList.
     */
    public MockBeanTwo(String content, List<MockBeanThree> list) {
        this.content = content;
        this.list = list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MockBeanThree> getList() {
        return list;
    }

    public void setList(List<MockBeanThree> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MockBeanTwo{" +
                "content='" + content + '\'' +
                ", list=" + list +
                '}';
    }
}
