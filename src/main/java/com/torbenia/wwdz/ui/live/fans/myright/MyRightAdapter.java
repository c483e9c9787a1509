/*
 * Renders a flat list of UserRightWrapEntity rows in two shapes, chosen by each row's type. A
 * level header shows the level's rights text and unlock-status text. A single-right row shows a
 * name, intro, description, icon and lock state. getViewType passes the item's type to
 * OnCreateViewHolder, which maps it to a holder class, and each holder's setData then binds the
 * row.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.fans.model.FansRight;
import com.torbenia.wwdz.ui.live.fans.myright.model.UserRightWrapEntity;
import com.torbenia.wwdz.ui.order.adapter.viewholder.ErrorViewHolder;
import com.torbenia.wwdz.util.ViewUtils;

public class MyRightAdapter extends RecyclerArrayAdapter<UserRightWrapEntity> {
    public MyRightAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 100 builds a header holder and 101 builds a right holder; any other value, such as
        // 0 or 102, falls back to ErrorViewHolder.
        switch (viewType) {
            case 100:
                return new LevelRightViewHolder(parent, 2131494054);
            case 101:
                return new UserRightViewHolder(parent, 2131494055);
            default:
                return new ErrorViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // The entity's type is passed through unchanged, so it must be 100 or 101 for the row to
        // get one of the two real layouts.
        return getItem(position).getType();
    }

    /**
     * Header row that shows a level's rights description and unlock-status description, both
     * copied as they stand from the wrap entity.
     */
    static class LevelRightViewHolder extends BaseViewHolder<UserRightWrapEntity> {

        private final TextView levelRightsDescView;
        private final TextView unlockStatusDescView;

        public LevelRightViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            levelRightsDescView = $(2131298919);
            unlockStatusDescView = $(2131298920);
        }

        @Override
        public void setData(UserRightWrapEntity data) {
            super.setData(data);
            levelRightsDescView.setText(data.getLevelRightsDesc());
            unlockStatusDescView.setText(data.getUnlockStatusDesc());
        }
    }

    static class UserRightViewHolder extends BaseViewHolder<UserRightWrapEntity> {
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView introView;
        private final TextView descView;
        private final ImageView lockIconView;

        public UserRightViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            iconView = $(2131298915);
            nameView = $(2131298918);
            introView = $(2131298916);
            descView = $(2131298914);
            lockIconView = $(2131298917);
        }

        @Override
        public void setData(UserRightWrapEntity data) {
            super.setData(data);

            FansRight userRight = data.getUserRight();
            // A right row with no FansRight hides its whole item view and skips all further
            // binding.
            if (userRight == null) {
                ViewUtils.setVisible(itemView, false);
                return;
            }

            // Holders are recycled, so a view hidden for an earlier empty row must be made visible
            // again here.
            ViewUtils.setVisible(itemView, true);

            // content
            nameView.setText(userRight.getName());
            introView.setText(userRight.getIntro());
            descView.setText(userRight.getDesc());

            // lock
            ViewUtils.setVisible(lockIconView, !userRight.isUnlock());

            // item bg
            ViewCompat.setBackground(itemView, ContextCompat.getDrawable(getContext(),
                    userRight.isUnlock() ? 2131232377 : 2131232376));

            // icon
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), userRight.getIcon());
            // The icon request shows a placeholder until the image arrives and bypasses the memory
            // cache for this image.
            builder.setPlaceholderRes(2131624474);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), iconView);

        }
    }
}
