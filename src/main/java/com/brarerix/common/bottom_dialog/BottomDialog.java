/*
 * Shows a list of choices in a dialog anchored to the bottom of the screen. The list is built
 * either from plain strings or from DialogItemBean items that carry their own text color. Each
 * constructor inflates the shared layout, then sets up the window and cancel button in initView,
 * then binds the matching adapter. initView must run first because setAdapter uses mRecyclerView.
 * Tapping a row closes the dialog and reports the row's position to the OnItemClickListener, which
 * setOnListener can replace.
 */
package com.brarerix.common.bottom_dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;

import java.util.Arrays;
import java.util.List;

public class BottomDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener
{
  private RecyclerView mRecyclerView;
  private TextView     mtvCancel;

  private Context          mContext;
  private OnItemClickListener listener;

  public BottomDialog(Context context, String[] data, OnItemClickListener listener)
  {
    super(context, R.layout.common_dialog_bottom);
    this.mContext = context;
    this.listener = listener;
    initView();
    setAdapter(context, data);
  }

  public BottomDialog(Context context, List<DialogItemBean> data, OnItemClickListener listener)
  {
    super(context, R.layout.common_dialog_bottom);
    this.mContext = context;
    this.listener = listener;
    initView();
    setAdapter(context, data);
  }

  private void initView()
  {
    // 设置宽度
    setWidth(0.91f);
    // 设置位置
    getWindow().setGravity(Gravity.BOTTOM);
    // 设置动画
    getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    // A tap outside the dialog closes it without calling the listener.
    setCanceledOnTouchOutside(true);

    mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    mtvCancel = (TextView) findViewById(R.id.tv_cancel);
    // Cancel only closes the dialog, so the listener hears nothing for that case.
    mtvCancel.setOnClickListener((view) -> dismiss());
  }

  private void setAdapter(Context context, String[] permissionNames)
  {
    TitleAdapter titleAdapter = new TitleAdapter();
    titleAdapter.setOnItemClickListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.setAdapter(titleAdapter);
    // Arrays.asList wraps the array in a fixed-size list backed by the array itself.
    titleAdapter.setNewData(Arrays.asList(permissionNames));
  }

  private void setAdapter(Context context, List<DialogItemBean> data)
  {
    TitleColorAdapter titleAdapter = new TitleColorAdapter();
    titleAdapter.setOnItemClickListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.setAdapter(titleAdapter);
    titleAdapter.setNewData(data);
  }

  private class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder>
  {

    public TitleAdapter()
    {
      super(R.layout.public_item_dialog_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item)
    {
      // view_top is shown only for position 0 and is gone for every later row.
      helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
      helper.setText(R.id.tv_content, item);
    }
  }

  private class TitleColorAdapter extends BaseQuickAdapter<DialogItemBean, BaseViewHolder>
  {

    public TitleColorAdapter()
    {
      super(R.layout.public_item_dialog_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogItemBean item)
    {
      TextView tvContent = helper.getView(R.id.tv_content);
      helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
      tvContent.setText(item.getTitle());
      // If applying the item's color throws, the trace is printed and the row keeps the layout's
      // default text color.
      try
      {
        tvContent.setTextColor(item.getColor());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    // The dialog is closed before the listener runs, and the listener gets the 0-based row index.
    // For example, a tap on the third row reports 2.
    this.dismiss();
    listener.onItemClick(position);
  }

  public void setOnListener(OnItemClickListener listener)
  {
    this.listener = listener;
  }

  /**
   * Receives only the index of the tapped row, not the item itself.
   */
  public interface OnItemClickListener
  {
    void onItemClick(int position);
  }
}
