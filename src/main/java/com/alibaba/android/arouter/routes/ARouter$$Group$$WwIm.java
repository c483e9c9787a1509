package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "WwIm" route group: the @Route pages of that group, as ARouter's processor lists them.
 */
public class ARouter$$Group$$WwIm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/WwIm/openRedPacket", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.redpacket.activity.OpenRedPacketActivity.class, "/WwIm/openRedPacket", "WwIm", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwIm/redPacketDetail", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.redpacket.activity.RedPacketDetailActivity.class, "/WwIm/redPacketDetail", "WwIm", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwIm/redPacketRecord", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.redpacket.activity.RedPacketRecordActivity.class, "/WwIm/redPacketRecord", "WwIm", null, -1, Integer.MIN_VALUE));
    atlas.put("/WwIm/sendRedPacket", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.im.redpacket.activity.SendRedPacketActivity.class, "/WwIm/sendRedPacket", "WwIm", null, -1, Integer.MIN_VALUE));
  }
}
