/*
 * Fills a three-column strip of recommended live rooms. updateLiveList works out tile sizes from
 * the screen width and copies the incoming models. When showMoreItem is set and exactly three
 * rooms arrive, it adds a model of type -1, which getItemViewType reports and onCreateViewHolder
 * turns into a "more" tile. Live tiles show a cover, a live-state badge and the theme, and a tap
 * opens the room unless ClickFilter filters it out. A tap on the more tile posts an EventMessage
 * through EventBusUtils. tabIndex and fromTab, set by the caller, go into that event and into the
 * room-opening call.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.fragment.follow.model.TabSelectInfo;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendLiveAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect quickRedirect;

    private Context context;

    //记录当前的index
    private int tabIndex;

    private int itemWidth;
    private int itemHeight;

    private List<DoPushModel> liveList;

    /**
     * Built once and reused for every cover load: resource disk caching, the same mipmap as
     * placeholder and error image, center-crop then rounded corners, and no animation.
     */
    private RequestOptions imageOptions;

    //是否显示更多的item
    private boolean showMoreItem;

    /**
     * false unless setFromTab changes it; it only chooses one argument when a room is opened.
     */
    private boolean fromTab = false;

    public FollowRecommendLiveAdapter(Context context, boolean showMoreItem) {
        this.context = context;
        this.showMoreItem = showMoreItem;
        liveList = new ArrayList<>();
        imageOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new Transformation[]{new CenterCrop(),new RoundedCorners(ScreenUtils2.dp2px(6.0F))})
                .dontAnimate();
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setFromTab(boolean fromTab)
    {
        this.fromTab = fromTab;
    }

    public void updateLiveList(List<DoPushModel> liveList) {
        if (PatchProxy.proxy(new Object[]{liveList}, this, quickRedirect, false, 4971,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        int screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
//假如显示更多并且加载长度为3.item宽为（width-100）/3，item高为宽*1.5434783
        if (showMoreItem && liveList != null && liveList.size() == 3) {
            // If dp2px(100.0F) returns 300 on a 1080 px screen, tiles are 260 px wide and
            // (int)(260 * 1.5434783) = 401 px tall. In the other branch, with dp2px(50.0F) at 150,
            // they are 310 by 479.
            itemWidth = (screenWidth - ScreenUtils2.dp2px(100.0F)) / 3;
            itemHeight = (int) ((float)itemWidth * 1.5434783f);
        } else {
            itemWidth = (screenWidth - ScreenUtils2.dp2px(50.0F)) / 3;
            itemHeight = (int) ((float)itemWidth * 1.5462962f);
        }
//假如列表不为空并且长度大于0时
        if (liveList != null && liveList.size() > 0) {
            if (showMoreItem && liveList.size() == 3) {
                DoPushModel doPush = new DoPushModel();
                // The marker is added to the list passed in, before it is copied, so the caller's
                // own list also grows to four entries.
                doPush.setType(-1);
                liveList.add(doPush);
            }
            // Clearing and copying keeps the adapter's own list separate from the caller's.
            this.liveList.clear();
            this.liveList.addAll(liveList);
            notifyDataSetChanged();
        }
    }

    @Override
//进行初实例化ViewHolder并包裹创建对象
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 4972,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view;
        // -1 is the type set on the marker model that updateLiveList adds.
        if (viewType == -1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_follow_live_more,parent,false);
            return new MoreViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_home_follow_recommend_live_child, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    //绑定数据
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, 4973,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
//假如holder为moreViewHolder
        if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            //设置高度
            ViewGroup.LayoutParams layoutParams = moreHolder.moreView.getLayoutParams();
            // The more tile gets the same itemHeight as the live tiles; its width comes from its
            // layout.
            layoutParams.height = itemHeight;
            moreHolder.moreView.setLayoutParams(layoutParams);
            //设置监听
            moreHolder.moreView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 4976, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // TabSelectInfo carries 2 and the current tabIndex, so setTabIndex must be
                    // called before a tap for that index to go out.
                    EventBusUtils.postEvent(new EventMessage(8016,new TabSelectInfo(2,tabIndex)));
                }
            });
        } else {
//其他条件
            final DoPushModel model = liveList.get(position);
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            // The cast assumes the frame's parent is a FrameLayout; the size is applied only when
            // layout params already exist.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recommendHolder.frameLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                recommendHolder.frameLayout.setLayoutParams(layoutParams);
            }
//加载图片
            ImageLoader.getInstance().loadImage(context,model.getLiveSmallPicture() + "?imageView2/2/w/400",recommendHolder.coverView,imageOptions);
//不显示粉丝标识
            recommendHolder.liveStateView.setFanceShow(false);
            recommendHolder.liveStateView.bindStatus(model.getLiveingFlag(),0,0,true);
//设置监听
            recommendHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 4977, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The room opens only when ClickFilter.isFastClick() returns false.
                    if (!ClickFilter.isFastClick()) {
                        // The last string argument is "2" when the adapter was marked fromTab and
                        // empty otherwise.
                        CommonUtil.openLiveRoomFull(context,model.getRoomId(),"",0,"","","","","",fromTab?"2":"",false);
                    }
                }
            });
            // An empty theme clears whatever text the reused view already shows.
            if (!TextUtils.isEmpty(model.getLiveTheme())) {
                recommendHolder.roomNameView.setText(model.getLiveTheme());
            } else {
                recommendHolder.roomNameView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4974, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // liveList is created in the constructor and only cleared and refilled here, so the null
        // check is never the deciding branch.
        return liveList != null ? liveList.size() : 0;
    }
    //记录当前条数对应的视图类型
   @Override
    public int getItemViewType(int position) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 4975,
               new Class[]{int.class}, int.class);
       if (result.isSupported) {
           return (Integer) result.result;
       }
       // Returns the model's own type, so the marker gives -1 and every other value leads to the
       // live-room holder.
       return liveList.get(position).getType();
   }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        private View moreView;
        public MoreViewHolder(View itemView) {
            super(itemView);
            moreView = itemView;
        }
    }

    /**
     * Holds the frame that is resized on bind, plus the cover, room-name and live-state views
     * found when the holder is built.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {
        //帧布局
        private FrameLayout frameLayout;
        //图片视图
        private ImageView coverView;
        //房间名
        private TextView roomNameView;
        //直播状态
        private SmallLiveStateStyleView liveStateView;

        public RecommendHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_live_room);
            roomNameView = itemView.findViewById(R.id.tv_room_name);
            liveStateView = itemView.findViewById(R.id.lsv_live_state);
            frameLayout = itemView.findViewById(R.id.iv_frame);
        }
    }
}
