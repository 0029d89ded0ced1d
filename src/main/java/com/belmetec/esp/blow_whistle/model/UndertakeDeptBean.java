/*
 * A serializable type with no fields or methods, so instances carry no data.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

public class UndertakeDeptBean implements Serializable {
}
