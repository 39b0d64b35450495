/*
 * Lets the user set the cabin class and the adult, child and infant counts for a flight search.
 * Values are loaded from AppPrefs in onActivityCreated. Each plus or minus tap goes through
 * updatePassengerCounts, which clamps counts, toggles buttons and shows the mix warning. The cabin
 * dialog reports back through CabinSelectionListener, which writes cabinCode. Continue saves to
 * AppPrefs only when the mix is valid and the total is at most 8. Views bound in onContentInflated
 * must exist before onActivityCreated, since both update methods write to them.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseHeaderPage;
import com.calvorix.travel.dialog.SortListener;
import com.calvorix.travel.dialog.SortingDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 模块描述 - 「舱位与乘客」选择页面
 * 该页面用于配置机票搜索的基本参数：舱位等级、成人/儿童/婴幼儿数量。
 */
public final class ClassPassengerFragment extends BaseHeaderPage implements View.OnClickListener {

    /* 成人数量 */
    private int adultCount;

    /* 儿童数量 */
    private int childCount;

    /* 婴幼儿数量 */
    private int infantCount;

    /* 乘客总人数 */
    private int totalPassengers;

    //------------------------ 舱位代码常量 ------------------------
    /* 经济舱 */
    private final int cabinEconomy = 0;

    /* 超级经济舱 */
    private final int cabinPremiumEconomy = 1;

    /* 商务舱 */
    private final int cabinBusiness = 2;

    /* 头等舱 */
    private final int cabinFirst = 3;

    /**
     * Controls the one-shot max-passenger toast. It starts false, so the first
     * updatePassengerCounts call never toasts for loaded values. It is cleared after a toast, so
     * further taps at the limit stay quiet, and set again when the total falls back into 2 to 7.
     */
    private boolean maxWarningArmed = false;

    //------------------------ UI 控件引用 ------------------------
    private RelativeLayout carbinLayout;                  // 舱位选择容器
    private View childLayout;                             // 儿童选择行
    private View infantLayout;                            // 婴幼儿选择行
    private ImageButton adultMinusButton;                 // 成人减按钮
    private ImageButton adultPlusButton;                  // 成人加按钮
    private ImageButton childMinusButton;                 // 儿童减按钮
    private ImageButton childPlusButton;                  // 儿童加按钮
    private ImageButton infantMinusButton;                // 婴幼儿减按钮
    private ImageButton infantPlusButton;                 // 婴幼儿加按钮
    private TextView adultLabel;                          // "成人" 标签
    private TextView childLabel;                          // "儿童" 标签
    private TextView infantLabel;                         // "婴幼儿" 标签
    private TextView classLabel;                          // "舱位" 标签
    private TextView cabinLabel;                          // 当前舱位显示文本
    private TextView passengerLabel;                      // "乘客" 标签
    private TextView adultCountText;                      // 成人数量显示
    private TextView childCountText;                      // 儿童数量显示
    private TextView infantCountText;                     // 婴幼儿数量显示
    private TextView warningText;                         // 乘客组合警告提示
    private TextView remarkText;                          // 备注标题
    private TextView remarkContentText;                   // 备注内容
    private TextView continueButton;                      // 继续按钮

    /* 当前选中的舱位代码 */
    String cabinCode;

    /* 舱位选择对话框 */
    SortingDialog cabinDialog;

    /* 舱位选项数据列表 */
    private ArrayList<DataObjectManager.SingleChooseObject> cabinOptions;

    /* 舱位选择监听器 */
    private SortListener cabinListener = new CabinSelectionListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        setHeaderColor("revamp_header_blue");
        setArrowVisible(false);

        // 从配置读取已保存的乘客信息（包括儿童和婴幼儿）
        this.adultCount = AppPrefs.getConfigAdult(getContext());
        this.childCount = AppPrefs.getConfigChild(getContext());
        this.infantCount = AppPrefs.getConfigInfant(getContext());
        // The total starts as the plain sum; after that, updatePassengerCounts moves it by the
        // same deltas as the counts.
        this.totalPassengers = this.adultCount + this.childCount + this.infantCount;
        this.cabinCode = AppPrefs.getConfigCabin(getContext());

        // 初始化显示（传 0 不改变数量，仅更新 UI）
        updatePassengerCounts(0, 0, 0);
        updateCabinLabel(this.cabinCode);

        // 构建舱位选项数据
        this.cabinOptions = new ArrayList(3);
        // Option values 0 to 3 are added in the order that CabinSelectionListener maps to Y, W, C
        // and F. Their labels use the same air_class_ keys as updateCabinLabel.
        this.cabinOptions.add(new DataObjectManager.SingleChooseObject(cabinEconomy, LanguageHelper.getLocalizedString("air_class_y", getContext())));
        this.cabinOptions.add(new DataObjectManager.SingleChooseObject(cabinPremiumEconomy, LanguageHelper.getLocalizedString("air_class_w", getContext())));
        this.cabinOptions.add(new DataObjectManager.SingleChooseObject(cabinBusiness, LanguageHelper.getLocalizedString("air_class_c", getContext())));
        this.cabinOptions.add(new DataObjectManager.SingleChooseObject(cabinFirst, LanguageHelper.getLocalizedString("air_class_f", getContext())));
        // 初始化完成，允许显示 max_passenger Toast
        maxWarningArmed = true;
    }

    /**
     * 更新舱位标签的显示文本。
     * 例如："Y" → "air_class_y" 对应的本地化文本
     */
    void updateCabinLabel(String cabinCode) {

        // Locale.US keeps the key the same whatever the device language. cabinCode must be
        // non-null, since toLowerCase is called on it.
        cabinLabel.setText(LanguageHelper.getLocalizedString("air_class_" + cabinCode.toLowerCase(Locale.US), getContext()));
    }

    /**
     * 更新乘客数量。
     *
     * @param adultDelta  成人数量增减：-1=减少1个，0=不变，+1=增加1个
     * @param childDelta  儿童数量增减：同上
     * @param infantDelta 婴幼儿数量增减：同上
     */
    private void updatePassengerCounts(int adultDelta, int childDelta, int infantDelta) {

        // 先应用增减量，再独立 clamp
        this.adultCount += adultDelta;
        this.childCount += childDelta;
        this.infantCount += infantDelta;

        // adult clamp: [1, 8]
        if (this.adultCount <= 1) {
            // At a lower bound only the minus button is disabled, and at an upper bound only the
            // plus button; values in between re-enable both. Example: adults at 2, minus tapped,
            // count becomes 1, minus is disabled and plus stays enabled.
            this.adultCount = 1;
            this.adultMinusButton.setEnabled(false);
        } else if (this.adultCount >= 8) {
            this.adultCount = 8;
            // Adults stop at 8, the same figure as the total limit checked on Continue.
            this.adultPlusButton.setEnabled(false);
        } else {
            if (!this.adultMinusButton.isEnabled()) this.adultMinusButton.setEnabled(true);
            if (!this.adultPlusButton.isEnabled()) this.adultPlusButton.setEnabled(true);
        }

        // child clamp: [0, 8]
        if (this.childCount <= 0) {
            // Children and infants may drop to 0, unlike adults, whose floor is 1.
            this.childCount = 0;
            this.childMinusButton.setEnabled(false);
        } else if (this.childCount >= 8) {
            this.childCount = 8;
            // Children stop at 8 here, though the mix rule already flags more than 6.
            this.childPlusButton.setEnabled(false);
        } else {
            if (!this.childMinusButton.isEnabled()) this.childMinusButton.setEnabled(true);
            if (!this.childPlusButton.isEnabled()) this.childPlusButton.setEnabled(true);
        }

        // infant clamp: [0, 8]
        if (this.infantCount <= 0) {
            this.infantCount = 0;
            this.infantMinusButton.setEnabled(false);
        } else if (this.infantCount >= 8) {
            this.infantCount = 8;
            // Infants likewise stop at 8, while the mix rule flags more than 4.
            this.infantPlusButton.setEnabled(false);
        } else {
            if (!this.infantMinusButton.isEnabled()) this.infantMinusButton.setEnabled(true);
            if (!this.infantPlusButton.isEnabled()) this.infantPlusButton.setEnabled(true);
        }

        // Total 也用 delta 方式维护，但边界回弹
        this.totalPassengers = this.totalPassengers + adultDelta + childDelta + infantDelta;

        // The total is not clamped from above. Example: 4 adults and 4 children give 8; one more
        // child makes 9, which Continue rejects through totalPassengers > 8.
        if (this.totalPassengers <= 1) {
            // At the floor of 1, the toast neither fires nor gets re-armed.
            this.totalPassengers = 1;
        } else if (this.totalPassengers >= 8) {
            if (maxWarningArmed) {
                Toast.makeText(getContext(),
                        LanguageHelper.getLocalizedString("search_max_passenger", getContext()),
                        Toast.LENGTH_SHORT).show();
                maxWarningArmed = false;
            }
        } else {
            maxWarningArmed = true;
        }

        // 检查乘客组合是否有效（婴幼儿 ≤ 4 且 ≤ 成人，儿童 ≤ 6 且 ≤ 成人×3）
        // toggle warningText：有效时隐藏，无效时显示
        if (hasInvalidPassengerMix()) {
            // The warning only informs; the Continue handler runs the same check again before
            // saving.
            this.warningText.setVisibility(View.VISIBLE);
        } else {
            this.warningText.setVisibility(View.GONE);
        }

        // 始终可见
        this.remarkText.setVisibility(View.VISIBLE);
        this.remarkContentText.setVisibility(View.VISIBLE);

        // Counts are written after clamping, so the texts never show an out-of-range value.
        this.adultCountText.setText(String.valueOf(this.adultCount));
        this.childCountText.setText(String.valueOf(this.childCount));
        this.infantCountText.setText(String.valueOf(this.infantCount));
    }

    /**
     * 检查乘客组合是否无效。
     * 规则：婴幼儿不超过4人且不超过成人数量，儿童不超过6人且不超过成人数量的3倍。
     * 例如2成人最多可带6儿童和2婴幼儿。
     *
     * @return true=组合无效（显示警告并阻止继续），false=组合合法
     */
    private boolean hasInvalidPassengerMix() {

        // One failing rule is enough to make the mix invalid. Example: 1 adult with 4 children
        // fails because 4 > 1×3. 3 adults with 4 infants fail because 4 > 3, although 4 is within
        // the infant cap.
        return this.infantCount > 4 || this.childCount > 6 ||
                this.infantCount > this.adultCount ||
                this.childCount > this.adultCount * 3;
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("class_title", getContext()));
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_class_passenger;
    }

    @Override
    protected void onContentInflated(View root) {

        // ---- 绑定控件 ----
        this.carbinLayout = (RelativeLayout) root.findViewById(R.id.layout_carbin);

        // 乘客人数增减按钮
        this.adultMinusButton = (ImageButton) root.findViewById(R.id.btn_minus_adult);
        this.adultPlusButton = (ImageButton) root.findViewById(R.id.btn_plus_adult);
        this.childMinusButton = (ImageButton) root.findViewById(R.id.btn_minus_child);
        this.childPlusButton = (ImageButton) root.findViewById(R.id.btn_plus_child);
        this.infantMinusButton = (ImageButton) root.findViewById(R.id.btn_minus_infant);
        this.infantPlusButton = (ImageButton) root.findViewById(R.id.btn_plus_infant);

        // 标签文本
        this.adultLabel = (TextView) root.findViewById(R.id.tv_adult);
        this.childLabel = (TextView) root.findViewById(R.id.tv_child);
        this.infantLabel = (TextView) root.findViewById(R.id.tv_infant);
        this.classLabel = (TextView) root.findViewById(R.id.tv_class);
        this.cabinLabel = (TextView) root.findViewById(R.id.tv_carbin);
        this.passengerLabel = (TextView) root.findViewById(R.id.tv_passenger);

        // 计数文本
        this.adultCountText = (TextView) root.findViewById(R.id.tv_num_of_adult);
        this.childCountText = (TextView) root.findViewById(R.id.tv_num_of_child);
        this.infantCountText = (TextView) root.findViewById(R.id.tv_num_of_infant);

        // 信息文本
        this.warningText = (TextView) root.findViewById(R.id.tv_warning);
        this.remarkText = (TextView) root.findViewById(R.id.tv_remark);
        this.remarkContentText = (TextView) root.findViewById(R.id.tv_remark_content);
        this.continueButton = (TextView) root.findViewById(R.id.tv_continue);

        // 儿童/婴幼儿行（POS 为菲律宾时隐藏）
        this.childLayout = root.findViewById(R.id.layout_child);
        this.infantLayout = root.findViewById(R.id.layout_infant);

        // The rows are only hidden. Their counts stay loaded, are still validated, and are saved
        // on Continue as before.
        if (AppPrefs.getPosCode(getContext()).equalsIgnoreCase("ph")) {
            this.childLayout.setVisibility(View.GONE);
            this.infantLayout.setVisibility(View.GONE);
        }

        // 注册点击监听
        this.adultMinusButton.setOnClickListener(this);
        // All buttons, the continue text and the cabin row share onClick, which tells them apart
        // by view id.
        this.adultPlusButton.setOnClickListener(this);
        this.childMinusButton.setOnClickListener(this);
        this.childPlusButton.setOnClickListener(this);
        this.infantMinusButton.setOnClickListener(this);
        this.infantPlusButton.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);
        this.carbinLayout.setOnClickListener(this);
    }

    /**
     * Sets only the fixed labels; counts and the cabin text are drawn by updatePassengerCounts and
     * updateCabinLabel.
     */
    @Override
    protected void refreshView() {

        // 从 LanguageHelper 获取本地化文本并设置到各标签
        this.classLabel.setText(LanguageHelper.getLocalizedString("class_class", getContext()));
        this.adultLabel.setText(LanguageHelper.getLocalizedString("class_adult", getContext()));
        this.childLabel.setText(LanguageHelper.getLocalizedString("class_child", getContext()));
        this.infantLabel.setText(LanguageHelper.getLocalizedString("class_infant", getContext()));
        this.passengerLabel.setText(LanguageHelper.getLocalizedString("class_passenger", getContext()));
        this.continueButton.setText(LanguageHelper.getLocalizedString("search_continue", getContext()));
        this.warningText.setText(LanguageHelper.getLocalizedString("class_warning", getContext()));
        this.remarkText.setText(LanguageHelper.getLocalizedString("class_remark", getContext()));
        this.remarkContentText.setText(LanguageHelper.getLocalizedString("class_remark_content", getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the dialog reference along with the view; a new dialog is built on the next
        // cabin-row tap.
        this.cabinDialog = null;
    }

    @Override
    public void onClick(View v) {

        // The base class handles each click first; the switch reacts only to this page's ids.
        super.onClick(v);

        switch (v.getId()) {

            // ---- 成人减少 ----
            case R.id.btn_minus_adult:
                updatePassengerCounts(-1, 0, 0);
                break;

            // ---- 成人增加 ----
            case R.id.btn_plus_adult:
                updatePassengerCounts(1, 0, 0);
                break;

            // ---- 儿童减少 ----
            case R.id.btn_minus_child:
                updatePassengerCounts(0, -1, 0);
                break;

            // ---- 儿童增加 ----
            case R.id.btn_plus_child:
                updatePassengerCounts(0, 1, 0);
                break;

            // ---- 婴幼儿减少 ----
            case R.id.btn_minus_infant:
                updatePassengerCounts(0, 0, -1);
                break;

            // ---- 婴幼儿增加 ----
            case R.id.btn_plus_infant:
                updatePassengerCounts(0, 0, 1);
                break;

            // ---- 点击舱位行 ----
            case R.id.layout_carbin:
                // A new dialog is built on each tap, fed the four options and shown. Only then is
                // cabinListener attached.
                this.cabinDialog = null;
                this.cabinDialog = new SortingDialog();
                this.cabinDialog.setChoices(this.cabinOptions);
                this.cabinDialog.show(getHostActivity().getFragmentManager(), "Carbin");
                this.cabinDialog.setOnSortListener(this.cabinListener);
                break;

            // ---- 点击继续按钮（提交并保存乘客配置）----
            case R.id.tv_continue:
                // 如果乘客组合无效或人数超限，弹出警告并阻止提交
                if (this.totalPassengers > 8 || hasInvalidPassengerMix()) {
                    // This applies the warning check plus total > 8. Nothing is saved and the page
                    // stays open.
                    getHostActivity().showMessageDialog(null, "class_warning", "ok", null, null, null, true);
                } else {
                    // Kept ahead of the saves below so the check runs before the new counts are
                    // stored. A cabin change alone never clears the stored travellers.
                    if (AppUtils.hasCountsChanged(adultCount, childCount, infantCount, getContext())) AppConfig.passengerMap = null;

                    // 将当前选择保存到应用配置（持久化）
                    AppPrefs.setConfigAdult(getContext(), this.adultCount);
                    AppPrefs.setConfigChild(getContext(), this.childCount);
                    AppPrefs.setConfigInfant(getContext(), this.infantCount);
                    // cabinCode may have been changed by CabinSelectionListener since loading; it
                    // is saved together with the counts.
                    AppPrefs.setConfigCabin(getContext(), this.cabinCode);

                    // The page closes only after a successful save.
                    getHostActivity().removeFragment(this);
                }

                break;
        }
    }
}
