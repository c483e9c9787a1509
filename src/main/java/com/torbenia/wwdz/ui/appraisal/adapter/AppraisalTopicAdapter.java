/*
 * Lists appraisal forum videos. onCreateViewHolder inflates one item per holder and binds its
 * image, title and comment views. onBindViewHolder fills them from the item at that position,
 * loading the cover with a placeholder and a 2 dp blur.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRecyclerAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.community.model.AppraisalForum;
import com.torbenia.wwdz.util.CommonUtil;
import com.example.modelcommon.R;

public class AppraisalTopicAdapter extends BaseRecyclerAdapter<AppraisalForum.AppraisalVideo> {

	public AppraisalTopicAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemCount() {
		return super.getItemCount();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds only because onCreateViewHolder always returns a TopicViewHolder.
		TopicViewHolder viewHolder = (TopicViewHolder)holder;
		AppraisalForum.AppraisalVideo bean = getItem(position);
		viewHolder.tvTitle.setText(bean.getVideoTitle());
		// The count is joined with a fixed suffix; for example, 12 shows as "12条回复".
		viewHolder.tvComment.setText(bean.getCommentNum() + "条回复");
		ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bean.getImageUrl());
		builder.setPlaceholderRes(2131232203);
		builder.setBlurRadius(CommonUtil.dp2px(2.0F));
		// Skipping the memory cache makes each bind request the cover again.
		builder.setSkipMemoryCache(true);
		ImageLoader.load(builder.build(), viewHolder.ivTopic);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the root's layout parameters from the item layout are
		// not applied during inflation.
		View inflate = LayoutInflater.from(getContext()).inflate(2131493102, null);
		return new TopicViewHolder(inflate);
	}

	class TopicViewHolder extends RecyclerView.ViewHolder {
		@BindView(2131298702)
		ImageView ivTopic;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(2131301169)
		TextView tvComment;
		public TopicViewHolder(@NonNull View itemView) {
			super(itemView);
			// Fills the three annotated views from the inflated item; the holder cannot be used
			// before this runs.
			ButterKnife.bind(this, itemView);
		}
	}
}
