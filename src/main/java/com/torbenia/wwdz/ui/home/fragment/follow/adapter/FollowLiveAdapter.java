/*
 * Sets up a RecyclerView adapter with two row kinds: view type -1 inflates the "more" layout into
 * MoreViewHolder, and any other type inflates the live-room layout into LiveViewHolder.
 * onCreateViewHolder and getItemViewType first ask PatchProxy.proxy and return its result when
 * isSupported is set.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;

/**
 * 直播列表adapter
 */
public class FollowLiveAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned from the parent in onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    private Context context;

//进行创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 4957,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        context = parent.getContext();
        View view;
        if (viewType == -1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_follow_live_more, parent, false);
            return new MoreViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_follow_live_new, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 4958,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // RecyclerView.Adapter's default returns 0 for every position, so without a patched result
        // no row gets the -1 "more" type.
        return super.getItemViewType(position);
    }

    //绑定相关界面
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    //返回界面数量
    public int getItemCount() {
        return 0;
    }

    /**
     * Keeps the row's cover, room-name and live-state views, looked up once when the holder is
     * built.
     */
    private class LiveViewHolder extends RecyclerView.ViewHolder {
        private ImageView roomCoverView;

        private TextView roomNameView;

        private SmallLiveStateStyleView liveStateView;

//构造函数
        public LiveViewHolder(View itemView) {
            super(itemView);
            liveStateView = itemView.findViewById(R.id.iv_live_room);
            roomCoverView = itemView.findViewById(R.id.iv_live_room);
            roomNameView = itemView.findViewById(R.id.tv_room_name);
        }
    }

    /**
     * The whole inflated row is used as moreView.
     */
    private class MoreViewHolder extends RecyclerView.ViewHolder {
        private View moreView;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreView = itemView;
        }
    }
}
