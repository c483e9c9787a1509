package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of group "pay": the @Route-annotated screens whose path starts with /pay/. */
public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/publicTransferPay", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.pay.activity.PublicTransferPayActivity.class, "/pay/publicTransferPay", "pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/pay/recharge", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.pay.activity.RechargeActivity.class, "/pay/recharge", "pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/pay/unify_pay", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.pay.activity.UnifyPayActivity.class, "/pay/unify_pay", "pay", null, -1, Integer.MIN_VALUE));
  }
}
