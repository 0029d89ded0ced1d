/*
 * Shows a screen where the user picks up to eight highlight tags for a position and returns the
 * chosen names to the caller. getBundle reads two JSON extras, the tag options and the names
 * already chosen. initView wires the save action and finds the views. initData builds one
 * fixed-width chip per option and turns the chosen names back into chip positions. initListener
 * keeps the "selected n/8" counter current. On save, the selected chip positions are mapped back
 * to option names and sent as the activity result.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.utils.GsonUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.widget.FlowLayout;
import com.brarerix.hrm.widget.TagAdapter;
import com.brarerix.hrm.widget.TagFlowLayout;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class PositionWindowActivity extends BaseMVPActivity {
    private TagFlowLayout mFlowLayout;
    private TextView tv_seclect;
    /**
     * Tag options parsed from the "data" extra. A chip's position in the flow layout is its index
     * here, which is how both preselection and saving find the option's name.
     */
    private List<DicRoundVO> highlightsList=new ArrayList<>();
    /**
     * Names chosen earlier, parsed from the "selected" extra. They are used only in initData to
     * work out which chip positions start out selected.
     */
    private List<String> selectedList =new ArrayList<>();

    @Override
    public void getBundle() {
        String data = getIntent().getStringExtra("data");
        String selected = getIntent().getStringExtra("selected");
        // A missing or empty extra leaves the initial empty list in place.
        if(!TextUtils.isEmpty(data)){
            highlightsList= GsonUtils.toList(data,DicRoundVO.class);
        }
        if(!TextUtils.isEmpty(selected)){

            selectedList= GsonUtils.toList(selected,String.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_position_window_layout;
    }

    @Override
    protected void initView() {
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local set holds chip positions, not names, and hides the field of the same
                // name. Each position indexes highlightsList to get the name that is returned.
                Set<Integer> selectedList = mFlowLayout.getSelectedList();
                List<String> dataList = new ArrayList<>();
                for (Integer integer:selectedList
                     ) {
                    dataList.add(highlightsList.get(integer).getName());
                }
                Intent intent=new Intent();
                // The ArrayList is passed as a Serializable extra, with the names in the iteration
                // order of the selected set.
                intent.putExtra("data", (Serializable) dataList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mFlowLayout=findViewById(R.id.fl_position);
        tv_seclect=findViewById(R.id.tv_seclect);
    }

    @Override
    protected void initData() {
        if(highlightsList!=null){
            TagAdapter tagAdapter = new TagAdapter(highlightsList) {
                @Override
                public View getView(FlowLayout parent, int position, Object object) {
                    TextView mTextView = (TextView) LayoutInflater.from(PositionWindowActivity.this)
                            .inflate(R.layout.fl_tag, mFlowLayout, false);
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int dip = 68;
                    // Converts 68 dp to pixels, rounding to the nearest pixel. For example, at
                    // density 3 this is (int)(204 + 0.5) = 204 px.
                    int px = (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                    ViewGroup.LayoutParams lp = mTextView.getLayoutParams();
                    // Three chips fit per row after the 68 dp margin. On a 1080 px wide screen at
                    // density 3 this gives (1080 - 204) / 3 = 292 px.
                    lp.width=(screenWidth-px)/3;//你要的宽度
                    mTextView.setLayoutParams(lp);
                    mTextView.setText(highlightsList.get(position).getName());
                    return mTextView;
                }
            };
            // The limit of eight matches the "/8" shown in the counter text.
            mFlowLayout.setMaxSelectCount(8);
            mFlowLayout.setAdapter(tagAdapter);
            if(CollectionUtils.isNotEmpty(selectedList)){
                Set<Integer> selectSet = new HashSet<>();
                // Matching is by name. Every option whose name equals any preselected string is
                // selected, so two options with the same name are both selected, and preselected
                // names with no matching option are dropped.
                for (int i = 0; i < highlightsList.size(); i++) {
                    String data= highlightsList.get(i).getName();
                    for (int j = 0; j < selectedList.size(); j++) {
                        if (TextUtils.equals(data,selectedList.get(j))) {
                            selectSet.add(i);
                        }
                    }
                }

                tagAdapter.setSelectedList(selectSet);
                // The counter is set here only when something was preselected. After that,
                // onSelected keeps it updated.
                tv_seclect.setText("已选" + selectSet.size()+"/8个标签");
            }
        }

    }

    @Override
    protected void initListener() {
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Runs on every change to the selection and shows the current count against the
                // limit of eight.
                tv_seclect.setText("已选" + selectPosSet.size()+"/8个标签");
            }
        });
    }


    @Override
    protected String setTopBarTitle() {
        return "职务亮点";
    }
}
