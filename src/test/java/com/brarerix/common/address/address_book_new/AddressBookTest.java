package com.brarerix.common.address.address_book_new;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.myfriend.MyFriendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 通讯录（我的 → 我的团队）：打开后好友页签列出自己的好友。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddressBookTest {

    @Test
    public void opensWithTheFriendsListed() {
        TestSupport.startBackend();
        String me = TestSupport.signIn();
        TestSupport.createTeam("云帆科技" + System.nanoTime() % 100000);
        // two friends, as accepting their requests keeps them (tblfriends/save)
        for (String name : new String[]{"李明轩", "赵雨桐"}) {
            TestSupport.post("/api-social/social/tblfriends/save",
                    TestSupport.record("createBy", Long.parseLong(me), "toUserName", name, "toTeamName", "星河物流"));
        }

        AddressBookActivity book = TestSupport.show(AddressBookActivity.class, new Intent());
        ((ViewPager) book.findViewById(R.id.viewPager)).setCurrentItem(1);
        View friends = TestSupport.fragmentOf(book, MyFriendFragment.class).getView();
        TestSupport.waitUntil("both friends are listed", () -> TestSupport.list(friends, R.id.recycler_view)
                .getAdapter().getItemCount() == 2);
        assertNotNull(TestSupport.findText(friends, "李明轩"));
        assertNotNull(TestSupport.findText(friends, "赵雨桐"));
    }
}
