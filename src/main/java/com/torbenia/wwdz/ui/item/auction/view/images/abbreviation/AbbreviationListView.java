/*
 * Wraps a horizontal RecyclerView of thumbnails in a LinearLayout and scrolls with
 * CenterLayoutManager so the chosen thumbnail ends up centered. Every constructor runs init, which
 * creates the list and its layout manager. setData then builds the adapter from a URL list, with
 * an optional cover URL inserted at the front. Selection flows in one direction: a tap in the
 * adapter calls this view's setSelection, which scrolls, updates the adapter's outline, and then
 * tells the external listener. The same method can also be called from outside to move the
 * selection.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class AbbreviationListView extends LinearLayout {
    private AbbreviationAdapter abbreviationAdapter;
    private RecyclerView recyclerView;
    private CenterLayoutManager centerLayoutManager;
    private List<String> listUrl;
    private AbbreviationSelectedInterface abbreviationSelectedInterface;

    public AbbreviationListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AbbreviationListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbbreviationListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public List<String> getBannerUrlList() {
        return listUrl;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void init(Context context) {
        // addView must come first, because only after it does the RecyclerView carry LinearLayout
        // params that the cast below relies on.
        this.setBackground(context.getDrawable(2131230933));
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(0, CommonUtil.dp2px(6), 0, CommonUtil.dp2px(10));
        recyclerView.setLayoutParams(layoutParams);
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(centerLayoutManager);
    }

    public void setAbbreviationSelectedInterface(AbbreviationSelectedInterface abbreviationSelectedInterface) {
        this.abbreviationSelectedInterface = abbreviationSelectedInterface;
    }

    /**
     * Inserts the cover into the caller's own list, so the caller sees it grow, and later indices
     * shift by one when a cover exists. Calling again with the same list adds the cover a second
     * time.
     */
    public void setData(Context context, String coverUrl, List<String> listUrl, String trackInfo) {
        try {
            float screenHeight = ViewUtil.getScreenHeight();
            // The thumbnail size comes from the screen height, for example 1600 gives (1600 -
            // 106.67) / 5, about 298.67, which the adapter truncates to 298.
            float imageWH = (screenHeight - (screenHeight / 15f)) / 5f;
            if (ValueUtils.isNotEmptyText(coverUrl)) {
                // Exceptions are swallowed, for example an unmodifiable list, or a null list with
                // a cover URL, makes this add throw. In that case no adapter is set.
                listUrl.add(0, coverUrl);
            }
            this.listUrl = listUrl;
            // Passing this view's setSelection as the callback routes taps back through the
            // scroll, outline and listener steps.
            abbreviationAdapter = new AbbreviationAdapter(context, imageWH, listUrl, this::setSelection);
            abbreviationAdapter.setAgentTraceInfo_(trackInfo);
            recyclerView.setAdapter(abbreviationAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelection(int position) {
        // A fresh State is passed because CenterLayoutManager's override does not read it.
        centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        if (abbreviationAdapter != null) {
            abbreviationAdapter.setSelection(position);
        }
        // The external listener fires on every call, including programmatic ones, not only on
        // taps.
        if (abbreviationSelectedInterface != null) {
            abbreviationSelectedInterface.onClickSelect(position);
        }
    }
}
