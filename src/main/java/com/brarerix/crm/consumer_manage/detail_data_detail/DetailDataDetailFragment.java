/*
 * Shows one customer's record as a read-only form inside a fragment. Nothing from the record
 * appears until a caller passes a ConsumerDetailVO to fillData. That method shows or hides
 * optional sections by their open flags, fills each text view, and builds a list for each of two
 * groups of custom fields. The record is kept in a field so later clicks can open other screens
 * with data from it: the parent-customer view, the collaborator view, and image or attachment
 * entries in either list. The lists' adapter renders each field by its type code, and only types 8
 * and 9 are made clickable.
 */
package com.brarerix.crm.consumer_manage.detail_data_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.cooperation_person.CooperationPersonActivity;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DetailDataDetailFragment extends BaseMVPFragment<DetailDataDetailContract.View, DetailDataDetailPresenter>
        implements DetailDataDetailContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set to true in initData and never cleared in this class; it is public, so code outside the
     * fragment can read it.
     */
    public boolean isHaveFocus;

    private LinearLayout mLlCustomerType;
    private RelativeLayout mRlCustomerStarLevel;
    private LinearLayout mLlCustomerIndustry;
    private LinearLayout mLlLocation;
    private LinearLayout mLlDetailAddress;
    private LinearLayout mLlTeamScale;
    private LinearLayout mLlRemark;
    private TextView mTvConsumerName;
    private TextView mTvConsumerType;
    private RatingBar mRatingBar;
    private TextView mTvStatus;
    private TextView mTvBelongIndustry;
    private TextView mTvConsumerBelong;
    public TextView mTvCooperationPerson;
    private TextView mTvCurrentArea;
    private TextView mTvDetailAddress;
    private TextView mTvCompanySize;
    private TextView mTvUpConsumer;
    private TextView mTvDownConsumer;
    private TextView mTvRemark;
    private TextView mTvSystemNo;
    private TextView mTvCreatePerson;
    private TextView mTvBelongDepartment;
    private TextView mTvCreateTime;
    private TextView mTvUpdateTime;
    private TextView mTvLastFollow;
    private TextView mTvNextFollow;
    private RecyclerView mRvBasicCustomField;
    private RecyclerView mRvExtraCustomField;

    /**
     * Starts as an empty record so the click handlers have an object to read before fillData runs;
     * fillData replaces it with the caller's record.
     */
    private ConsumerDetailVO result = new ConsumerDetailVO();

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_detail_fragment_data_detail;
    }

    /**
     * initListener and fillData dereference these fields without null checks, so this lookup must
     * have run before either of them.
     */
    @Override
    protected void initView(View rootView) {
        mLlCustomerType = (LinearLayout) rootView.findViewById(R.id.ll_customer_type);
        mRlCustomerStarLevel = (RelativeLayout) rootView.findViewById(R.id.rl_customer_star_level);
        mLlCustomerIndustry = (LinearLayout) rootView.findViewById(R.id.ll_customer_industry);
        mRvBasicCustomField = (RecyclerView) rootView.findViewById(R.id.rv_basic_custom_field);
        mLlLocation = (LinearLayout) rootView.findViewById(R.id.ll_location);
        mLlDetailAddress = (LinearLayout) rootView.findViewById(R.id.ll_detail_address);
        mLlTeamScale = (LinearLayout) rootView.findViewById(R.id.ll_team_scale);
        mLlRemark = (LinearLayout) rootView.findViewById(R.id.ll_remark);
        mRvExtraCustomField = (RecyclerView) rootView.findViewById(R.id.rv_extra_custom_field);
        mTvConsumerName = (TextView) rootView.findViewById(R.id.tv_consumer_name);
        mTvConsumerType = (TextView) rootView.findViewById(R.id.tv_consumer_type);
        mRatingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        mTvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        mTvBelongIndustry = (TextView) rootView.findViewById(R.id.tv_belong_industry);
        mTvConsumerBelong = (TextView) rootView.findViewById(R.id.tv_consumer_belong);
        mTvCooperationPerson = (TextView) rootView.findViewById(R.id.tv_cooperation_person);
        mTvCurrentArea = (TextView) rootView.findViewById(R.id.tv_current_area);
        mTvDetailAddress = (TextView) rootView.findViewById(R.id.tv_detail_address);
        mTvCompanySize = (TextView) rootView.findViewById(R.id.tv_company_size);
        mTvUpConsumer = (TextView) rootView.findViewById(R.id.tv_up_consumer);
        mTvDownConsumer = (TextView) rootView.findViewById(R.id.tv_down_consumer);
        mTvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
        mTvSystemNo = (TextView) rootView.findViewById(R.id.tv_system_no);
        mTvCreatePerson = (TextView) rootView.findViewById(R.id.tv_create_person);
        mTvBelongDepartment = (TextView) rootView.findViewById(R.id.tv_belong_department);
        mTvCreateTime = (TextView) rootView.findViewById(R.id.tv_create_time);
        mTvUpdateTime = (TextView) rootView.findViewById(R.id.tv_update_time);
        mTvLastFollow = (TextView) rootView.findViewById(R.id.tv_last_follow);
        mTvNextFollow = (TextView) rootView.findViewById(R.id.tv_next_follow);
    }

    /**
     * Only raises isHaveFocus; no record is loaded here, because the data arrives through
     * fillData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
    }

    @Override
    protected void initListener() {
        // Only these two views get clicks here, and onClick tells them apart by view id.
        mTvUpConsumer.setOnClickListener(this);
        mTvCooperationPerson.setOnClickListener(this);
    }

    /**
     * Every call rebinds all views and replaces both list adapters, so the screen can be refreshed
     * by calling it again with a newer record.
     */
    public void fillData(ConsumerDetailVO result) {
        this.result = result;
        // A flag of 0 shows the section and any other value hides it; for example,
        // getIsOpenScale() returning 1 hides the team scale row.
        mLlCustomerType.setVisibility(result.getIsOpenCustomerType() == 0 ? View.VISIBLE : View.GONE);
        mRlCustomerStarLevel.setVisibility(result.getIsOpenCustomerStarLevel() == 0 ? View.VISIBLE : View.GONE);
        mLlCustomerIndustry.setVisibility(result.getIsOpenIndustry() == 0 ? View.VISIBLE : View.GONE);
        mLlLocation.setVisibility(result.getIsOpenCustomerLocation() == 0 ? View.VISIBLE : View.GONE);
        mLlDetailAddress.setVisibility(result.getIsOpenCustomerDetailLocation() == 0 ? View.VISIBLE : View.GONE);
        mLlTeamScale.setVisibility(result.getIsOpenScale() == 0 ? View.VISIBLE : View.GONE);
        mLlRemark.setVisibility(result.getIsOpenRemark() == 0 ? View.VISIBLE : View.GONE);

        CRMUtils.setText(mTvConsumerName, result.getCustomerName());
        CRMUtils.setText(mTvConsumerType, result.getCustomerTypeDesc());
        mRatingBar.setRating(result.getCustomerStarClass());
        CRMUtils.setText(mTvBelongIndustry, result.getIndustryIdDesc());
        CRMUtils.setText(mTvConsumerBelong, result.getCustomerBelongtoDesc());
        CRMUtils.setText(mTvCooperationPerson, result.getCustomerCooperationDesc());
        // A null status is treated as "1". Any value other than "1", "2" or "3" matches no case
        // and leaves whatever text the status view already had.
        switch (result.getMackStatus() == null ? "1" : result.getMackStatus()) {
            case "1":
                mTvStatus.setText("已成交");
                break;
            case "2":
                mTvStatus.setText("未成交");
                break;
            case "3":
                mTvStatus.setText("多次成交");
                break;
        }
        CRMUtils.setText(mTvCurrentArea, result.getCustomerRegion());
        // The shown address is the base address followed directly by the precise address with no
        // separator; for example, "A" and "12" give "A12". An empty part is skipped, and two empty
        // parts give an empty string.
        String address = "";
        if (!TextUtils.isEmpty(result.getCustomerAddress())) {
            address = result.getCustomerAddress();
        }
        if (!TextUtils.isEmpty(result.getCustomerAccurateAddress())) {
            address += result.getCustomerAccurateAddress();
        }
        CRMUtils.setText(mTvDetailAddress, address);
        CRMUtils.setText(mTvCompanySize, result.getCustomerScaleDesc());
        CRMUtils.setText(mTvUpConsumer, result.getCustomerParentDesc());
        // A missing count of subordinate customers is shown as "0" rather than passed on as null.
        if (result.getServantTotal() == null) {
            CRMUtils.setText(mTvDownConsumer, "0");
        } else {
            CRMUtils.setText(mTvDownConsumer, String.valueOf(result.getServantTotal()));
        }
        CRMUtils.setText(mTvRemark, result.getCustomerRemark());
        List<ConsumerDetailVO.CustomFieldListBean> customBasicList = result.getAdditionListVOS();
        if (CollectionUtils.isNotEmpty(customBasicList)) {
            mRvBasicCustomField.setVisibility(View.VISIBLE);
            // Each call builds a new adapter with this fragment as its child-click listener, so
            // taps on image and attachment entries reach onItemChildClick.
            CustomFieldAdapter customFieldAdapter = new CustomFieldAdapter();
            customFieldAdapter.setOnItemChildClickListener(this);
            mRvBasicCustomField.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvBasicCustomField.setAdapter(customFieldAdapter);
            customFieldAdapter.setNewData(customBasicList);
        } else {
            mRvBasicCustomField.setVisibility(View.GONE);
        }
        // The second group of custom fields is handled like the first; a null or empty list hides
        // its RecyclerView.
        List<ConsumerDetailVO.CustomFieldListBean> customExtraList = result.getAdditionListToVOS();
        if (CollectionUtils.isNotEmpty(customExtraList)) {
            mRvExtraCustomField.setVisibility(View.VISIBLE);
            CustomFieldAdapter customFieldAdapter = new CustomFieldAdapter();
            customFieldAdapter.setOnItemChildClickListener(this);
            mRvExtraCustomField.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvExtraCustomField.setAdapter(customFieldAdapter);
            customFieldAdapter.setNewData(customExtraList);
        } else {
            mRvExtraCustomField.setVisibility(View.GONE);
        }
        CRMUtils.setText(mTvSystemNo, result.getCustomerId());
        CRMUtils.setText(mTvCreatePerson, result.getCreateByDesc());
        CRMUtils.setText(mTvBelongDepartment, result.getOrganizationDesc());
        CRMUtils.setText(mTvCreateTime, result.getCreateTime());
        CRMUtils.setText(mTvUpdateTime, result.getUpdateTime());
        CRMUtils.setText(mTvLastFollow, result.getLastFollowTime());
        CRMUtils.setText(mTvNextFollow, result.getNextFollowTime());
    }

    /**
     * Taps are routed by comparing view ids, not view references.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvUpConsumer.getId()) {
            // The parent customer's detail screen opens only when a parent id exists; otherwise
            // the tap does nothing.
            if (!TextUtils.isEmpty(result.getCustomerParentId())) {
                Intent intentConsumerDetail = new Intent();
                intentConsumerDetail.putExtra("consumer_id", result.getCustomerParentId());
                startActivity(intentConsumerDetail, ConsumerDetailActivity.class);
            }
        } else if (id == mTvCooperationPerson.getId()) {
            // The check uses only the collaborator description text. When it is empty, a toast is
            // shown; otherwise the whole record is passed under "bean" for the collaborator screen
            // to read.
            if (result == null || TextUtils.isEmpty(result.getCustomerCooperationDesc())) {
                ToastUtils.show("暂无协作人员");
            } else {
                Intent intentCooPerPerson = new Intent();
                intentCooPerPerson.putExtra("bean", result);
                startActivity(intentCooPerPerson, CooperationPersonActivity.class);
            }
        }
    }

    /**
     * Reached only for the content cell of type 8 and 9 items, the only cells convert registers
     * for child clicks. The adapter argument is whichever of the two lists was tapped, so position
     * indexes into that list's own data.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CustomFieldAdapter customFieldAdapter = (CustomFieldAdapter) adapter;
        ConsumerDetailVO.CustomFieldListBean bean = customFieldAdapter.getData().get(position);
        switch (bean.getFieldType()) {
            case 8:
                if (CollectionUtils.isEmpty(bean.getFileInfoList())) {
                    ToastUtils.show("暂无图片");
                } else {
                    // Collects each file's absolute path in list order and opens the photo viewer
                    // at index 0, the first image.
                    ArrayList<String> images = new ArrayList<>();
                    for (FileModel fileModel : bean.getFileInfoList()) {
                        images.add(fileModel.getAbsolutePath());
                    }
                    BaseUtils.jump2PhotoActivity(getActivity(), images, 0);
                }
                break;
            case 9:
                List<FileModel> attachmentList = bean.getFileInfoList();
                if (CollectionUtils.isEmpty(attachmentList)) {
                    ToastUtils.show("暂无附件");
                } else {
                    // The attachment list is passed as a JSON string built by GsonUtils. The host
                    // activity is cast to BaseMVPActivity, so this fragment has to be hosted by
                    // one.
                    BaseUtils.jumpToLookAttachmentActivity(((BaseMVPActivity) getActivity()), GsonUtils.toString(attachmentList));
                }
                break;
        }
    }

    /**
     * Renders one row per custom field: a name with a trailing colon, and a content cell whose
     * text and colour depend on the field type.
     */
    private class CustomFieldAdapter extends BaseQuickAdapter<ConsumerDetailVO.CustomFieldListBean, BaseViewHolder> {

        public CustomFieldAdapter() {
            super(R.layout.consumer_custom_detail_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerDetailVO.CustomFieldListBean item) {
            TextView tvFieldName = helper.getView(R.id.tv_field_name);
            TextView tvFieldContent = helper.getView(R.id.tv_field_content);
            // For example, a field named Size is shown as "Size:".
            tvFieldName.setText(String.format("%s:", item.getFieldName()));
            // Types 1 to 7 show the stored content in the normal text colour, 8 and 9 show a fixed
            // label in the accent colour, and 10 shows the region text. Any other type sets only
            // the name.
            switch (item.getFieldType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    tvFieldContent.setTextColor(BaseUtils.getColor(mContext, R.color.color303133));
                    CRMUtils.setText(tvFieldContent, item.getFieldContent());
                    break;
                case 8:
                    // Registering the child click here is what lets onItemChildClick receive taps
                    // on this cell.
                    helper.addOnClickListener(R.id.tv_field_content);
                    tvFieldContent.setTextColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                    CRMUtils.setText(tvFieldContent, "查看图片");
                    break;
                case 9:
                    helper.addOnClickListener(R.id.tv_field_content);
                    tvFieldContent.setTextColor(BaseUtils.getColor(mContext, R.color.colorAccent));
                    CRMUtils.setText(tvFieldContent, "查看附件");
                    break;
                case 10:
                    tvFieldContent.setTextColor(BaseUtils.getColor(mContext, R.color.color303133));
                    CRMUtils.setText(tvFieldContent, item.getCustomerRegion());
                    break;
            }
        }
    }

}
