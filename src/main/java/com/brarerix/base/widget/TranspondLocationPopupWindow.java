/*
 * Shows a popup for forwarding a location to another user, with their avatar, name, the formatted
 * address and an optional note. The layout's views are looked up once in initView, and the chained
 * setters then fill those views, so the setters only work after initView has run. Cancel closes
 * the popup. Send passes the clicked view and the note text to the caller's listener and leaves
 * closing the popup to the caller.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.callBack.OnTranspondLocationListener;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class TranspondLocationPopupWindow extends BasePopupWindow {
    private SimpleDraweeView userLogo;
    private TextView userName;
    private TextView locationMsg;
    private EditText input;
    private NoDoubleClickTextView cancel;
    private NoDoubleClickTextView send;


    public TranspondLocationPopupWindow(Context context, View anchor) {
        super(context, R.layout.popup_transpond_location, anchor);
    }

    /**
     * Formats the address into the base_location string resource, so the surrounding wording comes
     * from resources and only the address varies.
     */
    public TranspondLocationPopupWindow setLocationMsg(String address) {
        locationMsg.setText(context.getString(R.string.base_location, address));
        return  this;
    }

    public TranspondLocationPopupWindow setUserLogo(String logUrl) {
        FrescoUtil.loadImage(userLogo, logUrl);
        return this;
    }

    public TranspondLocationPopupWindow setUserName(String name) {
        userName.setText(name);
        return this;
    }

    public void setSendClick(final OnTranspondLocationListener listener) {
        // The note is read when the button is clicked, not when the listener is set, so later
        // edits are included. This listener does not dismiss the popup.
        send.setOnClickListener(v -> listener.onClick(v, input.getText().toString()));
    }

    @Override
    protected void initListener() {
        // Cancel only dismisses the popup. It never calls the send listener.
        cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initView() {
        userLogo = (SimpleDraweeView) contentView.findViewById(R.id.popup_transpond_location_userLogo);
        userName = (TextView) contentView.findViewById(R.id.popup_transpond_location_userName);
        locationMsg = (TextView) contentView.findViewById(R.id.popup_transpond_location_msg);
        input = (EditText) contentView.findViewById(R.id.popup_transpond_location_input);
        cancel =(NoDoubleClickTextView) contentView.findViewById(R.id.popup_transpond_location_cancel);
        send =(NoDoubleClickTextView) contentView.findViewById(R.id.popup_transpond_location_sned);
    }

    @Override
    protected void initData() {

    }
}
