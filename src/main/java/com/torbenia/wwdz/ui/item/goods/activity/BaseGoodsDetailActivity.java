package com.torbenia.wwdz.ui.item.goods.activity;

import com.torbenia.wwdz.base.BaseActivity;

/**
 * @Description 普通商品详情页
 */

public abstract class BaseGoodsDetailActivity extends BaseActivity {

}
