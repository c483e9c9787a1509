/*
 * Header for an empty search result that shows one line, hidden by default, naming the keyword the
 * results were recommended for. The line appears only when setEmptyTip receives non-empty text.
 */
package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class SearchResultEmptyHeaderView extends RelativeLayout {
	private TextView tipView;

	public SearchResultEmptyHeaderView(Context context) {
		super(context, null);
		initView();
	}

	public SearchResultEmptyHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Inflates into this view and keeps the tip hidden until setEmptyTip supplies text.
		tipView = (TextView) View.inflate(getContext(), R.layout.item_search_result_empty, this).findViewById(R.id.empty_tip);
		tipView.setVisibility(GONE);
	}

	public void setEmptyTip(String emptyTip) {
		if (TextUtils.isEmpty(emptyTip)) {
			tipView.setVisibility(GONE);
		} else {
			tipView.setVisibility(VISIBLE);
			// The keyword is HTML-escaped before being placed in markup, so characters such as <
			// or & show literally instead of being parsed by Html.fromHtml.
			String html = "无结果，已为您推荐<font color=#EA3131>\"" + TextUtils.htmlEncode(emptyTip) + "\"</font>的搜索结果";
			Spanned spanned = Html.fromHtml(html);
			tipView.setText(spanned);
		}

	}
}
