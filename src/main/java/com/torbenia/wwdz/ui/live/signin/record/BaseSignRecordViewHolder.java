/*
 * Binds the fields that every reward-record row shares: title, claim date and stage text.
 * Subclasses extend binding by overriding bindRecord.
 */
package com.torbenia.wwdz.ui.live.signin.record;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.signin.model.SignInRewardRecord;

public class BaseSignRecordViewHolder extends BaseViewHolder<SignInRewardRecord> {
    private final TextView titleText;
    private final TextView dateText;
    private final TextView stageDescText;

    public BaseSignRecordViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        titleText = itemView.findViewById(R.id.reward_title);
        dateText = itemView.findViewById(R.id.reward_date);
        stageDescText = itemView.findViewById(R.id.sign_stage);
    }

    @Override
    public void setData(SignInRewardRecord data) {
        // setData routes through bindRecord, so a subclass override runs here too.
        super.setData(data);
        bindRecord(data);
    }

    public void bindRecord(SignInRewardRecord record) {
        titleText.setText(record.getTitle());
        // Appends the claim suffix to the date. A null date shows as null领取, because string
        // concatenation prints null.
        dateText.setText(record.getRedeemDateStr() + "领取");
        stageDescText.setText(record.getSignStageDesc());
    }
}
