package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of group "WwOrder": the @Route-annotated screens whose path starts with /WwOrder/. */
public class ARouter$$Group$$WwOrder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/WwOrder/preCheck", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.OrderPreCheckActivity.class, "/WwOrder/preCheck", "WwOrder", null, -1, Integer.MIN_VALUE));
  }
}
