/*
 * Does the network, image and file work for the card screen and reports back through the View
 * contract. A card query takes the first card of the response and shows it, then builds a share
 * URL from the user id and token and encodes it as a QR bitmap for the view. Saving attaches the
 * view's off-screen card to a parent and renders it to a bitmap after a delay. The bitmap is
 * written as a JPEG to external storage and the media scanner is notified. No schedulers are
 * applied, so each Observable runs on the thread that calls the method.
 */
package com.brarerix.common.business_card.my_business_card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.network.loading.LoadingDialogLoader;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.business_card.SaveBusinessCardView;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyBusinessCardPresenter extends BasePresenterImpl<MyBusinessCardContract.View>
        implements MyBusinessCardContract.Presenter {

    @Override
    public void createQRCodeWithLogo(String url) {

        Context context = mView.getContext();

        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        //创建二维码 bitmap（不带logo）
        int width = BGAQRCodeUtil.dp2px(context, 200);
        // Encoding runs synchronously here. A null bitmap becomes an error, so onError shows the
        // failure toast instead of passing null to the view.
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            try {
                Bitmap bitmap =
                        QRCodeEncoder.syncEncodeQRCode(url, width, Color.BLACK, Color.WHITE, null);
                if (bitmap == null) {
                    e.onError(new NullPointerException());
                    return;
                }
                e.onNext(bitmap);
            } catch (Exception e1) {
                e.onError(e1);
            }
        })
                .subscribe(new Observer<Bitmap>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Bitmap value) {
                                   // The view pairs this bitmap with the card it already holds,
                                   // which is why queryMyCardList updates the view before
                                   // encoding.
                                   mView.createQRCodeWithLogo(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   ToastUtils.show("生成二维码失败");
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

    @Override
    public void saveMyBusinessCard(SaveBusinessCardView saveBusinessCardView, ViewGroup viewParent) {

        // The loading dialog opened here is closed on every ending path: map's catch, the
        // successful onNext and onError.
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            try {
                //加载中
                LoadingDialogLoader.showLoading(mView.getContext());
                // The card must be attached and laid out before it is drawn. UNSPECIFIED specs let
                // it take its natural size, and laying it out at the origin gives it a real width
                // and height for the bitmap.
                viewParent.addView(saveBusinessCardView);
                saveBusinessCardView.setDrawingCacheEnabled(true);
                saveBusinessCardView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                saveBusinessCardView.layout(0, 0, saveBusinessCardView.getMeasuredWidth(),
                        saveBusinessCardView.getMeasuredHeight());
                saveBusinessCardView.invalidate();
                saveBusinessCardView.buildDrawingCache();
                // The capture runs 1000 ms later through a Handler bound to the calling thread's
                // Looper, which the main thread has, so the loading dialog stays up at least that
                // long.
                new Handler().postDelayed(() -> {
                    Bitmap createBitmap = Bitmap.createBitmap(saveBusinessCardView.getWidth(),
                            saveBusinessCardView.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(createBitmap);
                    saveBusinessCardView.draw(canvas);
                    // Exactly one bitmap is emitted and no onComplete follows.
                    e.onNext(createBitmap);
                }, 1000);
            } catch (Exception e1) {
                e.onError(e1);
            }
        })
                .map(value -> {
                    File file;
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 is the JPEG maximum. The bytes are then copied to the file
                        // in 100 KB chunks.
                        value.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        // The file name is the current time as yyyyMMddHHmmss plus ".jpg", so two
                        // saves within the same second reuse one path and FileOutputStream
                        // overwrites it.
                        String saveDir = DateSelectUtils.getCurrDate("yyyyMMddHHmmss");
                        file = new File(Environment.getExternalStorageDirectory() + "/" + saveDir + ".jpg");
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                        byte[] buffer = new byte[100 * 1024];
                        int len;
                        while ((len = isBm.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        return file;
                    } catch (Exception e) {
                        e.printStackTrace();
                        //停止加载
                        LoadingDialogLoader.stopLoading();
                        // In RxJava 2 a null returned from map becomes an error, so this path ends
                        // in onError, which removes the view and shows the failure toast.
                        return null;
                    }
                }).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File o) {
                if (o == null) {
                    onError(new NullPointerException());
                    return;
                }
                try {
                    // Scanning the new path lets the media store index the image so it appears in
                    // gallery apps.
                    MediaScannerConnection.scanFile(mView.getContext(), new String[]{o.toString()}, null, null);
                    ToastUtils.show("保存成功");
                    // The temporary card view is detached only after the file has been written, on
                    // both the success and the error paths.
                    viewParent.removeView(saveBusinessCardView);
                    //停止加载
                    LoadingDialogLoader.stopLoading();
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                viewParent.removeView(saveBusinessCardView);
                //停止加载
                LoadingDialogLoader.stopLoading();
                e.printStackTrace();
                ToastUtils.show("保存失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void queryMyCardList() {
        OnSuccessListener<Response<List<QueryMyCardListResult>>> onHttpListener = (request, response) -> {
            // An empty or missing data list and a null first item both count as failure, the same
            // as a network failure below.
            if (CollectionUtils.isEmpty(response.getData())) {
                mView.queryMyCardListError();
                return;
            }
            // Only the first card in the list is used.
            QueryMyCardListResult queryMyCardListResult = response.getData().get(0);
            if (queryMyCardListResult == null) {
                mView.queryMyCardListError();
                return;
            }
            // The view is updated before the QR code is requested, so its createQRCodeWithLogo can
            // pair the bitmap with this card.
            mView.queryMyCardList(queryMyCardListResult);
            //生成二维码
            String url = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/business-card?userId=" + SharedUtils.getUserId() + "&Access_Token=" + SharedUtils.getToken();
            queryMyCardListResult.setQrCode(url);
            createQRCodeWithLogo(queryMyCardListResult.getQrCode());
        };
        // Success goes to onHttpListener and any failure to queryMyCardListError. A progress
        // indicator is shown for the view while the request runs, and the user id is passed as the
        // GET argument.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QueryMyCardListResult>>>() {
                }.getType(), onHttpListener)
                .url("https://api.example/api-sso/v1/card/queryMyCardList")
                .onFailure((HttpFailure httpFailure) -> mView.queryMyCardListError())
                .showProgress(mView.getContext())
                .get(SharedUtils.getUserId());
    }
}
