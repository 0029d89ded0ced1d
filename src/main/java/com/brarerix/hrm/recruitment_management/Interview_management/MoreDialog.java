/*
 * Bottom-anchored, full-width action sheet for a resume. The constructor inflates the layout,
 * places the window, and then wires the close icon and eight action rows to this dialog's single
 * click handler. The close icon only dismisses the sheet. Any action row dismisses it and then
 * hands the clicked view to the listener given at construction, so the caller tells actions apart
 * by the view's id. initView must run before initListener, because the listener wiring uses the
 * fields that initView fills.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.hrm.R;

public class MoreDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mIvDissmiss;
    private LinearLayout mLlInterview,mLlSendOffer,mLlOnboarding,mLlCallPhone,mLlRecommend,mLlDetermined,mLlGiveUp,mLlRegistration;

    private OnDialogClickListener listener;

    /**
     * The listener must be non-null: it is stored as given and called on every action-row click.
     */
    public MoreDialog(Context context,OnDialogClickListener listener) {
        super(context, R.layout.resume_detail_dialog);
        this.listener=listener;
        setCanceledOnTouchOutside(true);
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
        initListener();
    }

    private void initView() {
        mIvDissmiss = findViewById(R.id.img_dismiss);
        mLlInterview = findViewById(R.id.ll_interview);
        mLlSendOffer = findViewById(R.id.ll_send_offer);
        mLlOnboarding = findViewById(R.id.ll_onboarding);
        mLlCallPhone = findViewById(R.id.ll_call_phone);
        mLlRecommend = findViewById(R.id.ll_recommend);
        mLlDetermined = findViewById(R.id.ll_determined);
        mLlGiveUp = findViewById(R.id.ll_give_up);
        mLlRegistration = findViewById(R.id.ll_registration);

    }

    private void initListener(){
        mIvDissmiss.setOnClickListener(this);
        mLlInterview.setOnClickListener(this);
        mLlSendOffer.setOnClickListener(this);
        mLlOnboarding.setOnClickListener(this);
        mLlCallPhone.setOnClickListener(this);
        mLlRecommend.setOnClickListener(this);
        mLlDetermined.setOnClickListener(this);
        mLlGiveUp.setOnClickListener(this);
        mLlRegistration.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every action branch calls dismiss before the callback, so the listener runs after the
        // sheet has started closing. A click on a view whose id matches none of these does
        // nothing.
        if(view.getId()==R.id.img_dismiss){
            dismiss();
        }else if(view.getId()==R.id.ll_interview){
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==R.id.ll_send_offer){
            dismiss();
            listener.onDialogClick(view);
        }else if(view.getId()==R.id.ll_onboarding){
            dismiss();
            listener.onDialogClick(view);
        }else if(view.getId()==R.id.ll_call_phone){
            dismiss();
            listener.onDialogClick(view);
        }else if(view.getId()==R.id.ll_recommend){
            dismiss();
            listener.onDialogClick(view);
        }else if(view.getId()==R.id.ll_determined){
            dismiss();
            listener.onDialogClick(view);
        }else if(view.getId()==R.id.ll_give_up){
            dismiss();
            listener.onDialogClick(view);
        }else if(view.getId()==R.id.ll_registration){
            dismiss();
            listener.onDialogClick(view);
        }
    }

    /**
     * Receives the tapped action row. The close icon never reaches this callback.
     */
    public interface OnDialogClickListener {
        void onDialogClick(View view);
    }
}
