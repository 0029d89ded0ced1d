/*
 * Wraps a list of CheckItem records and adds no behavior.
 */
package com.belmetec.esp.blow_whistle.model

class CheckItemBase(val records: List<CheckItem>) {
}
