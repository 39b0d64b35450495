package com.calvorix.travel.dialog;

/**
 * 排序接口
 */
public interface SortListener {
    /**
     * 排序按钮被选择
     * @param index
     */
    void onSortSelected(int index);
}
