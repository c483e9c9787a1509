/*
 * Shows a vertically scrolling marquee of player-judge entries inside a layout inflated once at
 * construction. initView binds the marquee container and builds shared image request options.
 * setData passes the model's run list to setAdvertsData, which inflates one child row per entry,
 * fills its icon, title and description, and hands the rows to the UPMarqueeView. A tap on a row
 * opens that entry's content URL in the web page activity. A null or empty run list hides the
 * whole marquee block.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.ui.home.view.UPMarqueeView;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HomePlayerJudgeUpView extends RelativeLayout{

    /**
     * Static redirect slot read by every PatchProxy guard in this class; when a guard reports
     * isSupported, the guarded method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout upMarqueeLayout;
    private UPMarqueeView upMarquee;

    private List<View> views = new ArrayList<>();

    private RequestOptions requestOptions = null;


    public HomePlayerJudgeUpView(Context context) {
        this(context,null);
    }

    public HomePlayerJudgeUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = inflate(getContext(), R.layout.module_view_home_player_judge, this);
        upMarqueeLayout = inflate.findViewById(R.id.rl_home_up_marquee);
        upMarquee = inflate.findViewById(R.id.up_marquee);
        // Placeholder and error images are set once here and reused for every row icon loaded in
        // setAdvertsData.
        requestOptions = ImageOptions.createOptions(getContext(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error);
    }

    public void setData(HomeHeadModel.LayListData layListData) {
        if(PatchProxy.proxy(new Object[]{layListData}, this, changeQuickRedirect, false, 5419, new Class[]{HomeHeadModel.LayListData.class}, Void.TYPE).isSupported) {
            return;
        }

        setAdvertsData(layListData.getRunList());
    }

    private void setAdvertsData(List<HomeHeadModel.RunListData> runList) {
        if(PatchProxy.proxy(new Object[]{runList}, this, changeQuickRedirect, false, 5420, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (runList == null || runList.size() <= 0){
                upMarqueeLayout.setVisibility(GONE);
                return;
            }

            upMarqueeLayout.setVisibility(VISIBLE);

            // views is reused across calls, so clearing it keeps rows from an earlier setData from
            // piling up in the marquee.
            if (views != null) {
                views.clear();
            }

            for (int i = 0; i < runList.size(); i++) {

                LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Rows are inflated with no parent, so the root layout params from the row layout
                // are not applied; the marquee lays the rows out itself.
                RelativeLayout childView = (RelativeLayout) inflate.inflate(R.layout.module_view_home_player_judge_child, null);

                ImageView iconImage = childView.findViewById(R.id.iv_player_judge_icon);
                TextView title = childView.findViewById(R.id.tv_player_judge_title);
                TextView desc = childView.findViewById(R.id.tv_player_judge_desc);

                ImageLoader.getInstance().loadImage(getContext(),runList.get(i).getColImg(),iconImage,requestOptions);
                title.setText(runList.get(i).getTitle());
                desc.setText(runList.get(i).getDesc());
                views.add(childView);
            }

            upMarquee.setViews(views);
            // The listener captures this call's runList, so position indexes into the same list
            // the rows were built from.
            upMarquee.setOnItemClickListener((position, view) -> openContentUrl(runList,position,view));
        } catch (Exception e) {
            // Any exception while building rows is only logged, and the marquee keeps whatever
            // state it had reached by then.
            LogUtil.error("HomePlayerJudgeUpView" + e.getMessage());
        }

    }

    private static void openContentUrl(List<HomeHeadModel.RunListData> runList, int position, View s) {
        if(PatchProxy.proxy(new Object[]{runList,position,s}, null, changeQuickRedirect, true, 5421, new Class[]{List.class,int.class,View.class}, Void.TYPE).isSupported) {
            return;
        }

        // position comes from the marquee's click callback and selects the entry whose content URL
        // is opened.
        WebH5Activity.toWebH5Token(runList.get(position).getContentUrl());
    }

}
