/*
 * Shows the detail screen for either one objective or one key result, chosen by which id extra is
 * nonzero, and keeps it in step with other screens through EventBus events and activity results.
 * setTopBarTitle reads the ids and picks the mode, initView binds the views, and initData sets up
 * the lists and asks the presenter for the detail. The presenter answers through the View
 * callbacks, which fill the views and the shared lists mResult and mOperationLogLists that the
 * adapters display. In objective mode the operation log is loaded in pages of 10 tracked by page;
 * in key result mode the log arrives inside the key result detail. Edit, add, progress and score
 * screens are opened for a result, and a RESULT_OK reply reloads the detail.
 */
package com.brarerix.hrm.okr.detail;

import com.brarerix.hrm.HrmActivityCode;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.dialog.CommentDialog;
import com.brarerix.hrm.dialog.OKRGradeDialog;
import com.brarerix.hrm.dialog.OKRMoreDialog;
import com.brarerix.hrm.event.HrmEventMode;
import com.brarerix.hrm.event.HrmEventType;
import com.brarerix.hrm.listener.CommonCallBackInterface;
import com.brarerix.hrm.okr.bean.KeyResultDetailBean;
import com.brarerix.hrm.okr.bean.KeyUpdateProgressPara;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveDetailLogBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.hrm.okr.objective.ObjectiveAddActivity;
import com.brarerix.hrm.okr.objective.ObjectiveKeyAddActivity;
import com.brarerix.hrm.okr.objective.ObjectiveUpdateProActivity;
import com.brarerix.hrm.okr.preview.DocumentPreviewActivity;
import com.brarerix.hrm.utils.HrmDateUtil;
import com.brarerix.hrm.utils.TextTools;
import com.brarerix.hrm.view.CircleReviewView;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both modes from one layout: targetLayout and the key result list are used for an
 * objective, while krLayout and keyResultDetailBean are used for a key result.
 */
public class OkrOrTargetDetailActivity extends BaseMVPActivity<OkrOrTargetDetailConstract.View, OkrOrTargetDetailPresenter> implements OkrOrTargetDetailConstract.View, View.OnClickListener {
   public static final String TAG = "OkrOrTargetDetailActivity";
   private OkrResultAdapter okrResultAdapter;
   private OkrDetailLogAdapter okrDetailLogAdapter;
   private ConstraintLayout targetLayout;
   private ConstraintLayout krLayout;
   private AppCompatTextView tvName;
   private SimpleDraweeView ivHead;
   private AppCompatTextView tvState;
   private LinearLayoutCompat layoutState;
   private AppCompatTextView tvOkrProgress;
   private AppCompatTextView tvScore;
   private AppCompatTextView tvTitle;
   private SeekBar seekBar;
   private NoDoubleClickTextView tvComment;
   private NoDoubleClickTextView tvGrade;
   private LinearLayoutCompat layoutConfidence;
   private AppCompatTextView tvConfidence;
   private AppCompatImageView ivConfidence;
   private CircleReviewView circleReviewView;
   private AppCompatTextView tvProgress;
   private AppCompatTextView tvKrTitle;
   private NoDoubleClickTextView tvUpdateProgress;
   private TextView tvLogNum;
   private AppCompatTextView tvKeyNum;
   private RecyclerView recyclerView;
   private RecyclerView recyclerViewRecord;
   private SmartRefreshLayout mRefreshLayout;
   /**
    * Objective id from the intent; 0 means key result mode. Every branch in the class tests this
    * field, so it has to be set before initView and initData run.
    */
   private long mTargetId;
   private long mKeyResultId;
   private View viewLine;
   /**
    * Last key result detail from the presenter; stays null in objective mode, so the progress,
    * grade and key edit actions do nothing or send only the id there.
    */
   private KeyResultDetailBean keyResultDetailBean;
   /**
    * Owned by this activity and handed to okrResultAdapter, so it is refilled in place with clear
    * and addAll and then notified, never replaced.
    */
   private List<ObjectiveDetailBean.KeyResultList> mResult;
   /**
    * Same in-place rule as mResult; a refresh clears it and a load-more page appends to it.
    */
   private List<OperationLogList> mOperationLogLists;

   /**
    * Holds "Objective" or "Key Results"; it is put into the more-dialog labels and compared in
    * setMoreListener to pick edit or delete targets.
    */
   private String operationType;
   //动态分页所需参数
   private int page = 1;
   private LinearLayoutCompat layoutAdd;
   //okr周期id
   private long mCycleId = -1;


   @Override
   protected String setTopBarTitle() {
      // A missing extra reads as 0. If both ids are 0 the screen takes key result mode, and
      // requestDetail then sends no request.
      mTargetId = getIntent().getLongExtra("okr_objective_target_id", 0);
      mKeyResultId = getIntent().getLongExtra("okr_key_result_id", 0);
      if (mTargetId != 0) {
         operationType = "Objective";
         return getString(R.string.okr_detail);
      } else {
         operationType = "Key Results";
         return getString(R.string.kr_detail);
      }
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_okr_detail;
   }

   @Override
   protected void initView() {
      targetLayout = findViewById(R.id.layout_target);
      krLayout = findViewById(R.id.layout_okr);
      tvScore = findViewById(R.id.tv_score);
      tvTitle = findViewById(R.id.tv_title);
      seekBar = findViewById(R.id.seek_bar);
      tvName = findViewById(R.id.tv_name);
      ivHead = findViewById(R.id.iv_head);
      layoutState = findViewById(R.id.layout_state);
      tvState = findViewById(R.id.tv_state);
      layoutAdd = findViewById(R.id.layout_add);
      tvComment = findViewById(R.id.tv_comment);
      tvGrade = findViewById(R.id.tv_open_score);
      tvOkrProgress = findViewById(R.id.tv_okr_progress);
      circleReviewView = findViewById(R.id.circleReviewView);
      tvProgress = findViewById(R.id.tv_progress);
      layoutConfidence = findViewById(R.id.layout_confidence);
      tvKrTitle = findViewById(R.id.tv_okr_title);
      tvConfidence = findViewById(R.id.tv_confidence);
      ivConfidence = findViewById(R.id.iv_confidence);
      recyclerView = findViewById(R.id.recyclerView);
      tvKeyNum = findViewById(R.id.tv_key_num);
      tvUpdateProgress = findViewById(R.id.tv_update_progress);
      tvLogNum = findViewById(R.id.tv_okr_detail_jl);
      recyclerViewRecord = findViewById(R.id.recyclerView_record);
      mRefreshLayout = findViewById(R.id.refreshLayout);
      viewLine = findViewById(R.id.view5);
      // The divider is shown only in key result mode.
      if (mTargetId == 0) {
         viewLine.setVisibility(View.VISIBLE);
      }

   }

   @Override
   protected void initData() {
      // Shows a count of 0 until a log response arrives.
      tvLogNum.setText(String.format(getString(R.string.okr_detail_dt), 0));
      EventBus.getDefault().register(this);
      getTopbarView().rightIcon(R.drawable.ic_black_more);
      getTopbarView().rightIcon(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            //更多
            setMoreListener();
         }
      });
      // The list handed to the adapter is the same list that objectiveDetailSuccess refills, so no
      // new list is set after a reload.
      mResult = new ArrayList<>();
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      okrResultAdapter = new OkrResultAdapter();
      recyclerView.setAdapter(okrResultAdapter);
      okrResultAdapter.setNewData(mResult);
      okrResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.putExtra("okr_key_result_id", okrResultAdapter.getData().get(position).getId());
            // Opens another instance of this activity in key result mode for the tapped row; when
            // it returns RESULT_OK, onActivityResult here reloads the objective.
            startActivityForResult(intent, OkrOrTargetDetailActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR13);
         }
      });
      mOperationLogLists = new ArrayList<>();
      recyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
      okrDetailLogAdapter = new OkrDetailLogAdapter(mOperationLogLists);
      recyclerViewRecord.setAdapter(okrDetailLogAdapter);
      okrDetailLogAdapter.setNewData(mOperationLogLists);
      // Pull-to-refresh stays off; new log entries come only from load-more or from the code calls
      // that reset page to 1.
      mRefreshLayout.setEnableRefresh(false);
      //目标动态分页，key不用
      mRefreshLayout.setEnableLoadMore(mTargetId != 0);
      mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            requestObjectiveList(true, false);
         }

         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is raised before the request, and pageDynamicSuccess compares this new
            // value with the page count.
            page++;
            requestObjectiveList(false, false);
         }
      });
      updateKeyNum();
      requestDetail();
   }

   /**
    * 获取动态列表
    */
   private void requestObjectiveList(boolean isRefresh, boolean isShowLoading) {
      // Asks for pages of 10 entries for the current objective id; it only makes sense in
      // objective mode, since mTargetId is 0 otherwise.
      OkrManagerParaBean bean = new OkrManagerParaBean(page, 10, mTargetId);
      mPresenter.pageDynamic(isRefresh, isShowLoading, bean);
   }

   /**
    * 刷新事件
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void getHrmEventManager(HrmEventMode eventManager) {
      // Any screen that is registered receives these events, including the objective screen under
      // a key result screen opened from it, so one post can refresh several open screens.
      if (eventManager == null) {
         return;
      }
      if (eventManager.getHrmEventType() == HrmEventType.HRM_DETAIL_OR_LIST_REFRESH) {
         // Key result mode ignores this event; only an objective screen reloads its full detail.
         if (mTargetId != 0) {
            requestDetail();
         }
      } else if (eventManager.getHrmEventType() == HrmEventType.HRM_PREVIEW_FILE_DELETE_REFRESH
            || eventManager.getHrmEventType() == HrmEventType.HRM_DETAIL_REFRESH_DYNAMIC) {
         // Delete-file and new-dynamic events restart the log at page 1: an objective reloads its
         // paged log, while a key result reloads its whole detail because its log is part of it.
         page = 1;
         if (mTargetId != 0) {
            requestObjectiveList(true, false);
         } else {
            //刷新Key Result
            mPresenter.keyDetail(String.valueOf(mKeyResultId));
         }
      }
   }

   /**
    * 更多对应选项
    */
   private void setMoreListener() {
      // The two labels are built from operationType, and the callback tells the choices apart by
      // comparing the selected text with the same formatted strings, so the labels passed in and
      // the ones compared must stay identical.
      new OKRMoreDialog(this, String.format(getString(R.string.okr_edit_text), operationType), String.format(getString(R.string.okr_delete_text), operationType), selected -> {
         if (selected.equals(String.format(getString(R.string.okr_edit_text), operationType))) {
            Intent intent = new Intent();
            if (operationType.equals("Objective")) {
               intent.putExtra("okr_objective_edit", true);
               intent.putExtra("okr_objective_target_id", mTargetId);
               intent.putExtra("okr_manager_select_cycle_id", mCycleId);
               startActivityForResult(intent, ObjectiveAddActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR12);
            } else {
               // If the key result detail has not loaded yet, the edit screen gets only the id and
               // not the current confidence and name.
               if (keyResultDetailBean != null) {
                  intent.putExtra("okr_key_result_num", keyResultDetailBean.getConfidenceIndex());
                  intent.putExtra("okr_key_result_key", keyResultDetailBean.getResultName());
               }
               intent.putExtra("okr_key_result_id", mKeyResultId);
               startActivityForResult(intent, ObjectiveKeyAddActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR14);
            }
         } else if (selected.equals(String.format(getString(R.string.okr_delete_text), operationType))) {
            if (operationType.equals("Objective")) {
               // The cancel action does nothing; only the confirm action sends the delete, and
               // success arrives in operationSuccess, which closes the screen.
               DialogUtils.showWarningDialog(this, " 确认删除该条目标吗？", "取消", () -> {
               }, "确定", (WarnDialog.OnSureClickListener) () -> {
                  mPresenter.deleteObjective(String.valueOf(mTargetId));
               });
            } else {
               DialogUtils.showWarningDialog(this, " 确认删除该条关键成果吗？", "取消", () -> {
               }, "确定", (WarnDialog.OnSureClickListener) () -> {
                  mPresenter.delKeyResultById(String.valueOf(mKeyResultId));
               });
            }
         }
      }).show();
   }

   /**
    * 类型分情况查询okr详情
    */
   private void requestDetail() {
      // An objective id wins when both ids are set; only the layout for the chosen mode is made
      // visible.
      if (mTargetId != 0) {
         targetLayout.setVisibility(View.VISIBLE);
         mPresenter.objectiveDetail(String.valueOf(mTargetId));
      } else if (mKeyResultId != 0) {
         krLayout.setVisibility(View.VISIBLE);
         mPresenter.keyDetail(String.valueOf(mKeyResultId));
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any child screen that returns RESULT_OK, whatever its request code, triggers the same
      // reload; a cancelled child changes nothing.
      if (RESULT_OK != resultCode) {
         return;
      }
      // Tells other registered screens, such as a parent objective screen or a list, to reload as
      // well.
      EventBus.getDefault().post(new HrmEventMode(HrmEventType.HRM_DETAIL_OR_LIST_REFRESH));
      requestDetail();
   }

   private void updateKeyNum() {
      // Shows how many key results mResult holds, so it has to run after every refill of that
      // list.
      tvKeyNum.setText(String.format(getString(R.string.objective_add_key), mResult.size()));
   }

   @Override
   protected void initListener() {
      tvComment.setOnClickListener(this);
      tvGrade.setOnClickListener(this);
      tvUpdateProgress.setOnClickListener(this);
      layoutAdd.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      if (view.getId() == tvComment.getId()) {
         CommentDialog dialog;
         // The dialog receives whether this is an objective and the matching id; after a posted
         // comment the callback reloads the log from page 1 for an objective, or the detail for a
         // key result.
         dialog = new CommentDialog(this, new CommonCallBackInterface<String>() {
            @Override
            public void result(String result) {
               ToastUtils.show(result);
               if (mTargetId != 0) {
                  //刷新动态
                  page = 1;
                  requestObjectiveList(true, false);
               } else if (mKeyResultId != 0) {
                  // Lets a parent objective screen reload its dynamic log with the new key result
                  // comment.
                  EventBus.getDefault().post(new HrmEventMode(HrmEventType.HRM_DETAIL_REFRESH_DYNAMIC));
                  mPresenter.keyDetail(String.valueOf(mKeyResultId));
               }
            }
         }, mTargetId != 0, mTargetId != 0 ? mTargetId : mKeyResultId);
         dialog.show();
      } else if (view.getId() == layoutAdd.getId()) {
         //添加关键成果
         Intent intent = new Intent();
         // In key result mode this sends 0, since mTargetId is only set for objectives.
         intent.putExtra("okr_objective_target_id", mTargetId);
         startActivityForResult(intent, ObjectiveKeyAddActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR3);
      } else if (view.getId() == tvUpdateProgress.getId()) {
         // Does nothing until the key result detail has loaded, because the progress screen is
         // built from the current values.
         if (keyResultDetailBean != null) {
            Intent intent = new Intent();
            KeyUpdateProgressPara para = new KeyUpdateProgressPara();
            para.setId(mKeyResultId);
            // Old and new confidence both start at the current value, so the update screen opens
            // with nothing changed.
            para.setOldConfidenceIndex(keyResultDetailBean.getConfidenceIndex());
            para.setOldProgress(keyResultDetailBean.getProgress());
            para.setObjectiveId(keyResultDetailBean.getObjectiveId());
            para.setUpdateInstructions(keyResultDetailBean.getUpdateInstructions());
            para.setConfidenceIndex(keyResultDetailBean.getConfidenceIndex());
            intent.putExtra("okr_key_update_progress", para);
            startActivityForResult(intent, ObjectiveUpdateProActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR15);
         }


      } else if (view.getId() == tvGrade.getId()) {
         // Opens with 0 when no key result detail exists, and in that case the callback sends no
         // score request.
         double score = 0;
         if (keyResultDetailBean != null) {
            score = keyResultDetailBean.getScore();
         }
         OKRGradeDialog gradeDialog = new OKRGradeDialog(this, score, new CommonCallBackInterface<String>() {
            @Override
            public void result(String reason) {
               if (keyResultDetailBean != null) {
                  // The reason from the dialog is sent with the key result id and its objective
                  // id; success arrives in scoreKeyResultSuccess.
                  mPresenter.scoreKeyResult(String.valueOf(mKeyResultId), String.valueOf(keyResultDetailBean.getObjectiveId()), reason);
               }
            }
         });
         gradeDialog.show();
      }

   }

   /**
    * Called after a successful delete. A deleted key result also posts a list refresh; in both
    * cases the screen closes with RESULT_OK so that the caller's onActivityResult reloads.
    */
   @Override
   public void operationSuccess(boolean isKey, String string) {
      //关键成果删除刷新列表
      if (isKey) {
         EventBus.getDefault().post(new HrmEventMode(HrmEventType.HRM_LIST_REFRESH));
      }
      ToastUtils.show(string);
      setResult(RESULT_OK);
      finish();
   }

   @Override
   public void objectiveDetailSuccess(ObjectiveDetailBean detailBean) {
      if (detailBean != null) {
         // Kept for the objective edit intent built in setMoreListener.
         mCycleId = detailBean.getCycleId();
         TextTools.setShapeRadiusDrawable(this, 1, layoutConfidence, R.color.colorEAF3FF);
         tvConfidence.setTextColor(ContextCompat.getColor(this, R.color.color328CFF));
         tvScore.setText(String.format(getContext().getString(R.string.okr_detail_score), String.valueOf(detailBean.getScore())));
         tvTitle.setText(detailBean.getObjectiveName());
         // The progress is rounded to a whole percent, for example 66.5 becomes 67, and the same
         // rounding is used for the label so the bar and the text agree; the bar is disabled
         // because it only shows the value.
         seekBar.setProgress((int) Math.round(detailBean.getObjectiveProgress()));
         seekBar.setEnabled(false);
         tvOkrProgress.setText(String.format(getString(R.string.okr_detail_progress), String.valueOf(Math.round(detailBean.getObjectiveProgress())), "%"));
         tvName.setText(detailBean.getHeadUserName());
         FrescoUtil.loadImage(ivHead, detailBean.getHeadUserUrl());
         TextTools.setLevel(this, tvState, layoutState, detailBean.getType());
         // The key result rows are swapped in place in the shared list and the count label is
         // updated after it.
         List<ObjectiveDetailBean.KeyResultList> result = detailBean.getKeyResultList();
         mResult.clear();
         mResult.addAll(result);
         okrResultAdapter.notifyDataSetChanged();
         updateKeyNum();
         //刷新动态
         page = 1;
         requestObjectiveList(true, false);
      }
   }

   @Override
   public void keyDetailSuccess(KeyResultDetailBean resultDetailBean) {
      // Stored before the null check, so a null response also clears the earlier detail and turns
      // the key result actions into no-ops.
      keyResultDetailBean = resultDetailBean;
      if (resultDetailBean != null) {
         tvConfidence.setText(String.format(getString(R.string.okr_detail_confidence), resultDetailBean.getConfidenceIndex()));
         TextTools.setConfidenceIndex(this, ivConfidence, tvConfidence, layoutConfidence, resultDetailBean.getConfidenceIndex());
         circleReviewView.setColor(ContextCompat.getColor(this, R.color.color328CFF), (float) resultDetailBean.getProgress());
         // The int cast truncates and does not round, for example 66.9 is shown as 66.
         tvProgress.setText(String.format(getString(R.string.okr_detail_progress), ((int) resultDetailBean.getProgress()) + "", "%"));
         tvKrTitle.setText(resultDetailBean.getResultName());
         List<OperationLogList> resultLogList = resultDetailBean.getOperationLogList();
         mOperationLogLists.clear();
         // The key result log comes complete with the detail, so its count is the list size and
         // load-more stays off in this mode.
         if (resultLogList != null && resultLogList.size() > 0) {
            tvLogNum.setText(String.format(getString(R.string.okr_detail_dt), resultLogList.size()));
            mOperationLogLists.addAll(resultLogList);
         } else {
            tvLogNum.setText(String.format(getString(R.string.okr_detail_dt), 0));
         }
         okrDetailLogAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public void scoreKeyResultSuccess(String message) {
      ToastUtils.show(message);
      // Same order as onActivityResult: other screens are told to reload first, then this screen
      // asks for its own detail again.
      EventBus.getDefault().post(new HrmEventMode(HrmEventType.HRM_DETAIL_OR_LIST_REFRESH));
      requestDetail();
   }

   @Override
   public void pageDynamicSuccess(boolean isRefresh, ObjectiveDetailLogBean logBean) {
      // Both indicators are stopped first so that a null response does not leave the footer
      // spinning.
      mRefreshLayout.finishRefresh();
      mRefreshLayout.finishLoadMore();
      if (logBean != null) {
         // The count comes from the total reported by the server, not from the rows loaded so far.
         tvLogNum.setText(String.format(getString(R.string.okr_detail_dt), logBean.getTotal()));
         List<OperationLogList> logLists = logBean.getList();
         // A refresh replaces the list and a load-more adds to it; in both cases the same shared
         // list is notified.
         if (isRefresh) {
            mOperationLogLists.clear();
         }
         if (logLists != null && logLists.size() > 0) {
            mOperationLogLists.addAll(logLists);
         }
         okrDetailLogAdapter.notifyDataSetChanged();
         // Load-more turns off once the requested page reaches the page count: with 3 pages, the
         // third load sets page to 3 and 3 >= 3 stops it. A count of 0 also stops it at page 1,
         // and a later refresh turns it back on if more pages exist.
         if (page >= logBean.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
         } else {
            mRefreshLayout.setEnableLoadMore(true);
         }
      }
   }

   //收起展开
   private void setItemType1(BaseViewHolder holder, OperationLogList item, Context context) {
      // The listener is set again at every bind. It only swaps the label between the two strings,
      // and a label holding any other text is left as it is.
      AppCompatTextView tvPutAway = holder.getView(R.id.tv_put_away);
      tvPutAway.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (tvPutAway.getText().toString().equals(context.getString(R.string.okr_detail_put_away))) {
               tvPutAway.setText(context.getString(R.string.okr_detail_unfold));
            } else if (tvPutAway.getText().toString().equals(context.getString(R.string.okr_detail_unfold))) {
               tvPutAway.setText(context.getString(R.string.okr_detail_put_away));
            }
         }
      });
   }

   //铺内容
   private void setItemType2(BaseViewHolder holder, OperationLogList item, Context context) {
      // Every entry type except a review uses this form, with the review image hidden.
      setItemType2(false, holder, item, context);
   }

   private void setItemType2(boolean isCardFp, BaseViewHolder holder, OperationLogList item, Context context) {
      SimpleDraweeView ivFileFp = holder.getView(R.id.iv_file_fp);
      // The visibility is set both ways every time because rows are reused between entry types.
      if (isCardFp) {
         ivFileFp.setVisibility(View.VISIBLE);
      } else {
         ivFileFp.setVisibility(View.GONE);
      }
      SimpleDraweeView ivHead = holder.getView(R.id.iv_head);
      FrescoUtil.loadImage(ivHead, item.getUserHeadUrl());
      RecyclerView fileRecyclerView = holder.getView(R.id.recyclerView_file);
      RecyclerView imageRecyclerView = holder.getView(R.id.recyclerView_image);
      View view1 = holder.getView(R.id.view1);
      View view2 = holder.getView(R.id.view2);
      holder.setText(R.id.tv_content, item.getOperateContent());
      // A new layout manager and adapter are built at every bind; files are listed one per line
      // and pictures in a grid of 4 columns.
      fileRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
      // An empty or null attachment list hides the file list and its divider, so a reused row does
      // not show old files.
      if (item.getAttachments() != null && item.getAttachments().size() > 0) {
         fileRecyclerView.setVisibility(View.VISIBLE);
         view1.setVisibility(View.VISIBLE);
         OkrDetailLogFileAdapter fileAdapter = new OkrDetailLogFileAdapter(item, item.getAttachments());
         fileRecyclerView.setAdapter(fileAdapter);
         fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, DocumentPreviewActivity.class);
            intent.putExtra("okr_file_preview_bean", (Serializable) item.getAttachments().get(position));
            // The preview gets both ids. In key result mode the objective id comes from the loaded
            // key result detail, whose log filled this list; in objective mode the key result id
            // sent is 0.
            intent.putExtra("okr_key_result_id", mKeyResultId);
            if (mKeyResultId != 0) {
               intent.putExtra("okr_objective_target_id", keyResultDetailBean.getObjectiveId());
            } else {
               intent.putExtra("okr_objective_target_id", mTargetId);
            }
            startActivity(intent);
         });
      } else {
         fileRecyclerView.setVisibility(View.GONE);
         view1.setVisibility(View.GONE);
      }
      if (item.getPictures() != null && item.getPictures().size() > 0) {
         imageRecyclerView.setVisibility(View.VISIBLE);
         view2.setVisibility(View.VISIBLE);
         OkrDetailLogImageAdapter imageAdapter = new OkrDetailLogImageAdapter(item.getPictures());
         imageRecyclerView.setAdapter(imageAdapter);
         imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The viewer gets every picture path of the entry, and position is the index of the
            // tapped one; for example, a tap on the third of four pictures opens the list at index
            // 2.
            ArrayList<String> strings = new ArrayList<>();
            for (OperationLogList.Pictures p : item.getPictures()) {
               strings.add(p.getAbsolutePath());
            }
            BaseUtils.jump2PhotoActivity((Activity) context, strings, position);
         });
      } else {
         imageRecyclerView.setVisibility(View.GONE);
         view2.setVisibility(View.GONE);
      }
   }

   /**
    * Maps log entry types 1 to 18 to two layouts: types 3, 7, 8, 9, 11 and 15 use the type2 layout
    * with file and picture lists, and the rest use the type1 layout with the fold toggle.
    */
   public class OkrDetailLogAdapter extends BaseMultiItemQuickAdapter<OperationLogList, BaseViewHolder> {
      public OkrDetailLogAdapter(List<OperationLogList> data) {
         super(data);
         addItemType(1, R.layout.item_okr_detail_log_type1);
         addItemType(2, R.layout.item_okr_detail_log_type1);
         addItemType(3, R.layout.item_okr_detail_log_type2);
         addItemType(4, R.layout.item_okr_detail_log_type1);
         addItemType(5, R.layout.item_okr_detail_log_type1);
         addItemType(6, R.layout.item_okr_detail_log_type1);
         addItemType(7, R.layout.item_okr_detail_log_type2);
         addItemType(8, R.layout.item_okr_detail_log_type2);
         addItemType(9, R.layout.item_okr_detail_log_type2);
         addItemType(10, R.layout.item_okr_detail_log_type1);
         addItemType(11, R.layout.item_okr_detail_log_type2);
         addItemType(12, R.layout.item_okr_detail_log_type1);
         addItemType(13, R.layout.item_okr_detail_log_type1);
         addItemType(14, R.layout.item_okr_detail_log_type1);
         addItemType(15, R.layout.item_okr_detail_log_type2);
         addItemType(16, R.layout.item_okr_detail_log_type1);
         addItemType(17, R.layout.item_okr_detail_log_type1);
         addItemType(18, R.layout.item_okr_detail_log_type1);
      }

      @Override
      protected void convert(BaseViewHolder helper, OperationLogList item) {
         AppCompatTextView tvType = helper.getView(R.id.tv_type);
         // The shared header is filled first for every entry type, including types that have no
         // case below.
         setCommentInfo(helper, item);
         // Each case sets the tag text and binds the body that fits its layout. Type 5 has a
         // layout but no case, so for it only the header is set here.
         switch (helper.getItemViewType()) {
            case 1:
               tvType.setText("#新建Objective#");
               setItemType1(helper, item, mContext);
               break;
            case 2:
               tvType.setText("#编辑Objective#");
               setItemType1(helper, item, mContext);
               break;
            case 3:
               tvType.setText("#评论目标#");
               setItemType2(helper, item, mContext);
               break;
            case 4:
               tvType.setText("#添加关键成果#");
               setItemType1(helper, item, mContext);
               break;
            case 6:
               tvType.setText("#删除关键成果#");
               setItemType1(helper, item, mContext);
               break;
            case 7:
               tvType.setText("#评论关键成果#");
               setItemType2(helper, item, mContext);
               break;
            case 8:
               tvType.setText("#关键成果打分#");
               setItemType2(helper, item, mContext);
               break;
            case 9:
               tvType.setText("#修改关键成果打分#");
               setItemType2(helper, item, mContext);
               break;
            case 10:
               tvType.setText("#关键成果更新进度#");
               setItemType1(helper, item, mContext);
               break;
            case 11:
               tvType.setText("#上传文件#");
               setItemType2(helper, item, mContext);
               break;
            case 12:
               tvType.setText("#删除文件#");
               setItemType1(helper, item, mContext);
               break;
            case 13:
               tvType.setText("#下载文件#");
               setItemType1(helper, item, mContext);
               break;
            case 14:
               tvType.setText("#预览文件#");
               setItemType1(helper, item, mContext);
               break;
            case 15:
               tvType.setText("#添加复盘#");
               // Only the review entry calls the four-argument form with true, which shows the
               // review image.
               setItemType2(true, helper, item, mContext);
               break;
            case 16:
               tvType.setText("#编辑复盘#");
               setItemType1(helper, item, mContext);
               break;
            case 17:
               tvType.setText("#删除复盘#");
               setItemType1(helper, item, mContext);
               break;
            case 18:
               tvType.setText("#查看复盘#");
               setItemType1(helper, item, mContext);
               break;
            default:
               break;
         }
      }

      private void setCommentInfo(BaseViewHolder helper, OperationLogList item) {
         // The time is parsed and formatted with the same pattern, so the text is redrawn in that
         // pattern. The content set here is set again by setItemType2 for type2 rows with the same
         // value.
         helper.setText(R.id.tv_name, item.getUserName())
               .setText(R.id.tv_apartment, item.getDepartmentMasterName())
               .setText(R.id.tv_time, HrmDateUtil.displayDateToSecond(HrmDateUtil.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"))
               .setText(R.id.tv_content, item.getOperateContent());

      }
   }

   /**
    * Lists the attachments of one log entry, showing each file name with its size formatted by
    * FileUtils.getFormatSize. Taps are handled by the listener set in setItemType2.
    */
   public class OkrDetailLogFileAdapter extends BaseQuickAdapter<OperationLogList.Attachments, BaseViewHolder> {
      private OperationLogList operationLogList;

      public OkrDetailLogFileAdapter(OperationLogList item, List<OperationLogList.Attachments> data) {
         super(R.layout.item_okr_detail_log_type2_file, data);
         operationLogList = item;
      }

      @Override
      protected void convert(BaseViewHolder helper, OperationLogList.Attachments item) {
         SimpleDraweeView ivFile = helper.getView(R.id.iv_file);
         helper.setText(R.id.tv_file_name, item.getOriginalFileName()).setText(R.id.tv_file_size, FileUtils.getFormatSize(item.getFileSize()));
      }
   }

   /**
    * Shows the pictures of one log entry as a grid of thumbnails loaded from their absolute paths.
    * Taps open the photo viewer through the listener set in setItemType2.
    */
   public class OkrDetailLogImageAdapter extends BaseQuickAdapter<OperationLogList.Pictures, BaseViewHolder> {
      public OkrDetailLogImageAdapter(List<OperationLogList.Pictures> data) {
         super(R.layout.item_okr_detail_log_type2_image, data);


      }

      @Override
      protected void convert(BaseViewHolder helper, OperationLogList.Pictures item) {
         SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
         FrescoUtil.loadImage(ivImage, item.getAbsolutePath());
      }
   }

   /**
    * Draws each key result row of an objective with the same progress ring, score and confidence
    * fields as the key result layout. The rows come from the shared mResult list.
    */
   public class OkrResultAdapter extends BaseQuickAdapter<ObjectiveDetailBean.KeyResultList, BaseViewHolder> {

      public OkrResultAdapter() {
         super(R.layout.item_okr_detail_key);
      }

      @Override
      protected void convert(BaseViewHolder helper, ObjectiveDetailBean.KeyResultList item) {
         CircleReviewView circleReviewView = helper.getView(R.id.circleReviewView);
         AppCompatTextView tvProgress = helper.getView(R.id.tv_progress);
         AppCompatTextView tvTitle = helper.getView(R.id.tv_okr_title);
         AppCompatTextView tvScore = helper.getView(R.id.tv_score);
         AppCompatImageView ivConfidence = helper.getView(R.id.iv_confidence);
         AppCompatTextView tvConfidence = helper.getView(R.id.tv_confidence);
         LinearLayoutCompat layoutConfidence = helper.getView(R.id.layout_confidence);
         circleReviewView.setColor(ContextCompat.getColor(mContext, R.color.color328CFF), (float) item.getProgress());
         // The progress here is truncated the same way as in keyDetailSuccess, so a row and the
         // detail screen of the same key result show the same number.
         tvProgress.setText(String.format(getString(R.string.okr_detail_progress), ((int) item.getProgress()) + "", "%"));
         tvTitle.setText(item.getResultName());
         tvScore.setText(String.format(getString(R.string.okr_detail_score), String.valueOf(item.getScore())));
         tvConfidence.setText(String.format(getString(R.string.okr_detail_confidence), item.getConfidenceIndex()));
         TextTools.setConfidenceIndex(mContext, ivConfidence, tvConfidence, layoutConfidence, item.getConfidenceIndex());
      }
   }

}
