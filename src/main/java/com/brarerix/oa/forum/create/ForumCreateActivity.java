/*
 * Builds a form for publishing or editing a post or topic from intent extras. On confirm it checks
 * the trimmed title and content and sends the request through the presenter. The title and
 * initData read the fields that getBundle fills, so they depend on it having run first. In edit
 * mode the fields are prefilled from the passed bean and its id goes into the request. On success
 * the screen returns RESULT_OK and closes.
 */
package com.brarerix.oa.forum.create;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.model.SpecialTopicDataVO;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

/**
 * 创建或编辑帖子/专题。
 * 额外参数：flag 3 为帖子、其他为专题；type 1 为编辑，bean 为要编辑的数据；
 * 新建帖子时 id、name 为所属版块。
 */
public class ForumCreateActivity extends BaseMVPActivity<ForumCreateContract.View, ForumCreatePresenter>
        implements ForumCreateContract.View {

    private TextView mTvPlate;
    private EditText mEtTitle;
    private EditText mEtContent;
    private BaseBottomButton mBtnConfirm;

    private int mFlagType;
    private int mType;
    private String mPlateId;
    private String mPlateName;
    private SpecialTopicDataVO.ListData mDetailBean;

    @Override
    public void getBundle() {
        super.getBundle();
        // Missing extras default to 0, which means a topic (not 3) and a new item (not 1).
        mFlagType = getIntent().getIntExtra("flag", 0);
        mType = getIntent().getIntExtra("type", 0);
        mPlateId = getIntent().getStringExtra("id");
        mPlateName = getIntent().getStringExtra("name");
        // Null when absent; every use first checks for null together with mType == 1.
        mDetailBean = (SpecialTopicDataVO.ListData) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_forum_create;
    }

    @Override
    protected String setTopBarTitle() {
        String name = mFlagType == 3 ? "帖子" : "专题";
        // Example: flag 3 with type 1 gives "编辑帖子", and flag 0 with type 0 gives "发布专题".
        return (mType == 1 ? "编辑" : "发布") + name;
    }

    @Override
    protected void initView() {
        mTvPlate = findViewById(R.id.tv_plate);
        mEtTitle = findViewById(R.id.et_title);
        mEtContent = findViewById(R.id.et_content);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        if (mType == 1 && mDetailBean != null) {
            mEtTitle.setText(mDetailBean.getPostTitle());
            mEtContent.setText(mDetailBean.getContent());
            // Passed extras win over the bean: the bean's section id and forum name fill in only
            // when none was passed.
            if (TextUtils.isEmpty(mPlateId)) {
                mPlateId = mDetailBean.getSectionId();
            }
            if (TextUtils.isEmpty(mPlateName)) {
                mPlateName = mDetailBean.getForumName();
            }
        }
        // 只有帖子属于版块
        if (mFlagType == 3 && !TextUtils.isEmpty(mPlateName)) {
            mTvPlate.setText(mPlateName);
        } else {
            // Topics, and posts without a plate name, hide the plate label completely.
            mTvPlate.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The button reads "发布" in edit mode too; only the screen title and the success toast
        // differ.
        mBtnConfirm.buttonText("发布").setBtnOnClickListener(() -> {
            // Trimmed, so input that is only whitespace counts as empty and is rejected below.
            String title = mEtTitle.getText().toString().trim();
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入内容");
                return;
            }
            ForumPostDTO dto = new ForumPostDTO();
            dto.setTeamId(SharedUtils.getCompanyId());
            dto.setPostTitle(title);
            dto.setContent(content);
            // Only posts carry a section id; for topics it stays null in the request.
            if (mFlagType == 3) {
                dto.setSectionId(mPlateId);
            }
            // If type is 1 but no bean came in, no id is sent and the request goes out as a new
            // item.
            if (mType == 1 && mDetailBean != null) {
                dto.setId(mDetailBean.getId());
            }
            // The flag is passed on so the presenter picks the post endpoint or the topic
            // endpoint.
            mPresenter.requestCreate(dto, mFlagType);
        });
    }

    @Override
    public void requestCreateSuccess() {
        ToastUtils.show(mType == 1 ? "编辑成功" : "发布成功");
        // Returns RESULT_OK with no data intent.
        setResult(RESULT_OK);
        finish();
    }
}
