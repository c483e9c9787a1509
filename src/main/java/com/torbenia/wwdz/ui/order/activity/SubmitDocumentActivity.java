/*
 * Screen for submitting supplementary documents. It injects its route parameters, then places one
 * of two fragments in its container, chosen by cloudStatus: the live variant for status 101 and
 * the standard one for every other value.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.order.fragment.SubmitDocumentFragment;
import com.torbenia.wwdz.ui.order.fragment.SubmitLiveDocumentFragment;

@Route(path = "/order/submitDocument")
public class SubmitDocumentActivity extends BaseActivity {

    @Autowired
    String itemId;
    @Autowired
    String orderNumber;
    @Autowired
    String submitExplain = "";
    @BindView(R.id.frame_id)
    FrameLayout frameLayout;

    /**
     * Defaults to 91 when the route passes no cloudStatus.
     */
    @Autowired
    int cloudStatus = STATUS_REPLENISH_DATA;

    public static final int STATUS_REPLENISH_DATA = 91;
    public static final int STATUS_LIVE_REPLENISH_DATA = 101;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("补充材料");
    }

    @Override
    public void initView() {
        // Must run first: the route values are empty until this call fills them.
        ARouter.getInstance().inject(this);
        BaseFragment fragment;
        // Only 101 picks the live variant, which takes orderNumber; every other value, 91
        // included, gets the standard fragment with submitExplain.
        if (cloudStatus == STATUS_LIVE_REPLENISH_DATA) {
            fragment = SubmitLiveDocumentFragment.newInstance(itemId, orderNumber);
        } else {
            fragment = SubmitDocumentFragment.newInstance(itemId, submitExplain);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_layout, fragment)
                .commit();
    }

    @Override
    public int getLayoutId() {
        return 2131493081;
    }
}
