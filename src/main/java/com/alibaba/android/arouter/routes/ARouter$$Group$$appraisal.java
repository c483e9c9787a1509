package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.appraisal.PublishAppraisalActivity;

import java.util.Map;

public class ARouter$$Group$$appraisal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Takes no typed parameters (null). -1 and Integer.MIN_VALUE fill the priority and extra
    // slots. "appraisal" must equal the root key for this class.
    atlas.put("/appraisal/publish", RouteMeta.build(RouteType.ACTIVITY, PublishAppraisalActivity.class, "/appraisal/publish", "appraisal", null, -1, Integer.MIN_VALUE));
  }
}
