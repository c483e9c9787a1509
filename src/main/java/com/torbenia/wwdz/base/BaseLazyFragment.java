/*
 * Deprecated fragment base that runs lazyLoad once the user-visible hint is true and
 * onActivityCreated has already run. Both onActivityCreated and setUserVisibleHint retry the same
 * check because either may arrive first. After a load needLoad turns false, and a caller can set
 * the public flag back to true to allow another load.
 */
package com.torbenia.wwdz.base;

import android.os.Bundle;

@Deprecated
public abstract class BaseLazyFragment extends CommonBaseFragment {
    private boolean created;
    public boolean needLoad = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        tryLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (getUserVisibleHint() && needLoad && created) {
            lazyLoad();
            //第一次加载完成后将needLoad设置为false
            needLoad = false;
        }
    }

    //加载数据功能实现
    public abstract void lazyLoad();
}
