/*
 * Fragment that adds no layout of its own and hands view creation straight back to the base
 * Fragment implementation.
 */
package com.brarerix.common.marketnew.markethome.userStatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ProfessionStatus extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
