/*
 * Renders the comment section of a fixed-price item page: a RecyclerView preview of comments, a
 * total count, an expand/collapse footer and an entry box that opens a reply dialog. setData
 * stores the item id and owner, clears the adapter, and starts three requests: quick-reply
 * phrases, the entry box hint and page one of comments. loadComments fills the adapter with at
 * most five rows on page one, caching a larger first page in commentList. loadMore then reveals
 * the cached rest, fetches the next page, or collapses back to five. totalCount is kept in step by
 * deletions and by new comments arriving over EventBus, and it drives updateMoreButton's choice of
 * footer label.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import com.torbenia.wwdz.util.EditTextUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.onePrice.adapter.OnePriceCommentAdapter;
import com.torbenia.wwdz.ui.onePrice.dialog.ReplyCommentsDialog;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's removal callback so the adapter can report a deleted comment back to
 * this view, which then fixes its own list and count.
 */
public class OnePriceCommentView extends LinearLayout implements OnePriceCommentAdapter.CommentRemovedListener {
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @BindView(R.id.iv_comment_more)
    ImageView iv_comment_more;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_add_comment_click)
    TextView tv_add_comment_click;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.ll_comment_more_click)
    LinearLayout ll_comment_more_click;
    private OnePriceCommentAdapter adapter;
    private AuctionDetailModel auctionDetail;
    @BindView(R.id.tv_all_will)
    TextView tv_all_will;
    @BindView(R.id.ll_comment_empty)
    LinearLayout ll_comment_empty;
    @BindView(R.id.tv_all_comment)
    TextView tv_all_comment;

    /**
     * Item id taken from setData; sent as parentId in every comment-list request and passed on to
     * the reply dialog.
     */
    private String parentId;
    private String userId;
    /**
     * Page last requested; while it is 1, loadMore may reveal rows from the cached first page
     * instead of fetching.
     */
    private int currentPage;
    /**
     * Full first page, kept only when it held more than five comments; null means nothing is
     * cached, and loadMore then fetches page 1.
     */
    private List<CommentListBean.DataListDTO> commentList;
    private List<C2cEasyCommentsBean> easyComments;
    /**
     * Server total, adjusted locally by -1 per deletion and +1 per posted comment; compared with
     * the adapter's row count to pick the footer state.
     */
    private int totalCount;
    /**
     * Random token handed to the reply dialog; onEvent accepts a new comment only if it carries
     * the same token, so comments from other dialogs are ignored.
     */
    private int replyRandomId;
    boolean myItem = false;

    public OnePriceCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnePriceCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 监听删除评论列表数据
     */
    @Override
    public void onRemoved(int position) {
        if (adapter != null) {
            // The cached list may be null or shorter than what the adapter shows, so it is trimmed
            // only when the index exists there.
            if (commentList != null && commentList.size() > position) {
                commentList.remove(position);
            }
            adapter.remove(position);
            //更新评论总数量
            totalCount = totalCount - 1;
            // Reformats the total label with the new count, e.g. 12 comments before a delete
            // become 11.
            tv_all_comment.setText(String.format(getResources().getString(2131821576), totalCount + ""));
            updateMoreButton();
        }
    }

    /**
     * Chooses one of three actions from the footer text and the counts: collapse when the label
     * reads 收起回复, do nothing when every comment is shown, otherwise show more.
     */
    public void loadMore() {
        //已经展开全部评论时收起回复
        if (ValueUtils.equalsSafe(EditTextUtil.getText(tv_comment_more), "收起回复")) {
            // Back to page 1 so that the next expand reuses the cached first page rather than
            // requesting page 2.
            currentPage = 1;
            // Copied first because the adapter's own list is cleared next, and the first five rows
            // are taken from this copy.
            List<CommentListBean.DataListDTO> commentListTotal = new ArrayList<>(adapter.getData());
            //取出评论数据前5条
            if (commentListTotal.size() > 5) {
                adapter.getData().clear();
                adapter.addData(commentListTotal.subList(0, 5));
            }
            updateMoreButton();
            return;
        }
        // All comments are already displayed, e.g. a total of 4 with 4 rows shown.
        if (totalCount <= adapter.getData().size()) {
            return;
        }
        //评论数据为null 第一次进入详情 需要获取数据
        if (commentList == null) {
            currentPage = 1;
            loadComments(currentPage);
            return;
        }
        // On page 1, with cached rows beyond those displayed, rows are revealed locally; e.g. a
        // cached page of 20 with 5 shown appends rows 5 to 19.
        if (currentPage == 1 && commentList.size() > adapter.getData().size()) {
            if (commentList.size() >= adapter.getData().size()) {
                //已经展示过的数据跳过，从未展示的数据开始适配
                List<CommentListBean.DataListDTO> subComent = commentList.subList(adapter.getData().size(), commentList.size());
                for (int l = 0; l < subComent.size(); l++) {
                    for (int k = 0; k < adapter.getData().size(); k++) {
                        if (ValueUtils.equalsSafe(adapter.getData().get(k).getCommentId(), subComent.get(l).getCommentId())) {
                            subComent.remove(l);
                        }
                    }
                }
                adapter.addData(subComent);
            }
            updateMoreButton();
        } else {
            // Otherwise the next page is requested; e.g. once all 20 cached rows are shown,
            // currentPage becomes 2 and twenty more rows are asked for.
            currentPage++;
            loadComments(currentPage);
        }
    }

    @SuppressLint("CheckResult")
    public void loadComments(int pageIndex) {
        Map<String, Object> data = new HashMap<>();
        data.put("pageIndex", pageIndex);
        data.put("pageSize", 20);
        data.put("parentId", parentId);
        data.put("type", "2");
        WwdzNet.getInstance().createService(AuctionServices.class).getCommentList(data).subscribe(new Consumer<WwdzNetResponse<CommentListBean>>() {
            @Override
            public void accept(WwdzNetResponse<CommentListBean> data) throws Exception {
                // A null payload is treated as no comments: the footer is hidden and the empty
                // placeholder shown.
                if (data.getData() == null) {
                    ViewUtils.setVisible(ll_comment_more_click, false);
                    ViewUtils.setVisible(ll_comment_empty, true);
                } else {
                    totalCount = data.getData().getTotal();
                    tv_all_comment.setText(String.format(getResources().getString(2131821576), data.getData().getTotal() + ""));
                    //无评论的时候 处理全部评论结构
                    if (adapter.getData().size() == 0 && !ValueUtils.isNotEmptyCollection(data.getData().getDataList())) {
                        ViewUtils.setVisible(ll_comment_empty, true);
                    } else {
                        // Page 1 shows at most five rows and caches the whole page only when it
                        // exceeds five; e.g. 8 returned shows rows 0 to 4 and keeps all 8 for
                        // loadMore.
                        if (pageIndex == 1) {
                            //第一次加载只取5条数据
                            if (data.getData().getDataList().size() > 5) {
                                commentList = data.getData().getDataList();
                                adapter.addData(data.getData().getDataList().subList(0, 5));
                            } else {
                                adapter.addData(data.getData().getDataList());
                            }
                        } else {
                            // Later pages are appended in full.
                            adapter.addData(data.getData().getDataList());
                        }
                    }
                    updateMoreButton();
                }
            }
        });
    }

    /**
     * 获取 c2c快捷评论语
     */
    @SuppressLint("CheckResult")
    public void getC2cEasyComments() {
        WwdzNet.getInstance().createService(AuctionServices.class).getC2cEasyComments().subscribe(new Consumer<WwdzNetResponse<List<C2cEasyCommentsBean>>>() {
            @Override
            public void accept(WwdzNetResponse<List<C2cEasyCommentsBean>> data) throws Exception {
                // Stores the phrases for both the reply dialog and the adapter; a missing or empty
                // list leaves any earlier phrases in place.
                if (adapter != null && ValueUtils.isNotEmptyCollection(data.getData())) {
                    easyComments = data.getData();
                    adapter.setEasyCommentList(data.getData());
                }
            }
        });
    }

    /**
     * 获取 输入框的文案
     */
    @SuppressLint("CheckResult")
    public void getC2cHitt() {
        WwdzNet.getInstance().createService(AuctionServices.class).getC2cHitt().subscribe(new Consumer<WwdzNetResponse<String>>() {
            @Override
            public void accept(WwdzNetResponse<String> data) throws Exception {
                // The server hint replaces the entry box text only when it is non-empty; that same
                // text is later passed to the reply dialog.
                if (tv_add_comment_click != null && ValueUtils.isNotEmptyText(data.getData())) {
                    tv_add_comment_click.setText(data.getData());
                }
            }
        });
    }

    public void initView() {
        // Inflates the layout and binds views before anything else touches them, then sets up the
        // list with 1dp dividers and an adapter that reports deletions to this view.
        LinearLayout.inflate(getContext(), 2131494649, this);
        ButterKnife.bind(this);
        GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(getContext());
        builder.setSpacingRes(R.dimen.dimen_1dp);
        builder.setColorRes(2131099687);
        builder.setIncludeEdge(false);
        GridItemDecoration item = builder.build();
        rv_comment.addItemDecoration(item);
        rv_comment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OnePriceCommentAdapter(this);
        rv_comment.setAdapter(adapter);
        UserInfoModel userInfo = AccountUtil.getInstance().getUserInfo();
        // The avatar is loaded only when user info exists, without animation and skipping the
        // memory cache.
        if (userInfo != null) {
            ImageLoader.RequestBuilder builderImage = ImageLoader.RequestBuilder.fromContextUrl(getContext(), userInfo.getAvatar());
            builderImage.setDontAnimate(true);
            builderImage.setSkipMemoryCache(true);
            ImageLoader.load(builderImage.build(), iv_user_avatar);
        }
        // Rounded grey background with 6dp corners for the entry box, built in code.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F6F7F7"));
        drawable.setCornerRadius(ViewUtil.dpToPx(6.0F));
        tv_add_comment_click.setBackground(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscription follows attachment, so onEvent receives messages only while the view is in
        // a window and is unregistered on detach.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Picks the footer state from totalCount and the displayed rows. If more remain, it shows
     * 展开更多留言 with the arrow at 0°. If all are shown and there are over five rows, it shows 收起回复
     * with the arrow turned 180°. Otherwise the footer is hidden. E.g. a total of 12 with 5 shown
     * gives expand, and 12 of 12 gives collapse; loadMore reads this label back.
     */
    public void updateMoreButton() {
        ViewUtils.setVisible(ll_comment_empty, (totalCount == 0));
        ViewUtils.setVisible(rv_comment, (totalCount > 0));
        if (totalCount > adapter.getData().size()) {
            tv_comment_more.setTextColor(Color.parseColor("#2792C3"));
            tv_comment_more.setText("展开更多留言");
            iv_comment_more.setRotation(0);
            ViewUtils.setVisible(iv_comment_more, true);
            ViewUtils.setVisible(ll_comment_more_click, true);
        } else if (totalCount <= adapter.getData().size()) {
            //小于6条评论隐藏这个按钮
            if (adapter.getData().size() > 5) {
                tv_comment_more.setTextColor(Color.parseColor("#2792C3"));
                tv_comment_more.setText("收起回复");
                iv_comment_more.setRotation(180);
                ViewUtils.setVisible(iv_comment_more, true);
                ViewUtils.setVisible(ll_comment_more_click, true);
            } else {
                ViewUtils.setVisible(ll_comment_more_click, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message != null) {
            if (message.getCode() == 1060) {
                CommentListBean.DataListDTO dataListDTO = (CommentListBean.DataListDTO) message.getData();
                if (adapter != null && dataListDTO != null) {
                    // Code 1060 carries a new comment; it is added only when its randomId matches
                    // the token from the last dialog opened here and its reply mode equals the 1
                    // this view passes to the dialog.
                    if (replyRandomId == dataListDTO.getRandomId() && 1 == dataListDTO.getReplyMode()) {
                        totalCount++;
                        if (commentList != null) {
                            // Prepended to both the cache and the adapter so their indexes stay
                            // aligned; loadMore later drops the duplicate by commentId.
                            commentList.add(0,dataListDTO);
                        }
                        adapter.addData(0, dataListDTO);
                        if (ViewUtils.isVisible(ll_comment_empty)) {
                            ViewUtils.setVisible(ll_comment_empty, false);
                        }
                        if (!ViewUtils.isVisible(rv_comment)) {
                            ViewUtils.setVisible(rv_comment, true);
                        }
                        tv_all_comment.setText(String.format(getResources().getString(2131821576), totalCount + ""));
                        updateMoreButton();
                    }
                }
            }
        }
    }


    @OnClick({R.id.ll_comment_more_click, 2131298981})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131298981:
                // Opening the reply dialog requires a logged-in user; otherwise the tap ends here.
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // A fresh token for each opening ties the resulting event back to this view and
                // this attempt.
                replyRandomId = new Random().nextInt();
                // The final argument is true when the item is the viewer's own, when no detail has
                // been set, or when the shop is followed.
                ReplyCommentsDialog.showReplyCommentsDialog(
                        ViewUtils.getText(tv_add_comment_click),
                        parentId,
                        userId,
                        replyRandomId,
                        -1,
                        -1,
                        1,
                        "2", "", easyComments, myItem || auctionDetail == null || auctionDetail.isFollowShop());
                break;
            case 2131299071:
                // Fast repeated taps are dropped before paging or collapsing.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                loadMore();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before comments load, since it sets parentId and userId used by requests and the
     * dialog. currentPage resets only when item data exists. Clearing the adapter prevents
     * repeated rows when new detail arrives. Any exception is printed and swallowed, which can
     * leave the view partly updated.
     */
    public void setData(@NonNull AuctionDetailModel auctionDetail) {
        try {
            this.auctionDetail = auctionDetail;
            if (auctionDetail.getItemVO() != null) {
                currentPage = 1;
                parentId = auctionDetail.getItemVO().getItemId();
                userId = auctionDetail.getItemVO().getUserId();
                if (auctionDetail.getBuyer() != null) {
                    myItem = auctionDetail.getBuyer().isMyItem();
                }
            }
            adapter.setAuctionInfo(myItem, userId, parentId, auctionDetail);
            //避免出现重复数据
            if (ValueUtils.isNotEmptyCollection(adapter.getData())) {
                adapter.getData().clear();
            }
            //获取 c2c快捷评论语
            getC2cEasyComments();
            //获取 输入框的文案
            getC2cHitt();
            loadComments(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
