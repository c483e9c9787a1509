/*
 * Lays out one goods entry: the seller avatar and name, a deadline countdown, embedded ordinary
 * and auction child views, and a comment list with a "more" button. Avatar and name taps are
 * forwarded to a `ShopClickListener`. `setDeadlineForAuctionTv` starts `CountDownView` for bidding
 * or upcoming lots and posts EventBus messages when it ends. The `looping` flag links a countdown
 * that ended during bidding to a later ended status, which then triggers a closing event. The more
 * button appends comments beyond the first three to the adapter.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.auction.view.CountDownView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.home.adapter.stroll.CommunityGoodsCommentAdapter;
import com.torbenia.wwdz.ui.home.model.stroll.CommentModel;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

/**
 * 拍品视图拆为主体、评论两个部分
 */
public class CommunityGoodsView extends LinearLayout implements View.OnClickListener {
    private CommunityOrdinaryView ordinaryView;
    private CommunityAuctionView auctionView;
    private TextView moreButton;
    private RecyclerView commentList;
    private CommunityGoodsCommentAdapter commentAdapter;
    /**
     * Lot read by the shop-click handlers and the deadline logic; while it is null, both do
     * nothing.
     */
    private ItemVO itemVO;
    /**
     * Together with `page`, this limits the more button to a single expansion from page 1.
     */
    private boolean expanded = false;
    /**
     * True after a bidding countdown ends (or when set via `setLoop`); it is consumed when status
     * 2 is later seen.
     */
    private boolean looping = false;
    private int page = 1;
    private List<CommentModel.DataListBean> comments;
    private CountDownView countDown;
    private LinearLayout deadlineLayout;

    private TextView deadlineText;
    /**
     * Guards `onEnd` so that each started countdown posts at most one event.
     */
    boolean countingDown;

    public CommunityGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityGoodsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.community_goods_view, this);

        ImageView avatarImage = rootView.findViewById(R.id.img_avatar);
        TextView nameText = rootView.findViewById(R.id.tv_name);
        deadlineLayout = rootView.findViewById(R.id.layout_deadline);
        deadlineText = rootView.findViewById(R.id.tv_deadline);
        countDown = rootView.findViewById(R.id.cd);
        ordinaryView = rootView.findViewById(R.id.view_ordinary);
        auctionView = rootView.findViewById(R.id.view_auction);
        commentList = rootView.findViewById(R.id.recycler_view);
        moreButton = rootView.findViewById(R.id.tv_btn_more);
        ImageView moreImage = rootView.findViewById(R.id.img_btn_more);

        // 设置点击事件
        moreButton.setOnClickListener(this);
        // 设置适配器
        commentAdapter = new CommunityGoodsCommentAdapter(getContext());
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setAdapter(commentAdapter);
        // Avatar and name taps report the same values, always with shop type 1.
        rootView.findViewById(R.id.img_avatar).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shopClickListener != null && itemVO != null){
                    shopClickListener.onShopClick(itemVO.getRole(),itemVO.getUserId(),itemVO.getShopId(),1);
                }

            }
        });
        rootView.findViewById(R.id.tv_name).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shopClickListener!= null && itemVO != null){
                    shopClickListener.onShopClick(itemVO.getRole(),itemVO.getUserId(),itemVO.getShopId(),1);
                }
            }
        });
    }

    /**
     * The countdown is shown only when `getLast()` is positive and the status is 1 or 5. Status 1
     * counts toward `getLast()` and status 5 toward `getStart()`, both from `getCurrent()`;
     * stopping first resets any running timer.
     */
    private void setDeadlineForAuctionTv(int bidCount) {
        if (itemVO != null) {
            if (itemVO.getLast() > 0
                    && (itemVO.getAuctionStatus() == 1
                    || itemVO.getAuctionStatus() == 5)) {
                if (itemVO.getAuctionStatus() == 1) {
                    countDown.stop();
                    countDown.start(itemVO.getLast(), itemVO.getCurrent());
                    if (bidCount > 0) {
                        String s = "累计出价" + bidCount + "次，距截拍：";
                        SpannableString spannableString = new SpannableString(s);
                        // The span starts after the four-character prefix and covers the count's
                        // digits; for `bidCount` 12 it spans indices 4 to 6, colouring "12" red.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea3131")),
                                4, 4 + String.valueOf(bidCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        deadlineText.setText(spannableString);
                    } else {
                        deadlineText.setText("距截拍：");
                    }
                } else if (itemVO.getAuctionStatus() == 5) {
                    countDown.stop();
                    countDown.start(itemVO.getStart(), itemVO.getCurrent());
                    deadlineText.setText("距开拍：");
                }
                ViewUtils.setVisible(deadlineLayout, true);

                // Set before the listener is attached. `onEnd` clears it, then posts one event
                // code for a bidding lot (also marking `looping`) and another for an upcoming lot.
                countingDown = true;
                countDown.setTimerOnListener(new CountDownView.TimerListener() {
                    @Override
                    public void onEnd() {
                        if (countingDown) {
                            countingDown = false;

                            if (null != itemVO) {
                                if (itemVO.getAuctionStatus() == 1) {
                                    looping = true;
                                    EventBusUtils.postEvent(new EventMessage<>(8010));
                                } else {
                                    EventBusUtils.postEvent(new EventMessage<>(8009));
                                }
                            }
                        }
                    }
                });
                countDown.setTextPadding(5, 0, 5, 0);
            } else {
                ViewUtils.setVisible(deadlineLayout, false);
            }
            // Status 3 always posts the closing event, while status 2 does so only after a bidding
            // countdown has ended. Either way `looping` is cleared and the deadline row is hidden.
            if ((looping && itemVO.getAuctionStatus() == 2) || (itemVO.getAuctionStatus() == 3)) {
                looping = false;
                EventBusUtils.postEvent(new EventMessage<>(8011));

                ViewUtils.setVisible(deadlineLayout, false);
            }
        }
    }

    /**
     * Does nothing when no Activity can be found from the context; the bounds must be set because
     * `setCompoundDrawables` draws using the drawable's existing bounds.
     */
    private void setRightDrawable(int rightDrawableRes) {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null) {
            Drawable right = activity.getResources().getDrawable(rightDrawableRes);
            // 这一步必须要做,否则不会显示.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            moreButton.setCompoundDrawables(null, null, right, null);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_btn_more: {
                // Acts only when not expanded, on page 1, with at least three comments, appending
                // entries from index 3 on. Seven comments append four, set the collapse label and
                // mark the list expanded. Twelve comments append nine, keep the expand label and
                // move to page 2. In either case later taps do nothing.
                if (!expanded && page == 1 && comments != null && comments.size() >= 3) {
                    commentAdapter.addAll(comments.subList(3, comments.size()));
                    if (comments.size() >= 10) {
                        moreButton.setText("展开查看更多");
                        setRightDrawable(R.drawable.ic_title_arrow_down);
                        page++;
                        expanded = false;
                    } else {
                        moreButton.setText("收起");
                        setRightDrawable(R.drawable.ic_title_arrow_up);

                        expanded = true;
                    }
                }
                break;
            }
        }
    }

    /**
     * Forwards the mode to both child views, which exist from construction onward.
     */
    public void setAllTodetail(boolean allTodetail){
        auctionView.setAllToDetail(allTodetail);
        ordinaryView.setAllToDetail(allTodetail);
    }

    /**
     * Lets the host preset `looping` so that a later status-2 refresh posts the closing event.
     */
    public void setLoop(boolean looping){
        this.looping = looping;
    }

    /**
     * A null listener makes avatar and name taps do nothing.
     */
    public void setOnShopNameClick(CommunityGoodsView.ShopClickListener  listener){
        this.shopClickListener = listener;
    }

    private ShopClickListener shopClickListener;
    /**
     * Receives the lot's role, user id and shop id, plus a shop type that this view always sets to
     * 1.
     */
    public interface ShopClickListener {
        void onShopClick(int role, String userId, String shopId, int shopType );
    }

}
