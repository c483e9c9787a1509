/*
 * Bottom dialog with a five-row wheel of guarantee levels, each row showing a template's level
 * info. newInstance stores the template list and the current level; initView builds the wheel,
 * starting on the row that matches that level or else row 0, and then adds listeners. While the
 * wheel moves and when scrolling stops, setTextViewStyle enlarges the rows whose text matches the
 * current row. Confirm reports the template at the wheel position to the listener, and either
 * button then closes the dialog.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeTemplate;
import com.torbenia.wwdz.view.wheelview.OnWheelChangedListener;
import com.torbenia.wwdz.view.wheelview.OnWheelScrollListener;
import com.torbenia.wwdz.view.wheelview.WheelView;
import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class ChooseGuaranteePeopleLevelDialog extends WwdzBaseBottomDialog {
    @BindView(2131303706)
    WheelView payMoneyWheelView;

    /**
     * The sizes setTextViewStyle applies through TextView.setTextSize, in sp: the larger one for
     * the current row and the smaller one for all other rows.
     */
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 16;
    private OnLevelSelectedListener guaranteePeopleLevelListener;
    private PeopleLevelAdapter peopleLevelAdapter;
    /**
     * Read from the arguments in initWheelView and indexed by wheel position on confirm; the
     * adapter holds the same list object, so rows and entries line up.
     */
    ArrayList<LiveGuaranteeTemplate> guaranteeTemplateList;

    /**
     * Wheel adapter over the dialog's template list; the item count and the row texts come
     * straight from that list.
     */
    private static class PeopleLevelAdapter extends AbstractWheelTextAdapter {
        ArrayList<LiveGuaranteeTemplate> templates;

        protected PeopleLevelAdapter(Context context, ArrayList<LiveGuaranteeTemplate> budgetTemplates, int current, int maxsize, int minsize) {
            super(context, 2131494114, R.id.tv_money, current, maxsize, minsize);
            this.templates = budgetTemplates;
        }

        @Override
        public int getItemsCount() {
            return templates.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return templates.get(index).getLevelInfo();
        }
    }

    @Override
    public void initView() {
        initWheelView();
        initListener();
    }

    private void initListener() {
        payMoneyWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Recomputes the highlight on every position change, not only once the wheel is at
                // rest.
                String currentText = (String) ((PeopleLevelAdapter) peopleLevelAdapter).getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, peopleLevelAdapter);
            }
        });
        payMoneyWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Applied again when scrolling stops, so the row the wheel settles on ends at the
                // larger size.
                String currentText = (String) ((PeopleLevelAdapter) peopleLevelAdapter).getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, peopleLevelAdapter);
            }
        });
    }

    private void initWheelView() {
        int currentItem = 0;
        int moneyLevel = 0;
        if (getArguments() != null) {
            guaranteeTemplateList = getArguments().getParcelableArrayList("guaranteeTemplateList");
            moneyLevel = getArguments().getInt("currentGuaranteeLevel",0);
            // indexOf compares with LiveGuaranteeTemplate.equals against a probe built from the
            // level and a blank text; with no match it returns -1 and row 0 stays selected.
            // Example: levels 1, 2, 3 with current level 2 select row 1.
            int i = guaranteeTemplateList.indexOf(new LiveGuaranteeTemplate(moneyLevel,""));
            if(i>-1){
                currentItem = i;
            }
        }
        peopleLevelAdapter = new PeopleLevelAdapter(this.getContext(), guaranteeTemplateList, currentItem,
                MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        // Five rows are visible with lines around the centre row, and setCurrentItem then moves
        // the wheel to the row chosen above.
        payMoneyWheelView.setVisibleItems(5);
        payMoneyWheelView.setShowCenterRectLine(true);
        payMoneyWheelView.setViewAdapter(peopleLevelAdapter);
        payMoneyWheelView.setCurrentItem(currentItem);
    }

    public static ChooseGuaranteePeopleLevelDialog newInstance(ArrayList<LiveGuaranteeTemplate> budgetTemplateList, int currentLevel) {
        ChooseGuaranteePeopleLevelDialog chooseMoneyDialog = new ChooseGuaranteePeopleLevelDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("guaranteeTemplateList", budgetTemplateList);
        bundle.putInt("currentGuaranteeLevel", currentLevel);
        chooseMoneyDialog.setArguments(bundle);
        return chooseMoneyDialog;
    }

    /**
     * Cancel falls straight through to close; confirm reports first, and with no listener it also
     * just closes.
     */
    @OnClick({R.id.tv_cancel, 2131301369})
    public void click(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (guaranteePeopleLevelListener != null) {
                LiveGuaranteeTemplate chooseGuaranteeLevel =guaranteeTemplateList.get(payMoneyWheelView.getCurrentItem());
                guaranteePeopleLevelListener.onLevelSelected(chooseGuaranteeLevel);
            }
        }
        close();
    }

    public void setGuaranteePeopleLevelListener(OnLevelSelectedListener listener) {
        guaranteePeopleLevelListener = listener;
    }

    /**
     * Matches by text, so every row whose text equals the current one is enlarged; each item view
     * is cast to TextView, so the adapter's rows must be TextViews.
     */
    public void setTextViewStyle(String currentText, PeopleLevelAdapter mAdapter) {
        ArrayList<View> arrayList = mAdapter.getItemViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            if (currentText.equals(textView.getText().toString())) {
                textView.setTextSize(MAX_TEXT_SIZE);
            } else {
                textView.setTextSize(MIN_TEXT_SIZE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494022;
    }

    public interface OnLevelSelectedListener {
        public void onLevelSelected(LiveGuaranteeTemplate guaranteeLevel);
    }
}
