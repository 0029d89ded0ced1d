/*
 * Drives a screen that creates or edits an OKR objective. It collects type, name, head user,
 * belonging department, visible departments and users, superior objective, remark and key results
 * into one ObjectiveCreatePara for the presenter. isEdit and the cycle id are read from the intent
 * only in setTopBarTitle, and initData then relies on isEdit, so the base class must call
 * setTopBarTitle first. Picker results come back two ways: sub-activities through
 * onActivityResult, and the person/department selector through EventBus events dispatched by
 * request code. mKeyResultList is shared as the adapter's data, so row edits and deletions change
 * the same list that save() sends, and operationSuccess ends the screen with RESULT_OK.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.hrm.HrmActivityCode;
import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.dialog.SelectLevelDialog;
import com.brarerix.hrm.listener.CommonCallBackWithIndexInterface;
import com.brarerix.hrm.okr.bean.ObjectiveCreatePara;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveKeyAddBean;
import com.brarerix.hrm.okr.bean.OkrSelectResultBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObjectiveAddActivity extends BaseMVPActivity<ObjectiveAddConstract.View, ObjectiveAddPresenter>
    implements ObjectiveAddConstract.View, View.OnClickListener {
  public static final String TAG = "ObjectiveAddActivity";
  private NoDoubleClickButton btnSure;
  private RecyclerView recyclerView;
  private List<ObjectiveKeyAddBean> mKeyResultList;
  private OkrManagerSelectAdapter selectAdapter;
  private Group group;
  private LinearLayoutCompat layoutAdd;
  private AppCompatTextView tvKeyNum, tvFzrSelect;
  private NoDoubleClickTextView tvTypeSelect, tvKjfwSelect, tvSsbmSelect, tvTargetSelect;
  private SimpleDraweeView ivFzrSelect;
  private AppCompatEditText etInputMark, etInputName;
  private ConstraintLayout layoutFzr;
  /**
   * headUserId and belongDeptId start at -1, which save() treats as not yet chosen;
   * mSuperiorObjectiveId stays 0 unless a superior objective is picked or loaded.
   */
  private long mSuperiorObjectiveId, mTargetId, headUserId = -1, belongDeptId = -1, mCycleId;
  /**
   * -1 means no type chosen; type 2 is the only value that shows and requires the
   * belonging-department group, and a loaded type is used as a 1-based index into
   * objective_type_select.
   */
  private int objectiveType = -1;
  /**
   * Department picks are stored with the department id in the bean's userId field, which
   * getLastList writes and save() reads back as visible department ids.
   */
  private List<OkrSelectResultBean> apartmentSelectList = new ArrayList<>();
  /**
   * Filled only when an existing objective is loaded; no picker in this screen adds to it.
   */
  private List<OkrSelectResultBean> personSelectList = new ArrayList<>();
  private boolean isEdit;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_objective_add;
  }

  @Override
  protected String setTopBarTitle() {
    // Edit flag and cycle id are captured here, before initData reads isEdit; a missing cycle id
    // becomes 0 and is sent as is by save().
    isEdit=getIntent().getBooleanExtra("okr_objective_edit",false);
    mCycleId=getIntent().getLongExtra("okr_manager_select_cycle_id",0);
    return isEdit? getString(R.string.objective_edit) :getString(R.string.objective_add);
  }

  @Override
  protected void initView() {
    tvTypeSelect = findViewById(R.id.tv_type_select);
    ivFzrSelect = findViewById(R.id.iv_fzr_select);
    tvFzrSelect = findViewById(R.id.tv_fzr_select);
    tvSsbmSelect = findViewById(R.id.tv_ssbm_select);
    etInputName = findViewById(R.id.et_input_mb_name);
    layoutFzr = findViewById(R.id.layout_fzr);
    etInputMark = findViewById(R.id.et_input_mark);
    tvKjfwSelect = findViewById(R.id.tv_kjfw_select);
    recyclerView = findViewById(R.id.recyclerView);
    btnSure = findViewById(R.id.btn_save);
    group = findViewById(R.id.group_ssbm);
    layoutAdd = findViewById(R.id.layout_add);
    tvKeyNum = findViewById(R.id.tv_key_num);
    tvTargetSelect = findViewById(R.id.tv_sjmb_select);
  }

  @Override
  protected void initData() {
    SoftHideKeyBoardUtil.assistActivity(this);
    mKeyResultList = new ArrayList<>();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    selectAdapter = new OkrManagerSelectAdapter();
    recyclerView.setAdapter(selectAdapter);
    // The adapter gets the same list instance, so every later add or remove on mKeyResultList must
    // be followed by a notify call and updateKeyNum().
    selectAdapter.setNewData(mKeyResultList);
    updateKeyNum();
    // Registration lets getReceiver receive the selector results for request codes OKR7, OKR9 and
    // OKR10.
    EventBus.getDefault().register(this);
    // Defaults to -1 when absent; the id is only queried and sent back when editing.
    mTargetId=getIntent().getLongExtra("okr_objective_target_id",-1);
    if(isEdit)mPresenter.queryObjectiveById(String.valueOf(mTargetId));
  }


  @Override
  protected void initListener() {
    layoutAdd.setOnClickListener(this);
    btnSure.setOnClickListener(this);
    tvTypeSelect.setOnClickListener(this);
    tvTargetSelect.setOnClickListener(this);
    layoutFzr.setOnClickListener(this);
    tvSsbmSelect.setOnClickListener(this);
    tvKjfwSelect.setOnClickListener(this);
  }

  /**
   * Checks run in a fixed order and the first failure shows a toast and returns, so nothing is
   * sent until type, name and head user are all set.
   */
  private void save(){
    ObjectiveCreatePara para=new ObjectiveCreatePara();
    if(objectiveType==-1){
      ToastUtils.show(getString(R.string.objective_add_hint1));
      return;
    }
    if(TextUtils.isEmpty(etInputName.getText().toString())){
      // The name field's own hint text doubles as the error message.
      ToastUtils.show(etInputName.getHint().toString());
      return;
    }
    if (headUserId==-1){
      ToastUtils.show(getString(R.string.objective_add_hint2));
      return;
    }
    // The department is required and sent only while the group is visible, that is, after type 2
    // was chosen; a department picked before switching to another type is silently left out.
    if (group.getVisibility()==View.VISIBLE){
      if (belongDeptId==-1){
        ToastUtils.show(getString(R.string.objective_add_hint3));
        return;
      }
      para.setBelongDeptId(belongDeptId);
    }
    if (apartmentSelectList.size()>0){
      List<Long> list=new ArrayList<>();
      for (OkrSelectResultBean bean:apartmentSelectList){
        // getUserId here holds a department id, as stored by getLastList and the edit load.
        list.add(bean.getUserId());
      }
      para.setVisibleDeptIds(list);
    }
    if (personSelectList.size()>0){
      List<Long> list=new ArrayList<>();
      for (OkrSelectResultBean bean:personSelectList){
        list.add(bean.getUserId());
      }
      para.setVisibleUserIds(list);
    }
    // An empty key result list leaves the parameter's key result field unset rather than sending
    // an empty list.
    if (!CollectionUtils.isEmpty(mKeyResultList)){
      para.setKeyResultList(mKeyResultList);
    }
    para.setSuperiorObjectiveId(mSuperiorObjectiveId);
    para.setObjectiveName(etInputName.getText().toString());
    para.setRemark(etInputMark.getText().toString());
    para.setHeadUserId(headUserId);
    para.setCycleId(mCycleId);
    para.setType(objectiveType);
    // Edit reuses the same parameter object and adds only the objective id read from the intent.
    if(isEdit){
      para.setId(mTargetId);
      mPresenter.editObjective(para);
    }else {
      mPresenter.addObjective(para);
    }
  }

  private void updateKeyNum(){
    // The format string receives the current number of key results, e.g. 3 after three additions.
    tvKeyNum.setText(String.format(getString(R.string.objective_add_key),mKeyResultList.size()));
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == layoutAdd.getId()) {
      // The new key result comes back through onActivityResult under REQUEST_CODE_HRM_OKR3.
      startActivityForResult(new Intent(), ObjectiveKeyAddActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR3);
    }else
    if (v.getId() == tvTargetSelect.getId()) {
      Intent intent = new Intent();
      // Passes the currently chosen superior id and, in edit mode, this objective's own id to the
      // target picker; the choice returns under REQUEST_CODE_HRM_OKR4.
      intent.putExtra("okr_objective_up_target_id",mSuperiorObjectiveId);
      if(isEdit)intent.putExtra("okr_objective_target_id",mTargetId);
      startActivityForResult(intent, ObjectiveSelectTargetActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR4);
    }else if (v.getId() == tvKjfwSelect.getId()) {
      ArrayList<String> list = new ArrayList<>();
      // Results of this selector do not reach onActivityResult; they arrive as a SELECT_PERSON
      // event in getReceiver with REQUEST_CODE_HRM_OKR7.
      BaseUtils.selectPersons(this, getString(R.string.okr_select_apartment_or_person),
          SharedUtils.getCompanyId(), 4, list, HrmActivityCode.REQUEST_CODE_HRM_OKR7);
    }else if (v.getId() == layoutFzr.getId()) {
      ArrayList<String> list = new ArrayList<>();
      BaseUtils.selectPersons(this, getString(R.string.okr_select_person),
          SharedUtils.getCompanyId(), 2, list, HrmActivityCode.REQUEST_CODE_HRM_OKR9);
    }else if (v.getId() == tvSsbmSelect.getId()) {
      ArrayList<String> list = new ArrayList<>();
      BaseUtils.selectPersons(this, getString(R.string.okr_select_apartment),
          SharedUtils.getCompanyId(), 4, list, HrmActivityCode.REQUEST_CODE_HRM_OKR10);
    }else if (v.getId() == btnSure.getId()) {
      save();
    }else if (v.getId() == tvTypeSelect.getId()) {
      new SelectLevelDialog(this, new CommonCallBackWithIndexInterface<String>() {
        @Override
        public void result(String typeName, int index) {
          // The dialog's index is stored as the type, and only index 2 reveals the
          // belonging-department group.
          objectiveType=index;
          tvTypeSelect.setText(typeName);
          if(objectiveType==2){
            group.setVisibility(View.VISIBLE);
          }else {
            group.setVisibility(View.GONE);
          }
        }
      }).show();
    }
  }

  /**
   * Runs on the main thread because it updates views; only SELECT_PERSON events are handled and
   * the request code picks the target field.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getReceiver(EventBusMode mode) {
    switch (mode.getEventBusType()) {
      case SELECT_PERSON:
        // The cast assumes the selector posts an ArrayList of QueryTeamOrgEmpTreeResult for
        // SELECT_PERSON.
        ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();

        switch (mode.getRequestCode()) {
          case HrmActivityCode.REQUEST_CODE_HRM_OKR7:
            // New department picks are merged into the existing ones, so this selection only grows
            // and cannot drop an entry.
            apartmentSelectList=getLastList(apartmentSelectList,list);
            tvKjfwSelect.setText(getSelectResultText(apartmentSelectList));
            break;
          case HrmActivityCode.REQUEST_CODE_HRM_OKR10:
            // Department and head-user picks take only the first element, so these requests expect
            // a list with at least one result.
            belongDeptId=list.get(0).getOrganizationId();
            tvSsbmSelect.setText(list.get(0).getOrganizationName());
            break;
          case HrmActivityCode.REQUEST_CODE_HRM_OKR9:
            headUserId=list.get(0).getUserId();
            QueryTeamOrgEmpTreeResult result = list.get(0);
            // Commas are stripped from the user name before display.
            tvFzrSelect.setText(result.getUserName().replace(",", ""));
            ivFzrSelect.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(ivFzrSelect, result.getUserHeadUrl());
            break;
        }
        break;
    }
  }

  /**
   * Joins names with commas and drops the trailing comma, e.g. ["A","B"] builds "A,B," and returns
   * "A,B"; an empty list returns "".
   */
  private String getSelectResultText(List<OkrSelectResultBean>list){
    StringBuilder builder=new StringBuilder();
    for (OkrSelectResultBean bean:list){
      builder.append(bean.getName()).append(",");
    }
    String result=builder.toString();
    if (result.isEmpty()) return result;
    return result.substring(0,result.length()-1);
  }


  // Keeps the previous selection and appends newly picked departments that are not already in it
  private List<OkrSelectResultBean> getLastList(List<OkrSelectResultBean>oldList, List<QueryTeamOrgEmpTreeResult>newList){
    List<OkrSelectResultBean> list=new ArrayList<>();
    // Works on a copy, so the caller's old list is not changed, although entries are removed from
    // newList itself.
    List<OkrSelectResultBean> checkList=new ArrayList<>(oldList);
    // With no new picks the previous selection is returned unchanged.
    if (CollectionUtils.isEmpty(newList)) return checkList;
    int size=checkList.size();
    // Removes from newList every entry with a null organization id or an id already present in the
    // old list; j-- keeps the index on the element that shifted into the removed slot. Example:
    // old [10], new [10, 20, null] leaves new as [20], and the result is [10, 20].
    for (int i=0;i<size;i++){
      Long user=checkList.get(i).getUserId();
      for (int j=0;j<newList.size();j++){
        Long organizationId=newList.get(j).getOrganizationId();
        // Long.equals compares values; == on two Long objects would compare references and miss
        // equal ids above the small-value cache.
        if (organizationId==null||user.equals(organizationId)){
          newList.remove(j);
          j--;
        }
      }
    }
    list.addAll(checkList);
    if (CollectionUtils.isEmpty(newList)) return list;
    List<OkrSelectResultBean> newSelectList=new ArrayList<>();
    OkrSelectResultBean bean;
    for (QueryTeamOrgEmpTreeResult result:newList){
      // Needed when the old list is empty, because the filtering loop then never runs and null ids
      // are still present.
      if (result.getOrganizationId()==null)continue;
      bean=new OkrSelectResultBean();
      bean.setUserId(result.getOrganizationId());
      bean.setName(result.getOrganizationName());
      newSelectList.add(bean);
    }
    list.addAll(newSelectList);
    return list;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed sub-activities change nothing.
    if (Activity.RESULT_OK != resultCode) {
      return;
    }
    if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR3 && null != data) {
      ObjectiveKeyAddBean bean = (ObjectiveKeyAddBean) data.getSerializableExtra("okr_objective_key_add");
      mKeyResultList.add(bean);
      // The new item is appended, so its position is the last index.
      selectAdapter.notifyItemInserted(mKeyResultList.size() - 1);
      updateKeyNum();
    }else if(requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR4 && null != data){
      // A missing id falls back to 0, the same value used when no superior objective was chosen.
      mSuperiorObjectiveId=data.getLongExtra("okr_objective_up_target_id",0);
      String targetName = data.getStringExtra("okr_objective_up_target_name");
      tvTargetSelect.setText(targetName);
    }
  }

  @Override
  public void operationSuccess(String message) {
    ToastUtils.show(message);
    // Tells the caller that an objective was created or changed before this screen closes.
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void queryObjectiveByIdSuccess(ObjectiveDetailBean bean) {
    // A null detail leaves the form empty.
    if(bean!=null){
      objectiveType =bean.getType();
      List<String> typeList= Arrays.asList(getResources().getStringArray(R.array.objective_type_select));
      // The server type is 1-based: type 1 shows the first array entry and type 2 the second.
      tvTypeSelect.setText(typeList.get(objectiveType -1));
      headUserId=bean.getHeadUserId();
      tvFzrSelect.setText(bean.getHeadUserName());
      ivFzrSelect.setVisibility(View.VISIBLE);
      FrescoUtil.loadImage(ivFzrSelect, bean.getHeadUserUrl());
      etInputName.setText(bean.getObjectiveName());
      // The belonging department is loaded and shown only for type 2, matching the rule in save().
      if(objectiveType ==2){
        belongDeptId=bean.getBelongDeptId();
        tvSsbmSelect.setText(bean.getBelongDeptName());
        group.setVisibility(View.VISIBLE);
      }
      etInputMark.setText(bean.getRemark());
      mSuperiorObjectiveId=bean.getSuperiorObjectiveId();
      String targetName = bean.getSuperiorObjectiveName();
      tvTargetSelect.setText(targetName);
      if(bean.getVisibleDepts()!=null&&bean.getVisibleDepts().size()>0){
        for(ObjectiveDetailBean.VisibleDepts depts:bean.getVisibleDepts()){
          // Department ids go into the userId field, the same convention getLastList and save()
          // use.
          apartmentSelectList.add(new OkrSelectResultBean(depts.getDeptId(),depts.getDeptName()));
        }
        tvKjfwSelect.setText(getSelectResultText(apartmentSelectList));
      }
      if(bean.getVisibleUsers()!=null&&bean.getVisibleUsers().size()>0){
        for (ObjectiveDetailBean.VisibleUsers visibleUsers:bean.getVisibleUsers()){
          personSelectList.add(new OkrSelectResultBean(visibleUsers.getUserId(),visibleUsers.getUserName()));
        }
        // The visible-range text shows departments first, then users, e.g. departments "A,B" and
        // user "C" become "A,B,C".
        StringBuilder builder=new StringBuilder();
        if(!TextUtils.isEmpty(tvKjfwSelect.getText().toString()))builder.append(tvKjfwSelect.getText().toString()).append(",");
        builder.append(getSelectResultText(personSelectList));
        tvKjfwSelect.setText(builder.toString());
      }
      ObjectiveKeyAddBean keyAddBean;
      // Each loaded key result keeps its id, name and confidence index, and is added to the list
      // that save() sends back.
      for (ObjectiveDetailBean.KeyResultList keyResultList:bean.getKeyResultList()){
        keyAddBean=new ObjectiveKeyAddBean();
        keyAddBean.setResultName(keyResultList.getResultName());
        keyAddBean.setConfidenceIndex(keyResultList.getConfidenceIndex());
        keyAddBean.setId(keyResultList.getId());
        mKeyResultList.add(keyAddBean);
      }
      // A full refresh is used because many rows were appended at once.
      selectAdapter.notifyDataSetChanged();
      updateKeyNum();
    }
  }

  /**
   * Binds each key result row to an ObjectiveKeyAddBean from the shared mKeyResultList and writes
   * text edits straight back into that bean.
   */
  public class OkrManagerSelectAdapter extends BaseQuickAdapter<ObjectiveKeyAddBean, BaseViewHolder> {

    public OkrManagerSelectAdapter() {
      super(R.layout.item_okr_objective_key);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ObjectiveKeyAddBean item) {
      AppCompatImageView ivDelete = helper.getView(R.id.iv_gray_delete);
      AppCompatEditText etContent = helper.getView(R.id.et_content);
      ivDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Removes by object, and the position is read from the holder at click time, so it stays
          // correct after earlier rows were removed.
          mKeyResultList.remove(item);
          selectAdapter.notifyItemRemoved(helper.getAdapterPosition());
          updateKeyNum();
        }
      });
      etContent.clearFocus();
      // The previous row's watcher is taken off before setText; otherwise setText would fire it
      // and write this item's text into the item the recycled view showed before.
      if (etContent.getTag() instanceof TextWatcher) {
        etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
      }
      etContent.setText(item.getResultName());
      TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          // Clearing the field stores "" rather than null.
          if (TextUtils.isEmpty(s)) {
            item.setResultName("");
          } else {
            item.setResultName(s.toString());
          }
        }
      };
      etContent.addTextChangedListener(textWatcher);
      // The tag keeps this watcher so the next bind of the same view can remove it.
      etContent.setTag(textWatcher);
    }

  }

}
