package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$global implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/global/hybrid", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.share.weex.WeexShareActivity.class, "/global/hybrid", "global", null, -1, Integer.MIN_VALUE));
  }
}
