package com.belmetec.esp.depend.government.visit.model;

import java.io.Serializable;

/**
 * Describe: 调查拜访列表筛选bean
 *
 */
public class VisitListFilterBean implements Serializable {
}
