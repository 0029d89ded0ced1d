/*
 * Wraps a primitive int resource id, so it is never null and is set through the all-args
 * constructor.
 */
package com.evlelor.model.Request;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class ResIdParams {
    private int resId;
}
