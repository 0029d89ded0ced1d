/*
 * Screen for creating or editing a forum section. It reads a mode flag and an optional existing
 * item from the intent, and in edit mode fills the name and order fields from that item. On save
 * it checks that both fields are filled, builds a ForumPlateBean and passes it to the presenter.
 * When the presenter reports success, the screen shows a toast, returns RESULT_OK and closes.
 */
package com.brarerix.oa.forum.plate_create;

import android.text.TextUtils;
import android.widget.EditText;

import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ForumPlateBean;
import com.brarerix.oa.model.result.ForumPlateDataVO;
import com.hjq.toast.ToastUtils;

public class ForumPlateCreateActivity extends BaseMVPActivity<ForumPlateCreateContract.View,ForumPlateCreatePresenter>
    implements ForumPlateCreateContract.View{


    private EditText mEtName;
    private EditText mEtOrder;
    private BaseBottomButton mBtnConfirm;

    /**
     * Mode flag: 0 creates and 1 edits, and 0 is also the default when the "type" extra is
     * missing; the title, prefill, id and toast each check this value.
     */
    private int mType ;
    /**
     * The section being edited, taken from the "bean" extra; it may be null, and then the fields
     * stay empty and no id is sent.
     */
    private ForumPlateDataVO.ListItem mDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_forum_plate_create;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mType = getIntent().getIntExtra("type",0);
        mDetailBean = (ForumPlateDataVO.ListItem) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected String setTopBarTitle() {
        if(mType==0){
            return "新建板块";
        }
        return "编辑板块";
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_name);
        mEtOrder = findViewById(R.id.et_order);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Only edit mode prefills; the sequence is turned into text so the order field shows the
        // number.
        if(mType==1){
            if(mDetailBean==null){
                return;
            }
            mEtName.setText(mDetailBean.getForumName());
            mEtOrder.setText(String.valueOf(mDetailBean.getSequence()));
        }
    }

    @Override
    protected void initListener() {
        mBtnConfirm.buttonText("保存").setBtnOnClickListener(() -> {
            if(TextUtils.isEmpty(mEtName.getText().toString().trim())){
                ToastUtils.show("请输入版块名称");
                return;
            }
            if(TextUtils.isEmpty(mEtOrder.getText().toString().trim())){
                ToastUtils.show("请输入排序数字");
                return;
            }
            ForumPlateBean bean = new ForumPlateBean();
            bean.setForumName(mEtName.getText().toString().trim());
            // Only emptiness is checked above, so parseInt throws if the trimmed text is not a
            // valid int, such as "12a" or a number beyond int range.
            bean.setSequence(Integer.parseInt(mEtOrder.getText().toString().trim()));
            if(mType==1){
                if(mDetailBean!=null){
                    // In edit mode the bean carries the existing section id; in create mode the id
                    // is left unset.
                    bean.setId(mDetailBean.getSectionId());
                }
            }
            mPresenter.requestPlateCreate(bean);
        });
    }

    @Override
    public void requestPlateCreateSuccess() {
        if(mType==1){
            ToastUtils.show("编辑成功");
        }else{
            ToastUtils.show("创建成功");
        }
        // Tells a caller that started this screen for a result that the save went through, and
        // only then closes.
        setResult(RESULT_OK);
        finish();
    }
}
