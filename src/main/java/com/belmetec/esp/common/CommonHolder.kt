/*
 * RecyclerView holder that exposes its item view as the LayoutContainer containerView.
 */
package com.belmetec.esp.common

import android.support.v7.widget.RecyclerView
import android.view.View

import kotlinx.android.extensions.LayoutContainer

class CommonHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),LayoutContainer{

}
