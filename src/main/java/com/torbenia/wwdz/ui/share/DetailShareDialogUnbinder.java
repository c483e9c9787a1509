package com.torbenia.wwdz.ui.share;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

/**
 * Binds the views and click handlers of DetailShareDialog (the worker DetailShareDialog_ViewBinder creates).
 */
public class DetailShareDialogUnbinder<T extends DetailShareDialog> implements Unbinder {
  private T target;
  private View view_click_0;

  public DetailShareDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ShareBottomView.class);
    target.rlEarnShare = finder.findRequiredViewAsType(source, R.id.rl_earn_share, "field 'rlEarnShare'", RelativeLayout.class);
    target.rlShareBottom = finder.findRequiredViewAsType(source, R.id.rl_share_bottom, "field 'rlShareBottom'", RelativeLayout.class);
    target.ivShareInsteadBg = finder.findRequiredViewAsType(source, R.id.ivShareInsteadBg, "field 'ivShareInsteadBg'", ImageView.class);
    target.rlShareSpikeLayout = finder.findRequiredViewAsType(source, R.id.rl_share_spike_layout, "field 'rlShareSpikeLayout'", RelativeLayout.class);
    target.ivSpikeImage = finder.findRequiredViewAsType(source, R.id.iv_spike_image, "field 'ivSpikeImage'", ImageView.class);
    target.tvSpikePrice = finder.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", TextView.class);
    target.tvSpikeOrgPrice = finder.findRequiredViewAsType(source, R.id.tv_spike_org_price, "field 'tvSpikeOrgPrice'", TextView.class);
    target.tvSpikeTitle = finder.findRequiredViewAsType(source, R.id.tv_spike_title, "field 'tvSpikeTitle'", TextView.class);
    target.tvSpikeVolume = finder.findRequiredViewAsType(source, R.id.tv_spike_volume, "field 'tvSpikeVolume'", TextView.class);
    target.tvSpikeTime = finder.findRequiredViewAsType(source, R.id.tv_spike_time, "field 'tvSpikeTime'", TextView.class);
    target.ivSpike828 = finder.findRequiredViewAsType(source, R.id.iv_spike828, "field 'ivSpike828'", ImageView.class);
    target.ivSpikeQrcode = finder.findRequiredViewAsType(source, R.id.iv_spike_qrcode, "field 'ivSpikeQrcode'", ImageView.class);
    target.rlShareNoVipLayout = finder.findRequiredViewAsType(source, R.id.rl_share_no_vip_layout, "field 'rlShareNoVipLayout'", RelativeLayout.class);
    target.ivShareNoVipImage = finder.findRequiredViewAsType(source, R.id.ivShareNoVipImage, "field 'ivShareNoVipImage'", ImageView.class);
    target.tvShareNoVipName = finder.findRequiredViewAsType(source, R.id.tvShareNoVipName, "field 'tvShareNoVipName'", TextView.class);
    target.tvShareNoVipTitle = finder.findRequiredViewAsType(source, R.id.tvShareNoVipTitle, "field 'tvShareNoVipTitle'", TextView.class);
    target.tvShareNoVipPrice = finder.findRequiredViewAsType(source, R.id.tvShareNoVipPrice, "field 'tvShareNoVipPrice'", TextView.class);
    target.tvShareNoVipOrgPrice = finder.findRequiredViewAsType(source, R.id.tv_share_no_vip_org_price, "field 'tvShareNoVipOrgPrice'", TextView.class);
    target.ivShareNoVipHead = finder.findRequiredViewAsType(source, R.id.ivShareNoVipHead, "field 'ivShareNoVipHead'", ImageView.class);
    target.ivVip828 = finder.findRequiredViewAsType(source, R.id.iv_vip828, "field 'ivVip828'", ImageView.class);
    target.ivNoVip828 = finder.findRequiredViewAsType(source, R.id.iv_no_vip828, "field 'ivNoVip828'", ImageView.class);
    target.ivShareNoVipQrcode = finder.findRequiredViewAsType(source, R.id.ivShareNoVipQrcode, "field 'ivShareNoVipQrcode'", ImageView.class);
    target.ivShareVipImage = finder.findRequiredViewAsType(source, R.id.iv_share_vip_image, "field 'ivShareVipImage'", ImageView.class);
    target.rlShareVipLayout = finder.findRequiredViewAsType(source, R.id.rl_share_vip_layout, "field 'rlShareVipLayout'", RelativeLayout.class);
    target.tvShareMakeProfits = finder.findRequiredViewAsType(source, R.id.tv_share_make_profits, "field 'tvShareMakeProfits'", TextView.class);
    target.ivShareVipHead = finder.findRequiredViewAsType(source, R.id.iv_share_vip_head, "field 'ivShareVipHead'", ImageView.class);
    target.ivShareVipName = finder.findRequiredViewAsType(source, R.id.iv_share_vip_name, "field 'ivShareVipName'", TextView.class);
    target.ivShareVipQrcode = finder.findRequiredViewAsType(source, R.id.iv_share_vip_qrcode, "field 'ivShareVipQrcode'", ImageView.class);
    target.rlAuctionLayout = finder.findRequiredViewAsType(source, R.id.rl_auction_layout, "field 'rlAuctionLayout'", RelativeLayout.class);
    target.tvShareAuctionName = finder.findRequiredViewAsType(source, R.id.tv_share_auction_name, "field 'tvShareAuctionName'", TextView.class);
    target.ivShareAuctionHead = finder.findRequiredViewAsType(source, R.id.iv_share_auction_head, "field 'ivShareAuctionHead'", ImageView.class);
    target.ivAuction828 = finder.findRequiredViewAsType(source, R.id.iv_auction828, "field 'ivAuction828'", ImageView.class);
    target.ivShareAuctionQrcode = finder.findRequiredViewAsType(source, R.id.iv_share_auction_qrcode, "field 'ivShareAuctionQrcode'", ImageView.class);
    target.tvShareAuctionState = finder.findRequiredViewAsType(source, R.id.tv_share_auction_state, "field 'tvShareAuctionState'", TextView.class);
    target.tvShareAuctionTitle = finder.findRequiredViewAsType(source, R.id.tv_share_auction_title, "field 'tvShareAuctionTitle'", TextView.class);
    target.tvShareAuctionPrice = finder.findRequiredViewAsType(source, R.id.tv_share_auction_price, "field 'tvShareAuctionPrice'", TextView.class);
    target.tvShareAuctionBrowse = finder.findRequiredViewAsType(source, R.id.tv_share_auction_browse, "field 'tvShareAuctionBrowse'", TextView.class);
    target.tvShareAuctionOrgPrice = finder.findRequiredViewAsType(source, R.id.tv_share_auction_org_price, "field 'tvShareAuctionOrgPrice'", TextView.class);
    target.tvShareTip = finder.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopDesc = finder.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
    target.ivShopHead = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'ivShopHead'", ImageView.class);
    target.rlSpikeTime = finder.findRequiredViewAsType(source, R.id.rl_spike_time, "field 'rlSpikeTime'", RelativeLayout.class);
    target.ivShareAuctionImage = finder.findRequiredViewAsType(source, R.id.iv_share_auction_image, "field 'ivShareAuctionImage'", ImageView.class);
    target.ivAuctionConfigBg = finder.findRequiredViewAsType(source, R.id.iv_auction_config_bg, "field 'ivAuctionConfigBg'", ImageView.class);
    target.ivNoVipConfigBg = finder.findRequiredViewAsType(source, R.id.iv_no_vip_config_bg, "field 'ivNoVipConfigBg'", ImageView.class);
    target.flShareLoad = finder.findRequiredViewAsType(source, R.id.flShareLoad, "field 'flShareLoad'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.rl_detail_share, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llBottom = null;
    target.rlEarnShare = null;
    target.rlShareBottom = null;
    target.ivShareInsteadBg = null;
    target.rlShareSpikeLayout = null;
    target.ivSpikeImage = null;
    target.tvSpikePrice = null;
    target.tvSpikeOrgPrice = null;
    target.tvSpikeTitle = null;
    target.tvSpikeVolume = null;
    target.tvSpikeTime = null;
    target.ivSpike828 = null;
    target.ivSpikeQrcode = null;
    target.rlShareNoVipLayout = null;
    target.ivShareNoVipImage = null;
    target.tvShareNoVipName = null;
    target.tvShareNoVipTitle = null;
    target.tvShareNoVipPrice = null;
    target.tvShareNoVipOrgPrice = null;
    target.ivShareNoVipHead = null;
    target.ivVip828 = null;
    target.ivNoVip828 = null;
    target.ivShareNoVipQrcode = null;
    target.ivShareVipImage = null;
    target.rlShareVipLayout = null;
    target.tvShareMakeProfits = null;
    target.ivShareVipHead = null;
    target.ivShareVipName = null;
    target.ivShareVipQrcode = null;
    target.rlAuctionLayout = null;
    target.tvShareAuctionName = null;
    target.ivShareAuctionHead = null;
    target.ivAuction828 = null;
    target.ivShareAuctionQrcode = null;
    target.tvShareAuctionState = null;
    target.tvShareAuctionTitle = null;
    target.tvShareAuctionPrice = null;
    target.tvShareAuctionBrowse = null;
    target.tvShareAuctionOrgPrice = null;
    target.tvShareTip = null;
    target.tvShopName = null;
    target.tvShopDesc = null;
    target.ivShopHead = null;
    target.rlSpikeTime = null;
    target.ivShareAuctionImage = null;
    target.ivAuctionConfigBg = null;
    target.ivNoVipConfigBg = null;
    target.flShareLoad = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}
