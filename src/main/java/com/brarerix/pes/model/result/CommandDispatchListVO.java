/*
 * Wraps a list of inner ListEntity objects, a class that declares no members.
 */
package com.brarerix.pes.model.result;

import java.util.List;

/**
 * 指挥调度列表
 *
 */

public class CommandDispatchListVO {
    private List<ListEntity> list;

    public class ListEntity{

    }
}
