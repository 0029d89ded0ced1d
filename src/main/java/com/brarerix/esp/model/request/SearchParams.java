/*
 * Adds a search keyword to the inherited page and pageSize fields.
 */
package com.brarerix.esp.model.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode include page and pageSize.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchParams extends BasePageParams {

    private String keyword;

}
