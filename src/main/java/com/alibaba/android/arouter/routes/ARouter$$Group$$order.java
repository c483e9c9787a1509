package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.order.activity.SubmitDocumentActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map declares itemId with ARouter's type code 8 for injecting that extra into
    // SubmitDocumentActivity. "order" must equal the root key.
    atlas.put("/order/submitDocument", RouteMeta.build(RouteType.ACTIVITY, SubmitDocumentActivity.class, "/order/submitdocument", "order", new HashMap<String, Integer>(){{put("itemId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
