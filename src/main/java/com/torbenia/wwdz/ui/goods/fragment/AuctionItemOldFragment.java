/*
 * Shows one auction item's detail page: a header with price and countdown, a paged list of related
 * items below it, and a bottom bar whose buttons depend on who is viewing. loadDetail fetches the
 * detail, stores detailModel, itemVO, shopId and the share text in fields, rebuilds the header,
 * configures the bottom bar, and then reloads the item list from page one. Clicks, bus events and
 * lifecycle callbacks mostly lead back to loadDetail, or into the share, chat, edit and shelf
 * requests. pendingAction and pendingItemsReload carry state between these asynchronous steps, so
 * later callbacks know which share or shelf flow started them.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.common.listener.ConfirmListener;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.activity.ImpeachActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.adapter.AuctionDetailAdapter;
import com.torbenia.wwdz.ui.auction.dialog.OpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.auction.dialog.RedPacketDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.ui.auction.view.AuctionAddPriceBtn;
import com.torbenia.wwdz.ui.auction.view.AuctionHeadView;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.popup.PopupMenuItem;
import com.torbenia.wwdz.view.popup.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, event-bus and popup-menu listener, so every button, event code and menu
 * item is dispatched by a switch or if-chain inside this class.
 */
public class AuctionItemOldFragment extends BaseListFragment implements View.OnClickListener, EventReceiver, EventListener,
        PopupMenu.PopupMenuListener {
    /**
     * Robust hot-patch hook, null unless a patch is loaded. Every method first passes its
     * arguments and its own index to PatchProxy.proxy. When isSupported is true, the patched
     * result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ButterKnife fills these views from the layout returned by getLayoutId, so they can be used
     * in initView and later.
     */
    @BindView(R.id.add_price_btn)
    AuctionAddPriceBtn addPriceBtn;
    @BindView(R.id.edit_view)
    LinearLayout editView;
    @BindView(R.id.fl_auction_detail_guide)
    FrameLayout flAuctionDetailGuide;
    @BindView(R.id.fl_float_wind)
    FloatLayout flFloatWind;
    @BindView(R.id.go_shop)
    LinearLayout goShop;
    @BindView(R.id.go_on_release)
    LinearLayout goonRelease;
    @BindView(R.id.group_send)
    RelativeLayout groupSend;
    @BindView(R.id.im_btn)
    LinearLayout imBtn;
    @BindView(R.id.item_shelf)
    LinearLayout itemShelf;
    @BindView(R.id.item_shelf_icon)
    ImageView itemShelfIcon;
    @BindView(R.id.item_shelf_txt)
    TextView itemShelfTxt;
    @BindView(R.id.iv_auction_detail_guide1)
    ImageView ivAuctionDetailGuide1;
    @BindView(R.id.iv_auction_detail_guide2)
    ImageView ivAuctionDetailGuide2;
    @BindView(R.id.iv_common_share)
    ImageView ivCommonShare;
    @BindView(R.id.iv_title_right_image)
    ImageView ivTitleRightImage;
    @BindView(R.id.bottom)
    View mBottom;
    @BindView(R.id.share_btn_layout)
    LinearLayout shareBtnLayout;
    @BindView(R.id.share_seller_btn)
    RelativeLayout shareSellerBtn;

    /**
     * Holds the single header view plus the paged ItemInfo list loaded by loadItemList.
     */
    AuctionDetailAdapter detailAdapter;
    /**
     * Replaced with a new instance on every loadDetail call, so any code holding the old one loses
     * it after a reload.
     */
    AuctionHeadView headView;
    /**
     * Looked up from the same view id as ivTitleRightImage, so both fields refer to one view.
     */
    ImageView titleMoreIcon;
    /**
     * Sent as pageSize in the list URL and passed to ListResultHandler with each page.
     */
    private int pageSize = 6;
    /**
     * Starts from the fragment arguments and is overwritten by the shop in each detail response.
     * When empty, the shopId query parameter is left out of the detail and list URLs.
     */
    private String shopId = "";
    /**
     * Read and consumed in handleOpenShareFlag. While true, updateBottomBar skips the no-bid share
     * check.
     */
    private boolean isOpenShare = false;
    /**
     * Set only by checkShelfStatus when pendingAction is not 111. While it stays true, every
     * successful detail load opens the type-3 shop guide dialog. Only the 111 branch and a
     * successful take-off clear it.
     */
    private boolean pendingItemsReload = false;
    /**
     * Each field of this bean is appended to the detail URL as a query parameter. The bean is also
     * forwarded to the header and to the share dialog.
     */
    private TraceQRQMBean traceBean;
    AuctionDetailModel detailModel;
    String itemId;
    /**
     * Defaults to 0 when the arguments lack the key, because Bundle.getInt returns 0 for a missing
     * int.
     */
    private int isPublicFlow;
    /**
     * When true, the first successful detail load opens the share dialog once and then clears this
     * flag.
     */
    private boolean isShare;
    /**
     * Tags which flow opened a dialog. 111 marks a put-on-shelf that is waiting for a share. 222
     * makes the guide dialogs open the full share dialog. -1, 0 and 333 mark the other paths, and
     * the guide listeners treat them all the same way.
     */
    private int pendingAction;
    String auctionShareCharacters;
    private PopupMenu popupMenu;
    int countAuction;
    /**
     * Replaced only when a response carries a non-null item, so an older value survives a response
     * without one.
     */
    private ItemVO itemVO;
    /**
     * Mirrors the label last drawn by updateShelfButton; toggleShelf reads it to choose take-off
     * or put-on.
     */
    private boolean isItemOnShelf;

    public static AuctionItemOldFragment newInstance(Bundle bundle) {
        // Robust dispatch for a static factory: the receiver is null and the flag is true, and a
        // patched result replaces the whole factory.
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 3837, new Class[]{Bundle.class}, AuctionItemOldFragment.class);
        if(proxyResult.isSupported){
            return (AuctionItemOldFragment)proxyResult.result;
        }
        AuctionItemOldFragment fragment = new AuctionItemOldFragment();
        // With a null bundle no arguments are set, so initView keeps the field defaults (empty
        // shopId, null itemId, flags false).
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 显示操作指引
     */
    private void showAuctionGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Defaults to false, so the guide overlay keeps appearing until a tap on either guide
        // image stores true in onClick.
        boolean isFirstOpenAuctionDetail = PreferenceUtil.getInstance().getBooleanOrDefault("isFirstOpenAuctionDetail", false);
        if (!isFirstOpenAuctionDetail) {
            flAuctionDetailGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reloads the detail on each visible resume so that price and status changes made
        // elsewhere show up. Each reload also rebuilds headView.
        if (isUserVisible) {
            loadDetail();
        }
        super.onResume();
        // The float window may never have been bound or shown, so it is resumed only when the view
        // exists.
        if (flFloatWind != null) {
            flFloatWind.resumePlay();
        }
    }

    private void buildMoreMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<PopupMenuItem> menuItems = new ArrayList<>();
        // Builds a menu with one entry, whose id menuItemClick matches to open the report screen.
        menuItems.add(new PopupMenuItem.Builder(getActivity()).setId(R.id.wwdz_more_menu_item0).setIcon(0).setTitle("举报").build());
        setupPopupMenu(menuItems);
    }

    private void setupPopupMenu(List<PopupMenuItem> menuItems) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{menuItems}, this, changeQuickRedirect, false, 3841, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Built once from buildMoreMenu; menu clicks come back to this fragment through
        // menuItemClick.
        popupMenu = new PopupMenu(getActivity());
        popupMenu.setMenuItems(menuItems);
        popupMenu.setMenuListener(this);
    }

    private void showMoreMenuPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Anchored below tv_right_title, which initTitleBar clears to an empty string, so only its
        // position matters here.
        if (isFragmentEnable() && popupMenu != null) {
            popupMenu.showAsDropDown(rootView.findViewById(R.id.tv_right_title));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3843, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments must be read before loadDetail below, because the detail URL is built from
        // itemId, shopId, isPublicFlow and traceBean.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            this.traceBean = (TraceQRQMBean) bundle.getSerializable("trace_id_object");
            this.shopId = bundle.getString("shopId");
            this.itemId = bundle.getString("itemId");
            this.isPublicFlow = bundle.getInt("isPublicFlow");
            this.isShare = bundle.getBoolean("isShare");
        }
        itemShelf.setOnClickListener(this);
        groupSend.setOnClickListener(this);
        imBtn.setOnClickListener(this);
        goShop.setOnClickListener(this);
        goonRelease.setOnClickListener(this);
        editView.setOnClickListener(this);
        shareBtnLayout.setOnClickListener(this);
        // initTitleBar below gives this same view its own listener, which replaces this one.
        ivTitleRightImage.setOnClickListener(this);
        ivCommonShare.setOnClickListener(this);
        ivAuctionDetailGuide1.setOnClickListener(this);
        ivAuctionDetailGuide2.setOnClickListener(this);
        initTitleBar();
        // titleMoreIcon is this same view, so the GONE on the next line wins until a detail
        // response with report flag 1 shows it.
        ivTitleRightImage.setVisibility(View.VISIBLE);
        titleMoreIcon.setVisibility(View.GONE);
        detailAdapter = new AuctionDetailAdapter(getContext(), this);
        this.initRecyclerView(this.rootView, false, 3, 2);
        this.recyclerView.setAdapter(this.detailAdapter);
        // The loading state stays until a loadDetail callback calls showContent.
        this.showLoading();
        loadDetail();
        buildMoreMenu();
        // Refreshes the cached account, which the login and ownership checks in updateBottomBar
        // read.
        AccountUtil.getInstance().refreshUserInfo();
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout titleLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_title_layout);
        View statusHeight =  this.rootView.findViewById(R.id.view_status_height);
        ImageView mBack = (ImageView) this.rootView.findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) this.rootView.findViewById(R.id.tv_title);
        TextView tvRightTitle = (TextView) this.rootView.findViewById(R.id.tv_right_title);
        // The same view as the bound ivTitleRightImage, so the listener set below replaces the one
        // set in initView.
        titleMoreIcon = (ImageView) this.rootView.findViewById(R.id.iv_title_right_image);
        statusHeight.setBackgroundColor(ViewUtil.getColorById(R.color.white));
        titleLayout.setBackgroundColor(ViewUtil.getColorById(R.color.white));
        tvTitle.setText(getString(R.string.auction_detail));
        tvRightTitle.setText("");
        titleMoreIcon.setImageResource(R.mipmap.title_more_icon);
        mBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3873, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // getActivity is null once the fragment is detached, so the back button then does
                // nothing.
                if (AuctionItemOldFragment.this.getActivity() != null) {
                    AuctionItemOldFragment.this.getActivity().finish();
                }
            }
        });
        titleMoreIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3888, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AuctionItemOldFragment.this.showMoreMenuPopup();
            }
        });
    }

    @Override
    public void menuItemClick(int menuId) {
        if (PatchProxy.proxy(new Object[]{new Integer(menuId)}, this, changeQuickRedirect, false, 3845, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (menuId == R.id.wwdz_more_menu_item0) {
            // Drops repeated taps that come too close together, so the report screen is not opened
            // twice.
            if (ClickFilter.isFastClick()) {
                return;
            }
            // Before the first successful load itemVO is null, and the report screen then gets
            // empty image and title strings.
            ImpeachActivity.toImpeachActivity(itemId,itemVO==null?"":itemVO.getImage(),itemVO==null?"":itemVO.getTitle());
        }
    }


    /**
     * 更新头部
     *
     * @param detail
     */
    private void updateDetailHeader(AuctionDetailModel detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 3846, new Class[]{AuctionDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the previous header first, because each loadDetail creates a new headView and
        // adding it again would stack headers.
        detailAdapter.removeAllHeader();
        detailAdapter.notifyDataSetChanged();
        headView.setData(detail);
        // The header always returns the fragment's current headView. onBindView is empty because
        // setData above has already filled the view.
        detailAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return AuctionItemOldFragment.this.headView;
            }

            @Override
            public void onBindView(View headView) {
            }
        });
        // Gives the adapter the shopId that the response may just have updated.
        detailAdapter.setSource(shopId, isPublicFlow);
        headView.refreshPrice();
        // Runs after each header rebuild, but the preference it reads is reset on first use, so it
        // fires only once per stored flag.
        handleOpenShareFlag();
    }

    @SuppressLint("NewApi")
    private void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Created before the enable check, so even a skipped load replaces headView with an empty,
        // unattached one.
        headView = new AuctionHeadView(getContext());
        headView.setParam(itemId);
        headView.setPublicFlow(isPublicFlow);
        headView.setTraceQRQMBean(traceBean);
        if (!isFragmentEnable()) {
            return;
        }
        // The URL is the base path, the itemId, then query parameters. For itemId "42",
        // isPublicFlow 0 and shopId "7" it becomes base + "42?isPublicFlow=0&shopId=7", followed
        // by one "&name=value" per trace field.
        final StringBuilder builder = new StringBuilder(ApiUrls.AUCTION_DETAIL_URL);
        builder.append(itemId);
        builder.append("?isPublicFlow=" + isPublicFlow);
        if (!TextUtils.isEmpty(shopId))
            builder.append("&shopId=" + shopId);
        if (traceBean != null) {
            // The callback runs once per field name of traceBean and appends that field's value
            // read by reflection. Java string concatenation writes a null value as "null".
            CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMessage(String param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 3889, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Object s = CommonUtil.getPropertyValue(param, traceBean);

                    builder.append("&" + param + "=" + s);
                }
            });
        }
        HttpClient.getInstance().get(builder.toString(), new ResponseCallback<ResponseData<AuctionDetailModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<AuctionDetailModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3890, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response may arrive after the fragment is detached; touching views then
                // could fail, so it stops.
                if (!AuctionItemOldFragment.this.isFragmentEnable()) {
                    return;
                }
                // Stored before the header and bottom bar are updated, because both read
                // detailModel. A null payload returns without changing any view.
                detailModel = response.body().getData();
                if (detailModel == null)
                    return;
                // Only a report flag of exactly 1 shows the more icon; any other value hides it.
                if (detailModel.getReportBtn() == 1) {
                    titleMoreIcon.setVisibility(View.VISIBLE);

                } else {
                    titleMoreIcon.setVisibility(View.GONE);
                }
                // Later list, share, chat and shop requests use the shop id from the response, not
                // the one from the arguments.
                if (detailModel.getShopVo() != null) {
                    shopId = detailModel.getShopVo().getShopId();
                }
                if (response.body().getData().getItemVO() != null) {
                    itemVO = response.body().getData().getItemVO();
                }
                countAuction = response.body().getData().getCountAuction();
                auctionShareCharacters = response.body().getData().getAuctionShareCharacters();

                AuctionItemOldFragment.this.showContent();
                updateDetailHeader(detailModel);
                // updateBottomBar dereferences getItemVO without a check, so it is only called
                // when the item is present.
                if (detailModel.getItemVO() != null) {
                    updateBottomBar();
                }
                if (itemVO != null) {
                    // The guide overlay appears only for auction status 1 and a logged-in user.
                    if (itemVO.getAuctionStatus() == 1 && AccountUtil.isLogin()) {
                        showAuctionGuide();
                    }
                }

                recyclerView.scrollToPosition(0);
                // updateBottomBar has already run with isShare true and skipped the no-bid check.
                // Clearing it here means later reloads neither reopen this dialog nor skip that
                // check.
                if (isShare) {
                    pendingAction = -1;
                    showShareDialog();
                    isShare = false;
                }
                // pendingItemsReload is not cleared here, so every reload shows this type-3 guide
                // until the take-off or 111 shelf path resets it.
                if (pendingItemsReload) {
                    String shareLink = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 3);
                    if (!TextUtils.isEmpty(shareLink)) {
                        showGuideShopShareDialog(3, shareLink);
                    }
                }
                // Reloads the related items from page 1 after every detail load, so refresh and
                // event reloads also reset the list.
                loadItemList(true);
                // Shows the live-room window only when the response carries a play URL.
                showFloatWindow();
            }

            @Override
            public void onError(Response<ResponseData<AuctionDetailModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3891, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                // Leaves the loading state even on failure and switches the list to its error view
                // when it exists.
                AuctionItemOldFragment.this.showContent();
                if (AuctionItemOldFragment.this.recyclerView != null) {
                    AuctionItemOldFragment.this.recyclerView.showError();
                }
            }
        });
    }


    private void updateBottomBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the default state first: add-price shown, shelf, group-send and seller share
        // hidden. The branches below then override parts of it.
        mBottom.setVisibility(View.VISIBLE);
        itemShelf.setVisibility(View.GONE);
        groupSend.setVisibility(View.GONE);
        addPriceBtn.setVisibility(View.VISIBLE);
        shareSellerBtn.setVisibility(View.GONE);
        addPriceBtn.setData(detailModel);
        // The price button only forwards to headView, so the price shown and the bid dialog come
        // from the header.
        addPriceBtn.setAddPriceListenner(new AuctionAddPriceBtn.AddPriceListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddPriceClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3892, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                AuctionItemOldFragment.this.headView.refreshPrice();
                AuctionItemOldFragment.this.headView.showAddPriceDialog();

            }

            @Override
            public void onRemindClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3893, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AuctionItemOldFragment.this.headView.subscribeRemind();
            }
        });

        // Three viewer cases: the owner (logged in and the item is theirs); a logged-in non-owner
        // with a non-empty commission rate; everyone else. Each passes its own mode 0, 1 or 2 to
        // headView.
        if (AccountUtil.isLogin() && detailModel.getItemVO().getMyItem()) {
            //这是我的拍品
            editView.setVisibility(View.VISIBLE);
            goonRelease.setVisibility(View.VISIBLE);
            goShop.setVisibility(View.GONE);
            setImBtnVisible(false);
            headView.setViewVisiable(0);
            // For status 1 or 5 the owner gets group-send and seller share instead of the
            // add-price button.
            if (detailModel.getItemVO().getAuctionStatus() == 1 || detailModel.getItemVO().getAuctionStatus() == 5) {
                groupSend.setVisibility(View.VISIBLE);
                shareSellerBtn.setVisibility(View.VISIBLE);
                addPriceBtn.setVisibility(View.GONE);
            }

            // Skipped when a share dialog is already being opened by the isShare argument or by
            // the stored open-share flag.
            if (detailModel.getItemVO().getAuctionStatus() == 1 && !isShare && !isOpenShare) {
                // 判断未出价的拍品分享
                checkNoBidShareGuide();
            }
        } else if (AccountUtil.isLogin() && !detailModel.getItemVO().getMyItem() && !TextUtils.isEmpty(detailModel.getItemVO().getCommissionRate())) {
            editView.setVisibility(View.GONE);
            goonRelease.setVisibility(View.GONE);
            // Hides the chat button when the item is already in the viewer's own shop.
            if (detailModel.getItemVO().isInMyShop()) {
                setImBtnVisible(false);
            } else {
                setImBtnVisible(true);
            }

            headView.setViewVisiable(1);
            //展示上下架
            if (itemVO.getAuctionShow() == 1 && (detailModel.getItemVO().getAuctionStatus() == 1 || detailModel.getItemVO().getAuctionStatus() == 5)) {
                itemShelf.setVisibility(View.VISIBLE);
                updateShelfButton(itemVO.isInMyShop());
                goShop.setVisibility(View.GONE);
            } else {
                goShop.setVisibility(View.VISIBLE);
            }
        } else {
            editView.setVisibility(View.GONE);
            goonRelease.setVisibility(View.GONE);
            goShop.setVisibility(View.VISIBLE);
            setImBtnVisible(true);
            headView.setViewVisiable(2);
        }

        // The share button has no background only for an online item with status 1 or 5. onClick
        // applies the same rule before it opens the share dialog.
        if (detailModel.getItemVO().getAuctionStatus() == 1 || detailModel.getItemVO().getAuctionStatus() == 5) {
            if (detailModel.getItemVO().getOnline()) {
                shareBtnLayout.setBackground(null);
            } else {
                shareBtnLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
            }
        } else {
            shareBtnLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
        }
    }

    private void setImBtnVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3849, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The chat button also depends on the global imEnabled switch, so show=true alone does not
        // make it visible.
        if (show && AppConfig.imEnabled) {
            imBtn.setVisibility(View.VISIBLE);
        } else {
            imBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 加载商品内更多拍品列表
     */
    private void loadItemList(final boolean reset) {
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3850, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (reset) {
            // Only a reset sets listPageIndex back to 1; otherwise the base class's current page
            // index is sent.
            listPageIndex = 1;
        }
        final StringBuilder builder = new StringBuilder(ApiUrls.AUCTION_ITEM_LIST_URL);
        //itemId
        builder.append(itemId);
        builder.append("?isPublicFlow=" + isPublicFlow);
        if (!TextUtils.isEmpty(shopId))
            builder.append("&shopId=" + shopId);
        // With itemId "42", isPublicFlow 0, empty shopId and page 1 this produces base +
        // "42?isPublicFlow=0&pageIndex=1&pageSize=6".
        builder.append("&pageIndex=" + listPageIndex)
                //每一页的多少
                .append("&pageSize=" + pageSize);

        HttpClient.getInstance().get(builder.toString(), new ResponseCallback<ResponseData<ListData<ItemInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<ListData<ItemInfo>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3894, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hands the reset flag, the response body and pageSize to ListResultHandler, which
                // updates detailAdapter.
                ListResultHandler.getInstance().applyListResultSimple(reset, response.body(), null, detailAdapter, pageSize);
                if (reset && headView != null) {
                    // The header's items title is shown only when the first page has at least one
                    // item. Each link in the chain is null-checked, so a missing body hides the
                    // title.
                    boolean visible = response.body() != null && response.body().getData() != null && response.body().getData().getDataList() != null && response.body().getData().getDataList().size() > 0;
                    headView.setItemsTitleVisible(visible);
                }
            }

            @Override
            public void onError(Response<ResponseData<ListData<ItemInfo>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3895, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh reloads the detail, which then reloads the list from page 1.
        this.loadDetail();
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // Loads the next page without resetting the page index.
        loadItemList(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auction_item_old;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onDestroy runs first. Any exception is logged so that stopping the float window
        // and the countdown cannot crash teardown.
        try {
            super.onDestroy();
            hideFloatWindow();
            if (headView != null)
                headView.stopCountDown();
        } catch (Exception e) {
            LogUtil.error("OldAuctionItemFragment" + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3855, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every action except the two guide taps requires a login; when checkLogin returns false
        // the tap is ignored.
        switch (v.getId()) {
            case R.id.iv_title_right_image2:
            case R.id.iv_common_share:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Set to -1 so that a guide dialog opened later will not mistake this share for
                // the no-bid flow, which uses 222.
                pendingAction = -1;
                showShareDialog();
                break;
            case R.id.im_btn:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                openChat(shopId);
                break;
            case R.id.group_send:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                BusinessRouter.toGroupSend(getActivity());
                break;
            case R.id.go_shop:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                BusinessRouter.toShop(getActivity(), AppConfig.buildShopUrl(shopId, isPublicFlow));
                break;

            case R.id.item_shelf:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                toggleShelf();
                break;
            case R.id.edit_view:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                editItem();
                break;
            case R.id.go_on_release:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Opens the upload screen with a null item and mode 0, unlike editItem, which
                // passes the existing item id and mode 1.
                UploadGoodsActivity.toEarnestMoneyPay(null, 0);
                break;
            case R.id.share_seller_btn:
            case R.id.share_btn_layout:
                //分享
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // The tap does nothing before the detail has loaded, or when the item is not
                // online with status 1 or 5.
                if (detailModel == null || detailModel.getItemVO() == null)
                    return;
                if (detailModel.getItemVO().getAuctionStatus() == 1 || detailModel.getItemVO().getAuctionStatus() == 5) {
                    if (detailModel.getItemVO().getOnline()) {
                        pendingAction = -1;
                        showShareDialog();
                    }
                }
                break;
            case R.id.iv_auction_detail_guide1:
                // Both guide taps hide the overlay and store true, so showAuctionGuide never shows
                // it again on this device.
                ivAuctionDetailGuide1.setVisibility(View.GONE);
                flAuctionDetailGuide.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putBoolean("isFirstOpenAuctionDetail", true);
                break;
            case R.id.iv_auction_detail_guide2:
                flAuctionDetailGuide.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putBoolean("isFirstOpenAuctionDetail", true);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns quietly before the first successful load or after detach, since the share model
        // needs itemVO.
        if (itemVO == null || !isFragmentEnable()) {
            return;
        }
        // The share model is built from itemVO plus the fragment's bid count and share text. The
        // shop id is copied only when the response has a shop.
        GoodsDetailModel shareModel = new GoodsDetailModel();
        shareModel.setType(itemVO.getType());
        shareModel.setTitle(itemVO.getTitle());
        shareModel.setH5Link(itemVO.getH5Link());
        shareModel.setPlayer(itemVO.getPlayer());
        shareModel.setItemId(itemVO.getItemId());
        shareModel.setDescription(itemVO.getDescription());
        shareModel.setOriginPrice(itemVO.getOriginPrice());
        shareModel.setBuyLimit(String.valueOf(itemVO.getBuyLimit()));
        shareModel.setBuyEarnMoney(itemVO.getBuyEarnMoney());
        shareModel.setPrice(itemVO.getPrice());
        shareModel.setLast(itemVO.getLast());
        shareModel.setBrowseVolume(String.valueOf(itemVO.getBrowseVolume()));
        shareModel.setCountAuction(countAuction);
        shareModel.setImage(itemVO.getImage());
        shareModel.setOnline(itemVO.getOnline());
        shareModel.setTopImages(itemVO.getTopImages());
        shareModel.setDetailImages(itemVO.getTopImages());
        shareModel.setLast(itemVO.getLast());
        shareModel.setAuctionStatus(itemVO.getAuctionStatus());
        shareModel.setAuctionShareCharacters(auctionShareCharacters);
        shareModel.setShareImage(itemVO.getShareImage());
        shareModel.setStart(itemVO.getStart());
        shareModel.setUserId(itemVO.getUserId());
        if (detailModel != null) {
            shareModel.setShareMarkerImg(detailModel.getShareMarkerImg());
            if (detailModel.getShopVo() != null) {
                shareModel.setShopId(detailModel.getShopVo().getShopId());
            }
        }
        DetailShareDialog fragment = DetailShareDialog.newInstance(shareModel);
        fragment.setFromShop(shopId, isPublicFlow);
        fragment.setTraceBean(traceBean);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, instead of throwing.
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(fragment, "AuctionDetailShareDialog");
        ft.commitAllowingStateLoss();
    }


    @Override
    public void receiveEvent(EventMessage eventMessage) {
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 3857, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        int type = eventMessage.getCode();
        // Codes 1002, 1003 and 5001 only reload the detail. 1004 first prompts for a red packet or
        // for notifications, then reloads or refreshes the price. 1018 finishes a pending
        // put-on-shelf.
        switch (type) {
            case 1002:
                loadDetail();
                break;
            case 1003:
                loadDetail();
                break;
            case 5001:
                loadDetail();
                break;
            case 1004:
                // Today's date in day form is compared with a stored string, so the red packet
                // shows only when that stored value differs from today's date.
                String param = WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY);

                String red = PreferenceUtil.getInstance().getString("sp_is_show_auction_redpackage_key");

                // Shown when the detail enables the red button, the viewer is logged out or not
                // the owner, and the stored date differs from today.
                if (detailModel.isShowRedButton() && (!AccountUtil.isLogin() || !detailModel.getItemVO().getMyItem()) && !TextUtils.equals(red, param)) {

                    new RedPacketDialog.Builder(getContext()).setListener(new ConfirmListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3898, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            BusinessRouter.toWeb(AuctionItemOldFragment.this.getActivity(), "https://h5.mall.example/mall-web/activity/index?activityId=869", true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setImage(R.mipmap.new_user_auction_add_price).build().show();

                } else {
                    // 显示开启消息通知对话框
                    boolean checkIsEnable = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
                    // "-2" is the default for a prompt that was never shown. The prompt then opens
                    // when notifications are off and either no date is stored or at least 7 days
                    // have passed.
                    String daySpan = PreferenceUtil.getInstance().getStringOrDefault("sp_show_open_message_notice", "-2");
                    int dateInterval = WwdzDateUtils.daysFromToday(daySpan);
                    // 提示间隔7天
                    if (!checkIsEnable && (dateInterval >= 7 || TextUtils.equals("-2", daySpan))) {
                        OpenMessageNoticeDialog noticeDialog = OpenMessageNoticeDialog.newInstance();
                        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                        ft.add(noticeDialog, "OpenMessageNoticeDialog");
                        ft.commitAllowingStateLoss();
                    }
                }
                // A stopped countdown means the header is out of date, so the whole detail
                // reloads; otherwise only the price is refreshed.
                if (headView != null && headView.countDownView != null && !headView.countDownView.isRunning()) {
                    loadDetail();
                } else {
                    if (headView != null) {
                        headView.refreshPrice();
                    }
                }
                break;
            case 1018:
                // Acts only when a put-on-shelf is waiting for its share (111), and then sends the
                // put-on-shelf request.
                if (pendingAction == 111) {
                    checkShelfStatus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        JZVideoPlayerStandard.m();
        if (flFloatWind != null) {
            flFloatWind.pausePlay();
        }
        // The listener is cleared before dismiss, so a late menu click after pause cannot reach
        // menuItemClick.
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.setMenuListener(null);
            popupMenu.dismiss();
        }
    }

    public void handleOpenShareFlag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A one-shot flag: it is read and immediately reset to false in storage, so it triggers on
        // one detail load only.
        isOpenShare = PreferenceUtil.getInstance().getBooleanOrDefault("isOpenShare", false);
        if (isOpenShare) {
            PreferenceUtil.getInstance().putBoolean("isOpenShare", false);
            // 333 is not 222, so the guide's share button takes the image-share path instead of
            // opening the full share dialog.
            pendingAction = 333;
            String shareLink = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 1);
            if (!TextUtils.isEmpty(shareLink)) {
                showGuideShopShareDialog(1, shareLink);
            }

        }
    }

    /**
     * 编辑商品
     */
    private void editItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Asks whether the item already has a bid; a true answer blocks editing.
        HttpClient.getInstance().get(ApiUrls.CHECK_HAS_BID_URL + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3874, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response != null && response.body().getData()) {
                    ToastUtils.show("该商品已有出价，无法编辑");
                } else {
                    // When the detail has not loaded, it reloads instead of opening the editor,
                    // and the user must tap edit again.
                    if (detailModel == null) {
                        loadDetail();
                        return;
                    }
                    // Mode 1 opens the upload screen for the existing item.
                    UploadGoodsActivity.toEarnestMoneyPay(detailModel.getItemVO().getItemId(), 1);
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3875, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    public void openChat(final String shopId) {
        if (PatchProxy.proxy(new Object[]{shopId}, this, changeQuickRedirect, false, 3861, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty shop id would give no chat target, so the call does nothing.
        if (TextUtils.isEmpty(shopId))
            return;
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", shopId);
        param.put("authType", "1");

        HttpClient.getInstance().post(ApiUrls.CHAT_ID_URL, param, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3876, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                final String id = response.body().getData();
                // A chat is started only for response code 1001 with a non-empty chat id. Any
                // other response, and onError, do nothing.
                if (response.body().getCode() == 1001 && !TextUtils.isEmpty(id)) {
                    ChatHelper.startChat(id, new ChatCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChatInfo(ChatInfo chatInfo) {
                            if (PatchProxy.proxy(new Object[]{chatInfo}, this, changeQuickRedirect, false, 3877, new Class[]{ChatInfo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            chatInfo.setShowTitleView(true);
                            chatInfo.setBuyerId(AccountUtil.getInstance().getUserId2());
                            // The chat card is built from detailModel's item, using its first top
                            // image, title, price and id.
                            chatInfo.setImage((String) detailModel.getItemVO().getTopImages().get(0));
                            chatInfo.setTitle(detailModel.getItemVO().getTitle());
                            chatInfo.setPrice(detailModel.getItemVO().getPrice());
                            chatInfo.setChatType(detailModel.getItemVO().getType());
                            chatInfo.setItemId(detailModel.getItemVO().getItemId() + "");
                            chatInfo.setIsPublicFlow(isPublicFlow);
                            chatInfo.setType(3);
                            chatInfo.setShopId(shopId);
                            chatInfo.setChatId(id);
                            chatInfo.setChatType(DensityUtil.toChatType("0"));
                            Bundle chatBundle = new Bundle();
                            chatBundle.putSerializable("bundle_key", chatInfo);
                            BusinessRouter.toChat(getActivity(), chatBundle);
                        }
                    });
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {

            }
        });
    }

    public void checkShelfStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the put-on-shelf request for itemId. A result counts only when the code is 1001
        // and the data is true.
        HttpClient.getInstance().get(ApiUrls.PUT_ON_SHELF_URL + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3878, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    // 111 means the share step came first, so the user is told the item is on the
                    // shelf and no guide is queued. On any other value pendingItemsReload is set,
                    // and the coming reload opens the type-3 shop guide.
                    if (pendingAction == 111) {
                        ToastUtils.show("已上架");
                        pendingItemsReload = false;
                    } else {
                        pendingItemsReload = true;
                    }
                    // Reloads the detail, so the shelf button and lists show the new state.
                    onRefresh();
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3879, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 判断未出价的拍品分享
     */
    private void checkNoBidShareGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.NO_BID_CHECK_URL + itemId, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3880, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Code 1001 with true data switches to the no-bid flow (222), whose guide button
                // opens the full share dialog.
                if (response.body().getCode() == 1001 && response.body().getData()) {
                    pendingAction = 222;
                    showGuideShareDialog("温馨提示", "宝贝还没有人出价，去分享试试", "换换分享文案，再分享一次试试", "去分享");
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
            }
        });
    }

    @SuppressLint("NewApi")
    private void showGuideShareDialog(String title, String desc, String subDesc, String shareBtn) {
        if (PatchProxy.proxy(new Object[]{title, desc, subDesc, shareBtn}, this, changeQuickRedirect, false, 3864, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns before the first load or after detach, because the share fields come from
        // itemVO.
        if (itemVO == null || !isFragmentEnable()) {
            return;
        }
        // The item fields are captured now, so the share uses the values from when the dialog
        // opened even if itemVO is replaced later.
        String title_i = itemVO.getTitle();
        String description = itemVO.getDescription();
        String shareImage = itemVO.getShareImage();
        String h5Link = itemVO.getH5Link();
        GuideShareDialog fragment = GuideShareDialog.newInstance(title, desc, subDesc, shareBtn);
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(fragment, "GuideShareDialog");
        ft.commitAllowingStateLoss();
        // The listener is set after commit. The commit only schedules the add, so this runs before
        // the dialog can be shown.
        fragment.setShareListener(new GuideShareDialog.OnShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3881, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 222 opens the full share dialog. Every other value shares an image with type 1,
                // and only when the item has an h5 link. The 111 flow then waits for event 1018.
                if (pendingAction == 222) {
                    showShareDialog();
                } else {
                    if (!TextUtils.isEmpty(h5Link)) {
                        WxShareUtil.getInstance(getActivity()).shareImageAsync(h5Link, title_i, description, shareImage, 1);
                    }
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void showGuideShopShareDialog(int shareType, String shareCopyWriter) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareType), shareCopyWriter}, this, changeQuickRedirect, false, 3865, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemVO == null || !isFragmentEnable()) {
            return;
        }
        // Captured at dialog creation for the same reason as in showGuideShareDialog.
        String title = itemVO.getTitle();
        String description = itemVO.getDescription();
        String shareImage = itemVO.getShareImage();
        String h5Link = itemVO.getH5Link();
        GuideShopShareDialog fragment = GuideShopShareDialog.newInstance(shareType, shareCopyWriter);
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(fragment, "GuideShopShareDialog");
        ft.commitAllowingStateLoss();
        fragment.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3882, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same 222 test as in showGuideShareDialog; the 1 and 3 guides reach this with 333
                // or other values and share an image.
                if (pendingAction == 222) {
                    showShareDialog();
                } else {
                    if (!TextUtils.isEmpty(h5Link)) {
                        WxShareUtil.getInstance(getActivity()).shareImageAsync(h5Link, title, description, shareImage, 1);
                    }
                }
            }
        });
    }

    private void updateShelfButton(boolean isOnShelf) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOnShelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3866, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored so that the next toggleShelf sends the opposite request to the label shown.
        isItemOnShelf = isOnShelf;
        String shelfText;
        String shelfColor;
        // On shelf: the button offers take-off in grey. Off shelf: it offers put-on in red. Each
        // has a matching icon.
        if (isOnShelf) {
            shelfText = "下架";
            shelfColor = "#FF737373";
            itemShelfIcon.setImageResource(R.mipmap.icon_upper_shelf_false);
        } else {
            shelfText = "上架";
            shelfColor = "#FFED4E44";
            itemShelfIcon.setImageResource(R.mipmap.icon_upper_shelf_true);
        }
        itemShelfTxt.setTextColor(Color.parseColor(shelfColor));
        itemShelfTxt.setText(shelfText);
    }

    /**
     * 切换上下架状态
     */
    private void toggleShelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The requests are asynchronous; the label changes only after the refresh that follows a
        // successful request.
        if (isItemOnShelf) {
            requestTakeOffShelf();
        } else {
            requestPutOnShelf();
        }
        // Tracking runs right after the request is sent, so it records the label from before the
        // toggle.
        trackShelfClick();
    }

    /**
     * 点击上下架统计
     */
    private void trackShelfClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("Type", "拍品");
        if (itemShelfTxt != null) {
            // itemShelfTxt is checked for null, and without it the event is tracked with no Status
            // value.
            params.put("Status", itemShelfTxt.getText().toString());
        }
        TrackManager.getInstance().track(getContext(), params);
    }

    /**
     * 请求拍品上架
     */
    private void requestPutOnShelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.SHELF_NEED_SHARE_URL, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3883, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Code 1001 with true data means a share is required: pendingAction becomes 111
                // and the guide dialog opens. False data puts the item on the shelf at once with
                // pendingAction 0, which makes checkShelfStatus queue the shop guide.
                if (response.body().getCode() == 1001) {
                    if (response.body().getData()) {
                        pendingAction = 111;
                        showGuideShareDialog("还差一步", "分享商品到朋友圈，即可成功上架商品！", "分享成功会增加店铺权重呐~", "去分享到朋友圈");
                    } else {
                        pendingAction = 0;
                        checkShelfStatus();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
            }
        });
    }

    /**
     * 请求拍品下架
     */
    private void requestTakeOffShelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exceptions thrown while the request is being issued are logged instead of ending the
        // click handler.
        try {
            HttpClient.getInstance().get(ApiUrls.TAKE_OFF_SHELF_URL + "?itemId=" + itemId, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3884, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // After a successful take-off the queued shop guide is cancelled and the
                    // detail reloads to show the shelf button in its new state.
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show(getString(R.string.lower_shelf_text));
                        pendingItemsReload = false;
                        onRefresh();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3885, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.error("OldAuctionItemFragment" + e.getMessage());
        }

    }

    private void showFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a live play URL in the detail, no float window is shown.
        if (detailModel == null || TextUtils.isEmpty(detailModel.getLivePlayUrl())) {
            return;
        }


        DoPushModel doPushModel = new DoPushModel();
        // The room id is turned into a string and sent with the play URL and image to the float
        // window.
        doPushModel.setRoomId("" + detailModel.getRoomId());
        doPushModel.setPlayUrl(detailModel.getLivePlayUrl());
        doPushModel.setRoomImg(detailModel.getRoomImg());
        doPushModel.setFloatWindowType(1);
        flFloatWind.setVisibility(View.VISIBLE);
        flFloatWind.showRoom(doPushModel);
        flFloatWind.setOnFloatWindInterface(new FloatLayout.OnFloatActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3886, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Closing the window stops playback and hides it, as onDestroy does.
                hideFloatWindow();
            }

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3887, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A tap opens the live room with the room id from the current detailModel.
                CommonUtil.openLiveRoom(getActivity(), "" + detailModel.getRoomId());
            }
        });
    }

    private void hideFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Checked for null because onDestroy also calls this and the view may be gone.
        if (flFloatWind != null) {
            flFloatWind.stopPlay();
            flFloatWind.setVisibility(View.GONE);
        }
    }
}
