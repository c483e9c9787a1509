package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "detail" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/detail/winnerAlert", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.vipSelected.VIPSelectedOfferDialog.class, "/detail/winnerAlert", "detail", null, -1, Integer.MIN_VALUE));
  }
}
