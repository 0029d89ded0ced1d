/*
 * Asset category with a boxed, and so nullable, id and its display name.
 */
package com.brarerix.oa.approval.asset.assertselect;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 资产类别
 */
@Getter
@Setter
public class AssertClassBean implements Serializable {
    private Long assetClassId;
    private String assetClassName;
}
