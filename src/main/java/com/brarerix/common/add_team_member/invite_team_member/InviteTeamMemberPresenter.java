/*
 * Encodes text into a black QR bitmap 200 dp square and hands it to the view, or shows a failure
 * toast.
 */
package com.brarerix.common.add_team_member.invite_team_member;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brarerix.mvp.BasePresenterImpl;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InviteTeamMemberPresenter extends BasePresenterImpl<InviteTeamMemberContract.View> implements InviteTeamMemberContract.Presenter {
    @Override
    public void createQrCode(String msg) {
        // dp2px converts for screen density, so 200 dp on a density of 3 gives 600 pixels.
        int size = BGAQRCodeUtil.dp2px(mView.getContext(), 200);

        // No scheduler is set, so the encoding and the callbacks all run on the thread that called
        // createQrCode.
        Observable.<Bitmap>create(
                emitter -> {
                    Bitmap bitmap;
                    try {
                        bitmap = QRCodeEncoder.syncEncodeQRCode(msg, size, Color.BLACK);
                        // A null result is turned into an error, so both a null bitmap and a
                        // thrown exception reach onError and its toast.
                        if (bitmap == null) {
                            emitter.onError(new NullPointerException());
                        } else {
                            emitter.onNext(bitmap);
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
        ).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap value) {
                mView.createQrCodeSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.show("生成二维码失败");
            }

            // Never reached, since the emitter only ever calls onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }
}
