/*
 * Binds three views of an AuctionDetailPriceWinRecord, a container, a record list and a look-more
 * text, from source with ButterKnife's Finder. unbind is empty because nothing else is attached.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * 拍品详情 -- 竞拍记录
模块组件
 */
public class AuctionDetailPriceWinRecordUnbinder<T extends AuctionDetailPriceWinRecord> implements Unbinder {
    public AuctionDetailPriceWinRecordUnbinder(T target, Finder finder, Object source) {
        // A missing id or a view of another type makes this required lookup throw.
        target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.rv_record_list = finder.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rv_record_list'", RecyclerView.class);
        target.tv_look_more = finder.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tv_look_more'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
