/*
 * Callback that receives the result list SelectFile.upLoadFile gets from BaseUtils.uploadImage.
 */
package com.brarerix.upLoadFile;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

public interface OnUpLoadSuccessListener {
    void onSuccess(List<ImageResultModel> list);
}
