package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("advert", ARouter$$Group$$advert.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("appraisal", ARouter$$Group$$appraisal.class);
    routes.put("order", ARouter$$Group$$order.class);
  }
}
