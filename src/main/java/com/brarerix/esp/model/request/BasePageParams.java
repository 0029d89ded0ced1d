/*
 * Holds optional paging inputs; both are boxed, so either may be null.
 */
package com.brarerix.esp.model.request;

import lombok.Data;

@Data
public class BasePageParams {

    private Integer page;

    private Integer pageSize;

}
