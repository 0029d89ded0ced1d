/*
 * Shows a full-width drop-down popup whose ListView has one row per item in the given list, using
 * each item's toString as the row text. The constructor inflates the layout, sets up the window
 * and attaches the adapter. The caller's click listener receives row taps directly, and the
 * position it gets is the index into that same list.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarerix.common.R;

import java.util.List;

/**
 * 自定义下拉菜单
 */
public class SpinnerPopWindow<T> extends PopupWindow {

	private LayoutInflater inflater;
	private List<T> list;
	private ListView mListView;
	private PopUpAdapter popAdapter;

	/**
	 * The list is kept by reference, so the adapter reads whatever it holds each time the rows are
	 * laid out; it must not be null, since getCount calls size on it.
	 */
	public SpinnerPopWindow(Context context,List<T>list, AdapterView.OnItemClickListener listener) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = list;
		init(listener);
	}

	private void init(AdapterView.OnItemClickListener clickListener) {
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key and touch focus; the fully transparent ColorDrawable
		// gives it a background without drawing anything.
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);

		mListView = (ListView) view.findViewById(R.id.popup_listview);

		popAdapter = new PopUpAdapter();
		mListView.setAdapter(popAdapter);
		mListView.setOnItemClickListener(clickListener);
	}

	private class PopUpAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they do not stay with an item if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a row is inflated and its TextView cached in a ViewHolder tag
			// only when there is no row to reuse, and reused rows read the holder back from the
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.pop_up_spinner_layout_item,
						null);
				holder.textTv = (TextView) convertView
						.findViewById(R.id.pop_up_item_text_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textTv.setText(getItem(position).toString());
			return convertView;
		}

	}

	private class ViewHolder {
		private TextView textTv;

	}

}
