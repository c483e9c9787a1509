/*
 * Lays out a footprint list of live-room items, mixing date-group rows, empty and guess-you-like
 * headers, footers and live cards, in a RecyclerView grid. getViewType picks a view type from each
 * item's item type, the current tabType and the item's cid. OnCreateViewHolder builds the matching
 * holder, and spanSizeLookup, installed in onAttachedToRecyclerView, makes some types span the
 * full row and others a single column. In select mode the holders flip each model's select flag
 * and keep selectedFootprintIds in step, telling FootprintSelectListener when select-all is lost.
 * A card click first asks the server for the room's live status, and openLiveRoom then picks how
 * to open the room; most methods first offer the call to the Robust PatchProxy and return its
 * result when it reports isSupported.
 */
package com.torbenia.wwdz.ui.me.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveItemTrackBean;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.me.listener.FootprintSelectListener;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 直播Adapter
 */
public class FootprintLiveAdapter extends BaseRecyclerArrayAdapter<DoPushModel> {
    /**
     * Static Robust redirect passed to every PatchProxy.proxy call; when the proxy reports
     * isSupported, the method returns at once and its body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Compared as a string in getViewType and LiveListCurTabEmptyVH; "-1" and "-2" pick the follow
     * and single-column branches, and the empty default matches neither.
     */
    private String tabType = "";//tab值
    /**
     * Passed to DoPushModel.chooseParentOrRoomcid in getViewType, so it decides which cid of each
     * item is compared against tabType and the marker values.
     */
    private boolean useRoomCid = false;//上层使用cid还是roomCid
    /**
     * Receives content type 4 and the room id after a live card click or a coupon-tip click starts
     * the room status check.
     */
    private ItemActionListener itemActionListener;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 直播卡片尺寸
     */
    private int liveCardWidth;
    /**
     * Only the ratio liveCardHeight / liveCardWidth is used, through getScaledHeight, to derive
     * placeholderHeight from placeholderWidth.
     */
    private int liveCardHeight;

    /**
     * banner尺寸
     */
    private int placeholderWidth;
    /**
     * Also forced as the cover height in LiveListCurTabDoubleVH, so current-tab cards and the ad
     * placeholder share one height.
     */
    private int placeholderHeight;

    /**
     * 图片加载配置
     */
    private RequestOptions coverOptions;//封面
    /**
     * Built in the constructor but not read by any holder shown here.
     */
    private RequestOptions diskCacheOptions;
    /**
     * Shop avatar options: placeholder and error use the default head icon, and
     * BorderTransformation adds a 1-wide white border.
     */
    private RequestOptions headOptions;//店铺头像

    /**
     * 导流广告数据
     */
    private BannerModel bannerModel;

    /**
     * These three source tags are passed unchanged to CommonUtil.openLiveRoomFull when a live room
     * is opened.
     */
    private String pageSource;
    private String tabSource;
    private String moduleSource;

    /**
     * 轨迹追踪接口实现类
     */
    private TrackListener trackListener;

    /**
     * All size fields are computed once here from the screen width, so the cards keep the size
     * they were given at creation even if the screen width later changes.
     */
    public FootprintLiveAdapter(Context context, RecyclerArrayAdapter.OnMoreListener moreListener) {
        super(context, moreListener);
        // Swaps the adapter's no-more footer for the footprint-specific layout.
        setNoMore(R.layout.layout_list_footprint_nomore);

        //初始化尺寸
        screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
        // Card reference size in px; only the height-to-width ratio matters, e.g. if dp2px gives
        // 519 and 804, the ratio is 804 / 519.
        liveCardWidth = ScreenUtils2.dp2px(173.0F);
        liveCardHeight = ScreenUtils2.dp2px(268.0F);
        // Two columns share the width left after four margins: with a 1080 px screen and margins
        // summing to 90 px, (1080 - 90) / 2 = 495 px per card.
        placeholderWidth = getCenterOffset(ScreenUtils2.dp2px(10.0F) + ScreenUtils2.dp2px(5.0F) + ScreenUtils2.dp2px(10.0F) + ScreenUtils2.dp2px(5.0F));
        // Keeps the card ratio: 495 * 804 / 519 = 766 px by integer division, with 804 and 519 the
        // example card sizes.
        placeholderHeight = getScaledHeight(placeholderWidth);

        // Cover options: center-crop, then 6 dp rounded corners, in that order, so the corners are
        // cut after cropping; the live placeholder shows while loading and on error.
        coverOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_live_place_holder)
                .error(R.drawable.bg_live_place_holder)
                .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6.0F))})
                .dontAnimate();

        // Disk-caches both source and transformed images, with no placeholder or transform.
        diskCacheOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // dontAnimate stops a fade from the default head icon on rebound views.
        headOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.icon_live_default_head)
                .error(R.mipmap.icon_live_default_head)
                .transform(new Transformation[]{new BorderTransformation(1, Color.parseColor("#ffffff"))});
    }

    /**
     * 是否全选
     */
    private boolean allSelected = false;

    /**
     * Set back to true whenever clear() runs; the shown code never reads it.
     */
    private boolean needReload = true;

    /**
     * 选中的浏览记录id
     */
    private List<String> selectedFootprintIds = new ArrayList<>();

    /**
     * Returns the live list itself, not a copy, so callers see later adds and removals and can
     * change it.
     */
    public List<String> getSelectedIds() {
        return selectedFootprintIds;
    }

    /**
     * A null listener is allowed; the holders check for null before calling onSelectAllCanceled.
     */
    public void setSelectListener(FootprintSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Told through onSelectAllCanceled when a single toggle breaks a select-all state.
     */
    private FootprintSelectListener selectListener;

    /**
     * Clears the data and the selection together so no stale footprint ids remain after the list
     * is emptied.
     */
    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clear();
        needReload = true;
        selectedFootprintIds.clear();
        // mNotifyOnChange lives two classes up and is not reachable directly, so readSuperField
        // reads it by reflection; a null result (field missing or unreadable) counts as false and
        // skips the notify.
        Object oNotifyOnChange = readSuperField(this, "mNotifyOnChange");
        if (oNotifyOnChange != null ? ((Boolean) oNotifyOnChange).booleanValue() : false) {
            notifyDataSetChanged();
        }
    }

    /**
     * Span rules for the grid: full-row types take getSpanCount(), the four card types take one
     * column, and any unknown type falls back to the full row.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int pos) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, patchRedirect, false, 9073, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Without a layout manager the lookup falls back to 2, the span count it assumes.
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return 2;
            }else if (getHeaderCount() > 0 && pos == 0) {
                return layoutManager.getSpanCount();//头布局一行
            }else if (pos >= mObjects.size() + getHeaderCount()) {
                return layoutManager.getSpanCount();
            }
            // Converts the adapter position to a data index; e.g. with one header, adapter
            // position 3 is data index 2.
            int viewType = getViewType(pos - getHeaderCount());
            // Group, guess-you-like, footer and empty-header rows (10000, 10002, 10001, 9999) fill
            // the row, as do single-column 1001 cards.
            if (viewType == 1001
                    || viewType == 10000
                    || viewType == 10002
                    || viewType == 10001
                    || viewType == 9999 ){
                return layoutManager.getSpanCount();
            } else if (viewType == 1006
                    || viewType == 1002
                    || viewType == 1005
                    || viewType == 10003){
                return 1;
            }
            return layoutManager.getSpanCount();
        }
    };

    /**
     * The order of the checks matters: the four fixed item types win first, then the flag rules
     * for the "-2" and "-1" tabs, then matching on the item's cid; anything left over becomes the
     * two-column 1002 card.
     */
    @Override
    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 9061, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Indexed without a range check, so position must be a valid data index, already offset
        // past headers.
        final DoPushModel liveVo = mObjects.get(position);
        if (liveVo.getItemType() == 10000) {
            return 10000;
        } else if (liveVo.getItemType() == 9999) {
            return 9999;
        } else if (liveVo.getItemType() == 10002) {
            return 10002;
        }else if (liveVo.getItemType() == 10001) {
            return 10001;
        }else if (tabType.equals("-2") && liveVo.getRecommendFlag() == 1) {//单列
            return 1001;
        } else if (tabType.equals("-1") && liveVo.getFollowFlag() == 1) {//关注
            return 1006;
        } else if ((liveVo.chooseParentOrRoomcid(useRoomCid) + "").equals(tabType)) {//当前tab
            if (tabType.equals("-2")) {
                return 1001;
            } else {
                return 1006;
            }
        } else if ((liveVo.chooseParentOrRoomcid(useRoomCid) + "").equals("-999")) {//推荐关注
            return 1003;
        } else if ((liveVo.chooseParentOrRoomcid(useRoomCid) + "").equals("-1000")) {//当前Tab为空
            return 1004;
        } else if ((liveVo.chooseParentOrRoomcid(useRoomCid) + "").equals("-10000")) {//导流广告
            return 1005;
        }
        return 1002;
    }

    /**
     * Maps each type from getViewType to a holder; 1005 and any type not listed fall to
     * LiveListPlaceHolderVH in the else branch.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 9067, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // The group, guess-you-like and footer rows share one holder, which shows or hides its
        // parts by item type in setData.
        if (viewType == 10000
                || viewType == 10002
        || viewType == 10001) {
            return new SingleViewHolder(parent);
        } else if (viewType == 9999) {
            return new EmptyHeaderViewHolder(parent);
        } else if (viewType == 1004) {//当前Tab为空
            return new LiveListCurTabEmptyVH(parent);
        } else if (viewType == 1003) {//推荐关注
            return new LiveListRecommendHeaderVH(parent);
        } else if (viewType == 1001) {//推荐单列
            return new LiveListSingleVH(parent);
        } else if (viewType == 1002) {//一列二
            return new LiveListRecommendDoubleVH(parent);
        } else if (viewType == 1006) {//关注
            return new LiveListCurTabDoubleVH(parent);
        } else {
            return new LiveListPlaceHolderVH(parent);
        }
    }

    /**
     * 网格布局时设置每项所占列数
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup only works with a GridLayoutManager, so other layout managers are left
        // as they are.
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 9068, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    /**
     * Entering or leaving select mode always drops select-all and empties the id list;
     * setAllSelected also clears every model's select flag and redraws the list.
     */
    public void setSelectMode(boolean selectMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectMode ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9062, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Must be set before setAllSelected, which calls notifyDataSetChanged, so the redraw
        // already uses the new mode.
        this.selectMode = selectMode;
        setAllSelected(false);
        clearSelectedIds();
    }

    /**
     * Sets every item's select flag, including group and header rows, but only items of type 10003
     * add or remove a footprint id, so group rows never enter selectedFootprintIds.
     */
    public void setAllSelected(boolean select) {
        if (PatchProxy.proxy(new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9063, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        allSelected = select;
        List<DoPushModel> dPL = getAllData();
        // A null or empty list just stores the flag and redraws.
        if (dPL != null && dPL.size() > 0) {
            for (int i = 0; i < dPL.size(); i++) {
                dPL.get(i).setSelect(select);
                if (dPL.get(i).getItemType() == 10003) {
                    if (select) {
                        addSelectedId(dPL.get(i).getFootprintId());
                    } else {
                        removeSelectedId(dPL.get(i).getFootprintId());
                    }
                }
            }
        }
        // Redraws every row so group checkboxes and card select icons match the new flags.
        notifyDataSetChanged();
    }

    /**
     * Read by the holders to choose between showing select icons and opening rooms on click.
     */
    private boolean selectMode = false;//是否编辑

    /**
     * Null or empty ids are skipped and duplicates are refused, so each footprint id is in the
     * list at most once.
     */
    public void addSelectedId(String footprintId) {
        if (PatchProxy.proxy(new Object[]{footprintId}, this, patchRedirect, false, 9064, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(footprintId) && !selectedFootprintIds.contains(footprintId)) {
            selectedFootprintIds.add(footprintId);
        }
    }

    /**
     * List.remove(Object) drops the first equal entry; since addSelectedId refuses duplicates,
     * that is the only one.
     */
    private void removeSelectedId(String footprintId) {
        if (PatchProxy.proxy(new Object[]{footprintId}, this, patchRedirect, false, 9065, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(footprintId) && selectedFootprintIds.contains(footprintId)) {
            selectedFootprintIds.remove(footprintId);
        }
    }

    /**
     * Empties the list in place, so a list reference taken earlier from getSelectedIds also
     * becomes empty.
     */
    public void clearSelectedIds() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectedFootprintIds != null) {
            selectedFootprintIds.clear();
        }
    }

    /**
     * 空数据头部
     */
    class EmptyHeaderViewHolder extends BaseViewHolder<DoPushModel> {
        /**
         * Empty-data block from item_footprint_empty_header_type; this holder only looks it up and
         * never changes it.
         */
        private View emptyDataView;//空数据
        private TextView toHomeView;//去直播广场逛逛

        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        EmptyHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_footprint_empty_header_type);
            emptyDataView = $(R.id.ll_data_empty);
            toHomeView = $(R.id.tv_to_home);
        }

        /**
         * The model is not read; each bind just resets the label and the click target.
         */
        @Override
        public void setData(final DoPushModel listModel) {
            if (PatchProxy.proxy(new Object[]{listModel}, this, patchRedirect, false, 9076, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            toHomeView.setText("去直播广场逛逛");
            toHomeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 9077, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A throwaway BannerModel with only a jump URL lets the home navigation reuse
                    // SchemeUtil.jumpByBanner.
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setJumpUrl("demo://app.example/home?firstTabType=live&secondTabType=recommend");
                    SchemeUtil.jumpByBanner(getContext(), bannerModel);
                }
            });
        }
    }

    /**
     * 推荐单列
     */
    class LiveListSingleVH extends LiveListBaseView {

        /**
         * Each holder makes its own options: resource-only disk cache, center-crop then 6 dp
         * corners, and the list background as placeholder and error image.
         */
        RequestOptions roomImageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6.0F))})
                .dontAnimate();
        /**
         * Holds the commission price; shown only to senior players when commissionRate1 is set.
         */
        private SearchEarnPrice commissionView;
        private ImageView redPackageView;//红包
        private RelativeLayout liveContainer;//直播视频容器
        private ImageView roomImageView;//直播间图片
        private ImageView shopHeadView;//店铺头像
        private TextView nameView;//主题
        private TextView contentView;//内容
        private TextView addressView;
        private ImageView livingGifView;//直播中
        private LiveStateStyleView liveStateView;//直播状态
        private TextView titleTagView;//标题标签
        /**
         * Looked up from the layout but not changed in setData.
         */
        private TextView emptyLayoutView;//空白布局

        /**
         * Binds module_recycle_item_live, the larger single-column card used for type 1001.
         */
        LiveListSingleVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live);
            commissionView = $(R.id.v_commission);
            redPackageView = $(R.id.iv_red_package);
            liveContainer = $(R.id.rl_live);
            roomImageView = $(R.id.iv_image);
            shopHeadView = $(R.id.iv_head);
            nameView = $(R.id.tv_name);
            contentView = $(R.id.tv_content);
            addressView = $(R.id.tv_address);
            livingGifView = $(R.id.iv_living_gif);
            liveStateView = $(R.id.lsv_live_state);
            titleTagView = $(R.id.title_tag);
            emptyLayoutView = $(R.id.tv_empty_layout);
        }

        /**
         * Image size suffixes are appended to the raw URLs; theme goes to nameView and room name
         * to contentView, the reverse of the two-column cards.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void setData(final DoPushModel liveVo) {
            if (PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9091, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            //加载房间背景图
            ImageLoader.getInstance().load(getContext(), liveVo.getRoomImg() + "?imageView2/1/w/1065/h/720", roomImageView, roomImageOptions);

            //加载店铺头像
            ImageLoader.getInstance().loadAvatar(shopHeadView.getContext(), liveVo.getShopImg() + "?imageView2/1/w/50/h/50", shopHeadView);

            //设置标题
            nameView.setText(liveVo.getLiveTheme());
            //设置描述
            contentView.setText(liveVo.getRoomName());
            //设置佣金
            if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(liveVo.getCommissionRate1())) {
                // Shown only to senior players when a rate is present; INVISIBLE rather than GONE
                // keeps the card layout from shifting between rows.
                commissionView.setPrice(liveVo.getCommissionRate1());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }

            // updateStatus is passed true, while the two-column cards call bindStatus with false.
            final int status = liveVo.getLiveingFlag();
            liveStateView.updateStatus(status, liveVo.getFansNum(), liveVo.getWatchNum(), true);
            addressView.setText(liveVo.getSourcePlace());
            // The lambda captures this bind's model, so a recycled holder always opens the room it
            // currently shows.
            liveContainer.setOnClickListener(v -> onLiveClick(liveVo, v));
            // Shows the red-bag image when the model has one, otherwise hides the view.
            loadRedPackage(liveVo.getRedBag(), redPackageView);
        }

        /**
         * Unlike the two-column cards, it ignores select mode and does not notify
         * itemActionListener.
         */
        private void onLiveClick(DoPushModel liveVo, View view) {
            if (PatchProxy.proxy(new Object[]{liveVo, view}, this, patchRedirect, false, 9092, new Class[]{DoPushModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // ClickFilter drops rapid repeat taps so one tap does not start several status
            // requests.
            if (ClickFilter.isFastClick()){
                return;
            }
            // The item's position goes as a string and reaches openLiveRoomFull only if the room
            // is found live.
            checkLiveStatus(liveContainer.getContext(), liveVo.getRoomId(), liveVo.getLiveingFlag(), liveVo.getPosition() + "");
        }
    }

    /**
     * 一列二
     */
    class LiveListRecommendDoubleVH extends LiveListBaseView {
        /**
         * Two-column card for type 1002; in select mode, type 10003 items also show a select icon
         * and pay tip.
         */
        private SearchEarnPrice commissionView;
        private RelativeLayout liveContainer;//直播视频容器
        private ImageView redPackageView;//红包
        private ImageView coverView;//封面
        private ImageView shopHeadView;//店铺头像
        private TextView titleView;//标题
        private TextView contentView;//内容
        private TextView addressView;//地点
        private ImageView livingGifView;//直播中
        private SmallLiveStateStyleView liveStateView;//直播状态

        /**
         * Select icon, shown only for type 10003 items while selectMode is on.
         */
        private ImageView selectStateView;//选择状态
        /**
         * Finished badge, shown for type 10003 items whose live flag is 0.
         */
        private ImageView finishView;//完播状态
        /**
         * Tip line for pending payment or coupon, with its own click behaviour.
         */
        private TextView payStateView;//支付状态信息

        /**
         * Both two-column holders inflate module_recycle_item_live_double and shrink the
         * commission and address style once here.
         */
        LiveListRecommendDoubleVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_double);
            commissionView = $(R.id.v_commission);
            liveContainer = $(R.id.rl_live);
            redPackageView = $(R.id.iv_red_package);
            coverView = $(R.id.iv_image);
            shopHeadView = $(R.id.iv_head);
            titleView = $(R.id.tv_name);
            contentView = $(R.id.tv_content);
            addressView = $(R.id.tv_address);
            livingGifView = $(R.id.iv_living_gif);
            liveStateView = $(R.id.lsv_live_state);
            selectStateView = $(R.id.img_select_state);
            finishView = $(R.id.img_live_finish);
            payStateView = $(R.id.tv_order_pay_state);

            commissionView.setSmallStyle();
            addressView.setTextSize(10.0F);
        }

        /**
         * Holders are recycled, so every visibility used here is set on both branches; otherwise
         * an old row's state would leak into the new one.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void setData(final DoPushModel liveVo) {
            if (PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9085, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Select icons appear only for type 10003 in select mode; avatar, title and address
            // are hidden to make room.
            if (selectMode && liveVo.getItemType() == 10003) {
                ViewUtils.setVisible(selectStateView, true);
                selectStateView.setBackgroundResource(liveVo.isSelect() ? R.mipmap.ic_video_correlate_selected : R.mipmap.ic_video_un_enable);
                ViewUtils.setVisible(shopHeadView, false);
                ViewUtils.setVisible(titleView, false);
                ViewUtils.setVisible(addressView, false);
            } else {
                ViewUtils.setVisible(selectStateView, false);
                ViewUtils.setVisible(shopHeadView, true);
                ViewUtils.setVisible(titleView, true);
                ViewUtils.setVisible(addressView, true);
            }

            //判断有么有封面背景图
            String compressCover = liveVo.getLiveSmallPicture();
            // A missing small picture becomes "", so the URL is just the size suffix and the error
            // drawable shows.
            if (TextUtils.isEmpty(compressCover)) {
                compressCover = "";
            }
            //加载房间背景图
            ImageLoader.getInstance().load(coverView.getContext(), compressCover + "?imageView2/2/w/400", coverView, coverOptions);
            //加载店铺头像
            ImageLoader.getInstance().load(shopHeadView.getContext(), liveVo.getShopImg() + "?imageView2/1/w/50/h/50", shopHeadView, headOptions);
            //设置标题
            titleView.setText(liveVo.getRoomName());
            //设置描述
            contentView.setText(liveVo.getLiveTheme());
            //状态显示
            int status = liveVo.getLiveingFlag();
            // A finished 10003 item hides status, commission and theme and shows the finish badge;
            // e.g. type 10003 with flag 0 shows only the badge and room name.
            if (liveVo.getItemType() == 10003 && status == 0) {
                ViewUtils.setVisible(finishView, true);
                ViewUtils.setVisible(liveStateView, false);
                ViewUtils.setVisible(commissionView, false);
                ViewUtils.setVisible(contentView, false);
            } else {
                ViewUtils.setVisible(finishView, false);
                ViewUtils.setVisible(liveStateView, true);
                ViewUtils.setVisible(contentView, true);

                // Same rule as the single card: a visible price needs a senior player and a
                // non-empty commissionRate1.
                if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(liveVo.getCommissionRate1())) {
                    commissionView.setPrice(liveVo.getCommissionRate1());
                    commissionView.setVisibility(View.VISIBLE);
                } else {
                    commissionView.setVisibility(View.INVISIBLE);
                }
            }

            //加载影音状态
            liveStateView.bindStatus(status, liveVo.getFansNum(), liveVo.getWatchNum(), false);

            // The status view is bound even when hidden, so it is current if the row later shows
            // it.
            addressView.setText(liveVo.getSourcePlace());
            liveContainer.setOnClickListener(v -> onLiveClick(liveVo, v));

            // The icon click only toggles selection; it works even with the icon hidden, because
            // toggleSelect does not check selectMode.
            selectStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 9089, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toggleSelect(liveVo);
                }
            });
            loadRedPackage(liveVo.getRedBag(), redPackageView);

            // Type "4" and the room id are reported through trackListener for each bind, with the
            // holder's adapter position.
            LiveItemTrackBean liveItemTrackBean = new LiveItemTrackBean();
            liveItemTrackBean.setId(liveVo.getRoomId());
            liveItemTrackBean.setType("4");
            if (trackListener != null) {
                trackListener.onItemTracked(getAdapterPosition(), liveItemTrackBean);
            }

            // A pending-payment tip wins over a coupon tip; only the payment tip gets the colored
            // " 去支付" suffix.
            if (!TextUtils.isEmpty(liveVo.getWaitPayTips())) {
                // Plain text is set first, so if showPayTips throws, this text stays shown.
                payStateView.setText(liveVo.getWaitPayTips());
                showPayTips(liveVo.getWaitPayTips() + " 去支付");
                ViewUtils.setVisible(payStateView, true);
            } else if (!TextUtils.isEmpty(liveVo.getWaitCouponTips())) {
                payStateView.setText(liveVo.getWaitCouponTips());
                ViewUtils.setVisible(payStateView, true);
            } else {
                ViewUtils.setVisible(payStateView, false);
            }
            // The listener is set even when the tip view is hidden; it reads the model again at
            // click time to pick its route.
            payStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 9090, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tip clicks do nothing in select mode or on a fast repeat tap.
                    if (selectMode || ClickFilter.isFastClick()){
                        return;
                    }
                    // A pending-payment tip opens the order list with (1, 1); otherwise, the
                    // coupon case, it opens the room like a card click.
                    if (!TextUtils.isEmpty(liveVo.getWaitPayTips())) {
                        BusinessRouter.routeToOrderList(getContext(), 1, 1);
                    } else {
                        checkLiveStatus(liveContainer.getContext(), liveVo.getRoomId(), liveVo.getLiveingFlag(), liveVo.getPosition() + "");
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(4, liveVo.getRoomId());
                        }
                    }
                }
            });
        }

        /**
         * In select mode a card tap toggles selection instead of opening the room, so the whole
         * card acts as a select target.
         */
        private void onLiveClick(DoPushModel liveVo, View view) {
            if (PatchProxy.proxy(new Object[]{liveVo, view}, this, patchRedirect, false, 9088, new Class[]{DoPushModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!selectMode){
                if (ClickFilter.isFastClick()){
                    return;
                }
                // The status request runs asynchronously; itemActionListener is told at once,
                // before the room opens or the toast shows.
                checkLiveStatus(liveContainer.getContext(), liveVo.getRoomId(), liveVo.getLiveingFlag(), liveVo.getPosition() + "");
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(4, liveVo.getRoomId());
                }
            } else {
                toggleSelect(liveVo);
            }
        }

        /**
         * Flips the flag and icon, clears the date group's checked state when this card is
         * deselected, drops select-all, and syncs the id list.
         */
        private void toggleSelect(DoPushModel liveVo) {
            if (PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9086, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            liveVo.setSelect(!liveVo.isSelect());
            selectStateView.setBackgroundResource(liveVo.isSelect() ? R.mipmap.ic_video_correlate_selected : R.mipmap.ic_video_un_enable);
            List<DoPushModel> dPL = getAllData();
            if (dPL != null && dPL.size() > 0) {
                for (int i = 0; i < dPL.size(); i++) {
                    //判断是不是同一个日期分组
                    if (liveVo.getDateTitle().equals(dPL.get(i).getDateTitle())) {
                        if (dPL.get(i).isSelect() && !liveVo.isSelect()) {
                            dPL.get(i).setSelect(false);
                            notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
            // Any single toggle cancels select-all, but only when a listener is set; without one
            // allSelected stays true.
            if (allSelected) {
                if (selectListener != null) {
                    allSelected = false;
                    selectListener.onSelectAllCanceled();
                }
            }
            // Footprint ids follow the new flag, so selected cards add their id and deselected
            // cards remove it.
            if (selectedFootprintIds != null) {
                if (liveVo.isSelect()) {
                    addSelectedId(liveVo.getFootprintId());
                } else {
                    removeSelectedId(liveVo.getFootprintId());
                }
            }
        }

        /**
         * The suffix " 去支付" makes the string at least four characters long, which the two span
         * ranges need.
         */
        private void showPayTips(String tips) {
            if (PatchProxy.proxy(new Object[]{tips}, this, patchRedirect, false, 9087, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                spannable.append(tips);
                // For tips "abc" the text is "abc 去支付", length 7: white covers 0 to 4 and yellow
                // covers 3 to 7, so the last four characters show yellow.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                        0, spannable.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD159")),
                        spannable.length() - 4, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The spannable replaces the plain text set in setData; on any exception the plain
                // text stays.
                payStateView.setText(spannable);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 当前tab下的
     */
    class LiveListCurTabDoubleVH extends LiveListBaseView {
        /**
         * Card for items that match the current tab (type 1006); it has no select mode or pay tip.
         */
        private SearchEarnPrice commissionView;
        private RelativeLayout liveContainer;//直播视频容器
        private ImageView redPackageView;//红包
        private ImageView coverView;//封面
        private ImageView shopHeadView;//店铺头像
        private TextView titleView;//标题
        private TextView contentView;//内容
        private TextView addressView;//地点
        private ImageView livingGifView;//直播中
        private SmallLiveStateStyleView liveStateView;//直播状态

        /**
         * Same layout as LiveListRecommendDoubleVH, but without select, finish or pay views.
         */
        LiveListCurTabDoubleVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_double);
            commissionView = $(R.id.v_commission);
            liveContainer = $(R.id.rl_live);
            redPackageView = $(R.id.iv_red_package);
            coverView = $(R.id.iv_image);
            shopHeadView = $(R.id.iv_head);
            titleView = $(R.id.tv_name);
            contentView = $(R.id.tv_content);
            addressView = $(R.id.tv_address);
            livingGifView = $(R.id.iv_living_gif);
            liveStateView = $(R.id.lsv_live_state);

            // Commission shows in its small style and the address at 10 sp in the two-column
            // layout.
            commissionView.setSmallStyle();
            addressView.setTextSize(10.0F);
        }

        /**
         * Binds a current-tab card: cover and avatar, room name and theme, commission, status, red
         * bag, and a type-4 track report.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void setData(final DoPushModel liveVo) {
            if (PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9080, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            //判断有么有封面背景图
            String compressCover = liveVo.getLiveSmallPicture();
            // An empty cover becomes ""; the cover height is then forced to placeholderHeight so
            // these cards match the ad placeholder's size.
            if (TextUtils.isEmpty(compressCover)) {
                compressCover = "";
            }
            //加载房间背景图
            coverView.getLayoutParams().height = placeholderHeight;
            ImageLoader.getInstance().load(coverView.getContext(), compressCover + "?imageView2/2/w/400", coverView, coverOptions);
            //加载店铺头像
            ImageLoader.getInstance().load(shopHeadView.getContext(), liveVo.getShopImg() + "?imageView2/1/w/50/h/50", shopHeadView, headOptions);
            //设置标题
            titleView.setText(liveVo.getRoomName());
            //设置描述
            contentView.setText(liveVo.getLiveTheme());
            //设置佣金
            if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(liveVo.getCommissionRate1())) {
                // Shown only to senior players when commissionRate1 is set; otherwise INVISIBLE,
                // keeping its space.
                commissionView.setPrice(liveVo.getCommissionRate1());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }
            int status = liveVo.getLiveingFlag();
            liveStateView.bindStatus(status, liveVo.getFansNum(), liveVo.getWatchNum(), false);

            addressView.setText(liveVo.getSourcePlace());
            // The click opens the room through the live-status check.
            liveContainer.setOnClickListener(v -> onLiveClick(liveVo, v));
            loadRedPackage(liveVo.getRedBag(), redPackageView);

            LiveItemTrackBean liveItemTrackBean = new LiveItemTrackBean();
            liveItemTrackBean.setId(liveVo.getRoomId());
            liveItemTrackBean.setType("4");
            // Reports type "4" and the room id with the holder's position, like the recommend
            // double card.
            if (trackListener != null) {
                trackListener.onItemTracked(getAdapterPosition(), liveItemTrackBean);
            }
        }

        /**
         * Same as the recommend double click except there is no select-mode branch.
         */
        private void onLiveClick(DoPushModel liveVo, View view) {
            if (PatchProxy.proxy(new Object[]{liveVo, view}, this, patchRedirect, false, 9081, new Class[]{DoPushModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ClickFilter.isFastClick()){
                return;
            }
            // Starts the async status check; the action listener below is notified without waiting
            // for it.
            checkLiveStatus(liveContainer.getContext(), liveVo.getRoomId(), liveVo.getLiveingFlag(), liveVo.getPosition() + "");
            if (itemActionListener != null) {
                itemActionListener.onItemAction(4, liveVo.getRoomId());
            }
        }
    }

    /**
     * 推荐关注
     */
    class LiveListRecommendHeaderVH extends LiveListBaseView {

        /**
         * A fixed header layout with nothing to bind, so setData is empty.
         */
        LiveListRecommendHeaderVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_hot_recommend_header);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel liveVo) {
        }
    }

    /**
     * 导流广告占位图
     */
    class LiveListPlaceHolderVH extends LiveListBaseView {
        /**
         * Card-sized slot that shows the banner image from bannerModel in place of a live card.
         */
        private RelativeLayout liveContainer;//直播视频容器
        private ImageView coverImageView;//banner图

        /**
         * Layout module_recycle_item_live_recommend_placeholder, sized at bind time.
         */
        LiveListPlaceHolderVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_recommend_placeholder);
            liveContainer = $(R.id.rl_live);
            coverImageView = $(R.id.iv_image);
        }

        /**
         * Sets the image to placeholderWidth by placeholderHeight before loading, so the load and
         * the view use the same target size.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel liveVo) {
            if (PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9083, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }

            //导流广告图地址
            String compressCover = bannerModel == null || bannerModel.getImg() == null ? "" : bannerModel.getImg().getUrl();
            ViewGroup.LayoutParams layoutParams = coverImageView.getLayoutParams();
            layoutParams.width = placeholderWidth;
            layoutParams.height = placeholderHeight;
            //加载导流广告图
            ImageLoader.getInstance().load(coverImageView.getContext(), compressCover, coverImageView,
                    ImageOptions.create(App.getInstance(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_placeholder,
                            new int[]{placeholderWidth, placeholderHeight}, ScreenUtils2.dp2px(2.0F)).dontAnimate());
            coverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 9084, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reads bannerModel when clicked, so it uses the current value even if that
                    // changed after binding.
                    SchemeUtil.jumpByBanner(getContext(), bannerModel);
                }
            });
        }
    }

    /**
     * 当前tab下的是空布局
     */
    class LiveListCurTabEmptyVH extends LiveListBaseView {
        /**
         * Text view from module_recycle_item_live_cur_empty; it shows the hint for the current
         * tab.
         */
        private TextView emptyTextView;

        /**
         * Holder for type 1004, the row shown when the current tab has no rooms.
         */
        LiveListCurTabEmptyVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_cur_empty);
            emptyTextView = $(R.id.tv_empty_layout);
        }

        /**
         * On the follow tab "-1" the hint asks the user to follow rooms; on "-2" and every other
         * tab it shows the same not-yet-live text.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel liveVo) {
            if (PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9082, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            String emptyHintMsg = tabType.equals("-1") ? "您还没有关注任何直播，快去关注吧！" : (tabType.equals("-2") ? "该类目下的直播还没开播，去看看其他直播吧！" : "该类目下的直播还没开播，去看看其他直播吧！");
            emptyTextView.setText(emptyHintMsg);
        }
    }

    /**
     * 单列
     */
    class SingleViewHolder extends BaseViewHolder<DoPushModel> {
        /**
         * Clickable root; the click handler acts only for group rows in select mode.
         */
        private View rootView;
        private View groupView;
        private ImageView selectStateView;
        private TextView dateNameView;
        private TextView footerView;
        private ImageView guessLikeView;

        /**
         * One layout for group, guess-you-like and footer rows; setData toggles which section
         * shows.
         */
        SingleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_footprint_single_type);
            rootView = $(R.id.root);
            groupView = $(R.id.rl_group);
            selectStateView = $(R.id.img_select_state);
            dateNameView = $(R.id.tv_date_name);
            footerView = $(R.id.tv_footer);
            guessLikeView = $(R.id.img_guess_you_like);
        }

        /**
         * Each known type sets all three sections; any other item type leaves the previous row's
         * visibility as it was.
         */
        @Override
        public void setData(final DoPushModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 9093, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null model skips binding but still sets the click listener, which then does
            // nothing.
            if (model != null) {
                int type = model.getItemType();
                if (type == 10000) {//组
                    dateNameView.setText(model.getDateTitle());
                    // The group checkbox shows only in select mode, using the unselected icon when
                    // the group is not selected.
                    if (selectMode) {
                        selectStateView.setBackgroundResource(model.isSelect() ? R.mipmap.ic_video_correlate_selected : R.mipmap.icon_select_nor);
                        ViewUtils.setVisible(selectStateView, true);
                    } else {
                        ViewUtils.setVisible(selectStateView, false);
                    }
                    ViewUtils.setVisible(groupView, true);
                    ViewUtils.setVisible(footerView, false);
                    ViewUtils.setVisible(guessLikeView, false);
                } else if (type == 10002) {//猜你喜欢
                    ViewUtils.setVisible(groupView, false);
                    ViewUtils.setVisible(footerView, false);
                    ViewUtils.setVisible(guessLikeView, true);
                }else if (type == 10001) {//尾部
                    ViewUtils.setVisible(groupView, false);
                    ViewUtils.setVisible(footerView, true);
                    ViewUtils.setVisible(guessLikeView, false);
                }
            }
            // Toggles the whole date group: the group row's flag flips, then every later item with
            // the same title takes the same flag and id change.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 9094, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (model != null && model.getItemType() == 10000 && selectMode) {
                        // The adapter position is used directly as the index into getAllData.
                        int curPosition = getAdapterPosition();
                        List<DoPushModel> dPL = getAllData();
                        model.setSelect(!model.isSelect());
                        if (dPL != null && curPosition < dPL.size()) {
                            // Scans from the group row to the end without stopping; e.g. rows 3
                            // and 4 share the title of group row 2 and row 5 does not, so rows 2,
                            // 3 and 4 change.
                            for (int i = curPosition; i < dPL.size(); i++) {
                                if (model.getDateTitle().equals(dPL.get(i).getDateTitle())) {
                                    dPL.get(i).setSelect(model.isSelect());
                                    if (model.isSelect()) {
                                        // Group rows also pass through here; addSelectedId skips
                                        // their id if it is empty.
                                        addSelectedId(dPL.get(i).getFootprintId());
                                    } else {
                                        removeSelectedId(dPL.get(i).getFootprintId());
                                    }
                                }
                            }
                        }
                        // A full redraw refreshes every card's select icon in the group.
                        notifyDataSetChanged();
                        // Any group toggle cancels select-all, but only when a listener is set.
                        if (allSelected) {
                            if (selectListener != null) {
                                allSelected = false;
                                selectListener.onSelectAllCanceled();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * No red-bag model hides the view with GONE; otherwise the view is shown and its dynamic image
     * loaded with true.
     */
    private void loadRedPackage(LiveRedPackageModel redPackage, ImageView redPackageView) {
        if (PatchProxy.proxy(new Object[]{redPackage, redPackageView}, this, patchRedirect, false, 9069, new Class[]{LiveRedPackageModel.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (redPackage != null) {
            redPackageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadDynamic(redPackageView.getContext(), redPackage.getDynamicImg(), redPackageView, true);
        } else {
            redPackageView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for card actions; the shown calls always pass content type 4 and the room id.
     */
    public interface ItemActionListener {
        void onItemAction(int contentType, String contentId);
    }

    /**
     * Receives the holder's adapter position and a type "4" track bean with the room id on each
     * bind of the live cards.
     */
    public interface TrackListener {
        void onItemTracked(int position, LiveItemTrackBean liveItemTrackBean);
    }

    /**
     * Shared base for the live-card holders; it builds their list track beans from the bound
     * model.
     */
    class LiveListBaseView extends BaseRViewHolder<DoPushModel> {
        public LiveListBaseView(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        /**
         * Passes to buildTrackBean, so a patch of buildTrackBean also covers this path.
         */
        @Override
        public ListTrackBean getTrackBean(DoPushModel doPushModel) {
            return buildTrackBean(doPushModel);
        }

        /**
         * Returns null for a null model or a missing room id, so such rows are not tracked.
         */
        public ListTrackBean buildTrackBean(DoPushModel liveVo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{liveVo}, this, patchRedirect, false, 9079, new Class[]{DoPushModel.class}, ListTrackBean.class);
            if (result.isSupported) {
                return (ListTrackBean) result.result;
            }
            if (liveVo == null) {
                return null;
            }
            int type = liveVo.getItemType();
            if (TextUtils.isEmpty(liveVo.getRoomId())) {
                return null;
            }
            ListTrackBean listTrackBean = new ListTrackBean();
            listTrackBean.setId(liveVo.getRoomId());
            listTrackBean.setType(4);
            listTrackBean.setScene_id(liveVo.getScene_id());
            // The sort index is the data position, not the adapter position, so headers are not
            // counted.
            listTrackBean.setSortIndex(getDataPosition());
            // Type 10003 items are marked as browsing history, and every other type as
            // guess-you-like.
            listTrackBean.setScene_name(type == 10003 ? "浏览记录" : "猜你喜欢");
            return listTrackBean;
        }
    }

    /**
     * Asks the server for the room's current status before opening it, so a list that was loaded
     * earlier does not open a room that has since ended.
     */
    private void checkLiveStatus(Context context, String roomId, int status, String position) {
        if (PatchProxy.proxy(new Object[]{context, roomId, new Integer(status), position}, this, patchRedirect, false, 9070, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The room id is appended to the status endpoint as-is; the result is delivered to the two
        // callbacks below.
        HttpClient.getInstance().request(ApiUrls.LIVE_ROOM_STATUS + roomId, new ResponseCallback<ResponseData<DoPushModel>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<DoPushModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9074, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The room opens only when the body code is 1001 and data is present, using the
                // server's fresh flag; any other success response does nothing.
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    int liveingFlag = response.body().getData().getLiveingFlag();
                    openLiveRoom(context, roomId, liveingFlag, position);
                }
            }

            @Override
            public void onError(Response<ResponseData<DoPushModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 9075, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 万一接口失败，走之前逻辑正常打开直播间
                openLiveRoom(context, roomId, status, position);
            }
        });
    }

    /**
     * Flag 1 opens the full live room with the source tags, 0 shows an ended toast, and any other
     * value goes through BusinessRouter with 9002.
     */
    private void openLiveRoom(Context context, String roomId, int status, String position) {
        // 0 结束 1播放中
        if (PatchProxy.proxy(new Object[]{context, roomId, new Integer(status), position}, this, patchRedirect, false, 9071, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (status == 1) { // 播放
            CommonUtil.openLiveRoomFull(context, roomId, "", -1, pageSource, tabSource, moduleSource, position, "", "", false);
        } else if (status == 0) { // 已结束
            com.hjq.toast.ToastUtils.show("该直播已结束");
        } else {
            BusinessRouter.routeToLiveRoom(context, roomId, 9002);
        }
    }

    /**
     * Reads a field declared exactly two levels above the object's class, the grandparent; for
     * this adapter, that is two steps up from FootprintLiveAdapter.
     */
    public static Object readSuperField(Object bean, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean, fieldName}, null, patchRedirect, true, 9072, new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A class with fewer than two superclasses above it gets a null here, and the call below
        // throws a NullPointerException outside the try block.
        Class superClass = bean.getClass().getSuperclass().getSuperclass();
        try {
            // getDeclaredField only finds fields declared on that exact class, and setAccessible
            // is needed because the field is not public.
            Field field = superClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(bean);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Half the width left after offset; e.g. screen 1080 and offset 90 give 495, and an offset
     * wider than the screen gives a negative value.
     */
    private int getCenterOffset(int offset) {
        return (screenWidth - offset) / 2;
    }

    /**
     * Multiplies before dividing to keep precision under integer math: 495 * 804 / 519 = 766,
     * whereas 804 / 519 first would be 1 and give 495.
     */
    private int getScaledHeight(int defaultWidth) {
        return defaultWidth * liveCardHeight / liveCardWidth;
    }
}
