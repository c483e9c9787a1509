/*
 * Collects the rules for a draw-price listing of the goods passed in through the intent: an
 * original price, a count of draw codes, and a start and end time chosen in a time picker. Tapping
 * a time label opens the picker through showTimePicker, and onTimeSelect writes the chosen moment
 * into startTime or endTime and onto that label. Publishing runs createDrawPrice, which checks the
 * inputs in a fixed order and sends them with the goods fields to ActivityService.drawPriceCreate.
 * On success it may open the returned URL as a web page, then it closes the screen. Callers reach
 * the screen through start, which stores the goods under the key that initView reads.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jaaksi.pickerview.d.b_2;
import org.jaaksi.pickerview.e.a_2;

/**
 * The route path must match the one that start navigates to.
 */
@Route(path = "/app/rule/set")
public class RuleSetActivity extends BaseActivity implements b_2.e_2 {

    @BindView(2131297265)
    EditText countEt;

    @BindView(2131297257)
    EditText oldEt;

    @BindView(2131302754)
    TextView startTimeSet;

    @BindView(2131301434)
    TextView endTimeSet;

    @BindView(2131296655)
    Button publishBtn;


    /**
     * Goods whose cid, title, images, video and description are copied into the publish request;
     * initView reads it from the intent.
     */
    private ShopGoodsDateModel goodsModel;

    /**
     * Chosen times in epoch milliseconds. Zero means not yet picked, which is what the <= 0 checks
     * in click and createDrawPrice test for.
     */
    private long startTime;
    private long endTime;

    /**
     * Used only for day labels in the picker, for dates that get neither of the two fixed words.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    /**
     * Formats the chosen time onto the labels and parses it back in showTimePicker, so a time
     * picked earlier comes back when the picker reopens.
     */
    private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    private b_2 timePicker;

    @Override
    public int getLayoutId() {
        return 2131492986;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("规则设置");
    }

    @Override
    public void initView() {
        goodsModel = (ShopGoodsDateModel) getIntent().getSerializableExtra("shop_goods_object_key");

        // The count is corrected only when the field loses focus, so the user can type freely; any
        // exception from the correction is printed, not rethrown.
        countEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (!hasFocus && v instanceof EditText) {
                        normalizeCount(((EditText) v).getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 校正数量
     */
    private void normalizeCount(String countText) {
        int count = ValueUtils.parseIntSafe(countText);

        // Values 1 to 9 are raised to the minimum of 10, so "3" becomes "10"; 0, negatives and
        // anything 10 or above are kept as parsed.
        if (count < 10 && count > 0) {
            count = 10;
        }

        countText = String.valueOf(count);
        // Rewriting the text resets the cursor, so it is moved back to the end.
        countEt.setText(countText);

        if (!TextUtils.isEmpty(countText)) {
            countEt.setSelection(countText.length());
        }
    }

    @OnClick({2131302754, 2131301434, 2131296655})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_time_set:
                showTimePicker(1, view);
                break;
            case R.id.end_time_set:
                // An end time needs a start time first, because showTimePicker starts the end
                // picker's span at startTime.
                if (startTime <= 0) {
                    ToastUtil.showToastMessage("请先设置活动开始时间");
                    return;
                }
                showTimePicker(2, view);
                break;
            case R.id.btn_publish:
                createDrawPrice();
                break;
        }
    }

    private void createDrawPrice() {
        try {
            // Taps that ClickFilter reports as fast clicks are dropped, so the request is not sent
            // twice.
            if (ClickFilter.isFastClick()) {
                return;
            }

            // The checks run in this order and stop at the first failure, each showing a toast; an
            // empty field also moves focus to that input.
            String originPrice = oldEt.getText().toString();

            if (TextUtils.isEmpty(originPrice)) {
                ToastUtil.showToastMessage("请输入商品原价");
                oldEt.requestFocus();
                return;
            }

            String totalCount = countEt.getText().toString();

            if (TextUtils.isEmpty(totalCount)) {
                ToastUtil.showToastMessage("请设置抽奖码数量");
                countEt.requestFocus();
                return;
            } else {
                // A count below 10 is rejected here as well, because publishing can happen without
                // the field losing focus, and normalizeCount leaves 0 unchanged.
                if (ValueUtils.parseIntSafe(totalCount) < 10) {
                    ToastUtil.showToastMessage("抽奖码数量最少10个，请重新设置");
                    countEt.requestFocus();
                    return;
                }
            }

            if (startTime <= 0) {
                ToastUtil.showToastMessage("请设置活动开始时间");
                return;
            }

            if (endTime <= 0) {
                ToastUtil.showToastMessage("请设置活动结束时间");
                return;
            }

            // Equal start and end times are rejected too.
            if (startTime >= endTime) {
                ToastUtil.showToastMessage("结束时间不能早于开始时间");
                return;
            }

            // 48 * 60 * 60 * 1000 is 172,800,000 ms, which fits in an int. A span of exactly 48
            // hours passes, for example 10:00 to 10:00 two days later, while one minute more
            // fails.
            if ((endTime - startTime) > 48 * 60 * 60 * 1000) {
                ToastUtil.showToastMessage("活动时间不能超过48小时");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("cid", goodsModel.getCid());
            params.put("cids", goodsModel.getCids());
            params.put("description", goodsModel.getDescription());
            // Times are sent in whole seconds with the milliseconds truncated; the price and the
            // count are sent as the raw input strings.
            params.put("endTime", endTime / 1000);
            params.put("originPrice", originPrice);
            params.put("startTime", startTime / 1000);
            params.put("title", goodsModel.getTitle());
            params.put("topImages", goodsModel.getDetailImages());
            params.put("totalDrawCode", totalCount);
            params.put("video", goodsModel.getVideo());
            WwdzNet.getInstance()
                    .createService(ActivityService.class)
                    .drawPriceCreate(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                            // A failure shows a toast only when the response carries a message;
                            // otherwise nothing is shown.
                            if (response != null && !TextUtils.isEmpty(response.getMessage())){
                                ToastUtils.showToastText(App.getInstance(),response.getMessage());
                            }

                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<String> data) {
                            // Non-empty returned data is opened as a web page URL. Either way the
                            // screen then closes and event 6025 is posted.
                            if(!TextUtils.isEmpty(data.getData())){
                                String url = data.getData();
                                WWDZRouterJump.toWebH5(RuleSetActivity.this,url,true);
                            }

                            RuleSetActivity.this.finish();
                            EventBusUtils.postEvent(new EventMessage<>(6025));

                        }
                    });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示选择时间
     */
    private void showTimePicker(int type, View view) {
        // Both pickers get a 48-hour span. The start picker begins at now and the end picker at
        // the chosen start time, which matches the 48-hour publish check.
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = currentTimeMillis + 48 * 60 * 60 * 1000;

        if (type == 2) {
            if (startTime > 0) {
                currentTimeMillis = startTime;
                endTimeMillis = currentTimeMillis + 48 * 60 * 60 * 1000;
            }
        }

        b_2.b_3 builder = new b_2.b_3(this, 8 | 16 | 32 | 128, this);
        builder.c(false);
        builder.g(1);
        builder.f(currentTimeMillis, endTimeMillis);

        builder.d(new b_2.c_2() {

            @Override
            public CharSequence a(b_2 timePicker, int type, int position,
                    long millis) {
                // Only columns of type 32 get custom labels. Results 0 and 1 of a_2.d, called with
                // the current time, map to the two fixed words, and any other result maps to
                // dateFormat; other column types keep the default label.
                if (type == 32) {
                    int day = a_2.d(millis, System.currentTimeMillis());
                    switch (day) {
                        case 0:
                            return "今天";
                        case 1:
                            return "明天";
                        default:
                            return dateFormat.format(millis);
                    }
                }
                return super.a(timePicker, type, position, millis);
            }
        });

        timePicker = builder.a();
        timePicker.l(type);

        // The tapped view is a TextView. Unless it still shows the string resource text, its date
        // is parsed with dateTimeFormat and the milliseconds are handed to the picker; a parse
        // failure is printed and the picker opens without that value.
        String text = ((TextView) view).getText().toString();
        try {
            if (!TextUtils.equals(text, getResources().getString(2131821399))) {
                Date date = dateTimeFormat.parse(text);
                timePicker.W(date.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timePicker.m();
    }

    @Override
    public void onTimeSelect(b_2 timePicker, Date date) {
        // When the picker gives back 1, the start time is updated; any other value updates the end
        // time. The label turns dark once a time is set.
        if (((Integer) timePicker.f()) == 1) {
            startTime = date.getTime();
            startTimeSet.setText(dateTimeFormat.format(date));
            startTimeSet.setTextColor(Color.parseColor("#1e1e1e"));
        } else {
            endTime = date.getTime();
            endTimeSet.setText(dateTimeFormat.format(date));
            endTimeSet.setTextColor(Color.parseColor("#1e1e1e"));
        }
    }

    /**
     * Stores the model under the same key that initView reads and navigates to this activity's
     * route.
     */
    public static void start(ShopGoodsDateModel model){
        Bundle bundle=new Bundle();
        bundle.putSerializable("shop_goods_object_key", model);
        RouteUtils.navigation("/app/rule/set",bundle);

    }

}
