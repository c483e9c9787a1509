/*
 * Shows the follow section's empty or error message, taking its text from a
 * LiveFollowEmptyOrErrorLiveModel.
 */
package com.torbenia.wwdz.ui.live.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowEmptyOrErrorLiveModel;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 直播频道-关注空白布局Holder
 *
 */
public class LiveFollowV2EmptyHolder extends BaseRViewHolder<Object> {
    private TextView contentText;
    public LiveFollowV2EmptyHolder(ViewGroup parent) {
        super(parent, 2131493731);
        contentText  = $(R.id.tv_content);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Data of another type leaves the text untouched, so a recycled view keeps whatever it
        // showed last.
        if (data instanceof LiveFollowEmptyOrErrorLiveModel){
            LiveFollowEmptyOrErrorLiveModel emptyOrErrorLiveModel = (LiveFollowEmptyOrErrorLiveModel) data;
            // When the model has no content text, the built-in two-line message about followed
            // hosts not being live is shown instead.
            if (ValueUtils.isNotEmptyText(emptyOrErrorLiveModel.getContent())){
                contentText.setText(emptyOrErrorLiveModel.getContent());
            }else {
                contentText.setText("关注的主播暂未开播\n先去逛逛其他热门直播间吧");
            }
        }
    }
}
