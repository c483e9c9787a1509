/*
 * Lists the rooms that followed users are streaming live now, one rounded cover, live-state badge
 * and room name per LivingDetailBean. setLivingList copies the rooms into the adapter's own list.
 * bindLiveItem draws one room and opens it on tap, with quick repeat taps filtered out. The list
 * changes without any notify call, so the caller must refresh the adapter after setLivingList.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.CommonUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.CommunityFollowLiveModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注直播adapter
 */
public class CommunityFollowLiveAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Owned copy of the rooms; setLivingList replaces its contents rather than keeping the
     * caller's list.
     */
    private List<CommunityFollowLiveModel.LivingDetailBean> livingList = new ArrayList<>();
    /**
     * Shared Glide options: placeholder and error drawables, no fade, then center crop followed by
     * 15-pixel rounded corners.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_load_list_placeholder).error(R.mipmap.ic_load_list_error).dontAnimate().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(15)));

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates item_follow_live without attaching it, since RecyclerView attaches item views
     * itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, 2674, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy.isSupported) {
            return (ViewHolder) proxy.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLiveItem((ViewHolder) holder, position);
    }

    public void bindLiveItem(final ViewHolder holder, int position) {
        // An empty list skips binding, and so does a supported proxy result.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeRedirect, false, 2675, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && this.livingList != null && !this.livingList.isEmpty()) {
            final CommunityFollowLiveModel.LivingDetailBean livingDetailBean = this.livingList.get(position);
            if (livingDetailBean != null) {
                // The small cover is requested with "?imageView2/1/w/400/h/400" appended to its
                // URL.
                ImageLoader.getInstance().loadImage(holder.ivLiveRoom.getContext(), livingDetailBean.getLiveSmallPic() + "?imageView2/1/w/400/h/400", holder.ivLiveRoom, this.options);
                // Every row gets the same fixed badge state, whatever the room's data says.
                holder.lsvLiveState.bindStatus(1, 0, 0, true);
                holder.lsvLiveState.setFanceShow(false);
                holder.ivLiveRoom.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View view) {
                        // ClickFilter.isFastClick drops taps that come too soon after the last
                        // one, so a double tap opens the room only once.
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2678, new Class[]{View.class}, Void.TYPE).isSupported && !ClickFilter.isFastClick()) {
                            CommonUtil.openLiveRoom(holder.itemView.getContext(), String.valueOf(livingDetailBean.getRoomId()));
                        }
                    }
                });
                // An empty name clears the text left from the last bound room.
                if (!TextUtils.isEmpty(livingDetailBean.getLiveRoomName())) {
                    holder.tvRoomName.setText(livingDetailBean.getLiveRoomName());
                } else {
                    holder.tvRoomName.setText("");
                }
            }
        }
    }

    /**
     * Clears and refills the owned list without notifying; call notifyDataSetChanged or a similar
     * method afterwards.
     */
    public void setLivingList(List<CommunityFollowLiveModel.LivingDetailBean> livingList) {
        if (!PatchProxy.proxy(new Object[]{livingList}, this, changeRedirect, false, 2676, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.livingList.clear();
            this.livingList.addAll(livingList);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2677, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The list is empty until setLivingList fills it, so the count starts at zero.
        return this.livingList != null ? this.livingList.size() : 0;
    }

    /**
     * The three view fields are filled by ButterKnife.bind from the inflated item_follow_live
     * layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_room)
        ImageView ivLiveRoom;
        @BindView(R.id.lsv_live_state)
        SmallLiveStateStyleView lsvLiveState;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
