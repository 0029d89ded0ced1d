/*
 * Page of visitor entries grouped under string keys; LinkedHashMap keeps the keys in insertion
 * order.
 */
package com.brarerix.esp.model.Result;

import java.util.LinkedHashMap;
import java.util.List;

import lombok.Getter;

@Getter
public class VisitorsListVO {

    private int total;
    private int pageNumber;
    private LinkedHashMap<String, List<VisitorsChildListVO>> map;
}
