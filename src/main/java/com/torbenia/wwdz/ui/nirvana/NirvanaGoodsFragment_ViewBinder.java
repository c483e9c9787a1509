package com.torbenia.wwdz.ui.nirvana;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class NirvanaGoodsFragment_ViewBinder implements ViewBinder<NirvanaGoodsFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaGoodsFragment target, Object source) {
        return new NirvanaGoodsFragmentBinding<>(target, finder, source);
    }
}
