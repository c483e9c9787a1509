/*
 * Bottom sheet that explains a goods item's services, either as one block of text or as a list of
 * service tags. The two factory methods put a title into the fragment arguments, plus either the
 * text or a JSON tag list, and initView reads them back. Non-empty content selects the text view.
 * Otherwise the JSON is parsed into tag models and shown through ServiceTagAdapter. Both views are
 * sized from half the screen width, and two click targets close the sheet.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsServicesDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131301810)
    TextView tvKnow;
    @BindView(2131300334)
    MaxHeightRecyclerView rvServiceList;
    @BindView(2131302597)
    TextView tvContent;

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_SERVICE_LIST = "param_service_list";
    public static final String PARAM_CONTENT = "param_content";

    /**
     * Puts the title and the JSON-encoded tag list into the arguments and leaves the content key
     * unset.
     */
    public static GoodsServicesDialog newInstance(
            String title, String jsonServiceList) {
        GoodsServicesDialog dialog = new GoodsServicesDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_SERVICE_LIST, jsonServiceList);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Puts the title and a plain description into the arguments and leaves the service list key
     * unset, so a non-empty description is shown in text mode.
     */
    public static GoodsServicesDialog newServiceInstance(
            String title, String content) {
        GoodsServicesDialog dialog = new GoodsServicesDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_CONTENT, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_service_list;
    }

    @Override
    public void initView() {
        // Without arguments nothing is filled in, and both views keep their layout state.
        if (getArguments() != null) {
            String title = getArguments().getString(PARAM_TITLE);
            String content = getArguments().getString(PARAM_CONTENT);
            // A null or empty title is replaced by a constant string, so setText doesn't receive
            // null.
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            if (ValueUtils.isNotEmptyText(content)) {
                // 服务说明
                ViewUtils.setVisible(tvContent, true);
                ViewUtils.setVisible(rvServiceList, false);
                tvContent.setText(content);
                // Fixed text height of half the screen width, for example 540 when the screen
                // width is 1080.
                tvContent.setHeight((int) (ViewUtil.getScreenWidth() * 0.5f));
            } else {
                // 标签说明
                ViewUtils.setVisible(tvContent, false);
                ViewUtils.setVisible(rvServiceList, true);
                // The JSON argument is parsed into tag models. The list's minimum and maximum
                // heights are both set to half the screen width.
                List<WwdzCommonTagView.CommonTagModel> serviceList =
                        GsonUtil.fromJsonList(getArguments().getString(PARAM_SERVICE_LIST), WwdzCommonTagView.CommonTagModel.class);
                rvServiceList.setMinimumHeight((int) (ViewUtil.getScreenWidth() * 0.5f));
                rvServiceList.setMaxHeight((int) (ViewUtil.getScreenWidth() * 0.5f));
                rvServiceList.setLayoutManager(new LinearLayoutManager(getContext()));
                ServiceTagAdapter serviceTagAdapter = new ServiceTagAdapter();
                rvServiceList.setAdapter(serviceTagAdapter);
                serviceTagAdapter.setNewData(serviceList);
            }
        }
    }

    /**
     * The first id is the tvKnow button. A click on either view closes the sheet.
     */
    @OnClick({2131301810, 2131298121})
    public void onViewClicked() {
        close();
    }

    private static class ServiceTagAdapter extends BaseQuickAdapter<WwdzCommonTagView.CommonTagModel, BaseViewHolder> {

        ServiceTagAdapter() {
            super(R.layout.item_dialog_service_tag, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, WwdzCommonTagView.CommonTagModel item) {
            try {
                boolean isLast = helper.getAdapterPosition() == getData().size();
                helper.getView(R.id.view_divider).setVisibility(isLast ? View.GONE : View.VISIBLE);
                // A row without an icon URL hides its icon. Otherwise the icon is loaded with
                // placeholder and error images cleared from the request.
                if (TextUtils.isEmpty(item.getIconUrl())) {
                    helper.getView(2131298548).setVisibility(View.GONE);
                } else {
                    helper.getView(2131298548).setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getIconUrl());
                    request.clearPlaceholderAndError();
                    ImageLoader.load(request.build(), helper.getView(2131298548));
                }
                // An empty field is set to a constant rather than skipped, so a recycled row
                // doesn't keep the previous item's text.
                if (!TextUtils.isEmpty(item.getContent())) {
                    helper.setText(R.id.tv_content, item.getContent());
                } else {
                    helper.setText(R.id.tv_content, "");
                }
                if (!TextUtils.isEmpty(item.getDescription())) {
                    helper.setText(R.id.tv_description, item.getDescription());
                } else {
                    helper.setText(R.id.tv_description, "");
                }
            } catch (Exception e) {
                // An exception while binding a row is printed, and the row stays as far as it was
                // bound instead of crashing the list.
                e.printStackTrace();
            }
        }
    }
}
