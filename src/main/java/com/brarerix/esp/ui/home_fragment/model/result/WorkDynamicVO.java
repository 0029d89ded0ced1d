/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

public class WorkDynamicVO {
}
