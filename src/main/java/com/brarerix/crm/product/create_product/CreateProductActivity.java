/*
 * Drives a form screen that creates a product, or edits one when the intent carries a non-empty
 * "product_id" together with a "product_bean" detail object. initData seeds the department list
 * with the company and sets up a five-column image grid whose last item is an empty "add"
 * placeholder. fillData copies the detail into the fields and images. Tapping next validates the
 * required fields and asks the presenter to upload the grid data. The presenter then calls
 * uploadImageSuccess, which builds the request from the fields and commits it, and commitSuccess
 * posts a refresh event and closes. Both the back key and the top bar's left icon open a leave
 * confirmation dialog instead of closing directly.
 */
package com.brarerix.crm.product.create_product;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.product.CreateProductDTO;
import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CreateProductActivity extends BaseMVPActivity<CreateProductContract.View, CreateProductPresenter> implements CreateProductContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Department ids sent as belongToDepartments; it starts as the company id, and either fillData
     * or selectDept replaces it.
     */
    private List<Long> mBelongToDeptIdList = new ArrayList<>();
    /**
     * Passed to the adapter as its initial data before the add placeholder is appended.
     */
    private List<ImageResultModel> mList = new ArrayList<>();

    private NoDoubleClickButton mBtnNext;
    private EditText mEtProductName;
    private EditText mEtProductNo;
    private EditText mEtStandardPrice;
    private EditText mEtProductSize;
    private TextView mTvBelongToDept;
    private EditText mEtProductInfo;
    private RecyclerView mRvImage;
    private ImageAdapter mAdapter;
    /**
     * A non-empty value means edit mode; it also decides which endpoint the presenter uses on
     * commit.
     */
    private String productId;
    /**
     * Product detail from the intent, read only by fillData.
     */
    private ProductDetailVO mDetailVO;

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_create;
    }

    @Override
    protected void initView() {
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        mEtProductName = (EditText) findViewById(R.id.et_product_name);
        mEtProductNo = (EditText) findViewById(R.id.et_product_no);
        mEtStandardPrice = (EditText) findViewById(R.id.et_standard_price);
        mEtProductSize = (EditText) findViewById(R.id.et_product_size);
        mTvBelongToDept = (TextView) findViewById(R.id.tv_belong_to_dept);
        mEtProductInfo = (EditText) findViewById(R.id.et_product_info);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);

    }

    @Override
    protected void initData() {
        // The default owning department is the company itself, shown by its name until the user
        // picks others.
        mBelongToDeptIdList.add(Long.parseLong(SharedUtils.getCompanyId()));
        mTvBelongToDept.setText(SharedUtils.getCompanyName());
        mAdapter = new ImageAdapter();
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // An item with no path is the "add" cell; code throughout expects it at index size - 1
        // whenever the grid is not full.
        mAdapter.addData(new ImageResultModel());
        productId = getIntent().getStringExtra("product_id");
        mDetailVO = (ProductDetailVO) getIntent().getSerializableExtra("product_bean");
        // Edit mode is signalled only by a non-empty product id.
        if (!TextUtils.isEmpty(productId)) {
            fillData();
        }

    }

    private void fillData() {
        // Replaces the create title returned by setTopBarTitle.
        getTopbarView().title("编辑产品");
        mEtProductName.setText(mDetailVO.getProductName());
        mEtProductNo.setText(mDetailVO.getProductNumber());
        // With no stored departments, the company default from initData stays.
        if (CollectionUtils.isNotEmpty(mDetailVO.getBelongToDepartments())) {
            mBelongToDeptIdList = mDetailVO.getBelongToDepartments();
            mTvBelongToDept.setText(mDetailVO.getBelongToDepartmentNames());
        }
        mEtStandardPrice.setText(mDetailVO.getProductStandardPrice());
        mEtProductSize.setText(mDetailVO.getProductSpec());
        mEtProductInfo.setText(mDetailVO.getProductComment());
        // With no images, the grid keeps only the add cell.
        if (CollectionUtils.isEmpty(mDetailVO.getQueryFileVOList())) {
            return;
        }
        for (ImageResultModel model : mDetailVO.getQueryFileVOList()) {
            // Entries without a path are skipped, since an empty path would render as another add
            // cell.
            if (model == null || TextUtils.isEmpty(model.getAbsolutePath())) {
                continue;
            }
            // Inserting at size - 1 keeps the add cell last, e.g. [add] gives index 0 and becomes
            // [img, add].
            mAdapter.addData(mAdapter.getData().size() - 1, model);
        }
        removeAddCellIfFull();
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(v -> {
            showWarningDialog();
        });
        InputFilter[] filters = {new CashierInputFilter()};
        mEtStandardPrice.setFilters(filters);
        mEtStandardPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Values of 1,000,000,000 or more are clamped to 999999999; the setText
                    // re-runs this watcher, but the clamped value is below the limit, so it stops
                    // there. The caret is then moved to the end.
                    if (Double.parseDouble(s.toString()) >= 1000000000) {
                        ToastUtils.show("标准单价要小于10亿");
                        mEtStandardPrice.setText(String.valueOf(999999999));
                        mEtStandardPrice.setSelection(mEtStandardPrice.length());
                    }
                }
            }
        });
        mEtStandardPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // This setText also passes through the watcher and input filter above.
                mEtStandardPrice.setText(StringUtils.keep2No(mEtStandardPrice.getText().toString()));
            }
        });
        mTvBelongToDept.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mTvBelongToDept.getId()) {
            selectDept();
        } else if (view.getId() == mBtnNext.getId()) {
            // Nothing is committed here; the commit only happens after the upload returns via
            // uploadImageSuccess. The full adapter data, including the add cell if present, is
            // passed.
            if (validate()) {
                mPresenter.uploadImage(mAdapter.getData());
            }
        }
    }

    /**
     * 选择归属部门
     */
    private void selectDept() {
        JumpToOrganizationManage.selectSingleTeamManyDept(this, resultList -> {
            // An empty selection keeps the previously chosen departments.
            if (CollectionUtils.isEmpty(resultList)) {
                return;
            }
            // A new selection replaces the old ids rather than adding to them.
            mBelongToDeptIdList.clear();
            StringBuilder builder = new StringBuilder();
            for (SingleTeamOrganization organization : resultList) {
                builder.append(organization.getOrganizationName()).append(",");
                mBelongToDeptIdList.add(organization.getOrganizationId());
            }
            // Drops the trailing comma, e.g. "A,B," becomes "A,B"; the list is non-empty here, so
            // the builder is too.
            mTvBelongToDept.setText(builder.toString().substring(0, builder.toString().length() - 1));
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // After a delete, an add cell is appended only when the last item has a path, i.e. the
        // grid was full. For example, 9 images and no add cell become 8 images plus the add cell.
        // When the add cell is already last, its empty path prevents a second one.
        if (view.getId() == R.id.img_delete) {
            mAdapter.remove(position);
            if (!TextUtils.isEmpty(mAdapter.getData().get(mAdapter.getData().size() - 1).getAbsolutePath())) {
                mAdapter.addData(new ImageResultModel());
            }
            return;
        }
        // Taps on a real image do nothing; only the add cell opens the picker.
        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getAbsolutePath())) {
            return;
        }
        selectSinglePhoto(true, uploadList -> {
            ImageResultModel model = new ImageResultModel();
            // Only the first picked photo is used; it is marked local so the adapter loads it from
            // the device.
            model.setAbsolutePath(BaseUtils.getImgPath(uploadList.get(0)));
            model.setLocal(true);
            mAdapter.addData(mAdapter.getData().size() - 1, model);
            removeAddCellIfFull();
        });
    }

    /**
     * At 9 or more shown images the "add" cell is removed, capping the grid. Called after images
     * were inserted before the "add" cell, so size - 1 counts the real images. For example, 8
     * images plus the "add" cell gives 10 items after adding one, and 9 images remove the cell.
     */
    private void removeAddCellIfFull() {
        if ((mAdapter.getData().size() - 1) >= 9) {
            mAdapter.remove(mAdapter.getData().size() - 1);
        }
    }

    /**
     * Checks the required fields in screen order; the first empty one (after trimming) shows a
     * toast, gets focus and stops the check. Description and images are optional.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtProductName.getText().toString().trim())) {
            ToastUtils.show("请输入产品名称");
            mEtProductName.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtProductNo.getText().toString().trim())) {
            ToastUtils.show("请输入产品编号");
            mEtProductNo.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtStandardPrice.getText().toString().trim())) {
            ToastUtils.show("请输入标准单价");
            mEtStandardPrice.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtProductSize.getText().toString().trim())) {
            ToastUtils.show("请输入产品规格");
            mEtProductSize.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void uploadImageSuccess(List<ImageResultModel> list) {
        CreateProductDTO productDTO = new CreateProductDTO();
        CreateProductDTO.ProductDTO product = new CreateProductDTO.ProductDTO();
        // Team and organization ids are set only when the stored values are non-empty.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            product.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            product.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));

        }
        // A null or empty id makes the presenter save a new product instead of editing.
        product.setProductId(productId);
        product.setProductName(mEtProductName.getText().toString().trim());
        product.setProductNumber(mEtProductNo.getText().toString().trim());
        product.setBelongToDepartments(mBelongToDeptIdList);
        product.setProductStandardPrice(mEtStandardPrice.getText().toString().trim());
        product.setProductSpec(mEtProductSize.getText().toString().trim());
        product.setProductComment(mEtProductInfo.getText().toString().trim());
        productDTO.setFileDTOList(list);
        productDTO.setProductDTO(product);
        mPresenter.commit(productDTO);
    }

    @Override
    public void commitSuccess() {
        // Tells subscribers to reload the product list, then returns RESULT_OK to the caller.
        EventBus.getDefault().post(new EventBusMode<>(EventBusType.CRM_REFRESH_PRODUCT_LIST));
        ToastNewUtils.show("提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showWarningDialog();
                // Returning true consumes the back key, so the screen closes only through the
                // dialog's confirm action.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // The "continue" action runs an empty callback; only the confirm action finishes the
        // screen.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {

        }, "确认离开", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "新增产品";
    }

    /**
     * Renders three kinds of cells: a local photo, a remote image, and the add placeholder (not
     * local, empty path).
     */
    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.crm_task_item_image_upload61);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            SimpleDraweeView imageView = helper.getView(R.id.image);
            // isLocal is a nullable Boolean, so it is null-checked before unboxing.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(imageView, item.getAbsolutePath());
                helper.setGone(R.id.img_delete, true);
            } else {
                if (TextUtils.isEmpty(item.getAbsolutePath())) {
                    imageView.setImageResource(R.drawable.ic_add_image);
                    // The add cell hides its delete button; the two image cases show it.
                    helper.setGone(R.id.img_delete, false);
                } else {
                    FrescoUtil.loadImage(imageView, item.getAbsolutePath());
                    helper.setGone(R.id.img_delete, true);
                }
            }
            // Both child views send their clicks to onItemChildClick.
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.image);
        }

    }
}
