/*
 * Collects an agreement, with optional written feedback and attachments, for one assessment flow
 * step and asks the presenter to submit it. The flow step arrives as a serialized CheckFlowResult
 * in the bean extra, and its fields seed the request. Attachments live in accessoryList, which the
 * adapter displays and whose size controls the add button. On success the screen returns RESULT_OK
 * and closes.
 */
package com.brarerix.hrm.capacity_performance.activity.agree;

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

public class AgreeActivity extends BaseMVPActivity<AgreeContract.View, AgreePresenter>
        implements AgreeContract.View, View.OnClickListener {

    private EditText inputContent;
    private List<AttachmentFileModel> accessoryList = new ArrayList<>();
    private AccessoryAdapter accessoryAdapter;
    private ImageView addAccessory;
    private NoDoubleClickButton confirm;
    /**
     * Set once in getBundle; submit reads its assess ids, joined user, group and current flow
     * step.
     */
    private CheckFlowResult checkFlowResult;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            checkFlowResult = (CheckFlowResult) intent.getSerializableExtra("bean");
            // Without the bean there is nothing to submit, so the screen reports an error and
            // closes.
            if (checkFlowResult == null) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.agree);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree;
    }

    @Override
    protected void initView() {
        inputContent = findViewById(R.id.activity_agree_inputContent);
        RecyclerView accessoryRecyclerView = findViewById(R.id.activity_agree_accessoryRecyclerView);
        addAccessory = findViewById(R.id.activity_agree_addAccessory);
        confirm = findViewById(R.id.activity_agree_confirm);

        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        accessoryAdapter = new AccessoryAdapter(R.layout.item_accessory, accessoryList);
        accessoryRecyclerView.setAdapter(accessoryAdapter);
        //EditText解决滑动冲突
        BaseUtils.fixEditTextScrollBug(inputContent);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addAccessory.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // After a delete the add button is shown again, whatever the remaining count.
        accessoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_accessory_del) {
                accessoryAdapter.remove(position);
                if (addAccessory.getVisibility() != View.VISIBLE)
                    addAccessory.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (addAccessory.getId() == id) {
            // Picked files are appended, then the add button hides once the list holds more than
            // eight. For example, 8 files keep it visible and a ninth hides it.
            selectAttachment(list -> {
                accessoryList.addAll(list);
                accessoryAdapter.setNewData(accessoryList);
                if (accessoryList.size() > 8)
                    addAccessory.setVisibility(View.GONE);
                else {
                    if (addAccessory.getVisibility() != View.VISIBLE)
                        addAccessory.setVisibility(View.VISIBLE);
                }
            });

        } else if (confirm.getId() == id) {
            submit();
        }
    }

    private void submit() {
        CommunicationParams communicationParams = new CommunicationParams();
        communicationParams.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
        communicationParams.setAssessId(checkFlowResult.getAssessId());
        communicationParams.setJoinUser(checkFlowResult.getJoinUser());
        communicationParams.setAssessGroupId(checkFlowResult.getAssessGroupId());
        // Only sent when something remains after trimming, so whitespace-only input leaves the
        // feedback field unset.
        if (!TextUtils.isEmpty(getContent()))
            communicationParams.setFeedbackContent(getContent());

        // With attachments, the files are uploaded first and the returned ids become the feedback
        // attachment info before the presenter call. An empty id list stops the submission with an
        // error toast. Without attachments the request is sent straight away.
        if (CollectionUtils.isNotEmpty(accessoryList))
            SendMsgUtils.upLoadFile(getContext(),getNetTag(), accessoryList, "https://hrm-api.example/api-plug/v1/base/oss/multiFileUpload",
                    uuids -> {
                        if (CollectionUtils.isEmpty(uuids)) {
                            ToastUtils.show(getString(R.string.system_error));
                        } else {
                            communicationParams.setFeedbackAccessoryInfo(uuids);
                            // The current flow step is passed separately so the presenter can pick
                            // the approve or the goal-confirm endpoint.
                            mPresenter.submit(communicationParams,checkFlowResult.getAssessFlowCurrent());
                        }
                    });
        else
            mPresenter.submit(communicationParams,checkFlowResult.getAssessFlowCurrent());
    }

    /**
     * Trimmed, so leading or trailing spaces never count as content.
     */
    private String getContent() {
        return inputContent.getText().toString().trim();
    }

    /**
     * RESULT_OK tells the calling screen that the agreement went through.
     */
    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }
}
