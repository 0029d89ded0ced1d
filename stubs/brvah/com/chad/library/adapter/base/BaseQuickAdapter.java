// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that binds each data row from one item layout through
 * {@link #convert(BaseViewHolder, Object)}. Rows, in order: a header row (the header views, if
 * any), the data rows and a footer row (the footer views, if any). While the data is empty and an
 * empty view is set, the empty view is the only row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /** Replaces the list (kept by reference) and redraws. Null means an empty list. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Copies the given rows into the current list and redraws. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        boolean emptyBefore = emptyRowCount() == 1;
        mData.add(position, data);
        if (!structureChanged(emptyBefore)) {
            notifyItemInserted(position + headerRowCount());
        }
    }

    public void addData(T data) {
        boolean emptyBefore = emptyRowCount() == 1;
        mData.add(data);
        if (!structureChanged(emptyBefore)) {
            notifyItemInserted(mData.size() - 1 + headerRowCount());
        }
    }

    public void addData(int position, Collection<? extends T> newData) {
        boolean emptyBefore = emptyRowCount() == 1;
        mData.addAll(position, newData);
        if (!structureChanged(emptyBefore)) {
            notifyItemRangeInserted(position + headerRowCount(), newData.size());
        }
    }

    public void addData(Collection<? extends T> newData) {
        boolean emptyBefore = emptyRowCount() == 1;
        mData.addAll(newData);
        if (!structureChanged(emptyBefore)) {
            notifyItemRangeInserted(mData.size() - newData.size() + headerRowCount(), newData.size());
        }
    }

    /** Removes the data row at position; the rows after it are rebound with their new positions. */
    public void remove(int position) {
        boolean emptyBefore = emptyRowCount() == 1;
        mData.remove(position);
        if (!structureChanged(emptyBefore)) {
            int internalPosition = position + headerRowCount();
            notifyItemRemoved(internalPosition);
            notifyItemRangeChanged(internalPosition, mData.size() - position);
        }
    }

    /** Replaces the data row at index. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + headerRowCount());
    }

    public List<T> getData() {
        return mData;
    }

    /** The data row at position, or null when out of range. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** When the empty row appears or goes, all rows change: redraws and returns true. */
    private boolean structureChanged(boolean emptyBefore) {
        if (emptyBefore || emptyRowCount() == 1) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- rows

    @Override
    public int getItemCount() {
        if (emptyRowCount() == 1) {
            return 1;
        }
        return headerRowCount() + mData.size() + footerRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyRowCount() == 1) {
            return EMPTY_VIEW;
        }
        int header = headerRowCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int adjPosition = position - header;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return FOOTER_VIEW;
    }

    /** View type of the data row at position. */
    int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(emptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    /** Holder for a data row of the given type, from the item layout. */
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                bindViewClickListener(holder);
                convert(holder, getItem(position - headerRowCount()));
                break;
        }
    }

    /** Header, footer and empty rows span the whole width of a grid. */
    boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /** Sets the adapter on the RecyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    // ---------------------------------------------------------------- header, footer, empty view

    /** 1 while the header row holds views, else 0. */
    int headerRowCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerRowCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** 1 while the data is empty and an empty view is set, else 0. */
    private int emptyRowCount() {
        if (emptyLayout == null || emptyLayout.getChildCount() == 0) {
            return 0;
        }
        return mData.isEmpty() ? 1 : 0;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Adds a view at the end of the header row. */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        int before = headerRowCount();
        headerLayout.addView(detach(header));
        if (headerRowCount() != before) {
            notifyDataSetChanged();
        }
        return headerLayout.getChildCount() - 1;
    }

    /** Puts the view first in the header row, in place of the view there. */
    public int setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            if (headerLayout == null) {
                headerLayout = newRowLayout(header.getContext());
            }
            headerLayout.addView(detach(header), 0);
            notifyDataSetChanged();
        } else {
            headerLayout.removeViewAt(0);
            headerLayout.addView(detach(header), 0);
        }
        return 0;
    }

    public void removeHeaderView(View header) {
        if (headerRowCount() == 0) {
            return;
        }
        headerLayout.removeView(header);
        if (headerRowCount() == 0) {
            notifyDataSetChanged();
        }
    }

    /** The header row's layout, or null before a header view was added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /** Adds a view at the end of the footer row. */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        int before = footerRowCount();
        footerLayout.addView(detach(footer));
        if (footerRowCount() != before) {
            notifyDataSetChanged();
        }
        return footerLayout.getChildCount() - 1;
    }

    /** Puts the view first in the footer row, in place of the view there. */
    public int setFooterView(View footer) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            if (footerLayout == null) {
                footerLayout = newRowLayout(footer.getContext());
            }
            footerLayout.addView(detach(footer), 0);
            notifyDataSetChanged();
        } else {
            footerLayout.removeViewAt(0);
            footerLayout.addView(detach(footer), 0);
        }
        return 0;
    }

    /** Inflates the layout into the given parent's context and sets it as the empty view. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public View getEmptyView() {
        return emptyLayout;
    }

    /** The view shown as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            emptyLayout.setLayoutParams(layoutParams);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- expandable items

    /**
     * Shows the sub-items of the expandable item at adapter position right after it. Returns how
     * many rows were added.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int dataPosition = position - headerRowCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> rows = new ArrayList<>();
        addVisibleSubItems(expandable, rows);
        mData.addAll(dataPosition + 1, rows);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, rows.size());
        return rows.size();
    }

    /** Hides the shown sub-items of the expandable item at adapter position. */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        int dataPosition = position - headerRowCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        addVisibleSubItems(expandable, rows);
        for (int i = 0; i < rows.size() && dataPosition + 1 < mData.size(); i++) {
            mData.remove(dataPosition + 1);
        }
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, rows.size());
        return rows.size();
    }

    /** Sub-items of an item, each followed by its own sub-items when it is expanded. */
    @SuppressWarnings("unchecked")
    private void addVisibleSubItems(AbstractExpandableItem expandable, List<T> rows) {
        List subItems = expandable.getSubItems();
        if (subItems == null) {
            return;
        }
        for (Object subItem : subItems) {
            rows.add((T) subItem);
            if (subItem instanceof AbstractExpandableItem && ((AbstractExpandableItem) subItem).isExpanded()) {
                addVisibleSubItems((AbstractExpandableItem) subItem, rows);
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    /** Row clicks, set on a row's view the first time it is bound after a listener is set. */
    void bindViewClickListener(final K holder) {
        final View view = holder.itemView;
        if (onItemClickListener != null && !holder.itemClickBound) {
            holder.itemClickBound = true;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION || onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - headerRowCount());
                }
            });
        }
        if (onItemLongClickListener != null && !holder.itemLongClickBound) {
            holder.itemLongClickBound = true;
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION || onItemLongClickListener == null) {
                        return false;
                    }
                    return onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position - headerRowCount());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }

    /** A data row was clicked; position is the row's index in the data. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A child view registered with BaseViewHolder.addOnClickListener was clicked. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A data row was long-clicked; returns whether the long click was consumed. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * A child view registered with BaseViewHolder.addOnLongClickListener was long-clicked; returns
     * whether the long click was consumed.
     */
    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
