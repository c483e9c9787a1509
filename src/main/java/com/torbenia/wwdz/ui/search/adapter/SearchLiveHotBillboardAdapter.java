/*
 * Shows a search-page leaderboard list, where each row takes its title, optional subtitle and head
 * image from the entry's info object, and its rank icon and row style from the entry itself.
 * OnCreateViewHolder gives every row the same holder, whose setData and getTrackBean hand off to
 * bindItem and buildTrackBean. The row click is attached inside bindItem, so a row gets a listener
 * only after it has been bound with non-null data and info. A click goes to the listener passed to
 * setItemClickListener, which is read at click time and so can be set or changed after rows are
 * bound. Several methods first let Robust's PatchProxy take the call and return its result when
 * isSupported is true.
 */
package com.torbenia.wwdz.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.ui.search.model.SearchLiveHotBillboardModel;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.List;

public class SearchLiveHotBillboardAdapter extends BaseRecyclerArrayAdapter<SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean> {
    /**
     * Static, so one redirect value is shared by every instance of this adapter.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * May stay null; a click then only records tracking.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public SearchLiveHotBillboardAdapter(Context context, List<SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean> mList) {
        super(context, mList);
    }

    /**
     * All view types get the same holder and row layout; viewType is only passed on to the patch
     * proxy.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirectTarget, false, 11153,
                new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new LiveHotBillBoardHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_live_hot_billboards, null));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    /**
     * Inner, not static, so a row can reach the adapter's listener and its doClickTrack.
     */
    class LiveHotBillBoardHolder extends BaseRViewHolder<SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean> {
        public static ChangeQuickRedirect redirectTarget;
        private TextView detailButton;
        private TextView descText;
        private ImageView headIcon;
        private ImageView levelIcon;
        private ImageView livingGif;
        private LinearLayout stateLayout;
        private TextView titleText;

        /**
         * Each child view is looked up once per holder and reused on every later bind.
         */
        public LiveHotBillBoardHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_search_live_title);
            this.descText = (TextView) itemView.findViewById(R.id.tv_search_live_desc);
            this.levelIcon = (ImageView) itemView.findViewById(R.id.iv_live_hot_lever);
            this.headIcon = (ImageView) itemView.findViewById(R.id.iv_live_head);
            this.detailButton = (TextView) itemView.findViewById(R.id.tv_search_go_detail);
            this.stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_search_live_state);
            this.livingGif = (ImageView) itemView.findViewById(R.id.iv_living_gif);
        }

        @Override
        public void setData(SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean liveRoomModel) {
            bindItem(liveRoomModel);
        }

        @Override
        public ListTrackBean getTrackBean(SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean liveRoomModel) {
            return buildTrackBean(liveRoomModel);
        }

        /**
         * The record's id comes from the info object, its type from the entry type, and its sort
         * index from the row's position. For example, an entry of type 2 at position 5 gives type
         * 3 and sort index 5. A type outside 1 to 3 leaves the record's type unset. A null entry
         * or info gives null instead of a record.
         */
        public ListTrackBean buildTrackBean(SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean liveRoomModel) {
            ListTrackBean listTrackBean;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{liveRoomModel}, this, redirectTarget, false, 11154,
                    new Class[]{SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean.class}, ListTrackBean.class);
            if (result.isSupported) {
                return (ListTrackBean) result.result;
            }
            if (liveRoomModel == null || liveRoomModel.getInfoVo() == null) {
                return null;
            }
            ListTrackBean listTrackBean2 = new ListTrackBean();
            listTrackBean2.setId(liveRoomModel.getInfoVo().getId());
            switch (liveRoomModel.getType()) {
                case 1:
                    listTrackBean = listTrackBean2;
                    listTrackBean.setType(4);
                    break;
                case 2:
                    listTrackBean = listTrackBean2;
                    listTrackBean.setType(3);
                    break;
                case 3:
                    listTrackBean = listTrackBean2;
                    listTrackBean.setType(7);
                    break;
                default:
                    listTrackBean = listTrackBean2;
                    break;
            }
            // The position is read when the record is built, not when the row was bound.
            listTrackBean.setSortIndex(getAdapterPosition());
            return listTrackBean;
        }

        /**
         * Binds one row and then attaches its click listener. A null entry or info stops the bind
         * early, before the listener is attached.
         */
        public void bindItem(SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean liveRoomModel) {
            if (PatchProxy.proxy(new Object[]{liveRoomModel}, this, redirectTarget, false, 11155,
                    new Class[]{SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean.class}, void.class).isSupported) {
                return;
            }
            try {
                // Both views are reset first because holders are reused; otherwise a row last
                // bound as type 2 or 3 would keep its visible button.
                this.detailButton.setVisibility(View.INVISIBLE);
                this.stateLayout.setVisibility(View.GONE);
                // Without data the click listener is not bound either
                if (liveRoomModel == null || liveRoomModel.getInfoVo() == null) {
                    return;
                }
                SearchLiveHotBillboardModel.LeaderBoardItemDTOListBean.InfoVoBean info = liveRoomModel.getInfoVo();
                this.titleText.setText(info.getTitle());
                // TextUtils.isEmpty is true for both null and "", so a missing subtitle hides the
                // line instead of showing blank space.
                if (TextUtils.isEmpty(info.getSubTitle())) {
                    this.descText.setVisibility(View.GONE);
                } else {
                    this.descText.setVisibility(View.VISIBLE);
                    this.descText.setText(info.getSubTitle());
                }
                // The rank icon comes from the entry and the head image from its info.
                ImageLoader.getInstance().loadImage(getContext(), liveRoomModel.getSortUrl(), this.levelIcon, false);
                ImageLoader.getInstance().loadHeadImage(getContext(), info.getImg(), this.headIcon);
                // Type 1 shows the live-state block and animated icon only while info status is 1.
                // Types 2 and 3 show the button with their own label. Any other type keeps the
                // reset state from the top of the method.
                switch (liveRoomModel.getType()) {
                    case 1:
                        this.detailButton.setVisibility(View.INVISIBLE);
                        if (info.getStatus() == 1) {
                            this.stateLayout.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadImage(getContext(), R.drawable.home_item_live_gif, this.livingGif);
                            break;
                        } else {
                            this.stateLayout.setVisibility(View.GONE);
                            break;
                        }
                    case 2:
                        this.stateLayout.setVisibility(View.GONE);
                        this.detailButton.setVisibility(View.VISIBLE);
                        this.detailButton.setText("进店逛逛");
                        break;
                    case 3:
                        this.stateLayout.setVisibility(View.GONE);
                        this.detailButton.setVisibility(View.VISIBLE);
                        this.detailButton.setText("去看看");
                        break;
                }
            } catch (Exception e) {
                // Any exception during binding is only printed, and control then goes on to attach
                // the click listener.
                e.printStackTrace();
            }
            // Each bind installs a new listener, and it reads the holder's current position when
            // clicked, not the position at bind time.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, redirectTarget, false, 11156, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (SearchLiveHotBillboardAdapter.this.itemClickListener != null) {
                        // The parent is passed as null and the id as 0, so a listener can rely
                        // only on the view and the position. The position is RecyclerView's
                        // no-position value if the row has left the adapter.
                        SearchLiveHotBillboardAdapter.this.itemClickListener.onItemClick(null, LiveHotBillBoardHolder.this.itemView, LiveHotBillBoardHolder.this.getAdapterPosition(), 0);
                    }
                    // Click tracking runs whether or not a listener is set.
                    SearchLiveHotBillboardAdapter.this.doClickTrack(LiveHotBillBoardHolder.this, LiveHotBillBoardHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
