package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * Binds 9 view fields of CreateShareActivity and wires 1 click listener to it.
 * Created by CreateShareActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class CreateShareActivityUnbinder<T extends CreateShareActivity> implements Unbinder {
  protected T target;

  private View view2131302618;

  public CreateShareActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRight'", TextView.class);
    target.tvShareContent = finder.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", EditText.class);
    target.tvLength = finder.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.frameLayout2 = finder.findRequiredViewAsType(source, R.id.frame_layout2, "field 'frameLayout2'", FrameLayout.class);
    target.tvShopWebSite = finder.findRequiredViewAsType(source, R.id.tv_shop_web_site, "field 'tvShopWebSite'", TextView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    view2131302618 = finder.findRequiredView(source, 2131302618, "method 'onClick'");
    view2131302618.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvShare = null;
    target.tvRight = null;
    target.tvShareContent = null;
    target.tvLength = null;
    target.recyclerView = null;
    target.frameLayout = null;
    target.frameLayout2 = null;
    target.tvShopWebSite = null;
    target.linearLayout = null;
    view2131302618.setOnClickListener(null);
    view2131302618 = null;
    this.target = null;
  }
}
