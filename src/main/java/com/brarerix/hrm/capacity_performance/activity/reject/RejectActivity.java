/*
 * Collects rejection text and optional attachments for a flow step and sends them through
 * RejectPresenter. getBundle reads the CheckFlowResult from the intent, and submit copies its ids
 * and current flow step into the request. When attachments exist they are uploaded first and the
 * request goes out from the upload callback; otherwise it goes out at once. On success the caller
 * receives RESULT_OK and the screen closes.
 */
package com.brarerix.hrm.capacity_performance.activity.reject;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.adapter.AccessoryAdapter;
import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RejectActivity extends BaseMVPActivity<RejectContract.View, RejectPresenter> implements RejectContract.View, View.OnClickListener {

    private EditText inputContent;
    private ImageView addAccessory;
    private AccessoryAdapter accessoryAdapter;
    private NoDoubleClickButton confirm;
    /**
     * Shared with the adapter: the same list is passed at construction and to every setNewData
     * call.
     */
    private List<AttachmentFileModel> accessoryList = new ArrayList<>();
    private CheckFlowResult checkFlowResult;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read from the extra named bean. If it is null the user sees a system error toast and
            // the screen closes, since submit reads from this object.
            checkFlowResult = (CheckFlowResult) intent.getSerializableExtra("bean");
            if (checkFlowResult == null) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reject;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.reject);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        inputContent = findViewById(R.id.activity_reject_inputContent);
        RecyclerView accessoryRecyclerView = findViewById(R.id.activity_reject_accessoryRecyclerView);
        addAccessory = findViewById(R.id.activity_reject_addAccessory);
        confirm = findViewById(R.id.activity_reject_confirm);

        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        accessoryAdapter = new AccessoryAdapter(R.layout.item_accessory, accessoryList);
        accessoryRecyclerView.setAdapter(accessoryAdapter);

        BaseUtils.fixEditTextScrollBug(inputContent);
    }

    @Override
    protected void initListener() {
        addAccessory.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Removing a row always re-shows the add button, because the count has just dropped by
        // one.
        accessoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() ==  R.id.item_accessory_del){
                accessoryAdapter.remove(position);
                if (addAccessory.getVisibility() != View.VISIBLE) {
                    addAccessory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (addAccessory.getId() == id) {
            selectAttachment(list -> {
                accessoryList.addAll(list);
                accessoryAdapter.setNewData(accessoryList);
                // More than eight attachments hides the add button; for example, 7 existing plus 2
                // picked gives 9 and hides it. Every picked item is appended, so one pick can take
                // the total past nine.
                if (accessoryList.size() > 8) {
                    addAccessory.setVisibility(View.GONE);
                } else {
                    if (addAccessory.getVisibility() != View.VISIBLE) {
                        addAccessory.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (confirm.getId() == id) {
            // The trimmed text must be non-empty, so whitespace-only input shows a hint and
            // nothing is sent.
            if (TextUtils.isEmpty(getInputContent())) {
                ToastUtils.show("请填写驳回内容");
                return;
            }
            submit();
        }
    }

    private void submit() {
        CommunicationParams params = new CommunicationParams();
        params.setAssessId(checkFlowResult.getAssessId());
        params.setJoinUser(checkFlowResult.getJoinUser());
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setFeedbackContent(getInputContent());
        params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());

        // Attachments are uploaded first, and the returned info is then attached to params. An
        // empty upload result shows a system error and nothing is submitted.
        if (CollectionUtils.isNotEmpty(accessoryList)) {
            SendMsgUtils.upLoadFile(getContext(), getNetTag(), accessoryList, "https://hrm-api.example/api-plug/v1/base/oss/multiFileUpload", list -> {
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.show(getString(R.string.system_error));
                    return;
                }
                params.setFeedbackAccessoryInfo(list);
                // The current flow step is passed separately because the presenter uses it to
                // choose the endpoint.
                mPresenter.submit(params, checkFlowResult.getAssessFlowCurrent());
            });
        } else {
            mPresenter.submit(params, checkFlowResult.getAssessFlowCurrent());
        }
    }

    private String getInputContent() {
        // Trims surrounding whitespace, so "  late  " becomes "late" both for the emptiness check
        // and for the sent content.
        return inputContent.getText().toString().trim();
    }

    @Override
    public void success() {
        // RESULT_OK tells the calling screen that the request succeeded.
        setResult(RESULT_OK);
        finish();
    }

}
