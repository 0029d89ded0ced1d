/*
 * Binds the results of one category inside a category row of GlobalSearchAdapter, which creates
 * one instance per bind. It supports only view types 1 to 7, with the same layouts and field
 * mapping as the outer adapter's result rows. The search key and accent colour are fixed when the
 * instance is built. Item clicks are wired by the outer adapter, which forwards them with this
 * adapter's data.
 */
package com.brarerix.esp.global_search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.KeyWordUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.global_search.model.AnnouncementVO;
import com.brarerix.esp.global_search.model.ContactsVo;
import com.brarerix.esp.global_search.model.CultureVO;
import com.brarerix.esp.global_search.model.DepartmentVo;
import com.brarerix.esp.global_search.model.FunctionModuleVo;
import com.brarerix.esp.global_search.model.GroupAndMemberVO;
import com.brarerix.esp.global_search.model.InstitutionVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**全局搜索中每个分类下的结果列表adapter*/
public class GlobalSearchAllAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Passed in by the outer adapter, so nested rows use the same value as the flat result rows.
     */
    private final int colorAccent;
    /**
     * Copied at construction and never changed here, so a new key applies only after the parent
     * row is bound again and a new instance is made.
     */
    private String searchKey;

    /**
     * Package-private, so only classes in this package, such as GlobalSearchAdapter, can build
     * one. It starts with an empty list that the outer adapter fills right away with setNewData.
     */
    GlobalSearchAllAdapter(String searchKey, int colorAccent) {
        super(new ArrayList<MultiItemEntity>());
        this.searchKey = searchKey;
        this.colorAccent = colorAccent;

        // Type 0 is not registered, so a nested list holds only result rows and never another
        // category row.
        addItemType(1, R.layout.common_item_globa_search_contacts);
        addItemType(2, R.layout.common_item_globa_search_group);
        addItemType(3, R.layout.common_item_globa_search_department);
        addItemType(4, R.layout.common_item_globa_search_function_model);
        addItemType(5, R.layout.common_item_globa_search_announcement_model);
        addItemType(6, R.layout.common_item_globa_search_institution_model);
        addItemType(7, R.layout.common_item_globa_search_culture_model);

    }


    /**
     * Same binding rules as the outer adapter's cases 1 to 7. Each case casts the item to its
     * model inside its own try, so a bad row prints a stack trace and stays partly bound instead
     * of breaking the whole nested list.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        int position = helper.getAdapterPosition();
        // Measured against this nested list only. When three results are shown, position 2 equals
        // 3 - 1, so the last nested row hides its divider; the outer row's own view then acts as
        // the separator when there are three or fewer results.
        boolean isShow = position != mData.size() - 1;
        switch (helper.getItemViewType()) {

            case 1: {
                try {
                    ContactsVo contactsVo = (ContactsVo) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, contactsVo.getUserHeadUrl());
                    // The phone label resource is joined to the number before styling, so the key
                    // can match inside the label too.
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, contactsVo.getDeptUserName(), searchKey))
                            .setText(R.id.tv_phone, KeyWordUtil.getColorString(colorAccent, mContext.getString(R.string.common_phonenum) +contactsVo.getUserPhone(), searchKey))
                            .setGone(R.id.view, isShow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    GroupAndMemberVO.ImGroupVo imGroupVo = (GroupAndMemberVO.ImGroupVo) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, imGroupVo.getGroupUrl());
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, imGroupVo.getGroupName(), searchKey))
                            .setGone(R.id.view, isShow);

                    final String userName = imGroupVo.getUserName();
                    TextView tv_contain = helper.getView(R.id.tv_contain);
                    // Both visibilities are set because nested holders are reused; null and ""
                    // both hide the member line.
                    if (TextUtils.isEmpty(imGroupVo.getUserName())) {
                        tv_contain.setVisibility(View.GONE);
                    } else {
                        tv_contain.setVisibility(View.VISIBLE);
                        tv_contain.setText(KeyWordUtil.getColorString(colorAccent, mContext.getString(R.string.common__contain_person) + userName, searchKey));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    DepartmentVo departmentVo = (DepartmentVo) item;
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, departmentVo.getDeptName(), searchKey))
                            .setGone(R.id.view, isShow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    FunctionModuleVo functionModuleVo = (FunctionModuleVo) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, functionModuleVo.getIcon());
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, functionModuleVo.getMenuName(), searchKey))
                            .setGone(R.id.view, isShow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                try {
                    AnnouncementVO announcementVO = (AnnouncementVO) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, announcementVO.getIcon());
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, announcementVO.getNoticeTitle(), searchKey));
                    // The literal prefix becomes part of the styled text, so a key that matches it
                    // is styled too.
                    helper.setText(R.id.tv_search_content, KeyWordUtil.getColorString(colorAccent, "包含：" + announcementVO.getNoticeContent(), searchKey))
                            .setGone(R.id.view, isShow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    InstitutionVO institutionVO = (InstitutionVO) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, institutionVO.getIcon());
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, institutionVO.getInstitutionName(), searchKey));
                    helper.setText(R.id.tv_search_content, KeyWordUtil.getColorString(colorAccent, "包含：" + institutionVO.getInstitutionContent(), searchKey))
                            .setGone(R.id.view, isShow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                try {
                    CultureVO cultureVO = (CultureVO) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, cultureVO.getIcon());
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, cultureVO.getCultureName(), searchKey));
                    // The divider is set in the same chain as the content, so it follows the
                    // isShow rule computed above.
                    helper.setText(R.id.tv_search_content, KeyWordUtil.getColorString(colorAccent, "包含：" + cultureVO.getCultureContent(), searchKey))
                            .setGone(R.id.view, isShow);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


    }
}
