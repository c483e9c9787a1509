/*
 * Shows an endorsement strip from an AppraisalLiveBean: an image, a line of statistics text and an
 * arrow. A click opens the bean's URL, and the strip hides itself after a display time.
 * setContentData stores the bean and calls refresh. refresh chooses visibility, sizes the image
 * for layout type 2, starts an asynchronous image load and posts this view as a Runnable to hide
 * it later. The layout type is read once when the view is built, and onDetachedFromWindow removes
 * any pending hide.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.AppraisalLiveBean;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;

public class NewLiveUserAppraisalDataView extends FrameLayout implements Runnable {
   /**
    * Null until setContentData. refresh and the click handler check for null; scheduleHide is
    * reached only after refresh has found it non-null.
    */
   private AppraisalLiveBean appraisalData;
   private ImageView identImage;
   private TextView descText;
   private ImageView arrowView;
   /**
    * Read from the first AppraisalDataView attribute, with 1 as the default. A value of 1 inflates
    * one layout and any other value inflates the other. Without attrs the field stays 0, which
    * inflates the second layout but matches neither the type 1 nor the type 2 branch in refresh.
    */
   private int layoutType;

   private void initView(AttributeSet attrs, int defStyleAttr) {
      if (attrs != null) {
         TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.AppraisalDataView, defStyleAttr, 0);
         this.layoutType = typedArray.getInt(0, 1);
         typedArray.recycle();
      }

      LayoutInflater.from(this.getContext()).inflate(this.layoutType == 1 ? 2131494412 : 2131494057, this);
      this.identImage = (ImageView)this.findViewById(2131303375);
      this.descText = (TextView)this.findViewById(2131303377);
      this.arrowView = (ImageView)this.findViewById(2131303376);
      // Starts hidden until refresh finds an image or text to show.
      this.setVisibility(View.GONE);
      this.setOnClickListener((view) -> this.onIdentClick(view));
   }

   /**
    * displayTime is in seconds, so 5 posts the hide after 5000 ms. Removing this Runnable first
    * makes each refresh restart the timer instead of queuing a second hide. A value of 0 or less
    * posts nothing and leaves any earlier hide in place.
    */
   private void scheduleHide() {
      int displayTime = this.appraisalData.getDisplayTime();
      if (displayTime > 0) {
         this.removeCallbacks(this);
         this.postDelayed(this, (long)(displayTime * 1000));
      }
   }

   private void onIdentClick(View view) {
      // Acts only when the bean has a non-empty URL, and reports the tap to the tracker before
      // opening it.
      if (this.appraisalData != null && !TextUtils.isEmpty(this.appraisalData.getShowPlatformIdentUrl())) {
         TrackUtil.get().report().uploadElement(view, "背书区域", true, this.getContext());
         String url = this.appraisalData.getShowPlatformIdentUrl();
         SchemeUtil.openUrl(this.getContext(), url);
      }

   }

   public void refresh() {
      // The view shows when either the image URL or the statistics text is non-empty; with
      // neither, or with no bean, it is hidden.
      if (this.appraisalData != null && (!TextUtils.isEmpty(this.appraisalData.getShowPlatformIdentImg()) || !TextUtils.isEmpty(this.appraisalData.getStatisticalDisplayText()))) {
         this.setVisibility(View.VISIBLE);
         this.identImage.setVisibility(!TextUtils.isEmpty(this.appraisalData.getShowPlatformIdentImg()) ? 0 : 8);
         // Without a URL the arrow goes INVISIBLE (4) and keeps its space, whereas the image goes
         // GONE (8); type 2 overrides the arrow below.
         this.arrowView.setVisibility(!TextUtils.isEmpty(this.appraisalData.getShowPlatformIdentUrl()) ? 0 : 4);
         // Type 2 with no text shows a bare 22 dp image on a transparent parent, with no padding
         // and no arrow. With text it uses a 16 dp image and a background with 3 dp side padding,
         // and it shows the arrow even when there is no URL.
         if (this.layoutType == 2) {
            ViewGroup parent;
            ViewGroup.LayoutParams layoutParams;
            if (TextUtils.isEmpty(this.appraisalData.getStatisticalDisplayText())) {
               layoutParams = this.identImage.getLayoutParams();
               layoutParams.height = ScreenUtils2.dpToPxInt(this.getContext(), 22);
               this.identImage.setLayoutParams(layoutParams);
               parent = (ViewGroup)this.identImage.getParent();
               parent.setBackgroundResource(com.example.modelcommon.R.color.translucent);
               parent.setPadding(0, 0, 0, 0);
               this.arrowView.setVisibility(View.GONE);
            } else {
               layoutParams = this.identImage.getLayoutParams();
               layoutParams.height = ScreenUtils2.dpToPxInt(this.getContext(), 16);
               this.identImage.setLayoutParams(layoutParams);
               parent = (ViewGroup)this.identImage.getParent();
               parent.setBackgroundResource(2131232552);
               int padding = ScreenUtils2.dpToPxInt(this.getContext(), 3);
               parent.setPadding(padding, 0, padding, 0);
               this.arrowView.setVisibility(View.VISIBLE);
            }
         }

         // Type 1 with no stats text sets the error resource as the background. It is set before the
         // load, so the loaded image replaces it, even one the memory cache delivers at once.
         if (this.layoutType == 1 && TextUtils.isEmpty(this.appraisalData.getStatisticalDisplayText())) {
            this.identImage.setBackgroundResource(2131623954);
         }

         if (!TextUtils.isEmpty(this.appraisalData.getShowPlatformIdentImg())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(this.getContext(), this.appraisalData.getShowPlatformIdentImg());
            requestBuilder.setErrorRes(2131623954);
            requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.loadTarget(requestBuilder.build(), new SimpleTarget<BitmapDrawable>() {
               @Override
               public void onResourceReady(@NonNull BitmapDrawable drawable, @Nullable Transition<? super BitmapDrawable> transition) {
                  int intrinsicWidth = drawable.getIntrinsicWidth();
                  int intrinsicHeight = drawable.getIntrinsicHeight();
                  // keep the image's aspect ratio at the fixed height
                  ViewGroup.LayoutParams layoutParams = NewLiveUserAppraisalDataView.this.identImage.getLayoutParams();
                  // Width follows from the height already in the layout params: a 48 px height and
                  // a 100 by 40 drawable give 48 / 40 * 100 = 120 px.
                  layoutParams.width = (int)((float)layoutParams.height * 1.0F / (float)intrinsicHeight * (float)intrinsicWidth);
                  NewLiveUserAppraisalDataView.this.identImage.setLayoutParams(layoutParams);
                  NewLiveUserAppraisalDataView.this.identImage.setBackground(drawable);
               }
            });
         }

         this.descText.setText(this.appraisalData.getStatisticalDisplayText());
         this.scheduleHide();
      } else {
         this.setVisibility(View.GONE);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Without this, a pending hide would still run after detaching; nothing posts it again if
      // the view is reattached.
      this.removeCallbacks(this);
      super.onDetachedFromWindow();
   }

   @Override
   public void run() {
      // Only hides the view; the bean is kept, so a later refresh can show it again.
      this.setVisibility(View.GONE);
   }

   public void setContentData(AppraisalLiveBean data) {
      // Passing null hides the view through refresh.
      this.appraisalData = data;
      this.refresh();
   }

   public NewLiveUserAppraisalDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initView(attrs, 0);
   }

   public NewLiveUserAppraisalDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(attrs, defStyleAttr);
   }
}
