/*
 * Builds and fills the header of an auction item detail screen. It holds a media pager with dot
 * indicators, title and collapsible description, price rows, a countdown timer, shop cards,
 * service labels and a bid-record list. Callers set publicFlow, itemId and the trace bean, then
 * pass an AuctionDetailModel to setData, which stores it and drives setDetail. Later calls such as
 * refreshPrice, setViewVisiable and showAddPriceDialog read that stored model. The end of the
 * countdown and a successful remind request are not handled here; they are posted as EventBus
 * messages 1002 and 1003. Most methods first ask PatchProxy whether a replacement is active, and
 * return early or return its result if so.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.dialog.AddPriceDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.view.LiveDetailHeadView;
import com.torbenia.wwdz.ui.live.dialog.SimpleImageDialog;
import com.torbenia.wwdz.ui.live.model.TaskResourceModel;
import com.torbenia.wwdz.ui.live.view.JianBaoServiceView;
import com.torbenia.wwdz.ui.shop.adapter.BannerAdapter;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own pager page-change listener and as the click listener for the refresh, save and
 * explain views, so every such callback comes through the methods below.
 */
public class AuctionHeadView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Static hook handed to every PatchProxy.proxy call in the outer class; nested listener
     * classes each declare their own.
     */
    public static ChangeQuickRedirect patchRedirect;
    ViewPager detailBannerPager;
    private LinearLayout dotLayout;
    /**
     * One indicator per media page. setDetail rebuilds it before it attaches the page listener, so
     * setImageBackground always finds it filled.
     */
    private ImageView[] dotViews;
    private LiveDetailHeadView liveDetailHeadView;
    private TextView itemListTitleView;
    private TextView freeShoppingView;
    private TextView sevenDayView;
    private TextView itemNameView;
    private TextView itemDescView;
    private RelativeLayout timerLayout;
    private TextView timerTextView;
    private TextView timerSignView;
    private TextView startPriceIcon;
    private TextView startPriceView;
    private TextView addPriceView;
    private TextView bottomPriceIcon;
    private TextView bottomPriceView;
    /**
     * 参考价
     */
    private TextView referencePriceView;
    private TextView refreshPriceTimeView;
    private ImageView refreshPriceIcon;
    private TextView refreshPriceView;
    private AuctionAddPriceBtn addPriceBtn;
    private GoodsFavourView favourView;
    private LinearLayout qrcodeLayout;
    private ImageView qrcodeIcon;
    private TextView saveBtn;
    private RelativeLayout explainMoreView;
    private AuctionHeadAddPriceList addPriceList;
    private Animation refreshAnimation;
    private String itemId;  // 拍品id
    /**
     * Stays null until setData receives a non-null model. setViewVisiable reads it without a
     * check, so setData must run first.
     */
    private AuctionDetailModel detailModel;
    CommonBannerView bannerView;
    private GoShopView goShopDetailView;
    private GoShopFollowView goShopTopView;
    private LinearLayout serviceLayout;
    private TraceQRQMBean traceBean;
    public CountDownView countDownView;

    private JianBaoServiceView jianBaoServiceView;

    private int mode;
    /**
     * Forwarded to both shop views inside setData, so setPublicFlow must be called before setData
     * for the value to reach them.
     */
    int publicFlow;
    /**
     * Guards the countdown's onEnd so event 1002 is posted at most once per setDetail call.
     * setDetail sets it back to true each time.
     */
    boolean timerRunning;

    public AuctionHeadView(Context context) {
        this(context, null);
    }

    public AuctionHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout with this view as the attached parent, so rootView and this resolve the
     * same ids; that is why dotLayout can use findViewById directly.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = View.inflate(getContext(), R.layout.auction_detail_head_view, this);
        bannerView = rootView.findViewById(R.id.iv_mine_banner);
        goShopDetailView = rootView.findViewById(R.id.go_shop_detail_view);
        goShopTopView = rootView.findViewById(R.id.go_shop_top_view);
        serviceLayout = rootView.findViewById(R.id.ll_service);
        freeShoppingView = rootView.findViewById(R.id.free_shopping);
        sevenDayView = rootView.findViewById(R.id.seven_day);
        itemNameView = rootView.findViewById(R.id.item_name);
        itemDescView = rootView.findViewById(R.id.item_desc);
        detailBannerPager = rootView.findViewById(R.id.vp_detail_banner);
        dotLayout = findViewById(R.id.ll_auction_dot);

        timerLayout = rootView.findViewById(R.id.timer_layout);
        timerTextView = rootView.findViewById(R.id.timer_txt);
        timerSignView = rootView.findViewById(R.id.timer_sign);
        countDownView = rootView.findViewById(R.id.timer);

        startPriceIcon = rootView.findViewById(R.id.start_price_icon);
        startPriceView = rootView.findViewById(R.id.start_price);
        addPriceView = rootView.findViewById(R.id.add_price);

        bottomPriceIcon = rootView.findViewById(R.id.bottom_price_icon);
        bottomPriceView = rootView.findViewById(R.id.bottom_price);
        referencePriceView = rootView.findViewById(R.id.reference_price); // 参考价

        refreshPriceIcon = rootView.findViewById(R.id.refresh_price_icon);
        refreshPriceView = rootView.findViewById(R.id.refresh_price);
        refreshPriceTimeView = rootView.findViewById(R.id.refresh_price_time_txt);

        addPriceBtn = rootView.findViewById(R.id.add_price_btn);
        addPriceList = rootView.findViewById(R.id.add_price_view);

        favourView = rootView.findViewById(R.id.auction_detail_favour_view);
        qrcodeLayout = rootView.findViewById(R.id.qrcode_layout);
        qrcodeIcon = rootView.findViewById(R.id.qrcode_icon);
        saveBtn = rootView.findViewById(R.id.save_btn);
        explainMoreView = rootView.findViewById(R.id.explain_more_view);

        itemListTitleView = rootView.findViewById(R.id.item_list_title);
        liveDetailHeadView = rootView.findViewById(R.id.ldhv_head);
        jianBaoServiceView = rootView.findViewById(R.id.jbv_service);
        jianBaoServiceView.showStateView(3);

        qrcodeLayout.setVisibility(GONE);

        saveBtn.setOnClickListener(this);
        refreshPriceIcon.setOnClickListener(this);
        refreshPriceView.setOnClickListener(this);
        refreshPriceTimeView.setOnClickListener(this);
        explainMoreView.setOnClickListener(this);

        // Loaded once here and reused by every refresh tap, rather than building a new animation
        // per click.
        refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.auction_refresh_rotate);
    }

    public void setPublicFlow(int publicFlow) {
        this.publicFlow = publicFlow;
    }

    /**
     * Requires setData to have stored a model first. It shows the favourite and refresh controls,
     * stamps the refresh time and hands the model to the bid button. Timer visibility follows the
     * item status: 1 shows it, 2 and any unlisted status hide it, and 5 leaves whatever setDetail
     * chose.
     */
    public void setViewVisiable(int isliveing) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(isliveing)}, this, patchRedirect, false, 1718, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        favourView.setVisibility(VISIBLE);
        refreshPriceIcon.setVisibility(VISIBLE);
        refreshPriceView.setVisibility(VISIBLE);
        refreshPriceTimeView.setVisibility(VISIBLE);
        // Dividing currentTimeMillis by 1000 passes whole seconds to the formatter, which renders
        // them as hours, minutes and seconds.
        refreshPriceTimeView.setText(WwdzDateUtils.formatTimestamp(System.currentTimeMillis() / 1000, "HH:mm:ss"));

        addPriceBtn.setData(detailModel);
        int status = detailModel.getItemVO().getAuctionStatus();
        switch (status) {
            case 1:
                timerLayout.setVisibility(VISIBLE);
                break;
            case 2:
                timerLayout.setVisibility(GONE);
                break;
            case 5:

                break;
            default:
                timerLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * Makes the banner visible and sizes it from the full screen width and the 0.24f ratio before
     * giving it the data, so setData works on an already sized view.
     */
    private void setBannerView(BannerModel bannerModel) {
        if (PatchProxy.proxy(new Object[]{bannerModel}, this, patchRedirect, false, 1719, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        bannerView.setVisibility(VISIBLE);
        bannerView.initSize(ScreenUtil.getScreenWidth(getContext()), 0.24f, bannerModel);
        bannerView.setData(bannerModel);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1720, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The three refresh views share one branch, so tapping the icon, the label or the time
        // text all behave the same.
        switch (v.getId()) {
            case R.id.refresh_price_icon:
            case R.id.refresh_price_time_txt:
            case R.id.refresh_price:
                // The rotation is attached and started before refreshPrice runs, so the icon spins
                // while the bid records reload.
                refreshPriceIcon.setAnimation(refreshAnimation);
                refreshAnimation.start();
                refreshPrice();
                break;
            case R.id.save_btn:
                // 保存图图片
                if (qrcodeIcon.getDrawable() != null) {
                    // The drawable must be a BitmapDrawable for this cast. It is written as PNG at
                    // quality 100, and a missing drawable skips the save.
                    BitmapUtils.saveBitmap(null, ((BitmapDrawable) qrcodeIcon.getDrawable()).getBitmap(),
                            Bitmap.CompressFormat.PNG,
                            "", 100, true);
                }
                break;
            case R.id.explain_more_view:
                // Opens the explanation page through the router using the URL held in AppConfig.
                BusinessRouter.openUrl(getContext(), AppConfig.getExplainUrl());
                break;
        }
    }

    /**
     * itemId is read later by refreshPrice, showAddPriceDialog and subscribeRemind, so it must be
     * set before any of them runs.
     */
    public void setParam(String itemId) {
        this.itemId = itemId;
    }

    public void setItemsTitleVisible(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1721, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        itemListTitleView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * The time stamp is updated even when no model is loaded. Only with a model and its ItemVO
     * does it pass itemId and the item's myItem value to the record list and reload it with true.
     */
    public void refreshPrice() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshPriceTimeView.setText(WwdzDateUtils.formatTimestamp(System.currentTimeMillis() / 1000, "HH:mm:ss"));
        if (detailModel == null || detailModel.getItemVO() == null) {
            return;
        }
        AuctionHeadAddPriceList auctionHeadAddPriceList = addPriceList;
        auctionHeadAddPriceList.setRequestParams(itemId, detailModel.getItemVO().getMyItem());
        auctionHeadAddPriceList.loadRecords(true);
    }

    /**
     * This overload only records mode. It does not touch the displayed data, unlike
     * setData(AuctionDetailModel).
     */
    public void setData(int mode) {
        this.mode = mode;
    }

    /**
     * A null model is ignored and the previous display stays. The model is stored first because
     * the follow listener, setDetail and later calls all read the field.
     */
    @SuppressLint("NewApi")
    public void setData(AuctionDetailModel detailModel) {
        if (PatchProxy.proxy(new Object[]{detailModel}, this, patchRedirect, false, 1723, new Class[]{AuctionDetailModel.class}, Void.TYPE).isSupported || detailModel == null) {
            return;
        }
        this.detailModel = detailModel;
        goShopDetailView.setPublicFlow(publicFlow);
        goShopDetailView.setData(detailModel.getShopVo());
        goShopTopView.setPublicFlow(publicFlow);
        // On a follow change it adjusts the follower count by one, sets the collect flag, and
        // rebinds both shop views so the two cards agree. A follow error changes nothing.
        goShopTopView.setOnFollowInterface(new ShopFollowBtn.FollowListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFollowError() {
            }

            @Override
            public void onFollowChanged(boolean isFollow) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1735, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: with 10 followers, following gives 11 and unfollowing gives 9.
                detailModel.getShopVo().setFollowers(detailModel.getShopVo().getFollowers() + (!isFollow ? -1 : 1));
                detailModel.setCollectShopFlag(isFollow ? 1 : 0);
                goShopDetailView.setData(detailModel.getShopVo());
                goShopTopView.bind(detailModel.getShopVo(), detailModel.getCollectShopFlag());
            }
        });
        // Binds the top shop card with the model's current follow state. The listener set above
        // only fires on later changes.
        goShopTopView.bind(detailModel.getShopVo(), detailModel.getCollectShopFlag());
        setBannerView(detailModel.getBannerModelSingle());
        // The corner is copied into the ItemVO before setDetail, because setDetail reads
        // detailVO.getCorner() to give the banner adapter its cover URL.
        detailModel.getItemVO().setCorner(detailModel.getCorner());

        setDetail(detailModel.getItemVO());
    }

    /**
     * A null or empty list hides the whole row. The first entry fills the first label and the
     * second fills the second, and later entries are ignored. An empty string hides just its
     * label, so ["A", ""] shows only A.
     */
    private void setServerVisible(List<String> services) {
        if (PatchProxy.proxy(new Object[]{services}, this, patchRedirect, false, 1724, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (services == null || services.size() == 0) {
            serviceLayout.setVisibility(GONE);
            return;
        }
        serviceLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(services.get(0))) {
            freeShoppingView.setText(services.get(0));
            freeShoppingView.setVisibility(VISIBLE);
        } else {
            freeShoppingView.setVisibility(GONE);
        }
        if (services.size() > 1 && !TextUtils.isEmpty(services.get(1))) {
            sevenDayView.setText(services.get(1));
            sevenDayView.setVisibility(VISIBLE);
        } else {
            sevenDayView.setVisibility(GONE);
        }
    }

    private void setDetail(ItemVO detailVO) {
        if (PatchProxy.proxy(new Object[]{detailVO}, this, patchRedirect, false, 1725, new Class[]{ItemVO.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailVO != null) {
            // mediaItems holds the pager pages, with the video first when present; images holds
            // only the pictures for the full-screen preview. A video plus three images gives four
            // pages and three images.
            List<String> topImages = detailVO.getTopImages();
            final List<String> mediaItems = new ArrayList<>();
            final List<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(detailVO.getVideo())) {
                mediaItems.add(detailVO.getVideo());
            }
            for (String imageUrl : topImages) {
                mediaItems.add(imageUrl);
                images.add(imageUrl);
            }
            // LinearLayout.LayoutParams take pixels, so each dot is 15 by 15 px with a 20 px gap
            // to its right. One params object is shared by all dots.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
            lp.rightMargin = 20;
            // Sized to the page count so dot index equals page index. The old dots are removed
            // first so a repeated setDetail does not stack a second row.
            dotViews = new ImageView[mediaItems.size()];
            dotLayout.removeAllViews();
            for (int i = 0; i < mediaItems.size(); ++i) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(lp);
                // The first dot starts blue to match setCurrentItem(0) below. Later page changes
                // recolor the dots through setImageBackground.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.radiu_blue);
                } else {
                    imageView.setImageResource(R.drawable.radiu_gray);
                }
                dotViews[i] = imageView;
                dotLayout.addView(imageView);
            }

            BannerAdapter itemBannerAdapter = new BannerAdapter(getContext());
            // The click lambda captures both lists so previewImage can shift the page index past
            // the video.
            itemBannerAdapter.setClickListener(position -> previewImage(mediaItems, images, position));
            itemBannerAdapter.setImages(mediaItems);
            itemBannerAdapter.setCoverUrl(detailVO.getCorner());
            detailBannerPager.setAdapter(itemBannerAdapter);
            detailBannerPager.setCurrentItem(0);
            // The listener is attached after the adapter and the reset to page 0, so dot updates
            // start from a consistent page.
            detailBannerPager.setOnPageChangeListener(this);

            itemNameView.setText(detailVO.getTitle());
            // The custom movement method lets the "查看全文" span take its own taps, while taps on
            // plain text go to the parent as clicks.
            itemDescView.setMovementMethod(ParentClickMovementMethod.getInstance());
            // The description is cut at 35 characters; see ellipsizeDescription for how the label
            // is added.
            itemDescView.setText(ellipsizeDescription(detailVO.getDescription(), 35, itemDescView));

            addPriceView.setText("¥" + detailVO.getMarkupRangeStr() + "/次");
            // The start price is only written when non-empty; otherwise the view keeps its earlier
            // text.
            if (!TextUtils.isEmpty(detailVO.getStartPrice())) {
                startPriceView.setText("¥" + detailVO.getStartPrice());
            }
            bottomPriceView.setText("¥" + detailVO.getUaranteePriceStr());
            // The reference price is hidden for an empty value or the exact string "0"; a value
            // such as "0.00" would still be shown.
            if (TextUtils.isEmpty(detailVO.getRecommendSalePrice())
                    || TextUtils.equals(detailVO.getRecommendSalePrice(), "0")) {
                referencePriceView.setVisibility(GONE);
            } else {
                referencePriceView.setVisibility(VISIBLE);
                referencePriceView.setText("参考：" + getContext().getString(R.string.search_price_symbol) + detailVO.getRecommendSalePrice());
            }
            favourView.setData(detailVO.getFaved(), detailVO.getItemId());
            favourView.setTraceQRQMBean(traceBean);
            // The timer shows only when last is positive and the status is 1 or 5. Status 1 counts
            // down to last and status 5 counts down to start, both measured from the server's
            // nowTime. For example, status 5 with last 0 hides the timer.
            if (detailVO.getLast() > 0 && (detailVO.getAuctionStatus() == 1 || detailVO.getAuctionStatus() == 5)) {
                if (detailVO.getAuctionStatus() == 1) {
                    countDownView.start(detailVO.getLast(), detailModel.getItemVO().getNowTime());
                    timerTextView.setText("正在竞拍");
                    timerSignView.setText("距截拍：");
                } else if (detailVO.getAuctionStatus() == 5) {
                    countDownView.start(detailVO.getStart(), detailModel.getItemVO().getNowTime());
                    timerTextView.setText("正在预展");
                    timerSignView.setText("距开拍：");
                }
                timerLayout.setVisibility(VISIBLE);
            } else {
                timerLayout.setVisibility(GONE);
            }
            // Reset before the listener is set, so a fresh countdown can post its end event again.
            timerRunning = true;
            countDownView.setTimerOnListener(new CountDownView.TimerListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onEnd() {
                    // The first onEnd clears the flag and posts event 1002; any further onEnd
                    // before the next setDetail is ignored.
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1736, new Class[0], Void.TYPE).isSupported || !timerRunning) {
                        return;
                    }
                    timerRunning = false;
                    EventBusUtils.postEvent(new EventMessage(1002));
                }
            });
            countDownView.setSpacing(5, 0, 5, 0);
            // A bid tap reloads the records before opening the dialog, so the list behind it is
            // current. A remind tap posts the remind request.
            addPriceBtn.setAddPriceListenner(new AuctionAddPriceBtn.AddPriceListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAddPriceClick() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1737, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    refreshPrice();
                    showAddPriceDialog();
                }

                @Override
                public void onRemindClick() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1738, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    subscribeRemind();
                }
            });
        }
        // This reads the stored model rather than detailVO. When the platform identification is
        // shown it replaces the service row; otherwise the row is shown and then filled, or hidden
        // again, by setServerVisible.
        if (detailModel.isShowPlatformIdent()) {
            jianBaoServiceView.setVisibility(VISIBLE);
            serviceLayout.setVisibility(GONE);
            jianBaoServiceView.setIdentData(detailModel.getShowPlatformIdentImg(), detailModel.getShowPlatformIdentUrl());
        } else {
            jianBaoServiceView.setVisibility(GONE);
            serviceLayout.setVisibility(VISIBLE);
            setServerVisible(detailVO.getServices());
        }
    }

    /**
     * 大图预览
     */
    private void previewImage(List<String> mediaItems, List<String> images, int position) {
        if (PatchProxy.proxy(new Object[]{mediaItems, images, Integer.valueOf(position)}, this, patchRedirect, false, 1734, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // the video, if present, takes the first page but is not part of the image list
        if (mediaItems.size() > images.size()) {
            position--;
        }
        // Example: a video plus images a, b and c gives pages 0 to 3, and tapping page 2 previews
        // image b at index 1. The context must be an Activity for this cast.
        MediaPicker.previewImages((Activity) getContext(), images, position);
    }

    /**
     * This bean is passed to favourView in setDetail and to AddPriceDialog, so it must be set
     * before setData for the favourite view to get it.
     */
    public void setTraceQRQMBean(TraceQRQMBean traceQRQMBean) {
        this.traceBean = traceQRQMBean;
    }

    /**
     * Does nothing without a model. The dialog is added through the platform FragmentManager, and
     * commitAllowingStateLoss avoids an exception if the activity state was already saved.
     */
    public void showAddPriceDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1726, new Class[0], Void.TYPE).isSupported || detailModel == null) {
            return;
        }
        AddPriceDialog addPriceDialog = AddPriceDialog.newInstance();
        addPriceDialog.setCallback(() -> {
        });
        FragmentTransaction fragmentTransaction = ((Activity) getContext()).getFragmentManager().beginTransaction();
        fragmentTransaction.add(addPriceDialog, "AuctionAddPriceDialog");
        fragmentTransaction.commitAllowingStateLoss();
        // The commit only schedules the transaction on the main thread, so these setters run
        // before the dialog is actually added.
        addPriceDialog.setData(itemId, detailModel);
        addPriceDialog.setTraceQRQMBean(traceBean);
    }

    /**
     * Fetches task resources and shows an image dialog only when the code is 1001, the data list
     * is non-empty, the first entry has a non-empty detail list, and that first detail's switch
     * flag is set. The image URL, jump URL and width all come from that first detail.
     */
    private void getPopImage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.TASK_RESOURCE, new ResponseCallback<ResponseData<List<TaskResourceModel>>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(Response<ResponseData<List<TaskResourceModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1740, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && response.body().getData().size() > 0
                        && response.body().getData().get(0).getDetail() != null
                        && response.body().getData().get(0).getDetail().size() > 0
                        && ((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).isSwitchx()) {
                    SimpleImageDialog dialog = SimpleImageDialog.newInstance(
                            ((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).getDialogImg().getUrl(),
                            ((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).getJumpUrl());
                    dialog.setWidth(((TaskResourceModel.DetailModel) response.body().getData().get(0).getDetail().get(0)).getDialogImg().getWidth());
                    dialog.showDialog((Activity) getContext());
                }
            }
        });
    }

    /**
     * Required by the interface and left empty; only page selection moves the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 1730, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the dot row in step with the page the user settled on.
        setImageBackground(position);
    }

    private void setImageBackground(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 1731, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one dot is blue. With four dots and position 2, the third dot turns blue and the
        // rest gray.
        for (int i = 0; i < dotViews.length; ++i) {
            if (i == position) {
                dotViews[i].setImageResource(R.drawable.radiu_blue);
            } else {
                dotViews[i].setImageResource(R.drawable.radiu_gray);
            }
        }
    }

    /**
     * Posts itemId to the remind endpoint. Only code 1001 with data true shows the toast and posts
     * event 1003; any other reply is silent. A network error calls the base handler and then
     * toasts the exception message, and an exception while building the request is only logged.
     */
    public void subscribeRemind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("itemId", itemId);
            HttpClient.getInstance().post(ApiUrls.AUCTION_REMIND, map, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1743, new Class[]{Response.class}, Void.TYPE).isSupported && response.body().getCode() == 1001 && response.body().getData().booleanValue()) {
                        ToastUtils.show("开拍提醒成功！关注”拾光集市”公众号实时接收开拍通知~");
                        EventBusUtils.postEvent(new EventMessage(1003));
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1744, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error("AuctionHeadView" + e.getMessage());
        }
    }

    /**
     * Cancels the countdown started in setDetail; it does not change timerRunning.
     */
    public void stopCountDown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countDownView != null) {
            countDownView.cancel();
        }
    }

    /**
     * Passes taps that hit no link on to the parent view.
     */
    public static class ParentClickMovementMethod extends LinkMovementMethod {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The class has no instance fields, so one shared instance can serve every TextView.
         */
        private static ParentClickMovementMethod instance;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, patchRedirect, false, 1745, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
            if (redirect.isSupported) {
                return ((Boolean) redirect.result).booleanValue();
            }
            // The base method handles taps on link spans; its return value says whether a span
            // used the event.
            boolean result = super.onTouchEvent(widget, buffer, event);
            // Only a finger lift that no link consumed is passed to the parent as a click, so taps
            // on plain description text act like taps on the surrounding row.
            if (!result && event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    // Returns whatever the parent's performClick reports, so the event counts as
                    // handled when the parent has a click action.
                    return ((ViewGroup) parent).performClick();
                }
            }
            return result;
        }

        /**
         * Creates the shared instance on the first call and returns the same object afterwards.
         */
        public static ParentClickMovementMethod getInstance() {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 1746, new Class[0], ParentClickMovementMethod.class);
            if (redirect.isSupported) {
                return (ParentClickMovementMethod) redirect.result;
            }
            if (instance == null) {
                instance = new ParentClickMovementMethod();
            }
            return instance;
        }
    }

    /**
     * Text no longer than maxLength is returned unchanged. Longer text keeps its first maxLength
     * characters, then gets "…  " and a clickable "查看全文" label in 14 dp blue. Example: a
     * 50-character text with maxLength 35 keeps 35 characters plus the 3-character ellipsis, so
     * the label spans positions 38 to 42.
     */
    private SpannableStringBuilder ellipsizeDescription(final String text, final int maxLength, final TextView target) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{text, Integer.valueOf(maxLength), target}, this, patchRedirect, false, 1729, new Class[]{String.class, Integer.TYPE, TextView.class}, SpannableStringBuilder.class);
        if (redirect.isSupported) {
            return (SpannableStringBuilder) redirect.result;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (text.length() > maxLength) {
            ssb.append(text.substring(0, maxLength));
            ssb.append("…  ");
            int start = ssb.toString().length();
            ssb.append("查看全文");
            // The span covers exactly the four characters of "查看全文", so start + 4 must change if that label changes length.
            ssb.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dp2px(14.0f)), start, start + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View widget) {
                    if (!PatchProxy.proxy(new Object[]{widget}, this, patchRedirect, false, 1741, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Tapping the label replaces the view's text with the full plain string,
                        // so the label and its spans disappear after expansion.
                        target.setText(text);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (!PatchProxy.proxy(new Object[]{ds}, this, patchRedirect, false, 1742, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        // Turns off the underline a ClickableSpan draws by default; the color
                        // comes from the separate ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                }
            }, start, start + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The color is parsed from an ARGB hex string with full alpha and applied over the
            // same four characters as the size and click spans.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff51a5fe")), start, start + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            ssb.append(text);
        }
        return ssb;
    }

    /**
     * Left empty; the dots change only in onPageSelected.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
