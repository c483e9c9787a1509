/*
 * Backs a ViewPager2 with one page per fragment group; each position shows the fragment chosen by
 * that position's entry in selectedIndexes.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class MixtureLayoutClassifyVPAdapter extends FragmentStateAdapter {

    List<List<Fragment>> fragmentGroups = new ArrayList<>();
    List<Integer> selectedIndexes = new ArrayList<>();

    public MixtureLayoutClassifyVPAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public Fragment getFragment(int position) {
        return fragmentGroups.get(position).get(selectedIndexes.get(position));
    }

    /**
     * Indexes are seeded to 0 for positions that have none yet. Later groups keep the old indexes
     * for positions that already exist.
     */
    public void setFragmentGroups(List<List<Fragment>> fragmentGroups) {
        while (selectedIndexes.size() < fragmentGroups.size()) {
            selectedIndexes.add(0);
        }
        this.fragmentGroups = fragmentGroups;
    }

    /**
     * Only records the choice; nothing here tells the pager the data changed. Throws if the
     * position has no seeded index yet.
     */
    public void setSelectedIndex(int position, int selectedIndex) {
        selectedIndexes.set(position, selectedIndex);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentGroups.get(position).get(selectedIndexes.get(position));
    }

    @Override
    public int getItemCount() {
        return fragmentGroups.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the shown fragment's hashCode, so choosing another fragment in a group gives
        // the position a new id. FragmentStateAdapter then treats it as a new item and asks
        // createFragment for it.
        return fragmentGroups.get(position).get(selectedIndexes.get(position)).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < fragmentGroups.size(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }
}
