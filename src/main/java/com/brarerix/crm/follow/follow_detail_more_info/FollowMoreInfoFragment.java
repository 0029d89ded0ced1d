/*
 * Shows the read-only details of one follow-up record, built from a FollowDetailVO and two integer
 * codes that newInstance stores in the fragment arguments. initData reads those arguments and
 * decides which rows are visible, then fillData writes the record's fields into them. In both
 * steps a next-follow condition code is checked first and wins over the business code. Tapping the
 * customer, contact or title row opens the matching detail screen with a request code, and
 * onActivityResult clears the title text when that screen returns RESULT_OK. An inner adapter
 * lists the attachments with a file-type icon, and tapping one opens a document preview.
 */
package com.brarerix.crm.follow.follow_detail_more_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.UserInfoModel;
import com.brarerix.crm.model.result.follow.FollowDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.upLoadFile.SelectFile;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: 跟进详情更多信息
 * {@link TypeCode#CONDITION_PRESENTER_CONSUMER}
 * {@link TypeCode#CONDITION_PRESENTER_BUSINESS}
 * {@link TypeCode#CONDITION_PRESENTER_CONTACTS}
 * {@link TypeCode#CONDITION_PRESENTER_THREAD},
 * {@link TypeCode#CONDITION_PRESENTER_ORDER}
 */
public class FollowMoreInfoFragment extends BaseMVPFragment implements View.OnClickListener {
    private LinearLayout mLlPreIncome, mLlConsumerName, mLlFollowDesc, mLlFollowTime, mLlFollowType, mLlBusinessTitle, mLlFollowStyle, mLlConsumerStatus, mLlBusinessLevel, mLlContactName, mLlAttachment,mLlFollowPerson,mLlTaskRemind,mLlRemindStyle;
    private TextView mTvBusinessLevel, mTvConsumerStatus, mTvFollowStyle, mTvStatusLeft, mTvPreIncomeLeft, mTvPreIncome, mTvFollowDesc, mTvFollowType, mTvFollowTime, mTvBusinessLeft, mTvConsumerName, mTvFollowPerson, mTvRemindView, mTvCreateTime, mTvBusinessTitle, mTvContactName;
    private RecyclerView mRvAttachment;
    private AttachmentAdapter mAttachAdapter;
    /**
     * Both are boxed Integers compared with equals against TypeCode constants. businessCode starts
     * as the argument value but fillData may replace it with the code carried in detailVO.
     */
    private Integer businessCode,conditionCode;
    /**
     * Deserialized from the arguments in initData and then read by fillData and onClick; fillData
     * dereferences it without a null check.
     */
    private FollowDetailVO detailVO;
    private TextView mTvMoreFollowPerson,mTvTopTaskRemind,mTvTopRemindStyle;
    private ConstraintLayout mClBottom;

    /**
     * Bundle.putInt auto-unboxes both codes, so passing a null code throws NullPointerException
     * here. initData reads these same three keys back, so the fragment must be created through
     * this method.
     */
    public static FollowMoreInfoFragment newInstance(Integer businessCode,Integer conditionCode,FollowDetailVO detailVO) {
        Bundle args = new Bundle();
        args.putInt("follow_business_code", businessCode);
        args.putInt("follow_condition_code", conditionCode);
        args.putSerializable("bean",detailVO);
        FollowMoreInfoFragment fragment = new FollowMoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.follow_detail_fragment_more_info;
    }

    /**
     * Every view found here is later used in initData, fillData or initListener without a null
     * check, so each id must exist in follow_detail_fragment_more_info.
     */
    @Override
    protected void initView(View view) {
        mTvFollowType = view.findViewById(R.id.tv_follow_type);
        mLlFollowType = view.findViewById(R.id.ll_follow_type);
        mTvFollowStyle = view.findViewById(R.id.tv_follow_style);
        mLlFollowStyle = view.findViewById(R.id.ll_follow_style);
        mTvFollowTime = view.findViewById(R.id.tv_follow_time);
        mLlFollowTime = view.findViewById(R.id.ll_follow_time);
        mTvPreIncomeLeft = view.findViewById(R.id.tv_pre_income_left);
        mTvPreIncome = view.findViewById(R.id.tv_pre_income);
        mLlPreIncome = view.findViewById(R.id.ll_pre_income);

        mTvFollowDesc = view.findViewById(R.id.tv_follow_desc);
        mLlFollowDesc = view.findViewById(R.id.ll_follow_desc);
        mTvConsumerName = view.findViewById(R.id.tv_consumer_name);
        mLlConsumerName = view.findViewById(R.id.ll_consumer_name);
        mTvStatusLeft = view.findViewById(R.id.tv_status_left);
        mTvConsumerStatus = view.findViewById(R.id.tv_consumer_status);
        mLlConsumerStatus = view.findViewById(R.id.ll_consumer_status);
        mTvBusinessLevel = view.findViewById(R.id.tv_business_level);
        mLlBusinessLevel = view.findViewById(R.id.ll_business_level);

        mTvBusinessLeft = view.findViewById(R.id.tv_business_left);
        mTvBusinessTitle = view.findViewById(R.id.tv_business_title);
        mLlBusinessTitle = view.findViewById(R.id.ll_business_title);
        mTvContactName = view.findViewById(R.id.tv_contact_name);
        mLlContactName = view.findViewById(R.id.ll_contact_name);
        mRvAttachment = view.findViewById(R.id.rv_attachment);
        mLlAttachment = view.findViewById(R.id.ll_attachment);

        mTvFollowPerson = view.findViewById(R.id.tv_follow_person);
        mTvRemindView = view.findViewById(R.id.tv_remind_view);
        mTvCreateTime = view.findViewById(R.id.tv_create_time);
        mClBottom = view.findViewById(R.id.cl_bottom);


        mTvMoreFollowPerson = view.findViewById(R.id.tv_more_follow_person);
        mLlFollowPerson = view.findViewById(R.id.ll_follow_person);
        mTvTopTaskRemind = view.findViewById(R.id.tv_top_task_remind);
        mLlTaskRemind = view.findViewById(R.id.ll_task_remind);
        mTvTopRemindStyle = view.findViewById(R.id.tv_top_remind_style);
        mLlRemindStyle = view.findViewById(R.id.ll_remind_style);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is null unless newInstance set it. A missing int key reads back as 0 and
        // does not fail.
        Bundle arguments = getArguments();
        businessCode = arguments.getInt("follow_business_code");
        conditionCode = arguments.getInt("follow_condition_code");
        detailVO = (FollowDetailVO) arguments.getSerializable("bean");

        // Hidden by default; of the branches below, only the business-opportunity branch shows it
        // again.
        mLlConsumerName.setVisibility(View.GONE);
        // This check comes first, so a next-follow record hides the description, attachments and
        // bottom block and shows the follow person and reminder rows, whatever the business code
        // is. Other rows keep the visibility the layout gives them.
        if (conditionCode.equals(TypeCode.CONDITION_TYPE_NEXT_FOLLOW)){
            //下次跟进
            mLlFollowDesc.setVisibility(View.GONE);
            mLlConsumerName.setVisibility(View.GONE);
            mLlFollowPerson.setVisibility(View.VISIBLE);
            mLlTaskRemind.setVisibility(View.VISIBLE);
            mLlRemindStyle.setVisibility(View.VISIBLE);
            mLlAttachment.setVisibility(View.GONE);
            mClBottom.setVisibility(View.GONE);

        }else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONSUMER) || businessCode.equals(TypeCode.CONDITION_PRESENTER_CONTACTS)) {
            mLlContactName.setVisibility(View.VISIBLE);
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_THREAD)) {
            mLlConsumerName.setVisibility(View.GONE);
            mLlConsumerStatus.setVisibility(View.VISIBLE);
            mTvStatusLeft.setText("线索状态:");
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_BUSINESS)) {
            mLlConsumerName.setVisibility(View.VISIBLE);
            mLlBusinessTitle.setVisibility(View.VISIBLE);
            mLlBusinessLevel.setVisibility(View.VISIBLE);
            mLlContactName.setVisibility(View.VISIBLE);
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_ORDER)){
            mLlBusinessTitle.setVisibility(View.VISIBLE);
            mTvBusinessLeft.setText("订单标题:");
        }

        // The adapter must exist before fillData, which calls setNewData on it, and before
        // initListener attaches the item click.
        mAttachAdapter = new AttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAttachment.setAdapter(mAttachAdapter);

        fillData();
    }

    private void fillData() {
        // When the record carries its own business code, it replaces the argument value for the
        // text branches below, while row visibility was already decided from the argument value.
        // The string must be a decimal integer, or parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(detailVO.getBusinessCode())){
            businessCode = Integer.parseInt(detailVO.getBusinessCode());
        }
        // Next-follow records fill only the type, time, participant and reminder rows. The type
        // text is fixed rather than taken from the record.
        if (conditionCode.equals(TypeCode.CONDITION_TYPE_NEXT_FOLLOW)){//下次跟进
            CRMUtils.setText(mTvFollowType,"下次跟进");
            CRMUtils.setText(mTvFollowTime, detailVO.getNextFollowTime());
            CRMUtils.setText(mTvMoreFollowPerson, detailVO.getJoinUserName());
            CRMUtils.setText(mTvTopTaskRemind, detailVO.getViewNextFollowRemindDuration());
            CRMUtils.setText(mTvTopRemindStyle, detailVO.getViewNextFollowRemindType());
        }else {
            CRMUtils.setText(mTvFollowType, detailVO.getViewFollowType());
            CRMUtils.setText(mTvFollowTime, detailVO.getFollowTime());
            CRMUtils.setText(mTvFollowDesc, detailVO.getContent());

            CRMUtils.setText(mTvConsumerName, detailVO.getCustomerName());
            CRMUtils.setText(mTvConsumerStatus, detailVO.getViewCustomerStatus());

            CRMUtils.setText(mTvContactName,detailVO.getContactsName());
            CRMUtils.setText(mTvFollowPerson, detailVO.getUserName());
            // Joins the names of the remind users with 、 and skips null users and empty names. For
            // example, users A, null and B build "A、B、", which is trimmed below to "A、B".
            if (CollectionUtils.isNotEmpty(detailVO.getRemindUsersInfo())){
                StringBuilder userName = new StringBuilder();
                for (UserInfoModel userInfo:detailVO.getRemindUsersInfo()) {
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())){
                        userName.append(userInfo.getUserName());
                        userName.append("、");
                    }
                }
                // Drops the single trailing separator. If every user was skipped the builder is
                // empty, and the row is set to an empty string.
                if (userName.toString().length() > 0) {
                    CRMUtils.setText(mTvRemindView, userName.toString().substring(0, userName.toString().length()-1));
                } else {
                    CRMUtils.setText(mTvRemindView, "");
                }
            } else {
                CRMUtils.setText(mTvRemindView, "");
            }

            CRMUtils.setText(mTvCreateTime, detailVO.getCreateTime());
            // The attachment row is shown only when there is at least one accessory. Its list is
            // then handed to the adapter as is.
            if (CollectionUtils.isEmpty(detailVO.getAccessoryInfo())) {
                mLlAttachment.setVisibility(View.GONE);
            } else {
                mLlAttachment.setVisibility(View.VISIBLE);
                mAttachAdapter.setNewData(detailVO.getAccessoryInfo());
            }

            // The status row shows clue status for threads, after the customer status set above.
            // Business opportunities fill level and title, and orders fill the title with the
            // order name.
            if (businessCode.equals(TypeCode.CONDITION_PRESENTER_THREAD)){
                CRMUtils.setText(mTvConsumerStatus, detailVO.getViewClueStatus());
            } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_BUSINESS)) {
                CRMUtils.setText(mTvBusinessLevel, detailVO.getViewChanceSalesStage());
                CRMUtils.setText(mTvBusinessTitle, detailVO.getChanceName());
            } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_ORDER)){
                CRMUtils.setText(mTvBusinessTitle, detailVO.getOrderName());
            }

        }
    }

    @Override
    protected void initListener() {
        mTvConsumerName.setOnClickListener(this);
        mTvContactName.setOnClickListener(this);
        mTvBusinessTitle.setOnClickListener(this);
        // Opens a preview of the tapped attachment, using its path, original name and size.
        mAttachAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageResultModel model = mAttachAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(model.getAbsolutePath(),model.getOriginalFileName(),model.getFileSize());
        });

    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches. Each branch returns or starts nothing when the id
        // it needs is empty, and every launch passes source_code 2.
        Intent intent = new Intent();
        if (v.getId() == mTvConsumerName.getId()) {//客户
            if (detailVO == null || TextUtils.isEmpty(detailVO.getCustomerId())) {
                return;
            }

            intent.putExtra("source_code", 2);
            intent.putExtra("consumer_id", detailVO.getCustomerId());
            // The request codes 32003, 32004, 32001 and 32002 are matched case by case in
            // onActivityResult.
            startActivityForResult(intent, ConsumerDetailActivity.class, 32003);

        } else if (v.getId() == mTvContactName.getId()) {//联系人
            if (detailVO == null || TextUtils.isEmpty(detailVO.getContactsId())) {
                return;
            }
            intent.putExtra("source_code", 2);
            intent.putExtra("contact_id", detailVO.getContactsId());
            startActivityForResult(intent, ContactsDetailActivity.class, 32004);

        } else if (v.getId() == mTvBusinessTitle.getId()) {
            // The destination is chosen from the label text, not from businessCode. A label
            // containing 商机标题 with a chance id opens the opportunity screen, and 订单标题 with an
            // order id opens the order screen. Any other label, or a missing id, does nothing.
            if (detailVO == null) {
                return;
            }
            //商机标题
            if (mTvBusinessLeft.getText().toString().contains("商机标题") && !TextUtils.isEmpty(detailVO.getChanceId())) {
                intent.putExtra("source_code", 2);
                intent.putExtra("chance_id", detailVO.getChanceId());
                intent.putExtra("consumer_id", detailVO.getCustomerId());
                startActivityForResult(intent, ChanceDetailActivity.class, 32001);
                //订单标题
            } else if (mTvBusinessLeft.getText().toString().contains("订单标题") && !TextUtils.isEmpty(detailVO.getOrderId())) {
                intent.putExtra("source_code", 2);
                intent.putExtra("order_id", detailVO.getOrderId());
                startActivityForResult(intent, OrderDetailActivity.class, 32002);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or other results leave the rows untouched.
        if (resultCode != -1) {
            return;
        }
        // For every known request code the title row is cleared, and an opportunity result also
        // clears the level. Unknown codes fall through the switch and change nothing.
        switch (requestCode) {
            case 32003://客户
                CRMUtils.setText(mTvBusinessTitle, "");
                break;
            case 32004://联系人
                CRMUtils.setText(mTvBusinessTitle, "");
                break;
            case 32001://商机
                CRMUtils.setText(mTvBusinessTitle, "");
                CRMUtils.setText(mTvBusinessLevel, "");
                break;
            case 32002://订单
                CRMUtils.setText(mTvBusinessTitle, "");
                break;
        }

    }

    /**
     * Renders each ImageResultModel as a read-only row with its file name, formatted size and a
     * type icon.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.follow_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            if (item == null) {
                return;
            }
            // The add and delete icons are hidden for every row.
            helper.setGone(R.id.img_add, false);
            helper.setGone(R.id.img_delete, false);
            ConstraintLayout attachments = helper.getView(R.id.cl_attachment);
            ImageView mIvLogo = helper.getView(R.id.img_logo);
            attachments.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.img_delete);
            // Without an absolute path only the container is made visible; the name and size are
            // not set for that row.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            helper.setText(R.id.tv_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
            // The icon is matched on the original file name, not on the path. With an empty name,
            // the name and size are still set above but the icon is left as it was.
            String curPath = item.getOriginalFileName();
            if (TextUtils.isEmpty(curPath)) {
                return;
            }
            // The icon is chosen from the original file name. endsWith is case-sensitive, so
            // ".PDF" or ".Docx" match nothing, and an unmatched extension shows no icon.
            mIvLogo.setImageDrawable(null);
            if (curPath.endsWith(".doc") || curPath.endsWith(".docx")) {
                mIvLogo.setImageResource(R.drawable.ic_office_word);
            } else if (curPath.endsWith(".xls") || curPath.endsWith(".xlsx")) {
                mIvLogo.setImageResource(R.drawable.ic_office_excel);
            } else if (curPath.endsWith(".ppt") || curPath.endsWith(".pptx")) {
                // presentations show no icon
            } else if (curPath.endsWith(".pdf")) {
                mIvLogo.setImageResource(R.drawable.ic_office_pdf);
            } else if (curPath.endsWith(".png") || curPath.endsWith(".jpg") || curPath.endsWith(".jpeg")) {
                mIvLogo.setImageResource(R.drawable.ic_office_tupian);
            }
        }
    }
}
