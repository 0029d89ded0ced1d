/*
 * Collects a feedback text and optional attachments for an assessment result and posts them
 * through CommunicationPresenter. getBundle reads three ids from the launching intent and closes
 * the screen if any is missing. Picked attachments are appended to accessoryList and shown by
 * accessoryAdapter, and the add button hides once there are more than eight. On confirm, non-empty
 * text is required; if attachments exist they are uploaded first and the returned file list is put
 * on the params before the presenter submits. The presenter then calls success(), which returns
 * RESULT_OK to the caller.
 */
package com.brarerix.hrm.capacity_performance.activity.communication;

import android.app.Activity;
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
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 结果沟通
 */
public class CommunicationActivity extends BaseMVPActivity<CommunicationContract.View, CommunicationPresenter>
        implements CommunicationContract.View, View.OnClickListener {

    private EditText inputContent;
    private AccessoryAdapter accessoryAdapter;
    private ImageView addAccessory;
    private NoDoubleClickButton confirm;

    private List<AttachmentFileModel> accessoryList;

    private Long assessId;
    private Long checkUserId;
    private Long assessGroupId;

    {
        // Built in an instance initializer so the list exists before initView passes it to the
        // adapter.
        accessoryList = new ArrayList<>();
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default when an extra is absent, so it marks a missing id.
            assessId = intent.getLongExtra("id", -1L);
            checkUserId = intent.getLongExtra("user_id", -1L);
            assessGroupId = intent.getLongExtra("p_id", -1L);

            // If any one of the three ids is missing, the screen shows a system error and closes
            // instead of letting a submit go out with a bad id.
            if (-1L == assessId || -1L == checkUserId || -1L == assessGroupId) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_communication;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.communication);
    }

    @Override
    protected void initView() {
        inputContent = (EditText) findViewById(R.id.activity_communication_inputContent);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_communication_accessoryRecyclerView);
        addAccessory = (ImageView) findViewById(R.id.activity_communication_addAccessory);
        confirm = (NoDoubleClickButton) findViewById(R.id.activity_communication_confirm);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        accessoryAdapter = new AccessoryAdapter(R.layout.item_accessory, accessoryList);
        recyclerView.setAdapter(accessoryAdapter);
        BaseUtils.fixEditTextScrollBug(inputContent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        addAccessory.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Deleting an attachment always makes the add button visible again, since the count has
        // just dropped.
        accessoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.item_accessory_del) {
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
            // The callback receives the newly picked files; they are added after the existing ones
            // and the whole list is rebound to the adapter.
            selectAttachment(list -> {
                accessoryList.addAll(list);
                accessoryAdapter.setNewData(accessoryList);

                // With 9 or more attachments the add button is hidden; at 8 or fewer it is shown
                // again, for example after a pick leaves the count at 8.
                if (accessoryList.size() > 8) {
                    addAccessory.setVisibility(View.GONE);
                } else {
                    if (addAccessory.getVisibility() != View.VISIBLE) {
                        addAccessory.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (confirm.getId() == id) {
            // getContent trims, so text made only of spaces counts as empty and no request is
            // sent.
            if (TextUtils.isEmpty(getContent())) {
                ToastUtils.show("请输入沟通内容");
                return;
            }

            submit();
        }
    }

    private void submit() {
        CommunicationParams params = new CommunicationParams();
        params.setAssessId(assessId);
        params.setJoinUser(checkUserId);
        params.setAssessGroupId(assessGroupId);
        params.setFeedbackContent(getContent());
        // A fixed operation type code is sent with every feedback.
        params.setOperationType(20001);
        //<editor-fold desc="上传文件">
        if (CollectionUtils.isNotEmpty(accessoryList)) {
            // The params are built before the upload and captured by the callback, which fills in
            // the uploaded attachment info and only then submits.
            SendMsgUtils.upLoadFile(getContext(), getNetTag(), accessoryList,
                    "https://hrm-api.example/api-plug/v1/base/oss/multiFileUpload", list -> {
                        // An empty upload result shows a system error and stops, so the feedback
                        // is not posted without its files.
                        if (CollectionUtils.isEmpty(list)) {
                            ToastUtils.show(getString(R.string.system_error));
                            return;
                        }
                        params.setFeedbackAccessoryInfo(list);

                        mPresenter.submit(params);
                    });
        } else {
            // Without attachments the feedback is posted at once, with no attachment info set.
            mPresenter.submit(params);
        }
        //</editor-fold>
    }

    private String getContent() {
        return inputContent.getText().toString().trim();
    }

    @Override
    public void success() {
        // Reached only through the presenter's response callback; the result carries no data.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
