/*
 * Fills the view fields of a ContinuousLoginPackageDialog: the constructor looks up six views by
 * resource id in the given source and assigns each, already cast, to the matching field of the
 * target.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ContinuousLoginPackageDialog_Unbinder<T extends ContinuousLoginPackageDialog> implements Unbinder {
  public ContinuousLoginPackageDialog_Unbinder(final T target, Finder finder, Object source) {
    // Looked up as a plain View, so this element may be any view type, while the others must be an
    // ImageView or TextView; a missing id or a type mismatch makes the lookup throw.
    target.mIvContentBtn = finder.findRequiredViewAsType(source, R.id.iv_content_btn, "field 'mIvContentBtn'", View.class);
    target.mIvContent = finder.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mIvThreeBtn = finder.findRequiredViewAsType(source, R.id.iv_three_btn, "field 'mIvThreeBtn'", ImageView.class);
    target.mIvChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvChooseTips = finder.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'mIvChooseTips'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
