/*
 * Renders an after-sale chat card: it parses the message body, fills the title, a blurred product
 * image, the goods title and the price, and opens the body's jump URL when the card is tapped.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.OrderAfterSaleBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class OrderAfterSaleView extends CusMsgBaseView implements ICusMsgView {
	@Override
	public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msgInfo, IMCusMsg imCusMsg, int position) {
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.layout_im_order_after_sale, null, false);
			ViewGroup contentView =  view.findViewById(R.id.cl_content);
			TextView tvTitle =  view.findViewById(R.id.tv_title);
			ImageView ivImage =  view.findViewById(R.id.iv_image);
			TextView tvGoodsTitle =  view.findViewById(R.id.tv_goods_title);
			TextView tvPrice =  view.findViewById(R.id.tv_price);
			tvPrice.setTypeface(ViewUtil.getBrownRegularTypeface());

			// A body that does not parse hides the content area, but the empty view is still
			// passed to actionListener.
			OrderAfterSaleBody body = GsonUtil.fromJson2(imCusMsg.getBody(), OrderAfterSaleBody.class);
			if (body != null){
				contentView.setVisibility(View.VISIBLE);
				tvTitle.setText(body.getTitle());
				ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder
						.fromContextUrl(context, body.getImage());
				builder.setPlaceholderRes(R.drawable.ic_placeholder);
				builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
				builder.setSkipMemoryCache(true);
				ImageLoader.load(builder.build(), ivImage);
				tvGoodsTitle.setText(body.getGoodsTitle());
				// The price is prefixed before formatting; for example, price "12.50" becomes "¥
				// 12.50" before toYuanSpan styles it.
				tvPrice.setText(TextFormatUtils.toYuanSpan("¥ " + body.getPrice()));
				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps arriving too quickly after the previous one are ignored.
						if (ClickFilter.isQuickClick()) {
							return;
						}

						SchemeUtil.openUrl(context, body.getJumpUrl());
					}
				});
			} else {
				contentView.setVisibility(View.GONE);
			}
			actionListener.onItemClick(view);
		} catch (Exception e) {
			// Exceptions are printed and dropped, so a failure leaves the listener without a view.
			e.printStackTrace();
		}
	}
}
