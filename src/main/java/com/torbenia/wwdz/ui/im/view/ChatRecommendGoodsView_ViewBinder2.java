/*
 * Fills nine view fields of a ChatRecommendGoodsView from a source. Each lookup is typed, so a
 * missing id or a view of another class makes construction fail. No listeners are attached here.
 */
package com.torbenia.wwdz.ui.im.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ChatRecommendGoodsView_ViewBinder2<T extends ChatRecommendGoodsView> implements Unbinder {

    public ChatRecommendGoodsView_ViewBinder2(T target, Finder finder, Object source) {
        // tv_title and iv_close take their ids from com.example.modelcommon.R, while the other
        // seven use fixed integers; all nine must exist in the inflated layout.
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_goods = finder.findRequiredViewAsType(source, 2131298101, "field 'iv_goods'", ImageView.class);
        target.tv_goods_title = finder.findRequiredViewAsType(source, 2131301620, "field 'tv_goods_title'", TextView.class);
        target.tv_money_unit = finder.findRequiredViewAsType(source, 2131302037, "field 'tv_money_unit'", TextView.class);
        target.tv_money = finder.findRequiredViewAsType(source, 2131302034, "field 'tv_money'", TextView.class);
        target.tv_more = finder.findRequiredViewAsType(source, 2131302038, "field 'tv_more'", TextView.class);
        target.tv_time_tick_finish = finder.findRequiredViewAsType(source, 2131302872, "field 'tv_time_tick_finish'", TextView.class);
        target.tv_time_tick = finder.findRequiredViewAsType(source, 2131302871, "field 'tv_time_tick'", TextView.class);
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    /**
     * Nothing to release, since the constructor set no listeners; the target's fields keep their
     * views after this call.
     */
    @Override
    public void unbind() {
    }
}
