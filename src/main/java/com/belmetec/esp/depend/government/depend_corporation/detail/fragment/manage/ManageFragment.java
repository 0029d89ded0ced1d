/*
 * Shows a team's products, related projects and service contacts from a TeamInfoVO passed in
 * through newInstance, with no request of its own. initData reads the bean back from the arguments
 * and fills each section's adapter. It swaps each list for its empty placeholder when that list's
 * data is missing, and the contact section also depends on SharedUtils.isEspGov(). initListener
 * opens product or project details on item taps, and a chat profile or phone call on contact child
 * taps.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.product_detail.ProductDetailActivity;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.belmetec.esp.model.result.CompanyDetailConnectInfoContactItemVO;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.firm.TeamProductBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.collections.CollectionUtils;

public class ManageFragment extends BaseMVPFragment<ManageContract.View, ManagePresenter> implements ManageContract.View {

    /**
     * Container of the whole contact section, which is hidden entirely instead of showing an empty
     * placeholder.
     */
    private ConstraintLayout mClContact;
    private ConnectInfoContactAdapter mContactAdapter;
    private RecyclerView mRvContact;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvProduct;
    private RecyclerView mRvConnectProject;
    private ProductAdapter mProductAdapter;
    private ProjectAdapter mConnectProjectAdapter;
    private View mLayoutEmptyProduct;
    private View mLayoutEmptyProject;

    /**
     * The bean travels as a Serializable argument under "bean", so it is kept with the fragment's
     * arguments and read back in initData.
     */
    public static ManageFragment newInstance(TeamInfoVO bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        ManageFragment fragment = new ManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_manage_fragment;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        mRvProduct = view.findViewById(R.id.recycler_view);
        mLayoutEmptyProduct = view.findViewById(R.id.layout_empty_product);
        mRvConnectProject = view.findViewById(R.id.rv_project);
        mLayoutEmptyProject = view.findViewById(R.id.layout_empty_project);

        mClContact = view.findViewById(R.id.cl_contact);
        mRvContact = view.findViewById(R.id.rv_contact);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Refresh and load-more are both off because all content comes from the arguments at once.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        // The adapters must exist before the setNewData calls below, and initListener registers
        // its click listeners on them.
        initAdapter();

        // A null bean puts all three sections in their empty state: the product and project
        // placeholders show and the contact section is hidden.
        TeamInfoVO bean = (TeamInfoVO) getArguments().getSerializable("bean");
        //产品
        if (bean != null && !CollectionUtils.isEmpty(bean.getProductList())) {
            mRvProduct.setVisibility(View.VISIBLE);
            mLayoutEmptyProduct.setVisibility(View.GONE);
            mProductAdapter.setNewData(bean.getProductList());
        } else {
            mRvProduct.setVisibility(View.GONE);
            mLayoutEmptyProduct.setVisibility(View.VISIBLE);
        }

        //项目
        if (bean != null && !CollectionUtils.isEmpty(bean.getProjectList())) {
            mRvConnectProject.setVisibility(View.VISIBLE);
            mLayoutEmptyProject.setVisibility(View.GONE);
            mConnectProjectAdapter.setNewData(bean.getProjectList());
        } else {
            mRvConnectProject.setVisibility(View.GONE);
            mLayoutEmptyProject.setVisibility(View.VISIBLE);
        }

        //联系人
        if (bean != null && !CollectionUtils.isEmpty(bean.getServiceSpecialist()) && SharedUtils.isEspGov()) {
            // Contacts appear only when the list is non-empty and SharedUtils.isEspGov() returns
            // true; otherwise the whole section is hidden.
            mClContact.setVisibility(View.VISIBLE);
            mContactAdapter.setNewData(bean.getServiceSpecialist());
        } else {
            mClContact.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        mRvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        mProductAdapter = new ProductAdapter();
        mRvProduct.setAdapter(mProductAdapter);

        mRvConnectProject.setLayoutManager(new LinearLayoutManager(getContext()));
        mConnectProjectAdapter = new ProjectAdapter();
        mRvConnectProject.setAdapter(mConnectProjectAdapter);

        mContactAdapter = new ConnectInfoContactAdapter();
        mRvContact.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvContact.setAdapter(mContactAdapter);


    }

    @Override
    protected void initListener() {
        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A product tap passes the whole TeamProductBean under "bean" to ProductDetailActivity
            // through the base class's startActivity overload.
            TeamProductBean teamProductBean = mProductAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("bean", teamProductBean);
            startActivity(intent, ProductDetailActivity.class);
        });

        mConnectProjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // A project tap passes only the project's id under "id".
            intent.putExtra("id", mConnectProjectAdapter.getData().get(position).getId());
            startActivity(intent, ProjectDetailActivity.class);

        });

        // Reached only through the child views registered in ConnectInfoContactAdapter: the head
        // image and the phone text.
        mContactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CompanyDetailConnectInfoContactItemVO contactItemVO = mContactAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.sdv_head) {
                // The chat profile opens only with a non-empty team id. Long.valueOf then parses
                // it, so it must be numeric text or a NumberFormatException is thrown.
                if (!TextUtils.isEmpty(contactItemVO.getTeamId()))
                    BaseUtils.jump2SingleChatUserInfoActivity(_mActivity, contactItemVO.getUserId(), Long.valueOf(contactItemVO.getTeamId()));
            } else if (viewId == R.id.tv_contact_phone) {
                // A phone tap passes the contact's number straight to AppUtils.callPhone.
                AppUtils.callPhone(_mActivity, contactItemVO.getUserPhone());
            }
        });
    }

}
