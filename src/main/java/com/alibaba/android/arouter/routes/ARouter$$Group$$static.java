package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of group "static": the @Route-annotated screens whose path starts with /static/. */
public class ARouter$$Group$$static implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/static/saleHome", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.static_sale.activity.SaleHomeActivity.class, "/static/saleHome", "static", null, -1, Integer.MIN_VALUE));
    atlas.put("/static/saleSame", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.static_sale.activity.SaleSameActivity.class, "/static/saleSame", "static", null, -1, Integer.MIN_VALUE));
    atlas.put("/static/saleSearch", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.static_sale.activity.SaleSearchActivity.class, "/static/saleSearch", "static", null, -1, Integer.MIN_VALUE));
    atlas.put("/static/saleSearchResult", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.static_sale.activity.SaleSearchResultActivity.class, "/static/saleSearchResult", "static", null, -1, Integer.MIN_VALUE));
    atlas.put("/static/saleIndex", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.static_sale.activity.StaticSaleIndexActivity.class, "/static/saleIndex", "static", null, -1, Integer.MIN_VALUE));
  }
}
