/*
 * Shows the rule screen for one template content field: the user picks exactly one of eleven
 * content types, toggles whether the field is required, and either types option values
 * (single-select and checkbox types) or picks a date format (date type). The field being edited
 * arrives as the serializable "bean" extra. initAdapter builds the type list and pre-checks the
 * type that matches it. Taps in the list switch the checked type or append option rows. Save
 * validates the checked entry and returns it under the same "bean" key with RESULT_OK.
 * initListener uses mAdapter, so it depends on initData having created the adapter first.
 */
package com.brarerix.oa.approval.custom.template.content_detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Switch;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * ClassName: TemplateContentDetailActivity
 * Description: 模板详情
 */
public class TemplateContentDetailActivity extends BaseMVPActivity {

    private Switch mSwitchMust;
    private RecyclerView mRvContent;
    private BaseBottomButton mBtnConfirm;

    /**
     * Rows shown by the adapter, in display order; initAdapter replaces this list, and both click
     * listeners read and mutate its entries in place.
     */
    private List<TemplateContentData> mData = new ArrayList<>();
    private TemplateContentDetailAdapter mAdapter;
    /**
     * The field passed in by the caller; its tag icon decides which row starts checked, and its
     * label is copied onto the returned entry.
     */
    private TemplateContentData mContentData;

    @Override
    public void getBundle() {
        super.getBundle();
        mContentData = (TemplateContentData) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_custom_template_content_detail;
    }

    @Override
    protected void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        mSwitchMust = findViewById(R.id.switch_must);
        mRvContent = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Must run before the switch is set and before initListener, because it creates mAdapter
        // and reads mContentData.
        initAdapter();

        if (mContentData != null) {
            mSwitchMust.setChecked(mContentData.isRequired());
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "内容填写规则";
    }

    @Override
    protected void initListener() {
        mBtnConfirm.buttonText("保存内容字段").setBtnOnClickListener(() -> {

            // Falls back to a new, empty TemplateContentData if no row is checked, so the checks
            // below still run on a non-null object.
            TemplateContentData data = new TemplateContentData();
            for (TemplateContentData datum : mData) {
                if (datum.isContentIsChecked()) {
                    data = datum;
                    break;
                }
            }

            boolean isDetailEmpty = false;
            // Only option-based types with at least one option are validated; a value that is
            // null, empty or whitespace only (for example "  ") blocks saving with a toast.
            if ((data.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode() || data.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) && CollectionUtils.isNotEmpty(data.getOptionsData())) {
                for (TemplateContentData.ContentDetail detail : data.getOptionsData()) {
                    if (TextUtils.isEmpty(detail.getValue()) || TextUtils.isEmpty(detail.getValue().trim())) {
                        isDetailEmpty = true;
                        break;
                    }
                }

                if (isDetailEmpty) {
                    ToastUtils.show("请填写选项");
                    return;
                }
            }

            // For the date type, the label of the checked preset (a pattern such as "yyyy-MM-dd")
            // becomes the entry's dateType, so the result carries the chosen format rather than
            // its display text.
            if (data.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                for (TemplateContentData.ContentDetail detail : data.getOptionsData()) {
                    if (detail.isChecked()) {
                        data.setDateType(detail.getLabel());
                        break;
                    }
                }
            }

            // The label is kept from the incoming field whatever type was chosen, and the required
            // flag is read from the switch at save time.
            data.setLabel(mContentData.getLabel());
            data.setRequired(mSwitchMust.isChecked());

            Intent intent = new Intent();
            intent.putExtra("bean", data);
            setResult(RESULT_OK, intent);
            finish();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            TemplateContentData data = mData.get(position);
            if (view.getId() == R.id.layout_content) {
                // Tapping the already checked type does nothing, so its typed options survive.
                if (!data.isContentIsChecked()) {
                    // 单选
                    for (TemplateContentData datum : mData) {

                        // Clearing runs over every row, checked or not, so options typed under a
                        // previously checked type are discarded. Date rows are skipped because
                        // their three format presets are fixed.
                        if (datum.getTagIcon() != TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                            datum.setOptionsData(new ArrayList<>());
                        }

                        // Rows are matched by tag icon rather than by position; all other rows are
                        // unchecked, which keeps the choice single.
                        if (datum.getTagIcon() == data.getTagIcon()) {
                            datum.setContentIsChecked(true);

                            // A new single-select or checkbox choice starts with one blank option.
                            // The adapter shows the add button only when the options list is
                            // non-empty, so the user can add more. Example: tapping CHECK_BOX
                            // while EDIT_TEXT_SINGLE is checked empties every non-date list,
                            // checks CHECK_BOX, gives it one blank option, and unchecks
                            // EDIT_TEXT_SINGLE.
                            if (data.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode() || data.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) {
                                List<TemplateContentData.ContentDetail> optionsData = new ArrayList<>();
                                TemplateContentData.ContentDetail contentData = new TemplateContentData.ContentDetail();
                                optionsData.add(contentData);
                                datum.setOptionsData(optionsData);
                            }
                        } else {
                            datum.setContentIsChecked(false);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
            } else if (view.getId() == R.id.tv_add_detail) {
                // 内容填写规则中的添加选项的逻辑
                mData.get(position).getOptionsData().add(new TemplateContentData.ContentDetail());
                // Appends a blank option to the tapped row. The adapter hides the add button once
                // a row reaches 100 options, which caps the count.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加Adapter
     */
    private void initAdapter() {

        // Replaces the field's initial list, so the adapter always receives a freshly built set of
        // eleven rows.
        mData = new ArrayList<>();

        TemplateContentData editTextSingle = new TemplateContentData(TemplateContentTypeEnum.EDIT_TEXT_SINGLE);
        TemplateContentData editTextMultiLine = new TemplateContentData(TemplateContentTypeEnum.EDIT_TEXT_MULTI_LINE);
        TemplateContentData editTextNumber = new TemplateContentData(TemplateContentTypeEnum.EDIT_TEXT_NUMBER);
        TemplateContentData editTextDouble = new TemplateContentData(TemplateContentTypeEnum.EDIT_TEXT_DOUBLE);
        TemplateContentData spinnerSingle = new TemplateContentData(TemplateContentTypeEnum.SPINNER_SINGLE);
        TemplateContentData checkBox = new TemplateContentData(TemplateContentTypeEnum.CHECK_BOX);
        TemplateContentData spinnerDate = new TemplateContentData(TemplateContentTypeEnum.SPINNER_DATE);

        List<TemplateContentData.ContentDetail> detailList = new ArrayList<>();

        // The three date presets pair a format pattern (label) with display text (value). The
        // first preset is checked by default, and the save step reads it when no saved format
        // overrides it.
        TemplateContentData.ContentDetail detail1 = new TemplateContentData.ContentDetail();
        detail1.setChecked(true);
        detail1.setLabel("yyyy-MM-dd HH:mm");
        detail1.setValue("日期和时间（2020/01/01 12:00）");

        TemplateContentData.ContentDetail detail2 = new TemplateContentData.ContentDetail();
        detail2.setLabel("yyyy-MM-dd");
        detail2.setValue("仅日期（2020/01/01）");

        TemplateContentData.ContentDetail detail3 = new TemplateContentData.ContentDetail();
        detail3.setLabel("HH:mm");
        detail3.setValue("仅时间（12:00）");

        detailList.add(detail1);
        detailList.add(detail2);
        detailList.add(detail3);

        spinnerDate.setOptionsData(detailList);

        TemplateContentData spinnerCity = new TemplateContentData(TemplateContentTypeEnum.SPINNER_CITY);
        TemplateContentData image = new TemplateContentData(TemplateContentTypeEnum.IMAGE);
        TemplateContentData file = new TemplateContentData(TemplateContentTypeEnum.FILE);
        TemplateContentData location = new TemplateContentData(TemplateContentTypeEnum.LOCATION);

        mData.add(editTextSingle);
        mData.add(editTextMultiLine);
        mData.add(editTextNumber);
        mData.add(editTextDouble);
        mData.add(spinnerSingle);
        mData.add(checkBox);
        mData.add(spinnerDate);
        mData.add(spinnerCity);
        mData.add(image);
        mData.add(file);
        mData.add(location);

        // Only the first row whose tag icon equals the incoming field's is restored, then the loop
        // stops. If no row matches, nothing starts checked.
        for (TemplateContentData datum : mData) {
            // 根据类型判断是否需要勾选以及内容字段规则内容
            if (datum.getTagIcon() == mContentData.getTagIcon()) {
                datum.setContentIsChecked(true);

                // 如果是日期类型，单独给元素填充值
                if (datum.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                    // An empty saved dateType leaves the default preset checked. Otherwise the
                    // preset whose label equals it, for example "HH:mm", becomes the only checked
                    // one.
                    if (!TextUtils.isEmpty(mContentData.getDateType())) {
                        for (TemplateContentData.ContentDetail detail : datum.getOptionsData()) {
                            if (TextUtils.equals(detail.getLabel(),mContentData.getDateType())) {
                                detail.setChecked(true);
                            } else {
                                detail.setChecked(false);
                            }
                        }
                    }
                } else {
                    //填充内容选项数据
                    datum.setOptionsData(mContentData.getOptionsData());
                }
                break;
            }
        }

        BaseUtils.initRecyclerView(this, mRvContent);
        mAdapter = new TemplateContentDetailAdapter();
        mRvContent.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }
}
