/*
 * Top node of a three-level tree. The content text and picture URL are fixed at construction,
 * while the MockBeanTwo child list is held by reference and can be replaced through setChildren.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import java.util.List;

/**
 * 行业方案分类（一级）。
 */
public class MockBeanOne {
    private String content;
    private String picUrl;
    private List<MockBeanTwo> children;

    public MockBeanOne(String content, String picUrl, List<MockBeanTwo> children) {
        this.content = content;
        this.picUrl = picUrl;
        this.children = children;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<MockBeanTwo> getChildren() {
        return children;
    }

    public void setChildren(List<MockBeanTwo> children) {
        this.children = children;
    }
}
