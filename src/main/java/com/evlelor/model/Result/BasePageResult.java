/*
 * Wraps one page of items with integer page and total counts.
 */
package com.evlelor.model.Result;

import java.util.List;

import lombok.Data;

@Data
public class BasePageResult<T> {
    private int pages;
    private int total;
    private List<T> list;
}
