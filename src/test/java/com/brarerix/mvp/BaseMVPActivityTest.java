package com.brarerix.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseMVPActivityTest {

    interface SampleView extends BaseView {
    }

    public static class SamplePresenter extends BasePresenterImpl<SampleView> {
    }

    /**
     * A screen built the way the app's screens are: a contract view, a presenter named by the
     * generic type, and a layout from src/main/res.
     */
    public static class SampleActivity extends BaseMVPActivity<SampleView, SamplePresenter> implements SampleView {

        final StringBuilder hooks = new StringBuilder();

        @Override
        public void getBundle() {
            hooks.append("bundle,");
        }

        @Override
        protected int getLayoutId() {
            return R.layout.base_bottom_button;
        }

        @Override
        protected String setTopBarTitle() {
            return "样例";
        }

        @Override
        protected void initView() {
            hooks.append("view,");
        }

        @Override
        protected void initData() {
            hooks.append("data,");
        }

        @Override
        protected void initListener() {
            hooks.append("listener");
        }
    }

    @Test
    public void screenGetsItsPresenterAndDropsItOnDestroy() {
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).setup();
        SampleActivity activity = controller.get();

        SamplePresenter presenter = activity.mPresenter;
        assertNotNull(presenter);
        assertSame(activity, presenter.mView);
        assertEquals("bundle,view,data,listener", activity.hooks.toString());

        controller.pause().stop().destroy();

        assertNull(activity.mPresenter);
        assertNull(presenter.mView);
    }
}
