/*
 * Demo screen for the shared UI widgets. Butter Knife binds the annotated fields to views in the
 * layout from getLayoutId, and initToolBar sets the bar's title. initView fills the text views
 * with sample strings, loads one avatar URL into three image views with different builder options,
 * and attaches click listeners to eight point views. One listener opens a cash-back dialog and the
 * other seven only show a toast naming the point's style. initToolBar and initView both read the
 * bound fields, so they depend on binding having run first.
 */
package com.torbenia.wwdz.ui;

import android.view.View;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.goods.dialog.NewCashBackDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.ImageView_;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class BaseUITestActivity extends BaseActivity {
    @BindView(R.id.wwdz_text_normal)
    TextView_ wwdzTextNormal;
    @BindView(R.id.wwdz_text_price)
    TextView_ wwdzTextPrice;
    @BindView(R.id.wwdz_text_bold)
    TextView_ wwdzTextBold;
    @BindView(R.id.wwdz_text_center)
    TextView_ wwdzTextCenter;
    @BindView(R.id.wwdz_text_center_none)
    TextView_ wwdzTextCenterNone;
    @BindView(R.id.wwdz_text_auto)
    TextView_ wwdzTextAuto;
    @BindView(R.id.wwdz_text_auto_no)
    TextView_ wwdzTextAutoNo;
    @BindView(R.id.wwdz_image_view_1)
    ImageView_ wwdzImageView_1;
    @BindView(R.id.wwdz_image_view_2)
    ImageView_ wwdzImageView_2;
    @BindView(R.id.wwdz_image_view_3)
    ImageView_ wwdzImageView_3;
    @BindView(R.id.title_bar)
    WwdzTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_activity_base_ui_test;
    }

    @Override
    public void initToolBar() {
        titleBar.setTitle("BaseUI测试");
    }

    @Override
    public void initView() {
        wwdzTextNormal.setText("星禾优选测试文本");
        wwdzTextPrice.setText("星禾优选测试价格¥1899");
        wwdzTextBold.setText("禾优选测试粗体文本");
        wwdzTextCenter.setText("居中文本");
        wwdzTextCenterNone.setText("不居中文本");
        // The same long string goes through setAutoText here and through plain setText on the next
        // line, so the two views show it side by side for comparison.
        wwdzTextAuto.setAutoText("测试支持自动缩放测试支持自动缩放测试支持自动缩放");
        wwdzTextAutoNo.setText("测试支持自动缩放测试支持自动缩放测试支持自动缩放");


        // Three separate builders load the same avatar URL, so only the options differ: circle
        // crop here, a rounded corner with a border for the second, and cross-fade alone for the
        // third. Each chain ends with into, which sends the request to its view.
        ImageRequestBuilder imageBuilder1 = ImageRequestBuilder.from(this);
        imageBuilder1.circleCrop(true);
        imageBuilder1.crossFade(true);
        imageBuilder1.loadUrl(AccountUtil.getInstance().getAvatar2());
        imageBuilder1.into(wwdzImageView_1);

        ImageRequestBuilder imageBuilder2 = ImageRequestBuilder.from(this);
        imageBuilder2.crossFade(true);
        // Radius and border width are given in dp and converted to pixels, so the corners scale
        // with screen density.
        imageBuilder2.roundRadius(ViewUtil.dpToPx(4));
        imageBuilder2.roundBorderWidth(ViewUtil.dpToPx(1));
        imageBuilder2.roundBorderColor(ViewUtil.getColorById(R.color.cl_press));
        imageBuilder2.loadUrl(AccountUtil.getInstance().getAvatar2());
        imageBuilder2.into(wwdzImageView_2);

        ImageRequestBuilder imageBuilder3 = ImageRequestBuilder.from(this);
        imageBuilder3.crossFade(true);
        imageBuilder3.loadUrl(AccountUtil.getInstance().getAvatar2());
        imageBuilder3.into(wwdzImageView_3);


        // This point view opens a NewCashBackDialog with a fixed price string and jump URL instead
        // of showing a toast. Its show call takes mContext rather than this.
        findViewById(R.id.point_red_solid_round).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCashBackDialog.newInstance()
                        .setMostPrice("5.55")
                        .setJumpUrl("http://www.baidu.com")
                        .show(mContext);
            }
        });


        findViewById(R.id.point_red_solid_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the remaining listeners shows a toast naming the point's colour, whether
                // it is filled or stroked, and whether it is round-cornered or circular.
                ToastUtil.showToastMessage("红色填充圆形");
            }
        });
        findViewById(R.id.point_gray_solid_round).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage("灰色填充圆角");
            }
        });
        findViewById(R.id.point_gray_solid_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage("灰色填充圆形");
            }
        });
        findViewById(R.id.point_red_stroke_round).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage("白色红边框圆角");
            }
        });
        findViewById(R.id.point_red_stroke_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage("白色红边框圆形");
            }
        });
        findViewById(R.id.point_gray_stroke_round).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage("白色灰边框圆角");

            }
        });
        findViewById(R.id.point_gray_stroke_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastMessage("白色灰边框圆形");

            }
        });
    }
}
