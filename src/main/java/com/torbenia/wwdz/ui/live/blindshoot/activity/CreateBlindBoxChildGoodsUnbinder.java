/*
 * Looks up the four views of CreateBlindBoxChildGoodsActivity by id through the Finder and stores
 * them in the target's fields. It then attaches debounced click listeners to the image and the
 * create button, and both forward to target.click. The two clicked views are also kept here so
 * unbind can clear their listeners, while the target's fields stay assigned.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CreateBlindBoxChildGoodsUnbinder<T extends CreateBlindBoxChildGoodsActivity> implements Unbinder {
  private View imageView;
  private View createView;

  public CreateBlindBoxChildGoodsUnbinder(final T target, Finder finder, Object source) {
    View view;
    target.title = finder.findRequiredViewAsType(source, 2131297211, "field 'title'", EditText.class);
    target.price = finder.findRequiredViewAsType(source, 2131297209, "field 'price'", EditText.class);
    target.image = finder.findRequiredViewAsType(source, 2131298531, "field 'image'", ImageView.class);
    target.toCreate = finder.findRequiredViewAsType(source, 2131296590, "field 'toCreate'", TextView.class);
    // The listeners are attached only after the fields are set, because the views are read back
    // from the target.
    view = target.image;
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = target.toCreate;
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    imageView.setOnClickListener(null);
    imageView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
