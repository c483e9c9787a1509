package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of group "distribution": the @Route-annotated screens whose path starts with /distribution/. */
public class ARouter$$Group$$distribution implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/distribution/warehouse", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.static_sale.activity.SaleWarehouseActivity.class, "/distribution/warehouse", "distribution", null, -1, Integer.MIN_VALUE));
  }
}
