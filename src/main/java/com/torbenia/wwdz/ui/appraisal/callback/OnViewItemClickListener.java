/*
 * Click callback that receives the clicked View and its int position.
 */
package com.torbenia.wwdz.ui.appraisal.callback;

import android.view.View;

public interface OnViewItemClickListener {
    void onItemClick(View view, int position);
}
