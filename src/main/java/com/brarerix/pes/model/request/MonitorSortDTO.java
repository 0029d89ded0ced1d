package com.brarerix.pes.model.request;

/**
 * 监测指标排序
 *
 */

public class MonitorSortDTO {

}
