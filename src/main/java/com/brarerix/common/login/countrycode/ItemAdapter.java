/*
 * Binds each sorted country row to a two-text item layout and reports taps by row position to an
 * OnSelectListener. The activity supplies the listener and maps that position back to its own
 * list.
 */
package com.brarerix.common.login.countrycode;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.common.R;

import java.util.List;

public class ItemAdapter extends AZBaseAdapter<CountryCodeResultBean.CountryCodeBean, ItemAdapter.ItemHolder> {

  private OnSelectListener listener;

  public ItemAdapter(List<AZItemEntity<CountryCodeResultBean.CountryCodeBean>> dataList, OnSelectListener listener) {
    super(dataList);
    this.listener = listener;

  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_country_code_name, parent, false));
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    holder.mTextName.setText(mDataList.get(position).getValue().getCountryName());
    holder.tvPrefix.setText(mDataList.get(position).getValue().getPhoneNumberPrefix());
    // Only the two TextViews take clicks, not the whole row, and both report the same position.
    holder.mTextName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onSelect(position);
      }
    });
    holder.tvPrefix.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onSelect(position);
      }
    });
  }

  /**
   * Receives the adapter position of a tapped row, which is also the index into the list passed to
   * the constructor.
   */
  public interface OnSelectListener {
    void onSelect(int position);
  }

  /**
   * Looks up the name and prefix views once per inflated row, so binding does not repeat
   * findViewById.
   */
  static class ItemHolder extends RecyclerView.ViewHolder {

    TextView mTextName;
    TextView tvPrefix;

    public ItemHolder(View itemView) {
      super(itemView);
      mTextName = itemView.findViewById(R.id.text_item_name);
      tvPrefix = itemView.findViewById(R.id.tv_prefix);
    }
  }
}
