// Stand-in for FlexboxLayoutManager of flexbox-layout (com.google.android.flexbox), written from this app's calls.
package com.google.android.flexbox;

/** Whether items go onto a new line when the line is full. */
public @interface FlexWrap {

    /** Items that do not fit start a new line. */
    int WRAP = 1;
}
