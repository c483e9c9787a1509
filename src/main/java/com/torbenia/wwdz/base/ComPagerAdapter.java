/*
 * Pager adapter that asks a FragmentProvider callback for its page count, fragments and titles
 * each time the pager needs them, instead of holding a list. When keepAlive is set, destroyItem
 * does nothing, so pages that scroll out of range keep their fragments.
 */
package com.torbenia.wwdz.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ComPagerAdapter extends FragmentPagerAdapter {
    private final FragmentProvider provider;
    private boolean keepAlive;

    /**
     * The boolean is the keep-alive switch, not a FragmentPagerAdapter behavior constant;
     * super(fm) keeps the library's default behavior.
     */
    public ComPagerAdapter(@NonNull FragmentManager fm, boolean behavior, FragmentProvider fragmentListProvider) {
        super(fm);
        this.keepAlive = behavior;
        this.provider = fragmentListProvider;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!keepAlive) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        return provider.getCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return provider.getItem2(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return provider.getPageTitle2(position);
    }

    public interface FragmentProvider {

        Fragment getItem2(int i);

        int getCount();

        CharSequence getPageTitle2(int position);
    }
}
