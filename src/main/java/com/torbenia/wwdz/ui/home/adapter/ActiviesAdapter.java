/*
 * Binds banner items as a row of image tiles, each sized from the screen width, with a divider
 * after every tile except the last, and opens the banner's target when a tile is tapped.
 * bindViewHolder casts the generic holder and item and passes them to bindBanner. createViewHolder
 * builds the plain holder in which bindBanner later looks up its views.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.MyViewHolder;

@Deprecated
public class ActiviesAdapter extends CustomArrayAdapter {
    
    /**
     * Reassigned on each bind from the holder's view; the click listener reads this field at tap
     * time, so it uses whichever context was stored last.
     */
    private Context context;
    private RequestOptions glideOptions = new RequestOptions();
    
    protected ActiviesAdapter() {
        super(0);
    }
    
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // Holders or items of any other type fail here with a ClassCastException.
        bindBanner((MyViewHolder) holder, (BannerModel) item, position);
    }
    
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }
    
    public MyViewHolder createViewHolder(ViewGroup parent) {
        return new MyViewHolder(parent);
    }
    
    public void bindBanner(MyViewHolder holder, BannerModel banner, int position) {
        
        if (banner == null) {
            return;
        }
        context = holder.itemView.getContext();
        ImageView iv_activice = holder.findViewById(R.id.iv_activice);
        View vLine = holder.findViewById(R.id.v_line);
        ViewGroup.LayoutParams para = iv_activice.getLayoutParams();
        ViewGroup.LayoutParams parav = vLine.getLayoutParams();
        int imgHeight;
        // Four tiles fit across the screen, each less 3dp; a 1080px screen gives 270, and if 3dp
        // comes to 9px the tile is 261px tall.
        imgHeight = ScreenUtils2.getScreenWidth(context) / 4;
        imgHeight -= ScreenUtils2.dp2px(context, 3F);
        para.height = imgHeight;
        iv_activice.setLayoutParams(para);
        
        parav.height = imgHeight;
        vLine.setLayoutParams(parav);
        // Only the last item hides its divider, so no line trails the final tile.
        if (position == getItemCount() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        // A fixed query suffix carrying width and height 400 is appended to the image address.
        ImageLoader.getInstance().loadImage(context, banner.getImage() + "?imageView2/1/w/400/h/400", iv_activice, glideOptions);
        iv_activice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeUtil.jumpByBanner(context, banner);
            }
        });
    }
}
