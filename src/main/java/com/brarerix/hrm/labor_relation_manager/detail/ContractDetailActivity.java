/*
 * Shows one employee's contracts. The user id is read from the intent, the presenter is asked for
 * the contract list, and the success callback fills the header views, the title and a list
 * adapter. Row taps open a contract viewer by id, preview the first attachment, or download it
 * through FileDownload. The activity registers on the default EventBus in initView and reloads the
 * list whenever a ContractOperation event arrives. After a successful delete it posts a
 * KeyEventBus and finishes. mData is the one list shared by the adapter and the click handlers.
 */
package com.brarerix.hrm.labor_relation_manager.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.KeyEventBus;
import com.brarerix.hrm.labor_relation_manager.operation.ContractOperation;
import com.brarerix.hrm.labor_relation_manager.watch.WatchContractInfoActivity;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractDetailActivity extends BaseMVPActivity<DetailContract.View,  DetailPresenter> implements DetailContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView mRlContractDetailLst;
    /**
     * The adapter and onItemChildClick both index this list by position, so it has to remain the
     * same instance the adapter was given.
     */
    private List<ContractData> mData=new ArrayList<>();

    private ContractListAdapter adapter;

    private TextView mTvStaffName;
    private TextView mTvOrganizationName;
    private TextView mTvJobName;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_contract_detail_layout;
    }

    @Override
    public void getBundle() {
        // getStringExtra returns null when the extra is absent, and that value is passed straight
        // to requestList.
        userId = getIntent().getStringExtra("user_id");
    }
    @Override
    protected String setTopBarTitle() {
        // The title is left empty here; requestListSuccess sets it once data arrives.
        return "";
    }

    @Override
    protected void initView() {
        mRlContractDetailLst = findViewById(R.id.rl_contract_list_detail);
        mTvStaffName = findViewById(R.id.tv_staffName);
        mTvOrganizationName = findViewById(R.id.tv_organizationName);
        mTvJobName = findViewById(R.id.tv_jobName);
        // Without this registration, editSuccess would never receive ContractOperation events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The fresh list is created before it is handed to the adapter, so the adapter and the
        // click handlers share the same instance.
        mData =new ArrayList<>();
        adapter = new ContractListAdapter();
        mRlContractDetailLst.setAdapter(adapter);

        adapter.setNewData(mData);
        adapter.setOnItemChildClickListener(this);

        // The request is made only after the adapter is attached, so the callback's
        // notifyDataSetChanged has an adapter to refresh.
        getData();
    }


    private void getData() {
        mPresenter.requestList(userId);
    }
    @Override
    public void requestListSuccess(ContractDetailVO data) {

        // The list is cleared in place to keep the adapter's reference valid; when data is null,
        // the list stays empty and the adapter is still notified.
        mData.clear();
        if (data != null) {
            String companId = "";
            if (!TextUtils.isEmpty(data.getDepartmentNameMaster())) {
                companId = data.getDepartmentNameMaster();
            }
            // For department "Sales" and name "Li", companId becomes "-Sales", text becomes
            // "-Sales-Li", and substring(1) gives "Sales-Li". With an empty department the title
            // is "-Li", and with an empty name it is "Sales-".
            companId = "" + "-" + companId;
            String name = "";
            if (!TextUtils.isEmpty(data.getUserName())) {
                name = data.getUserName();
            }
            String text = companId + "-" + name;
            getTopbarView().title(text.substring(1));
            // These views take the raw getters, not the empty-string fallbacks used for the title.
            mTvStaffName.setText(data.getUserName());
            mTvOrganizationName.setText(data.getDepartmentNameMaster());
            mTvJobName.setText(data.getEmployeeJob());
            // Contracts are copied only when the list is non-empty, so a null list leaves the
            // screen empty.
            if (CollectionUtils.isNotEmpty(data.getContractDetailList())) {
                mData.addAll(data.getContractDetailList());
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Left empty; this screen takes no action on a single-contract detail response.
     */
    @Override
    public void requestDetailSuccess(ContractData data) {
    }

    @Override
    public void delSuccess() {
        ToastUtils.show("删除合同成功");
        // Posting notifies any KeyEventBus subscribers before this screen closes.
        EventBus.getDefault().post(new KeyEventBus());
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int viewId = view.getId();
        // The position comes from the adapter, which is backed by mData, so it indexes the same
        // list.
        if (viewId == R.id.ll_item) {

            Intent intent = new Intent();
            // The contract id is what the viewer receives, under the "id" extra.
            intent.putExtra("id", mData.get(position).getId());
            intent.setClass(ContractDetailActivity.this, WatchContractInfoActivity.class);
            startActivity(intent);

        } else if (viewId == R.id.tv_contract_file_preview) {
            // Only the first attachment is used, and nothing happens when there is none; convert
            // also hides this button in that case.
            if (CollectionUtils.isNotEmpty(mData.get(position).getAttachmentList())) {
                AttachmentFileModel attachmentFileModel = mData.get(position).getAttachmentList().get(0);
                BaseUtils.jump2DocumentPreview(attachmentFileModel.getAbsolutePath(), attachmentFileModel.getOriginalFileName(), attachmentFileModel.getFileSize());
            }
        } else if (viewId == R.id.tv_contract_file_download) {
            // Download uses the first attachment's path as the URL and its original file name as
            // the saved name.
            if (CollectionUtils.isNotEmpty(mData.get(position).getAttachmentList())) {
                AttachmentFileModel attachmentFileModel = mData.get(position).getAttachmentList().get(0);
                new FileDownload().load(attachmentFileModel.getAbsolutePath() , attachmentFileModel.getOriginalFileName());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSuccess(ContractOperation event) {
        // Any ContractOperation event reloads the whole list on the main thread.
        getData();
    }


    /**
     * Binds one contract per row and registers the three tappable child views.
     */
    class ContractListAdapter extends BaseQuickAdapter<ContractData, BaseViewHolder> {

        public ContractListAdapter() {
            super(R.layout.hrm_item_contract_info_layout);
        }
        @Override
        protected void convert(BaseViewHolder helper, ContractData item) {

            // Registering these ids is what routes taps to onItemChildClick.
            helper.addOnClickListener(R.id.ll_item);
            helper.addOnClickListener(R.id.tv_contract_file_preview);
            helper.addOnClickListener(R.id.tv_contract_file_download);
            //合同序号
            helper.setText(R.id.tv_constract_order, "合同" + int2chineseNum(helper.getAdapterPosition() + 1));
            //合同编码
            helper.setText(R.id.tv_no, item.getContractNo());
            //公司名称
            helper.setText(R.id.tv_companyName, item.getContractCompany());
            //类型
            helper.setText(R.id.tv_typeName, item.getContractType() == null ?
                    "" :
                    RosterConstant.ContractTypeEnum.getValueByCode(item.getContractType()));
            // The timestamp's time part is dropped, keeping only year, month and day.
            helper.setText(R.id.tv_dateBegin, DateSelectUtils.format2format(item.getContractStartTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd"));
            helper.setText(R.id.tv_dateEnd, DateSelectUtils.format2format(item.getContractEndTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd"));

            // A null code shows an empty string; otherwise the code is mapped through the enum
            // lookup.
            helper.setText(R.id.tv_dateValidityName, item.getContractDeadlineType() == null ?
                    "" : RosterConstant.ContractDeadlineEnum.getValueByCode(item.getContractDeadlineType()));
            helper.setText(R.id.tv_remindDayName,
                    item.getExpirationReminderType() != null ? RosterConstant.ContractExpirationReminderEnum.getValueByCode(item.getExpirationReminderType()) : "");

            // Both branches set visibility because row views are recycled, so a row without
            // attachments must undo the state left by a previous row.
            if (CollectionUtils.isEmpty(item.getAttachmentList())) {
                helper.setVisible(R.id.tv_contract_file_preview, false);
                helper.setVisible(R.id.tv_contract_file_download, false);
                helper.setVisible(R.id.sdv_avatar, false);
            } else {
                helper.setVisible(R.id.tv_contract_file_preview, true);
                helper.setVisible(R.id.tv_contract_file_download, true);
                helper.setVisible(R.id.sdv_avatar, true);
            }

        }

        /**
         * Digits are taken from least significant to most, each prefixed to the result with the
         * unit for its position, and runs of 零 are then collapsed. For 105, the loop builds
         * "一百零十五", and "零[千百十]" turns it into "一百零五". For 100, the loop gives "一百零十零", which
         * becomes "一百零零", then "一百零", and the trailing 零 is stripped to leave "一百".
         */
        public String int2chineseNum(int num) {
            String[] chineseDigits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八","九"};
            String[] unit = new String[]{"", "十", "百", "千", "万","十", "百", "千", "亿","十", "百", "千"};
            String result = "";
            int unitPos = 0;
            // A zero or negative num skips the loop and returns an empty string.
            while(num > 0){
                int n = num % 10;
                result = chineseDigits[n] + unit[unitPos++] + result;
                num /= 10;
            }
            // 修改结果 “零*”为“零”，以零结尾的去掉零
            return result
                    .replaceAll("零[千百十]", "零")
                    .replaceAll("零+万", "万")
                    .replaceAll("零+亿", "亿")
                    .replaceAll("亿万","亿零")
                    .replaceAll("零+", "零").replaceAll("零$","");
        }
    }
}
