package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import com.torbenia.wwdz.ui.live.view.GifHeadView;
import android.widget.TextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import android.view.View;
import com.torbenia.wwdz.view.EmptyView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up HotDegHourListDailog's bound views and sends their clicks to target.click.
 */
public class HotDegHourListDailogUnbinder<T extends HotDegHourListDailog> implements Unbinder {
  private T target;
  private View clickView0;
  private View clickView1;
  private View clickView2;
  private View clickView3;

  public HotDegHourListDailogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.vGifHead = finder.findRequiredViewAsType(source, R.id.v_gif_head, "field 'vGifHead'", GifHeadView.class);
    target.tvListTitle = finder.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvListContent = finder.findRequiredViewAsType(source, R.id.tv_list_content, "field 'tvListContent'", TextView.class);
    target.rvHeatList = finder.findRequiredViewAsType(source, R.id.rv_heat_list, "field 'rvHeatList'", EasyRecyclerView.class);
    target.ivListPosition = finder.findRequiredViewAsType(source, R.id.iv_list_position, "field 'ivListPosition'", TextView.class);
    target.viewHotBottom = finder.findRequiredViewAsType(source, R.id.view_hot_bottom, "field 'viewHotBottom'", View.class);
    target.tvHeatHour = finder.findRequiredViewAsType(source, R.id.tv_heat_hour, "field 'tvHeatHour'", TextView.class);
    target.tvLiveGoBuy = finder.findRequiredViewAsType(source, R.id.tv_live_go_buy, "field 'tvLiveGoBuy'", TextView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    clickView0 = finder.findRequiredView(source, R.id.tv_heat_rule, "method 'click'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView1 = finder.findRequiredView(source, R.id.tv_live_go_buy, "method 'click'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView2 = finder.findRequiredView(source, R.id.view_weight, "method 'click'");
    clickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView3 = finder.findRequiredView(source, R.id.tv_heat_hour, "method 'click'");
    clickView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.vGifHead = null;
    target.tvListTitle = null;
    target.tvListContent = null;
    target.rvHeatList = null;
    target.ivListPosition = null;
    target.viewHotBottom = null;
    target.tvHeatHour = null;
    target.tvLiveGoBuy = null;
    target.emptyView = null;
    target = null;
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
