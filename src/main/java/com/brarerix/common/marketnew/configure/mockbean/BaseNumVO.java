package com.brarerix.common.marketnew.configure.mockbean;

/**
 * 可选的数量（人数或空间）。
 */
public class BaseNumVO {
}
