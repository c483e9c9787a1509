/*
 * Builds the ButterKnife view binding for a ChatMessageFragment by returning a
 * ChatMessageFragmentUnbinder made from the fragment, the finder and the source. If a Robust patch
 * answers the call first, its result is returned instead.
 */
package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatMessageFragment_ViewBinder implements ViewBinder<ChatMessageFragment> {
    /**
     * This static field is null by default, and PatchProxy.proxy checks it to decide whether an
     * installed Robust patch replaces bind.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, ChatMessageFragment chatMessageFragment, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, chatMessageFragment, source}, this, patchRedirect, false, 5675, new Class[]{Finder.class, ChatMessageFragment.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        // The same fragment, finder and source passed to bind are handed on unchanged.
        return new ChatMessageFragmentUnbinder<>(chatMessageFragment, finder, source);
    }
}
