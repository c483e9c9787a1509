package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "auction" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$auction implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/auction/addActivityGoods", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.Promotion212GoodsSelectActivity.class, "/auction/addActivityGoods", "auction", null, -1, Integer.MIN_VALUE));
    atlas.put("/auction/checkActivityGoods", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity.Promotion212GoodsCheckActivity.class, "/auction/checkActivityGoods", "auction", null, -1, Integer.MIN_VALUE));
    atlas.put("/auction/onePriceAddCommentDialog", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.onePrice.dialog.ReplyCommentsDialog.class, "/auction/onePriceAddCommentDialog", "auction", null, -1, Integer.MIN_VALUE));
  }
}
