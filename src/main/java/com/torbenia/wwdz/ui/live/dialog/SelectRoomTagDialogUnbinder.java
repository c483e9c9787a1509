package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up SelectRoomTagDialog's bound views and sends their clicks to target.click.
 */
public class SelectRoomTagDialogUnbinder<T extends SelectRoomTagDialog> implements Unbinder {
  private T target;
  private View clickView0;

  public SelectRoomTagDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvRoomTagList = finder.findRequiredViewAsType(source, R.id.rv_room_tag_list, "field 'rvRoomTagList'", RecyclerView.class);
    clickView0 = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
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
    target.ivClose = null;
    target.rvRoomTagList = null;
    target = null;
    clickView0.setOnClickListener(null);
    clickView0 = null;
  }
}
