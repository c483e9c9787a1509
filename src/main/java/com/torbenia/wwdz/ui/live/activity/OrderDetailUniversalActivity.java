/*
 * Registers the order detail screen under an ARouter path. onCreate only calls the superclass and
 * sets the layout, with no data loading.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 订单详情页面
 */
@Route(path = "/order/detail/universal")
public class OrderDetailUniversalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493024);
    }
}
