/*
 * Shows or hides a LinearLayout inside a CoordinatorLayout according to the direction an
 * AppBarLayout moves. It compares the bar's current Y with the last Y it saw.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class EasyBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * Last seen Y of the dependency. It starts at 0 and is overwritten on every change.
     */
    float oldy;

    public EasyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        if(dependency instanceof AppBarLayout){
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {

        Log.d("onDependentViewChanged", dependency.getClass().getName() + "    --oldy-- " + oldy + "    ---dependency.getY()   -- " + dependency.getY() +"    " + (dependency.getY() - oldy));
        // Moves of 6 pixels or less keep the current visibility. For example, going from oldy 0 to
        // Y -10 gives -10, which hides the child, and going back to 0 gives +10, which shows it.
        if (dependency.getY() - oldy > 6) {
            child.setVisibility(View.VISIBLE);
        } else if (dependency.getY() - oldy < -6) {
            child.setVisibility(View.GONE);
        }
        oldy = dependency.getY();
        return true;
    }

}
