/*
 * Loading dialog built from the dialog_loading layout with the TranslucentDialog style.
 */
package com.brarerix.base.network.loading;

import android.content.Context;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.layout.dialog_loading, R.style.TranslucentDialog);
    }
}
