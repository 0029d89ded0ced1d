/*
 * Keeps every loading dialog it opens in one static list, so a single stopLoading call can close
 * them all. Each showLoading call opens a new dialog that cannot be cancelled, so two calls stack
 * two dialogs. One stopLoading then dismisses both and empties the list.
 */
package com.brarerix.base.network.loading;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingDialogLoader {


    /**
     * Shared by all callers; each dialog, and the Context it was built with, stays referenced here
     * until stopLoading removes it.
     */
    private static List<LoadingDialog> mDialogList = new ArrayList<>();

    public static LoadingDialogLoader getInstance() {
        return LoadingContainerHolder.mInstance;
    }

    private LoadingDialogLoader() {

    }

    /*
     * @Static Inner Class
     */
    private static final class LoadingContainerHolder {

        private static final LoadingDialogLoader mInstance = new LoadingDialogLoader();
    }

    /**
     * 显示 loading 对话框
     *
     * @param context Activity context
     */
    public static void showLoading(final Context context) {

        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false); // 点物理返回键不消失
        loadingDialog.setCanceledOnTouchOutside(false);// 点空白区域不消失
        loadingDialog.show();
        mDialogList.add(loadingDialog);
    }

    /**
     * stop loading
     */
    public static void stopLoading() {
        Iterator<LoadingDialog> iterator = mDialogList.iterator();
        while (iterator.hasNext()) {
            LoadingDialog dialog = iterator.next();
            if (null != dialog) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
            // Removes each entry whether or not it was still showing, so the list is empty
            // afterwards.
            iterator.remove();
        }
    }
}
