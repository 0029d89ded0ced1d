/*
 * Reuses SwipeAdapter's binding unchanged; only the layout id passed in differs, so binding
 * changes belong in SwipeAdapter.
 */
package com.brarerix.esp.ui.message;

import com.brarerix.base.utils.PushMessage.LatestMessage;

import java.util.List;

/**
 * 消息页置顶的会话：与 SwipeAdapter 一样绑定，只是行布局（置顶底色）不同
 */
public class TopAdapter extends SwipeAdapter {

    public TopAdapter(int layoutResId, List<LatestMessage> data) {
        super(layoutResId, data);
    }
}
