/*
 * Clears the shared network cache on a new background thread and returns before the clear
 * finishes.
 */
package com.torbenia.wwdz.net;

import com.torbenia.wwdz.wwdznet.netcache.NetCache;

public class NetDataUtil {
    /**
     * 删除网关缓存
     */
    public static void clearCacheData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetCache.getInstance().clear();
            }
        }).start();
    }
}
