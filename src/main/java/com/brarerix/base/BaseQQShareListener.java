/*
 * Reports each share outcome the SDK calls back with as a toast; failures are also logged with the
 * UiError serialized by GsonUtils.
 */
package com.brarerix.base;

import com.brarerix.base.utils.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 描述:  QQ分享结果回调
 */
public class BaseQQShareListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        // Only this log keeps the failure detail; the toast shows none.
        KLog.e("BaseQQShareListener","uiError:"+ GsonUtils.toString(uiError));
        ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.show("分享取消");
    }
}
