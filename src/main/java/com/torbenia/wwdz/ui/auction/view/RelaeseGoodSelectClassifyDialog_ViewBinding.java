package com.torbenia.wwdz.ui.auction.view;

import android.widget.TextView;
import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of RelaeseGoodSelectClassifyDialog (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class RelaeseGoodSelectClassifyDialog_ViewBinding<T extends RelaeseGoodSelectClassifyDialog> implements Unbinder {
    private T target;

    public RelaeseGoodSelectClassifyDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tipsTv = finder.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
        target.scrollClassifyOne = finder.findRequiredViewAsType(source, R.id.scroll_classify_one, "field 'scrollClassifyOne'", RelaeseGoodClassifyScrollView.class);
        target.scrollClassifyTwo = finder.findRequiredViewAsType(source, R.id.scroll_classify_two, "field 'scrollClassifyTwo'", RelaeseGoodClassifyScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tipsTv = null;
        target.scrollClassifyOne = null;
        target.scrollClassifyTwo = null;
        this.target = null;
    }
}
