/*
 * Shows one field sign-in record, whose id arrives as the intent extra "id", and lets the viewer
 * like it, comment on it and, if they created it, delete it. The views must be bound in initView
 * before initData runs, and initData must run before initListener, which uses the person adapter
 * that initData creates. initData sets up the tabs and lists and asks the presenter for the
 * detail; requestDetailSuccess stores the response in mResult and fills every section from it. The
 * click handlers read mResult, and each like, comment or delete success callback asks for the
 * detail again, so the screen redraws from fresh data.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.SoftKeyBoardListener;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.location.LocationActivity;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldAddCommentDTO;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldDeleteDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldDetailVO;
import com.brarerix.oa.sign_in_field.sign_in_field_like_detail.LikeDetailListActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 外勤签到 详情页
 */
public class SignInFieldDetailActivity extends BaseMVPActivity<SignInFieldDetailContract.View, SignInFieldDetailPresenter>
        implements SignInFieldDetailContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvSignTime;
    private TextView mTvSignPlace;
    private TextView mTvCustomerName;
    private TextView mTvContactName;
    private TextView mTvRemarkPre;
    private TextView mTvRemark;
    private RecyclerView mRvImage;
    private LinearLayout mLlImage;
    private RecyclerView mRvAttachment;
    private LinearLayout mLlAttachment;
    private SignInFieldDetailImageAdapter mImageAdapter;
    /**
     * Handed to the image adapter at setup only; once a detail arrives, the adapter is given the
     * response's image list instead, and onItemClick reads the adapter's data, not this field.
     */
    private List<ImageResultModel> mImageList = new ArrayList<>();
    private SignInFieldDetailAttachmentAdapter mAttachmentAdapter;
    private List<AttachmentFileModel> mAttachmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRvPerson;
    private TextView mTvPersonEmpty;
    private SignInFieldDetailPersonAdapter mPersonAdapter;
    /**
     * Backing list for the read/unread person row. The tab listener and requestDetailSuccess both
     * clear and refill it in place and then call notifyDataSetChanged, so it must stay the same
     * instance that was handed to the adapter.
     */
    private List<SignInFieldDetailVO.LegworkUserVO> mPersonList = new ArrayList<>();
    private TextView mTvLikeContent;
    private RelativeLayout mRlLike;
    private TextView mTvComment;
    private TextView mTvEmpty;
    private RecyclerView mRvComment;
    private SignInFieldDetailCommentAdapter mCommentAdapter;
    private String mSignId;
    /**
     * Starts as an empty object rather than null, so handlers that fire before the first response
     * can still call its getters; requestDetailSuccess replaces it with each non-null response.
     */
    private SignInFieldDetailVO mResult = new SignInFieldDetailVO();
    private RelativeLayout mRlBottomInput;
    private EditText mEtComment;
    private NoDoubleClickTextView mBtnSend;
    /**
     * Spacer whose height is set to the soft keyboard's height while the keyboard is up, which
     * pushes the comment bar above it.
     */
    private View mViewKeyBoard;
    private ImageView mImgLike;
    private TextView mTvBottomComment;
    private LinearLayout mLlBottomComment;
    private TextView mTvJumpMap;

    /**
     * Icon shown next to the customer name only when the visited object has a customer id.
     */
    private ImageView mImgVisibleCustomer;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_sign_in_field_activity_detail;
    }

    @Override
    protected void initView() {
        // Only looks up views; mTvSignPlace is bound to the view with id tv_go_out_reason, and its
        // text is what the map screen receives as the address.
        mImgLike = findViewById(R.id.img_like);
        mTvBottomComment = findViewById(R.id.tv_bottom_comment);
        mImgHead = findViewById(R.id.img_head);
        mTvName = findViewById(R.id.tv_name);
        mTvSignTime = findViewById(R.id.tv_sign_time);
        mTvSignPlace = findViewById(R.id.tv_go_out_reason);
        mTvJumpMap = findViewById(R.id.tv_jump_map);
        mImgVisibleCustomer = findViewById(R.id.img_visible_customer);
        mTvCustomerName = findViewById(R.id.tv_customer_name);
        mTvContactName = findViewById(R.id.tv_contact_name);
        mTvRemarkPre = findViewById(R.id.tv_remark_pre);
        mTvRemark = findViewById(R.id.tv_remark);
        mRvImage = findViewById(R.id.rv_image);
        mLlImage = findViewById(R.id.ll_image);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mLlAttachment = findViewById(R.id.ll_attachment);
        mTabLayout = findViewById(R.id.tabLayout);
        mRvPerson = findViewById(R.id.rv_person);
        mTvPersonEmpty = findViewById(R.id.tv_person_empty);
        mTvLikeContent = findViewById(R.id.tv_like_content);
        mRlLike = findViewById(R.id.rl_like);
        mTvComment = findViewById(R.id.tv_comment);
        mTvEmpty = findViewById(R.id.tv_empty);
        mRvComment = findViewById(R.id.rv_comment);
        mRlBottomInput = findViewById(R.id.rl_bottom_input);
        mEtComment = findViewById(R.id.et_comment);
        mBtnSend = findViewById(R.id.btn_send);
        mViewKeyBoard = findViewById(R.id.view_keyboard);
        mLlBottomComment = findViewById(R.id.ll_bottom_comment);

    }

    @Override
    protected void initData() {

        //获取外勤签到id
        mSignId = getIntent().getStringExtra("id");

        // Index 0 is the read tab and index 1 the unread tab; onTabSelect and requestDetailSuccess
        // both rely on this order, and the latter casts these entries back to TabEntity to put
        // counts into the titles.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已读", 0, 0));
        mTabEntities.add(new TabEntity("未读", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        //默认选中已读列表
        mTabLayout.setCurrentTab(0);

        //初始化照片rv
        mImageAdapter = new SignInFieldDetailImageAdapter();
        mImageAdapter.setOnItemClickListener(this);
        // Photos are laid out four per row.
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerUtils.AddVDecoration(this, mRvImage, R.drawable.shape_space_white_height8);
        mRvImage.setAdapter(mImageAdapter);
        mImageAdapter.setNewData(mImageList);

        //初始化附件rv
        mAttachmentAdapter = new SignInFieldDetailAttachmentAdapter();
        mAttachmentAdapter.setOnItemClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setNewData(mAttachmentList);

        //初始化已读未读人员列表
        mPersonAdapter = new SignInFieldDetailPersonAdapter();
        // initListener later replaces this listener with a lambda that opens the tapped user's
        // profile.
        mPersonAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal strip of avatars for the read/unread people.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPerson.setLayoutManager(manager);
        RecyclerUtils.AddHDecoration(this, mRvPerson, R.drawable.shape_recycler_space_h16);
        mRvPerson.setAdapter(mPersonAdapter);
        mPersonAdapter.setNewData(mPersonList);

        // Requested last, because the success callback writes into the adapters and tabs created
        // above.
        requestDetail();
    }

    @Override
    protected void initListener() {
        mImgHead.setOnClickListener(this);
        mTvJumpMap.setOnClickListener(this);
        mTvCustomerName.setOnClickListener(this);
        mRlLike.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mTvBottomComment.setOnClickListener(this);
        mImgLike.setOnClickListener(this);
        //已读未读切换
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The list is cleared first, so a tab whose source list is null or empty shows
                // nothing and the empty text appears.
                mPersonList.clear();
                if (position == 0) {
                    //显示已读名单列表
                    if (CollectionUtils.isNotEmpty(mResult.getReadOk())) {
                        mPersonList.addAll(mResult.getReadOk());
                    }
                } else if (position == 1) {
                    //显示未读人员列表
                    if (CollectionUtils.isNotEmpty(mResult.getReadNo())) {
                        mPersonList.addAll(mResult.getReadNo());
                    }
                }
                //list数据更改做通知
                mPersonAdapter.notifyDataSetChanged();
                setPersonEmptyView();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //点击人员跳转到个人主页
        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data, which is mPersonList; the numeric user id
            // is turned into a string for the profile screen.
            BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(mPersonAdapter.getData().get(position).getUserId()));
        });
        //跳转评论
        mTvBottomComment.setOnClickListener(this);
        //软键盘弹出/收起监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // On keyboard show, the bottom like/comment bar is hidden and the input bar is
                // shown. For example, a reported height of 800 px makes the spacer 800 px tall so
                // the input sits just above the keyboard.
                mRlBottomInput.setVisibility(View.GONE);
                mLlBottomComment.setVisibility(View.VISIBLE);
                //弹出软键盘时，占位view撑到键盘高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewKeyBoard.getLayoutParams();
                layoutParams.height = height;
                mViewKeyBoard.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide, the spacer collapses to 0 and the normal bottom bar returns, which is
                // also what follows closeKeyboard after sending a comment.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewKeyBoard.getLayoutParams();
                //键盘收起时，重新显示原来的界面
                layoutParams.height = 0;
                mViewKeyBoard.setLayoutParams(layoutParams);
                mRlBottomInput.setVisibility(View.VISIBLE);
                mLlBottomComment.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 跳转到地图
        if (v.getId() == mTvJumpMap.getId()) {
            // Latitude and longitude are stored as strings in the detail and are parsed to double
            // for the Lat and Lng extras; flag is sent as false.
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("address", mTvSignPlace.getText().toString());
            intent.putExtra("Lat", Double.parseDouble(mResult.getLatitude()));
            intent.putExtra("Lng", Double.parseDouble(mResult.getLongitude()));
            startActivity(intent, LocationActivity.class);
        } else if (v.getId() == mTvCustomerName.getId()) {
            // The customer name is only visible when a customer id exists, but this still returns
            // quietly if the detail has none.
            if (mResult == null || TextUtils.isEmpty(mResult.getCallOnObjectId())) {
                return;
            }
            // Any exception from resolving or starting the customer screen is printed and the tap
            // does nothing.
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("consumer_id", mResult.getCallOnObjectId());
                startActivity(intent, ModuleSelect.selectCustomerDetail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == mRlLike.getId()) {
            // 跳转到点赞列表
            if (CollectionUtils.isEmpty(mResult.getLikeUser())) {
                // With no likers, a toast is shown; otherwise the liker list is serialised to a
                // JSON string under "bean" for the like list screen.
                ToastUtils.show("暂无人点赞");
            } else {
                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(mResult.getLikeUser()));
                startActivity(intent, LikeDetailListActivity.class);
            }
        } else if (v.getId() == mTvBottomComment.getId()) {
            // Shows the input bar and raises the keyboard on the comment field; the keyboard
            // listener then sizes the spacer.
            mRlBottomInput.setVisibility(View.GONE);
            mLlBottomComment.setVisibility(View.VISIBLE);
            mEtComment.requestFocus();
            showInput(mEtComment);
        } else if (v.getId() == mImgLike.getId()) {
            // The same request is used to like and to unlike; addLikeSuccess is told which one
            // happened.
            addLike();
        } else if (v.getId() == mBtnSend.getId()) {
            // The keyboard is closed before sending, so the hide callback restores the bottom bar
            // whether or not the comment passes validation.
            closeKeyboard();
            addComment();
        } else if(v.getId() == mImgHead.getId()) {
            // The creator's numeric id is turned into a string by concatenating it with an empty
            // string.
            BaseUtils.jump2SingleChatUserInfoActivity(this,mResult.getCreateBy() + "");
        }
    }

    /**
     * 请求外勤签到详情
     */
    private void requestDetail() {
        // Called at setup and again after a comment is added or deleted, always with the id taken
        // from the intent.
        mPresenter.requestDetail(mSignId);
    }

    /**
     * 请求详情回调
     */
    @Override
    public void requestDetailSuccess(SignInFieldDetailVO result) {
        // A null response leaves the screen and mResult as they were.
        if (result == null) {
            return;
        }
        mResult = result;
        //title展示姓名+外勤签到
        getTopbarView().title(result.getCreateName() + "的外勤签到");
        // 判断是否是自己，是自己是可以删除的
        if (TextUtils.equals(result.getCreateBy() + "", SharedUtils.getUserId())) {
            // 当前登录人与创建人Id相同，删除
            getTopbarView().rightIcon(R.drawable.ic_more_black)
                    .rightIcon(v -> showDeleteBottomDialog());
        }
        //加载头像
        FrescoUtil.loadImage(mImgHead, result.getCreateHeadUrl());
        //外勤人员
        mTvName.setText(result.getCreateName());
        //外勤时间
        if (!TextUtils.isEmpty(result.getLegworkDate())) {
            // Converts from the "yyyy-MM-dd HH:mm:ss" pattern to "yyyy/MM/dd HH:mm", so dashes
            // become slashes and seconds are dropped. An empty date leaves the previous text in
            // place.
            String format = DateSelectUtils.format2format(result.getLegworkDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvSignTime.setText(format);
        }
        //签到地点
        mTvSignPlace.setText(result.getLegworkSite());
        //客户/联系人
        if (!TextUtils.isEmpty(result.getCallOnObjectId())){
            //如果是客户,显示图标跳转客户详情
            mImgVisibleCustomer.setVisibility(View.VISIBLE);
            mTvCustomerName.setVisibility(View.VISIBLE);
            mTvContactName.setVisibility(View.GONE);
            mTvCustomerName.setText(result.getCallOnObject());
        }else {
            mImgVisibleCustomer.setVisibility(View.GONE);
            mTvCustomerName.setVisibility(View.GONE);
            mTvContactName.setVisibility(View.VISIBLE);
            mTvContactName.setText(result.getCallOnObject());
        }
        //说明内容
        if (!TextUtils.isEmpty(result.getLegworkRemark())) {
            mTvRemarkPre.setVisibility(View.VISIBLE);
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(result.getLegworkRemark());
        } else {
            mTvRemarkPre.setVisibility(View.GONE);
            mTvRemark.setVisibility(View.GONE);
        }
        //照片
        if (CollectionUtils.isNotEmpty(result.getLegworkImg())) {
            mLlImage.setVisibility(View.VISIBLE);
            mImageAdapter.setNewData(result.getLegworkImg());
        } else {
            mLlImage.setVisibility(View.GONE);
        }
        //附件
        if (CollectionUtils.isNotEmpty(result.getLegworkFile())) {
            mLlAttachment.setVisibility(View.VISIBLE);
            mAttachmentAdapter.setNewData(result.getLegworkFile());
        } else {
            mLlAttachment.setVisibility(View.GONE);
        }
        //已读/未读人员数量
        if (CollectionUtils.isNotEmpty(result.getReadOk())) {
            ((TabEntity) mTabEntities.get(0)).setTitle("已读" + result.getReadOk().size());
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("已读" + "0");
        }
        if (CollectionUtils.isNotEmpty(result.getReadNo())) {
            ((TabEntity) mTabEntities.get(1)).setTitle("未读" + result.getReadNo().size());
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("未读" + "0");
        }
        mTabLayout.notifyDataSetChanged();
        //已读/未读人员列表
        mPersonList.clear();
        // Refills from whichever tab is currently selected, so a refresh after a comment or like
        // keeps the user's tab choice.
        if (mTabLayout.getCurrentTab() == 0) {
            if (CollectionUtils.isNotEmpty(result.getReadOk()))
                mPersonList.addAll(result.getReadOk());
        } else {
            if (CollectionUtils.isNotEmpty(result.getReadNo()))
                mPersonList.addAll(result.getReadNo());
        }
        mPersonAdapter.notifyDataSetChanged();
        setPersonEmptyView();
        //点赞人员文字拼接
        setLikeContent();
        //评论
        if (CollectionUtils.isNotEmpty(result.getCommentVOS())) {
            // A new adapter is built on each refresh. A child tap on the avatar opens that
            // commenter's profile, and a tap on the delete view deletes that comment by id, which
            // in turn triggers a refresh.
            mTvComment.setText(String.format("评论%d", result.getCommentVOS().size()));
            mRvComment.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            mCommentAdapter = new SignInFieldDetailCommentAdapter();
            mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                int id = view.getId();
                if (id == R.id.img_head) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this, mCommentAdapter.getData().get(position).getCreateBy());
                } else if (id == R.id.tv_delete_comment) {
                    deleteComment(mCommentAdapter.getData().get(position).getId());
                }

            });
            mRvComment.setLayoutManager(new LinearLayoutManager(this));
            mRvComment.setAdapter(mCommentAdapter);
            mCommentAdapter.setNewData(result.getCommentVOS());
        } else {
            // With no comments, the count reads zero and the empty text replaces the list.
            mTvComment.setText("评论0");
            mRvComment.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }

        // Only an isLaud of exactly 0 shows the not-liked icon; null or any other value shows the
        // liked icon.
        if(mResult.getIsLaud() != null && mResult.getIsLaud() == 0){
            mImgLike.setImageResource(R.drawable.ic_dianzan_wei);
        } else {
            mImgLike.setImageResource(R.drawable.ic_dianzan_yidian);
        }
    }

    /**
     * 设置点赞人员列表
     */
    private void setLikeContent() {
        // An empty or null liker list disables the like row and shows "0人点赞".
        if (CollectionUtils.isEmpty(mResult.getLikeUser())) {
            mRlLike.setEnabled(false);
            mTvLikeContent.setText("0人点赞");
        } else {
            mRlLike.setEnabled(true);
            StringBuilder builder = new StringBuilder();
            // With three or more likers, at most three non-blank names are joined; blank names are
            // skipped and do not count towards the three. For example, likers A, B, C and D give
            // "A、B、C等4人点赞".
            if (mResult.getLikeUser().size() >= 3) {
                int i = 0;
                for (SignInFieldDetailVO.LegworkUserVO vo : mResult.getLikeUser()) {
                    if (i < 3) {
                        if (!TextUtils.isEmpty(vo.getUserName())) {
                            i++;
                            builder.append(vo.getUserName()).append("、");
                        }
                    } else {
                        break;
                    }
                }
            } else {
                // With fewer than three likers, every non-blank name is joined; for example, A and
                // B give "A、B等2人点赞".
                for (SignInFieldDetailVO.LegworkUserVO vo : mResult.getLikeUser()) {
                    if (!TextUtils.isEmpty(vo.getUserName()))
                        builder.append(vo.getUserName()).append("、");
                }
            }
            // If every liker's name is blank, nothing is appended and the text from the previous
            // call stays.
            if (builder.toString().length() > 0) {
                // Drops the single trailing "、" left by the loop.
                String subString = builder.toString().substring(0, builder.toString().length() - 1);
                mTvLikeContent.setText(subString + "等" + mResult.getLikeUser().size() + "人点赞");
            }
        }
    }

    /**
     * 设置已读/未读列表空布局
     */
    private void setPersonEmptyView() {
        // The list is made INVISIBLE rather than GONE, so it keeps its space while the empty text
        // is shown.
        if (CollectionUtils.isEmpty(mPersonList)) {
            mRvPerson.setVisibility(View.INVISIBLE);
            mTvPersonEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvPerson.setVisibility(View.VISIBLE);
            mTvPersonEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 照片，附件rv点击响应
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapters are told apart by identity. For a photo, the absolute paths of every image
        // are collected in order, so the viewer opens on the tapped one and can page through the
        // rest.
        if (adapter == mImageAdapter) {
            ArrayList<String> imageUrlList = new ArrayList<>();
            for (ImageResultModel model : mImageAdapter.getData()) {
                imageUrlList.add(model.getAbsolutePath());
            }
            BaseUtils.jump2PhotoActivity(this, imageUrlList, position);
        } else if (adapter == mAttachmentAdapter) {
            AttachmentFileModel model = mAttachmentAdapter.getData().get(position);
            // The attachment preview gets the file's path, original name and size.
            BaseUtils.jump2DocumentPreview(model.getAbsolutePath(), model.getOriginalFileName(), model.getFileSize());
        }
    }

    /**
     * 底部删除Dialog
     */
    private void showDeleteBottomDialog() {
        // The sheet holds one "删除" entry, so any selection leads to the confirmation dialog.
        List<String> list = new ArrayList<>();
        list.add("删除");
        new BottomDialog.Builder(this, false)
                .setCancel("取消")
                .setList(list)
                .setListener(new BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        //删除前二次确认
                        showDeleteSureDialog();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    /**
     * 右上角删除二次确认
     */
    private void showDeleteSureDialog() {
        // Deletion only starts when the user confirms the warning.
        DialogUtils.showWarningDialog(this, "您确定要删除这条签到么?", "确定", "取消", () -> {
            //删除外勤
            deleteSign();
        });
    }

    /**
     * 删除外勤
     */
    private void deleteSign() {
        // Sends the record's legwork id; the user id is parsed to a long only when a stored id
        // exists, so it must be numeric.
        SignInFieldDeleteDTO dto = new SignInFieldDeleteDTO();
        dto.setLegworkId(mResult.getLegworkId());
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        mPresenter.deleteSign(dto);
    }

    /**
     * 删除外勤签到成功
     */
    @Override
    public void deleteSignSuccess() {
        // RESULT_OK lets the opening screen know the record is gone before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 添加评论
     */

    public void addComment() {
        // The input is trimmed, and a blank comment only shows a toast without calling the
        // presenter.
        SignInFieldAddCommentDTO dto = new SignInFieldAddCommentDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        dto.setLegworkId(mResult.getLegworkId());
        String s = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        dto.setCommentInfo(s);
        mPresenter.addComment(dto);
    }

    /**
     * 添加评论成功
     */
    @Override
    public void addCommentSuccess() {
        // Marks the result with a "评论成功" extra, clears the input and reloads the detail so the new
        // comment and count appear.
        Intent intent = new Intent();
        intent.putExtra("name", "评论成功");
        setResult(RESULT_OK, intent);
        mEtComment.setText("");
        // 评论成功,重新请求详情
        requestDetail();
    }

    //删除评论
    private void deleteComment(String commentId) {
        // The presenter's success callback reloads the detail.
        mPresenter.deleteComment(commentId);
    }

    //删除评论完成回调
    @Override
    public void deleteCommentSuccess() {
        //删除评论成功,重新请求详情
        requestDetail();
    }

    @Override
    protected String setTopBarTitle() {
        // Empty at first; requestDetailSuccess sets the real title from the creator's name.
        return "";
    }

    /**
     * 点赞
     */
    private void addLike() {
        // The like request reuses the delete DTO shape: the record's legwork id plus the user id
        // when one is stored.
        SignInFieldDeleteDTO dto = new SignInFieldDeleteDTO();
        dto.setLegworkId(mResult.getLegworkId());
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        mPresenter.addLike(dto);
    }

    /**
     * 网络请求 AddLike 完成回调
     */
    @Override
    public void addLikeSuccess(boolean isLike) {
        // isLike is true when the tap added a like and false when it removed one. The icon is
        // switched at once, and the detail reload started here later resets it from isLaud and
        // refreshes the liker text.
        Intent intent = new Intent();
        intent.putExtra("name", "点赞回调");
        intent.putExtra("is_like", isLike);
        setResult(RESULT_OK, intent);
        mPresenter.requestDetail(mSignId);
        if (isLike) {
            ToastNewUtils.show("点赞成功");
            mImgLike.setImageResource(R.drawable.ic_dianzan_yidian);
        } else {
            ToastNewUtils.show("已取消点赞");
            mImgLike.setImageResource(R.drawable.ic_dianzan_wei);
        }
    }
}
