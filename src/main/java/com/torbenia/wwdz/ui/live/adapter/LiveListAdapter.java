/*
 * Builds a two-column live-room grid from pages of DoPushModel items, with its grouping and layout
 * chosen by a tab id set through setType. Each addAll call passes the new page to handleData,
 * which sorts items into a current-tab list and an other list and inserts marker models for an
 * empty tab, a padding cell and a header row. It then rebuilds mObjects as current items followed
 * by other items. getViewType reads each item's category id against those markers to choose a view
 * holder, and spanSizeLookup turns that type into one or all grid spans. Clicking a room fetches
 * its detail and then opens it, shows a toast, or routes to it.
 */
package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveItemTrackBean;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 直播列表adapter
 */
public class LiveListAdapter extends BaseRecyclerArrayAdapter<DoPushModel> {

    /**
     * Checked first in most methods through PatchProxy.proxy; whenever the returned result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //设置不同的ViewType
    private static final int TYPE_CUR_TAB_ITEM_SINGLE = 1001;

    private static final int TYPE_RECOMMEND_TAB_ITEM = 1002;

    private static final int TYPE_RECOMMEND_TAB_HEADER = 1003;

    private static final int TYPE_CUR_TAB_EMPTY = 1004;

    private static final int TYPE_CUR_TAB_ITEM_DOUBLE = 1006;

    //占位
    private static final int TYPE_RECOMMEND_TAB_PLACEHOLDER = 1005;

    /**
     * Fake category ids stored on synthetic DoPushModel markers through updateParentOrRoomcid.
     * getViewType and getRealCount recognise the markers by comparing chooseParentOrRoomcid
     * against these ids.
     */
    private static final int CID_RECOMMEND_TAB_HEADER = -999;
    private static final int CID_CUR_TAB_EMPTY = -1000;
    private static final int CID_RECOMMEND_TAB_PLACEHOLDER = -10000;
    private static final String TAG = "LiveListAdapter";

    /**
     * Tab id from setType. "-2" groups by recommend flag, "-1" groups by follow flag, any other
     * number below -2 puts every item in the current tab, and other values match each item's
     * category id. The default empty string reaches none of the special branches.
     */
    private String cid = "";

    /**
     * Passed to chooseParentOrRoomcid and updateParentOrRoomcid to pick which of the model's two
     * category ids is read or written.
     */
    private boolean isChildCategory = false;

    private View recommendParentView;

    public boolean isChildCategory() {
        return isChildCategory;
    }

    public void setChildCategory(boolean childCategory) {
        isChildCategory = childCategory;
    }

    public LiveListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener factory) {
        super(context, factory);
    }

    private String cateId;
    private String secondCateId;
    private String pageIndex;

    /**
     * Stored only so that toLive can pass them on when it opens a room that is live.
     */
    public void setRoomCateIds(String cateId, String secondCateId, String pageIndex) {
        this.cateId = cateId;
        this.secondCateId = secondCateId;
        this.pageIndex = pageIndex;
    }

    /**
     * Also empties both grouping lists and resets firstAdd, so the next page is handled as a first
     * page again and can get a padding cell.
     */
    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clear();
        curTabObjects.clear();
        otherTabObjects.clear();
        firstAdd = true;
        // mNotifyOnChange is read by reflection from a superclass. If that lookup fails, get
        // returns null and no refresh is sent.
        Object notifyOnChange = get(this, "mNotifyOnChange");
        if (notifyOnChange != null && ((Boolean) notifyOnChange).booleanValue()) {
            notifyDataSetChanged();
        }

    }

    /**
     * Replaces the base implementation. Items are not appended directly; handleData rebuilds the
     * whole of mObjects from the accumulated lists.
     */
    @Override
    public void addAll(Collection<? extends DoPushModel> collection) {
        if (PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 6443, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called with the page size before any filtering, and with 0 for a null collection, so the
        // delegate sees the raw count and not the number of rows shown.
        if (this.mEventDelegate != null) {
            this.mEventDelegate.addData(collection == null ? 0 : collection.size());
        }
        // Grouping only runs when the superclass lock field is found by reflection. A failed
        // lookup drops the page without any error, although the notify step below still runs.
        Object lock = get(this, "mLock");
        if (collection != null && collection.size() != 0 && lock != null) {
            synchronized (lock) {
                handleData(collection);
            }
        }
        Object notifyOnChange = get(this, "mNotifyOnChange");
        if (notifyOnChange != null && ((Boolean) notifyOnChange).booleanValue()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the banner taken from the head item before adding the page, so LiveListPlaceHolderVH
     * has an image and click target when the padding cell is bound.
     */
    public void addAll(Collection<? extends DoPushModel> collection, RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{collection, headItemModel}, this, changeQuickRedirect, false, 6444, new Class[]{Collection.class, RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headItemModel != null) {
            this.pageResource = headItemModel.generatemBannerModel();
        }
        addAll(collection);
    }

    /**
     * Counts the entries whose category id is neither the placeholder marker nor the header
     * marker. Each id is compared as a string, built by appending the int to an empty string.
     */
    public int getRealCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6445, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        int i = 0;
        for (DoPushModel bannerListModel : this.mObjects) {
            if (!("" + bannerListModel.chooseParentOrRoomcid(isChildCategory)).equals(String.valueOf(CID_RECOMMEND_TAB_PLACEHOLDER)) && !("" + bannerListModel.chooseParentOrRoomcid(isChildCategory)).equals(String.valueOf(CID_RECOMMEND_TAB_HEADER)) && !("" + bannerListModel.chooseParentOrRoomcid(isChildCategory)).equals(String.valueOf(CID_RECOMMEND_TAB_PLACEHOLDER))) {
                i++;
            }
        }
        return i;
    }

    /**
     * The checks run in a fixed order. Flag checks for tabs "-2" and "-1" come first, then a match
     * between the item's id and cid, then the three marker ids. Anything else is a recommended
     * double cell. For example, with cid "-1" an item with followFlag 1 becomes
     * TYPE_CUR_TAB_ITEM_DOUBLE even when its category id differs.
     */
    @Override
    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6446, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // position is a data index without headers; spanSizeLookup subtracts getHeaderCount before
        // calling this method.
        DoPushModel liveModel = this.mObjects.get(position);
        if (cid.equals("-2") && liveModel.getRecommendFlag() == 1) {
            return TYPE_CUR_TAB_ITEM_SINGLE;
        }
        if (cid.equals("-1") && liveModel.getFollowFlag() == 1) {
            return TYPE_CUR_TAB_ITEM_DOUBLE;
        }
        // On tab "-2", an item whose category id equals cid is shown full width. On any other tab
        // it takes half the width.
        if (("" + liveModel.chooseParentOrRoomcid(isChildCategory)).equals(cid)) {
            if (cid.equals("-2")) {
                return TYPE_CUR_TAB_ITEM_SINGLE;
            }
            return TYPE_CUR_TAB_ITEM_DOUBLE;
        }
        if (("" + liveModel.chooseParentOrRoomcid(isChildCategory)).equals(String.valueOf(CID_RECOMMEND_TAB_HEADER))) {
            return TYPE_RECOMMEND_TAB_HEADER;
        } else if (("" + liveModel.chooseParentOrRoomcid(isChildCategory)).equals(String.valueOf(CID_CUR_TAB_EMPTY))) {
            return TYPE_CUR_TAB_EMPTY;
        } else if (("" + liveModel.chooseParentOrRoomcid(isChildCategory)).equals(String.valueOf(CID_RECOMMEND_TAB_PLACEHOLDER))) {
            return TYPE_RECOMMEND_TAB_PLACEHOLDER;
        }

        return TYPE_RECOMMEND_TAB_ITEM;
    }

    /**
     * Field order matters here. screenWidth, uiWidth and uiHeight must be set before actualWidth
     * and actualHeight are computed, or the helper methods would read zeros.
     */
    private int screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
    private int uiWidth = ScreenUtils2.dp2px(173);
    private int uiHeight = ScreenUtils2.dp2px(258 + 10);
    //减去间距
    private int actualWidth = getActualWidth(ScreenUtils2.dp2px(10)
            + ScreenUtils2.dp2px(5)
            + ScreenUtils2.dp2px(10)
            + ScreenUtils2.dp2px(5));
    /**
     * Keeps the design ratio of 268dp high to 173dp wide. For example, if dp2px triples values on
     * a 1080px screen, actualWidth is (1080 - 90) / 2 = 495 and actualHeight is 495 * 804 / 519 =
     * 766.
     */
    private int actualHeight = getActualHeight(actualWidth);
    /**
     * Banner taken from the head item in the two-argument addAll. It stays null until that method
     * receives a non-null head item, and it is not reset by clear.
     */
    private BannerModel pageResource;

    /**
     * Installed by onAttachedToRecyclerView only when the layout manager is a GridLayoutManager,
     * so the cast inside getSpanSize matches the manager it is used with.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

        public static ChangeQuickRedirect changeQuickRedirect;

        // Double, recommended and placeholder cells take 1 span, so two of them share a row. The
        // header view at position 0, footers past the data, single cells and marker rows all
        // return the same value as layoutManager.getSpanCount(). With no layout manager yet, the size is 2.
        @Override
        public int getSpanSize(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6454, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return 2;
            }
            // This reads as "not the header view at position 0", so with no header views every
            // position goes through the data checks.
            if (getHeaderCount() <= 0 || position != 0) {
                if (position >= mObjects.size() + getHeaderCount()) {
                    return layoutManager.getSpanCount();
                }
                // Converts the adapter position to a data index before the type lookup, because
                // getViewType indexes mObjects directly.
                int viewType = getViewType(position - getHeaderCount());
                if (viewType == TYPE_CUR_TAB_ITEM_SINGLE) {
                    return layoutManager.getSpanCount();
                } else if (viewType == TYPE_CUR_TAB_ITEM_DOUBLE
                        || viewType == TYPE_RECOMMEND_TAB_ITEM
                        || viewType == TYPE_RECOMMEND_TAB_PLACEHOLDER) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            } else {
                return layoutManager.getSpanCount();
            }
        }
    };
    /**
     * Both lists persist across addAll calls, so each page adds to them. The current list always
     * comes first in mObjects, even when later pages add more current items.
     */
    private List<DoPushModel> curTabObjects = new ArrayList<>();
    private List<DoPushModel> otherTabObjects = new ArrayList<>();

    /**
     * Reads a declared field from the class two levels above the object's runtime class.
     * Exceptions are printed and turned into a null return, so callers must handle null. Lookup is
     * by exact field name.
     */
    public static Object get(Object object, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, fieldName}, null, changeQuickRedirect, true, 6453, new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        //获取上两级父类
        Class<?> superClass = object.getClass().getSuperclass().getSuperclass();

        try {
            Field field = superClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Half-width cell for items that belong to the current tab. It is bound directly in setData,
     * while the other holders delegate to bindRoom.
     */
    class LiveListCurTabDoubleVH extends LiveListBaseView {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SearchEarnPrice commissionView;
        private RelativeLayout liveRoomLayout;
        private ImageView redPackageView;
        private ImageView roomImage;
        private ImageView headImage;
        private TextView nameText;
        private TextView contentText;
        private TextView addressText;
        private SmallLiveStateStyleView liveStateView;
        private ImageView livingGifView;

        /**
         * Small commission style and 10sp address text are applied once here, because holders are
         * reused and later binds do not reset them.
         */
        LiveListCurTabDoubleVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_double);
            commissionView = (SearchEarnPrice) $(R.id.v_commission);
            liveRoomLayout = (RelativeLayout) $(R.id.rl_live);
            redPackageView = (ImageView) $(R.id.iv_red_package);
            roomImage = (ImageView) $(R.id.iv_image);
            headImage = (ImageView) $(R.id.iv_head);
            nameText = (TextView) $(R.id.tv_name);
            contentText = (TextView) $(R.id.tv_content);
            addressText = (TextView) $(R.id.tv_address);
            livingGifView = (ImageView) $(R.id.iv_living_gif);
            liveStateView = (SmallLiveStateStyleView) $(R.id.lsv_live_state);
            commissionView.setSmallStyle();
            addressText.setTextSize(10);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 6459, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty picture becomes an empty string so the resize suffix is not appended
            // to the text "null".
            String roomSmallImg = model.getLiveSmallPicture();
            if (TextUtils.isEmpty(roomSmallImg)) {
                roomSmallImg = "";
            }

            // Forces the cover to the computed grid height so half-width cells line up row by row.
            // LiveListRecommendDoubleVH leaves the height to its layout.
            roomImage.getLayoutParams().height = actualHeight;
            ImageLoader.getInstance().loadImage(roomImage.getContext(), roomSmallImg + "?imageView2/2/w/400", roomImage, gridVHImageOptions);
            ImageLoader.getInstance().loadImage(headImage.getContext(), model.getShopImg() + "?imageView2/1/w/50/h/50", headImage, headImageOptions);
            nameText.setText(model.getRoomName());
            contentText.setText(model.getLiveTheme());
            // The commission is shown only for logged-in users with a non-empty rate. INVISIBLE
            // keeps its space, so cell heights do not change between users.
            if (AccountUtil.isLogin() && !TextUtils.isEmpty(model.getCommissionRate1())) {
                commissionView.setPrice(model.getCommissionRate1());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }
            int liveType = model.getLiveingFlag();
            liveStateView.bindStatus(liveType, model.getFansNum(),model.getWatchNum(),false);
            addressText.setText(model.getSourcePlace());
            // The listener captures the model of this bind, so it is replaced on every rebind of a
            // reused holder.
            liveRoomLayout.setOnClickListener((v) -> onRoomClick(model, v));
            setRedPackageDate(model.getRedBag(), redPackageView);
            LiveItemTrackBean liveItemTrackBean = new LiveItemTrackBean();
            liveItemTrackBean.setId(model.getRoomId());
            liveItemTrackBean.setType("4");
            // Reports an exposure on every bind, with type "4" and the room id. The index is
            // getAdapterPosition, which counts header views, while click tracking uses
            // getDataPosition.
            if (onDataSetListener != null) {
                onDataSetListener.onItemTrack(getAdapterPosition(), liveItemTrackBean);
            }

        }

        /**
         * ClickFilter.isFastClick drops rapid repeat taps. Navigation is not immediate; it waits
         * for the room-detail request in getRoomData.
         */
        private void onRoomClick(DoPushModel model, View view) {
            if (PatchProxy.proxy(new Object[]{model, view}, this, changeQuickRedirect, false, 6460, new Class[]{DoPushModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!com.torbenia.wwdz.util.ClickFilter.isFastClick()) {
                Context context = liveRoomLayout.getContext();
                getRoomData(context, model.getRoomId(), model.getLiveingFlag(), model.getPosition() + "");
                doClickTrack(this,getDataPosition());
            }
        }
    }

    /**
     * Shared by all holders of this adapter. The head image gets a white 1-pixel border and the
     * default head icon as placeholder and error image. Grid covers are center-cropped with 6dp
     * rounded corners.
     */
    private RequestOptions gifImageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL); //GIF图片加载资源
    private RequestOptions headImageOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
            .placeholder(R.mipmap.icon_live_default_head)
            .error(R.mipmap.icon_live_default_head)
            .transform(new Transformation[]{new BorderTransformation(1, Color.parseColor("#ffffff"))});
    private RequestOptions gridVHImageOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.bg_live_place_holder)
            .error(R.drawable.bg_live_place_holder)
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6))})
            .dontAnimate();


    /**
     * Row shown when the current tab has no items. handleData inserts its marker model at the
     * front of the current list.
     */
    class LiveListCurTabEmptyVH extends LiveListBaseView {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView emptyText;

        LiveListCurTabEmptyVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_cur_empty);
            emptyText = (TextView) $(R.id.tv_empty_layout);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel model) {
            bindRoom(model);
        }

        @SuppressLint("SetTextI18n")
        public void bindRoom(DoPushModel bannerListModel) {
            if (PatchProxy.proxy(new Object[]{bannerListModel}, this, changeQuickRedirect, false, 6461, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // The message depends on cid: tab "-1" gets the follow prompt, and tab "-2" gets the
            // same text as the default.
            String s = "该类目下的直播还没开播，去看看其他直播吧！";
            if (cid.equals("-1")) {
                s = "您还没有关注任何直播，快去关注吧！";
            } else if (cid.equals("-2")) {
                s = "该类目下的直播还没开播，去看看其他直播吧！";
            }

            emptyText.setText(s);
        }
    }

    /**
     * Static header layout shown above the other list. Its bindRoom intentionally sets nothing.
     */
    class LiveListRecommendHeaderVH extends LiveListBaseView {

        LiveListRecommendHeaderVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_hot_recommend_header);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel model) {
            bindRoom(model);
        }

        @SuppressLint("SetTextI18n")
        public void bindRoom(DoPushModel bannerListModel) {
        }
    }

    /**
     * Half-width padding cell appended on a first page when the current tab has an odd number of
     * items. It shows the head banner instead of a room.
     */
    class LiveListPlaceHolderVH extends LiveListBaseView {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RelativeLayout liveRoomLayout;
        private ImageView imageView;

        LiveListPlaceHolderVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_recommend_placeholder);
            liveRoomLayout = (RelativeLayout) $(R.id.rl_live);
            imageView = (ImageView) $(R.id.iv_image);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel model) {
            bindRoom(model);
        }

        @SuppressLint("SetTextI18n")
        public void bindRoom(DoPushModel bannerListModel) {
            if (PatchProxy.proxy(new Object[]{bannerListModel}, this, changeQuickRedirect, false, 6462, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // A missing banner or banner image leaves the URL empty, so only the loader's
            // placeholder image is shown.
            String imageUrl = "";
            if (pageResource != null) {
                if (pageResource.getImg() != null) {
                    imageUrl = pageResource.getImg().getUrl();
                }
            }
            // Sized in code to the same width and height as the grid covers, so the padding cell
            // matches its neighbour in the row.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = actualWidth;
            layoutParams.height = actualHeight;
            ImageLoader.getInstance().loadImage(imageView.getContext(), imageUrl, imageView,
                    ImageOptions.create(App.getInstance(),
                            R.mipmap.ic_load_list_placeholder,
                            R.mipmap.ic_load_list_placeholder,
                            new int[]{actualWidth, actualHeight}, ScreenUtils2.dp2px(2)).dontAnimate());
            // Opens the banner's scheme through SchemeUtil.jumpByBanner and records a click at
            // this holder's data position.
            imageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6463, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SchemeUtil.jumpByBanner(getContext(), pageResource);
                    doClickTrack(LiveListPlaceHolderVH.this,getDataPosition());
                }
            });

        }
    }

    /**
     * Half-width cell for items outside the current tab. Its binding matches
     * LiveListCurTabDoubleVH except that the cover height is not forced.
     */
    class LiveListRecommendDoubleVH extends LiveListBaseView {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SearchEarnPrice commissionView;
        private RelativeLayout liveRoomLayout;
        private ImageView redPackageView;
        private ImageView roomImage;
        private ImageView headImage;
        private TextView nameText;
        private TextView contentText;
        private TextView addressText;
        private SmallLiveStateStyleView liveStateView;
        private ImageView livingGifView;

        LiveListRecommendDoubleVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live_double);
            commissionView = (SearchEarnPrice) $(R.id.v_commission);
            liveRoomLayout = (RelativeLayout) $(R.id.rl_live);
            redPackageView = (ImageView) $(R.id.iv_red_package);
            roomImage = (ImageView) $(R.id.iv_image);
            headImage = (ImageView) $(R.id.iv_head);
            nameText = (TextView) $(R.id.tv_name);
            contentText = (TextView) $(R.id.tv_content);
            addressText = (TextView) $(R.id.tv_address);
            livingGifView = (ImageView) $(R.id.iv_living_gif);
            liveStateView = (SmallLiveStateStyleView) $(R.id.lsv_live_state);
            commissionView.setSmallStyle();
            addressText.setTextSize(10);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel model) {
            bindRoom(model);
        }

        @SuppressLint("SetTextI18n")
        public void bindRoom(DoPushModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 6464, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            String roomSmallImg = model.getLiveSmallPicture();
            if (TextUtils.isEmpty(roomSmallImg)) {
                roomSmallImg = "";
            }
            ImageLoader.getInstance().loadImage(roomImage.getContext(), roomSmallImg + "?imageView2/2/w/400", roomImage, gridVHImageOptions);
            ImageLoader.getInstance().loadImage(headImage.getContext(), model.getShopImg() + "?imageView2/1/w/50/h/50", headImage, headImageOptions);
            nameText.setText(model.getRoomName());
            contentText.setText(model.getLiveTheme());
            if (AccountUtil.isLogin() && !TextUtils.isEmpty(model.getCommissionRate1())) {
                commissionView.setPrice(model.getCommissionRate1());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }
            int liveType = model.getLiveingFlag();
            liveStateView.bindStatus(liveType, model.getFansNum(),model.getWatchNum(),false);
            addressText.setText(model.getSourcePlace());
            liveRoomLayout.setOnClickListener((v) -> onRoomClick(model, v));
            setRedPackageDate(model.getRedBag(), redPackageView);
            LiveItemTrackBean liveItemTrackBean = new LiveItemTrackBean();
            liveItemTrackBean.setId(model.getRoomId());
            liveItemTrackBean.setType("4");
            if (onDataSetListener != null) {
                onDataSetListener.onItemTrack(getAdapterPosition(), liveItemTrackBean);
            }
        }

        private void onRoomClick(DoPushModel model, View view) {
            if (PatchProxy.proxy(new Object[]{model, view}, this, changeQuickRedirect, false, 6465, new Class[]{DoPushModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!com.torbenia.wwdz.util.ClickFilter.isFastClick()) {
                Context context = liveRoomLayout.getContext();
                getRoomData(context, model.getRoomId(), model.getLiveingFlag(), model.getPosition() + "");
                doClickTrack(this,getDataPosition());
            }
        }
    }

    /**
     * Full-width card used on tab "-2" for recommended items. It uses the larger room image and
     * the full LiveStateStyleView.
     */
    class LiveListSingleVH extends LiveListBaseView {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SearchEarnPrice commissionView;
        private RelativeLayout liveRoomLayout;
        private ImageView redPackageView;
        private ImageView roomImage;
        private ImageView headImage;
        private TextView nameText;
        private TextView contentText;
        private TextView addressText;
        private LiveStateStyleView liveStateView;
        private TextView titleTagText;
        private ImageView livingGifView;
        private TextView emptyText;

        LiveListSingleVH(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_live);
            commissionView = (SearchEarnPrice) $(R.id.v_commission);
            redPackageView = (ImageView) $(R.id.iv_red_package);
            liveRoomLayout = (RelativeLayout) $(R.id.rl_live);
            roomImage = (ImageView) $(R.id.iv_image);
            headImage = (ImageView) $(R.id.iv_head);
            nameText = (TextView) $(R.id.tv_name);
            contentText = (TextView) $(R.id.tv_content);
            addressText = (TextView) $(R.id.tv_address);
            livingGifView = (ImageView) $(R.id.iv_living_gif);
            liveStateView = (LiveStateStyleView) $(R.id.lsv_live_state);
            titleTagText = (TextView) $(R.id.title_tag);
            emptyText = (TextView) $(R.id.tv_empty_layout);
        }

        /**
         * Created per holder instance. It caches only the transformed resource on disk, unlike the
         * shared options, which cache everything.
         */
        RequestOptions roomImageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6))})
                .dontAnimate();

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(DoPushModel model) {
            bindRoom(model);
        }

        @SuppressLint("SetTextI18n")
        public void bindRoom(DoPushModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 6466, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Loads getRoomImg, not the small picture used by the half-width cells, with a larger
            // resize suffix. A null value is appended as it is.
            ImageLoader.getInstance().loadImage(getContext(), model.getRoomImg() + "?imageView2/1/w/1065/h/720", roomImage, roomImageOptions);
            ImageLoader.getInstance().loadHeadImage(headImage.getContext(), model.getShopImg() + "?imageView2/1/w/50/h/50", headImage);
            // The title and subtitle are the other way round from the double cells: here the live
            // theme goes in nameText and the room name in contentText.
            nameText.setText(model.getLiveTheme());
            contentText.setText(model.getRoomName());
            if (AccountUtil.isLogin() && !TextUtils.isEmpty(model.getCommissionRate1())) {
                commissionView.setPrice(model.getCommissionRate1());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                commissionView.setVisibility(View.INVISIBLE);
            }
            int liveType = model.getLiveingFlag();
            // Uses updateStatus with true, while the double cells call bindStatus with false.
            // Unlike the double cells, this holder reports no item exposure on bind.
            liveStateView.updateStatus(liveType, model.getFansNum(),model.getWatchNum(),true);
            addressText.setText(model.getSourcePlace());
            liveRoomLayout.setOnClickListener((v) -> onRoomClick(model, v));
            setRedPackageDate(model.getRedBag(), redPackageView);
        }

        private void onRoomClick(DoPushModel model, View view) {
            if (PatchProxy.proxy(new Object[]{model, view}, this, changeQuickRedirect, false, 6467, new Class[]{DoPushModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!com.torbenia.wwdz.util.ClickFilter.isFastClick()) {
                Context context = liveRoomLayout.getContext();
                getRoomData(context, model.getRoomId(), model.getLiveingFlag(), model.getPosition() + "");
                doClickTrack(this,getDataPosition());
            }
        }
    }

    /**
     * Callers must set cid with setType before adding data, because every branch here reads it.
     * Items are grouped into the current and other lists, marker models are added or removed, and
     * mObjects is rebuilt as current items then other items.
     */
    private void handleData(Collection<? extends DoPushModel> collection) {
        if (PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 6447, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        if (collection == null || collection.size() == 0) {
            return;
        }
        // An empty marker left by an earlier page is removed before new items arrive, so it does
        // not sit above real rooms.
        if (curTabObjects.size() > 0) {
            if (curTabObjects.get(0).chooseParentOrRoomcid(isChildCategory) == -1000) {
                curTabObjects.clear();
            }
        }

        Log.e(TAG, "handleData111: cid: " + cid + ",handleData: curTabObjects:" + curTabObjects.size() + " , otherTabObjects:" + otherTabObjects.size());
        for (DoPushModel bannerListModel : collection) {
            // On tab "-2", every item lands in one list or the other. On tab "-1", an item that is
            // neither followed nor recommended is dropped.
            if (cid.equals("-2")) {//热门推荐tab
                if (bannerListModel.getRecommendFlag() == 1) {//推荐直播
                    curTabObjects.add(bannerListModel);
                } else {
                    otherTabObjects.add(bannerListModel);
                }
            } else if (cid.equals("-1")) {//我的关注tab
                if (bannerListModel.getFollowFlag() == 1) {//关注直播
                    curTabObjects.add(bannerListModel);
                } else {
                    if (bannerListModel.getRecommendFlag() == 1) {//推荐直播
                        otherTabObjects.add(bannerListModel);
                    }
                }
            } else {
                // ValueUtils.toInt parses cid. Any value below -2 sends every item to the current
                // list regardless of its category. For example, with cid "5", an item with
                // category id 5 goes to the current list and all others go to the other list.
                if (ValueUtils.toInt(cid) < -2) {
                    curTabObjects.add(bannerListModel);
                } else {
                    if (cid.equals(String.valueOf(bannerListModel.chooseParentOrRoomcid(isChildCategory)))) {
                        curTabObjects.add(bannerListModel);
                    } else {
                        otherTabObjects.add(bannerListModel);
                    }
                }
            }

        }
        Log.e(TAG, "handleData2222: cid: " + cid + ",handleData: curTabObjects:" + curTabObjects.size() + " , otherTabObjects:" + otherTabObjects.size());
        // Only the first page after construction or clear is padded. For example, 3 followed rooms
        // get a placeholder as the fourth cell, giving two full rows. Tab "-2" is skipped because
        // its current items are full width.
        if (firstAdd && !cid.equals("-2")) {
            if (curTabObjects.size() > 0) {
                if (curTabObjects.size() % 2 == 1) {
                    DoPushModel liveRedBagModel = new DoPushModel();
                    liveRedBagModel.updateParentOrRoomcid(isChildCategory, CID_RECOMMEND_TAB_PLACEHOLDER);
                    curTabObjects.add(liveRedBagModel);

                }
            }
            firstAdd = false;
        }
        // The empty marker goes at index 0 of the current list, and the removal step above clears
        // it on the next call.
        if (curTabObjects.size() == 0 && !cid.equals("-2")) {
            DoPushModel liveRedBagModel = new DoPushModel();
            liveRedBagModel.updateParentOrRoomcid(isChildCategory, CID_CUR_TAB_EMPTY);
            curTabObjects.add(0, liveRedBagModel);
        }
        // The header marker is added only once, because the next call finds it already at index 0.
        // Tab "-2" gets no header.
        if (otherTabObjects != null && otherTabObjects.size() > 0) {
            if (!cid.equals("-2") && CID_RECOMMEND_TAB_HEADER != otherTabObjects.get(0).chooseParentOrRoomcid(isChildCategory)) {
                DoPushModel liveRedBagModel = new DoPushModel();
                liveRedBagModel.updateParentOrRoomcid(isChildCategory, CID_RECOMMEND_TAB_HEADER);
                otherTabObjects.add(0, liveRedBagModel);
            }
        }
        // mObjects is rebuilt in full on each call, which is why addAll refreshes the whole data
        // set instead of inserting a range.
        this.mObjects.clear();
        this.mObjects.addAll(curTabObjects);
        this.mObjects.addAll(otherTabObjects);

        Log.e(TAG, "cid: " + cid + ",handleData: curTabObjects:" + curTabObjects.size() + " , otherTabObjects:" + otherTabObjects.size());
    }


    /**
     * Read and cleared by handleData; set back to true by clear.
     */
    private boolean firstAdd = true;

    /**
     * Sets the tab id that drives grouping, view types and the empty-state text. Changing it does
     * not regroup data that was already added.
     */
    public void setType(String type) {
        this.cid = type;
    }

    /**
     * Any unknown type falls through to the placeholder holder, so adding a new view type needs
     * its own branch here.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6448, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }

        if (viewType == TYPE_CUR_TAB_EMPTY) {//当前关注，当前推荐，当前分类空布局
            return new LiveListCurTabEmptyVH(parent);
        } else if (viewType == TYPE_RECOMMEND_TAB_HEADER) {//热门推荐头部

            return new LiveListRecommendHeaderVH(parent);
        } else if (viewType == TYPE_CUR_TAB_ITEM_SINGLE) {//热门推荐单列直播
            return new LiveListSingleVH(parent);
        } else if (viewType == TYPE_RECOMMEND_TAB_ITEM) {
            return new LiveListRecommendDoubleVH(parent); //热门推荐双列直播
        } else if (viewType == TYPE_CUR_TAB_ITEM_DOUBLE) {//关注tab双列列表，二级tab其他分类也用
            return new LiveListCurTabDoubleVH(parent);
        } else {//占位
            return new LiveListPlaceHolderVH(parent);
        }

    }


    /**
     * Receives one exposure event per bind from the half-width room cells.
     */
    public interface OnDataSetListener {
        public void onItemTrack(int index, LiveItemTrackBean liveItemTrackBean);
    }

    private OnDataSetListener onDataSetListener;

    public void setOnDataSetListener(OnDataSetListener onDataSetListener) {
        this.onDataSetListener = onDataSetListener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 6449, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager the lookup is never installed, and every cell uses that
        // manager's default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }


    /**
     * A null red-bag model hides the icon with GONE. Otherwise the bag's dynamic image is loaded
     * into the icon; the loader is called with the extra flag set to true.
     */
    private void setRedPackageDate(LiveRedPackageModel liveRedBagModel, ImageView liveRedPack) {
        if (PatchProxy.proxy(new Object[]{liveRedBagModel, liveRedPack}, this, changeQuickRedirect, false, 6450, new Class[]{LiveRedPackageModel.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveRedBagModel != null) {
            liveRedPack.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(liveRedPack.getContext(), liveRedBagModel.getDynamicImg(), liveRedPack, true);

        } else {
            liveRedPack.setVisibility(View.GONE);
        }
    }

    //获取直播信息
    private void getRoomData(Context context, String roomID, int defaultLiveingFlag, String position) {
        if (PatchProxy.proxy(new Object[]{context, roomID, new Integer(defaultLiveingFlag), position}, this, changeQuickRedirect, false, 6451, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The room id is appended straight to the detail URL. The callback captures the click's
        // context and list position for the later navigation.
        HttpClient.getInstance().get(ApiUrls.LIVE_ROOM_DETAIL + roomID, new ResponseCallback<ResponseData<DoPushModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<DoPushModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6455, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a response code of 1001 with data navigates, using the fresh live flag. Any
                // other success response does nothing.
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    int liveType = response.body().getData().getLiveingFlag();
                    toLive(context, roomID, liveType, position);
                }
            }

            @Override
            public void onError(Response<ResponseData<DoPushModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6456, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a request error, the flag from the list item is used, so a tap still
                // navigates with possibly stale state.
                toLive(context, roomID, defaultLiveingFlag, position);
            }
        });
    }

    /**
     * Flag 1 opens the full room screen with the category ids and page index stored by
     * setRoomCateIds. Flag 0 only shows an "ended" toast. Any other value opens the room through
     * BusinessRouter with request code 9002.
     */
    private void toLive(Context context, String roomID, int liveType, String postion) {
        if (PatchProxy.proxy(new Object[]{context, roomID, new Integer(liveType), postion}, this, changeQuickRedirect, false, 6452, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveType == 1) {
            CommonUtil.openLiveRoomFull(context, roomID, "", -1, cateId, secondCateId, pageIndex, postion, "", "", false);
        } else if (liveType == 0) {
            com.hjq.toast.ToastUtils.show("该直播已结束");
        } else {
            BusinessRouter.openLive(context, roomID, 9002);
        }
    }

    /**
     * Half of the screen width left after subtracting the given margins, using integer division.
     */
    private int getActualWidth(int reducedWidth) {
        int width = (screenWidth - reducedWidth) / 2;
        return width;
    }

    /**
     * Multiplies before dividing so integer division keeps precision. Dividing first would
     * truncate uiHeight / uiWidth to 1.
     */
    private int getActualHeight(int actualWidth) {
        int actualHeight = actualWidth * uiHeight / uiWidth;
        return actualHeight;
    }

    /**
     * Common base holder through which every cell builds the ListTrackBean returned by
     * getTrackBean.
     */
    class LiveListBaseView extends BaseRViewHolder<DoPushModel> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LiveListBaseView(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public ListTrackBean getTrackBean(DoPushModel model) {
            return buildTrackBean(model);
        }

        /**
         * Returns null for a null model. Otherwise it builds a bean with type 4, the room id, the
         * scene id, and the holder's data position as the sort index, which excludes header views.
         */
        public ListTrackBean buildTrackBean(DoPushModel model) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 6458, new Class[]{DoPushModel.class}, ListTrackBean.class);
            if (result.isSupported) {
                return (ListTrackBean) result.result;
            }

            if (model == null) {
                return null;
            }

            ListTrackBean bean = new ListTrackBean();
            bean.setId(model.getRoomId());
            bean.setType(4);
            bean.setScene_id(model.getScene_id());
            bean.setSortIndex(getDataPosition());

            return bean;
        }
    }
}
