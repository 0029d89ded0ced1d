/*
 * Runs the global search screen's keyword queries over HTTP and opens the right screen when a
 * result is tapped. Each query method rejects a blank keyword first, then builds a URL from an
 * endpoint, the caller's type and the page size, and sends the keyword as the GET parameter q.
 * Results reach the view through query, queryEmpty or queryError. queryAll merges every category
 * into titled sections, while the other query methods hand over one flat list. itemClick sends a
 * tapped entity to a click handler that casts it and starts an Activity from the view's context.
 * Every method reads mView from BasePresenterImpl, so a view must be attached before any call.
 */
package com.brarerix.esp.global_search.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.address.organization.OrganizationActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.global_search.model.AnnouncementVO;
import com.brarerix.esp.global_search.model.BaseGlobalSearchPageInfoResult;
import com.brarerix.esp.global_search.model.ContactsVo;
import com.brarerix.esp.global_search.model.CultureVO;
import com.brarerix.esp.global_search.model.DepartmentVo;
import com.brarerix.esp.global_search.model.FunctionModuleVo;
import com.brarerix.esp.global_search.model.GlobalAllModel;
import com.brarerix.esp.global_search.model.GlobalAllVo;
import com.brarerix.esp.global_search.model.GroupAndMemberVO;
import com.brarerix.esp.global_search.model.InstitutionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.brarerix.oa.chat.activity.groupchat.GroupChatActivity;
import com.brarerix.oa.culture.culture.detail.CultureDetailActivity;
import com.brarerix.oa.culture.institution.detail.InsDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class GlobalSearchPresenter extends BasePresenterImpl<GlobalSearchContract.View> implements GlobalSearchContract.Presenter {

    /**
     * Becomes the last path segment of every request URL, so each request carries the same page
     * size, e.g. queryContacts(2, "x") requests .../queryContacts/2/20.
     */
    private static final int pageSize = 20;

    /**
     * Fetches every category in one request and turns the response into titled sections for the
     * view.
     */
    @Override
    public void queryAll(int type, String q) {
        // A null or empty keyword ends here with queryEmpty and no request. Unlike the
        // single-category methods, type is not checked on this path.
        if (TextUtils.isEmpty(q)) {
            mView.queryEmpty();
            return;
        }

        // Type and page size are path segments, while the keyword travels separately as the q
        // parameter, e.g. type 1 gives .../queryAll/1/20?q=keyword.
        String url = "https://search-api.example/api-global-search/" +
                "api/globalSearch/queryAll/" + type + "/" + pageSize;

        // The anonymous TypeToken subclass keeps the full generic type Response<GlobalAllVo> at
        // runtime, which erasure would otherwise lose, so HttpClient can parse the body into it.
        Type responseType = new TypeToken<Response<GlobalAllVo>>() {
        }.getType();

        // The lambda runs only for a response; failures go to the onFailure handler below, which
        // calls queryError instead.
        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            GlobalAllVo globalAllVo = response.getData();
            // A response without data is treated as no result, so the view gets queryEmpty rather
            // than an empty list.
            if (globalAllVo == null) {
                mView.queryEmpty();
                return;
            }

            // Sections are added in a fixed order: contacts, group chat, department, features,
            // announcement, institution, culture. A category whose wrapper is null or whose
            // records are empty adds no section. If every category is empty, the view still
            // receives query with an empty list, not queryEmpty.
            List<GlobalAllModel> modelList = new ArrayList<>();

            BaseGlobalSearchPageInfoResult<ContactsVo> contactsVos = globalAllVo.getContactsVos();
            if (contactsVos != null) {
                List<ContactsVo> records = contactsVos.getRecords();
                if (CollectionUtils.isNotEmpty(records)) {
                    // Copying the records into a new list lets the typed ContactsVo list be passed
                    // where GlobalAllModel expects a list of MultiItemEntity, as the group section
                    // does directly.
                    GlobalAllModel globalAllModel = new GlobalAllModel(BaseUtils.getResString(R.string.contact_person), new ArrayList<>(records));
                    modelList.add(globalAllModel);
                }
            }

            GroupAndMemberVO groupVos = globalAllVo.getGroupVos();
            if (groupVos != null) {
                // Groups and members both arrive as ImGroupVo and are merged into one section,
                // groups first and then members.
                List<MultiItemEntity> records = new ArrayList<>();
                BaseGlobalSearchPageInfoResult<GroupAndMemberVO.ImGroupVo> groupVoList = groupVos.getGroupVoList();
                if (groupVoList != null) {
                    List<GroupAndMemberVO.ImGroupVo> records1 = groupVoList.getRecords();
                    if (CollectionUtils.isNotEmpty(records1)) {
                        records.addAll(records1);
                    }
                }

                BaseGlobalSearchPageInfoResult<GroupAndMemberVO.ImGroupVo> memberVoList = groupVos.getMemberVoList();
                if (memberVoList != null) {
                    List<GroupAndMemberVO.ImGroupVo> records1 = memberVoList.getRecords();
                    if (CollectionUtils.isNotEmpty(records1)) {
                        records.addAll(records1);
                    }
                }

                // The group chat section is added only when the groups and members together give
                // at least one record, e.g. zero groups and two members still yields a section of
                // two.
                if (CollectionUtils.isNotEmpty(records)) {
                    GlobalAllModel globalAllModel = new GlobalAllModel(BaseUtils.getResString(R.string.group_chat), records);
                    modelList.add(globalAllModel);
                }
            }

            BaseGlobalSearchPageInfoResult<DepartmentVo> departmentVos = globalAllVo.getDeptInfoVos();
            if (departmentVos != null) {
                List<DepartmentVo> records = departmentVos.getRecords();
                if (CollectionUtils.isNotEmpty(records)) {
                    GlobalAllModel globalAllModel = new GlobalAllModel(BaseUtils.getResString(R.string.department), new ArrayList<>(records));
                    modelList.add(globalAllModel);
                }
            }

            BaseGlobalSearchPageInfoResult<FunctionModuleVo> functionModuleVos = globalAllVo.getFunctionModuleVos();
            if (functionModuleVos != null) {
                List<FunctionModuleVo> records = functionModuleVos.getRecords();
                if (CollectionUtils.isNotEmpty(records)) {
                    GlobalAllModel globalAllModel = new GlobalAllModel(BaseUtils.getResString(R.string.features), new ArrayList<>(records));
                    modelList.add(globalAllModel);
                }
            }

            BaseGlobalSearchPageInfoResult<AnnouncementVO> noticeVos = globalAllVo.getNoticeVo();
            if (noticeVos != null) {
                List<AnnouncementVO> records = noticeVos.getRecords();
                if (CollectionUtils.isNotEmpty(records)) {
                    GlobalAllModel globalAllModel = new GlobalAllModel(
                            BaseUtils.getResString(R.string.search_announcement),
                            new ArrayList<>(records));
                    modelList.add(globalAllModel);
                }
            }

            BaseGlobalSearchPageInfoResult<InstitutionVO> institutionVo = globalAllVo.getInstitutionVo();
            if (institutionVo != null) {
                List<InstitutionVO> records = institutionVo.getRecords();
                if (CollectionUtils.isNotEmpty(records)) {
                    GlobalAllModel globalAllModel = new GlobalAllModel(
                            BaseUtils.getResString(R.string.search_institution),
                            new ArrayList<>(records));
                    modelList.add(globalAllModel);
                }
            }

            BaseGlobalSearchPageInfoResult<CultureVO> cultureVo = globalAllVo.getCultureVo();
            if (cultureVo != null) {
                List<CultureVO> records = cultureVo.getRecords();
                if (CollectionUtils.isNotEmpty(records)) {
                    GlobalAllModel globalAllModel = new GlobalAllModel(
                            BaseUtils.getResString(R.string.search_culture),
                            new ArrayList<>(records));
                    modelList.add(globalAllModel);
                }
            }

            mView.query(new ArrayList<>(modelList));

        })
                .url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches contacts only. A null or empty keyword answers queryEmpty when type is 1 and an
     * empty list for any other type. The other single-category methods below follow the same
     * pattern with their own endpoint and record type.
     */
    @Override
    public void queryContacts(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }

        String url = "https://search-api.example/api-global-search/" +
                "api/globalSearch/queryContacts/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<BaseGlobalSearchPageInfoResult<ContactsVo>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            BaseGlobalSearchPageInfoResult<ContactsVo> data = response.getData();
            // Null data gets the same type-dependent answer as a blank keyword.
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }

            List<ContactsVo> records = data.getRecords();
            // Null or empty records give an empty list even when type is 1, so queryEmpty is
            // reached only through a blank keyword or null data.
            if (CollectionUtils.isEmpty(records)) {
                mView.query(new ArrayList<>());
            } else {
                mView.query(new ArrayList<>(records));
            }
        })
                .url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches groups and group members together and returns them as one list. Records from each
     * page are added only when present.
     */
    @Override
    public void queryGroupAndGroupMember(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }
        String url = "https://search-api.example/api-global-search/" +
                "api/globalSearch/queryGroupAndGroupMember/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<GroupAndMemberVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            GroupAndMemberVO data = response.getData();
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }

            // Typed as MultiItemEntity so both record sources can be added and the list passed
            // straight to the view without another copy.
            List<MultiItemEntity> records = new ArrayList<>();
            BaseGlobalSearchPageInfoResult<GroupAndMemberVO.ImGroupVo> groupVoList = data.getGroupVoList();
            if (groupVoList != null) {
                List<GroupAndMemberVO.ImGroupVo> records1 = groupVoList.getRecords();
                if (CollectionUtils.isNotEmpty(records1)) {
                    records.addAll(records1);
                }
            }

            BaseGlobalSearchPageInfoResult<GroupAndMemberVO.ImGroupVo> memberVoList = data.getMemberVoList();
            if (memberVoList != null) {
                List<GroupAndMemberVO.ImGroupVo> records1 = memberVoList.getRecords();
                if (CollectionUtils.isNotEmpty(records1)) {
                    records.addAll(records1);
                }
            }
            // If neither groups nor members came back, this sends an empty list, never queryEmpty.
            mView.query(records);
        }).url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches departments. Its endpoint segment is queryDept, and empty handling matches
     * queryContacts.
     */
    @Override
    public void queryDeportment(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }
        String url = "https://search-api.example/api-global-search/" +
                "api/globalSearch/queryDept/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<BaseGlobalSearchPageInfoResult<DepartmentVo>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            BaseGlobalSearchPageInfoResult<DepartmentVo> data = response.getData();
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }

            List<DepartmentVo> records = data.getRecords();
            if (CollectionUtils.isEmpty(records)) {
                mView.query(new ArrayList<>());
            } else {
                mView.query(new ArrayList<>(records));
            }
        }).url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches function modules. The URL uses the api-search root and the api/v1/base path, unlike
     * the api-global-search endpoints above.
     */
    @Override
    public void queryFunctionModule(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }
        String url = "https://search-api.example/api-search/" +
                "api/v1/base/globalSearch/queryFunctionModule/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<BaseGlobalSearchPageInfoResult<FunctionModuleVo>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            BaseGlobalSearchPageInfoResult<FunctionModuleVo> data = response.getData();
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }

            List<FunctionModuleVo> records = data.getRecords();
            if (CollectionUtils.isEmpty(records)) {
                mView.query(new ArrayList<>());
            } else {
                mView.query(new ArrayList<>(records));
            }
        }).url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches announcements through the queryNotice endpoint on the api-global-search root.
     */
    @Override
    public void queryAnnouncement(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }
        String url = "https://search-api.example/api-global-search/" +
                "api/globalSearch/queryNotice/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<BaseGlobalSearchPageInfoResult<AnnouncementVO>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            BaseGlobalSearchPageInfoResult<AnnouncementVO> data = response.getData();
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }
            List<AnnouncementVO> records = data.getRecords();
            if (CollectionUtils.isEmpty(records)) {
                mView.query(new ArrayList<>());
            } else {
                mView.query(new ArrayList<>(records));
            }
        }).url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches institutions on the same api-search root and api/v1/base path as
     * queryFunctionModule.
     */
    @Override
    public void queryInstitution(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }
        String url = "https://search-api.example/api-search/" +
                "api/v1/base/globalSearch/queryInstitution/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<BaseGlobalSearchPageInfoResult<InstitutionVO>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            BaseGlobalSearchPageInfoResult<InstitutionVO> data = response.getData();
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }
            List<InstitutionVO> records = data.getRecords();
            if (CollectionUtils.isEmpty(records)) {
                mView.query(new ArrayList<>());
            } else {
                mView.query(new ArrayList<>(records));
            }
        }).url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Searches culture entries on the api-search root. Results and empty cases are handled as in
     * queryContacts.
     */
    @Override
    public void queryCulture(int type, String q) {
        if (TextUtils.isEmpty(q)) {
            if (type == 1) {
                mView.queryEmpty();
            } else {
                mView.query(new ArrayList<>());
            }
            return;
        }
        String url = "https://search-api.example/api-search/" +
                "api/v1/base/globalSearch/queryCulture/" + type + "/" + pageSize;

        Type responseType = new TypeToken<Response<BaseGlobalSearchPageInfoResult<CultureVO>>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), responseType, (request, response) -> {
            BaseGlobalSearchPageInfoResult<CultureVO> data = response.getData();
            if (data == null) {
                if (type == 1) {
                    mView.queryEmpty();
                } else {
                    mView.query(new ArrayList<>());
                }
                return;
            }
            List<CultureVO> records = data.getRecords();
            if (CollectionUtils.isEmpty(records)) {
                mView.query(new ArrayList<>());
            } else {
                mView.query(new ArrayList<>(records));
            }
        })
                .url(url)
                .onFailure(failure -> mView.queryError())
                .param("q", q)
                .get();
    }

    /**
     * Opens the screen for the tapped result. An empty or null list is ignored, but position must
     * lie in 0 to size-1, because origin.get throws otherwise.
     */
    @Override
    public void itemClick(List<MultiItemEntity> origin, int position) {
        if (CollectionUtils.isEmpty(origin)) {
            return;
        }
        MultiItemEntity entity = origin.get(position);
        // A null entry at the position is ignored, so no handler receives null.
        if (entity == null) {
            return;
        }
        // Each handler casts to one model class, so an item's type must match its class. An
        // AnnouncementVO reporting type 1, for example, would fail the ContactsVo cast.
        int type = entity.getItemType();
        // 1 contacts, 2 group chat, 3 department, 4 features, 5 announcement, 6 institution, 7 culture
        switch (type) {
            case 1:
                clickContactsItem(entity);
                break;

            case 2:
                clickGroupItem(entity);
                break;

            case 3:
                clickDeportmentItem(entity);
                break;

            case 4:
                clickFunctionModel(entity);
                break;

            case 5:
                clickAnnouncementItem(entity);
                break;

            case 6:
                clickInstitutionItem(entity);
                break;

            case 7:
                clickCultureItem(entity);
                break;
            // Any item type outside 1 to 7 does nothing on click.
            default:
                break;
        }
    }

    /**
     * Hands the module code and menu name to AppUtil.jump2FunctionModel, which decides where to
     * go.
     */
    @Override
    public void clickFunctionModel(MultiItemEntity entity) {
        FunctionModuleVo functionModuleVo = (FunctionModuleVo) entity;
        String moduleCode = functionModuleVo.getModuleCode();
        String menuName = functionModuleVo.getMenuName();
        AppUtil.jump2FunctionModel(moduleCode, menuName);
    }

    /**
     * Opens OrganizationActivity at the tapped department, passing the company as teamId and the
     * department as id, both converted to strings.
     */
    @Override
    public void clickDeportmentItem(MultiItemEntity entity) {
        DepartmentVo item = (DepartmentVo) entity;
        Intent intent = new Intent(mView.getContext(), OrganizationActivity.class);
        intent.putExtra("title", "组织架构");
        intent.putExtra("teamId", String.valueOf(item.getCompanyId()));
        intent.putExtra("page_mode", 0);
        // Starts the organization screen with an empty selection list.
        intent.putStringArrayListExtra("select_id", new ArrayList<>());
        intent.putExtra("request_code", 1);
        intent.putExtra("id", String.valueOf(item.getDeptId()));
        mView.getContext().startActivity(intent);
    }

    /**
     * Opens the group chat with its name, image path and id. It returns without navigating when
     * the group id is null, since no chat can be opened without it.
     */
    @Override
    public void clickGroupItem(MultiItemEntity entity) {
        GroupAndMemberVO.ImGroupVo imGroupVo = (GroupAndMemberVO.ImGroupVo) entity;
        if (imGroupVo.getGroupId() == null) {
            return;
        }

        Intent intent = new Intent(mView.getContext(), GroupChatActivity.class);
        intent.putExtra("name", imGroupVo.getGroupName());
        intent.putExtra("path", imGroupVo.getGroupUrl());
        intent.putExtra("id", String.valueOf(imGroupVo.getGroupId()));
        // Marks the chat screen as opened from search, the same marker the contacts handler
        // passes.
        intent.putExtra("from_page_type", "search");
        mView.getContext().startActivity(intent);
    }

    /**
     * Opens the user info screen for the contact through BaseUtils.
     */
    @Override
    public void clickContactsItem(MultiItemEntity origin) {
        ContactsVo contactsVo = (ContactsVo) origin;
        // userId is a Long, so String.valueOf on a null id passes the text "null" rather than
        // throwing.
        Long userId = contactsVo.getUserId();
        BaseUtils.jump2SingleChatUserInfoActivity(mView.getContext(), String.valueOf(userId), contactsVo.getCompanyId(), "search");
    }

    /**
     * Opens the announcement detail. Its id goes into the Intent as a Long, while the institution
     * and culture handlers send ids as strings.
     */
    @Override
    public void clickAnnouncementItem(MultiItemEntity origin) {
        AnnouncementVO announcementVO = (AnnouncementVO) origin;
        Long announceId = announcementVO.getNoticeId();
        Intent intent = new Intent(mView.getContext(), AnnounceDetailActivity.class);
        intent.putExtra("id", announceId);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void clickInstitutionItem(MultiItemEntity origin) {
        InstitutionVO institutionVO = (InstitutionVO) origin;
        // A null institution id becomes 0, so the detail screen receives "0". An id of 42 is sent
        // as "42".
        long institutionId = institutionVO.getInstitutionId() == null ? 0 : institutionVO.getInstitutionId();
        Intent intent = new Intent(mView.getContext(), InsDetailActivity.class);
        intent.putExtra("id", String.valueOf(institutionId));
        mView.getContext().startActivity(intent);
    }

    @Override
    public void clickCultureItem(MultiItemEntity origin) {
        CultureVO cultureVO = (CultureVO) origin;
        // As with institutions, a missing culture id is sent as "0" instead of causing a null
        // unboxing error.
        long cultureId = cultureVO.getCultureId() == null ? 0 : cultureVO.getCultureId();
        Intent intent = new Intent(mView.getContext(), CultureDetailActivity.class);
        intent.putExtra("id", String.valueOf(cultureId));
        mView.getContext().startActivity(intent);
    }
}
