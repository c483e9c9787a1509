/*
 * Adapter for the row of often-visited accounts. Each item shows an avatar, a name and a count
 * badge, all using one layout. A tap first passes ClickFilter. If the login check then succeeds,
 * the tap zeroes the item's count, redraws that row and opens its jump URL.
 */
package com.torbenia.wwdz.ui.b2b.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.BrowseVO;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;

public class B2BBrowseAdapter extends BaseRAdapter<BrowseVO.BrowsesArr> {
    public B2BBrowseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onSetItemViewType(BrowseVO.BrowsesArr item, int position) {
        // A single view type, so every row uses the layout that onBindView returns.
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493126;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder viewHolder, BrowseVO.BrowsesArr item, int position) {
        ImageView ivAvatar = (ImageView) viewHolder.$(2131297906);
        TextView tvNickName = (TextView) viewHolder.$(2131301061);
        TextView tvNum = (TextView) viewHolder.$(2131303413);

        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getImage());
        builder.setDontAnimate(true);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), ivAvatar);

        tvNickName.setText(item.getName());

        int num = item.getNum();
        // The badge is hidden for zero or negative counts and capped at 99+. For example, 5 shows
        // "5" and 150 shows "99+".
        ViewUtils.setVisible(tvNum, num > 0);
        // Concatenating with "" turns either branch, the "99+" string or the int, into the text to
        // set.
        tvNum.setText("" + (num > 99 ? "99+" : num));
        viewHolder.itemView.setOnClickListener(v -> onBrowseItemClick(item, position, viewHolder, v));
    }

    private void onBrowseItemClick(BrowseVO.BrowsesArr item, int position, WwdzRAdapter.ViewHolder viewHolder, View v) {
        if (!ClickFilter.isQuickClick()) {
            if (AccountUtil.checkLogin()) {
                item.setNum(0);
                // Zeroing the count and then calling notifyItemChanged rebinds this row, which
                // hides the badge through the num > 0 check.
                notifyItemChanged(position);
                VideoSchemeUtil.openUrl(item.getJumpUrl());
            }
            // 用户头像的点击埋点
            TrackUtil.get().bindButtonName(viewHolder.itemView, "我常逛的头像");
        }
    }
}
