package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of group "baShu": the @Route-annotated screens whose path starts with /baShu/. */
public class ARouter$$Group$$baShu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/baShu/enter", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.vipSelected.VIPSelectedEnterActivity.class, "/baShu/enter", "baShu", null, -1, Integer.MIN_VALUE));
  }
}
