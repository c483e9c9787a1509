/*
 * A FrameLayout that inflates its notice layout into itself when constructed and lets callers
 * replace the tip text.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

import com.torbenia.wwdz.util.StringUtil;

public class GoodsPullOffShelvesView  extends FrameLayout {
  @BindView(R.id.tv_tips)
  TextView mTipsTv;
  @BindView(R.id.tv_look_similar)
  TextView mLookSimilarTv;

  public GoodsPullOffShelvesView(@NonNull Context context, @Nullable AttributeSet attrs) {
    // The two-argument constructor passes defStyleAttr 0, so both constructors inflate through
    // initViews.
    this(context, attrs, 0);

  }
  public GoodsPullOffShelvesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_goods_pull_off, this, true);
    ButterKnife.bind(contentView);

  }

  /**
   * The text is replaced only when the view is bound and StringUtil.isNotEmpty accepts tips;
   * otherwise the previous text stays.
   */
  public void setTips(String tips, String tipsYellow) {
    if(mTipsTv != null && StringUtil.isNotEmpty(tips))
      mTipsTv.setText(tips);
  }


}
