/*
 * Handles a pick in the cabin dialog. It closes and forgets the parent's dialog, turns the chosen
 * index into a one-letter cabin code on the parent, then redraws the parent's cabin label from
 * that code.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.dialog.SortListener;

/**
 * 舱位选择回调。
 * 用户在舱位对话框中选择一项后，更新舱位标签的显示。
 */
final class CabinSelectionListener implements SortListener {

    private ClassPassengerFragment parent;

    CabinSelectionListener(ClassPassengerFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onSortSelected(int selectedIndex) {

        // 关闭舱位选择对话框
        if (this.parent.cabinDialog != null && this.parent.cabinDialog.getDialog().isShowing()) {
            this.parent.cabinDialog.dismiss();
            this.parent.cabinDialog = null;
        }

        // 根据选中的 index 更新内部舱位代码和显示
        switch (selectedIndex) {
            // Indices 0 to 3 match the four options ClassPassengerFragment adds in the same order.
            // Any other index leaves the earlier cabinCode in place, and the label is redrawn with
            // it unchanged.
            case 0:
                this.parent.cabinCode = "Y"; // 经济舱
                break;
            case 1:
                this.parent.cabinCode = "W"; // 超级经济舱
                break;
            case 2:
                this.parent.cabinCode = "C"; // 商务舱
                break;
            case 3:
                this.parent.cabinCode = "F"; // 头等舱
                break;
        }

        // 更新舱位标签文本
        this.parent.updateCabinLabel(this.parent.cabinCode);
    }
}
