package com.torbenia.wwdz.ui.share;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import butterknife.BindView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.util.DensityUtil;

/**
 * Binds the views and click handlers of ShareValueDialog (the worker ShareValueDialog_ViewBinder creates).
 */
public class ShareValueDialog_ViewBinding<T extends ShareValueDialog> implements Unbinder {
  private T target;

  public ShareValueDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnShareShop = finder.findRequiredViewAsType(source, R.id.btn_share_shop, "field 'btnShareShop'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvScore = null;
    target.tvIndex = null;
    target.tvContent = null;
    target.btnShareShop = null;

    this.target = null;
  }
}
