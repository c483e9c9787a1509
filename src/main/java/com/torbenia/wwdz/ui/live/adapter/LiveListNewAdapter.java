/*
 * Arranges live-room records for a grid list: each batch passed to addAll is split into a
 * current-tab group and an "other" group, using the tab id set by setType. Synthetic DoPushModel
 * markers carrying negative ids are mixed in, for an empty-state row and a recommendation header,
 * and the shown list is rebuilt as current items first, then the rest. getViewType turns each
 * record or marker into a view type. The span lookup and OnCreateViewHolder use that type to
 * choose width and holder, and item taps route to the live room with the stored category and page
 * ids. setType, setChildCategory and setPageType must be called before data is added, because
 * items are bucketed only once, at add time.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.feed.WwdzFeedLiveViewHolder;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.manager.LivePlayScrollManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.ui.live.viewholder.LiveListBaseOldHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveNewWithGoodsHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveSingleGoodsHolder;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.glide.GlideOptions;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mObjects, the list that is displayed, is always rebuilt by handleData as curTabObjects followed
 * by otherTabObjects. Code that edits mObjects directly will be overwritten on the next addAll.
 */
public class LiveListNewAdapter extends BaseRecyclerArrayAdapter<DoPushModel> {
    private static final String TAG = "LiveListAdapter";
    /**
     * Marker ids written into synthetic models with updateParentOrRoomcid and recognised through
     * chooseParentOrRoomcid. They are negative so they stay apart from real category ids.
     */
    private static final int CID_RECOMMEND_TAB_HEADER = -999;
    private static final int CID_CUR_TAB_EMPTY = -1000;
    private static final int CID_RECOMMEND_TAB_PLACEHOLDER = -10000;
    /**
     * Not created in this adapter, but a model carrying this id is shown with the guess-like
     * header view type and icon.
     */
    public static final int CID_CUR_TAB_GUESS_LIKE = -1001;

    /**
     * When pageType equals this value, handleData skips adding the recommendation header above the
     * other group.
     */
    public static final int PAGE_TYPE_HOME_FOLLOW_LIVE = -2000;//关注特殊处理直播间类型

    /**
     * View type ids. Types 1002 and 1005 can also come straight from
     * DoPushModel.getItemHolderType, and any id not listed in OnCreateViewHolder falls through to
     * PageBannerHolder.
     */
    private static final int TYPE_CUR_TAB_ITEM_SINGLE = 1001;//单列直播间
    public static final int TYPE_RECOMMEND_TAB_ITEM = 1002;
    private static final int TYPE_RECOMMEND_TAB_HEADER = 1003;
    private static final int TYPE_CUR_TAB_EMPTY = 1004;
    public static final int TYPE_RECOMMEND_TAB_ITEM_A = 1005;
    private static final int TYPE_CUR_TAB_ITEM_DOUBLE = 1006;//双列直播间
    private static final int TYPE_RECOMMEND_GUESS_LIKE = 1008;

    private LivePlayScrollManager mLivePlayerManager;

    /**
     * Double-column and recommended items take one span, so with a span count of 2, two of them
     * share a row. Headers, footers, markers, single-column rooms and unknown types take the whole
     * row.
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                // With no layout manager yet, 2 is returned, which is the width of a full row in a
                // two-span grid.
                return 2;
            }

            // Only adapter position 0 is treated as the header row.
            if (getHeaderCount() > 0) {
                // 判断是否时头布局
                if (position == 0) {
                    return layoutManager.getSpanCount();
                }
            }

            // Positions past the data items belong to footers, such as load-more views, and always
            // fill the row.
            if (position >= mObjects.size() + getHeaderCount()) {
                return layoutManager.getSpanCount();
            }

            // Header rows shift adapter positions, so the header count is subtracted to get the
            // index into mObjects.
            int viewType = getViewType(position - getHeaderCount());

            if (viewType == TYPE_RECOMMEND_TAB_ITEM) {
                return 1;
            } else if (viewType == TYPE_RECOMMEND_TAB_ITEM_A) {
                return 1;
            } else if (viewType == TYPE_CUR_TAB_ITEM_SINGLE) {
                return layoutManager.getSpanCount();
            } else if (viewType == TYPE_CUR_TAB_ITEM_DOUBLE) {
                return 1;
            } else {
                return layoutManager.getSpanCount();
            }
        }
    };

    /**
     * Declaration order matters: Java runs instance initialisers from top to bottom, so these
     * values must be set before actualWidth and actualHeight read them. If uiWidth came later it
     * would still be 0, and getActualHeight would divide by zero.
     */
    private final int screenWidth = ScreenUtils2.getRealScreenWidth(App.getInstance());
    private final int uiWidth = CommonUtil.dp2px(173);
    private final int uiHeight = CommonUtil.dp2px(268);
    private final int leftRightMargin = CommonUtil.dp2px(10);
    private final int midMargin = CommonUtil.dp2px(5);

    /**
     * Total horizontal spacing is 10+5+10+5 = 30dp. For example, at density 3 on a 1080px screen,
     * (1080-90)/2 = 495px wide, and the height is 495*804/519 = 766px.
     */
    private final int actualWidth = getActualWidth(leftRightMargin + midMargin + leftRightMargin + midMargin);
    private final int actualHeight = getActualHeight(actualWidth);

    /**
     * Routing context copied into the info map whenever a room is opened.
     */
    private String cateId;
    private String secondCateId;
    private String pageIndex;
    private String guessLikeIndex;
    /**
     * Current tab id. "-2" buckets items by recommendFlag and "-1" by followFlag; other values are
     * compared with each item's id. It must not be null, because equals and contains are called on
     * it.
     */
    private String cid = "";
    private int pageType;
    private BannerModel pageResource;
    private boolean isChildCategory = false;

    private LiveListNewAdapter.OnDataSetListener onDataSetListener;
    private boolean firstAdd = true;

    /**
     * These groups build up across addAll calls until clear() empties them. Each call appends to
     * them and then rebuilds mObjects from both.
     */
    private final List<DoPushModel> curTabObjects = new ArrayList<>();
    private final List<DoPushModel> otherTabObjects = new ArrayList<>();

    /**
     * Reads a field, by reflection, that is declared two classes above the object's runtime class.
     * For this adapter that is the class above BaseRecyclerArrayAdapter. Any failure, such as a
     * missing field, is printed and null is returned.
     */
    public static Object get(Object object, String fileName) {
        Class classType = object.getClass().getSuperclass().getSuperclass();
        Object fileNameObject = null;
        try {
            Field field = classType.getDeclaredField(fileName);
            field.setAccessible(true);
            fileNameObject = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileNameObject;
    }

    public LiveListNewAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    /**
     * Keeps the design ratio of uiHeight to uiWidth. Integer division drops the remainder.
     */
    private int getActualHeight(int width) {
        return width * uiHeight / uiWidth;
    }

    /**
     * Half of what is left of the screen width after the given margins, which is the width of one
     * of two columns.
     */
    private int getActualWidth(int marginLeftRight) {
        return (screenWidth - marginLeftRight) / 2;
    }

    private void getRoomData(Context context, String roomId, int i, String position, String mGuessLikeCateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getLiveRoomFlagByRoomId(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> result) {
                        if (result.getCode() == 1001
                                && result.getData() != null) {
                            int liveingFlag = result.getData().getLiveingFlag();
                            toLive(context, roomId, liveingFlag, position, mGuessLikeCateId);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> result) {
                        toLive(context, roomId, i, position, mGuessLikeCateId);
                    }
                });
    }

    /**
     * 处理数据
     */
    private void handleData(@Nullable Collection<? extends DoPushModel> collection) {
        // A null or empty batch leaves both groups and mObjects exactly as they were.
        if (collection == null || collection.size() == 0) {
            return;
        }

        // An empty-state marker from an earlier batch is dropped before new items arrive. It is
        // only ever inserted at index 0, so checking that slot is enough.
        if (curTabObjects.size() > 0 && curTabObjects.get(0).chooseParentOrRoomcid(isChildCategory) == CID_CUR_TAB_EMPTY) {
            curTabObjects.clear();
        }

        // Bucketing rules in order: "-2" uses recommendFlag == 1, and "-1" uses followFlag == 1. A
        // cid that passes isDigitsOnly and parses below -2 sends every item to the current group.
        // Otherwise an item is current when cid contains the decimal text of its id; for example,
        // cid "12" with an item id of 12 goes to the current group, and an id of 30 goes to other.
        for (DoPushModel i : collection) {
            if (cid.equals("-2")) {
                if (i.getRecommendFlag() == 1) {
                    curTabObjects.add(i);
                } else {
                    otherTabObjects.add(i);
                }
            } else if (cid.equals("-1")) {
                if (i.getFollowFlag() == 1) {
                    curTabObjects.add(i);
                } else {
                    otherTabObjects.add(i);
                }
            } else if (StringNumberUtil.isDigitsOnly(cid) && ValueUtils.parseIntSafe(cid) < -2) {
                curTabObjects.add(i);
            } else if (cid.contains(i.chooseParentOrRoomcid(isChildCategory) + "")) {
                curTabObjects.add(i);
            } else {
                otherTabObjects.add(i);
            }
        }
        // With no current items on any tab except "-2", an empty-state marker is put first, so
        // EmptyStateHolder fills the top row.
        if (curTabObjects.size() == 0 && !cid.equals("-2")) {
            DoPushModel model2 = new DoPushModel();
            model2.updateParentOrRoomcid(isChildCategory, CID_CUR_TAB_EMPTY);
            curTabObjects.add(0, model2);
        }
        if (pageType != PAGE_TYPE_HOME_FOLLOW_LIVE) {
            // The header goes in only when the other group is not empty, the tab is not "-2", and
            // index 0 is not already a header. That last check stops a second header from being
            // added on later batches.
            if (otherTabObjects != null && otherTabObjects.size() > 0 && !cid.equals("-2") && CID_RECOMMEND_TAB_HEADER != otherTabObjects.get(0).chooseParentOrRoomcid(isChildCategory)) {
                DoPushModel model2 = new DoPushModel();
                model2.updateParentOrRoomcid(isChildCategory, CID_RECOMMEND_TAB_HEADER);
                otherTabObjects.add(0, model2);
            }
        }
        // Runs under the adapter lock taken in addAll, so readers never see a half-built list.
        mObjects.clear();
        mObjects.addAll(curTabObjects);
        mObjects.addAll(otherTabObjects);
    }

    /**
     * The image is explicitly set to GONE when there is no red packet. Without that, a recycled
     * view would keep showing the previous room's image.
     */
    private void setRedPackageDate(LiveRedPackageModel objects, ImageView mRedPackage) {
        if (objects != null) {
            mRedPackage.setVisibility(View.VISIBLE);
            GlideImageUtil.getInstance().loadError(mRedPackage.getContext(), objects.getDynamicImg(), mRedPackage, true);
        } else {
            mRedPackage.setVisibility(View.GONE);
        }
    }

    private void toLive(Context context, String roomId, int i, String position, String mGuessLikeCateId) {
        String cateIdC = cateId;
        String pageIndexC = pageIndex;
        if (!TextUtils.isEmpty(mGuessLikeCateId)) {
            cateIdC = mGuessLikeCateId;
            pageIndexC = guessLikeIndex;
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("position", position);
        infoMap.put("cateId", cateIdC);
        infoMap.put("secondCateId", secondCateId);
        infoMap.put("pageIndex", pageIndexC);
        infoMap.put("roomId", roomId);
        LiveRouteHelper.routeLiveNoScheme(context, 0, i, infoMap);
    }

    /**
     * The routing ids are pushed on every bind, so values changed later through the setters reach
     * rows as they are rebound.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof LiveSingleGoodsHolder) {
            LiveSingleGoodsHolder liveSingleGoodsHolder = (LiveSingleGoodsHolder) holder;
            liveSingleGoodsHolder.setCateId(cateId);
            liveSingleGoodsHolder.setSecondCateId(secondCateId);
            liveSingleGoodsHolder.setPageIndex(pageIndex);
        }
    }

    /**
     * Both the recommended item and the double-column item use the same feed holder. The
     * recommendation header and the guess-like header share one holder that picks its icon from
     * the model.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CUR_TAB_EMPTY) {
            return new EmptyStateHolder(parent);
        } else if (viewType == TYPE_RECOMMEND_TAB_HEADER) {
            return new LiveListRecommendHeaderVH(parent);
        } else if (viewType == TYPE_CUR_TAB_ITEM_SINGLE) {
            return new LiveRoomHolder(parent);
        } else if (viewType == TYPE_RECOMMEND_TAB_ITEM) {
            return WwdzFeedLiveViewHolder.create(parent);
        } else if (viewType == TYPE_CUR_TAB_ITEM_DOUBLE) {
            return WwdzFeedLiveViewHolder.create(parent);
        } else if (viewType == TYPE_RECOMMEND_GUESS_LIKE) {
            return new LiveListRecommendHeaderVH(parent);
        } else if (viewType == TYPE_RECOMMEND_TAB_ITEM_A) {
            return new LiveNewWithGoodsHolder(parent);
        } else {
            return new PageBannerHolder(parent);
        }
    }

    /**
     * The event delegate is told the batch size before anything else, with 0 for null, so
     * load-more state updates even when nothing is added.
     */
    @Override
    public void addAll(@Nullable Collection<? extends DoPushModel> collection) {
        com.jude.easyrecyclerview.adapter.EventDelegate eventDelegate = mEventDelegate;
        if (eventDelegate != null) {
            eventDelegate.addData(collection == null ? 0 : collection.size());
        }
        // The lock comes from the base adapter through reflection. If it cannot be read, the batch
        // is dropped after the delegate has already been notified.
        Object lock = get(this, "mLock");
        if (collection == null || collection.size() == 0 || lock == null) {
            return;
        }
        synchronized (lock) {
            handleData(collection);
        }
        // A full refresh is used because markers inserted or removed at index 0 of either group
        // shift the positions of existing rows.
        notifyDataSetChanged();
    }

    /**
     * The banner model is replaced before the items are added, so PageBannerHolder binds against
     * it during the refresh that follows. A null argument keeps the previous banner.
     */
    public void addAll(@Nullable Collection<? extends DoPushModel> collection, RecommendHeadItemModel recommendHeadItemModel) {
        if (recommendHeadItemModel != null) {
            pageResource = recommendHeadItemModel.generatemBannerModel();
        }
        addAll(collection);
    }

    /**
     * The groups must be emptied too; otherwise the next addAll would copy old items back into
     * mObjects. firstAdd goes back to true.
     */
    @Override
    public void clear() {
        super.clear();
        curTabObjects.clear();
        otherTabObjects.clear();
        firstAdd = true;
    }

    /**
     * 获得真实集合数量
     */
    public int getRealCount() {
        // Placeholder and recommendation-header markers are not counted, but empty-state and
        // guess-like markers are. For example, [empty marker, header, a, b] gives 3.
        int count = 0;
        for (DoPushModel entity : mObjects) {
            if (entity.chooseParentOrRoomcid(isChildCategory) != CID_RECOMMEND_TAB_PLACEHOLDER && entity.chooseParentOrRoomcid(isChildCategory) != CID_RECOMMEND_TAB_HEADER && entity.chooseParentOrRoomcid(isChildCategory) != CID_RECOMMEND_TAB_PLACEHOLDER) {
                count++;
            }
        }
        return count;
    }

    /**
     * Checks run in order: tab-specific flags first, then an item whose id text equals cid
     * exactly, then the marker ids, and finally the model's own holder type. An item placed in the
     * current group by the looser contains test, but not matching exactly, reaches
     * getItemHolderType.
     */
    @Override
    public int getViewType(int position) {
        DoPushModel doPushModel = mObjects.get(position);
        if (cid.equals("-2") && doPushModel.getRecommendFlag() == 1) {
            return TYPE_CUR_TAB_ITEM_SINGLE;
        } else if (cid.equals("-1") && doPushModel.getFollowFlag() == 1) {
            return TYPE_CUR_TAB_ITEM_DOUBLE;
        } else if (("" + doPushModel.chooseParentOrRoomcid(isChildCategory)).equals(cid)) {
            if (cid.equals("-2")) {
                return TYPE_CUR_TAB_ITEM_SINGLE;
            } else {
                return TYPE_CUR_TAB_ITEM_DOUBLE;
            }
        } else if (("" + doPushModel.chooseParentOrRoomcid(isChildCategory)).equals(CID_RECOMMEND_TAB_HEADER + "")) {
            return TYPE_RECOMMEND_TAB_HEADER;
        } else if (("" + doPushModel.chooseParentOrRoomcid(isChildCategory)).equals(CID_CUR_TAB_EMPTY + "")) {
            return TYPE_CUR_TAB_EMPTY;
        } else if (("" + doPushModel.chooseParentOrRoomcid(isChildCategory)).equals(CID_CUR_TAB_GUESS_LIKE + "")) {
            return TYPE_RECOMMEND_GUESS_LIKE;
        } else {
            return doPushModel.getItemHolderType();
        }
    }

    /**
     * The cateId in the map is always the adapter's own. When the model carries its own cateId,
     * pageIndex is replaced by guessLikeIndex.
     */
    public void jumpLive(Context context, DoPushModel m) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("position", m.getPosition() + "");
        infoMap.put("cateId", cateId);
        infoMap.put("secondCateId", secondCateId);
        String cateIdC = pageIndex;
        if (!TextUtils.isEmpty(m.getCateId())) {
            cateIdC = guessLikeIndex;
        }
        infoMap.put("pageIndex", cateIdC);
        infoMap.put("extraInfo", m.getExtraInfo());
        infoMap.put("roomId", m.getRoomId());
        LiveRouteHelper.routeLive(context, m.getRoomType(), m.getLiveingFlag(), m.getRouting(), infoMap);
    }

    /**
     * The span lookup is installed only if a GridLayoutManager is already set on the RecyclerView
     * when the adapter attaches. A layout manager set afterwards does not get it.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume() {
        if (mLivePlayerManager != null) {
            mLivePlayerManager.onRelease();
        }
    }

    /**
     * Bound to ON_PAUSE, not ON_STOP. It only acts if a scroll manager was supplied through
     * setScrollManager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public void onStop() {
        if (mLivePlayerManager != null) {
            mLivePlayerManager.reset();
        }
    }

    /**
     * Changes only cateId; setRoomCateIds sets all three routing values together.
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    /**
     * Decides which id chooseParentOrRoomcid reports, for both bucketing and view types. Changing
     * it after data is added does not move items between groups.
     */
    public void setChildCategory(boolean childCategory) {
        this.isChildCategory = childCategory;
    }

    public void setGussLikeIndex(String guessLikeIndex) {
        this.guessLikeIndex = guessLikeIndex;
    }

    public void setOnDataSetListener(OnDataSetListener onDataSetListener) {
        this.onDataSetListener = onDataSetListener;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRoomCateIds(String cateId, String secondCateId, String pageIndex) {
        this.cateId = cateId;
        this.secondCateId = secondCateId;
        this.pageIndex = pageIndex;
    }

    public void setScrollManager(LivePlayScrollManager manager) {
        mLivePlayerManager = manager;
    }

    /**
     * getViewType reads the new cid at once, but existing items keep their old groups until
     * clear() is called and the data is added again.
     */
    public void setType(String cid) {
        this.cid = cid;
    }

    public interface OnDataSetListener {

    }

    /**
     * Full-width card used for the single-column type, which is chosen for recommended rooms on
     * the "-2" tab.
     */
    class LiveRoomHolder extends LiveListBaseOldHolder {
        /**
         * Options for the cover image: the resource cache, the same drawable for placeholder and
         * error, and a centre crop followed by 6dp rounded corners with no animation. Both
         * transforms are applied in order.
         */
        com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(2131232201)
                .error(2131232201)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtil.dp2px(6)))
                .dontAnimate();
        private final SearchEarnPrice priceView;
        private final RelativeLayout rootLayout;
        private final ImageView roomImage;
        private final TextView titleText;
        private final ImageView shopImage;
        private final TextView contentText;
        private final LiveStateStyleView stateView;
        private final TextView sourceText;
        private final ImageView redPackageImage;

        LiveRoomHolder(ViewGroup parent) {
            super(parent, 2131494190);
            priceView = $(2131303124);

            ImageView titleImage = $(2131298331);
            rootLayout = $(2131300031);
            redPackageImage = $(2131298464);
            roomImage = $(R.id.iv_image);
            shopImage = $(2131298143);
            titleText = $(R.id.tv_name);
            contentText = $(R.id.tv_content);
            stateView = $(2131299546);
            TextView fansText = $(2131300760);
            TextView viewerText = $(2131301427);
            sourceText = $(2131300847);
        }

        /**
         * ClickFilter.isFastClick filters out rapid repeated taps, so one room is not opened
         * twice.
         */
        private void onRoomClick(DoPushModel m, View v) {
            if (!ClickFilter.isFastClick()) {
                jumpLive(rootLayout.getContext(), m);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel m) {
            GlideImageUtil.getInstance().loadSafe(getContext(), m.getRoomImg() + "?imageView2/1/w/1065/h/720", roomImage, imageOptions);
            GlideImageUtil.getInstance().loadDefault(shopImage.getContext(), m.getShopImg() + "?imageView2/1/w/50/h/50", shopImage);
            titleText.setText(m.getLiveTheme());
            contentText.setText(m.getRoomName());
            // Commission is shown only to senior players when the rate is non-zero. INVISIBLE
            // keeps the space in the layout so the card does not shift.
            if (AccountUtil.getInstance().isSeniorPlayer() && CommonUtil.isNonZeroPercent(m.getCommissionRate1())) {
                priceView.setPrice(m.getCommissionRate1());
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.INVISIBLE);
            }
            int liveflag = m.getLiveingFlag();
            // The status view gets the live flag together with the fan and watch counts.
            stateView.updateStatus(liveflag, m.getFansNum(), m.getWatchNum(), true);

            sourceText.setText(m.getSourcePlace());
            // The listener is set again on every bind, so it captures the model now bound rather
            // than a recycled one.
            rootLayout.setOnClickListener(v -> onRoomClick(m, v));
            LiveListNewAdapter.this.setRedPackageDate(m.getRedBag(), redPackageImage);
        }
    }

    class EmptyStateHolder extends LiveListBaseOldHolder {
        private final TextView emptyTitle;
        private final TextView emptyMessage;
        private final View emptyView;

        EmptyStateHolder(ViewGroup parent) {
            super(parent, 2131494173);
            emptyTitle = $(2131301431);
            emptyMessage = $(2131301427);
            emptyView = $(2131303428);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel m) {
            // Visibility is reset first because holders are recycled. Otherwise a follow-tab
            // layout would remain on other tabs.
            emptyTitle.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            String emptyMsg = "该类目下的直播还没开播，去看看其他直播吧！";
            // Only the follow tab "-1" shows a title and the extra view with its own message.
            // Every other tab shows the default message.
            if (cid.equals("-1")) {
                emptyTitle.setVisibility(View.VISIBLE);
                emptyTitle.setText("还没有关注的直播呢");
                emptyView.setVisibility(View.VISIBLE);
                emptyMsg = "您还没有关注任何直播，快去关注吧！";
            } else if (cid.equals("-2")) {
            }
            emptyMessage.setText(emptyMsg);
        }
    }

    /**
     * Fallback holder for any view type not matched above. It shows the banner taken from the
     * RecommendHeadItemModel passed to addAll.
     */
    class PageBannerHolder extends LiveListBaseOldHolder {
        private final ImageView bannerImage;

        PageBannerHolder(ViewGroup parent) {
            super(parent, 2131494194);
            RelativeLayout rootView = $(2131300031);
            bannerImage = $(R.id.iv_image);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel m) {
            String url = "";
            // If pageResource or its image is null, url keeps its initial value.
            if (pageResource != null && pageResource.getImg() != null) {
                url = pageResource.getImg().getUrl();
            }
            ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
            // The banner is sized like one grid column, using the width and height computed from
            // the screen, so it matches the double-column cards.
            params.width = actualWidth;
            params.height = actualHeight;

            GlideImageUtil.getInstance().loadSafe(bannerImage.getContext(), url, bannerImage,
                    GlideOptions.sizedPlaceholderOptions(App.getInstance(), 2131232203,
                            2131232203,
                            new int[]{actualWidth, actualHeight},
                            CommonUtil.dp2px(2))
                            .dontAnimate());

            // pageResource is read when the tap happens, so a banner replaced later is the one
            // opened.
            bannerImage.setOnClickListener(v -> SchemeUtil.jumpByBanner(getContext(), pageResource));
        }
    }

    public static class LiveListRecommendHeaderVH extends LiveListBaseOldHolder {
        private final ImageView iconImage;

        public LiveListRecommendHeaderVH(ViewGroup parent) {
            super(parent, 2131493743);
            iconImage = $(2131298298);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel m) {
            // The guess-like id selects one icon; every other model, including the recommendation
            // header marker, gets the other icon.
            if (("" + m.chooseParentOrRoomcid(false)).equals(CID_CUR_TAB_GUESS_LIKE + "")) {
                iconImage.setImageResource(2131232649);
            } else {
                iconImage.setImageResource(2131624044);
            }
        }
    }
}
