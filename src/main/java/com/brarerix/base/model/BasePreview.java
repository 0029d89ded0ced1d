package com.brarerix.base.model;

import java.util.List;

/**
 * Answer of the file preview endpoints: the converted pages of one file.
 */
public class BasePreview<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
