/*
 * Gives empty bodies for three of the four DrawerLayout.DrawerListener callbacks, so a subclass
 * only has to implement onDrawerOpened.
 */
package com.brarerix.esp.ui.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

public abstract class DefaultDrawerListener implements DrawerLayout.DrawerListener {
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public void onDrawerStateChanged(int newState) {}

    @Override
    public void onDrawerClosed(View drawerView) {}
}
