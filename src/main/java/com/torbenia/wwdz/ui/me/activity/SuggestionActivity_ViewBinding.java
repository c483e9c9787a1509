package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.lib_utils.ActivityStack;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.ChoosePhotoPopup;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Binds the views and click handlers of SuggestionActivity (the worker SuggestionActivity_ViewBinder creates).
 */
public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  private T target;
  private View view_click_0;

  public SuggestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvCountOfWord = finder.findRequiredViewAsType(source, R.id.tv_count_of_word, "field 'tvCountOfWord'", TextView.class);
    target.tvCommitFeedback = finder.findRequiredViewAsType(source, R.id.tv_commit_feedback, "field 'tvCommitFeedback'", TextView.class);
    target.etSuggestion = finder.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_commit_feedback, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCountOfWord = null;
    target.tvCommitFeedback = null;
    target.etSuggestion = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}
