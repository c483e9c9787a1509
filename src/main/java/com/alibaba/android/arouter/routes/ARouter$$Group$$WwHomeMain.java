package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.home.activity.HomeFollowNewActivity;

import java.util.Map;

public class ARouter$$Group$$WwHomeMain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/WwHomeMain/home/follow", RouteMeta.build(RouteType.ACTIVITY, HomeFollowNewActivity.class, "/wwhomemain/home/follow", "WwHomeMain", null, -1, Integer.MIN_VALUE));
  }
}
