/*
 * Binds the web list fragment's nested-scroll web view, progress bar, empty-state layout with its
 * login text and refresh icon, and a floating window into the target's fields. The ids come from
 * two resource classes and are mostly fully qualified; unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.uikit.wwdz.CommonFloatWindow;
import com.torbenia.wwdz.view.NestedScrollWebView;

public class LivelistWebFragmentBinding<T extends LivelistWebFragment> implements Unbinder {
    /**
     * Lookups run from top to bottom; a missing view throws there and stops binding, so the fields
     * below it stay unset.
     */
    public LivelistWebFragmentBinding(T target, Finder finder, Object source) {
        target.nestedWebView = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.nested_web_view, "field 'nestedWebView'", NestedScrollWebView.class);
        // R here is the imported com.example.modelcommon.R, while every other id is qualified with
        // com.torbenia.wwdz.R. Changing the import changes where this id resolves.
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // emptyRl is read from the empty_view_include id and cast to RelativeLayout, so the view
        // found there must be a RelativeLayout or the lookup throws.
        target.emptyRl = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.empty_view_include, "field 'emptyRl'", RelativeLayout.class);
        target.tvLogin = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.ivRefresh = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        // The floating window is the app's CommonFloatWindow and the last field bound.
        target.commonFloatWindow = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.c_float_window, "field 'commonFloatWindow'", CommonFloatWindow.class);
    }

    @Override
    public void unbind() {
    }
}
