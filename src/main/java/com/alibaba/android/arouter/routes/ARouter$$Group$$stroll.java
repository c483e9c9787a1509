package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.home.activity.CommunityDetailActivity;

import java.util.Map;

public class ARouter$$Group$$stroll implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/stroll/video", RouteMeta.build(RouteType.ACTIVITY, CommunityDetailActivity.class, "/stroll/video", "stroll", null, -1, Integer.MIN_VALUE));
  }
}
