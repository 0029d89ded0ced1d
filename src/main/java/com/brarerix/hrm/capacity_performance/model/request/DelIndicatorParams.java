/*
 * Request body that holds the ids of the indicators to delete.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import java.util.List;

import lombok.Data;

@Data
public class DelIndicatorParams {

    private List<Long> normIds;
}
