package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.HomeMainLiveActivity;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/live", RouteMeta.build(RouteType.ACTIVITY, HomeMainLiveActivity.class, "/home/live", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/new/main", RouteMeta.build(RouteType.ACTIVITY, MainNewActivity.class, "/home/new/main", "home", null, -1, Integer.MIN_VALUE));
  }
}
