/*
 * Loads pages of positions and builds the QR code shown on the share card. requestList posts a
 * paging query and passes the parsed page to the view's requestSuccess; createQRCodeWithLogo
 * encodes a string into a QR bitmap with the launcher logo in it and hands it to the view, or
 * shows a toast on failure.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.R;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 分享职位
 */
public class SharePositionPresenter extends BasePresenterImpl<SharePositionContract.View>
        implements SharePositionContract.Presenter {

    @Override
    public void requestList(boolean isShowProgress, int page) {
        // Fixed filters: status "1", isDeleted "0" and a page size of 10; the page number is sent
        // as a string, so page 2 becomes "2".
        PageEmployJobDTO dto = new PageEmployJobDTO();
        dto.setStatus("1");
        dto.setPageNum(page + "");
        dto.setPageSize("10");
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO>>() {
                }.getType(),
                (request1, response) -> mView.requestSuccess(response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/employJob/page");
        // The progress indicator is attached before post sends the request.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        dto.setIsDeleted("0");
        request.post(dto);

    }

    /**
     * 生成带 Logo 二维码
     */
    public void createQRCodeWithLogo(String QRCodeContent) {
        Context context = mView.getContext();
        Resources resources = context.getResources();

        final Bitmap logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);
        // The QR code is 200 dp, converted to pixels for the current screen density.
        final int heightPixels = BGAQRCodeUtil.dp2px(context, 200);
        // No scheduler is set, so the encoding runs on the thread that calls this method, and the
        // view callback runs on that same thread.
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            try {
                Bitmap scanBitmap = QRCodeEncoder.syncEncodeQRCode(QRCodeContent, heightPixels,
                        Color.BLACK, Color.WHITE, logoBitmap);
                // A null result is turned into an error so it reaches the toast in onError instead
                // of the view.
                if (scanBitmap == null) {
                    e.onError(new NullPointerException());
                } else {
                    e.onNext(scanBitmap);
                }
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                mView.createQRCodeWithLogo(bitmap);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.show("生成二维码失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
