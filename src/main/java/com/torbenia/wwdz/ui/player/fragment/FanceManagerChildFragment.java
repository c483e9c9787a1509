/*
 * A fragment with no layout resource (it returns 0) and an empty initView, so it sets up no views
 * of its own.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;

import com.torbenia.wwdz.base.BaseFragment;

public class FanceManagerChildFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
