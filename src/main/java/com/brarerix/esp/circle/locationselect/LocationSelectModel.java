/*
 * Lombok supplies accessors and a constructor taking text, then checked. With @Data the boolean
 * getter is isChecked.
 */
package com.brarerix.esp.circle.locationselect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发布动态时可选的一个位置：text 为位置名，checked 为是否选中
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LocationSelectModel {
    private String text;
    private boolean checked;
}
