package com.torbenia.wwdz.ui.b2b.home.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.TopicCardVO;
import com.torbenia.wwdz.ui.b2b.home.view.ArticleItemVideoOrImageView;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class TopicCardBinder {
    public static void bindTopicCard(WwdzRAdapter.ViewHolder viewHolder, final TopicCardVO cardVO) {
        try {
            TextView tvTopicCardTitle = viewHolder.$(R.id.tv_topic_card_title);
            final ArticleItemVideoOrImageView videoOrImageView = viewHolder.$(R.id.video_or_image_view);
            if (ValueUtils.isNotEmptyObject(cardVO)) {
                // The same tracking object is reused by the click handler, so exposure and click
                // report identical fields.
                final TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("新版社区资源位");
                trackViewData.setTitle(cardVO.getTopicTitle());
                trackViewData.setJumpUrl(cardVO.getTopicUrl());
                trackViewData.setAgentTraceInfo_(cardVO.getAgentTraceInfo_());
                TrackUtil.get().report().uploadElementShow(viewHolder.itemView, trackViewData);
                tvTopicCardTitle.setText(cardVO.getTopicTitle());
                ViewUtils.setVisible(tvTopicCardTitle, !TextUtils.isEmpty(cardVO.getTopicTitle()));
                videoOrImageView.setResVideoData(cardVO.getTopicDisplayVO());
                viewHolder.itemView.setOnClickListener(view -> {
                    // Quick repeat taps return before anything, including the click report.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // The URL opens only when the login check passes, but the click is reported
                    // either way.
                    if (AccountUtil.checkLogin()) {
                        VideoSchemeUtil.openWithProgress(cardVO.getTopicUrl(), videoOrImageView.getVideoProgress());
                    }
                    TrackUtil.get().report().uploadElementClick(view, trackViewData);
                });
                return;
            }
            // A recycled row with no card has its player reset so it does not carry over playback
            // from an earlier item.
            videoOrImageView.resetVideoState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
