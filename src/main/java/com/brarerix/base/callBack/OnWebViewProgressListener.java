/*
 * Callback that receives a single integer progress value.
 */
package com.brarerix.base.callBack;

public interface OnWebViewProgressListener {

    void progress(int progress);

}
