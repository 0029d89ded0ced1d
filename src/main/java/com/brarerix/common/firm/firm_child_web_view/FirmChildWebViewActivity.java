/*
 * Loads a firm web page into a WebView and exposes AndroidToJs to it under the name "android". The
 * page calls menuFunc with a JSON action. The activity then sets up sharing, opens a comment
 * dialog, confirms a delete, toggles a like or opens a job screen. Network work goes through the
 * presenter, and each success callback returns a JSON result to the page through
 * javascript:handleComment. initData must read the intent before loading the page, because the URL
 * and title come from the intent.
 */
package com.brarerix.common.firm.firm_child_web_view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarerix.ModuleSelect;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.model.firm.FirmChildWebViewShareBean;
import com.brarerix.common.model.firm.FirmWebDelToJSModel;
import com.brarerix.common.model.firm.FirmWebLikeToJSModel;
import com.brarerix.common.model.firm.FirmWebModel;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.common.model.result.firm.FirmMomentVO;
import com.brarerix.common.widget.BottomCommentDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class FirmChildWebViewActivity extends BaseMVPActivity<FirmChildWebViewContract.View, FirmChildWebViewPresenter>
                                      implements FirmChildWebViewContract.View {

    /** View. **/
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /** Parameter. **/
    private String mWebViewUrl;
    private String mTitle;
    /** 分享. **/
    private ShareUtil mShareUtil;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mShareLogo;
    /**
     * Read from the intent extra "type", defaulting to 1, and passed to the share bean as its id
     * type.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_firm_child_web_view;
    }

    @Override
    protected void initView() {
        mProgressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.web_view);

    }


    @Override
    protected void initData() {
        getIntentData();
        // Hides the progress bar once loading reaches 100 and otherwise shows the current
        // percentage.
        BaseUtils.initWebView(mWebView, mWebViewUrl, new AndroidToJs(this), "android", progress -> {
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        });
        BaseUtils.keepBridgeToOwnSite(this, mWebView, mWebViewUrl);
    }

    private void getIntentData() {
        // A missing "type" becomes 1, while title and url come back null when absent.
        mType = getIntent().getIntExtra("type", 1);
        mTitle = getIntent().getStringExtra("title");
        mWebViewUrl = getIntent().getStringExtra("url");
        // 地址没有 userId 参数时补上当前用户的 userId
        if (!mWebViewUrl.contains("userId=")) {
            // The parameter is appended with "&", so "page?id=5" becomes "page?id=5&userId="
            // followed by the stored user id. The isApp suffix is then added in the same way
            // unless it is already present.
            mWebViewUrl = mWebViewUrl + "&userId=" + SharedUtils.getUserId();
        }
        // 地址没有 isApp=true 参数时补上
        if (!mWebViewUrl.contains("isApp=true"))
            mWebViewUrl = mWebViewUrl + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP;
        // The title is set only when the intent provides one; otherwise showShareButton later uses
        // the share title.
        if (!TextUtils.isEmpty(mTitle))
            getTopbarView().title(mTitle);

        LogUtils.d("------>", "WebViewUrl--->" + mWebViewUrl);
    }


    /**
     * 右上角分享编辑按钮显示
     */
    private void showShareButton() {
        // menuFunc runs on the WebView's JavaScript bridge thread, not the UI thread, so top-bar
        // changes are posted to the WebView.
        mWebView.post(() -> {
            if (TextUtils.isEmpty(mTitle)) {
                getTopbarView().title(mShareTitle);
            }
            getTopbarView().rightIcon(R.drawable.ic_firm_share).rightIcon(view -> share());
        });
    }

    /**
     * 分享
     */
    private void share() {
        // A new ShareUtil is created and registered on each tap, before the dialog receives it.
        mShareUtil = new ShareUtil();
        mShareUtil.regToWX(this);

        FirmChildWebViewShareBean bean = new FirmChildWebViewShareBean();
        bean.setUrl(mShareUrl);
        bean.setTitle(mShareTitle);
        bean.setContent(mShareContent);
        bean.setLogo(mShareLogo);
        bean.setIdType(mType);

        new FirmChildWebViewShareDialog(this)
                .setData(bean)
                .setShareUtil(mShareUtil)
                .show();
    }

    @Override
    protected void initListener() {}

    @Override
    protected String setTopBarTitle() {
        return null;
    }


    public class AndroidToJs {
        private Context context;

        public AndroidToJs(Context context) {
            this.context = context;
        }

        /**
         * Share fields are taken first whenever body is non-empty. The action flags are then
         * checked in a fixed order: commentInput, commentDelete, commentDianzan, handleJob. Only
         * the first true flag acts.
         */
        @JavascriptInterface
        public void menuFunc(String param) {
            // 转实体类对象
            FirmWebModel model = GsonUtils.toBean(param, FirmWebModel.class);
            // 评论分享使用
            if (!TextUtils.isEmpty(model.getBody())) {
                showShareButton();
                // When body already contains "userId=", mShareUrl keeps its previous value, which
                // is null if nothing set it before.
                if (!model.getBody().contains("userId=")) {
                    mShareUrl = SystemConfig.CURRENT_URL_WEB_VIEW + model.getBody();
                }
                mShareTitle = model.getTitle();
                mShareContent = model.getDescription();
                if (!TextUtils.isEmpty(model.getPhoto())) {
                    // Drops the query part of the photo URL: "logo.png?w=1" gives "logo.png".
                    // "logo.png?" splits into one piece, so the whole string is kept.
                    String[] split = model.getPhoto().split("\\?");
                    if (split.length > 1) {
                        mShareLogo = split[0];
                    } else {
                        mShareLogo = model.getPhoto();
                    }
                }
            }
            // 添加评论
            if (model.isCommentInput()) {
                // Type 0 and the id from the page go to the comment dialog; the result goes to
                // requestComment.
                runOnUiThread(() -> showCommentDialog(0, model.getId()));
            }
            // 删除评论
            else if (model.isCommentDelete()) {
                // Deletion is requested only after the user confirms in the warning dialog.
                runOnUiThread(() -> DialogUtils.showWarningDialog(context, "确认删除该评论吗？", "确认", "取消", () -> mPresenter.deleteComment(model.getId())));
            }
            // 点赞评论
            else if (model.isCommentDianzan()) {
                // 请求判断是否点赞
                runOnUiThread(() -> mPresenter.requestIsLike(model.getId(), SharedUtils.getUserId()));
            }
            // 处理职位
            else if (model.isHandleJob()) {
                // Any exception while building or starting the intent is only printed, and the tap
                // has no further effect.
                try {
                    Intent intent = new Intent();
                    intent.putExtra("id", model.getJobId()); // ID
                    intent.putExtra("source_code", 0);
                    // The target activity class comes from ModuleSelect, and source_code is fixed
                    // at 0.
                    intent.setClass(context, ModuleSelect.toPositionCheckActivity());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Submitting sends the comment model to the presenter and closes the dialog, without waiting
     * for the request to finish.
     */
    public void showCommentDialog(int type, String comId) {
        BottomCommentDialog dialog = new BottomCommentDialog(FirmChildWebViewActivity.this, comId, type);
        dialog.setOnCommentListener(model -> {
            mPresenter.requestComment(model);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The value is placed unquoted as the argument of handleComment, so it must be a valid
     * JavaScript expression such as a JSON object.
     */
    private void toJS(String value) {
        LogUtils.d("------>", "javascript:handleComment(" + value + ")");
        mWebView.loadUrl("javascript:handleComment(" + value + ")");
    }

    @Override
    public void requestCommentSuccess(FirmMomentVO vo) {
        ToastUtils.show("评论成功！");
        // 写入当前用户的名字和头像
        if (vo != null) {
            // Adds the current user's name and logo to the returned comment before it is sent to
            // the page.
            vo.setUserName(SharedUtils.getUserName());
            vo.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
        }
        // 回传给WebView
        toJS(GsonUtils.toString(vo));
    }

    @Override
    public void deleteCommentSuccess(String id) {
        ToastUtils.show("删除评论成功！");
        // 回传给WebView
        toJS(GsonUtils.toString(new FirmWebDelToJSModel(id)));
    }

    /**
     * An empty likeId means the user has not liked the comment, so the DTO goes out with a null
     * id. A non-empty likeId is sent back, and addLikeSuccess then reports an unlike. For example,
     * "" leads to addLikeSuccess(null), shown as liked; "42" leads to addLikeSuccess("42"), shown
     * as unliked.
     */
    @Override
    public void requestIsLikeSuccess(String comId, String likeId) {
        AddLikeDTO dto = new AddLikeDTO();
        if (TextUtils.isEmpty(likeId))
            dto.setId(null);
        else
            dto.setId(likeId);
        dto.setComId(comId);
        dto.setLikeType(0);
        mPresenter.addLike(dto);
    }

    @Override
    public void addLikeSuccess(String id) {
        // Whether the id is empty decides the outcome: empty means a like was added (true),
        // otherwise one was removed (false).
        FirmWebLikeToJSModel model;
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("点赞成功！");
            model = new FirmWebLikeToJSModel(true);
        } else {
            model = new FirmWebLikeToJSModel(false);
            ToastUtils.show("取消点赞成功！");
        }
        // 回传给WebView
        toJS(GsonUtils.toString(model));
    }
}
