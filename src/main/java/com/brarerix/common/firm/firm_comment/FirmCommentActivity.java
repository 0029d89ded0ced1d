/*
 * Runs the screen for writing a review of one firm. It reads the firm id, name, icon URL and a
 * label string from intent extras (startFirmCommentActivity builds that intent), shows the icon,
 * name and labels, and collects three star ratings plus text. On submit it packs these into
 * AddFirmCommentDTO for the presenter. When the presenter reports success, the screen sets
 * RESULT_OK and finishes. initData and initListener use views bound in initView, so they rely on
 * initView running first.
 */
package com.brarerix.common.firm.firm_comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 写评论界面
 */
public class FirmCommentActivity extends BaseMVPActivity<FirmCommentContract.View, FirmCommentPresenter> implements FirmCommentContract.View, View.OnClickListener {
    public static final String TAG = FirmCommentActivity.class.getSimpleName();
    private RatingBar mProductRatingBar;
    private RatingBar mServiceRatingBar;
    private RatingBar mDevelopRatingBar;
    private SimpleDraweeView mIcon;
    private TextView mCompanyName;

    private EditText mCommentEt;
    private TextView mAgreementTv;
    private Button mCommitBtn;

    /**
     * 0 when the "firm_id" extra is absent.
     */
    private Long mFirmId;
    private String mFirmName;
    private String mHeadUrl;
    /**
     * Raw label text from the "flag" extra, split into list items by initReyclerView.
     */
    private String mLabels;

    //存储三个星级评分
    private int []mRatingStars = new int[]{1, 1, 1};

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_comment;
    }

    @Override
    protected void initView() {
        // Extra keys here must match those written by startFirmCommentActivity.
        mFirmId = getIntent().getLongExtra("firm_id", 0L);
        mFirmName = getIntent().getStringExtra("firm_name");
        mHeadUrl = getIntent().getStringExtra("url");
        mLabels = getIntent().getStringExtra("flag");
        Log.d(TAG, "mFirmId = " + mFirmId);

        initRatingBar();
        mIcon = findViewById(R.id.iv_icon);
        FrescoUtil.loadImage(mIcon, mHeadUrl);
        mCompanyName = findViewById(R.id.tv_company_name);
        mCompanyName.setText(mFirmName);

        initReyclerView();

        mCommentEt = findViewById(R.id.et_comment);
        mAgreementTv = findViewById(R.id.tv_agreement);
        mCommitBtn = findViewById(R.id.btn_commit);
    }

    /**
     * Backs the label adapter; filled once from mLabels.
     */
    private List<String> mList = new ArrayList<>();

    private void initReyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_label);
        BaseUtils.initRecyclerView(this, recyclerView, 0);
        if (mLabels != null) {
            // Splits only on the full-width comma: "A，B" gives two labels, while "A,B" stays one
            // label. A null string leaves the list empty.
            String[] split = mLabels.split("，");
            for (int i = 0; i < split.length; i++) {
                mList.add(split[i]);
            }
        }
        LaybelAdapter adapter = new LaybelAdapter(mList);

        recyclerView.setAdapter(adapter);
    }

    private void initRatingBar() {
        //产品技术
        mProductRatingBar = (RatingBar) findViewById(R.id.rat_product);
        mProductRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.d(TAG, "RatingCount1 = " + RatingCount);
                // The float count is truncated to an int, so 3.5 would be stored as 3; index 0
                // holds the product score, 1 the service score and 2 the development score.
                mRatingStars[0] = (int)RatingCount;
            }
        });
      /* 设置 RatingBar 是否可以进行点击 */
        /* true：可以对它们进行操作，进行评分调整*/
        mProductRatingBar.setmClickable(true);
      /* 设置具体的评分*/
        mProductRatingBar.setStar(1f);

        //品牌服务
        mServiceRatingBar = (RatingBar) findViewById(R.id.rat_service);
        mServiceRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.d(TAG, "RatingCount2 = " + RatingCount);
                mRatingStars[1] = (int)RatingCount;
            }
        });
        mServiceRatingBar.setmClickable(true);
        // Each bar starts at one star, matching the initial 1 in mRatingStars, so an untouched bar
        // still posts 1.
        mServiceRatingBar.setStar(1f);

        //发展态势
        mDevelopRatingBar = (RatingBar) findViewById(R.id.rat_develop);
        mDevelopRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.d(TAG, "RatingCount3 = " + RatingCount);
                mRatingStars[2] = (int)RatingCount;
            }
        });
        mDevelopRatingBar.setmClickable(true);
        mDevelopRatingBar.setStar(1f);
    }

    @Override
    protected void initData() {
        // Shows the agreement label; tapping it opens the agreement screen.
        mAgreementTv.setText("<潍企服用户协议>");
    }

    @Override
    protected void initListener() {
        mAgreementTv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view id decides the action.
        if (view.getId() == mAgreementTv.getId()) {
            //跳转到用户协议界面
            Intent intent = new Intent(this, AgreementNewActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (view.getId() == mCommitBtn.getId()) {
            //发布评论
            String comment = mCommentEt.getText().toString().trim();
            // Trimmed text shorter than 10 characters is rejected with a toast, and nothing is
            // sent.
            if (comment.length() < 10) {
                ToastUtils.show("请输入10-300字的公司点评");
                return;
            }
            addFirmComment(comment);
        }
    }

    /**
     * 发布评论
     */
    private void addFirmComment(String comment) {
        // Copies the current stars and text into the DTO at submit time, so later rating changes
        // do not affect a request already sent.
        AddFirmCommentDTO addFirmCommentDTO = new AddFirmCommentDTO();
        addFirmCommentDTO.setFirmId(mFirmId);
        addFirmCommentDTO.setProductTechnologiesStar(mRatingStars[0]);
        addFirmCommentDTO.setBrandServicesStar(mRatingStars[1]);
        addFirmCommentDTO.setDevelopmentStatusStar(mRatingStars[2]);
        addFirmCommentDTO.setContent(comment);
        mPresenter.addFirmComment(addFirmCommentDTO);
    }

    @Override
    public void addFirmCommentSuccess() {
        ToastUtils.show("发布评论成功");
        // RESULT_OK tells the calling screen that a review was posted.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected String setTopBarTitle() {
        return "写评价";
    }

    /**
     * Builds the launch intent; the id goes under "firm_id", the icon under "url" and the labels
     * under "flag", which are the keys initView reads.
     */
    public static final Intent startFirmCommentActivity(Context context, Long id, String name, String icon, String labels) {
        Intent intent = new Intent(context, FirmCommentActivity.class);
        intent.putExtra("firm_id", id);
        intent.putExtra("firm_name", name);
        intent.putExtra("url", icon);
        intent.putExtra("flag", labels);
        return intent;
    }
}
