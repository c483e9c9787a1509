package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "ext" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$ext implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ext/conversation", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.activity.ChatRoomActivity.class, "/ext/conversation", "ext", null, -1, Integer.MIN_VALUE));
    atlas.put("/ext/conversationService", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.activity.ChatServiceActivity.class, "/ext/conversationService", "ext", null, -1, Integer.MIN_VALUE));
  }
}
