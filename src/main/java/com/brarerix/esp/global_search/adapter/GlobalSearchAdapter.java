/*
 * Binds global search results into one RecyclerView that mixes category rows (type 0) with single
 * result rows (types 1 to 7), each type tied to its own layout in the constructor. A category row
 * builds a nested GlobalSearchAllAdapter with the current search key and accent colour. It shows
 * at most three of the category's results, plus a "more" text when there are more than three. Taps
 * on nested rows are forwarded to the ClickGlobalSearchAllItemListener set through setListener.
 * Result rows pass their texts through KeyWordUtil.getColorString with the same colour and key.
 */
package com.brarerix.esp.global_search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.brarerix.esp.global_search.model.GlobalAllModel;
import com.brarerix.esp.global_search.model.GroupAndMemberVO;
import com.brarerix.esp.global_search.model.InstitutionVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Resolved once in the constructor and handed to every nested adapter created in convert, so
     * all rows, flat or nested, get the same colour value.
     */
    private final int colorAccent;
    /**
     * Read only while a row is bound, so a new key reaches only rows bound after setSearchKey.
     * Each nested adapter keeps the value this field had when its parent row was bound.
     */
    private String searchKey = "";

    /**
     * Starts with an empty list; rows arrive later through the base adapter's data methods. Each
     * item's getItemType must return one of the numbers registered here, and that number decides
     * which model class convert casts the item to.
     */
    public GlobalSearchAdapter(Context context) {
        super(new ArrayList<MultiItemEntity>());
        Resources resources = context.getResources();
        colorAccent = resources.getColor(R.color.colorAccent);

        // Type 0 is the category row holding a nested list. Types 1 to 7 use the same layouts the
        // nested adapter registers, so a result looks the same whether shown flat or inside a
        // category.
        addItemType(0, R.layout.common_item_globa_search_all);
        addItemType(1, R.layout.common_item_globa_search_contacts);
        addItemType(2, R.layout.common_item_globa_search_group);
        addItemType(3, R.layout.common_item_globa_search_department);
        addItemType(4, R.layout.common_item_globa_search_function_model);
        addItemType(5, R.layout.common_item_globa_search_announcement_model);
        addItemType(6, R.layout.common_item_globa_search_institution_model);
        addItemType(7, R.layout.common_item_globa_search_culture_model);

    }


    /**
     * Picks a branch by view type and casts the item to that type's model. Each branch has its own
     * try, so a wrong cast or a null field prints a stack trace and leaves the row with only what
     * was set before the failure, instead of stopping the whole bind.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        int position = helper.getAdapterPosition();
        // True for every row except the last, and setGone(R.id.view, isShow) hides the divider
        // only there. With 4 rows, position 3 equals 4 - 1, so isShow is false and the divider is
        // gone.
        boolean isShow = position != mData.size() - 1;
        List list;
        switch (helper.getItemViewType()) {
            case 0: {
                try {
                    final GlobalAllModel globalAllModel = (GlobalAllModel) item;
                    String type = globalAllModel.getType();
                    helper.setText(R.id.tv_title, type);
                    final TextView tv_more_content = helper.getView(R.id.tv_more_content);
                    final View view = helper.getView(R.id.view);
                    // The category name fills the placeholder in the string resource, giving a
                    // label that names the category.
                    tv_more_content.setText(String.format(mContext.getString(R.string.common_more_content), type));
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    // A new layout manager and nested adapter are made on every bind, so a reused
                    // holder never keeps the rows of the category it showed before.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    final GlobalSearchAllAdapter globalSearchAllAdapter = new GlobalSearchAllAdapter(searchKey, colorAccent);
                    recyclerView.setAdapter(globalSearchAllAdapter);
                    //recyclerView点击
                    helper.addOnClickListener(R.id.recyclerView);
                    // The lambda reads listener only when a nested row is tapped, so setListener
                    // has to be called before then. It passes the nested adapter's own data: the
                    // shown subset, at most three items when the category has more.
                    globalSearchAllAdapter.setOnItemClickListener((adapter, view1, position1) -> listener.clickGlobalSearchAllItem(adapter, view1, position1, globalSearchAllAdapter.getData()));

                    ///如果个数大于3,就展示更多,并让它响应点击事件
                    list = globalAllModel.getList();
                    // With more than three results the "more" text replaces the divider view;
                    // otherwise the divider shows and the text is hidden. Both branches set both
                    // views because holders are reused across categories.
                    if (list.size() > 3) {
                        view.setVisibility(View.GONE);
                        tv_more_content.setVisibility(View.VISIBLE);
                        // The "more" text is registered as clickable only when it is visible.
                        helper.addOnClickListener(R.id.tv_more_content);
                        //只展示三条数据
                        ArrayList data = new ArrayList();
                        // Copies the first three items. For 5 results, indices 0, 1 and 2 are
                        // added and the loop breaks right after i == 2.
                        for (int i = 0; i < list.size(); i++) {
                            data.add(list.get(i));
                            if (i == 2) {
                                break;
                            }
                        }
                        globalSearchAllAdapter.setNewData(data);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        tv_more_content.setVisibility(View.GONE);
                        // Three or fewer results are handed over as the same list object, with no
                        // copy.
                        globalSearchAllAdapter.setNewData(list);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    ContactsVo contactsVo = (ContactsVo) item;
                    SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
                    FrescoUtil.loadImage(iv_head, contactsVo.getUserHeadUrl());
                    // The phone label resource is joined to the number before styling, so the key
                    // is matched against the label text as well.
                    helper.setText(R.id.tv_name, KeyWordUtil.getColorString(colorAccent, contactsVo.getDeptUserName(), searchKey))
                            .setText(R.id.tv_phone, KeyWordUtil.getColorString(colorAccent, mContext.getString(R.string.common_phonenum) + contactsVo.getUserPhone(), searchKey))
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
                    // TextUtils.isEmpty is true for both null and "", so a group without a
                    // matching member name hides tv_contain. The visible branch must also set
                    // VISIBLE, because a reused holder may carry GONE from a previous group.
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
                    // The literal prefix is joined to the notice body before styling, so the key
                    // is also matched against the prefix text.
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
                    helper.setText(R.id.tv_search_content, KeyWordUtil.getColorString(colorAccent, "包含：" + cultureVO.getCultureContent(), searchKey))
                            .setGone(R.id.view, isShow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


    }

    /**
     * Only stores the key and does not refresh anything; visible rows keep their old styling until
     * the list is bound again.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }


    //点击global item

    private ClickGlobalSearchAllItemListener listener;

    /**
     * 点击全局搜索全部item监听
     */
    public interface ClickGlobalSearchAllItemListener {
        /**
         * The adapter, view and position come from the nested list, not this one, and data is that
         * nested adapter's list, so position indexes into data.
         */
        void clickGlobalSearchAllItem(BaseQuickAdapter adapter, View view, int position, List<MultiItemEntity> data);
    }

    /**
     * Replaces any earlier listener. The lambdas in convert read this field at tap time, so a
     * later call also affects rows that are already bound.
     */
    public void setListener(ClickGlobalSearchAllItemListener listener) {
        this.listener = listener;
    }
}
