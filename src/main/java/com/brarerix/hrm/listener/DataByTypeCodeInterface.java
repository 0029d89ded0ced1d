/*
 * Single-method callback that delivers a list of TypeModel entries to the caller.
 */
package com.brarerix.hrm.listener;

import com.brarerix.base.model.TypeModel;

import java.util.List;

public interface DataByTypeCodeInterface {

    void result(List<TypeModel> typeList);
}
