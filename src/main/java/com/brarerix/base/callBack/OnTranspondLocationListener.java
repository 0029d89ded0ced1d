/*
 * Click callback passing the clicked View together with a JSON string.
 */
package com.brarerix.base.callBack;

import android.view.View;

public interface OnTranspondLocationListener {

    void onClick(View view, String json);

}
