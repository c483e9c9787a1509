/*
 * Finds each of the seven views ReplyCommentsDialog uses by numeric id in source and assigns it to
 * the matching field. Binding fails if any view is missing or of the wrong type. No click
 * listeners are attached here, because the activity sets its send and item listeners in initView.
 * unbind therefore has no listener to remove.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.ClearEditText;

public class ReplyCommentsDialogBinder<T extends ReplyCommentsDialog> implements Unbinder {

    public ReplyCommentsDialogBinder(T target, Finder finder, Object source) {
        target.iv_reply_avatar = finder.findRequiredViewAsType(source,
                2131298478, "field 'iv_reply_avatar'", ImageView.class);
        // The view at this id must be a ClearEditText or a subclass, since the field is typed that
        // way.
        target.et_blind_box_goods_search = finder.findRequiredViewAsType(source,
                2131297210, "field 'et_blind_box_goods_search'", ClearEditText.class);
        target.rv_easy_reply = finder.findRequiredViewAsType(source,
                2131300259, "field 'rv_easy_reply'", RecyclerView.class);
        target.tv_send_click = finder.findRequiredViewAsType(source,
                2131302578, "field 'tv_send_click'", TextView.class);
        target.ll_reply_attention = finder.findRequiredViewAsType(source,
                2131299318, "field 'll_reply_attention'", LinearLayout.class);
        target.cb_attention_shop = finder.findRequiredViewAsType(source,
                2131296736, "field 'cb_attention_shop'", CheckBox.class);
        target.tv_reply_string = finder.findRequiredViewAsType(source,
                2131302461, "field 'tv_reply_string'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
