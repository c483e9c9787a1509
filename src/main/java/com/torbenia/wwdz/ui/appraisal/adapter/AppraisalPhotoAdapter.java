/*
 * Shows appraisal photos in a fixed set of slots. A position beyond the photo list shows a
 * placeholder chosen by slot and triggers the add listener when tapped. A filled position loads
 * its photo blurred, binds a transition key on the fake image view, and wires preview and delete
 * clicks. The three listeners are optional, and a click does nothing while its listener is null.
 * Because the list is held by reference, callers must notify the adapter after changing it so that
 * the slot count and bindings are recomputed.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.callback.OnActionListener;
import com.torbenia.wwdz.ui.appraisal.callback.OnIndexSelectedListener;
import com.torbenia.wwdz.ui.appraisal.callback.OnViewItemClickListener;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPhoto;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class AppraisalPhotoAdapter extends RecyclerView.Adapter<AppraisalPhotoAdapter.ViewHolder> {

	/**
	 * The constructor replaces this with the caller's list, keeping the reference, so the caller's
	 * later edits show up at the next bind.
	 */
	private List<AppraisalPhoto> photos = new ArrayList<>();
	private OnActionListener addListener;
	private OnViewItemClickListener photoClickListener;
	private OnIndexSelectedListener deleteListener;

	public AppraisalPhotoAdapter(List<AppraisalPhoto> photos) {
		this.photos = photos;
	}

	private void onAddClick(View view) {
		if (addListener != null) {
			addListener.onAction();
		}
	}

	private void onPhotoClick(@NonNull ViewHolder holder, View view) {
		if (photoClickListener != null) {
			// Passes the fake image, which carries the transition key, together with the holder's
			// current adapter position; that position is NO_POSITION (−1) if the holder is no
			// longer bound.
			photoClickListener.onItemClick(holder.ivFakeImage, holder.getAdapterPosition());
		}
	}

	private void onDeleteClick(@NonNull ViewHolder holder, View view) {
		if (deleteListener != null) {
			// The position is read at click time rather than bind time, so it reflects any moves
			// since binding.
			deleteListener.onIndexSelected(holder.getAdapterPosition());
		}
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// A position at or past photos.size() is an empty slot. For example, with 2 photos,
		// positions 2 to 4 show placeholders.
		if ((photos.size() - 1) < position) {

			// empty slot: show the placeholder for this position
			holder.ivAppraisalDelete.setVisibility(View.GONE);
			switch (position) {
				case 0:
					holder.ivAppraisalPhoto.setImageResource(2131232130);
					break;
				case 1:
					holder.ivAppraisalPhoto.setImageResource(2131232247);
					break;
				case 2:
					holder.ivAppraisalPhoto.setImageResource(2131232104);
					break;
				case 3:
					holder.ivAppraisalPhoto.setImageResource(2131232269);
					break;
				default:
					holder.ivAppraisalPhoto.setImageResource(2131232072);
					break;
			}
			// Every empty slot, not just the first, opens the add action.
			holder.ivAppraisalPhoto.setOnClickListener(this::onAddClick);
		} else {

			// The delete icon shows only when this photo allows deletion.
			holder.ivAppraisalDelete.setVisibility(photos.get(position).isCanDelete() ? View.VISIBLE : View.GONE);
			int radius = ScreenUtils2.dpToPx(holder.itemView.getContext(), 5.0F);
			ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), photos.get(position).getPhotoPath());
			builder.setBlurRadius(radius);
			builder.setSkipMemoryCache(true);
			ImageLoader.load(builder.build(), holder.ivAppraisalPhoto);

			// The key combines path and position, so the same photo at two positions gets two
			// distinct transition names.
			String key = TransitionHelper.getTransitionName(photos.get(position).getPhotoPath(), position);
			TransitionHelper.bindTransitionData(holder.ivFakeImage, key, new TransitionExtendData().setRadius(radius));

			holder.ivAppraisalPhoto.setOnClickListener(view -> onPhotoClick(holder, view));
			holder.ivAppraisalDelete.setOnClickListener(view -> onDeleteClick(holder, view));
		}

	}

	@Override
	public int getItemCount() {
		// Traces: a null list gives 5 slots; 3 photos give 5; 6 photos give 7 (one add slot); 9 or
		// more give exactly the photo count, with no add slot.
		if (photos == null) return 5;
		if (photos.size() < 5) {
			return 5;
		} else if (photos.size() < 9) {
			return photos.size() + 1;
		} else {
			return photos.size();
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(2131493584, parent, false);
		return new ViewHolder(view);
	}

	public void setAddListener(OnActionListener addListener) {
		this.addListener = addListener;
	}

	public void setDeleteListener(OnIndexSelectedListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setPhotoClickListener(OnViewItemClickListener photoClickListener) {
		this.photoClickListener = photoClickListener;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(2131297840)
		ImageView ivAppraisalPhoto;
		@BindView(2131297836)
		ImageView ivAppraisalDelete;
		@BindView(2131298062)
		ImageView ivFakeImage;

		/**
		 * ButterKnife.bind fills the three annotated image views from the inflated item view.
		 */
		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
