/*
 * Builds one tiled preview from a list of image URLs held in a GatherImageData model and shows it
 * in an ImageView. Callers set size, spacing and placeholders, then call load. Zero or one URL are
 * shown directly. More URLs get a hashed key, a column count and a tile size, then a worker thread
 * either finds a cached composite file under that key or fetches every tile, draws them with
 * drawGrid and saves the result. The outcome is posted back to the view and applied by listener
 * only if the key still matches the latest load.
 */
package com.torbenia.wwdz.uikit.component.gatherimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.component.image.loader.impl.ImageBinder;
import com.torbenia.wwdz.uikit.utils.ImageUtils;
import com.torbenia.wwdz.uikit.utils.PathConstants;
import com.torbenia.wwdz.util.FileChecker;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GatherImageLoader {
    Context context;
    ImageView imageView;

    GatherImageData dataModel;

    private int columns;

    // 单子图的宽高
    int itemSize;
    /**
     * Set by setSize, which must be called with positive values before load, since itemSize and
     * Bitmap.createBitmap in renderToBitmap depend on them.
     */
    int viewWidth;
    int viewHeight;

    // 图像关键字
    String imageKey;
    // 背景颜色
    int placeholderColor=Color.parseColor("#cfd3d8");
    // 格子间距
    private int spacing=6;

    /**
     * Set by listener whenever a result arrives with success true, whether it came from the cache
     * file or from a fresh render.
     */
    boolean fromCache;

    public GatherImageLoader(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        initDataModel();
    }

    /**
     * Blocks until the tile is fetched, so load runs it only on its worker thread through
     * loadBitmaps.
     */
    private Bitmap loadBitmap(String url,int size) throws ExecutionException, InterruptedException {
        return ImageBinder.loadBitmap(url,size);
    }

    private void initDataModel() {
        dataModel=new GatherImageData();
    }

    /**
     * Fills each URL's bitmap slot by index and returns false if any fetch throws; that slot is
     * set to null so drawImage shows the placeholder instead. An empty URL is skipped and its slot
     * left as it was. The result decides whether the composite is written to disk.
     */
    public boolean loadBitmaps(){
        boolean success=true;
        List<String> imageUrlList = dataModel.getImageUrls();
        for(int i = 0; i< imageUrlList.size(); i++){
            String imageUrl=imageUrlList.get(i);
            Bitmap bitmap=null;

            if(!TextUtils.isEmpty(imageUrl)){
                try {
                    bitmap = loadBitmap(imageUrl, itemSize);
                    dataModel.setBitmap(bitmap, i);
                } catch (Exception e) {
                    e.printStackTrace();
                    dataModel.setBitmap(null,i);
                    success=false;
                }
            }
        }
        return success;
    }


    /**
     * 生成图像的key，用于判断是否有缓存的拼接图
     */
    public String buildImageKey() {
        // Joins each index with its URL, such as "0" + first URL + "1" + second URL, so any change
        // in order or content gives a different key; the hash becomes the cache file name.
        int imageCount=dataModel.getCount();
        StringBuffer keyBuffer = new StringBuffer();
        for(int i=0;i<imageCount;i++){
            keyBuffer.append(i + dataModel.getImageUrls().get(i));
        }
        return FileChecker.hash(keyBuffer.toString());
    }



    /**
     * Returns {rows, columns}. Fewer than three images use one row, three or four use 2x2, and
     * more use three columns with rows rounded up: 7 gives 7/3=2 plus 1 for the remainder, so {3,
     * 3}. load keeps only the column count.
     */
    protected int[] computeGrid(int count) {
        int rows = 0;
        int columns = 0;
        if (count < 3) {
            rows = 1;
            columns = count;
        } else if (count <= 4) {
            rows = 2;
            columns = 2;
        } else {
            rows = (count / 3) + (count % 3 == 0 ? 0 : 1);
            columns = 3;
        }
        return new int[]{rows, columns};
    }

    /**
     * Scales the whole bitmap into the rectangle. A null tile falls back to the placeholder
     * resource when one is set; with neither, the cell keeps drawGrid's background color.
     */
    public void drawImage(Canvas canvas, int left, int top, int right, int bottom, Bitmap bitmap) {
        // 如果有占位图就加载占位图
        if(bitmap==null&&dataModel.getPlaceholderResId()>0){
            bitmap=BitmapFactory.decodeResource(context.getResources(),dataModel.getPlaceholderResId());
        }

        if (bitmap == null) {
            return;
        }

        Paint paint = null;
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bitmap, null, rect, paint);
    }

    /**
     * Lays tiles out by image count; counts above nine match no branch and leave only the
     * background.
     */
    public void drawGrid(Canvas canvas) {
        // 先设置底色
        canvas.drawColor(placeholderColor);

        int grids = dataModel.getCount();
        // 竖直、水平方向中线两侧的坐标
        int w = (viewHeight + this.spacing) / 2;
        int w2 = (viewHeight - this.spacing) / 2;

        int h = (viewWidth + this.spacing) / 2;
        int h2 = (viewWidth - this.spacing) / 2;

        // Top edge that centers one tile vertically: (300-92)/2=104. The three and seven image
        // layouts also use it as a left edge, which centers only in a square view.
        int top1 = (viewHeight - itemSize) / 2;

        for (int i = 0; i < grids; i++) {
            int row = i / this.columns;
            int column = i % this.columns;
            // Plain grid position with a gap before each column and row: three columns, itemSize
            // 92 and spacing 6 put index 4 at x=y=92+12=104.
            int x = (int) ((itemSize * (this.columns == 1 ? (column + 0.5) : column)) + (spacing * (column + 1)));
            int y = (int) ((itemSize * (this.columns == 1 ? (row + 0.5) : row)) + (spacing * (row + 1)));
            int right = x + itemSize;
            int bottom = y + itemSize;
            Bitmap bitmap = dataModel.getBitmap(i);

            if(grids==1){
                // 居中
                drawImage(canvas,x,y,right,bottom,bitmap);
            }
            else if(grids==2){
                // 垂直居中
                drawImage(canvas,x,top1,right,top1+itemSize,bitmap);
            }else if(grids==3){
                // 头图下面放置两张小图
                if(i==0){
                    // The head tile sits on top at left top1, and the other two sit side by side
                    // just below the midline.
                    drawImage(canvas, top1, y, top1+itemSize, bottom, bitmap);
                }
                else
                {
                    int t=w;
                    int l= spacing * i + itemSize * (i - 1);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }
            }else if(grids==4){
                drawImage(canvas,x,y,right,bottom,bitmap);
            }
            else if(grids==5){
                if(i==0){
                    // Two tiles flank the vertical midline, ending at h2 and starting at h;
                    // indices 2 to 4 form a row below the midline.
                    drawImage(canvas, h2 - itemSize, h2 - itemSize, h2, h2, bitmap);
                }else if(i==1){
                    drawImage(canvas, h, h2 - itemSize, h + itemSize, h2, bitmap);
                }else{
                    int t=w;
                    int l= spacing * (i - 1) + itemSize * (i - 2);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }
            }else if(grids==6){
                if(i<3){
                    int t=w2-itemSize;
                    int l= spacing * (i + 1) + itemSize * i;
                    drawImage(canvas, l, t, l + itemSize, w2, bitmap);
                }else{
                    int t=w;
                    int l= spacing * (i - 2) + itemSize * (i - 3);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }
            }
            else if(grids==7){
                if(i==0){
                    // One tile on top, three centered at top1, then three at w+itemSize/2: with
                    // height 300, itemSize 92 and spacing 6 the rows span 6..98, 104..196 and
                    // 199..291.
                    drawImage(canvas, top1, spacing, top1 + itemSize, spacing + itemSize, bitmap);
                }else if(i>0&&i<4){
                    int t=top1;
                    int l= spacing * i + itemSize * (i - 1);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }else{
                    int t=w+itemSize/2;
                    int l= spacing * (i - 3) + itemSize * (i - 4);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }
            }
            else if(grids==8){
                if(i==0){
                    drawImage(canvas, h2 - itemSize, spacing, h2, spacing + itemSize, bitmap);
                }else if(i==1){
                    drawImage(canvas, h, spacing, h + itemSize, spacing + itemSize, bitmap);
                }else if(i>1&&i<5){
                    int t=top1;
                    int l= spacing * (i - 1) + itemSize * (i - 2);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }else{
                    int t=w+itemSize/2;
                    int l= spacing * (i - 4) + itemSize * (i - 5);
                    drawImage(canvas, l, t, l + itemSize, t + itemSize, bitmap);
                }
            }
            else if(grids==9){
                drawImage(canvas,x,y,right,bottom,bitmap);
            }
        }
    }

    public int getPlaceholderResId() {
        return dataModel.getPlaceholderResId();
    }

    public GatherImageData getDataModel(){
        return dataModel;
    }

    // 如果只有一个图即为此图
    public void load(){

        if(dataModel.getCount()==0){
            imageView.setImageResource(getPlaceholderResId());
            return;
        }

        // The placeholder shows until Glide replaces it with the URL plus a fixed query suffix; no
        // composite is built.
        if(dataModel.getCount()==1){
            imageView.setImageResource(getPlaceholderResId());
            GlideImageUtil.getInstance().loadDefault(UIKit.getContext(), dataModel.getImageUrls().get(0)+"?imageView2/1/w/400/h/400", imageView);
            return;
        }

        imageKey=buildImageKey();

        // 计算要占用的空格列数
        int[] grid = computeGrid(dataModel.getCount());
        int rows = grid[0];
        columns = grid[1];
        // 根据左右边间隔、相隔间隔以及格子数、view宽度决定每个格子大小
        itemSize = (viewWidth - (columns + 1) * spacing) / columns;
        if (columns == 1) {
            itemSize = (viewWidth - (columns + 1) * spacing) / (columns + 1);
        }

        // Frozen here because a later load overwrites imageKey, and listener compares against that
        // field to drop this call's result if it is stale.
        final String key=imageKey;

        new Thread(){
            @Override
            public void run() {
                super.run();

                context.getFilesDir().getAbsolutePath();

                final File file = new File(PathConstants.imageDir + key);
                boolean hasCache=false;

                // Decodes only the header; an empty or unreadable file reports no size, so the
                // composite is rebuilt.
                if (file.exists() && file.isFile()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        hasCache = true;
                    }
                }

                // A composite with any failed tile is still shown but not saved, so the next load
                // with these URLs fetches again.
                if(!hasCache){
                    // 加载图片
                    final boolean allImageLoaded=loadBitmaps();

                    // 拼图合并
                    final Bitmap bitmap=renderToBitmap();
                    // 保存到本地
                    if(allImageLoaded){
                        ImageUtils.saveBitmap(file, bitmap);
                    }

                    // ImageView calls belong on the UI thread, so the result is posted to the
                    // view.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onImageLoaded(bitmap,key,allImageLoaded);
                        }
                    });
                }else{
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onImageLoaded(file,key,true);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 加载监听
     */
    interface ImageLoadListener{
        public void onImageLoaded(Object object,String imageKey,boolean success);
    }

    /**
     * A File is decoded in full on the UI thread, and a Bitmap is set as is.
     */
    ImageLoadListener listener=new ImageLoadListener() {
        @Override
        public void onImageLoaded(Object object, String imageKey, boolean success) {
            if(!TextUtils.equals(GatherImageLoader.this.imageKey,imageKey)){
                return;
            }

            if(object instanceof File){
                File file=(File)object;
                if(success){
                    fromCache=true;
                }
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }else if(object instanceof Bitmap){
                Bitmap bitmap=(Bitmap)object;
                if(success){
                    fromCache=true;
                }
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    public void setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.dataModel.setPlaceholderResId(placeholderResId);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }
    /**
     * Draws the grid into a new ARGB_8888 bitmap the size of the view, so 300x300 costs 300*300*4
     * bytes.
     */
    public Bitmap renderToBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.drawGrid(canvas);
        canvas.save();
        canvas.restore();
        return bitmap;
    }
}
