/*
 * Binds content entries into list cards, and the tab type given at construction chooses which
 * buttons, labels and click targets each card shows, together with each entry's status, type and
 * linked goods. The adapter builds one holder kind for every view type. Each holder's setData
 * reads adapter fields such as shop mode, correlate counts and the panel state, and sends taps to
 * the ItemActionListener or to BusinessRouter and MediaPicker screens. Linking goods is a round
 * trip. Tapping the relation button records the data position, and a later updateItem call writes
 * the goods back into that entry, marks it as last linked and rebinds it so its share panel
 * appears.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.shop.model.ShopCorrelateNumModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * Beyond the list held by the parent class, the adapter shares state with all its holders.
 * relatedPosition is -1 until a relation button is tapped, then a data position without headers.
 * lastContentId is -1 or the content id whose share panel should show. sharePanelHolder and
 * relationPanelHolder are the holders last given those panels.
 */
public class VideoItemAdapter extends RecyclerArrayAdapter<VideoListModel.DataListBean> {
    /**
     * Passed to every PatchProxy.proxy guard in this class. When the returned result reports
     * isSupported, the method returns at once, or returns that result, and its own body never
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 点击事件监听
    public ItemActionListener actionListener;

    // 商家模式
    private boolean shopMode;

    // 关联数
    private ShopCorrelateNumModel correlateNum;

    // 关联位置
    private int relatedPosition = -1;

    // 最近关联商品的内容id
    private long lastContentId = -1;

    // 显示分享面板的holder
    private VideoItemViewHolder sharePanelHolder = null;
    // 显示关联提示的holder
    private VideoItemViewHolder relationPanelHolder = null;

    /**
     * Three cases in setData: 0, 1, or any other value, each with its own button layout.
     * Interaction counts are shown only for 1.
     */
    private int tabType;

    public VideoItemAdapter(Context context, RecyclerArrayAdapter.OnMoreListener l, int tabType) {
        super(context, l);
        this.tabType = tabType;
    }

    /**
     * Read when a card is tapped, not when it is bound. It only changes the flag passed to
     * MediaPicker.openVideoEditor for entries whose status is not 4.
     */
    public void setShopMode(boolean shopMode) {
        this.shopMode = shopMode;
    }

    /**
     * Stores the counts used by the relation limit check and the notice texts. When relevance is 0
     * it rebinds the first data item (adapter position header count + 0), because setData shows
     * the relation prompt only at data position 0 while relevance is 0.
     */
    public void setCorrelateNum(ShopCorrelateNumModel correlateNum) {
        if (PatchProxy.proxy(new Object[]{correlateNum},this,changeQuickRedirect,false,2874,new Class[]{ShopCorrelateNumModel.class},Void.TYPE).isSupported) return;
        this.correlateNum = correlateNum;
        if (this.correlateNum.getRelevance() == 0) {
            notifyItemChanged(getHeaderCount()+0);
        }
    }

    /**
     * Scans the backing list from the front and removes only the first entry with a matching
     * content id. With no match, nothing changes and nothing is notified.
     */
    public void removeByContentId(long id) {
        if (PatchProxy.proxy(new Object[]{id},this,changeQuickRedirect,false,2875,new Class[]{long.class},Void.TYPE).isSupported) return;
        for (int i = 0; i < mObjects.size(); i++) {
            if (mObjects.get(i).getContentId() == id) {
                // The backing list is edited directly, so the full refresh that follows is what
                // brings the view in line with it.
                mObjects.remove(i);
                notifyDataSetChanged();
                // Stopping right after the removal means the index shifted by the removal is never
                // read again.
                break;
            }
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and layout.
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{parent,viewType},this,changeQuickRedirect,false,2876, new Class[]{ViewGroup.class,int.class},BaseViewHolder.class);
        if(proxyResult.isSupported) return(BaseViewHolder) proxyResult.result;
        return new VideoItemViewHolder(parent);
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks supplied by the host. Every holder handler checks for a null listener first, so
     * without one set those taps do nothing.
     */
    public interface ItemActionListener {

        void showDeleteDialog(VideoListModel.DataListBean item);

        void openContent(VideoListModel.DataListBean item);

        void showOfflineDialog(VideoListModel.DataListBean item);

        void shareVideo(VideoListModel.DataListBean item);

        void setTop(VideoListModel.DataListBean item);
    }

    private void showTipDialog(String title, String content) {
        // Shows a one-button notice dialog. An empty title means no dialog at all.
        if (PatchProxy.proxy(new Object[]{title,content},this,changeQuickRedirect,false,2877,new Class[]{String.class,String.class},Void.TYPE).isSupported) return;
        if(TextUtils.isEmpty(title)) return;
        CommonDialog.newInstance()
                .setTitle(title)
                .setContent(content)
                .setConfirmText("我知道了")
                .show(getContext());
    }

    public void updateItem(VideoListModel.DataListBean item) {
        // Applies linked goods from a relation screen result to the entry at relatedPosition, but
        // only if that entry's content id equals item's, so a changed list is not written to.
        // Example: a tap at data position 3 sets relatedPosition to 3. updateItem with content id
        // 88 and a non-null ItemVO then sets that entry's ItemVO and itemId, makes lastContentId
        // 88 and notifies position 3 plus the header count.
        if (PatchProxy.proxy(new Object[]{item},this,changeQuickRedirect,false,2878,new Class[]{VideoListModel.DataListBean.class},Void.TYPE).isSupported) return;
        if (item == null) return;
        if (relatedPosition >= 0) {
            // relatedPosition is a data position, so it indexes the items without any header
            // offset.
            VideoListModel.DataListBean realItem = getItem(relatedPosition);
            if (realItem.getContentId() == item.getContentId()) {
                VideoListModel.DataListBean.ItemVo itemVO = item.getItemVO();
                realItem.setItemVO(itemVO);
                if (itemVO != null) {
                    // itemId arrives as a string on ItemVO and is converted with ValueUtils.toLong
                    // into the entry's numeric itemId, which setData later compares against 0.
                    realItem.setItemId(ValueUtils.toLong(itemVO.getItemId()));
                    lastContentId = item.getContentId();
                    // Hides the panel on the holder that last showed it, so only one share panel
                    // is open. The rebind below shows it on this entry, since lastContentId now
                    // matches.
                    if (sharePanelHolder != null) {
                        sharePanelHolder.shareLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A null ItemVO unlinks the entry. itemId 0 makes the button show the new-link
                    // label again, and lastContentId keeps its previous value.
                    realItem.setItemId(0L);
                }
                // Headers are added to turn the data position into an adapter position.
                // relatedPosition is not reset, so a second result for the same entry is applied
                // too.
                notifyItemChanged(relatedPosition + getHeaderCount());
            }
        }

    }

    /**
     * Inner, non-static holder, so it reads and writes the adapter's fields directly. Every view
     * is looked up once per holder with $ from layout_new_video_item.
     */
    public class VideoItemViewHolder extends BaseViewHolder<VideoListModel.DataListBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView timeText = $(R.id.time_tv);
        TextView playCountText = $(R.id.play_count_tv);
        ImageView coverImage = $(R.id.video_cover);
        ImageView playTagImage = $(R.id.video_play_tag);
        ImageView tagImage = $(R.id.video_tag);
        TextView contentText = $(R.id.content_tv);
        TextView likeText = $(R.id.zan_tv);
        TextView commentText = $(R.id.comment_tv);
        TextView shareText = $(R.id.share_tv);
        TextView deleteText = $(R.id.delete_tv);
        TextView editText = $(R.id.edit_tv);
        TextView statusText = $(R.id.status_tv);
        View contentLayout = $(R.id.content_rl);
        TextView topText = $(R.id.tv_top);

        ImageView explainImage = $(R.id.iv_explain);
        ImageView sliceImage = $(R.id.iv_video_slices);

        TextView descText = $(R.id.tv_content);
        ConstraintLayout goodsLinkLayout = $(R.id.cl_goods_link);

        TextView relationGoodsText = $(R.id.tv_relation_goods);

        RelativeLayout shareLayout = $(R.id.ll_share);

        RelativeLayout relationLayout = $(R.id.ll_relation);

        TextView relationNoticeText = $(R.id.tv_relation_notice);
        TextView shareNoticeText = $(R.id.tv_share_notice);

        VideoItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_new_video_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(VideoListModel.DataListBean bean) {
            // Sets every view it toggles on each call, because holders are reused for other
            // entries. Any exception is printed and binding stops at that point, so the rest of
            // the card keeps what an earlier bind left.
            if (PatchProxy.proxy(new Object[]{bean},this,changeQuickRedirect,false,2879,new Class[]{VideoListModel.DataListBean.class},Void.TYPE).isSupported) return;
            try {
                // Data position, excluding headers. It is captured for the relation tap and for
                // the position-0 relation prompt.
                final int position = getDataPosition();
                timeText.setText(bean.getUpdaTedtimeFormat());
                ImageLoader.getInstance().loadImage(coverImage.getContext(), bean.getCoverURL(), coverImage, true);
                // Types 1 and 3 show the title without the play badge. Every other type shows the
                // description with the badge.
                if(bean.getType()==1 || bean.getType()==3)
                {
                    contentText.setText(bean.getTitle());
                    playTagImage.setVisibility(View.GONE);
                }
                else
                {
                    playTagImage.setVisibility(View.VISIBLE);
                    contentText.setText(bean.getDescription());
                }
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false, 2888, new Class[]{View.class},Void.TYPE).isSupported)return;
                        // Status 1 opens the detail screen with both ids as strings, whatever the
                        // type. Otherwise types 1 and 3 ignore the tap, and every other type opens
                        // the editor.
                        if(bean.getStatus() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("videoId", String.valueOf(bean.getContentId()));
                            bundle.putString("videoUserId", String.valueOf(bean.getUserId()));
                            BusinessRouter.openVideoDetail(getContext(), bundle,bean.getType());
                            return;
                        }
                        if(bean.getType()==1 || bean.getType()==3)
                        {
                            return;
                        }
                        // Topic id and name stay empty strings when the entry has no TopicInfoVO.
                        String topicId = "";
                        String topicName = "";
                        if (bean.getTopicInfoVO() != null){
                            topicId = bean.getTopicInfoVO().getTopicId();
                            topicName = bean.getTopicInfoVO().getTitle();
                        }
                        // The editor flag is true only in shop mode with a status other than 4.
                        // Status 4 always gets false.
                        if (bean.getStatus() == 4){
                            MediaPicker.openVideoEditor((Activity) getContext(),bean,false,topicId,topicName);
                        }
                        else if (shopMode) {
                            MediaPicker.openVideoEditor((Activity) getContext(),bean,true,topicId,topicName);
                        } else {
                            MediaPicker.openVideoEditor((Activity) getContext(),bean,false,topicId,topicName);
                        }
                    }
                });

                if (bean.getItemVO() != null) {
                    String title = bean.getItemVO().getTitle();
                    // Text and listener are cleared first, because a reused holder may still carry
                    // the previous entry's link.
                    descText.setText("");
                    goodsLinkLayout.setOnClickListener(null);
                    if (!TextUtils.isEmpty(title)) {
                        descText.setText("关联商品：" + title);
                    }
                    final String type = bean.getItemVO().getType();
                    final String itemId = bean.getItemVO().getItemId();
                    int linkType = -1;
                    // The row gets a click target only when both type and itemId are non-empty.
                    // "3" maps to 2 and opens the auction screen. "2" and any other value open
                    // goods detail. Example: type "5" leaves linkType at -1, which is not 2, so
                    // the row opens goods detail.
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(itemId)) {
                        switch (type) {
                            case "2":
                                linkType = 1;
                                break;
                            case "3":
                                linkType = 2;
                                break;
                            default:
                                break;
                        }

                        if (linkType != 2) {
                            // 一口价
                            goodsLinkLayout.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                @Override
                                public void onClick(View view) {
                                if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false, 2889, new Class[]{View.class},Void.TYPE).isSupported)return;
                                    BusinessRouter.openGoodsDetail(getContext(), itemId, 1, null);
                                }
                            });
                        } else {
                            // 拍卖
                            goodsLinkLayout.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                @Override
                                public void onClick(View view) {
                                if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false, 2890, new Class[]{View.class},Void.TYPE).isSupported)return;
                                    BusinessRouter.openAuctionDetail(getContext(), itemId, 1, null);
                                }
                            });
                        }
                    }
                    // The row is shown whenever an ItemVO exists, even one that got no click
                    // target.
                    goodsLinkLayout.setVisibility(View.VISIBLE);
                } else {
                    goodsLinkLayout.setVisibility(View.GONE);
                }

                if(tabType == 0){
                    // Tab 0 shows only the delete button, aligned to the parent's right edge. Its
                    // tap asks the listener for the delete dialog.
                    deleteText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams deleteLp =(RelativeLayout.LayoutParams) deleteText.getLayoutParams();
                    deleteLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    deleteText.setLayoutParams(deleteLp);
                    deleteText.setOnClickListener(view -> { removeItem(bean,view);});
                }else if(tabType == 1){
                    // INVISIBLE rather than GONE, so types 1 and 3 keep the pin button's space
                    // without showing it.
                    topText.setVisibility(bean.getType()==1 || bean.getType()==3 ? View.INVISIBLE : View.VISIBLE);

                    // A pinned entry gets a grey label and is made unclickable. An unpinned entry
                    // gets the pin label, and its tap goes through topItem.
                    if (bean.isTop()){
                        topText.setText("已置顶");
                        topText.setClickable(false);
                        topText.setTextColor(Color.parseColor("#B4B4B4"));
                        Drawable image = getContext().getResources().getDrawable(R.mipmap.icon_top);
                        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                        topText.setCompoundDrawables(image, null, null, null);
                    }else {
                        topText.setText("置顶店铺");
                        topText.setTextColor(Color.parseColor("#EA3131"));
                        Drawable image = getContext().getResources().getDrawable(R.mipmap.top);
                        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                        topText.setCompoundDrawables(image, null, null, null);

                        topText.setClickable(true);
                        topText.setOnClickListener(view -> {topItem(bean,view);});
                    }

                    // In tab 1 the delete button is relabelled for taking entries offline, and the
                    // edit button is reused as a white share button.
                    deleteText.setVisibility(View.VISIBLE);
                    deleteText.setText("下架");
                    Drawable image1 = getContext().getResources().getDrawable(R.mipmap.putaway);
                    image1.setBounds(0, 0, image1.getIntrinsicWidth(), image1.getIntrinsicHeight());
                    deleteText.setCompoundDrawables(image1, null, null, null);
                    deleteText.setOnClickListener(view -> {putawayItem(bean,view);});

                    editText.setVisibility(View.VISIBLE);
                    editText.setText("分享");
                    editText.setTextColor(Color.WHITE);
                    editText.setBackgroundResource(R.drawable.bg_btn_go_edit_video);
                    editText.setOnClickListener(view -> {shareItem(bean,view);});

                    int rank = bean.getRank();
                    // Only ranks 1 to 4 show the slice icon.
                    if(rank == 1 || rank == 2 || rank == 3 || rank ==4)
                        sliceImage.setVisibility(View.VISIBLE);
                    else
                        sliceImage.setVisibility(View.GONE);

                    if (bean.isShowRelateItemBtn()){
                        // Captured at bind time for the limit check. The bundle reads the entry's
                        // itemId again at tap time, which can differ after updateItem.
                        final long itemId = bean.getItemId();
                        relationGoodsText.setVisibility(View.VISIBLE);
                        relationGoodsText.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onClick(View v) {
                            if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false, 2891, new Class[]{View.class},Void.TYPE).isSupported)return;
                                if (correlateNum != null) {
                                    String maxVideoNum = correlateNum.getMaxVideoNum();
                                    // The limit applies only to entries not yet linked. With max
                                    // "5" and relevance 5, itemId 0 is blocked with a toast, while
                                    // itemId 123 can still change its link.
                                    if (correlateNum.getRelevance() >= ValueUtils.toInt(maxVideoNum) && itemId <= 0) {
                                        ToastUtil.show("绑定超过上限~");
                                        return;
                                    }
                                }
                                // Stored before navigating, so updateItem can find this entry when
                                // the result arrives.
                                relatedPosition = position;
                                Bundle bundle = new Bundle();
                                bundle.putLong("contentId",bean.getContentId());
                                bundle.putLong("itemId",bean.getItemId());
                                BusinessRouter.openRelateGoods(getContext(),bundle);
                            }
                        });
                        if (itemId > 0){
                            relationGoodsText.setText("更改关联");
                        }else {
                            relationGoodsText.setText("关联商品");
                        }
                        // The relation prompt shows only on data position 0 while relevance is 0.
                        // That holder is remembered so a later bind of the linked entry can hide
                        // it. With no correlateNum, the visibility stays as an earlier bind set
                        // it.
                        if (correlateNum != null) {
                            if (correlateNum.getRelevance() == 0) {
                                if (position == 0) {
                                    relationLayout.setVisibility(View.VISIBLE);
                                    relationPanelHolder = this;
                                } else {
                                    relationLayout.setVisibility(View.GONE);
                                }
                            }else {
                                // 屏蔽掉提示
                                relationLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        relationGoodsText.setVisibility(View.GONE);
                    }

                    if (correlateNum != null){
                        // Notice texts are overwritten only when non-empty. An empty message keeps
                        // the text the view already had.
                        String relatedItemMsg = correlateNum.getRelatedItemMsg();
                        if (!TextUtils.isEmpty(relatedItemMsg)){
                            relationNoticeText.setText(relatedItemMsg);
                        }
                        String shareMsg = correlateNum.getShareMsg();
                        if (!TextUtils.isEmpty(shareMsg)){
                            shareNoticeText.setText(shareMsg);
                        }
                    }

                    // For the entry just linked through updateItem, this hides the relation prompt
                    // wherever it is visible and shows this card's share panel with this holder as
                    // owner. If the link was removed, the panel is hidden and lastContentId is
                    // reset, so no later bind reopens it.
                    if (lastContentId == bean.getContentId()) {
                        // 当前动态
                        if (relationPanelHolder != null
                                && relationPanelHolder.relationLayout != null
                                && relationPanelHolder.relationLayout.getVisibility() == View.VISIBLE) {
                            relationPanelHolder.relationLayout.setVisibility(View.GONE);
                        }
                        if (bean.getItemVO() != null) {
                            shareLayout.setVisibility(View.VISIBLE);
                            sharePanelHolder = this;
                        } else {
                            shareLayout.setVisibility(View.GONE);
                            sharePanelHolder = null;
                            lastContentId = -1;
                        }
                    }else {
                        shareLayout.setVisibility(View.GONE);
                    }

                    bean.getItemVO();
                }
                else {
                    // Any other tab: the buttons follow the entry's status. The pin button is
                    // hidden, and delete always asks for the delete dialog.
                    topText.setVisibility(View.INVISIBLE);
                    deleteText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    final int status = bean.getStatus();
                    String statusTip = "";
                    deleteText.setOnClickListener(view -> { deleteItem(bean,view);});
                    // Reset before the status checks: empty status text, explain icon hidden, edit
                    // hidden. Statuses other than 2, 3 and 4 keep this reset look.
                    statusText.setText("");
                    explainImage.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                    if(status == 2)
                    {
                        editText.setVisibility(View.VISIBLE);
                        editText.setOnClickListener(view -> editItem(bean, view));
                        statusText.setText("审核不通过");
                        statusText.setTextColor(Color.parseColor("#EA3131"));
                        explainImage.setVisibility(View.VISIBLE);
                        statusTip = "不通过原因";
                        // Delete moves to the left of the edit button and loses its right
                        // alignment. Layout params stay on reused holders, so each bind sets these
                        // rules again.
                        RelativeLayout.LayoutParams deleteLp =(RelativeLayout.LayoutParams) deleteText.getLayoutParams();
                        deleteLp.addRule(RelativeLayout.LEFT_OF, R.id.edit_tv);
                        deleteLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        deleteText.setLayoutParams(deleteLp);
                    }
                    else if(status == 3)
                    {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("已下架");
                        statusText.setTextColor(Color.parseColor("#5A5A5A"));
                        explainImage.setVisibility(View.GONE);
                        editText.setVisibility(View.VISIBLE);
                        editText.setOnClickListener(view -> editOffShelfItem(bean, view));

                        RelativeLayout.LayoutParams deleteLp =(RelativeLayout.LayoutParams) deleteText.getLayoutParams();
                        deleteLp.addRule(RelativeLayout.LEFT_OF, R.id.edit_tv);
                        deleteLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        deleteText.setLayoutParams(deleteLp);

                    }
                    else if(status == 4)
                    {
                        // Status 4 hides edit and shows the explain icon, whose tap shows the
                        // takedown reason.
                        editText.setVisibility(View.GONE);
                        statusText.setText("平台下架");
                        statusText.setTextColor(Color.parseColor("#EA3131"));
                        explainImage.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams deleteLp =(RelativeLayout.LayoutParams) deleteText.getLayoutParams();
                        deleteLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        deleteText.setLayoutParams(deleteLp);

                        statusTip = "下架原因";

                    }

                    // Copy made for the lambda. It stays empty for status 3 and statuses outside 2
                    // to 4, where the explain icon stays hidden.
                    final String statusTipMsg = statusTip;
                    explainImage.setOnClickListener(view -> showRejectReason(bean,statusTipMsg,view));

                }
                // Share, comment, like and play counts appear only in tab 1. Every other tab hides
                // all four.
                if(tabType == 1)
                {
                    shareText.setVisibility(View.VISIBLE);
                    commentText.setVisibility(View.VISIBLE);
                    likeText.setVisibility(View.VISIBLE);

                    if (bean.getInteractiveInfoVO() != null) {
                        // Each count falls back to its action label when the value is empty.
                        if (!TextUtils.isEmpty(bean.getInteractiveInfoVO().getShareNum())) {
                            shareText.setText(bean.getInteractiveInfoVO().getShareNum());
                        }else{
                            shareText.setText("分享");
                        }
                        if (!TextUtils.isEmpty(bean.getInteractiveInfoVO().getCommentNum())) {
                            commentText.setText(bean.getInteractiveInfoVO().getCommentNum());
                        }else{
                            commentText.setText("评论");
                        }
                        if (!TextUtils.isEmpty(bean.getInteractiveInfoVO().getLikesNum())) {
                            likeText.setText(bean.getInteractiveInfoVO().getLikesNum());
                        }else{
                            likeText.setText("点赞");
                        }
                        // The value is parsed only for the greater-than-0 check, and the raw
                        // string is what gets shown. Example: "12" on type 1 shows 12 with the
                        // browse unit, on other types 12 with the play unit. "0" hides the count.
                        if ( ValueUtils.toInt(bean.getInteractiveInfoVO().getPlayNum()) > 0) {
                            playCountText.setVisibility(View.VISIBLE);
                            String unit = bean.getType()==1 ? "次浏览" : "次播放";
                            playCountText.setText(bean.getInteractiveInfoVO().getPlayNum() + unit);
                        }else{
                            playCountText.setVisibility(View.GONE);
                        }
                    }else{
                        shareText.setText("分享");
                        commentText.setText("评论");
                        likeText.setText("点赞");
                        playCountText.setVisibility(View.GONE);
                    }
                }else
                {
                    shareText.setVisibility(View.GONE);
                    commentText.setVisibility(View.GONE);
                    likeText.setVisibility(View.GONE);
                    playCountText.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void removeItem(VideoListModel.DataListBean item,View view) {
            // Tab 0 delete tap. It asks the listener for the same dialog as deleteItem.
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2887,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            if (actionListener != null) {
                actionListener.showDeleteDialog(item);
            }
        }

        private void topItem(VideoListModel.DataListBean item,View view) {
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2886,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            // Rapid repeat taps are dropped through ClickFilter before the listener is asked to
            // pin the entry.
            if(ClickFilter.isFastClick()) return;
            if (actionListener != null) {
                actionListener.setTop(item);
            }
        }

        private void putawayItem(VideoListModel.DataListBean item,View view) {
            // Tap on the tab 1 button relabelled for taking entries offline. It asks the listener
            // for the offline dialog.
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2885,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            if (actionListener != null) {
                actionListener.showOfflineDialog(item);
            }
        }

        private void shareItem(VideoListModel.DataListBean item,View view) {
            // After asking the listener to share, it closes this card's share panel if this holder
            // owns it and clears lastContentId, so later binds keep the panel hidden.
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2884,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            if (actionListener != null) {
                actionListener.shareVideo(item);
            }

            if (sharePanelHolder != null && sharePanelHolder == this) {
                shareLayout.setVisibility(View.GONE);
                sharePanelHolder = null;
                lastContentId = -1;
            }
        }

        private void deleteItem(VideoListModel.DataListBean item,View view) {
            // Delete tap in the status-driven layout. It uses the same callback as removeItem.
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2883,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            if (actionListener != null) {
                actionListener.showDeleteDialog(item);
            }
        }

        /**
         * 编辑
         *
         * @param item
         */
        private void editItem(VideoListModel.DataListBean item,View view) {
            // Reached from the edit button shown for status 2. The entry is opened through the
            // listener.
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2882,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            if (actionListener != null) {
                actionListener.openContent(item);
            }
        }

        private void editOffShelfItem(VideoListModel.DataListBean item,View view) {
            // Reached from the edit button shown for status 3. It uses the same openContent
            // callback as editItem.
            if (PatchProxy.proxy(new Object[]{item,view},this,changeQuickRedirect,false,2881,new Class[]{VideoListModel.DataListBean.class,View.class},Void.TYPE).isSupported) return;
            if (actionListener != null) {
                actionListener.openContent(item);
            }
        }

        private void showRejectReason(VideoListModel.DataListBean item, String title, View view) {
            // The reject reason becomes the dialog title and the status label its body, so an
            // entry with no reason gets no dialog from showTipDialog.
            if (PatchProxy.proxy(new Object[]{item,title,view},this,changeQuickRedirect,false,2880,new Class[]{VideoListModel.DataListBean.class,String.class,View.class},Void.TYPE).isSupported) return;
            String rejectReason = item.getRejectReason();
            showTipDialog(rejectReason, title);
        }
    }
}
