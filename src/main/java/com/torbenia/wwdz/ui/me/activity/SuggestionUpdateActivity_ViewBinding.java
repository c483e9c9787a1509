package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.AnalyticsConfig;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.me.adapter.Select3PhotoAdapter;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.helper.SelectPhotoTouchHelpCallback;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.SignUtils;
import com.torbenia.wwdz.view.LoadView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Binds the views and click handlers of SuggestionUpdateActivity (the worker SuggestionUpdateActivity_ViewBinder creates).
 */
public class SuggestionUpdateActivity_ViewBinding<T extends SuggestionUpdateActivity> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public SuggestionUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.etSuggestion = finder.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.uploadTxt = finder.findRequiredViewAsType(source, R.id.upload_txt, "field 'uploadTxt'", TextView.class);
    target.tvCommitFeedback = finder.findRequiredViewAsType(source, R.id.tv_commit_feedback, "field 'tvCommitFeedback'", TextView.class);
    target.tvCountOfWord = finder.findRequiredViewAsType(source, R.id.tv_count_of_word, "field 'tvCountOfWord'", TextView.class);
    target.tvSuggestionTitle = finder.findRequiredViewAsType(source, R.id.tv_suggestion_title, "field 'tvSuggestionTitle'", TextView.class);
    target.rvSuggestionUpdate = finder.findRequiredViewAsType(source, R.id.rv_suggestion_update, "field 'rvSuggestionUpdate'", RecyclerView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    view = finder.findRequiredView(source, R.id.tv_commit_feedback, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exception_upload, "method 'click'");
    view_click_1 = view;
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
    target.etSuggestion = null;
    target.uploadTxt = null;
    target.tvCommitFeedback = null;
    target.tvCountOfWord = null;
    target.tvSuggestionTitle = null;
    target.rvSuggestionUpdate = null;
    target.loadView = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}
