/*
 * Lists rank boards, each with a title, a jump icon shown only when the board has a jump URL, and
 * a nested list of its ranks handed to a SearchRankBoardItemAdapter. Panel width depends on how
 * many boards the adapter holds. The first board gets extra left margin and every board a right
 * margin. Tapping a board's header opens its jump URL, if it has one, and reports a click event.
 */
package com.torbenia.wwdz.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.search.model.SearchRankBoard;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

public class SearchRankBoardAdapter extends BaseRecyclerArrayAdapter<SearchRankBoard> {
    public SearchRankBoardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The board count is read when the holder is created and again on every bind, so a reused
        // holder takes the width for the current number of boards.
        return new RankBoardViewHolder(parent, getCount());
    }

    class RankBoardViewHolder extends BaseViewHolder<SearchRankBoard> {
        private final TextView titleView;
        private final ImageView iconView;
        private final RelativeLayout leftPanel;
        private final RelativeLayout clickPanel;
        private final RecyclerView rankList;

        private SearchRankBoardItemAdapter itemAdapter;


        public RankBoardViewHolder(ViewGroup parent, int count) {
            super(parent, R.layout.item_search_rank_board_holder);
            ImageView icon = $(R.id.board_item_icon);
            titleView = $(R.id.board_item_title);
            iconView = $(R.id.icon);
            leftPanel = $(R.id.board_left_panel);
            clickPanel = $(R.id.board_click_panel);
            rankList = $(R.id.rank_list_holder);
            titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());
            rankList.setNestedScrollingEnabled(false);
            rankList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            ViewGroup.LayoutParams layoutParams = leftPanel.getLayoutParams();
            // A single board gets a panel of the screen width minus 40dp. With more than
            // one board, each panel is a fixed 260dp.
            if (count == 1) {
                layoutParams.width = ViewUtil.getScreenWidth() - ScreenUtils2.dpToPxInt(getContext(), 40);
            } else {
                layoutParams.width = ScreenUtils2.dpToPxInt(getContext(), 260);
            }
            leftPanel.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(SearchRankBoard data) {
            super.setData(data);
            itemAdapter = new SearchRankBoardItemAdapter(getContext());
            // Each rank gets the board's type. The item click handler uses that type to choose
            // between the live room route and the shop page.
            for (int i = 0; i < data.getRanks().size(); i++) {
                data.getRanks().get(i).setType(data.getType());
            }
            iconView.setVisibility(TextUtils.isEmpty(data.getJumpUrl())?View.GONE:View.VISIBLE);
            itemAdapter.addAll(data.getRanks());
            rankList.setAdapter(itemAdapter);
            titleView.setText(data.getTitle());

            ViewGroup.LayoutParams panelParams = leftPanel.getLayoutParams();
            // Worked example: on a 1080px-wide screen at density 3, a single board is 1080 - 120 =
            // 960px wide. With two or more boards, each is 780px.
            if (SearchRankBoardAdapter.this.getCount() == 1) {
                panelParams.width = ViewUtil.getScreenWidth() - ScreenUtils2.dpToPxInt(getContext(), 40);
            } else {
                panelParams.width = ScreenUtils2.dpToPxInt(getContext(), 260);
            }
            leftPanel.setLayoutParams(panelParams);

            // The cast assumes the parent list supplies MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Only the first board gets a 14dp left margin. Every board keeps a 10dp right margin,
            // which spaces it from the next one.
            if (getDataPosition() == 0) {
                layoutParams.leftMargin = ScreenUtils2.dpToPxInt(getContext(), 14);
            } else {
                layoutParams.leftMargin = 0;
            }
            layoutParams.rightMargin = ScreenUtils2.dpToPxInt(getContext(), 10);
            itemView.setLayoutParams(layoutParams);

            clickPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClick(data);
                }
            });
        }

        /**
         * A null board is ignored. Otherwise the click is reported even when there is no URL to
         * open.
         */
        private void onHeaderClick(SearchRankBoard board){
            if (board == null)
                return;

            if(!TextUtils.isEmpty(board.getJumpUrl())){
                SchemeUtil.openUrl(getContext(), board.getJumpUrl());
            }

            TrackViewData viewData = new TrackViewData();
            viewData.setButtonName("榜单头部");
            viewData.setContent(board.getTitle());
            viewData.setJumpUrl(board.getJumpUrl());
            TrackUtil.get().report().uploadElementClick(itemView,viewData); // 埋点上传
        }
    }

}
