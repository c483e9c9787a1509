/*
 * Edits the auction deposit settings of a blind box: an on/off switch, a deposit amount field, and
 * a minimum guarantee level picked from a dialog. setAuctionDepositData loads the whole state from
 * a LiveGuaranteeInfo. After that, the switch and dialog callbacks update guaranteeOpened and
 * minGuaranteeLevel. The getters read these back, along with the typed amount scaled by 100.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.dialog.ChooseGuaranteePeopleLevelDialog;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeInfo;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeTemplate;
import com.torbenia.wwdz.uikit.widget.SwitchButton;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;

public class BlindBoxCreateAuctionDepositView extends ConstraintLayout {

    @BindView(R.id.sb_auction_deposit)
    SwitchButton sbAuctionDeposit;
    @BindView(R.id.ll_auction_deposit_money_people)
    LinearLayout llAuctionDepositMoneyPeople;
    @BindView(R.id.et_auction_deposit)
    EditText etAuctionDeposit;
    @BindView(R.id.tv_guarantee_people_level)
    TextView tvGuaranteePeopleLevel;

    /**
     * Holds a level value, not a list index; it is matched against each template's getLevel.
     */
    private int minGuaranteeLevel;
    private boolean guaranteeOpened;
    /**
     * The templates offered in the level dialog. They stay null until data is loaded, and while
     * null, tapping the level row does nothing.
     */
    private ArrayList<LiveGuaranteeTemplate> guaranteeTemplates;

    public BlindBoxCreateAuctionDepositView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlindBoxCreateAuctionDepositView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.live_blind_box_create_auction_deposit_layout,
                this);
        bindView(view);
    }

    private void bindView(View view) {
        ButterKnife.bind(this, view);
        sbAuctionDeposit.setOnCheckedChangeListener(this::onGuaranteeSwitchChanged);
        tvGuaranteePeopleLevel.setOnClickListener(this::showGuaranteePeopleDialog);
    }

    private void onGuaranteeSwitchChanged(CompoundButton buttonView, boolean isOpen) {
        // Tracks the switch itself so isGuaranteeOpen reflects user toggles, and shows the amount
        // and level row only while the switch is on.
        guaranteeOpened = isOpen;
        ViewUtils.setViewVisible(llAuctionDepositMoneyPeople, isOpen);
    }

    private void showGuaranteePeopleDialog(View v) {
        // Without templates there is nothing to choose, so the tap is ignored.
        if (guaranteeTemplates == null || guaranteeTemplates.isEmpty()) {
            return;
        }
        // The dialog receives the templates and the current level. The chosen template comes back
        // to onGuaranteePeopleLevelSelected, which updates both the stored level and the label.
        ChooseGuaranteePeopleLevelDialog dialog =
                ChooseGuaranteePeopleLevelDialog.newInstance(guaranteeTemplates,
                        minGuaranteeLevel);
        dialog.setGuaranteePeopleLevelListener(this::onGuaranteePeopleLevelSelected);
        dialog.show(getContext());
    }

    private void onGuaranteePeopleLevelSelected(LiveGuaranteeTemplate template) {
        minGuaranteeLevel = template.getLevel();
        tvGuaranteePeopleLevel.setText(template.getLevelInfo());
    }

    /**
     * Linear search for the template whose level equals minGuaranteeLevel. The first match wins,
     * and the result is null when nothing matches or no templates are loaded.
     */
    private LiveGuaranteeTemplate findTemplateForLevel() {
        if (guaranteeTemplates == null || guaranteeTemplates.isEmpty()) {
            return null;
        }
        for (int i = 0; i < guaranteeTemplates.size(); i++) {
            LiveGuaranteeTemplate temp = guaranteeTemplates.get(i);
            if (temp.getLevel() == minGuaranteeLevel) {
                return temp;
            }
        }
        return null;
    }

    /**
     * A null bean leaves every field unchanged. Otherwise, the whole view is hidden unless the
     * bean asks to show it, and the amount row follows the open flag. The level label is cleared
     * when no template matches the bean's minimum level.
     */
    public void setAuctionDepositData(LiveGuaranteeInfo bean) {
        if (bean != null) {
            guaranteeOpened = bean.isOpenGuarantee();
            sbAuctionDeposit.setChecked(guaranteeOpened);
            ViewUtils.setViewVisible(this, bean.isShowGuarantee());
            ViewUtils.setViewVisible(llAuctionDepositMoneyPeople, bean.isOpenGuarantee());
            etAuctionDeposit.setText(bean.getGuaranteeStr());
            minGuaranteeLevel = bean.getMinLevel();
            guaranteeTemplates = bean.getGuaranteeTemplate();
            LiveGuaranteeTemplate temp = findTemplateForLevel();
            if (temp != null) {
                tvGuaranteePeopleLevel.setText(temp.getLevelInfo());
            } else {
                tvGuaranteePeopleLevel.setText("");
            }
        }
    }

    public boolean isGuaranteeOpen() {
        return guaranteeOpened;
    }

    public int getCurMinGuaranteeLevel() {
        return minGuaranteeLevel;
    }

    /**
     * Parses the trimmed amount and scales it by 100 with rounding. For example, "3.456" gives
     * 345.6, which rounds to 346, and "8" gives 800.
     */
    public long getGuarantee() {
        return Math.round(ValueUtils.parseDoubleSafe(etAuctionDeposit.getText().toString().trim()) * 100d);
    }

}
