/*
 * Shows the base information of one task and a paged list of its replies. newInstance stores the
 * task id, which initData reads before it builds the adapters and requests the first reply page.
 * fillData takes a TaskDetailVO and decides which rows are shown. It also fills the image grid,
 * the attachment list and three person grids, and it keeps the detail for later clicks. Reply
 * pages come back through requestListSuccess and are merged into one shared list. Refresh,
 * load-more and a submitted reply move the page counter before each new request.
 */
package com.brarerix.common.task.task_detail.base_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.ReplyAddDTO;
import com.brarerix.common.model.request.task.ReplyListDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.common.model.result.task.TaskDetailTakerBean;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.common.plan.plan_detail.PlanDetailActivity;
import com.brarerix.common.plan.point_detail.PointDetailActivity;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * A single item-click callback serves all five clickable adapters, and a single view-click
 * callback serves both the reply icon and the related-business row. Each callback tells its
 * sources apart by adapter identity or view id.
 */
public class BaseInfoFragment extends BaseMVPFragment<BaseInfoContract.View, BaseInfoPresenter> implements BaseInfoContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private ImageView mImgReply;
    private TextView mTvTaskName;
    private TextView mTvTaskTarget;
    private LinearLayout mLlTarget;
    private TextView mTvUrgencyLevel;
    private TextView mTvStartTime;
    private LinearLayout mLlStartTime;
    private TextView mTvEndTime;
    private LinearLayout mLlEndTime;
    private ConstraintLayout mClImage;
    private RecyclerView mRvImage;
    private ConstraintLayout mClAttachment;
    private RecyclerView mRvAttachment;
    //负责人
    private RecyclerView mRvTaker;
    //执行人
    private RecyclerView mRvExecutor;
    private LinearLayout mLlExecutor;
    //抄送人
    private RecyclerView mRvRecipient;
    private LinearLayout mLlRecipient;
    private TextView mTvRemark;
    private LinearLayout mLlRemark;
    private ConstraintLayout mClReply;
    private RecyclerView mRvReply;
    //关联业务
    private TextView mTvRelatedBusiness;
    private LinearLayout mLlRelatedBusiness;
    /**
     * All three person grids use the same adapter class, so onItemClick compares references to
     * know which role was tapped and which list the "more" cell must open.
     */
    private TakerAdapter takerAdapter;
    private TakerAdapter executorAdapter;
    private TakerAdapter recipientAdapter;

    private ImageAdapter mImageAdapter;
    private AttachmentAdapter mAttachmentAdapter;
    private ReplyAdapter replyAdapter;
    /**
     * This is the one list the reply adapter shows. requestListSuccess clears it or appends to it,
     * so the adapter must keep reading this same instance.
     */
    private List<ReplyListVO.ListBean> mReplyList = new ArrayList<>();
    /**
     * Holds the detail last passed to fillData. The related-business click and the "more" cells
     * read the business code, business id and full person lists from it.
     */
    private TaskDetailVO mResultBean = new TaskDetailVO();
    private String mTaskId;
    /**
     * The reply page number starts at 1. requestListSuccess reads its current value to choose
     * between clearing and appending, so it must not change between a request and its reply.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    /**
     * The task id is saved under the "id" key, which is the key initData reads back.
     */
    public static BaseInfoFragment newInstance(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", taskId);
        BaseInfoFragment fragment = new BaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_detail_fragment_base_info;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mImgReply = view.findViewById(R.id.img_reply);
        mTvTaskName = view.findViewById(R.id.tv_task_name);
        mTvTaskTarget = view.findViewById(R.id.tv_task_target);
        mLlTarget = view.findViewById(R.id.ll_target);
        mTvUrgencyLevel = view.findViewById(R.id.tv_urgency_level);
        mTvStartTime = view.findViewById(R.id.tv_start_time);
        mLlStartTime = view.findViewById(R.id.ll_start_time);
        mTvEndTime = view.findViewById(R.id.tv_end_time);
        mLlEndTime = view.findViewById(R.id.ll_end_time);
        mClImage = view.findViewById(R.id.cl_image);
        mRvImage = view.findViewById(R.id.rv_image);
        mClAttachment = view.findViewById(R.id.cl_attachment);
        mRvAttachment = view.findViewById(R.id.rv_attachment);
        mRvTaker = view.findViewById(R.id.rv_taker);
        mRvExecutor = view.findViewById(R.id.rv_executor);
        mLlExecutor = view.findViewById(R.id.ll_executor);
        mRvRecipient = view.findViewById(R.id.rv_recipient);
        mLlRecipient = view.findViewById(R.id.ll_recipient);
        mTvRemark = view.findViewById(R.id.tv_remark);
        mLlRemark = view.findViewById(R.id.ll_remark);
        mClReply = view.findViewById(R.id.cl_reply);
        mRvReply = view.findViewById(R.id.rv_reply);
        mTvRelatedBusiness = view.findViewById(R.id.tv_related_business);
        mLlRelatedBusiness = view.findViewById(R.id.ll_related_business);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments mTaskId stays null, and the reply request is still sent with that null
        // id.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("id");
        }
        // The adapters must exist before the first request, because requestListSuccess notifies
        // replyAdapter. fillData also feeds data into them.
        initAdapter();
        requestReplyList();
    }

    private void initAdapter() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemClickListener(this);
        // Five columns match getList, which never returns more than five cells per person grid.
        mRvImage.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvImage.setAdapter(mImageAdapter);

        mAttachmentAdapter = new AttachmentAdapter();
        mAttachmentAdapter.setOnItemClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAttachment.setAdapter(mAttachmentAdapter);

        takerAdapter = new TakerAdapter();
        takerAdapter.setOnItemClickListener(this);
        mRvTaker.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvTaker.setAdapter(takerAdapter);

        executorAdapter = new TakerAdapter();
        executorAdapter.setOnItemClickListener(this);
        mRvExecutor.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvExecutor.setAdapter(executorAdapter);

        recipientAdapter = new TakerAdapter();
        recipientAdapter.setOnItemClickListener(this);
        mRvRecipient.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvRecipient.setAdapter(recipientAdapter);

        replyAdapter = new ReplyAdapter();
        mRvReply.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReply.setAdapter(replyAdapter);
        // The reply list is handed over once here. Later updates only mutate mReplyList and then
        // call notifyDataSetChanged.
        replyAdapter.setNewData(mReplyList);
    }

    /**
     * Each optional text row is hidden when its string is empty and is shown with that text
     * otherwise. The image and attachment sections are shown only when their JSON strings parse to
     * non-empty lists.
     */
    public void fillData(TaskDetailVO resultBean) {
        mResultBean = resultBean;
        mTvTaskName.setText(resultBean.getTaskTitle());
        if (TextUtils.isEmpty(resultBean.getTaskTarget())) {
            mLlTarget.setVisibility(View.GONE);
        } else {
            mLlTarget.setVisibility(View.VISIBLE);
            mTvTaskTarget.setText(resultBean.getTaskTarget());
        }
        mTvUrgencyLevel.setText(resultBean.getTaskDegreeDesc());

        // The related-business row is hidden for a subtask and when there is no business name. It
        // is also hidden for one specific code. Two codes get fixed labels, and any other code
        // shows the business name.
        if (!TextUtils.isEmpty(resultBean.getParentTaskId())) {
            //子任务不显示关联业务
            mLlRelatedBusiness.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(resultBean.getBusinessName())) {
                mLlRelatedBusiness.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(resultBean.getBusinessCode(), "CM-M1")) {
                    mLlRelatedBusiness.setVisibility(View.GONE);
                } else if (TextUtils.equals(resultBean.getBusinessCode(), "CM-M2")) {
                    mLlRelatedBusiness.setVisibility(View.VISIBLE);
                    mTvRelatedBusiness.setText("计划");
                } else if (TextUtils.equals(resultBean.getBusinessCode(), "CM-M2-P3-J3")) {
                    mLlRelatedBusiness.setVisibility(View.VISIBLE);
                    mTvRelatedBusiness.setText("计划节点");
                } else {
                    mLlRelatedBusiness.setVisibility(View.VISIBLE);
                    mTvRelatedBusiness.setText(resultBean.getBusinessName());
                }
            }
        }

        if (TextUtils.isEmpty(resultBean.getTaskStartTime())) {
            mLlStartTime.setVisibility(View.GONE);
        } else {
            mLlStartTime.setVisibility(View.VISIBLE);
            mTvStartTime.setText(resultBean.getTaskStartTime());
        }
        if (TextUtils.isEmpty(resultBean.getTaskEndTime())) {
            mLlEndTime.setVisibility(View.GONE);
        } else {
            mLlEndTime.setVisibility(View.VISIBLE);
            mTvEndTime.setText(resultBean.getTaskEndTime());
        }
        if (TextUtils.isEmpty(resultBean.getTaskRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(resultBean.getTaskRemark());
        }

        // The section is hidden first so that a later call whose task has no pictures does not
        // leave it visible.
        mClImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(resultBean.getTaskPicture())) {
            // taskPicture is a JSON array string that is parsed into image models. Each model's
            // absolute path is what the grid loads and what the viewer opens.
            List<ImageResultModel> list = GsonUtils.toList(resultBean.getTaskPicture(), ImageResultModel.class);
            if (CollectionUtils.isNotEmpty(list)) {
                mClImage.setVisibility(View.VISIBLE);
                mImageAdapter.setNewData(list);
            }
        }

        mClAttachment.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(resultBean.getTaskEnclosure())) {
            // taskEnclosure is parsed the same way into attachment models, which carry the path,
            // the original name and the size used for the preview.
            List<AttachmentFileModel> list = GsonUtils.toList(resultBean.getTaskEnclosure(), AttachmentFileModel.class);
            if (CollectionUtils.isNotEmpty(list)) {
                mClAttachment.setVisibility(View.VISIBLE);
                mAttachmentAdapter.setNewData(list);
            }
        }

        // Types 1, 2 and 3 select the responsible, executor and recipient lists in that order.
        refreshAdapter(1);
        refreshAdapter(2);
        refreshAdapter(3);
    }

    @Override
    protected void initListener() {
        mImgReply.setOnClickListener(this);
        mLlRelatedBusiness.setOnClickListener(this);
        // Load-more advances the page before requesting, and refresh resets it to 1.
        // requestListSuccess then appends or replaces based on that value.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestReplyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestReplyList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The reply icon is matched by its own view id and the related-business row by its
        // resource id.
        if(v.getId() == mImgReply.getId()){
            showReplyDialog();
        } else if (v.getId() == R.id.ll_related_business) {
            if (mResultBean == null) return;
            String code = mResultBean.getBusinessCode();
            // Without a business code there is no destination, so the click does nothing.
            if (code == null) return;
            String id = mResultBean.getBusinessId();
            Intent intent = new Intent();
            // Each code picks a target screen and the extra key that carries the business id. For
            // example, "CRM-M5" puts the id under "order_id". Unknown codes fall through to
            // nothing. Every launch uses request code 0, which onActivityResult relies on. Each
            // launch is wrapped so that a failure is only printed.
            switch (code) {
                case "CM-M2":
                    try {
                        intent.putExtra("plan_id", id);
                        startActivityForResult(intent, PlanDetailActivity.class, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "MT-M1":
                    try {
                        intent.putExtra("id", id);
                        startActivityForResult(intent, ModuleSelect.selectOAMeetingDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CM-M2-P3-J3":
                    try {
                        intent.putExtra("point_id", id);
                        startActivityForResult(intent, PointDetailActivity.class, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M10":
                    try {
                        intent.putExtra("activity_id", id);
                        startActivityForResult(intent, ModuleSelect.toCampaignsDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M1":
                    try {
                        intent.putExtra("consumer_id", id);
                        startActivityForResult(intent, ModuleSelect.selectCRMCustomerDetail(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M2":
                    try {
                        intent.putExtra("contact_id", id);
                        startActivityForResult(intent, ModuleSelect.toContactDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M3":
                    try {
                        intent.putExtra("thread_id", id);
                        startActivityForResult(intent, ModuleSelect.toThreadDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M4":
                    try {
                        intent.putExtra("chance_id", id);
                        startActivityForResult(intent, ModuleSelect.toChanceDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M5":
                    try {
                        intent.putExtra("order_id", id);
                        startActivityForResult(intent, ModuleSelect.toOrderDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from a detail screen do not trigger a refresh.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Request code 0 comes from the business-detail launches in onClick. A successful return
        // asks listeners to reload the task through the EventBus.
        if (requestCode == 0) {
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_TASK_INFO));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The viewer gets only the images that have a path, so the tapped position is shifted left
        // once for every empty entry before it. Take paths [a, "", b, c] with position 3: the
        // empty entry at index 1 makes index 2, and the list [a, b, c] opens at c.
        if (adapter == mImageAdapter) {
            ArrayList<String> list = new ArrayList<>();
            int index = position;
            for (int i = 0; i < mImageAdapter.getData().size(); i++) {
                String absolutePath = mImageAdapter.getData().get(i).getAbsolutePath();
                if (TextUtils.isEmpty(absolutePath)) {
                    if (i < position) index--;
                    continue;
                }
                list.add(absolutePath);
            }

            if (CollectionUtils.isNotEmpty(list)) {
                // Math.min handles a tapped entry that itself has no path at the end. For [a, b,
                // ""] with position 2, the index stays 2 and is clamped to 1. The host context
                // must be a BaseMVPActivity for this cast.
                BaseUtils.jump2PhotoActivity((BaseMVPActivity) getContext(), list, Math.min(index, list.size() - 1));
            } else {
                ToastUtils.show("查看大图失败");
            }
        } else if (adapter == mAttachmentAdapter) {
            // The tapped attachment's path, name and size are passed straight to the document
            // preview.
            AttachmentFileModel fileModel = mAttachmentAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(), fileModel.getOriginalFileName(), fileModel.getFileSize());
        } else if (adapter == takerAdapter) {
            // The "more" cell opens a screen listing every responsible user, passed as JSON from
            // mResultBean. Any other cell opens the tapped user's profile by user id.
            if (takerAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent();
                intent.putExtra("taker_detail", GsonUtils.toString(mResultBean.getResponsibleUser()));
                startActivity(intent, PersonListDetailActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(takerAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == executorAdapter) {
            // Same pattern for executors, under the "executor_detail" key.
            if (executorAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent();
                intent.putExtra("executor_detail", GsonUtils.toString(mResultBean.getImplementUser()));
                startActivity(intent, PersonListDetailActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(executorAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == recipientAdapter) {
            // Same pattern for recipients, under the "copy_detail" key.
            if (recipientAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent();
                intent.putExtra("copy_detail", GsonUtils.toString(mResultBean.getSendUser()));
                startActivity(intent, PersonListDetailActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(recipientAdapter.getData().get(position).getUserId()));
            }
        }
    }


    /**
     * The responsible grid is only refilled when its list is non-empty, and its row visibility is
     * never changed here. The executor and recipient rows are hidden when their lists are empty
     * and shown with fresh data otherwise. A null detail hides both of those rows.
     */
    private void refreshAdapter(int type) {
        if (mResultBean == null) {
            mLlExecutor.setVisibility(View.GONE);
            mLlRecipient.setVisibility(View.GONE);
            return;
        }
        switch (type) {
            case 1:
                if (CollectionUtils.isNotEmpty(mResultBean.getResponsibleUser())) {
                    takerAdapter.setNewData(getList(type));
                }
                break;
            case 2:
                if (CollectionUtils.isEmpty(mResultBean.getImplementUser())) {
                    mLlExecutor.setVisibility(View.GONE);
                } else {
                    mLlExecutor.setVisibility(View.VISIBLE);
                    executorAdapter.setNewData(getList(type));
                }
                break;
            case 3:
                if (CollectionUtils.isEmpty(mResultBean.getSendUser())) {
                    mLlRecipient.setVisibility(View.GONE);
                } else {
                    mLlRecipient.setVisibility(View.VISIBLE);
                    recipientAdapter.setNewData(getList(type));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The list for the given role is converted to grid cells. A type outside 1 to 3 leaves an
     * empty list and returns no cells.
     */
    private List<TakerAdapterBean> getList(int type) {
        List<TaskDetailTakerBean> takerBeans = new ArrayList<>();
        List<TakerAdapterBean> list = new ArrayList<>();
        if (type == 1) {
            takerBeans = mResultBean.getResponsibleUser();
        } else if (type == 2) {
            takerBeans = mResultBean.getImplementUser();
        } else if (type == 3) {
            takerBeans = mResultBean.getSendUser();
        }
        // Up to five people fit the five-column grid, so each one gets its own cell. A null entry
        // still adds an empty cell.
        if (takerBeans.size() <= 5) {
            for (TaskDetailTakerBean detailTakerBean : takerBeans) {
                TakerAdapterBean bean = new TakerAdapterBean();
                if (detailTakerBean != null) {
                    bean.setUserId(detailTakerBean.getUserId());
                    bean.setUserName(detailTakerBean.getUserName());
                    bean.setIconUrl(detailTakerBean.getUserHeadUrl());
                }
                list.add(bean);
            }
        } else {
            // With more than five people, the first four get cells and a fifth "more" cell carries
            // the total count. Seven people, for example, give four avatars plus a "more" cell
            // with size 7.
            for (int i = 0; i < 4; i++) {
                TaskDetailTakerBean detailTakerBean = takerBeans.get(i);
                TakerAdapterBean bean = new TakerAdapterBean();
                if (detailTakerBean != null) {
                    bean.setUserId(detailTakerBean.getUserId());
                    bean.setUserName(detailTakerBean.getUserName());
                    bean.setIconUrl(detailTakerBean.getUserHeadUrl());
                }
                list.add(bean);
            }
            TakerAdapterBean bean = new TakerAdapterBean();
            bean.setMore(true);
            bean.setSize(takerBeans.size());
            list.add(bean);
        }
        return list;
    }

    /**
     * Binds one attachment row with its file name, a formatted size and an icon chosen from the
     * file name's suffix.
     */
    public class AttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.common_detail_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder holder, AttachmentFileModel item) {
            if (item == null) {
                return;
            }
            ImageView imgType = holder.getView(R.id.img_type);
            // Items with no path are left unbound, so the name, size and icon are set only when a
            // path exists.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            holder.setText(R.id.tv_attachment_name, item.getOriginalFileName());
            // The stored size goes through Long.valueOf before formatting, so it must hold a whole
            // number.
            holder.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
            // 设置样式
            SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), imgType);
        }
    }

    /**
     * Loads each picture into its Fresco view by the model's absolute path.
     */
    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.common_item_detail_image60);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.draweeView), item.getAbsolutePath());
        }
    }

    /**
     * Builds the request from the current task id, page and page size of 10. The refresh layout is
     * passed along with it to the presenter.
     */
    private void requestReplyList() {
        ReplyListDTO dto = new ReplyListDTO();
        dto.setTaskId(mTaskId);
        dto.setPageNum(mPage);
        dto.setPageSize(mPageSize);
        mPresenter.requestList(mRefreshLayout, dto);
    }

    @Override
    public void requestListSuccess(ReplyListVO replyListVO) {
        // A null result leaves the list, the adapter and the load-more state untouched.
        if (replyListVO == null) {
            return;
        }
        // Page 1 replaces the list and later pages append to it. Refresh and reply submission both
        // set the page to 1 before requesting.
        if (mPage == 1) {
            mReplyList.clear();
        }
        if (CollectionUtils.isNotEmpty(replyListVO.getList())) {
            mReplyList.addAll(replyListVO.getList());
        }
        replyAdapter.notifyDataSetChanged();

        // Load-more stays enabled only while pages remain. With 3 pages, loading page 3 turns it
        // off. A result reporting 0 pages turns it off as early as page 1.
        if (mPage >= replyListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * The dialog gets a request object holding only the task id. Its success callback reloads from
     * page 1, so the new reply appears in a freshly cleared list.
     */
    private void showReplyDialog() {
        ReplyAddDTO dto = new ReplyAddDTO();
        dto.setTaskId(mTaskId);
        ReplyDialog dialog = new ReplyDialog(getContext());
        dialog.setReplyListener(dto, () -> {
            ToastNewUtils.show("提交成功");
            mPage = 1;
            requestReplyList();
        });
        dialog.show();
    }
}
