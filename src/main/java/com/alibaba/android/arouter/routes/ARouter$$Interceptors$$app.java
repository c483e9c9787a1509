package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.torbenia.wwdz.base.RouterPageInterceptor;
import com.torbenia.wwdz.flutter.intercept.ImmersiveInterceptor;
import com.torbenia.wwdz.flutter.intercept.NativeInterceptor;
import com.torbenia.wwdz.ui.b2b.CommunityInterceptor;
import com.torbenia.wwdz.ui.home.LiveChannelInterceptor;
import com.torbenia.wwdz.ui.im.interceptor.IMInterceptor;
import com.torbenia.wwdz.ui.live.intercepter.LiveInterceptor;
import com.torbenia.wwdz.ui.push.PushIntercepter;
import com.torbenia.wwdz.util.soloader.PageInterceptor;

import java.util.Map;

/** The module's @Interceptor classes by priority, as ARouter's compiler lists them beside the route tables. */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, RouterPageInterceptor.class);
    interceptors.put(4, PushIntercepter.class);
    interceptors.put(6, LiveInterceptor.class);
    interceptors.put(7, NativeInterceptor.class);
    interceptors.put(8, IMInterceptor.class);
    interceptors.put(10, PageInterceptor.class);
    interceptors.put(11, CommunityInterceptor.class);
    interceptors.put(12, LiveChannelInterceptor.class);
    interceptors.put(13, ImmersiveInterceptor.class);
  }
}
