// Stand-in for the DoKit (DoraemonKit) debug tool kit: no tool panel and no crash capture here.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

/** One tool of the tool panel: its icon and name resources, category and actions. */
public abstract class AbstractKit {
    public abstract void onAppInit(Context context);

    public abstract int getIcon();

    public abstract int getName();

    public abstract void onClick(Context context);

    public abstract int getCategory();
}
