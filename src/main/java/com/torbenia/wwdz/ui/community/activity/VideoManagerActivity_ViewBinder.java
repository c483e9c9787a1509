/*
 * Binds VideoManagerActivity's views through Butter Knife by returning a
 * VideoManagerActivityUnbinder for the target, unless a Robust patch supplies the result instead.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoManagerActivity_ViewBinder implements ViewBinder<VideoManagerActivity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, VideoManagerActivity target, Object source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2606, new Class[]{Finder.class, VideoManagerActivity.class, Object.class}, Unbinder.class);
        // When a loaded patch handles this method, its result is returned and no unbinder is
        // created here.
        if (patchProxyResult.isSupported) {
            return (Unbinder) patchProxyResult.result;
        }
        return new VideoManagerActivityUnbinder<>(target, finder, source);
    }
}
