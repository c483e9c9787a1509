/*
 * Shows a mystery box's child goods as a row of thumbnails with an ellipsis when more exist, plus
 * a styled "all + count" button. Construction inflates the layout, binds the annotated views and
 * sets up a flexbox RecyclerView with an empty adapter. setBlindShotType and setStyle return this
 * for chaining; style is read in bindData, so set it before binding, while blindShotType is read
 * only on click. bindData also stores the box id that the default click handler needs.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.ui.live.model.LiveShoppingBagMysteryBoxModel;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveBlindShotWaitImageAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionBottomMysteryBoxView extends FrameLayout {
    @BindView(2131299852)
    RecyclerView mRecyclerView;
    @BindView(2131298043)
    ImageView ivEllipsis;
    @BindView(2131297849)
    ImageView ivArrow;
    @BindView(2131302929)
    TextView tvTotalText;
    @BindView(2131297020)
    ConstraintLayout mCslRightInfo;

    private LiveBlindShotWaitImageAdapter waitImageAdapter;
    /**
     * Never assigned after this initializer, so bindData always falls back to the screen-based
     * width.
     */
    private int spanWidth = 0;
    private String mysteryBoxId;
    // 0普通，1竖版
    private int style = 0;
    // 盲盒拍卖类型，打开盲盒弹窗时传入
    private int blindShotType = 0;

    public AuctionBottomMysteryBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionBottomMysteryBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Reused backing list for the adapter, cleared and refilled on each bindData.
     */
    private final List<BlindBoxChildGoodsModel> displayItems = new ArrayList<>();

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_auction_bottom_mystery_box, this);
        // Binding must follow inflation so the fields find their views, and setupRecycler needs
        // mRecyclerView already bound.
        ButterKnife.bind(this);
        setupRecycler();
    }

    private void setupRecycler() {
        mRecyclerView.setNestedScrollingEnabled(false);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        waitImageAdapter = new LiveBlindShotWaitImageAdapter(null);
        mRecyclerView.setAdapter(waitImageAdapter);
    }

    public void clearData(){
        // Empties the thumbnails only; the ellipsis, text and stored box id stay as they were.
        waitImageAdapter.setNewData(null);
    }

    /**盲盒拍卖类型*/
    public AuctionBottomMysteryBoxView setBlindShotType(int type) {
        blindShotType = type;
        return this;
    }

    public AuctionBottomMysteryBoxView setStyle(int style) {
        this.style = style;
        return this;
    }

    public void bindData(LiveShoppingBagMysteryBoxModel model) {
        mysteryBoxId = model.getMysteryBoxId();
        // Example: if dpToPx(148) is 444 and dpToPx(38) is 114 on a 1080 px screen, refreshWidth
        // is 636 and spanCount is 636 / 114 = 5.
        int refreshWidth = spanWidth == 0 ? ScreenUtils2.getRealScreenWidth(getContext()) - ViewUtil.dpToPx(148.0F) : spanWidth;
        int spanCount = refreshWidth / ViewUtil.dpToPx(38.0F);
        // Integer division gives 0 when less than one 38dp cell fits; 5 is then used.
        if (spanCount == 0) {
            spanCount = 5;
        }
        displayItems.clear();
        // Hidden up front so an empty list leaves it hidden.
        ivEllipsis.setVisibility(View.GONE);
        List<BlindBoxChildGoodsModel> mysteryBoxItemList = model.getMysteryBoxItemList();
        if (ValueUtils.isNotEmptyCollection(mysteryBoxItemList)) {
            // With 7 items and spanCount 5, the first 5 show and the ellipsis appears.
            if (mysteryBoxItemList.size() > spanCount) {
                ivEllipsis.setVisibility(View.VISIBLE);
                 displayItems.addAll(mysteryBoxItemList.subList(0, spanCount));
            } else {
                ivEllipsis.setVisibility(View.GONE);
                 displayItems.addAll(mysteryBoxItemList);
            }
        }
        SpanUtils spanUtils = new SpanUtils();
        // Style 0 uses the default look; any other value takes the vertical branch below.
        if (style == 0) {
            if (ivEllipsis.getVisibility() == View.VISIBLE) {
                ivEllipsis.setBackgroundResource(R.drawable.bg_blind_shot_mask);
            }
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.img_live_bottom_more_mb_enter);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivArrow);
            spanUtils.append("全部");
            // SpanUtils applies each setter to the text appended just before it, so this colour
            // covers only the label, and the later typeface and colour cover only the count.
            spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
            spanUtils.appendSpace(ViewUtil.dpToPx(2.0F));
            spanUtils.append(model.getSubItemSum());
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.setForegroundColor(Color.parseColor("#373C43"));
            mCslRightInfo.setBackgroundResource(R.drawable.bg_live_shopping_bag_mb_default);
        } else {
            if (ivEllipsis.getVisibility() == View.VISIBLE) {
                ivEllipsis.setBackgroundResource(R.drawable.bg_live_bottom_vertical_mb_more);
            }
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.bg_live_mb_vertical_arrow);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivArrow);
            spanUtils.append("全部");
            // setFontSize with true sizes the text in sp.
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(Color.parseColor("#988679"));
            spanUtils.appendSpace(ViewUtil.dpToPx(2.0F));
            spanUtils.append(model.getSubItemSum());
            spanUtils.setFontSize(12, true);
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.setForegroundColor(Color.parseColor("#373C43"));
            mCslRightInfo.setBackgroundResource(R.drawable.bg_live_mb_vertical_btn);
        }
        tvTotalText.setText(spanUtils.create());
        waitImageAdapter.setNewData(displayItems);
    }

    @OnClick(2131297020)
    void onViewClick(View view){
        // Only the right info container is bound to this handler. A listener set with
        // setOnClickBtnListener replaces the default; otherwise the dialog opens only once
        // bindData has stored a non-empty box id.
        if(view.getId() == R.id.csl_right_info){
            if(clickListener != null){
                clickListener.onClick();
            }else {
                if (ValueUtils.isNotEmptyText(mysteryBoxId)) {
                    LiveBlindShotDialog newInstance = LiveBlindShotDialog.newInstance(mysteryBoxId, blindShotType);
                    newInstance.show(getContext());
                }
            }
        }
    }

    public void setOnClickBtnListener(OnBtnClickListener listener){
        clickListener = listener;
    }

    /**
     * Public and also set by setOnClickBtnListener; null means the default dialog.
     */
    public OnBtnClickListener clickListener;
    public interface OnBtnClickListener{
        void onClick();
    }
}
