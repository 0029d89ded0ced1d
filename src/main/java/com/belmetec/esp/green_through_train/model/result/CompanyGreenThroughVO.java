/*
 * Holds a list of nested ListEntity items; ListEntity itself declares no fields.
 */
package com.belmetec.esp.green_through_train.model.result;

import java.util.List;

public class CompanyGreenThroughVO {

    private List<ListEntity> list;

    public static class ListEntity {
    }
}
