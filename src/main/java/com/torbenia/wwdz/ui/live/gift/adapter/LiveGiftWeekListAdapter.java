/*
 * Binds weekly ranking rows, each with a rank badge or number, an avatar, a nickname, a score and
 * two level icons. The OnMoreListener is passed to the base class so further pages can be
 * requested. Row styling comes from two sources. The adapter position picks the avatar placeholder
 * color and corner radius, while the ranking string from the data picks the rank badge, so the two
 * need not agree.
 */
package com.torbenia.wwdz.ui.live.gift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.gift.model.GiftWeekModel;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveGiftWeekListAdapter extends RecyclerArrayAdapter<GiftWeekModel> {
    /**
     * Read only to decide whether each holder applies the custom typeface.
     */
    private final Context context;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekViewHolder(parent);
    }

    public LiveGiftWeekListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
    }

    class WeekViewHolder extends BaseViewHolder<GiftWeekModel> {
        private final TextView rankText;
        private final ImageView avatar;
        private final TextView nickText;
        private final TextView scoreText;
        private final ImageView userLevelIcon;
        private final ImageView fansLevelIcon;

        WeekViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_week_rank);
            this.rankText = (TextView) $(R.id.rank_text);
            this.avatar = (ImageView) $(R.id.avatar);
            this.nickText = (TextView) $(R.id.nick_text);
            this.scoreText = (TextView) $(R.id.score_text);
            this.userLevelIcon = (ImageView) $(R.id.user_level_icon);
            this.fansLevelIcon = (ImageView) $(R.id.fans_level_icon);

            // Rank and score get the custom typeface only when the adapter was built with a
            // non-null context.
            if (context != null) {
                rankText.setTypeface(ViewUtil.getBrownRegularTypeface());
                scoreText.setTypeface(ViewUtil.getBrownRegularTypeface());
            }
        }

        @Override
        public void setData(GiftWeekModel giftPanelModel) {
            super.setData(giftPanelModel);
            // This data position, not the ranking, drives the placeholder color and the radius
            // below.
            int position = getDataPosition();
            // Placeholder color for the avatar: a distinct color for positions 0, 1 and 2, and
            // transparent for every later row.
            String color = "#00000000";
            if (position == 0) {
                color = "#E9BB1D";
            } else if (position == 1) {
                color = "#C0C6D2";

            } else if (position == 2) {
                color = "#DB9B6D";
            }

            // Ranking strings "1" to "3" get an image badge and empty text; any other value is
            // shown as text with no background, which also removes a badge left by a recycled row.
            // getRanking() is called without a null check, so the model must supply a ranking.
            if (giftPanelModel.getRanking().equals("1")) {
                rankText.setBackgroundResource(R.mipmap.ic_rank_one);
                rankText.setText("");
            } else if (giftPanelModel.getRanking().equals("2")) {

                rankText.setBackgroundResource(R.mipmap.ic_rank_sec);
                rankText.setText("");
            } else if (giftPanelModel.getRanking().equals("3")) {

                rankText.setBackgroundResource(R.mipmap.ic_rank_third);
                rankText.setText("");
            } else {
                rankText.setBackground(null);
                rankText.setText(giftPanelModel.getRanking());
            }

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(this.avatar.getContext(), giftPanelModel.getUserAvatar());

            builder.setDontAnimate(true);
            // Positions 0 to 3 get a 1 dp corner radius and later rows none, so position 3 has
            // rounded corners but a transparent placeholder.
            builder.setRadiusPx(position < 4 ? ViewUtil.dpToPx(1) : 0);
            builder.setPlaceholderColor(Color.parseColor(color));

            ImageLoader.load(builder.build(), this.avatar);
            nickText.setText(giftPanelModel.getUserNick());

            scoreText.setText(giftPanelModel.getScore());

            // The level string goes through parseIntSafe before lookup; when getGradeDrawable
            // returns a drawable, the parsed value also becomes its image level, so a user level
            // of "12" sets level 12.
            int userLevel = ValueUtils.parseIntSafe(giftPanelModel.getUserLevel());
            Drawable gradeDrawable = FansLevelUtils.getGradeDrawable(userLevel);
            // When no drawable is returned, the icon is cleared so a previous bind does not remain.
            if (gradeDrawable != null) {
                userLevelIcon.setImageDrawable(gradeDrawable);
                userLevelIcon.setImageLevel(userLevel);
            } else {
                userLevelIcon.setImageDrawable(null);
            }

            // Fans level follows the same steps with getLevelDrawable and clears the icon when no
            // drawable comes back.
            int fansLevel = ValueUtils.parseIntSafe(giftPanelModel.getFansLevel());
            Drawable levelDrawable = FansLevelUtils.getLevelDrawable(fansLevel);
            if (levelDrawable != null) {
                fansLevelIcon.setImageDrawable(levelDrawable);
                fansLevelIcon.setImageLevel(fansLevel);
            } else {
                fansLevelIcon.setImageDrawable(null);
            }
        }
    }
}
