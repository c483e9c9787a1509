package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.BindView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.adapter.ChangeImageAdapter;
import com.torbenia.wwdz.ui.community.view.ChangeImageView;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.DensityUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the views and click handlers of UploadChangeImageActivity (the worker UploadChangeImageActivity_ViewBinder creates).
 */
public class UploadChangeImageActivityUnbinder<T extends UploadChangeImageActivity> implements Unbinder {
  private T target;

  public UploadChangeImageActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.imageParent = finder.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", ChangeImageView.class);
    target.choosedIv = finder.findRequiredViewAsType(source, R.id.choosed_iv, "field 'choosedIv'", ImageView.class);
    target.cancelTv = finder.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", ImageView.class);
    target.okTv = finder.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageParent = null;
    target.choosedIv = null;
    target.cancelTv = null;
    target.okTv = null;

    this.target = null;
  }
}
