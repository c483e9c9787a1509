package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "im" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/im/c2cConversationList", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.activity.C2CMessageCenterActivity.class, "/im/c2cConversationList", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/c2cInteractiveMessage", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.activity.C2CInteractiveMessageActivity.class, "/im/c2cInteractiveMessage", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/officialSessionList", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.activity.OfficialSessionListActivity.class, "/im/officialSessionList", "im", null, -1, Integer.MIN_VALUE));
  }
}
