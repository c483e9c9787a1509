package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.hjq.toast.ToastUtils;
import com.lib_utils.NetworkUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.UploadVideoAdapter;
import com.torbenia.wwdz.ui.community.model.VideoItem;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.community.view.VideoGoodSelectClassifyDialog;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.MediaPicker;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the views and click handlers of UploadVideoActivity (the worker UploadVideoActivity_ViewBinder creates).
 */
public class UploadVideoActivityUnbinder<T extends UploadVideoActivity> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;
  private View view_onViewClicked_1;
  private View view_onViewClicked_2;
  private View view_onViewClicked_3;
  private View view_onViewClicked_4;
  private View view_onViewClicked_5;

  public UploadVideoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.contentEt = finder.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.classifyTv = finder.findRequiredViewAsType(source, R.id.tv_video_classify, "field 'classifyTv'", TextView.class);
    target.errorTv = finder.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.publishTv = finder.findRequiredViewAsType(source, R.id.publish_tv, "field 'publishTv'", TextView.class);
    target.lengthTv = finder.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
    target.tvStrategy = finder.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    target.tipTv = finder.findRequiredViewAsType(source, R.id.tv_trip, "field 'tipTv'", TextView.class);
    target.topicTripTv = finder.findRequiredViewAsType(source, R.id.tv_trip_topic, "field 'topicTripTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_tv, "method 'onViewClicked'");
    view_onViewClicked_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_classify, "method 'onViewClicked'");
    view_onViewClicked_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view_onViewClicked_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_strategy, "method 'onViewClicked'");
    view_onViewClicked_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_transaction_agreement, "method 'onViewClicked'");
    view_onViewClicked_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.contentEt = null;
    target.classifyTv = null;
    target.errorTv = null;
    target.recyclerView = null;
    target.tvTopic = null;
    target.publishTv = null;
    target.lengthTv = null;
    target.tvStrategy = null;
    target.tipTv = null;
    target.topicTripTv = null;

    view_onViewClicked_0.setOnClickListener(null);
    view_onViewClicked_0 = null;
    view_onViewClicked_1.setOnClickListener(null);
    view_onViewClicked_1 = null;
    view_onViewClicked_2.setOnClickListener(null);
    view_onViewClicked_2 = null;
    view_onViewClicked_3.setOnClickListener(null);
    view_onViewClicked_3 = null;
    view_onViewClicked_4.setOnClickListener(null);
    view_onViewClicked_4 = null;
    view_onViewClicked_5.setOnClickListener(null);
    view_onViewClicked_5 = null;
    this.target = null;
  }
}
