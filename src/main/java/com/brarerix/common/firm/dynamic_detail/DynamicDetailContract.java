/*
 * An empty class for the dynamic detail screen's contract, with no members.
 */
package com.brarerix.common.firm.dynamic_detail;

public class DynamicDetailContract {
}
