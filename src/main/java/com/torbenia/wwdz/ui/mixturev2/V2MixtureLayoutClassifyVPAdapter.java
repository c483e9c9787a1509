/*
 * Feeds ViewPager2 with one page per fragment group, where each page shows the fragment currently
 * selected in its group. selectedIndexes holds one selection per group. createFragment, getItemId
 * and containsItem all read through it, so a changed selection yields a different item id, and the
 * pager treats the page as a new item once notified.
 */
package com.torbenia.wwdz.ui.mixturev2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class V2MixtureLayoutClassifyVPAdapter extends FragmentStateAdapter {

    List<List<Fragment>> fragmentGroups = new ArrayList<>();
    List<Integer> selectedIndexes = new ArrayList<>();

    public V2MixtureLayoutClassifyVPAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public Fragment getCurrentFragment(int index) {
        return fragmentGroups.get(index).get(selectedIndexes.get(index));
    }

    public void setFragmentGroups(List<List<Fragment>> fragmentGroups) {
        // Fills the indexes with 0 for any groups not yet covered; selectedIndexes must keep one
        // entry per group.
        if (selectedIndexes.size() < fragmentGroups.size()) {
            for (int i = selectedIndexes.size(); i < fragmentGroups.size(); i++) {
                selectedIndexes.add(0);
            }
        }
        this.fragmentGroups = fragmentGroups;
    }

    /**
     * Only records the choice; the pager swaps the fragment after the caller notifies a change for
     * that group.
     */
    public void setSelectedIndex(int groupIndex, int selectedIndex) {
        selectedIndexes.set(groupIndex, selectedIndex);
    }

    @NonNull
    @Override
    public Fragment createFragment(int groupIndex) {
        return fragmentGroups.get(groupIndex).get(selectedIndexes.get(groupIndex));
    }

    @Override
    public int getItemCount() {
        return fragmentGroups.size();
    }

    @Override
    public long getItemId(int groupIndex) {
        // The id is the selected fragment's hash code, which is why containsItem is overridden
        // alongside it.
        return fragmentGroups.get(groupIndex).get(selectedIndexes.get(groupIndex)).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id counts as present only while some group currently selects that fragment.
        for (int i = 0; i < fragmentGroups.size(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }
}
