/*
 * Binds each key-node entry of a command-dispatch create form to a row with name, start time, end
 * time and remark fields, plus a nested grid of takers. Each bind rebuilds the taker grid from the
 * entry's taker list, showing at most five takers plus one trailing extra cell. Each bind also
 * attaches text watchers that write edits straight back into the bound entry object. Arrow, delete
 * and time-field clicks go out through the base adapter's child-click mechanism, while taps on a
 * taker cell go to the listener given at construction. Each watcher is kept in its view's tag, so
 * a recycled row drops the previous entry's watcher before new text is set.
 */
package com.brarerix.pes.command_dispatch.create;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.task.task_create.TakerAdapter;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.CommandDispatchCreateDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class KeyNodeAdapter extends BaseQuickAdapter<CommandDispatchCreateDTO.KeyNodeEntity, BaseViewHolder> {
  /**
   * Host callback used by taker-cell taps; it receives this row's position, the tapped cell
   * position and the row's own taker adapter.
   */
  private onChildAdapterListener onChildAdapterListener;

  public KeyNodeAdapter(onChildAdapterListener onChildAdapterListener) {
    super(R.layout.pes_item_command_dispatch_key_node);
    this.onChildAdapterListener = onChildAdapterListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, CommandDispatchCreateDTO.KeyNodeEntity item) {
    final EditText etNodeName = helper.getView(R.id.et_node_name);
    final TextView tvStartTime = helper.getView(R.id.tv_start_time);
    final TextView tvEndTime = helper.getView(R.id.tv_end_time);
    final EditText etRemark = helper.getView(R.id.et_remark);
    // These ids only become clickable here; handling them is left to whatever item-child listener
    // the host sets on this adapter.
    helper.addOnClickListener(R.id.iv_up).
        addOnClickListener(R.id.iv_down).
        addOnClickListener(R.id.iv_delete).
        addOnClickListener(R.id.tv_start_time).
        addOnClickListener(R.id.tv_end_time);

    // Focus goes to the name field only when there are at least two nodes and this row is the
    // last, e.g. with three nodes only position 2 gets it; a single node never does.
    if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
      etNodeName.requestFocus();
      etNodeName.setFocusable(true);
      etNodeName.setFocusableInTouchMode(true);
    }

    // 设置节点
    helper.setText(R.id.tv_index, "节点" + (helper.getAdapterPosition() + 1));

    // 配置接单人
    RecyclerView rvTaker = helper.getView(R.id.rv_taker);
    // A fresh taker adapter is built on every bind, so nothing carries over when a row view is
    // recycled for another entry.
    TakerAdapter takerAdapter = new TakerAdapter();
    // Grid positions 0 to 4 hold the entry's takers in list order, so a delete tap's position
    // indexes both the model list and the grid, keeping them in step until the row is rebound.
    takerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      view.requestFocus();
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      if (view.getId() == R.id.img_delete) {
        item.getTakerList().remove(position);
        takerAdapter.remove(position);
      }
    });
    // The row position is read when the tap happens, not when the row was bound, so it stays right
    // after rows are moved or removed.
    takerAdapter.setOnItemClickListener((adapter, view, position) -> {
      // 添加接单人
      onChildAdapterListener.addTaker(helper.getAdapterPosition(), position, takerAdapter);
    });
    // Six columns fit the at most five takers plus the extra cell on one grid row.
    rvTaker.setLayoutManager(new GridLayoutManager(mContext, 6));
    rvTaker.setAdapter(takerAdapter);

    List<TakerAdapterBean> list = new ArrayList<>();
    // Examples: three takers give three cells plus an empty add cell; eight takers give the first
    // five plus a more cell holding size 8; a null or empty list gives only the empty cell.
    if (CollectionUtils.isNotEmpty(item.getTakerList())) {
      if (item.getTakerList().size() <= 5) {
        list.addAll(item.getTakerList());
        TakerAdapterBean bean = new TakerAdapterBean();
        bean.setEmpty(true);
        list.add(bean);
        takerAdapter.setNewData(list);
      } else {
        // Only indexes 0 to 4 are copied; the rest are represented by the more cell.
        for (int i = 0; i < item.getTakerList().size(); i++) {
          if (i <= 4) {
            list.add(item.getTakerList().get(i));
          }
        }
        TakerAdapterBean bean = new TakerAdapterBean();
        bean.setMore(true);
        // The full count is stored so the more cell can show how many takers exist, not just how
        // many are shown.
        bean.setSize(item.getTakerList().size());
        list.add(bean);
        takerAdapter.setNewData(list);
      }
    } else {
      TakerAdapterBean bean = new TakerAdapterBean();
      bean.setEmpty(true);
      list.add(bean);
      takerAdapter.setNewData(list);
    }


    // 填充节点名称
    if (etNodeName.getTag() instanceof TextWatcher)
      etNodeName.removeTextChangedListener((TextWatcher) etNodeName.getTag());
    // The old watcher is detached before setText; otherwise this setText would write this entry's
    // name into whichever entry the recycled view was bound to before.
    etNodeName.setText(item.getNodeName());
    TextWatcher nodeNameChangedListener = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every change, typed or set from code after binding, is copied into the entry, so the
        // entry always holds what the field shows.
        item.setNodeName(s.toString());
      }
    };
    // The tag is how the next bind of this view finds and detaches this watcher.
    etNodeName.setTag(nodeNameChangedListener);
    etNodeName.addTextChangedListener(nodeNameChangedListener);

    // 节点开始时间
    if (tvStartTime.getTag() instanceof TextWatcher)
      tvStartTime.removeTextChangedListener((TextWatcher) tvStartTime.getTag());
    // Same detach, set, reattach order as the name field; any later setText on this view, not only
    // typing, reaches setStartTime.
    tvStartTime.setText(item.getStartTime());
    TextWatcher startTimeChangedListener = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        item.setStartTime(s.toString());
      }
    };
    tvStartTime.setTag(startTimeChangedListener);
    tvStartTime.addTextChangedListener(startTimeChangedListener);

    // 节点结束时间
    if (tvEndTime.getTag() instanceof TextWatcher)
      tvEndTime.removeTextChangedListener((TextWatcher) tvEndTime.getTag());
    // End time follows the same watcher pattern, writing into setEndTime.
    tvEndTime.setText(item.getEndTime());
    TextWatcher endTimeChangedListener = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        item.setEndTime(s.toString());
      }
    };
    tvEndTime.setTag(endTimeChangedListener);
    tvEndTime.addTextChangedListener(endTimeChangedListener);

    // 备注信息
    if (etRemark.getTag() instanceof TextWatcher)
      etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
    // Remark follows the same watcher pattern, writing into setRemark.
    etRemark.setText(item.getRemark());
    TextWatcher remarkChangedListener = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        item.setRemark(s.toString());
      }
    };
    etRemark.setTag(remarkChangedListener);
    etRemark.addTextChangedListener(remarkChangedListener);
  }

  public interface onChildAdapterListener {
    /**
     * keyNodePosition is the row's adapter position and takerPosition the tapped cell, which may
     * be the extra add or more cell.
     */
    void addTaker(int keyNodePosition, int takerPosition, TakerAdapter takerAdapter);

    void removeTaker(int position);
  }
}
