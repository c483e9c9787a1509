/*
 * Shows a product detail screen. It fetches the item by id, with optional shop and trace
 * parameters, then binds a header view and a list of detail images. It also switches the
 * bottom-bar buttons by the item's sale type, online state, stock, ownership and player flag.
 * loadGoodsDetail is the single refresh path: bus events, payment results and shelf changes all
 * call it again, and each success rebinds the screen. The pendingAction field, set before a guide
 * dialog opens, decides what that dialog's share button does and whether event 1018 lists the
 * item. A live-room float window follows the fragment lifecycle.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.auction.activity.ImpeachActivity;
import com.torbenia.wwdz.ui.goods.adapter.GoodsImagesAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.goods.view.DetailGuideView;
import com.torbenia.wwdz.ui.goods.view.GoodsDetailHeadView;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.GuideShopShareDialog;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.popup.PopupMenu;
import com.torbenia.wwdz.view.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyItemOldFragment extends BaseFragment implements EventReceiver, EventListener,
    PopupMenu.PopupMenuListener {

  @BindView(R.id.tv_detail_service)
  TextView detailServer;
  @BindView(R.id.dgv_detail_guide)
  DetailGuideView dgvDetailGuide;
  @BindView(R.id.empty_view)
  EmptyView emptyView;
  @BindView(R.id.erv_goods_detail)
  EasyRecyclerView ervGoodsDetail;
  @BindView(R.id.fl_detail_spike_share)
  FrameLayout flDetailSpikeShare;
  @BindView(R.id.fl_float_wind)
  FloatLayout flFloatWind;
  @BindView(R.id.tv_im)
  TextView imBtn;
  @BindView(R.id.iv_common_share)
  ImageView ivCommonShare;
  @BindView(R.id.iv_title_right_image2)
  ImageView ivTitleRightImage;
  @BindView(R.id.ll_detail_vip)
  LinearLayout llDetailVip;
  @BindView(R.id.ll_detail_vip_spike)
  LinearLayout llDetailVipSpike;
  @BindView(R.id.rl_goods_detail_ordinary)
  RelativeLayout rlGoodsDetailOrdinary;
  @BindView(R.id.rl_goods_detail_spike)
  RelativeLayout rlGoodsDetailSpike;
  @BindView(R.id.tv_detail_buy_text)
  TextView tvDetailBuyText;
  @BindView(R.id.tv_detail_immediately_buy)
  TextView tvDetailImmediatelyBuy;
  @BindView(R.id.tv_detail_sell_text)
  TextView tvDetailSellText;
  @BindView(R.id.tv_detail_spike_buy_text)
  TextView tvDetailSpikeBuyText;
  @BindView(R.id.tv_detail_spike_edit)
  TextView tvDetailSpikeEdit;
  @BindView(R.id.tv_detail_spike_publishing)
  TextView tvDetailSpikePublishing;
  @BindView(R.id.tv_detail_spike_sell_text)
  TextView tvDetailSpikeSellText;
  @BindView(R.id.tv_detail_spike_share)
  TextView tvDetailSpikeShare;
  @BindView(R.id.tv_detail_upper_shelf)
  TextView tvDetailUpperShelf;
  private static final String TAG = "OldBuyItemFragment";
  /**
   * Found by id in initTitleBar rather than injected. initView hides it, and bindGoodsDetail shows
   * it only when the detail's report flag is 1.
   */
  ImageView titleMoreIcon;
  private PopupMenu popupMenu;
  /**
   * Latest detail response. It is null until the first successful load and is replaced on every
   * reload; the dialogs, chat and float window read it.
   */
  private GoodsDetailModel goodsDetail;
  /**
   * Created inside the adapter header's onCreateView, so it stays null until the list first lays
   * out the header.
   */
  private GoodsDetailHeadView headView;
  private String itemId;
  /**
   * Starts from the arguments and is overwritten by the detail's shop info when that is present.
   * An empty value suppresses chat and the shop page.
   */
  private String shopId;
  private boolean myItem;
  /**
   * Kept as a string. updateButtons treats an empty value as available, while a value parsing to
   * zero or less disables buying.
   */
  private String stock;
  /**
   * Detail type read by updateButtons: 0 and 1 start from the ordinary bottom bar, 2 uses the
   * spike bar, and any other value leaves the buttons as they were.
   */
  private int saleType;
  private boolean online;
  /**
   * Set by updateButtons only when the ordinary buy button is enabled. When true, the
   * immediate-buy click opens the share dialog instead of the buy dialog.
   */
  private boolean inviteMode;
  private boolean player;
  private String commissionRate;
  /**
   * Holds one of the ACTION_ constants. It is set just before a guide dialog is shown and read at
   * click time by that dialog's share listener, and by event 1018.
   */
  private int pendingAction;
  /**
   * Set when a listing succeeds outside the share-first path, so binding shows the position-3 shop
   * guide dialog. It stays set across reloads and is cleared only when the item is delisted.
   */
  private boolean pendingUpperShelfFlag = false;
  private GoodsImagesAdapter imagesAdapter;
  private int publicFlow;
  private TraceQRQMBean traceBean;
  /**
   * Comes from the isShare argument. The first successful bind consumes it by showing the
   * position-2 shop guide dialog, then sets it to false.
   */
  private boolean shareOnEnter;
  /**
   * Initialised empty so onDetailImageClick can check the size before the first load.
   */
  private List<String> detailImages = new ArrayList<>();
  // Values of pendingAction, deciding what the guide share dialogs do
  private static final int ACTION_NONE = 0;
  private static final int ACTION_SHARE_TIP = 222;
  private static final int ACTION_SHARE_ON_ENTER = 333;
  private boolean inMyShop;
  /**
   * Set when listing needs a share first. Event 1018 then lists the item, and the listing success
   * shows a toast instead of setting pendingUpperShelfFlag.
   */
  private static final int ACTION_UPPER_SHELF = 111;
  /**
   * Cached from the latest detail only when non-empty, so a later response with an empty field
   * keeps the previous value. Title and description feed customer service; topImage feeds the chat
   * card.
   */
  private String title, topImage, price, description;

  /**
   * A null bundle leaves the arguments unset, so initView keeps itemId, shopId and traceBean null
   * and publicFlow 0.
   */
  public static BuyItemOldFragment newInstance(Bundle data) {
    BuyItemOldFragment fragment = new BuyItemOldFragment();
    if (data != null) {
      fragment.setArguments(data);
    }
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_buy_item_old;
  }

  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  private void showEmptyView() {
    if (emptyView != null) {
      emptyView.showLoading();
    }
  }

  private void hideEmptyView() {
    if (emptyView != null) {
      emptyView.hide();
    }
  }


  @Override
  public void initView(Bundle savedInstanceState) {
    // Arguments must be read before loadGoodsDetail, which builds its URL from itemId, shopId,
    // publicFlow and traceBean.
    Bundle bundle = getArguments();
    if (bundle != null) {
      traceBean = (TraceQRQMBean) bundle.getSerializable("trace_id_object");
      shopId = bundle.getString("shopId");
      itemId = bundle.getString("itemId");
      publicFlow = bundle.getInt("isPublicFlow");
      shareOnEnter = bundle.getBoolean("isShare");
    }
    // initTitleBar assigns titleMoreIcon, which the next lines use, so it has to run first.
    initTitleBar();
    ivTitleRightImage.setVisibility(View.VISIBLE);
    titleMoreIcon.setVisibility(View.GONE);
    imagesAdapter = new GoodsImagesAdapter(getContext());
    ervGoodsDetail.setLayoutManager(new LinearLayoutManager(getContext()));
    ervGoodsDetail.setAdapter(imagesAdapter);
    // Starts the shop guide fetch. bindGoodsDetail later reads the guide list from AccountUtil,
    // and when the tip it finds is empty the matching guide dialog is skipped.
    AccountUtil.getInstance().fetchShopGuideDetail();
    loadGoodsDetail();
    initMoreMenu();
  }

  /**
   * Finds the title-bar views by id on rootView. The back icon finishes the host activity, and the
   * more icon opens the report popup.
   */
  private void initTitleBar() {
    RelativeLayout titleLayout = rootView.findViewById(R.id.rl_title_layout);
    View statusHeight = rootView.findViewById(R.id.view_status_height);
    ImageView backIcon = rootView.findViewById(R.id.iv_back);
    TextView titleText = rootView.findViewById(R.id.tv_title);
    TextView rightText = rootView.findViewById(R.id.tv_right_title);
    titleMoreIcon = rootView.findViewById(R.id.iv_title_right_image);
    statusHeight.setBackgroundColor(ViewUtil.getColorById(R.color.white));
    titleLayout.setBackgroundColor(ViewUtil.getColorById(R.color.white));
    titleText.setText(getString(R.string.goods_detail));
    rightText.setText("");
    titleMoreIcon.setImageResource(R.mipmap.title_more_icon);
    backIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getActivity() != null) {
          getActivity().finish();
        }
      }
    });
    titleMoreIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onMoreClick();
      }
    });
  }

  /**
   * Builds a single report entry with no icon, keyed by wwdz_more_menu_item0, which menuItemClick
   * matches.
   */
  private void initMoreMenu() {
    List<PopupMenuItem> popupMenuItems = new ArrayList<>();
    popupMenuItems.add(new PopupMenuItem.Builder(getActivity())
        .setId(R.id.wwdz_more_menu_item0)
        .setIcon(0)
        .setTitle("举报")
        .build());
    showMorePopup(popupMenuItems);
  }

  private void showMorePopup(List<PopupMenuItem> menus) {
    popupMenu = new PopupMenu(getActivity());
    popupMenu.setMenuItems(menus);
    popupMenu.setMenuListener(this);
  }

  /**
   * Anchors the popup under the right-title text view, which initTitleBar cleared. Returns early
   * when isFragmentEnable reports the fragment unusable.
   */
  private void onMoreClick() {
    if (!isFragmentEnable()) {
      return;
    }
    if (popupMenu != null) {
      popupMenu.showAsDropDown(rootView.findViewById(R.id.tv_right_title));
    }
  }

  /**
   * Debounced by ClickFilter. The report screen gets the item id plus the first top image and the
   * title, falling back to empty strings while no detail has loaded.
   */
  @Override
  public void menuItemClick(int id) {
    if (id == R.id.wwdz_more_menu_item0) {
      if (ClickFilter.isFastClick()) {
        return;
      }
      String imageLink = "";
      if (goodsDetail != null && goodsDetail.getTopImages() != null
          && goodsDetail.getTopImages().size() > 0) {
        imageLink = goodsDetail.getTopImages().get(0);
      }
      String goodsTitle = goodsDetail == null ? "" : goodsDetail.getTitle();
      ImpeachActivity.toImpeachActivity(itemId, imageLink, goodsTitle);
    }
  }

  /**
   * Codes 5001 and 1010 just reload. Code 1107 carries a PaymentBean whose pay type decides how
   * success is read. Code 1018 lists the item only while pendingAction is ACTION_UPPER_SHELF. Cast
   * or null errors are caught and printed, so a malformed event is dropped.
   */
  @Override
  public void receiveEvent(EventMessage params) {
    try {
      switch (params.getCode()) {
        case 5001:
          loadGoodsDetail();
          break;
        case 1010:
          loadGoodsDetail();
          break;
        case 1107:
          PaymentBean payment = (PaymentBean) params.getData();
          switch (payment.getPayType()) {
            // Pay type 2 carries an int status, and only 0 reloads.
            case 2:
              int status = (int) payment.getPayMsgBean().getData();
              if (status == 0) {
                loadGoodsDetail();
              }
              break;
            case 4:
              // Pay type 4 wraps a string map in AliPayResult, and only the result status 9000
              // reloads.
              AliPayResult result = new AliPayResult(
                  (Map<String, String>) payment.getPayMsgBean().getData());
              String resultStatus = result.getResultStatus();
              if (TextUtils.equals(resultStatus, "9000")) {
                loadGoodsDetail();
              }
              break;
            default:
              break;
          }
          break;
        case 1018:
          if (pendingAction == ACTION_UPPER_SHELF) {
            upperShelfGoods();
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds the header at most once. If the header exists and headView is built, the view is just
   * rebound with the new detail; with no header yet, an ItemView is added that builds and binds
   * the header on first layout. Example: the first load finds 0 headers and adds one; a reload
   * after payment finds 1 header and a non-null headView, so only bindModel runs. A header added
   * but not yet laid out matches neither branch.
   */
  @SuppressLint("NewApi")
  private void bindHeadView(final GoodsDetailModel detail) {
    if (!isFragmentEnable()) {
      return;
    }
    if (headView != null && imagesAdapter.getHeaderCount() > 0) {
      headView.bindModel(detail, getActivity());
    } else if (imagesAdapter.getHeaderCount() < 1) {
      RecyclerArrayAdapter.ItemView myItem = new RecyclerArrayAdapter.ItemView() {
        @SuppressLint("NewApi")
        @Override
        public View onCreateView(ViewGroup parent) {
          List<String> list = new ArrayList<>();
          headView = new GoodsDetailHeadView(getContext());
          headView.bindModel(detail, getActivity());
          headView.setIsPublic(publicFlow);
          headView.setTraceQRQMBean(traceBean);
          // Reads the goodsDetail field, not the captured detail, so it sees whichever response is
          // current when the view is created.
          if (goodsDetail.getTopImages() != null && goodsDetail.getTopImages().size() > 0) {

            for (String imageUrl : goodsDetail.getTopImages()) {
              list.add(imageUrl + "?imageView2/1/w/800/h/800");
            }
          }
          return headView;
        }

        @Override
        public void onBindView(View headerView) {

        }
      };
      imagesAdapter.addHeader(myItem);
    }
  }

  /**
   * Shows the loading view, then builds the URL as GOODS_DETAIL + itemId + ?isPublicFlow=, adding
   * &shopId= when set and one &name=value pair per traceBean field. Example: itemId 42, publicFlow
   * 1 and shopId 7 give GOODS_DETAIL42?isPublicFlow=1&shopId=7 before any trace fields. A null
   * itemId is appended as the text null.
   */
  private void loadGoodsDetail() {
    try {
      showEmptyView();
      StringBuilder url = new StringBuilder(ApiUrls.GOODS_DETAIL);
      url.append(itemId);
      url.append("?isPublicFlow=" + publicFlow);
      if (!TextUtils.isEmpty(shopId)) {
        url.append("&shopId=" + shopId);
      }
      if (traceBean != null) {
        // CommonUtil supplies each field name, and getPropertyValue its value. Each pair is joined
        // into the URL by plain string concatenation.
        CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
          @Override
          public void onMessage(String key) {
            Object keyValue = CommonUtil.getPropertyValue(key, traceBean);
            url.append("&" + key + "=" + keyValue);
          }
        });
      }
      HttpClient.getInstance().get(url.toString(), new ResponseCallback<ResponseData<GoodsDetailModel>>() {

        @Override
        public void onSuccess(Response<ResponseData<GoodsDetailModel>> response) {
          goodsDetail = response.body().getData();
          // A null data body hides the loading view and returns before binding.
          if (goodsDetail == null) {
            hideEmptyView();
            return;
          }
          // Both bind methods return early when isFragmentEnable is false. A response that arrives
          // after that point changes only goodsDetail and leaves the loading view showing.
          bindHeadView(goodsDetail);
          bindGoodsDetail(goodsDetail);
        }

        @Override
        public void onError(Response<ResponseData<GoodsDetailModel>> response) {
          super.onError(response);
          hideEmptyView();
          ToastUtils.show(response.getException().getMessage());
        }
      });
    } catch (Exception e) {
      // Any exception while building the URL or starting the request hides the loader and is only
      // logged.
      hideEmptyView();
      LogUtil.error(TAG + e.getMessage());
    }
  }

  /**
   * Applies the detail in order: hide the loader, set the report icon, refill the images, cache
   * the text fields, store the state that updateButtons reads, then show the guide dialogs and the
   * float window. updateButtons must run after online, stock, saleType, player, myItem and
   * commissionRate are assigned, and after updateUpperShelfButton sets inMyShop.
   */
  @SuppressLint({"SetTextI18n", "NewApi"})
  private void bindGoodsDetail(final GoodsDetailModel detail) {
    if (!isFragmentEnable()) {
      return;
    }
    hideEmptyView();

    if (detail.getReportBtn() == 1) {
      titleMoreIcon.setVisibility(View.VISIBLE);
    } else {
      titleMoreIcon.setVisibility(View.GONE);
    }

    // The image list is replaced only when the response has images; an empty or missing list keeps
    // the previous images and click handler.
    if (detail.getDetailImages() != null && detail.getDetailImages().size() > 0
        && imagesAdapter != null) {
      imagesAdapter.clear();
      imagesAdapter.addAll(detail.getDetailImages());
      detailImages = detail.getDetailImages();
      imagesAdapter.setOnItemClickListener(i -> onDetailImageClick(i));
    }
    if (detail.getTopImages() != null && detail.getTopImages().size() > 0) {
      topImage = detail.getTopImages().get(0);
    }
    if (!TextUtils.isEmpty(detail.getTitle())) {
      title = detail.getTitle();
    }
    if (!TextUtils.isEmpty(detail.getPrice())) {
      price = detail.getPrice();
    }
    if (!TextUtils.isEmpty(detail.getDescription())) {
      description = detail.getDescription();
    }

    // Buy and sell earnings are written to both the ordinary and the spike bar, so whichever
    // layout updateButtons picks shows them.
    if (!TextUtils.isEmpty(detail.getBuyEarnMoney())) {
      tvDetailBuyText.setText("省¥" + detail.getBuyEarnMoney());
      tvDetailSpikeBuyText.setText("省¥" + detail.getBuyEarnMoney());
    }
    if (!TextUtils.isEmpty(detail.getSellEarnMoney())) {
      tvDetailSellText.setText("赚¥" + detail.getSellEarnMoney());
      tvDetailSpikeSellText.setText("赚¥" + detail.getSellEarnMoney());
    }
    online = detail.isOnline();
    stock = detail.getStock();
    saleType = detail.getType();
    player = detail.getPlayer();
    myItem = detail.isMyItem();
    commissionRate = detail.getCommissionRate();
    updateUpperShelfButton(detail.isInMyShop());
    if (detail.getItemShopDetailVO() != null) {
      // The shop id from the response replaces the argument value, so chat, sharing and the shop
      // page use the item's own shop.
      shopId = detail.getItemShopDetailVO().getShopId();
    }
    updateButtons();
    // The share-tip request is made only for an online item that a player owns, and not when the
    // screen was opened for sharing.
    if (player && myItem && !shareOnEnter && online) {
      showShareTip();
    }
    // Setting ACTION_SHARE_ON_ENTER makes the dialog's button use the WxShareUtil image share
    // rather than the detail share dialog. Clearing shareOnEnter afterwards stops event reloads
    // from showing this guide again.
    if (shareOnEnter) {
      pendingAction = ACTION_SHARE_ON_ENTER;
      String tip = CommonUtil
          .getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 2);
      if (!TextUtils.isEmpty(tip)) {
        showGuideShopShareDialog(2, tip);
      }
      shareOnEnter = false;
    }
    if (pendingUpperShelfFlag) {
      String tip = CommonUtil
          .getShopGuideText(AccountUtil.getInstance().getShopGuideList(), 3);
      if (!TextUtils.isEmpty(tip)) {
        showGuideShopShareDialog(3, tip);
      }
    }
    // Called on every bind, so each reload re-evaluates the live float window.
    showLiveFloatWindow();
  }

  /**
   * Guards on the cached list, so a click before any images were bound opens nothing. The position
   * is the adapter index, passed through unchanged.
   */
  private void onDetailImageClick(int position) {
    if (detailImages.size() > 0) {
      showImageBrowser(detailImages, position);
    }
  }

  /**
   * One handler for both bottom bars and the title share icon. Immediate buy and the service entry
   * require login, and immediate buy opens sharing instead of buying while inviteMode is set. In
   * the spike bar each button's action depends on myItem, matching the labels set by
   * updateSpikeButtons: owners share, edit and republish; others buy, go home, and chat or open
   * the shop.
   */
  @OnClick({R.id.fl_detail_spike_share, R.id.iv_common_share, R.id.iv_title_right_image2,
      R.id.ll_detail_sell, R.id.ll_detail_spike_sell, R.id.ll_detail_buy, R.id.ll_detail_spike_buy,
      R.id.tv_detail_immediately_buy, R.id.tv_detail_service, R.id.tv_detail_spike_edit,
      R.id.tv_detail_spike_publishing, R.id.tv_detail_upper_shelf, R.id.tv_im})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_detail_immediately_buy:
        if (!AccountUtil.checkLogin()) {
          return;
        }
        if (inviteMode) {
          showShareDialog();
        } else {
          showBuyDialog();
        }
        break;
      case R.id.ll_detail_buy:
      case R.id.ll_detail_spike_buy:
        showBuyDialog();
        break;
      case R.id.ll_detail_sell:
      case R.id.ll_detail_spike_sell:
      case R.id.iv_common_share:
      case R.id.iv_title_right_image2:
        showShareDialog();
        break;
      case R.id.tv_detail_service:
        if (!AccountUtil.checkLogin()) {
          return;
        }
        shareGoods();
        break;
      case R.id.fl_detail_spike_share:
        if (myItem) {
          showShareDialog();
        } else {
          showBuyDialog();
        }
        break;
      case R.id.tv_detail_spike_edit:
        if (myItem) {
          editGoods(itemId);
        } else {
          BusinessRouter.toHome(getActivity());
        }
        break;

      // A non-owner's right button chats when AppConfig.imEnabled is set and otherwise opens the
      // shop page, mirroring the label chosen in updateSpikeButtons.
      case R.id.tv_detail_spike_publishing:
        if (myItem) {
          ReleaseGoodsActivity.goReleaseGoods();
        } else {
          if (AppConfig.imEnabled) {
            contactShop(shopId);
          } else {
            openShopPage();
          }
        }
        break;
      case R.id.tv_detail_upper_shelf:
        toggleUpperShelf();
        break;
      case R.id.tv_im:
        contactShop(shopId);
        break;
    }
  }

  /**
   * 联系卖家按钮
   *
   * @param shopId 店铺id
   */
  public void contactShop(String shopId) {
    if (TextUtils.isEmpty(shopId)) {
      return;
    }

    Map<String, String> params = new HashMap<>();
    params.put("shopId", shopId);
    params.put("authType", "1");
    HttpClient.getInstance().post(ApiUrls.SHOP_CHAT_ID,
        params,
        new ResponseCallback<ResponseData<String>>() {

          @Override
          public void onSuccess(Response<ResponseData<String>> response) {
            String chatId = response.body().getData();
            if (response.body().getCode() == 1001 && chatId != null) {
              ChatHelper.getChatInfo(chatId, new ChatCallback() {
                @Override
                public void onChatInfo(ChatInfo chatInfo) {
                  if (goodsDetail == null) {
                    return;
                  }
                  chatInfo.setShowTitleView(true);
                  chatInfo.setBuyerId(AccountUtil.getInstance().getUserId2());
                  chatInfo.setImage(topImage);
                  chatInfo.setTitle(goodsDetail.getTitle());
                  chatInfo.setPrice(goodsDetail.getPrice());
                  chatInfo.setChatType(goodsDetail.getType());
                  chatInfo.setItemId("" + goodsDetail.getItemId());
                  chatInfo.setIsPublicFlow(publicFlow);
                  chatInfo.setShopId(shopId);
                  chatInfo.setChatId(chatId);
                  // This second setChatType call replaces the type set from goodsDetail.getType
                  // above with ValueUtils.toInt("0").
                  chatInfo.setChatType(ValueUtils.toInt("0"));
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("bundle_key", chatInfo);
                  BusinessRouter.toChat(getActivity(), bundle);
                }
              });
            }
          }

          @Override
          public void onError(Response<ResponseData<String>> response) {
            Log.e("response", response + "");
          }
        });
  }

  /**
   * Opens the shop's web page for the current shopId and flow, and does nothing without a shop id.
   */
  private void openShopPage() {
    if (!TextUtils.isEmpty(shopId)) {
      BusinessRouter.toWebView(getActivity(), AppConfig.getShopUrl(shopId, publicFlow));
    }
  }

  /**
   * Passes the current detail, which is still null if clicked before a load.
   * commitAllowingStateLoss lets the add proceed even after the activity has saved its state.
   */
  private void showBuyDialog() {
    com.torbenia.wwdz.ui.goods.fragment.GoodsBuyDialog buyDialog = com.torbenia.wwdz.ui.goods.fragment.GoodsBuyDialog
        .newInstance(goodsDetail);
    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager()
        .beginTransaction();
    fragmentTransaction.add(buyDialog, "GoodsBuyDialog");
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Copies the current shopId into the detail first, so the share carries the latest shop. commit
   * only schedules the add, so the shop, flow and trace setters run on the dialog instance before
   * the transaction executes.
   */
  private void showShareDialog() {
    if (goodsDetail != null) {
      goodsDetail.setShopId(shopId);
    }
    DetailShareDialog shareDialog = DetailShareDialog.newInstance(goodsDetail);
    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager()
        .beginTransaction();
    fragmentTransaction.add(shareDialog, "DetailShareDialog");
    fragmentTransaction.commitAllowingStateLoss();
    shareDialog.setFromShop(shopId, publicFlow);
    shareDialog.setTraceBean(traceBean);
  }

  private void showImageBrowser(List<String> images, int index) {
    ImageBrowseDialog browseDialog = ImageBrowseDialog.newInstanceForList(images, index);
    browseDialog.show(getActivity().getFragmentManager(), "ImageBrowseDialog");
  }

  /**
   * Chooses the bar and button states from saleType, player, online, stock, myItem, inMyShop and
   * shopId. Example: saleType 0, not a player, online, stock "3" shows the ordinary bar with an
   * enabled buy button and inviteMode false. Example: saleType 1, player, online, stock "0" shows
   * a disabled gray button.
   */
  private void updateButtons() {
    switch (saleType) {
      case 0:
        setSpikeLayoutVisible(false);
        if (player) {
          if (!online) {
            setUpperShelfVisible(false);
            setVipVisible(false);
            setImmediateBuyState("已下架", false, R.drawable.bg_login_btn_gray);
          } else if (myItem) {
            setSpikeLayoutVisible(true);
            updateSpikeButtons(myItem);
          } else {
            // An empty stock string counts as in stock; only a parsed value of 0 or less disables
            // buying.
            if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
              setUpperShelfVisible(false);
              setVipVisible(false);
              setImmediateBuyState("库存不足", false, R.drawable.bg_login_btn_gray);
            } else {
              // A non-owner player with stock sees the shelf button and the VIP block in place of
              // the buy button.
              setUpperShelfVisible(true);
              setVipVisible(true);
            }
          }
        } else {
          if (!online) {
            setUpperShelfVisible(false);
            setVipVisible(false);
            setImmediateBuyState("已下架", false, R.drawable.bg_login_btn_gray);
          } else {
            if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
              setUpperShelfVisible(false);
              setVipVisible(false);
              setImmediateBuyState("库存不足", false, R.drawable.bg_login_btn_gray);
            } else {
              setUpperShelfVisible(false);
              setVipVisible(false);
              setImmediateBuyState("立即购买", true, R.drawable.module_shop_order_tv_bg1);
              inviteMode = false;
            }
          }
        }
        setShareIconVisible(true);
        // The chat and service buttons are hidden when the item is in the viewer's shop. Otherwise
        // chat shows when a shop id is known, and the service entry shows when it is not.
        if (inMyShop) {
          detailServer.setVisibility(View.GONE);
          imBtn.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(shopId)) {
          detailServer.setVisibility(View.GONE);
          imBtn.setVisibility(View.VISIBLE);
        } else {
          detailServer.setVisibility(View.VISIBLE);
          imBtn.setVisibility(View.GONE);
        }
        break;
      case 1:
        setSpikeLayoutVisible(false);
        if (player) {
          if (!online) {
            setUpperShelfVisible(false);
            setVipVisible(false);
            setImmediateBuyState("已下架", false, R.drawable.bg_login_btn_gray);
          } else {
            if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
              setUpperShelfVisible(false);
              setVipVisible(false);
              setImmediateBuyState("库存不足", false, R.drawable.bg_login_btn_gray);
            } else {
              setUpperShelfVisible(false);
              setVipVisible(false);
              // Players on type 1 get an invite label, and inviteMode true routes its click to the
              // share dialog.
              setImmediateBuyState("邀请玩家", true, R.drawable.module_shop_order_tv_bg1);
              inviteMode = true;
            }
          }
          setShareIconVisible(true);
        } else {
          if (!online) {
            setUpperShelfVisible(false);
            setVipVisible(false);
            setImmediateBuyState("已下架", false, R.drawable.bg_login_btn_gray);
          } else {
            if (!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) {
              setUpperShelfVisible(false);
              setVipVisible(false);
              setImmediateBuyState("库存不足", false, R.drawable.bg_login_btn_gray);
            } else {
              setUpperShelfVisible(false);
              setVipVisible(false);
              setImmediateBuyState("立即购买", true, R.drawable.module_shop_order_tv_bg1);
              inviteMode = false;
            }
          }
          // Non-players on type 1 lose both share icons.
          setShareIconVisible(false);
        }
        imBtn.setVisibility(View.GONE);
        break;
      case 2:
        setSpikeLayoutVisible(true);
        updateSpikeButtons(myItem);
        setShareIconVisible(true);
        if (myItem) {
          imBtn.setVisibility(View.GONE);
        } else {
          imBtn.setVisibility(View.VISIBLE);
        }
        detailServer.setVisibility(View.GONE);
        break;
      default:
        break;
    }
    // Types 0 and 1, and items the viewer owns, skip the end dialog. Any other case opens it when
    // stock parses to 0 or less or the item is offline; for example, type 2 with stock "0", not
    // owned.
    if (saleType == 0 || saleType == 1 || myItem) {

    } else if ((!TextUtils.isEmpty(stock) && ValueUtils.toInt(stock) <= 0) || !online) {
      showEndDialog();
    }
  }

  /**
   * Confirming opens the shop page and then finishes the activity.
   */
  private void showEndDialog() {
    CommonDialog.newInstance()
        .setContent("抱歉，您来晚了，商品已被别人抢走~")
        .setConfirmText("进店逛逛")
        .setConfirmListener(view -> onEndDialogConfirm(view))
        .show(getActivity());
  }

  private void onEndDialogConfirm(View view) {
    openShopPage();
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /**
   * Shows the guide overlay unless the preference is_first_detail_key is true. This method only
   * reads the flag.
   */
  private void showGuideIfFirst() {
    boolean guidShows = PreferenceUtil.getInstance().getBooleanOrDefault("is_first_detail_key", false);
    if (!guidShows) {
      dgvDetailGuide.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sets the labels and top icons of the two spike-bar side buttons and the state of the centre
   * button. Owners get edit and republish, with the centre showing the share state with an icon,
   * or a disabled gray state when offline or out of stock. Others get home plus chat or shop; when
   * the item is online and in stock, a player with a positive commission rate sees the VIP block
   * instead of the centre button.
   */
  private void updateSpikeButtons(boolean myItem) {
    Drawable leftDrawable;
    Drawable rightDrawable;
    String leftText;
    String rightText;
    if (myItem) {
      leftText = "编辑";
      rightText = "继续发布";
      leftDrawable = getResources().getDrawable(R.mipmap.icon_edit2);
      rightDrawable = getResources().getDrawable(R.mipmap.icon_jxfh);
      if (!online) {
        setSpikeShareState("已下架", false, R.drawable.bg_login_btn_gray);
      } else if (TextUtils.isEmpty(stock) || ValueUtils.toInt(stock) > 0) {
        setSpikeShareStateWithIcon("分享成交不扣点", true, R.drawable.module_shop_order_tv_bg1, 1);
      } else {
        setSpikeShareState("库存不足", false, R.drawable.bg_login_btn_gray);
      }
      setSpikeVipVisible(false);
    } else {
      leftText = "首页";
      if (AppConfig.imEnabled) {
        rightText = "私聊";
        rightDrawable = getResources().getDrawable(R.mipmap.icon_auction_im);
      } else {
        rightText = "店铺";
        rightDrawable = getResources().getDrawable(R.mipmap.icon_shop_info);
      }
      leftDrawable = getResources().getDrawable(R.mipmap.tab_home_default);
      if (online) {
        if (TextUtils.isEmpty(stock) || ValueUtils.toInt(stock) > 0) {
          // commissionRate is parsed as a double. Example: a player with "0.05" sees the VIP
          // block, while "0" or an empty rate gives a plain enabled buy button.
          if (player && !TextUtils.isEmpty(commissionRate) && Double.parseDouble(commissionRate)
              > 0) {
            setSpikeVipVisible(true);
          } else {
            setSpikeVipVisible(false);
            setSpikeShareState("立即购买", true, R.drawable.module_shop_order_tv_bg1);
          }
        } else {
          setSpikeVipVisible(false);
          setSpikeShareState("库存不足", false, R.drawable.bg_login_btn_gray);
        }
      } else {
        setSpikeVipVisible(false);
        setSpikeShareState("已下架", false, R.drawable.bg_login_btn_gray);
      }
    }
    // setCompoundDrawables uses the drawable's own bounds, so each icon is sized to its minimum
    // width and height before being placed on top.
    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
    tvDetailSpikeEdit.setCompoundDrawables(null, leftDrawable, null, null);
    tvDetailSpikePublishing.setCompoundDrawables(null, rightDrawable, null, null);
    tvDetailSpikeEdit.setText(leftText);
    tvDetailSpikePublishing.setText(rightText);
  }

  /**
   * Same as the icon variant, with the leading icon cleared.
   */
  private void setSpikeShareState(String string, boolean isEnable, int resourceId) {
    setSpikeShareStateWithIcon(string, isEnable, resourceId, 0);
  }

  /**
   * A non-zero iconResId only turns on the fixed share icon; its value is not used as a resource.
   * Text containing 分享 gets 12dp, anything else 15dp.
   */
  private void setSpikeShareStateWithIcon(String string, boolean isEnable, int resourceId,
      int iconResId) {
    if (iconResId != 0) {
      Drawable shartDrawable = getResources().getDrawable(R.mipmap.icon_player_share);
      shartDrawable
          .setBounds(0, 0, shartDrawable.getMinimumWidth(), shartDrawable.getMinimumHeight());
      tvDetailSpikeShare.setCompoundDrawables(shartDrawable, null, null, null);
    } else {
      tvDetailSpikeShare.setCompoundDrawables(null, null, null, null);
    }
    flDetailSpikeShare.setBackgroundResource(resourceId);
    flDetailSpikeShare.setEnabled(isEnable);
    tvDetailSpikeShare.setText(string);
    if (string.contains("分享")) {
      tvDetailSpikeShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    } else {
      tvDetailSpikeShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }
  }

  private void setImmediateBuyState(String string, boolean isEnable, int resourceId) {
    tvDetailImmediatelyBuy.setBackgroundResource(resourceId);
    tvDetailImmediatelyBuy.setEnabled(isEnable);
    tvDetailImmediatelyBuy.setText(string);
  }

  /**
   * The hidden state clears the title image with resource 0 and disables it, so the title-bar
   * click no longer opens sharing.
   */
  private void setShareIconVisible(boolean visible) {
    if (visible) {
      ivTitleRightImage.setImageResource(R.mipmap.icon_share);
      ivTitleRightImage.setEnabled(true);
      ivCommonShare.setVisibility(View.VISIBLE);
    } else {
      ivTitleRightImage.setImageResource(0);
      ivTitleRightImage.setEnabled(false);
      ivCommonShare.setVisibility(View.GONE);
    }
  }

  private void setUpperShelfVisible(boolean visible) {
    if (visible) {
      tvDetailUpperShelf.setVisibility(View.VISIBLE);
    } else {
      tvDetailUpperShelf.setVisibility(View.GONE);
    }
  }

  /**
   * The spike VIP block and the centre share button replace each other.
   */
  private void setSpikeVipVisible(boolean visible) {
    if (visible) {
      llDetailVipSpike.setVisibility(View.VISIBLE);
      flDetailSpikeShare.setVisibility(View.GONE);
    } else {
      llDetailVipSpike.setVisibility(View.GONE);
      flDetailSpikeShare.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Showing the VIP block also runs the first-time guide check and hides the immediate-buy button;
   * hiding the block restores that button.
   */
  private void setVipVisible(boolean visible) {
    if (visible) {
      showGuideIfFirst();
      llDetailVip.setVisibility(View.VISIBLE);
      tvDetailImmediatelyBuy.setVisibility(View.GONE);
    } else {
      llDetailVip.setVisibility(View.GONE);
      tvDetailImmediatelyBuy.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Each call leaves exactly one of the ordinary and spike bars visible.
   */
  private void setSpikeLayoutVisible(boolean visible) {
    if (visible) {
      rlGoodsDetailOrdinary.setVisibility(View.GONE);
      rlGoodsDetailSpike.setVisibility(View.VISIBLE);
    } else {
      rlGoodsDetailOrdinary.setVisibility(View.VISIBLE);
      rlGoodsDetailSpike.setVisibility(View.GONE);
    }
  }

  /**
   * Opens customer service with the cached title and description, which stay null until a detail
   * carrying those fields has loaded.
   */
  public void shareGoods() {
    CustomerServiceUtil.openServiceWithContent(getActivity(), "商品详情", title, description);
  }

  /**
   * Stores inMyShop and styles the shelf button: in-shop items get a gray delist label and icon,
   * others a red list label and icon. Bind calls it with the server value, and list and delist
   * call it on success, before their reload arrives.
   */
  private void updateUpperShelfButton(boolean inMyShop) {
    this.inMyShop = inMyShop;
    String text;
    String color;
    Drawable drawable;
    if (inMyShop) {
      text = "下架";
      color = "#FF737373";
      drawable = getResources().getDrawable(R.mipmap.icon_upper_shelf_false);
    } else {
      text = "上架";
      color = "#FFED4E44";
      drawable = getResources().getDrawable(R.mipmap.icon_upper_shelf_true);
    }
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvDetailUpperShelf.setCompoundDrawables(null, drawable, null, null);
    tvDetailUpperShelf.setText(text);
    tvDetailUpperShelf.setTextColor(Color.parseColor(color));
  }

  /**
   * Tracking runs right after the request starts, while the label still shows the action taken, so
   * Status records what the user clicked.
   */
  private void toggleUpperShelf() {
    if (inMyShop) {
      lowerShelfGoods();
    } else {
      requestUpperShelf();
    }
    trackUpperShelfClick();
  }

  private void trackUpperShelfClick() {
    Map<String, String> params = new HashMap<>();
    params.put("Type", "一口价");
    if (tvDetailUpperShelf != null) {
      params.put("Status", tvDetailUpperShelf.getText().toString());
    }
    TrackManager.getInstance().track(getContext(), params);
  }

  /**
   * Asks whether listing needs a share first. True sets ACTION_UPPER_SHELF and shows the share
   * guide, and event 1018 later lists the item. False lists it at once with pendingAction cleared,
   * so success sets pendingUpperShelfFlag. Other codes and errors do nothing.
   */
  private void requestUpperShelf() {
    HttpClient.getInstance().get(ApiUrls.UPPER_SHELF_NEED_SHARE, new ResponseCallback<ResponseData<Boolean>>() {

      @Override
      public void onSuccess(Response<ResponseData<Boolean>> response) {
        if (response.body().getCode() == 1001) {
          boolean allow = response.body().getData();
          if (allow) {
            pendingAction = ACTION_UPPER_SHELF;
            showGuideShareDialog("还差一步", "分享商品到朋友圈，即可成功上架商品！", "分享成功会增加店铺权重喔~",
                "去分享到朋友圈");
          } else {
            pendingAction = ACTION_NONE;
            upperShelfGoods();
          }
        }
      }

      @Override
      public void onError(Response<ResponseData<Boolean>> response) {
      }
    });
  }

  private void editGoods(String itemId) {
    try {
      ReleaseGoodsActivity.goReleaseGoods(itemId);
    } catch (Exception e) {
      LogUtil.error(TAG + e.getMessage());
    }
  }

  /**
   * Lists the item by id. On a 1001 success with true data, the button switches to delist and the
   * detail reloads. Only the share-first path shows the toast; the direct path sets
   * pendingUpperShelfFlag so the reload shows the position-3 shop guide dialog.
   */
  private void upperShelfGoods() {
    try {
      String url = ApiUrls.UPPER_SHELF + "?itemId=" + itemId;
      HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<Boolean>>() {

        @Override
        public void onSuccess(Response<ResponseData<Boolean>> response) {
          if (response.body().getCode() == 1001) {
            boolean success = response.body().getData();
            if (success) {
              if (pendingAction == ACTION_UPPER_SHELF) {
                ToastUtils.show("已上架");
              } else {
                pendingUpperShelfFlag = true;
              }
              updateUpperShelfButton(true);
              loadGoodsDetail();
            }
          }
        }

        @Override
        public void onError(Response<ResponseData<Boolean>> response) {
          super.onError(response);
          ToastUtils.show(response.getException().getMessage());
        }
      });
    } catch (Exception e) {
      LogUtil.error(TAG + e.getMessage());
    }
  }

  /**
   * Delists the item. Only a 1001 code with true data shows the toast, clears
   * pendingUpperShelfFlag, flips the button back to list and reloads; on error only the base
   * onError runs.
   */
  private void lowerShelfGoods() {
    try {
      String url = ApiUrls.LOWER_SHELF + "?itemId=" + itemId;
      HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<Boolean>>() {

        @Override
        public void onSuccess(Response<ResponseData<Boolean>> response) {
          if (response.body().getCode() == 1001 && response.body().getData()) {
            ToastUtils.show(getString(R.string.lower_shelf_text));
            pendingUpperShelfFlag = false;
            updateUpperShelfButton(false);
            loadGoodsDetail();
          }
        }

        @Override
        public void onError(Response<ResponseData<Boolean>> response) {
          super.onError(response);
        }
      });
    } catch (Exception e) {
      LogUtil.error(TAG + e.getMessage());
    }
  }

  /**
   * Asks whether the item should get a share prompt. True sets ACTION_SHARE_TIP before showing the
   * guide, so its button opens the full detail share dialog.
   */
  private void showShareTip() {
    String tipUrl = ApiUrls.SHARE_TIP_CHECK + itemId;
    HttpClient.getInstance().get(tipUrl, new ResponseCallback<ResponseData<Boolean>>() {

      @Override
      public void onSuccess(Response<ResponseData<Boolean>> response) {
        if (response.body().getCode() == 1001) {
          boolean show = response.body().getData();
          if (show) {
            pendingAction = ACTION_SHARE_TIP;
            showGuideShareDialog("温馨提示", "宝贝最近没有成交，去分享试试", "分享成功会增加店铺权重喔~", "去分享");
          }
        }
      }

      @Override
      public void onError(Response<ResponseData<Boolean>> response) {

      }
    });
  }

  /**
   * Copies the share fields from goodsDetail when the dialog is created, so a later reload does
   * not change what it shares. The listener reads pendingAction at click time: ACTION_SHARE_TIP
   * opens the detail share dialog, any other value shares the H5 link through WxShareUtil, and an
   * empty link does nothing.
   */
  @SuppressLint("NewApi")
  private void showGuideShareDialog(String title, String content, String tip,
      String btnName) {
    if (goodsDetail == null || !isFragmentEnable()) {
      return;
    }
    final String shareTitle = goodsDetail.getTitle();
    final String shareContent = goodsDetail.getDescription();
    final String shareImage = goodsDetail.getShareImage();
    final String shareUrl = goodsDetail.getH5Link();
    GuideShareDialog dialog = GuideShareDialog.newInstance(title, content, tip, btnName);
    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
    transaction.add(dialog, "GuideShareDialog");
    transaction.commitAllowingStateLoss();
    dialog.setShareListener(new GuideShareDialog.OnShareClickListener() {
      @Override
      public void onShareClick() {
        if (pendingAction == ACTION_SHARE_TIP) {
          showShareDialog();
        } else if (!TextUtils.isEmpty(shareUrl)) {
          WxShareUtil.getInstance(getActivity())
              .shareImageAsync(shareUrl, shareTitle, shareContent, shareImage, 1);
        }
      }
    });
  }

  /**
   * Same flow as showGuideShareDialog, but the shop guide dialog is chosen by position: 2 when the
   * screen opens for sharing, 3 after a direct listing, each with its tip text from the guide
   * list.
   */
  @SuppressLint("NewApi")
  private void showGuideShopShareDialog(int position, String tip) {
    if (goodsDetail == null || !isFragmentEnable()) {
      return;
    }
    final String shareTitle = goodsDetail.getTitle();
    final String shareContent = goodsDetail.getDescription();
    final String shareImage = goodsDetail.getShareImage();
    final String shareUrl = goodsDetail.getH5Link();
    GuideShopShareDialog dialog = GuideShopShareDialog.newInstance(position, tip);
    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
    transaction.add(dialog, "GuideShopShareDialog");
    transaction.commitAllowingStateLoss();
    dialog.setShareListener(new GuideShopShareDialog.OnShareClickListener() {
      @Override
      public void onShareClick() {
        if (pendingAction == ACTION_SHARE_TIP) {
          showShareDialog();
        } else if (!TextUtils.isEmpty(shareUrl)) {
          WxShareUtil.getInstance(getActivity())
              .shareImageAsync(shareUrl, shareTitle, shareContent, shareImage, 1);
        }
      }
    });
  }

  /**
   * Resumes the float window's playback, paired with pausePlay in onPause.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (flFloatWind != null) {
      flFloatWind.resumePlay();
    }
  }

  /**
   * Stops and hides the float window after the superclass teardown; any exception is logged.
   */
  @Override
  public void onDestroy() {
    try {
      super.onDestroy();
      hideFloatWindow();
    } catch (Exception e) {
      LogUtil.error(TAG + e.getMessage());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (flFloatWind != null) {
      flFloatWind.pausePlay();
    }
    JZVideoPlayerStandard.m();
  }

  /**
   * Runs on every bind. With a live play URL, it fills a DoPushModel with the room id, URL, image
   * and float type 1, then shows the room. Closing stops and hides the window; tapping opens the
   * live room for the current detail's room id.
   */
  private void showLiveFloatWindow() {
    if (goodsDetail == null || TextUtils.isEmpty(goodsDetail.getLivePlayUrl())) {
      return;
    }
    DoPushModel pushModel = new DoPushModel();
    pushModel.setRoomId(goodsDetail.getRoomId() + "");
    pushModel.setPlayUrl(goodsDetail.getLivePlayUrl());
    pushModel.setRoomImg(goodsDetail.getRoomImg());
    pushModel.setFloatWindowType(1);
    flFloatWind.setVisibility(View.VISIBLE);
    flFloatWind.showRoom(pushModel);
    flFloatWind.setOnFloatWindInterface(new FloatLayout.OnFloatActionListener() {
      @Override
      public void onClose() {
        hideFloatWindow();
      }

      @Override
      public void onClick() {
        CommonUtil.openLiveRoom(getActivity(), goodsDetail.getRoomId() + "");
      }
    });
  }

  /**
   * Called from the window's close action and from onDestroy; playback stops before the view is
   * hidden.
   */
  private void hideFloatWindow() {
    if (flFloatWind != null) {
      flFloatWind.stopPlay();
      flFloatWind.setVisibility(View.GONE);
    }
  }
}
