/*
 * Title and status pair; Lombok generates its accessors and toString.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FormulateTargetTab {
    //title名字
    private String title;
    //状态
    private int status;
}
