/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager, pairing them by position.
 * After a data-set change, the next getCount() position queries report every page as gone, so the
 * pager rebuilds them.
 */
package com.torbenia.wwdz.ui.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class IncomeTabAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;
	private int refreshCount = 0;

	public IncomeTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Example: with three fragments, notifyDataSetChanged sets the counter to 3. The next
		// three queries return POSITION_NONE and count it down to zero, after which the default
		// answer applies again.
		if (refreshCount > 0) {
			refreshCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public void notifyDataSetChanged() {
		refreshCount = getCount();
		super.notifyDataSetChanged();
	}
}
