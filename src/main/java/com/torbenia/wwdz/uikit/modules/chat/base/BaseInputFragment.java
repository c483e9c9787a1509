/*
 * Declares an empty fragment type that adds nothing to BaseFragment.
 */
package com.torbenia.wwdz.uikit.modules.chat.base;

import com.torbenia.wwdz.uikit.base.BaseFragment;

public class BaseInputFragment extends BaseFragment {
}
