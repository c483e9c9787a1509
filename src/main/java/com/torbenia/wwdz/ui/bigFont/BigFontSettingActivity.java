/*
 * A settings screen that switches between a standard and a large font size. On start it reads
 * FontSizeConfig to style the two buttons so the selected one is filled. Each button click updates
 * FontSizeConfig, swaps the two buttons' styles, calls refreshTextSize on the six sample views and
 * then reports the click, with the button's name, to the tracker. The screen is reached through
 * the route path declared on the class.
 */
package com.torbenia.wwdz.ui.bigFont;

import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;

@Route(path = "/mine/bigFont")
public class BigFontSettingActivity extends BaseActivity {

    /**
     * The six previews that are refreshed after each change; all are looked up in initView before
     * the listeners can fire.
     */
    CustomFontSizeTextView fontSample1;
    CustomFontSizeTextView fontSample2;
    CustomFontSizeTextView fontSample3;
    CustomFontSizeTextView fontSample4;
    CustomFontSizeTextView fontSample5;
    CustomFontSizeTextView fontSample6;
    TextView standardButton;
    TextView largeButton;

    @Override
    public void initView() {
        standardButton = findViewById(R.id.standard);
        largeButton = findViewById(R.id.large);
        fontSample1 = findViewById(R.id.font_sample1);
        fontSample2 = findViewById(R.id.font_sample2);
        fontSample3 = findViewById(R.id.font_sample3);

        fontSample4 = findViewById(R.id.font_sample4);
        fontSample5 = findViewById(R.id.font_sample5);
        fontSample6 = findViewById(R.id.font_sample6);

        setWhiteTitleBar("设置字体大小");

        // The selected button gets the filled shape with white text and the other gets the outline
        // shape with the dark text color; both click handlers repeat this same pair, so any change
        // to the style must be made in all three places.
        if (FontSizeConfig.getInstance().isLargeFontSelected()) {
            //大号
            largeButton.setBackgroundResource(R.drawable.shape_circle_f0182a);
            largeButton.setTextColor(Color.WHITE);
            standardButton.setBackgroundResource(R.drawable.shape_stroke_fff_s_f0182a);
            standardButton.setTextColor(getResources().getColor(R.color.c_313638));
        } else {
            standardButton.setBackgroundResource(R.drawable.shape_circle_f0182a);
            standardButton.setTextColor(Color.WHITE);
            largeButton.setBackgroundResource(R.drawable.shape_stroke_fff_s_f0182a);
            largeButton.setTextColor(getResources().getColor(R.color.c_313638));
        }

        standardButton.setOnClickListener(view -> {
            // The setting is switched before the samples are refreshed, so the preview changes on
            // this screen at once.
            FontSizeConfig.getInstance().disableLargeFont();
            standardButton.setBackgroundResource(R.drawable.shape_circle_f0182a);
            standardButton.setTextColor(Color.WHITE);
            largeButton.setBackgroundResource(R.drawable.shape_stroke_fff_s_f0182a);
            largeButton.setTextColor(getResources().getColor(R.color.c_313638));
            fontSample1.refreshTextSize();
            fontSample2.refreshTextSize();
            fontSample3.refreshTextSize();
            fontSample4.refreshTextSize();
            fontSample5.refreshTextSize();
            fontSample6.refreshTextSize();

            // The click is reported after the UI update, with the label "标准" as the button name.
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("标准");
            TrackUtil.get()
                    .report().uploadElementClick(view, trackViewData);
        });

        largeButton.setOnClickListener(view -> {
            // This handler mirrors the standard button: the large size is turned on, the styles
            // are swapped the other way and the click is reported as "大号".
            FontSizeConfig.getInstance().enableLargeFont();
            largeButton.setBackgroundResource(R.drawable.shape_circle_f0182a);
            largeButton.setTextColor(Color.WHITE);
            standardButton.setBackgroundResource(R.drawable.shape_stroke_fff_s_f0182a);
            standardButton.setTextColor(getResources().getColor(R.color.c_313638));
            fontSample1.refreshTextSize();
            fontSample2.refreshTextSize();
            fontSample3.refreshTextSize();
            fontSample4.refreshTextSize();
            fontSample5.refreshTextSize();
            fontSample6.refreshTextSize();

            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("大号");
            TrackUtil.get()
                    .report().uploadElementClick(view, trackViewData);
        });
    }

    @Override
    public String getPageTitle() {
        // This is the page name given to the base class, separate from the visible title that
        // setWhiteTitleBar sets in initView.
        return "设置大字体页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_font_setting;
    }

    /**
     * Left empty because the title bar is set up in initView through setWhiteTitleBar.
     */
    @Override
    public void initToolBar() {

    }
}
