/*
 * Shows a list of items, each with a cover, text and interaction counts, and lets the user pick
 * items up to a limit. Two selection stores feed one count. statusMap holds per-video states given
 * through setStatusMap, where 1 counts as selected and 2 as selectable. selectedIds holds ids
 * picked in rows whose itemId is not positive. getSelectedCount adds mapSelectedCount to
 * selectedIds.size(); setData draws each row from this state, onItemClick changes it, checks the
 * sum against limit and then notifies the listener.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.VideoCorrelateShopModel.DataListBean;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoCorrelateShopAdapter extends RecyclerArrayAdapter<DataListBean> {
    /**
     * Most methods first call PatchProxy with this field; when the result reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Ids of videos ticked in rows whose itemId is not positive; onItemClick adds and removes
     * them, and getSelectedCount counts them.
     */
    private ArrayList<String> selectedIds;
    /**
     * Keyed by videoId, for rows with a positive itemId: 1 counts as selected and 2 can be
     * selected. Any other value, or no entry, makes the row unselectable.
     */
    private Map<String,Integer> statusMap;
    /**
     * Number of statusMap values equal to 1. setStatusMap recounts it and each toggle in
     * onItemClick moves it by one, so edits made through getStatusMap are not reflected in it.
     */
    private int mapSelectedCount;
    /**
     * Upper bound for getSelectedCount; with the default 0, every attempt to tick a new item is
     * refused.
     */
    public int limit;
    /**
     * Used only in the refusal toast text; the check itself compares against limit.
     */
    private int relateMaxCount;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    private OnSelectChangedListener listener;



    public interface OnSelectChangedListener{
        void onSelectChanged();
    }


    public VideoCorrelateShopAdapter(Context context, RecyclerArrayAdapter.OnMoreListener config) {
        super(context,config);
        this.context = context;
        selectedIds = new ArrayList<>();
        statusMap = new HashMap<>();
    }

    public ArrayList<String> getSelectedIds() {
        // Returns the live list rather than a copy, so callers that change it change the count; a
        // null list is recreated first.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2865, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        if (selectedIds == null){
            selectedIds = new ArrayList<>();
        }

        return selectedIds;
    }

    public void addSelectedIds(ArrayList<String> selectedIds) {
        if (PatchProxy.proxy(new Object[]{selectedIds}, this, changeQuickRedirect, false, 2866, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument is ignored. Ids are appended with no duplicate check, so an id already
        // present is counted twice by getSelectedCount.
        if (selectedIds==null) return;
        if (this.selectedIds == null){
            this.selectedIds = new ArrayList<>();
        }
        this.selectedIds.addAll(selectedIds);
    }

    public void setRelateMaxCount(int relateMaxCount) {
        this.relateMaxCount = relateMaxCount;
    }

    public void setStatusMap(Map<String, Integer> statusMap) {
        if (PatchProxy.proxy(new Object[]{statusMap}, this, changeQuickRedirect, false, 2867, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statusMap==null)return;
        // Replaces rather than merges: old entries are dropped and the given entries copied, so
        // later changes to the caller's map do not reach the adapter. A null map keeps the
        // previous state.
        this.statusMap.clear();
        this.statusMap.putAll(statusMap);
        mapSelectedCount = 0;
        for (Map.Entry<String, Integer> entry : this.statusMap.entrySet()) {
            // Each value is unboxed here, so the map must hold no null values. Example: {a:1, b:2,
            // c:1} gives mapSelectedCount 2.
            if (entry.getValue() == 1) {
                mapSelectedCount++;
            }
        }
    }

    public Map<String, Integer> getStatusMap() {
        return statusMap;
    }

    public int getSelectedCount(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2868, new Class[0], Integer.TYPE);
        // Example: mapSelectedCount 2 plus three ids in selectedIds gives 5; with limit 5, further
        // ticks are refused.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : mapSelectedCount + selectedIds.size();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2869, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        // There is a single view type, so every row uses VideoCorrelateViewHolder.
        return proxy.isSupported ? (BaseViewHolder) proxy.result : new VideoCorrelateViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2870, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When no patch handles the call, binding is left to the base adapter.
        super.OnBindViewHolder(holder, position);

    }

    /**
     * Binds one DataListBean to a row and handles clicks on it, reading and writing the outer
     * adapter's statusMap, selectedIds, mapSelectedCount and listener directly.
     */
    private class VideoCorrelateViewHolder extends BaseViewHolder<DataListBean>{
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView tvNumber;
        /**
         * setData shows exactly one of cbSelectState and cbSelectVideo. cbSelectVideo appears only
         * in positive-itemId rows whose status is neither 1 nor 2.
         */
        private CheckBox cbSelectState;
        private ImageView ivVideoCover;
        private ImageView ivCorrelateState;
        private TextView tvContent;
        private TextView tvPraiseNum;
        private TextView tvCommentNum;
        private TextView tvShareNum;
        private View viewItem;
        private TextView tvVideoTime;
        private CheckBox cbSelectVideo;
        private ImageView ivPlayTag;


        public VideoCorrelateViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_video_correalate);
            tvNumber = $(R.id.tv_number);
            cbSelectState = $(R.id.iv_select_state);
            ivVideoCover = $(R.id.video_cover);
            ivCorrelateState = $(R.id.iv_video_correlate_state);
            tvContent = $(R.id.tv_content);
            tvPraiseNum = $(R.id.tv_praise_num);
            tvCommentNum = $(R.id.tv_comment_num);
            tvShareNum = $(R.id.tv_share_num);
            viewItem = $(R.id.view_item);
            tvVideoTime = $(R.id.tv_video_time);
            cbSelectVideo = $(R.id.iv_select_video);
            ivPlayTag = $(R.id.video_play_tag);
        }

        @Override
        public void setData(DataListBean data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2871, new Class[]{DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setData(data);
            ImageLoader.getInstance().display(context,data.getCoverURL(),ivVideoCover,true);
            // Types 0 and 2 show the description, duration and play tag; any other type shows the
            // title and hides both.
            int type = data.getType();
            if(type == 0||type == 2){
                //视频
                tvContent.setText(data.getDescription());
                tvVideoTime.setText(data.getDurationFormat());
                tvVideoTime.setVisibility(View.VISIBLE);
                ivPlayTag.setVisibility(View.VISIBLE);
            }else {
                tvContent.setText(data.getTitle());
                tvVideoTime.setVisibility(View.GONE);
                ivPlayTag.setVisibility(View.GONE);
            }
            DataListBean.InteractiveInfoVOBean interactiveInfoVO = data.getInteractiveInfoVO();
            // A missing info object, or an empty count, falls back to the fixed labels for share,
            // comment and like.
            if (interactiveInfoVO!=null){
                if (!TextUtils.isEmpty(interactiveInfoVO.getShareNum())){
                    tvShareNum.setText(interactiveInfoVO.getShareNum());
                }else {
                    tvShareNum.setText("分享");
                }
                if (!TextUtils.isEmpty(interactiveInfoVO.getCommentNum())){
                    tvCommentNum.setText(interactiveInfoVO.getCommentNum());
                }else {
                    tvCommentNum.setText("评论");
                }
                if (!TextUtils.isEmpty(interactiveInfoVO.getLikesNum())){
                    tvPraiseNum.setText(interactiveInfoVO.getLikesNum());
                }else {
                    tvPraiseNum.setText("点赞");
                }
            }else {
                tvShareNum.setText("分享");
                tvCommentNum.setText("评论");
                tvPraiseNum.setText("点赞");
            }
            String itemId = data.getItemId();
            // Rows whose itemId gives a positive long follow statusMap: 2 shows an unticked box, 1
            // a ticked one, and anything else shows ivCorrelateState with an unticked
            // cbSelectVideo on a transparent background. Other rows tick the box when selectedIds
            // holds the videoId.
            if (ValueUtils.toLong(itemId)>0){
                if (statusMap.get(data.getVideoId())!=null && statusMap.get(data.getVideoId())==2){
                    ivCorrelateState.setVisibility(View.GONE);
                    cbSelectVideo.setVisibility(View.INVISIBLE);
                    cbSelectState.setVisibility(View.VISIBLE);
                    cbSelectState.setChecked(false);
                    // updateItemState reads cbSelectState.isChecked(), so it must run after
                    // setChecked above.
                    updateItemState();
                }else if (statusMap.get(data.getVideoId())!=null && statusMap.get(data.getVideoId())==1){
                    ivCorrelateState.setVisibility(View.GONE);
                    cbSelectVideo.setVisibility(View.INVISIBLE);
                    cbSelectState.setVisibility(View.VISIBLE);
                    cbSelectState.setChecked(true);
                    updateItemState();
                }else {
                    ivCorrelateState.setVisibility(View.VISIBLE);
                    cbSelectVideo.setVisibility(View.VISIBLE);
                    cbSelectState.setVisibility(View.INVISIBLE);
                    tvContent.setSelected(false);
                    cbSelectVideo.setChecked(false);
                    viewItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
            }else {
                cbSelectVideo.setVisibility(View.INVISIBLE);
                cbSelectState.setVisibility(View.VISIBLE);
                cbSelectState.setChecked(selectedIds.contains(data.getVideoId()));
                ivCorrelateState.setVisibility(View.GONE);

                updateItemState();
            }
            // The listener is set again on every bind, so a recycled row acts on the item it
            // currently shows.
            viewItem.setOnClickListener((view)->{
                onItemClick(data,view);
            });

        }

        private void onItemClick(DataListBean data,View view) {
            if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 2873, new Class[]{DataListBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            String itemId = data.getItemId();
            // Positive-itemId rows switch statusMap between 1 and 2, move mapSelectedCount by one
            // and rebind every row. A status other than 1 or 2 only shows a toast.
            if (ValueUtils.toLong(itemId)>0){
                //如果商品id不为空
                if (statusMap.get(data.getVideoId())!=null&&statusMap.get(data.getVideoId())==1){
                    //该组件显示已选中 需要反选
                    statusMap.put(data.getVideoId(),2);
                    mapSelectedCount--;
                    notifyDataSetChanged();
                    if (listener!=null){
                        listener.onSelectChanged();
                    }
                }else if (statusMap.get(data.getVideoId())!=null&&statusMap.get(data.getVideoId())==2){
                    //该组件 允许选中
                    if (limit <= getSelectedCount()){
                        ToastUtils.show("已关联"+relateMaxCount+"个作品，暂不能关联");
                        return;
                    }
                    // Reaching here means the count was below limit; for example 3 of 5 becomes 4
                    // once this entry turns to 1.
                    statusMap.put(data.getVideoId(),1);
                    mapSelectedCount++;
                    notifyDataSetChanged();
                    if (listener!=null){
                        listener.onSelectChanged();
                    }
                }else {
                    //该组件已经关联过了 不能再选
                    ToastUtils.show("已关联");
                }
            }else{
                // Unticking is always allowed; only ticking a new row is refused once the count
                // has reached limit.
                if (limit <= getSelectedCount() && !cbSelectState.isChecked()){
                    ToastUtils.show("已关联"+relateMaxCount+"个作品，暂不能关联");
                    return;
                }
                //点击选中或者不选中
                cbSelectState.setChecked(!cbSelectState.isChecked());
                if (cbSelectState.isChecked()){
                    //选中动态 添加id
                    selectedIds.add(data.getVideoId());
                    // All rows rebind only when the count reaches limit, so updateItemState can
                    // give unticked rows the transparent background. Example: with limit 3, a
                    // count going from 2 to 3 rebinds.
                    if (getSelectedCount() == limit)
                        notifyDataSetChanged();
                }else {
                    //未选中动态 移除id
                    selectedIds.remove(data.getVideoId());
                    // Rebinding happens only when the count has just dropped below limit. Example:
                    // with limit 3, a count going from 3 to 2 gives 2 + 1 == 3, which restores the
                    // white backgrounds.
                    if (getSelectedCount() + 1 == limit)
                        notifyDataSetChanged();
                }
                // Called after every accepted click in this branch; refused clicks returned
                // earlier without notifying.
                if (listener!=null){
                    listener.onSelectChanged();
                }
            }

        }

        private void updateItemState() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2872, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            boolean selected = false;
            // The two tests are exact opposites, so tvContent is selected exactly when the
            // background is white. Example: with limit 3 and count 3, an unticked row gets
            // unselected text and a transparent background, while a ticked one stays white.
            if (limit > getSelectedCount() || cbSelectState.isChecked()) {
                selected = true;
            }
            tvContent.setSelected(selected);
            if (limit <= getSelectedCount() && !cbSelectState.isChecked()) {
                viewItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                viewItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }


    }
}
