package com.belmetec.esp.green_through_train.model.result;

import java.util.List;

public class FeedBackListVO {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
    }
}
