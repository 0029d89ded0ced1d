// Stand-in for FlexboxLayoutManager of flexbox-layout (com.google.android.flexbox), written from this app's calls.
package com.google.android.flexbox;

/** Direction of the main axis. */
public @interface FlexDirection {

    /** Items run left to right. */
    int ROW = 0;
}
