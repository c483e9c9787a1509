/*
 * Binds sixteen views to the target: two recycler lists, ranking and room texts, header, rank and
 * rule images, a bottom bar, an empty-state image and a progress bar. The rule image and the
 * buy-or-share text also get debounced listeners that call the target's onClick. Those two views
 * are kept in private fields so that unbind can remove the listeners and release the references.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class HotHourListDialogBinding<T extends HotHourListDialog> implements Unbinder {

    /**
     * This field and the next hold the listened views for unbind; both point at objects the target
     * already stores.
     */
    private View view2131298506;

    private View view2131301081;

    public HotHourListDialogBinding(final T target, Finder finder, Object source) {

        target.rvCategory = finder.findRequiredViewAsType(source, 2131300242, "field 'rvCategory'", RecyclerView.class);
        target.rvHourList = finder.findRequiredViewAsType(source, 2131300274, "field 'rvHourList'", RecyclerView.class);
        target.tvRankTips = finder.findRequiredViewAsType(source, 2131302331, "field 'tvRankTips'", TextView.class);
        target.tvRankNum = finder.findRequiredViewAsType(source, 2131302330, "field 'tvRankNum'", TextView.class);
        target.ivRank = finder.findRequiredViewAsType(source, 2131298453, "field 'ivRank'", ImageView.class);
        target.ivHeader = finder.findRequiredViewAsType(source, 2131298143, "field 'ivHeader'", ImageView.class);
        target.ivTopImg = finder.findRequiredViewAsType(source, 2131298697, "field 'ivTopImg'", ImageView.class);
        target.tvRoomName = finder.findRequiredViewAsType(source, 2131302504, "field 'tvRoomName'", TextView.class);
        target.tvHotTips = finder.findRequiredViewAsType(source, 2131301667, "field 'tvHotTips'", TextView.class);
        target.tvBuyOrShare = finder.findRequiredViewAsType(source, 2131301081, "field 'tvBuyOrShare'", TextView.class);
        target.tvNextHour = finder.findRequiredViewAsType(source, 2131302073, "field 'tvNextHour'", TextView.class);
        target.ivRule = finder.findRequiredViewAsType(source, 2131298506, "field 'ivRule'", ImageView.class);
        target.tvHotLable = finder.findRequiredViewAsType(source, 2131301662, "field 'tvHotLable'", TextView.class);
        target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivEmpty = finder.findRequiredViewAsType(source, 2131298046, "field 'ivEmpty'", ImageView.class);
        target.progressBar = finder.findRequiredViewAsType(source, 2131297180, "field 'progressBar'", ProgressBar.class);

        // Reuses the view already stored in target.ivRule instead of a second lookup, so the
        // listener sits on the same object the dialog holds; this depends on ivRule being assigned
        // above.
        view2131298506 = target.ivRule;
        view2131298506.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        // The same reuse for tvBuyOrShare; its clicks reach the same onClick as the rule image, so
        // the target tells them apart by the view passed in.
        view2131301081 = target.tvBuyOrShare;
        view2131301081.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });
    }

    /**
     * Detaches both listeners and drops the held references; the target's own fields, including
     * ivRule and tvBuyOrShare, stay set.
     */
    @Override
    public void unbind() {

        view2131298506.setOnClickListener(null);
        view2131298506 = null;

        view2131301081.setOnClickListener(null);
        view2131301081 = null;
    }
}
