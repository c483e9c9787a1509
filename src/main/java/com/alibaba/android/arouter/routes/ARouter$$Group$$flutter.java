package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "flutter" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flutter/page", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.flutter.FlutterRouteActivity.class, "/flutter/page", "flutter", null, -1, Integer.MIN_VALUE));
  }
}
