/*
 * Shows the posts of one forum section by placing a SpecialTopicFragment, built from the section
 * id and name in the intent, inside the frame layout, with the section name as title. A filter
 * icon in the top bar opens ForumFilterActivity with the current filter and flag 5. When that
 * screen returns OK, the chosen filter is stored and passed to the fragment. The stored filter is
 * sent again the next time the filter screen opens, so earlier choices carry over.
 */
package com.brarerix.oa.forum.post;

import android.content.Intent;

import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.forum.filter.ForumFilterActivity;
import com.brarerix.oa.forum.filter.ForumFilterBean;
import com.brarerix.oa.forum.fragment.special_topic.SpecialTopicFragment;

public class ForumPostActivity extends BaseMVPActivity {


    private String mPlateName;
    private String mPlateId;
    private SpecialTopicFragment mSpecialTopicFragment;
    /**
     * Null until the first filter result arrives; it is both sent to the filter screen and applied
     * to the fragment.
     */
    private ForumFilterBean mFilterBean;

    @Override
    public void getBundle() {
        super.getBundle();
        mPlateName = getIntent().getStringExtra("name");
        mPlateId = getIntent().getStringExtra("id");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_forum_post;
    }

    @Override
    protected String setTopBarTitle() {
        return mPlateName;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mSpecialTopicFragment = SpecialTopicFragment.newInstance(3,mPlateId,mPlateName,null);

        // replace swaps in the fragment as the content of frame_layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,mSpecialTopicFragment).commit();

    }

    @Override
    protected void initListener() {
        getTopbarView().rightIcon(R.drawable.ic_shaixuan).rightIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean",mFilterBean);
            intent.putExtra("flag",5);
            // Request code 0 is the one onActivityResult matches to read the filter back.
            startActivityForResult(intent, ForumFilterActivity.class,0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current filter and the list unchanged.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){

            case 0:
                // Overwrites the stored filter so the next filter screen opens with this choice.
                mFilterBean = (ForumFilterBean) data.getSerializableExtra("bean");
                if(mSpecialTopicFragment!=null){
                    mSpecialTopicFragment.filterData(mFilterBean);
                }
                break;
        }
    }
}
