/*
 * A header view that inflates a fixed layout into itself and looks up its image, text and state
 * child views once, while it is being built. It also starts loading an animated drawable into the
 * live-indicator image through ImageLoader. The view exposes no public methods, so it shows only
 * what the layout itself and that animated drawable provide.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * Each constructor passes through to the three-argument one, so initView runs exactly once per
 * instance, before any caller can reach the view.
 */
public class IdentifyHomeHeadView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView headImage;
    private ImageView livingGif;
    private TextView followText;
    private TextView nameText;
    private TextView rangeText;
    private TextView numText;
    private TextView followNumText;
    private TextView followSatisfiedText;
    private TextView descText;
    private LinearLayout stateLayout;
    private String introText = "毕业于中国地质大学，获得GIC、FGA珠宝鉴别师，擅长鉴别翡翠、和田玉、彩色宝石，以及了解欧泊的鉴别、设计。zi太多了展示不下了就点击… ";

    public IdentifyHomeHeadView(Context context) {
        this(context,null);
    }

    public IdentifyHomeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyHomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // If PatchProxy reports this call as supported, the method returns at once, and every
        // child-view field stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With this view as the root, View.inflate attaches the layout's children to it and
        // returns this same view. The lookups below therefore search this view's own subtree. An
        // id missing from the layout leaves its field null, and the casts do not catch that.
        View inflate = View.inflate(getContext(), R.layout.module_view_identify_head, this);
        headImage = (ImageView) inflate.findViewById(R.id.iv_identify_head_img);
        livingGif = (ImageView) inflate.findViewById(R.id.iv_living_gif);
        followText = (TextView) inflate.findViewById(R.id.tv_identify_head_follow);
        nameText = (TextView) inflate.findViewById(R.id.tv_identify_head_name);
        rangeText = (TextView) inflate.findViewById(R.id.tv_identify_head_range);
        numText = (TextView) inflate.findViewById(R.id.tv_identify_num);
        followNumText = (TextView) inflate.findViewById(R.id.tv_identify_follow_num);
        followSatisfiedText = (TextView) inflate.findViewById(R.id.tv_identify_follow_satisfied);
        descText = (TextView) inflate.findViewById(R.id.tv_identify_head_desc);
        stateLayout = (LinearLayout) inflate.findViewById(R.id.ll_identify_state);

        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        /*添加动画图*/
        ImageLoader.getInstance().loadImage(livingGif.getContext(), R.drawable.home_item_live_gif, livingGif);
    }
}
