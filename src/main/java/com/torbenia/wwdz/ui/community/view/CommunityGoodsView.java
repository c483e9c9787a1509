/*
 * Binds a community post's goods card: the poster's avatar and name, an ordinary-goods or auction
 * sub-view chosen by item type, a paged comment list, and for type-3 items a countdown row.
 * setData clears the previous item's timer state, binds the new item and requests comment page 1.
 * That response fills the list, sets the expand/collapse toggle and, for auctions, calls
 * setDeadlineForAuctionTv with the comment total. commentPage, comments and allCommentsShown are
 * shared by the response callback and onClick, which step through pages and fold back to page 1.
 * Countdown ends and some auction statuses are posted as EventBus messages.
 */
package com.torbenia.wwdz.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.view.CountDownView;
import com.torbenia.wwdz.ui.community.adapter.CommunityGoodsCommentAdapter;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.List;

public class CommunityGoodsView extends LinearLayout implements View.OnClickListener {
    private ImageView headImage;
    private TextView nameText;
    private TextView commentMoreText;
    private CountDownView countDown;
    private CommunityOrdinaryView ordinaryView;
    private CommunityAuctionView auctionView;

    private LinearLayout deadlineLayout;
    private TextView deadlinePrefixText;

    private List<CommentModel.DataListBean> comments;
    private RecyclerView commentList;
    private CommunityGoodsCommentAdapter commentAdapter;

    /**
     * Last item passed to setData; the countdown listener and setDeadlineForAuctionTv read its
     * auction fields when the response arrives or the timer ends.
     */
    private ItemVO item;
    public CommunityGoodsView(Context context) {
        this(context, null);
    }

    public CommunityGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_community_goods, this);
        headImage = view.findViewById(R.id.iv_community_detail_head);
        nameText = view.findViewById(R.id.tv_community_detail_name);

        deadlineLayout = view.findViewById(R.id.ll_deadline_for_auction);
        deadlinePrefixText = view.findViewById(R.id.tv_deadline_for_auction_prefix);
        countDown = view.findViewById(R.id.timer);

        ordinaryView = view.findViewById(R.id.view_community_ordinary);
        auctionView = view.findViewById(R.id.view_community_auction);

        commentList = view.findViewById(R.id.rv_goods_comment);
        commentMoreText = view.findViewById(R.id.tv_goods_comment_more);
        commentMoreText.setOnClickListener(this);
        commentAdapter = new CommunityGoodsCommentAdapter(getContext());
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setAdapter(commentAdapter);
    }
    /**
     * Copied from the bound item so loadComments and its callback always request and compare
     * against the current item.
     */
    private String itemId;
    private int goodsType;
    private long itemBindTime;

    public void setData(ItemVO item) {
        this.item = item;
        // A null item is stored, which stops later auction handling, but the old views, timer and
        // comments are left as they were.
        if(item == null){
            return;
        }

        // The previous item's countdown is stopped; an auction item's first comment page starts
        // its own.
        countDown.stop();
        timerRunning = false;
        goodsType = item.getType();
        itemBindTime = item.getItemBindTime();
        ImageLoader.getInstance().loadAvatar(headImage.getContext(), item.getAvatar(), headImage);
        nameText.setText(item.getUnick());
        itemId = item.getItemId();
        showByType(item);
        //评论
        commentPage = 1;
        loadComments(commentPage);
    }

    /**
     * Next page onClick will fetch once page 1 has been expanded; reset to 1 on every bind and
     * every collapse.
     */
    private int commentPage = 1;
    private void loadComments(int pageNum) {
        // With no item id no request is made, so the comment list and toggle keep whatever they
        // showed before.
        if(!TextUtils.isEmpty(itemId)) {
            // Captured so a reply for an item that has since been replaced by another setData can
            // be recognised and dropped.
            final String requestItemId = itemId;
            StringBuilder sb = new StringBuilder(ApiUrls.GOODS_COMMENT_LIST);
            sb.append("?itemId=" + itemId)
                    .append("&pageIndex=" + pageNum)
                    .append("&pageSize=" + 10)
                    .append("&type=" + goodsType)
                    .append("&itemBindTime=" + itemBindTime);

            HttpClient.getInstance().get(sb.toString(), new ResponseCallback<ResponseData<CommentModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<CommentModel>> response) {
                    // Without this guard a slow reply for the previous item would overwrite the
                    // comments of the one now shown.
                    if (!TextUtils.equals(requestItemId, itemId)) {
                        return;
                    }
                    // Only a body code of 1001 is treated as data; any other code just hides the
                    // auction row by passing a total of 0.
                    if (response.body().getCode() == 1001) {
                        int total = response.body().getData().getTotal();

                        // The deadline prefix shows the total of this response, so it is refreshed
                        // only on page 1, once per bind or collapse.
                        if (goodsType == 3 && pageNum == 1) {
                            setDeadlineForAuctionTv(total);
                        }

                        // Clearing on page 1 is what makes a reload from the collapsed state
                        // replace the list instead of appending to it.
                        if(pageNum == 1) {
                            commentAdapter.clear();
                        }

                        if (response.body().getData().getDataList() != null && response.body().getData().getDataList().size() > 0) {
                            comments = response.body().getData().getDataList();
                            LogUtil.log("当前数量：" + comments.size() + "；当前页数：" + pageNum);
                            commentMoreText.setVisibility(VISIBLE);
                            if (pageNum == 1) {
                                // Page 1 shows only three rows and keeps the rest of the page in
                                // comments for onClick. For example, with total 25 and ten
                                // returned, three are shown and the toggle counts 22 more.
                                if (comments.size() > 3) {
                                    commentMoreText.setText("展开查看剩余" + (total - 3) + "条回复");
                                    setRightDrawable(R.mipmap.icon_community_expand);
                                    commentAdapter.addAll(comments.subList(0, 3));
                                } else {
                                    commentAdapter.addAll(comments);
                                    commentMoreText.setVisibility(GONE);
                                }
                                // Page 1 is never the fully shown state, so the next tap expands
                                // rather than collapses.
                                allCommentsShown = false;
                            } else {
                                commentMoreText.setText("展开查看更多");
                                setRightDrawable(R.mipmap.icon_community_expand);
                                commentAdapter.addAll(comments);
                                allCommentsShown = false;

                                // The last page is found by comparing the server total with rows
                                // held. With total 25 and pages of 10, the third page brings the
                                // count to 25 and the toggle turns into collapse.
                                if(total <= commentAdapter.getCount()) {
                                    commentMoreText.setText("收起");
                                    setRightDrawable(R.mipmap.icon_community_collapsed);
                                    allCommentsShown = true;
                                }
                            }
                        } else {
                            // An empty page hides the toggle, so no further tap is possible for
                            // this item until it is bound again.
                            commentMoreText.setVisibility(GONE);
                            allCommentsShown = false;
                        }
                    } else {
                        if (goodsType == 3 && pageNum == 1) {
                            setDeadlineForAuctionTv(0);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommentModel>> response) {
                    super.onError(response);
                    // Errors for an item no longer shown are ignored for the same reason as in
                    // onSuccess.
                    if (!TextUtils.equals(requestItemId, itemId)) {
                        return;
                    }

                    if (goodsType == 3 && pageNum == 1) {
                        setDeadlineForAuctionTv(0);
                    }
                }
            });
        }
    }

    /**
     * Sets the toggle's right icon. Bounds are set from the drawable's minimum size because
     * setCompoundDrawables draws nothing without them; with no Activity found the icon stays
     * unchanged.
     */
    private void setRightDrawable(int id) {
        Activity mActivity = ActivityUtil.getActivity(getContext());
        if (mActivity != null) {
            Drawable drawable= mActivity.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commentMoreText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * True while a countdown started here has not yet reported its end; it makes each started
     * countdown post at most one event.
     */
    boolean timerRunning;
    /**
     * True once every comment up to the server total is in the adapter, so the next tap collapses.
     */
    private boolean allCommentsShown = false;

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_goods_comment_more){
            // Collapse reloads page 1, which clears the adapter and shows the first three rows
            // again.
            if (allCommentsShown) {
                commentPage = 1;
                loadComments(commentPage);
            } else if (commentPage == 1) {
                commentAdapter.addAll(comments.subList(3, comments.size()));

                // A full page of 10 means more may exist, so page 2 becomes next; a shorter page
                // means everything is shown.
                if (comments.size() >= 10) {
                    commentMoreText.setText("展开查看更多");
                    setRightDrawable(R.mipmap.icon_community_expand);
                    commentPage++;
                    allCommentsShown = false;
                } else {
                    commentMoreText.setText("收起");
                    setRightDrawable(R.mipmap.icon_community_collapsed);
                    allCommentsShown = true;
                }
            } else {
                // Later pages are fetched and appended by the callback; the counter moves on right
                // away, before the reply comes back.
                loadComments(commentPage);
                commentPage ++;
            }
        }
    }
    /**
     * Types 0 and 2 use the ordinary view and 3 the auction view; any other type hides both. For
     * type 3 the deadline row is left to setDeadlineForAuctionTv.
     */
    private void showByType(ItemVO item) {
        switch (item.getType()) {
            case 0:
            case 2: {
                ordinaryView.setVisibility(VISIBLE);
                auctionView.setVisibility(GONE);

                ordinaryView.setData(item);
                ViewUtils.setVisible(deadlineLayout, false);
                break;
            }
            case 3: {
                ordinaryView.setVisibility(GONE);
                auctionView.setVisibility(VISIBLE);

                auctionView.setData(item);
                break;
            }
            default: {
                ordinaryView.setVisibility(GONE);
                auctionView.setVisibility(GONE);
                ViewUtils.setVisible(deadlineLayout, false);
            }
        }
    }


    /**
     * Starts or hides the auction countdown for the bound item: status 1 counts to getLast, status
     * 5 to getStart. Both need getLast above 0; otherwise the timer is stopped and the row hidden.
     */
    private void setDeadlineForAuctionTv(int total) {
        if (item != null) {
            if (item.getLast() > 0
                    && ((item.getAuctionStatus() == 1) || item.getAuctionStatus() == 5)) {
                if (item.getAuctionStatus() == 1) {
                    // Stopping first keeps a second start from running alongside an earlier
                    // countdown.
                    countDown.stop();
                    countDown.start(item.getLast(), item.getCurrent());

                    if (total > 0) {
                        String text = "累计出价" + total + "次，距截拍：";
                        SpannableString spannableString = new SpannableString(text);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#ea3131"));
                        // The span covers only the digits after the four-character prefix: for
                        // total 12, characters 4 to 6 are coloured.
                        spannableString.setSpan(blueSpan, 4, 4 + String.valueOf(total).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        deadlinePrefixText.setText(spannableString);
                    } else {
                        deadlinePrefixText.setText("距截拍：");
                    }
                } else if (item.getAuctionStatus() == 5) {
                    countDown.stop();
                    countDown.start(item.getStart(), item.getCurrent());

                    deadlinePrefixText.setText("距开拍：");
                }

                ViewUtils.setVisible(deadlineLayout, true);

                timerRunning = true;
                // The listener re-reads item when it fires, so it acts on whatever item is bound
                // at that moment.
                countDown.setTimerOnListener(new CountDownView.OnTimerEndListener() {
                    @Override
                    public void onEnd() {
                        // Ends after setData, or after the hiding branch below, find timerRunning
                        // false and post nothing.
                        if (timerRunning) {
                            timerRunning = false;
                            if (item != null) {
                                if (item.getAuctionStatus() == 1) {
                                    // Marks that this status-1 countdown ran out, so a later call
                                    // that sees status 2 posts 8011 once.
                                    loop = true;
                                    EventBusUtils.postEvent(new EventMessage(8010));
                                } else {
                                    EventBusUtils.postEvent(new EventMessage(8009));
                                }
                            }
                        }
                    }
                });
                countDown.setTextPadding(5, 0, 5, 0);
            } else {
                countDown.stop();
                timerRunning = false;
                ViewUtils.setVisible(deadlineLayout, false);
            }

            // Runs after either branch, so status 3, or status 2 after a marked countdown end,
            // always hides the row and posts 8011; loop is cleared so it is posted once per mark.
            if ((loop && (item.getAuctionStatus() == 2)) || item.getAuctionStatus() == 3) {
                loop = false;

                EventBusUtils.postEvent(new EventMessage(8011));
                ViewUtils.setVisible(deadlineLayout, false);
            }
        }
    }

    private boolean loop = false;
    /**
     * Lets the caller set or clear the mark that decides whether status 2 posts 8011.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Stops only the timer; timerRunning stays as it was, so a later end event is still guarded by
     * it.
     */
    public void stopCountDown() {
        if (countDown != null) {
            countDown.stop();
        }
    }
}
