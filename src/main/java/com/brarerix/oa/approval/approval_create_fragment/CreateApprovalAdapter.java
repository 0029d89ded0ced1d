/*
 * Renders each approval group as a titled row holding a two-column grid of its entries, and routes
 * taps to the screen that creates that approval. convert builds a new child adapter for every
 * bind. A tapped entry with a module id opens the custom-approval form for result. One without a
 * module id goes to chooseOut, which picks a screen from the group code and the entry's index. The
 * reissue-card entry first asks the attendance service whether the user has a clock rule and picks
 * a screen from the answer.
 */
package com.brarerix.oa.approval.approval_create_fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset_collection.AssetCollectionActivity;
import com.brarerix.oa.approval.common.CommonActivity;
import com.brarerix.oa.approval.custom.create.ApprovalCustomCreateActivity;
import com.brarerix.oa.approval.custom.template.create.TemplateCreateActivity;
import com.brarerix.oa.approval.department_cooperation.DepartmentCooperationActivity;
import com.brarerix.oa.approval.dismiss.DismissActivity;
import com.brarerix.oa.approval.document.DocumentApprovalActivity;
import com.brarerix.oa.approval.go_out.GoOutActivity;
import com.brarerix.oa.approval.leave.LeaveActivity;
import com.brarerix.oa.approval.over_time.OverTimeActivity;
import com.brarerix.oa.approval.pay.PayActivity;
import com.brarerix.oa.approval.petty_fund.PettyFundActivity;
import com.brarerix.oa.approval.positive.PositiveActivity;
import com.brarerix.oa.approval.print_apply.PrintApplyActivity;
import com.brarerix.oa.approval.project_apply.ProjectApplyActivity;
import com.brarerix.oa.approval.purchase.PurchaseActivity;
import com.brarerix.oa.approval.recruitment.RecruitmentActivity;
import com.brarerix.oa.approval.reimburse.ReimburseActivity;
import com.brarerix.oa.approval.reissue_card.ReissueCardActivity;
import com.brarerix.oa.approval.return_of_assets.ReturnOfAssetsActivity;
import com.brarerix.oa.approval.salary.SalaryActivity;
import com.brarerix.oa.approval.travel.TravelActivity;
import com.brarerix.oa.approval.work_apply.WorkApplyActivity;
import com.brarerix.oa.attendance.clockin.clockinhistory.ClockInHistoryActivity;
import com.brarerix.oa.model.ApprovalListChildModel;
import com.brarerix.oa.model.ApprovalListModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CreateApprovalAdapter extends BaseQuickAdapter<ApprovalListModel, BaseViewHolder> {

    /**
     * Used to start screens and, on the custom and template paths, cast to BaseMVPActivity, so it
     * must be such an activity for those taps to work.
     */
    private Context context;

    public CreateApprovalAdapter(Context context) {
        super(R.layout.oa_approval_item_create_approval);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalListModel item) {
        // Divider visibility depends only on whether this row is at adapter position 0.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != 0);

        helper.setText(R.id.tv_title, item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new two-column grid manager is set on every bind, because the nested RecyclerView may
        // be recycled from another group.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // A new child adapter per bind, so its click listener captures this bind's group.
        CreateApprovalChildAdapter adapter = new CreateApprovalChildAdapter();

        recyclerView.setAdapter(adapter);

        adapter.setNewData(item.getList());

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<ApprovalListChildModel> data = adapter.getData();
            ApprovalListChildModel dataPosition = data.get(position);
            // TextUtils.isEmpty treats null as empty, so built-in entries without a module id go
            // to chooseOut, and fragment-added custom entries open the form.
            if (TextUtils.isEmpty(dataPosition.getModuleId())) {
                chooseOut(item.getGroupId(), position);
            } else {
                Intent intent = new Intent(context, ApprovalCustomCreateActivity.class);
                intent.putExtra("id", dataPosition.getModuleId());
                // Started for result with request code 1 through the host activity, which is why
                // context is cast here.
                intent.putExtra("is_admin", dataPosition.getIsAdmin());
                ((BaseMVPActivity) context).startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Maps a group code and child index to a built-in screen. The indexes follow the order of the
     * presenter's getListN lists, and an unmatched code or index does nothing.
     */
    private void chooseOut(int groupType, int position) {
        switch (groupType) {
            case 1:
                if (position == 0) {
                    context.startActivity(new Intent(context, LeaveActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, TravelActivity.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, GoOutActivity.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, OverTimeActivity.class));
                } else if (position == 4) {
                    // This entry needs a network answer first, so the screen opens in the
                    // request's callback rather than here.
                    queryIsConnectPlayCard();
                }
                break;
            case 2:
                if (position == 0) {
                    context.startActivity(new Intent(context, ReimburseActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, PayActivity.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, PurchaseActivity.class));
                }
                break;
            case 3:
                if (position == 0) {
                    context.startActivity(new Intent(context, CommonActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, DepartmentCooperationActivity.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, WorkApplyActivity.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, ProjectApplyActivity.class));
                } else if (position == 4) {
                    context.startActivity(new Intent(context, DocumentApprovalActivity.class));
                }
                break;
            case 4:
                if (position == 0) {
                    context.startActivity(new Intent(context, PositiveActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, RecruitmentActivity.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, DismissActivity.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, SalaryActivity.class));
                }
                break;
            case 5:
                if (position == 0) {
                    context.startActivity(new Intent(context, PrintApplyActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, PettyFundActivity.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, AssetCollectionActivity.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, ReturnOfAssetsActivity.class));
                }
                break;
            case 6:
                // Any exception thrown while resolving or starting these screens is caught and
                // ignored, so the tap then does nothing.
                try {
                    if (position == 0) {
                        context.startActivity(new Intent(context, ModuleSelect.toCostCreateActivity()));
                    } else if (position == 1) {
                        context.startActivity(new Intent(context, ModuleSelect.toInvoiceCreateActivity()));
                    } else if (position == 2) {
                        context.startActivity(new Intent(context, ModuleSelect.toReimburseCreateActivity()));
                    } else if (position == 3) {
                        context.startActivity(new Intent(context, ModuleSelect.toRefundCreateActivity()));
                    }

                } catch (Exception e) {

                }
                break;
            case 7:
                // Uses the BaseMVPActivity overload that takes an intent, target class and request
                // code; the result returns to that activity with code 1.
                if (position == 0) {
                    ((BaseMVPActivity) context).startActivityForResult(new Intent(), TemplateCreateActivity.class, 1);
                }
                break;
        }
    }

    /**
     * Sends the user and company ids, showing progress on mContext, under the fixed tag play_card.
     * No failure handler is attached, so on failure neither screen opens.
     */
    private void queryIsConnectPlayCard() {

        HttpClient.request("play_card", new TypeToken<Response<Boolean>>() {
        }.getType(), (Request request, Response<Boolean> bean) -> {
            // A null answer is treated like false: only an explicit true opens clock-in history,
            // and everything else opens the reissue-card form.
            if (bean.getData() == null) {
                context.startActivity(new Intent(context, ReissueCardActivity.class));
            } else {
                if (bean.getData()) {
                    context.startActivity(new Intent(context, ClockInHistoryActivity.class));
                } else {
                    context.startActivity(new Intent(context, ReissueCardActivity.class));
                }
            }
        }).url("https://api.example/api-attendance/v1/feign/oa/attendance/clockcard/findEmployeeExistsClockRule").showProgress(mContext).get(SharedUtils.getUserId(), SharedUtils.getCompanyId());
    }

}
