/*
 * Empty request type with no fields or methods, so its instances carry no data.
 */
package com.belmetec.esp.model.request;

public class HelpVideoListDTO {
}
