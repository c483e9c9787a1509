package com.torbenia.wwdz.view.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page; Banner asks for a new one per page.
 */
public interface HolderCreator {
    View createView(Context context);
}
