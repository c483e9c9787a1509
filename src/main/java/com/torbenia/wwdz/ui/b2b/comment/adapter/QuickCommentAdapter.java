/*
 * Shows each quick-comment string as one row of item_quick_comment, writing the string into its
 * tv_quick_comment text view. Every item reports view type 0, so a single layout serves the whole
 * list.
 */
package com.torbenia.wwdz.ui.b2b.comment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;

public class QuickCommentAdapter extends BaseRAdapter<String>{

    public QuickCommentAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int onBindView(int viewType) {
        return R.layout.item_quick_comment;
    }

    @Override
    protected int onSetItemViewType(String s, int position) {
        return 0;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, String s, int position) {
        TextView tvQuickComment = (TextView) holder.$(R.id.tv_quick_comment);
        tvQuickComment.setText(s);
    }
}
