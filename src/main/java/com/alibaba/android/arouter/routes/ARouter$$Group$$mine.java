package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "mine" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/bigFont", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity.class, "/mine/bigFont", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/bindWxAccount", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.feature.BindWXActivity.class, "/mine/bindWxAccount", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/buyerBail", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.BuyerEarnestMoneyActivity.class, "/mine/buyerBail", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/buyerBailRecharge", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.EarnestMoneyRechargeActivity.class, "/mine/buyerBailRecharge", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/buyerBailWithdraw", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.EarnestMoneyWithdrawActivity.class, "/mine/buyerBailWithdraw", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/followWeChatAccount", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.feature.FollowWeChatAccountActivity.class, "/mine/followWeChatAccount", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/h5HalfDialog", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.me.activity.H5HalfDialogActivity.class, "/mine/h5HalfDialog", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/messageCenter", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.activity.ChatManagerActivity.class, "/mine/messageCenter", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/newIncome", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.NewIncomeActivity.class, "/mine/newIncome", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/signCredit", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.player.activity.SignCreditSettingActivity.class, "/mine/signCredit", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/footprint", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.me.activity.FootprintActivity.class, "/mine/footprint", "mine", null, -1, Integer.MIN_VALUE));
  }
}
