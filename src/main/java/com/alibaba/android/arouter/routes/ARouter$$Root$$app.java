/*
 * Indexes the route groups of the app module: loadInto maps each group name to the class whose own
 * loadInto fills that group's path table. This lets the router load a group's routes only when a
 * path in that group is first requested, instead of registering every screen up front.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // A path's first segment selects the entry. For example, "/order/logistics" gives "order",
    // which maps to ARouter$$Group$$order. Names are case-sensitive, so "order" and "WwOrder",
    // "im" and "WwIm", and "live" and "WwLive" are separate groups. All 28 keys are distinct.
    routes.put("advert", ARouter$$Group$$advert.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("appraisal", ARouter$$Group$$appraisal.class);
    routes.put("community", ARouter$$Group$$community.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("im", ARouter$$Group$$im.class);
    routes.put("ext", ARouter$$Group$$ext.class);
    routes.put("WwIm", ARouter$$Group$$WwIm.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("stroll", ARouter$$Group$$stroll.class);
    routes.put("WwHomeMain", ARouter$$Group$$WwHomeMain.class);
    routes.put("WwLive", ARouter$$Group$$WwLive.class);
    routes.put("WwUser", ARouter$$Group$$WwUser.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("b2b", ARouter$$Group$$b2b.class);
    routes.put("WwOrder", ARouter$$Group$$WwOrder.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("static", ARouter$$Group$$static.class);
    routes.put("distribution", ARouter$$Group$$distribution.class);
    routes.put("baShu", ARouter$$Group$$baShu.class);
    routes.put("choose", ARouter$$Group$$choose.class);
    routes.put("global", ARouter$$Group$$global.class);
    routes.put("thin", ARouter$$Group$$thin.class);
    routes.put("auction", ARouter$$Group$$auction.class);
    routes.put("detail", ARouter$$Group$$detail.class);
    routes.put("flutter", ARouter$$Group$$flutter.class);
  }
}
