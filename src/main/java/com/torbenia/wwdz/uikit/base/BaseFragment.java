package com.torbenia.wwdz.uikit.base;

import androidx.fragment.app.Fragment;

/**
 * Plain base of the IM kit's own fragments (the input panels). They build their view in
 * onCreateView themselves, unlike the app's com.torbenia.wwdz.base.BaseFragment pages.
 */
public class BaseFragment extends Fragment {
}
