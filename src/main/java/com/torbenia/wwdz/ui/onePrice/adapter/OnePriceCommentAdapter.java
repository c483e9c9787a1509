/*
 * Shows the top-level comments of an item as list rows, each with a nested list of replies driven
 * by its own child adapter. On each bind, convert records the child adapter, the row data and the
 * holder in a CommentDataProvide under the holder's layout position, then wires the reply, expand,
 * like, block and delete flows. Reply dialogs are opened with a random id stored in randomIdMap.
 * When an EventBus message with code 1060 comes back, onEvent finds the stored child adapter and
 * inserts the reply only if its id matches. Reply paging is kept in each row's CommentListVO page
 * index, and the follow state for reply dialogs comes from auctionDetail whenever isOwner is
 * false.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.ui.onePrice.dialog.OnePriceExpandDialog;
import com.torbenia.wwdz.ui.onePrice.dialog.ReplyCommentsDialog;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.ui.onePrice.model.CommentDataProvide;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.ui.onePrice.praise.PraiseHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.GridItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is a CommentListBean.DataListDTO bound into item_one_price_comment. The adapter is also
 * an EventBus subscriber, so it can receive replies posted back from the reply dialog.
 */
public class OnePriceCommentAdapter extends BaseQuickAdapter<CommentListBean.DataListDTO, BaseViewHolder> {
    /**
     * When true, reply dialogs skip the follow lookup and pass true. The flag is also handed to
     * the long-press dialog. It is false until setAuctionInfo runs, so auctionDetail must be set
     * before any reply dialog opens.
     */
    private boolean isOwner;
    /**
     * Sent with block and delete requests and to the long-press dialog. The reply-to-reply dialog
     * receives it in the slot where showReplyDialog passes itemId.
     */
    private String videoUserId;
    private String itemId;
    private AuctionDetailModel auctionDetail;
    /**
     * Page size for reply requests. loadMoreReplies also uses it as a threshold: with fewer than
     * 10 replies loaded, the next request starts over at page 1.
     */
    private int pageSize = 10;
    /**
     * Holds the most recent long-press dialog. While it is showing, both reply dialogs return
     * without opening.
     */
    private OnePriceExpandDialog expandDialog;
    /**
     * Maps a position to the random id of the last reply dialog opened for it. Top-level replies
     * key on the row's layout position and reply-to-reply dialogs key on the child position, both
     * in this one map.
     */
    private HashMap<Integer, Integer> randomIdMap = new HashMap<>();
    /**
     * Passed unchanged to every reply dialog. It stays null until setEasyCommentList is called.
     */
    private List<C2cEasyCommentsBean> easyCommentList;
    /**
     * Registry of child adapters, row data and holders by parent position. onEvent and top-level
     * deletes rely on it to reach a row from a position alone.
     */
    private CommentDataProvide dataProvider;
    /**
     * Receives the parent position after a top-level delete succeeds. If it is null, a successful
     * top-level delete changes no local state.
     */
    private CommentRemovedListener removedListener;

    /**
     * Registering here means onEvent starts receiving messages as soon as the adapter is built.
     */
    public OnePriceCommentAdapter(CommentRemovedListener removedListener) {
        super(R.layout.item_one_price_comment);
        EventBusUtils.register(this);
        dataProvider = new CommentDataProvide();
        this.removedListener = removedListener;
    }

    /**
     * Every bind creates a fresh child adapter and records it, the data and the holder under the
     * current layout position. Later event handling and deletes therefore find whatever was bound
     * most recently at that position.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, final CommentListBean.DataListDTO data) {
        OnePriceCommentChildAdapter adapter = new OnePriceCommentChildAdapter();
        dataProvider.addAdapter(holder.getLayoutPosition(), adapter);
        dataProvider.addCommentListBeanData(holder.getLayoutPosition(), data);
        dataProvider.addBaseViewHolder(holder.getLayoutPosition(), holder);
        ((TextView) holder.getView(R.id.tv_praise_num)).setTypeface(ViewUtil.getBrownRegularTypeface());
        ((TextView) holder.getView(R.id.tv_time)).setTypeface(ViewUtil.getBrownRegularTypeface());
        holder.setText(R.id.tv_name, data.getUserName());
        holder.setText(R.id.tv_content, data.getComments());
        holder.setText(R.id.tv_praise_num, data.getLikeNum());
        holder.setText(R.id.tv_time, data.getCreatedFormat());
        // The avatar loads without animation and skips the memory cache. Recycled rows therefore
        // fetch the image again instead of reusing a cached bitmap.
        ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(mContext, data.getAvatar());
        build.setDontAnimate(true);
        build.setSkipMemoryCache(true);
        ImageLoader.load(build.build(), (ImageView) holder.getView(R.id.iv_head));
        holder.getView(R.id.iv_head_layout).setOnClickListener(view -> onAvatarClick(data, view));
        holder.getView(R.id.tv_name).setOnClickListener(view -> onNameClick(data, view));
        FansLevelUtils.setGradeImage((ImageView) holder.getView(R.id.iv_level), data.getUserLevel());
        bindLikeState(holder, data);
        holder.setVisible(R.id.ll_divider, true);
        // The decoration is built on every bind but added only when the RecyclerView has none, so
        // a recycled holder does not stack its spacing twice.
        GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(mContext);
        builder.setSpacingRes(com.luck.picture.lib.R.dimen.dimen_05_dp);
        builder.setColor(Color.parseColor("#EAEAEB"));
        builder.setIncludeEdge(false);
        final GridItemDecoration decoration = builder.build();

        final RecyclerView recv_comment_replies = holder.getView(R.id.recv_comment_replies);
        if (recv_comment_replies.getItemDecorationCount() == 0) {
            recv_comment_replies.addItemDecoration(decoration);
        }
        // A new layout manager and the new child adapter replace whatever the recycled view held
        // before.
        recv_comment_replies.setLayoutManager(new LinearLayoutManager(mContext));

        recv_comment_replies.setAdapter(adapter);

        // The replies are filled in first, then the child click listener is attached to the same
        // adapter instance.
        bindReplies(holder, data, adapter);
        bindChildCallbacks(holder, data, adapter);

        // The collapse label does both jobs. loadMoreReplies reads the label text to decide
        // whether a tap should fold or expand the replies.
        holder.getView(R.id.tv_collapse).setOnClickListener(view -> onExpandClick(holder, data, adapter, view));
        holder.getView(R.id.tv_reply).setOnClickListener(view -> onReplyClick(holder, data, view));
        holder.getView(R.id.tv_content).setOnClickListener(view -> onCommentClick(holder, data, view));

        // 长按评论展开拉黑/删除弹窗
        holder.getView(R.id.tv_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Top-level comments use comment mode 2, and the layout position is passed as both
                // parent and child position. deleteComment later uses that mode to choose which
                // list to change.
                showExpandDialog(isOwner, 2, holder.getLayoutPosition(), holder.getLayoutPosition(), data.getComments(), videoUserId, data.getUserId(), data.getCommentId(), data.getParentId(),
                        data.getUserName(), data, adapter, holder);
                // Returning true consumes the long press, so the click listener on the same view
                // does not also open the reply dialog.
                return true;
            }
        });
    }

    // 回复点击
    private void onReplyClick(@NonNull BaseViewHolder holder, CommentListBean.DataListDTO data, View view) {
        // Tapping "reply" and tapping the comment text both lead to the same dialog.
        showReplyDialog(holder, data);
    }

    // 评论点击
    private void onCommentClick(@NonNull BaseViewHolder holder, CommentListBean.DataListDTO data, View view) {
        showReplyDialog(holder, data);
    }

    // 头像点击打开主页
    private void onAvatarClick(CommentListBean.DataListDTO data, View view) {
        // The home URL goes straight to SchemeUtil, so its format decides which screen opens.
        openUserHome(data.getUserHomeUrl());
    }

    // 昵称点击打开主页
    private void onNameClick(CommentListBean.DataListDTO data, View view) {
        openUserHome(data.getUserHomeUrl());
    }

    // 展开/收起回复
    private void onExpandClick(@NonNull BaseViewHolder holder, CommentListBean.DataListDTO data, OnePriceCommentChildAdapter adapter, View view) {
        loadMoreReplies(holder, data, adapter);
    }

    // 删除评论回调
    public interface CommentRemovedListener {
        // 删除
        void onRemoved(int deletePosition);
    }

    // 初始化评论数据
    public void setAuctionInfo(boolean isOwner, String videoUserId, String itemId, AuctionDetailModel auctionDetail) {
        // None of these values are checked here. A null auctionDetail breaks the reply dialogs
        // whenever isOwner is false.
        this.videoUserId = videoUserId;
        this.itemId = itemId;
        this.isOwner = isOwner;
        this.auctionDetail = auctionDetail;
    }

    // 初始化预设评语列表
    public void setEasyCommentList(List<C2cEasyCommentsBean> easyCommentsBeanList) {
        // The list is stored by reference, not copied.
        this.easyCommentList = easyCommentsBeanList;
    }

    // 评论别的评论
    public void showReplyToReplyDialog(int childPosition, BaseViewHolder holder, OnePriceCommentChildAdapter adapter) {
        // Replies to a reply use mode 3 and send the target's parentId (the thread's top comment),
        // not its own commentId. A JSON extra carries the target user's id and name. The follow
        // flag here comes from isFollowShop, unlike showReplyDialog.
        try {
            if ((expandDialog != null && expandDialog.isDialogShowing())) {
                return;
            }
            boolean whetherFollow = true;
            if (!isOwner) {
                whetherFollow = auctionDetail.isFollowShop();
            }
            // The id can be any int, negative included. onEvent compares it with the value stored
            // under the child position to accept the result.
            int randomId = new Random().nextInt();
            randomIdMap.put(childPosition, randomId);
            JSONObject replyObj = new JSONObject();
            replyObj.put("userId", adapter.getData().get(childPosition).getUserId());
            replyObj.put("userName", adapter.getData().get(childPosition).getUserName());
            ReplyCommentsDialog.showReplyCommentsDialog("回复@" + adapter.getData().get(childPosition).getUserName(), adapter.getData().get(childPosition).getParentId(), videoUserId, randomId,
                    holder.getLayoutPosition(), childPosition, 3, "3", replyObj.toString(), easyCommentList, whetherFollow);
        } catch (JSONException e) {
            // Only the JSONObject puts can raise JSONException. When they do, the dialog is not
            // shown.
            e.printStackTrace();
        }
    }

    // 回复评论
    public void showReplyDialog(BaseViewHolder holder, CommentListBean.DataListDTO data) {
        // Replying to a top-level comment uses mode 2 with child position -1, the comment's own
        // id, and itemId. The follow flag comes from the buyer's collect flag when isSwitchBC is
        // set. Otherwise it comes from cShopInfoVO, and is false when that object is absent.
        if ((expandDialog != null && expandDialog.isDialogShowing())) {
            return;
        }
        boolean whetherFollow = true;
        if (!isOwner) {
            if(auctionDetail.isSwitchBC()){
                whetherFollow = auctionDetail.getBuyer().isCollectShopFlag();
            }else{
                whetherFollow = (auctionDetail.getcShopInfoVO() != null && auctionDetail.getcShopInfoVO().isWhetherFollow());
            }
        }
        int randomId = new Random().nextInt();
        // The id is stored under the layout position that onEvent will receive back as the reply's
        // position.
        randomIdMap.put(holder.getLayoutPosition(), randomId);
        ReplyCommentsDialog.showReplyCommentsDialog(
                "回复@" + data.getUserName(), data.getCommentId(), itemId, randomId,
                holder.getLayoutPosition(), -1, 2, "3", "",
                easyCommentList, whetherFollow);
    }

    // 绑定子评论点击回调
    public void bindChildCallbacks(BaseViewHolder holder, CommentListBean.DataListDTO data, OnePriceCommentChildAdapter adapter) {
        // The callbacks capture this row's holder and data, so the child adapter's positions are
        // resolved against this parent row.
        adapter.setActionListener(new OnePriceCommentChildAdapter.CommentActionListener() {
            @Override
            public void onReplyClick(int position) {
                showReplyToReplyDialog(position, holder, adapter);
            }

            @Override
            public void onCommentLongClick(int position) {
                // Returns without a dialog when the child adapter or its list is null.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() < position) {
                    return;
                }
                // 长按展开
                showExpandDialog(isOwner, 3,
                    holder.getLayoutPosition(), position,
                    adapter.getData().get(position).getComments(),
                    videoUserId,
                    adapter.getData().get(position).getUserId(),
                    adapter.getData().get(position).getCommentId(),
                    adapter.getData().get(position).getParentId(),
                    adapter.getData().get(position).getUserName(), data, adapter, holder);
            }
        });
    }

    // 绑定回复列表与展开状态
    public void bindReplies(BaseViewHolder holder, CommentListBean.DataListDTO data, OnePriceCommentChildAdapter adapter) {
        // 添加已带回的回复
        adapter.addData(data.getCommentListVO().getDataList());
        // The bundled replies are always added. The toggle is considered only when the server
        // total is above 3; for a total of 2 it is simply hidden.
        if (data.getCommentListVO().getTotal() > 3) {
            updateExpandState(holder, data, adapter);
        } else {
            hideExpand(holder);
        }
    }

    // 更新展开状态
    public void updateExpandState(BaseViewHolder holder, CommentListBean.DataListDTO data, OnePriceCommentChildAdapter adapter) {
        // Three outcomes. With total 12 and 3 loaded, the label shows the remaining count of 9 and
        // the arrow points down. With total 12 and 12 loaded, it reads "收起回复" and the arrow turns
        // 180. With total 5 and 5 loaded, or more loaded than the total, the toggle is hidden.
        if (data.getCommentListVO().getTotal() > adapter.getData().size()) {
            // 展示展开
            holder.setText(R.id.tv_collapse, String.format(mContext.getString(R.string.comment_reply_count), String.valueOf(data.getCommentListVO().getTotal() - adapter.getData().size())));
            ((ImageView) holder.getView(R.id.iv_collapse)).setRotation(0);
        } else {
            // Collapse is offered only when everything is loaded and more than five replies are
            // shown.
            if (data.getCommentListVO().getTotal() == adapter.getData().size() && adapter.getData().size() > 5) {
                // 展示收起
                holder.setText(R.id.tv_collapse, "收起回复");
                ((ImageView) holder.getView(R.id.iv_collapse)).setRotation(180);
            } else {
                // Returns early so the two visibility calls below do not re-show what hideExpand
                // just hid.
                hideExpand(holder);
                return;
            }
        }
        // Reached only when a label was set, making the text and arrow visible together.
        holder.setVisible(R.id.tv_collapse, true);
        holder.setVisible(R.id.iv_collapse, true);
    }

    // 隐藏回复和图标
    private void hideExpand(BaseViewHolder holder) {
        holder.setVisible(R.id.tv_collapse, false);
        holder.setVisible(R.id.iv_collapse, false);
    }

    // 展示拉黑/删除弹窗
    public void showExpandDialog(boolean isOwner, int commentMode, int parentPosition, int childPosition, String comment, String videoUserId, String otherUserId,
                                 String commentId, String parentId, String userName, CommentListBean.DataListDTO data, OnePriceCommentChildAdapter adapter, BaseViewHolder holder) {
        // The dialog comes from a shared instance and is kept in expandDialog. While it shows,
        // reply dialogs stay closed. Both actions ask for confirmation before any request is sent.
        expandDialog = OnePriceExpandDialog.getInstance().setParameter(isOwner, comment, videoUserId, otherUserId, new OnePriceExpandDialog.ExpandListener() {
            @Override
            public void onBlackClick() {
                ((WwdzBaseDialog) WwdzCommonDialog.newInstance()
                    .setContent("确认要将「" + userName + "」加入黑名单？")
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                        @Override
                        public void onClick(WwdzCommonDialog dialog) {
                            // Blocks the comment's author for the given video owner. The result is
                            // reported only by a toast.
                            blockUser(otherUserId, videoUserId);
                        }
                    })).show(mContext);
            }

            @Override
            public void onDeleteClick() {
                ((WwdzBaseDialog) WwdzCommonDialog.newInstance()
                    .setContent("确认要删除该条留言吗？")
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                        @Override
                        public void onClick(WwdzCommonDialog dialog) {
                            // Uses the mode, positions, data and holder captured when the long
                            // press happened, not values read again at confirm time.
                            deleteComment(commentMode, parentPosition, childPosition, commentId, videoUserId, parentId, data, adapter, holder);
                        }
                    })).show(mContext);
            }
        });
        // mContext is passed through to the dialog's show method.
        expandDialog.show(mContext);
    }

    // 打开用户主页
    public void openUserHome(String url) {
        // The URL is passed through unchanged, whether it came from a top-level comment or a
        // reply.
        SchemeUtil.openUrl(mContext, url);
    }

    // 拉取评论列表
    @SuppressLint("CheckResult")
    public Observable<WwdzNetResponse<CommentListBean>> requestCommentList(String parentId, int currentPageIndex) {
        // Builds a reply page request with type fixed to "3" and returns the Observable without
        // subscribing. The caller decides when the request runs and handles its result.
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("pageIndex", currentPageIndex);
        requestParam.put("pageSize", pageSize);
        requestParam.put("parentId", parentId);
        requestParam.put("type", "3");
        return WwdzNet.getInstance().createService(AuctionServices.class).getCommentList(requestParam);
    }

    // 加入评论黑名单
    @SuppressLint("CheckResult")
    public void blockUser(String blackUserId, String videoUserId) {
        // The request runs on subscribe. On a false result, the server message is shown when
        // present, otherwise a fixed failure text.
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("blackUserId", blackUserId);
        requestParam.put("videoUserId", videoUserId);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .commentBlack(requestParam)
                .subscribe(new Consumer<WwdzNetResponse<Boolean>>() {
                    @Override
                    public void accept(WwdzNetResponse<Boolean> response) throws Exception {
                        if (response.getData()) {
                            ToastUtil.showToastMessage("已加入黑名单");
                        } else {
                            if (ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            } else {
                                ToastUtil.showToastMessage("加入黑名单失败");
                            }
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    // 删除评论
    public void deleteComment(int commentMode, int parentPosition, int childPosition, String commentId, String videoUserId, String parentId, CommentListBean.DataListDTO data,
                              OnePriceCommentChildAdapter adapter, BaseViewHolder holder) {
        // The mode (2 for a top-level comment, 3 for a reply) is sent as the request's type.
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("commentId", commentId);
        requestParam.put("parentId", parentId);
        requestParam.put("videoUserId", videoUserId);
        requestParam.put("type", commentMode);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .commentDel(requestParam)
                .subscribe(new Consumer<WwdzNetResponse<Boolean>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void accept(WwdzNetResponse<Boolean> response) throws Exception {
                        if (response.getData()) {
                            // For a top-level delete, the entries at parentPosition are removed
                            // from the three provider lists. The position is then handed to
                            // removedListener.
                            if (ValueUtils.equalsSafe(commentMode, 2)) {
                                if (removedListener != null) {
                                    // 根据 position参数 进行删除
                                    if (parentPosition <= dataProvider.getAdapterList().size())
                                        dataProvider.getAdapterList().remove(parentPosition);
                                    if (parentPosition <= dataProvider.getCommentList().size())
                                        dataProvider.getCommentList().remove(parentPosition);
                                    if (parentPosition <= dataProvider.getHolderList().size())
                                        dataProvider.getHolderList().remove(parentPosition);
                                    removedListener.onRemoved(parentPosition);

                                }

                            } else if (ValueUtils.equalsSafe(commentMode, 3)) {
                                // For a reply delete, the child row is removed and the total is
                                // lowered by one before the toggle is recomputed. For example,
                                // total 6 with 6 loaded showing "收起回复" becomes 5 and 5, and the
                                // toggle hides.
                                adapter.remove(childPosition);
                                data.getCommentListVO().setTotal(data.getCommentListVO().getTotal() - 1);
                                updateExpandState(holder, data, adapter);
                            }
                        } else {
                            // A false result leaves the lists untouched. The server message is
                            // shown when present, otherwise a fixed failure text.
                            if (ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            } else {
                                ToastUtil.showToastMessage("删除失败");
                            }
                        }
                    }
                }, Throwable::printStackTrace);
    }

    // 展开或收起回复
    public void loadMoreReplies(BaseViewHolder holder, CommentListBean.DataListDTO data, final OnePriceCommentChildAdapter adapter) {
        // Taps that arrive too fast in a row are ignored, so the page index is not moved twice.
        if (ClickFilter.isFastClick()) return;

        //收起回复
        if (ValueUtils.equalsSafe(ViewUtils.getText(holder.getView(R.id.tv_collapse)), "收起回复")) {
            // Collapsing resets to page 1, clears the list, and re-adds only the replies bundled
            // with the comment. The toggle is then recomputed.
            data.getCommentListVO().setCurrentPageIndex(1);
            // 清空 dataList 数据
            adapter.getData().clear();
            bindReplies(holder, data, adapter);

            //展开回复
        } else {
            // With fewer than pageSize replies loaded, page 1 is requested again and will replace
            // the list. With 10 loaded at page 1, page 2 is requested and appended.
            if (adapter.getData().size() < pageSize) {
                data.getCommentListVO().setCurrentPageIndex(1);
            } else {
                data.getCommentListVO().setCurrentPageIndex(data.getCommentListVO().getCurrentPageIndex() + 1);
            }

            // The parent comment's id is the parentId for the reply page.
            requestCommentList(data.getCommentId(), data.getCommentListVO().getCurrentPageIndex())
                    .subscribe(new Observer<WwdzNetResponse<CommentListBean>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull WwdzNetResponse<CommentListBean> commentListBeanWwdzNetResponse) {
                            // An empty or missing page after page 1 steps the index back, so the
                            // next tap asks for the same page again.
                            if ((commentListBeanWwdzNetResponse.getData() == null || ValueUtils.isEmptyCollection(commentListBeanWwdzNetResponse.getData().getDataList())) && data.getCommentListVO().getCurrentPageIndex() > 1) {
                                data.getCommentListVO().setCurrentPageIndex(data.getCommentListVO().getCurrentPageIndex() - 1);
                            }
                            // Page 1 results replace the current replies instead of being added
                            // after them.
                            if (data.getCommentListVO().getCurrentPageIndex() == 1) {
                                // 清空 dataList 数据
                                adapter.getData().clear();
                            }
                            // A missing data body adds nothing. The toggle is still recomputed
                            // from what is loaded.
                            if (commentListBeanWwdzNetResponse.getData() != null) {
                                adapter.addData(commentListBeanWwdzNetResponse.getData().getDataList());
                            }
                            // Recomputing after every response keeps the remaining count and arrow
                            // in step with the loaded list.
                            updateExpandState(holder, data, adapter);

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failed page request rolls the index back so a retry asks for the
                            // same page. Page 1 is left as is.
                            if (data.getCommentListVO().getCurrentPageIndex() > 1) {
                                data.getCommentListVO().setCurrentPageIndex(data.getCommentListVO().getCurrentPageIndex() - 1);
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    // 绑定点赞状态
    public void bindLikeState(BaseViewHolder holder, CommentListBean.DataListDTO data) {
        // Liking updates the icon and count on screen at once, before the request returns. The
        // data object changes only in onNext, so onError can restore the old look from it.
        holder.setBackgroundRes(R.id.iv_praise, data.isLike() ? R.drawable.ic_praised : R.drawable.ic_praised_un);
        holder.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setBackgroundRes(R.id.iv_praise, !data.isLike() ? R.drawable.ic_praised : R.drawable.ic_praised_un);

                // For example, a liked comment with 1 like gives -1 and 0, so the count text is
                // cleared. An unliked comment with 4 likes shows 5.
                int changeNum = !data.isLike() ? 1 : -1;
                if (data.getIntLikeNum() + changeNum == 0) {
                    holder.setText(R.id.tv_praise_num, "");
                } else {
                    holder.setText(R.id.tv_praise_num, String.valueOf(data.getIntLikeNum() + changeNum));
                }

                // The request asks for the opposite of the current state. PraiseHelper hands back
                // an Observable that is subscribed here.
                PraiseHelper.newInstance().updatePraise(data.getCommentId(), !data.isLike(), new PraiseHelper.PraiseCallback() {
                    @Override
                    public void onPraiseResult(String commentId, boolean isPraise, Observable<WwdzNetResponse<PraiseCommentBean>> observable) {
                        observable.subscribe(new Observer<WwdzNetResponse<PraiseCommentBean>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull WwdzNetResponse<PraiseCommentBean> wwdzNetResponse) {
                                // The change is computed again from the unchanged data, matching
                                // what the tap showed. A second tap before the response reads the
                                // same old state.
                                int changeNum = !data.isLike() ? 1 : -1;
                                data.setLikeNum(data.getIntLikeNum() + changeNum);
                                data.setLike(!data.isLike());

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // 恢复
                                holder.setBackgroundRes(R.id.iv_praise, data.isLike() ? R.drawable.ic_praised : R.drawable.ic_praised_un);
                                // The like count is written back from the data's original value.
                                holder.setText(R.id.tv_praise_num, data.getLikeNum());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Runs on the main thread, so reply rows can be added to child adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg == null) return;

        // 处理回复
        if (msg.getCode() == 1060) {
            final CommentListBean.DataListDTO data = (CommentListBean.DataListDTO) msg.getData();

            if (data != null && data.getReplyMode() != 1) {

                // The row is found by the parent position echoed back from the dialog.
                OnePriceCommentChildAdapter adapter = dataProvider.getAdapterList().get(data.getPosition());
                if (adapter == null) return;
                // The total is raised by one before the id checks below. A mismatched id therefore
                // still counts the reply without showing it.
                final CommentListBean.DataListDTO beanData = dataProvider.getCommentList().get(data.getPosition());

                // 本地评论列表回复数+1
                dataProvider.getCommentList().get(data.getPosition()).getCommentListVO().setTotal(beanData.getCommentListVO().getTotal() + 1);

                {
                    // A top-level reply is inserted first, but only when its id equals the one
                    // last stored for that row.
                    if (data.getReplyMode() == 2 && data.getRandomId() == randomIdMap.get(data.getPosition())) {
                        adapter.addData(0, data);
                    } else if (data.getReplyMode() == 3 && data.getRandomId() == randomIdMap.get(data.getChildPosition())) {
                        // 特殊处理userHomeUrl
                        if (data.getExtraBean() != null && !ValueUtils.isNotEmptyText(data.getExtraBean().getUserHomeUrl()) && ValueUtils.isNotEmptyText(data.getUserHomeUrl())) {
                            data.getExtraBean().setUserHomeUrl(data.getUserHomeUrl());
                        }
                        // A reply to a reply goes at the end of the child list, provided its id
                        // matches the one stored under the child position.
                        adapter.addData(adapter.getData().size(), data);
                    }
                }
            }
        }
    }


}
