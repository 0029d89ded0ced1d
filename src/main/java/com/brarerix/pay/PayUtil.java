/*
 * Starts Alipay and WeChat payments through a singleton and reports Alipay outcomes to listeners.
 * getInstance must run first, because it stores the context and, when that context is an Activity,
 * the activity the pay methods use. Alipay runs on a worker thread, and its status goes through a
 * class-level Handler to PayListenerUtils as success, cancel or error.
 */
package com.brarerix.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtil {

    private static PayUtil instance;
    /**
     * Static and replaced on each getInstance call; a non-Activity context keeps the earlier
     * activity.
     */
    private static Context mContext;
    private static Activity mActivity;

    /**
     * Handler codes private to this class, distinct from PayResultListener's pay types.
     */
    private static final int PAY_SUCCESS=0;
    private static final int PAY_CANCEL=-1;
    private static final int PAY_FAILS=-2;
    private PayUtil() {}

    // Delivers Alipay results from the worker thread to the registered listeners
    @SuppressLint("HandlerLeak")
    private static Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case PAY_SUCCESS:
                    PayListenerUtils.getInstance(mContext).addSuccess(PayResultListener.PAY_TYPE_ALIPAY);
                    break;
                case PAY_CANCEL:
                    PayListenerUtils.getInstance(mContext).addCancel(PayResultListener.PAY_TYPE_ALIPAY);
                    break;
                case PAY_FAILS:
                    PayListenerUtils.getInstance(mContext).addError(PayResultListener.PAY_TYPE_ALIPAY);
                    break;
            }
        }
    };

    public static PayUtil getInstance(Context context){
        if (instance== null){
            instance=new PayUtil();
        }
        mContext=context;
        if (context instanceof Activity){
            mActivity=(Activity) context;
        }
        return instance;
    }

    public void sendWxPay(WxPayReq req, String appId){
        // A null request returns with no listener notified.
        if (req==null){
            return;
        }
        PayReq payReq=new PayReq();
        payReq.appId=req.getAppId();
        payReq.partnerId=req.getPartnerId();
        payReq.prepayId=req.getPrepayId();
        payReq.nonceStr=req.getNonceStr();
        payReq.timeStamp=req.getTimeStamp();
        payReq.packageValue=req.getPackageValue();
        payReq.sign=req.getSign();
        payReq.extData=req.getExtData();

        // Needs mContext from an earlier getInstance call; the API is built on the application
        // context.
        IWXAPI api= WXAPIFactory.createWXAPI(mContext.getApplicationContext(),appId);
        api.sendReq(payReq);

    }

    public void sendAliPay(String orderInfo){
        // Empty order info, like a null activity below, ends without any callback.
        if (TextUtils.isEmpty(orderInfo)){
            return;
        }
        Runnable runnable=()->{
            if (mActivity==null){
                return;
            }
            PayTask payTask=new PayTask(mActivity);
            // payV2 blocks until the Alipay flow ends, which is why it runs on the thread started
            // below.
            Map<String,String> result=payTask.payV2(orderInfo,true);
            AliPayResult aliPayResult=new AliPayResult(result);
            String resultInfo=aliPayResult.getResult();
            String resultStatus=aliPayResult.getResultStatus();
            // 9000 means success and 6001 means cancel; any other status, such as 4000 or null, is
            // reported as an error.
            if (TextUtils.equals(resultStatus,"9000")){
                mHandler.sendEmptyMessage(PAY_SUCCESS);
            }else if (TextUtils.equals(resultStatus,"6001")){
                mHandler.sendEmptyMessage(PAY_CANCEL);
            }else{
                Message message=new Message();
                message.what=PAY_FAILS;
                message.obj=resultInfo;
                mHandler.sendMessage(message);
            }
        };
        new Thread(runnable).start();
    }

}
