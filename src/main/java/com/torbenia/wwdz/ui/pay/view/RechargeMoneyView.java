/*
 * Shows a three-column grid of preset recharge amounts beside an amount field, and reports the
 * chosen amount as a long to an OnMoneySelectedListener. Tapping a tile marks it in models, writes
 * its amount into the field, hides the keyboard and calls the listener directly. The field's text
 * watcher separately checks the text and reports it as well. Focusing or tapping the field clears
 * the tile highlight, and setData swaps the preset amounts and rebuilds the grid.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.adapter.ChooseMoneyAdapter;
import com.torbenia.wwdz.ui.pay.model.ChooseMoneyModel;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

/**
 * @desc (充值金额选择列表)
 */
public class RechargeMoneyView extends RelativeLayout {
    private final Context context;
    private EasyRecyclerView moneyList;
    private ChooseMoneyAdapter adapter;
    private final ArrayList<ChooseMoneyModel> models = new ArrayList<>();
    private EditText moneyInput;
    private OnMoneySelectedListener listener;
    /**
     * Default tile amounts, shown until setData replaces them.
     */
    private int[] presetMoneys = {888, 1000, 3000, 5000, 8000, 10000};

    public RechargeMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeMoneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * initRecyclerView must run before refreshMoneyList, which uses the adapter it creates;
     * bindListeners needs moneyInput from the lookup above.
     */
    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_recharge_money, this);
        moneyInput = (EditText) v.findViewById(R.id.et_input_money);
        moneyList = (EasyRecyclerView) v.findViewById(R.id.installment_list);
        initRecyclerView();
        bindListeners();
        refreshMoneyList();
    }

    /**
     * presetMoneys must not be null, since refreshMoneyList reads its length.
     */
    public void setData(int[] presetMoneys) {
        this.presetMoneys = presetMoneys;
        refreshMoneyList();
    }

    private void clearSelection() {
        if (models != null) {
            // 设置未选中
            for (int i = 0; i < models.size(); i++) {
                models.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the adapter and models first, so each rebuild shows exactly the current presets, all
     * unselected.
     */
    private void refreshMoneyList() {
        adapter.clear();
        models.clear();
        for (int i = 0; i < presetMoneys.length; i++) {
            ChooseMoneyModel model = new ChooseMoneyModel();
            model.setMoney(presetMoneys[i]);
            model.setSelected(false);
            models.add(model);
        }
        adapter.addAll(models);
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        this.moneyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The focus listener stays silent when the field is already focused, so the tap
                // clears the selection itself.
                moneyInput.requestFocus();
                clearSelection();
            }
        });
        // 输入金额
        this.moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                if (listener != null) {
                    try {
                        if (input.length() > 0) {
                            int money = ValueUtils.parseIntSafe(editable.toString());
                            // A parsed 0, for example typed "0", empties the field; that setText
                            // re-enters this method with empty text, which reports 0.
                            if (money == 0) {
                                moneyInput.setText("");
                                moneyInput.setSelection(0);
                            }
                            // Input longer than six characters is cut back: "1234567" shows the
                            // rule toast, becomes "123456" with the cursor at its end, and 123456
                            // is reported.
                            if (input.length() > 6) {
                                ToastUtils.showToastRes(getContext(), R.string.recharge_rule_toast);
                                input = input.substring(0, 6);
                                moneyInput.setText(input);
                                moneyInput.setSelection(6);
                                money = ValueUtils.parseIntSafe(input);
                            }
                            listener.onMoneySelected(money);
                        } else {
                            // 金额为空 设置余额为0
                            listener.onMoneySelected(0);
                        }
                    } catch (Exception e) {
                        ToastUtils.showToastText(getContext(), "请正确输入提现金额");
                    }
                }
            }
        });
        // 输入框获取焦点 清空选中
        this.moneyInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearSelection();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Three columns with vertical scrolling refused, so the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        moneyList.setHasFixedSize(true);
        moneyList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(context, 10), false));
        moneyList.setLayoutManager(gridLayoutManager);
        adapter = new ChooseMoneyAdapter(context);
        moneyList.setAdapter(adapter);

        adapter.setOnMoneySelectedListener(new ChooseMoneyAdapter.OnMoneySelectedListener() {
            @Override
            public void onMoneySelected(int position) {
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        if (position == i) {
                            // 设置选中
                            models.get(i).setSelected(true);
                            moneyInput.setText(models.get(position).getMoney() + "");
                            // 选中后更换焦点
                            moneyInput.clearFocus();
                            // 收起键盘
                            InputMethodUtil.hideKeyboardForView(context, moneyInput);

                            // 回调选中金额
                            if (listener != null) {
                                if (position < models.size()) {
                                    listener.onMoneySelected(models.get(position).getMoney());
                                }
                            }
                        } else {
                            // 设置未选中
                            models.get(i).setSelected(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener moneySelectedListener) {
        this.listener = moneySelectedListener;
    }

    /**
     * Text set here passes through the text watcher, so the listener is notified of it too.
     */
    public void setMoney(String money) {
        if (moneyInput != null) {
            moneyInput.setText(money);
        }
    }

    public interface OnMoneySelectedListener {
        void onMoneySelected(long money);
    }
}
