/*
 * Shows a three-column grid of preset recharge amounts next to a free-entry amount field, and
 * reports the chosen amount as a long to an OnMoneySelectedListener. Tapping a tile marks it in
 * models, writes its amount into the field and hides the keyboard. The field's text watcher then
 * checks the text and notifies the listener, so tapped and typed amounts both reach the caller
 * through the watcher. Focusing or tapping the field clears the tile highlight, so the grid and
 * the field never show two different amounts. setData replaces the presets and rebuilds the grid.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.adapter.NewChooseMoneyAdapter;
import com.torbenia.wwdz.ui.pay.model.NewChooseMoneyModel;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

/**
 * @desc 新充值金额选择列表
 */
public class NewRechargeMoneyView extends RelativeLayout {
    private final Context context;
    private EasyRecyclerView moneyList;
    private NewChooseMoneyAdapter adapter;
    /**
     * Backing list for the grid tiles; the highlight is redrawn by changing selected here and then
     * calling notifyDataSetChanged on the adapter.
     */
    private final ArrayList<NewChooseMoneyModel> models = new ArrayList<>();
    private EditText moneyInput;
    private OnMoneySelectedListener moneySelectedListener;
    private TextView headerTitleTips;
    /**
     * Default tile amounts, used until setData supplies others; six values fill two rows of three.
     */
    private int[] presetMoneys = {888, 1000, 3000, 5000, 8000, 10000};

    public NewRechargeMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRechargeMoneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to this view. initRecyclerView must run
        // before refreshMoneyList, because refreshMoneyList calls into the adapter that
        // initRecyclerView creates.
        View v = LayoutInflater.from(context).inflate(R.layout.new_view_recharge_money, this);
        moneyInput = (EditText) v.findViewById(R.id.tv_input_money);
        moneyList = (EasyRecyclerView) v.findViewById(R.id.list_recharge_money);
        headerTitleTips = (TextView) v.findViewById(R.id.header_title_tips);
        initRecyclerView();
        bindListeners();
        refreshMoneyList();
    }

    /**
     * presetMoneys must not be null, since refreshMoneyList reads its length; the rebuilt grid
     * starts with no tile selected.
     */
    public void setData(int[] presetMoneys) {
        this.presetMoneys = presetMoneys;
        refreshMoneyList();
    }

    private void clearSelection(){
        if (models != null) {
            // 设置未选中
            for (int i = 0; i < models.size(); i++) {
                models.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties both the adapter and models before rebuilding, so repeated calls never duplicate
     * tiles; an empty array leaves an empty grid.
     */
    private void refreshMoneyList() {
        adapter.clear();
        models.clear();
        for (int i = 0; i < presetMoneys.length; i++) {
            NewChooseMoneyModel model = new NewChooseMoneyModel();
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
                if (moneySelectedListener != null) {
                    try {
                        if (input.length() > 0) {
                            int money = ValueUtils.parseIntSafe(editable.toString());
                            // A parsed value of 0, for example typed text "0", empties the field;
                            // that setText re-enters this method with empty text, which reports 0.
                            if (money == 0) {
                                moneyInput.setText("");
                                moneyInput.setSelection(0);
                            }
                            // Caps input at six characters: typing "1234567" shows the rule toast,
                            // cuts the text to "123456", puts the cursor at its end and reports
                            // 123456.
                            if (input.length() > 6) {
                                ToastUtils.showToastRes(getContext(), R.string.recharge_rule_toast);
                                input = input.substring(0, 6);
                                moneyInput.setText(input);
                                moneyInput.setSelection(6);
                                money = ValueUtils.parseIntSafe(input);
                            }
                            moneySelectedListener.onMoneySelected(money);
                        }else {
                            // 金额为空 设置余额为0
                            moneySelectedListener.onMoneySelected(0);
                        }
                    } catch (Exception e) {
                        ToastUtils.showToastText(getContext(), "请正确输入提现金额");
                    }
                }
            }
        });
        // 输入框获取焦点，清空选中
        this.moneyInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if(hasFocus){
                   clearSelection();
               }
            }
        });
    }

    private void initRecyclerView() {
        // Three columns, and vertical scrolling is refused, so the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        moneyList.setHasFixedSize(true);
        //禁止滑动
        moneyList.setNestedScrollingEnabled(false);
        moneyList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(context, 10), false));
        moneyList.setLayoutManager(gridLayoutManager);
        adapter = new NewChooseMoneyAdapter(context);
        moneyList.setAdapter(adapter);

        adapter.setOnMoneySelectedListener(new NewChooseMoneyAdapter.OnMoneySelectedListener() {
            @Override
            public void onMoneySelected(int position) {
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        if (position == i) {
                            // 设置选中
                            models.get(i).setSelected(true);
                            // Clearing focus after this leaves the field unfocused, so a later tap
                            // on it gains focus again and clears this highlight through the focus
                            // listener.
                            moneyInput.setText(models.get(position).getMoney() + "");
                            // 选中后更换焦点
                            moneyInput.clearFocus();
                            // 收起键盘
                            InputMethodUtil.hideKeyboardForView(context,moneyInput);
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

    public void setHeaderTitleTipsVisible(boolean visible){
        if(headerTitleTips != null){
            if(visible){
                headerTitleTips.setVisibility(VISIBLE);
            }else {
                headerTitleTips.setVisibility(GONE);
            }
        }
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener moneySelectedListener) {
        this.moneySelectedListener = moneySelectedListener;
    }

    /**
     * Text set here passes through the text watcher, so the listener is notified of it too.
     */
    public void setMoney(String money) {
        if (moneyInput != null) {
            moneyInput.setText(money);
        }
    }

    /**
     * Parses the text as a double and cuts it toward zero, so "12.9" gives 12. Text that
     * ValueUtils rejects as empty, a missing field, or text that fails to parse all give 0.
     */
    public long getInitMoney(){
        try {
            if(moneyInput != null){
                String input = moneyInput.getText().toString();
                if(ValueUtils.isNotEmptyText(input)){
                    return (long)Double.parseDouble(input);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Shows a positive amount as plain digits, for example 500 as "500"; zero or less empties the
     * field. Either change passes through the text watcher to the listener.
     */
    public void setMoneyAmount(long amount){
        if (amount > 0) {
            moneyInput.setText(String.valueOf(amount));
        } else {
            moneyInput.setText("");
        }
    }

    public interface OnMoneySelectedListener {
        void onMoneySelected(long money);
    }
}
