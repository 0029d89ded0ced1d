// Stand-in for the QQ open SDK (com.tencent.tauth), written from this app's calls: the listener a
// QQ share or sign-in answers through.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
