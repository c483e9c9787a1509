/*
 * Binds CommentEmojiModel items into a RecyclerView, using item_comment_empty for items whose type
 * is -1 and an emoji cell for every other type. The item's own type is the view type. That type
 * picks the layout, skips text binding for the empty row, and, once the adapter is attached to a
 * grid, makes that row span every column.
 */
package com.torbenia.wwdz.ui.b2b.comment.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.comment.model.CommentEmojiModel;

public class CommentEmojiAdapter extends BaseRAdapter<CommentEmojiModel> {

    public CommentEmojiAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int onBindView(int viewType) {
        // view type -1 is the empty row spanning the whole grid
        if (viewType == -1) {
            return R.layout.item_comment_empty;
        }
        return R.layout.item_comment_emoji_view;
    }

    @Override
    protected int onSetItemViewType(CommentEmojiModel objects, int position) {
        // The model's type is returned unchanged, so -1 selects the empty layout and any other
        // value selects the emoji layout.
        return objects.getType();
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, CommentEmojiModel info, int position) {
        // Empty rows get no text binding; only emoji rows look up tv_emoji.
        if (holder.getItemViewType() == -1) {
            return;
        }
        TextView textView = (TextView) holder.$(R.id.tv_emoji);
        textView.setText(info.getEmoji());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the RecyclerView already has a GridLayoutManager
        // when the adapter attaches; other managers keep their default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: in a 4-column grid an empty row takes span 4 and each emoji cell
                    // takes 1.
                    return getItemViewType(position) == -1 ? ((GridLayoutManager) layoutManager)
                            .getSpanCount() : 1;
                }
            });
        }
    }

}
