/*
 * Renders a titled block of recommended search words as a two-column grid nested inside the outer
 * list. The constructor builds the inner list once and shares a pool of recycled views passed in
 * by the caller. setData only swaps the words and the title, and hides the whole block when the
 * model has no recommended words.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.SearchWordAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;

public final class NormalGuessViewHolder extends BaseRViewHolder<GoodsDetailModel> {

	private final TextView titleView;
	private final SearchWordAdapter adapter;
	private final RecyclerView recyclerView;
	private final RecyclerView.RecycledViewPool viewPool;

	public NormalGuessViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool viewPool) {
		super(parent, com.torbenia.wwdz.R.layout.item_guess_like_words);
		this.viewPool = viewPool;
		titleView = $(com.torbenia.wwdz.R.id.tv_title);
		recyclerView = $(R.id.listView);
		recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
		// Sharing the caller's pool lets word views that scroll out of one nested grid be reused
		// by another.
		recyclerView.setRecycledViewPool(viewPool);
		adapter = new SearchWordAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// An even span index means the left column, which gets a 5dp gap on its right.
				// Positions above 1 are past the first row and get 5dp on top, so items 0 and 1
				// sit flush at the top while item 2 gets both gaps.
				if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
					if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2== 0) {
						outRect.right = ScreenUtils2.dpToPx(parent.getContext(), 5f);
					}
					if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() > 1) {
						outRect.top = ScreenUtils2.dpToPx(parent.getContext(), 5f);
					}
				}
			}
		});

	}

	@Override
	public void setData(GoodsDetailModel data) {
		super.setData(data);
		ViewUtils.setVisibleIf(itemView, data.getRecSearchWords() != null);
		if (data.getRecSearchWords() != null) {
				adapter.updateWords(data.getRecSearchWords().getWords());
			titleView.setText(data.getRecSearchWords().getTitle());
		}
	}
}
