/*
 * Callback that receives a selected entry's level, position and name.
 */
package com.torbenia.wwdz.ui.appraisal;

public interface SelectCallback {
	void onSelected(int level, int position, String name);
}
