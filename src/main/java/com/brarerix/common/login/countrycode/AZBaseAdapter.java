package com.brarerix.common.login.countrycode;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the letter-grouped lists: holds AZItemEntity rows sorted by their letters, and
 * finds the first row of a letter for the side bar.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public List<AZItemEntity<T>> getDataList() {
        return mDataList;
    }

    public void setDataList(List<AZItemEntity<T>> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * The letters the row at position is grouped under, or null when there is no such row.
     */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /**
     * Position of the first row grouped under letter, -1 when no row carries it.
     */
    public int getSortLettersFirstPosition(String letter) {
        if (mDataList == null || TextUtils.isEmpty(letter)) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
