/*
 * An empty presenter class for the dynamic detail screen, with no members.
 */
package com.brarerix.common.firm.dynamic_detail;

public class DynamicDetailPresenter {
}
