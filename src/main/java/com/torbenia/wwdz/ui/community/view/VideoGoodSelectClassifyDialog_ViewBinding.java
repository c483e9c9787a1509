package com.torbenia.wwdz.ui.community.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib_utils.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views and click handlers of VideoGoodSelectClassifyDialog (the worker VideoGoodSelectClassifyDialog_ViewBinder creates).
 */
public class VideoGoodSelectClassifyDialog_ViewBinding<T extends VideoGoodSelectClassifyDialog> implements Unbinder {
  private T target;

  public VideoGoodSelectClassifyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.scrollClassifyOne = finder.findRequiredViewAsType(source, R.id.scroll_classify_one, "field 'scrollClassifyOne'", VideoGoodClassifyScrollView.class);
    target.scrollClassifyTwo = finder.findRequiredViewAsType(source, R.id.scroll_classify_two, "field 'scrollClassifyTwo'", VideoGoodClassifyScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.scrollClassifyOne = null;
    target.scrollClassifyTwo = null;

    this.target = null;
  }
}
