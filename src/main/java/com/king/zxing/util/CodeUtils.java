/*
 * Builds QR code bitmaps with ZXing and reads QR codes back from image files. Generation encodes
 * the text into a square module matrix and paints set modules in the given color and the rest
 * white; it can also overlay a centered logo. The shorter createQRCode overloads chain downward,
 * adding black, then a 0.2 logo scale, then UTF-8, level H and margin 1 hints. Parsing decodes the
 * file downsampled toward 450 by 800, then tries up to three binarizations until one finds a code.
 * Failures are logged through LogUtils and come back as null.
 */
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具类
 */
public final class CodeUtils {
    
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap, @FloatRange(from = 0.0f, to = 1.0f) float scale) {
        if (qrBitmap == null) {
            return null;
        }
        
        if (logoBitmap == null) {
            return qrBitmap;
        }
    
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        
        if (qrWidth == 0 || qrHeight == 0) {
            return null;// 不能除0
        }
        
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
    
        // sx makes the drawn logo width equal to scale times the QR width, with the height scaled
        // by the same factor to keep its aspect. For example, a 500 px QR, a 200 px logo and a
        // scale of 0.2 give an sx of 0.5 and a 100 px logo.
        float sx = scale * qrWidth / logoWidth; //缩放比例
    
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            // The logo is drawn at the offset that would center it unscaled, and scaling about the
            // QR center keeps that point fixed, so the shrunk logo stays centered. In the example
            // it spans 150 to 350 before scaling and 200 to 300 after.
            Canvas canvas = new Canvas(bitmap);
            //先将二维码位图画在canvas对象上
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            //缩放logo图片
            canvas.scale(sx, sx, qrWidth / 2, qrHeight / 2);
            //再将logo图片画在二维码位图上面
            //logo图片的左上角显示在正中央
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
        
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure discards the partial bitmap and returns null rather than the plain
            // QR.
            bitmap = null;
            LogUtils.w(e.getMessage());
        }
        
        return bitmap;
    }
    
    
    /**
     * 按期望的宽高对图片进行采样解码
     * @param pathName 图片路径
     * @param desiredWidth 期望的宽度
     * @param desiredHeight 期望的高度
     * @return 结果bitmap
     */
    private static Bitmap compressBitmap(String pathName, int desiredWidth, int desiredHeight){

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        float width = options.outWidth;
        float height =  options.outHeight;

        int inSampleSize = 1;
        
        if (width > desiredWidth) {
            inSampleSize = (int) (width / desiredWidth);
        }
        
        int heightSampleSize = 1;
        if (height > desiredHeight) {
            heightSampleSize = (int) (height / desiredHeight);
        }
        
        // The larger of the two truncated ratios is used, so neither side is decoded much above
        // its target. For example, a 1800 by 2400 image with targets of 450 by 800 gives ratios of
        // 4 and 3; 4 is used, so about 450 by 600 is decoded.
        inSampleSize = Math.max(inSampleSize, heightSampleSize);
        
        // This clamp covers a negative desired size, which makes its ratio negative.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        
        return BitmapFactory.decodeFile(pathName, options);
    }
    
    /**
     * 生成二维码,带 logo
     *
     * @param content 二维码内容
     * @param codeWidth 二维码宽度
     * @param logoBitmap logo 图片
     * @return  位图
     */
    public static Bitmap createQRCode(String content, int codeWidth, Bitmap logoBitmap){
        // Defaults the modules to black; createQRCode(..., color) then supplies the logo scale.
        return createQRCode(content,codeWidth,logoBitmap, Color.BLACK);
    }
    
    /**
     * Level H lets the code still be read with the most modules hidden, which leaves room for the
     * centered logo. Margin 1 keeps a quiet border one module wide.
     */
    public static Bitmap createQRCode(String content, int codeWidth, Bitmap logoBitmap, @FloatRange(from = 0.0f, to = 1.0f) float scale, int color){
        Map<EncodeHintType, Object> hints = new HashMap<>();
        //设置字符集
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //设置容错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //设置空白边距的宽度
        hints.put(EncodeHintType.MARGIN, 1);
        return createQRCode(content, codeWidth, logoBitmap, scale, hints, color);
    }
    
    /**
     * 生成二维码
     *
     * @param content           二维码的内容
     * @param codeWidth         二维码的宽度
     * @param logoBitmap           logo图片
     * @param scale              logo的缩放比例
     * @param hints             二维码的一些参数, 根据需要设置. 设置的时候就是map集合的通用操作
     *                          hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
     *                          //设置容错级别
     *                          hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
     *                          //设置空白边距的宽度
     *                          hints.put(EncodeHintType.MARGIN, 1);
     * @param color             二维码的颜色
     * @return          位图
     */
    public static Bitmap createQRCode(String content, int codeWidth, Bitmap logoBitmap, @FloatRange(from = 0.0f, to = 1.0f) float scale, Map<EncodeHintType, ?> hints, int color){
        try {
            //生成二维码的位图矩阵
            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeWidth, hints);
            // QRCodeWriter scales the matrix to codeWidth square, so each matrix cell maps to
            // exactly one output pixel.
            int[] pixels = new int[codeWidth * codeWidth];
            for (int y = 0; y < codeWidth; y++) {//行
                for (int x = 0; x < codeWidth; x++) {//列
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: row y starts at y times codeWidth.
                        pixels[y * codeWidth + x] = color;
                    } else {
                        pixels[y * codeWidth + x] = Color.WHITE;
                    }
                }
            }
            //生成二维码位图
            Bitmap qrCodeBitmap = Bitmap.createBitmap(codeWidth, codeWidth, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeWidth);
            // addLogo can return null, and that null then becomes the result.
            if (logoBitmap != null) {
                qrCodeBitmap = addLogo(qrCodeBitmap, logoBitmap, scale);
            }
            return qrCodeBitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here; other runtime exceptions from encoding reach
            // the caller.
            LogUtils.w(e.getMessage());
        }
        return null;
    }
    
    
    /**
     * 创建二维码,带 logo
     *
     * @param content 二维码内容
     * @param codeWidth 二维码宽度
     * @param logoBitmap logo 图片
     * @param color  二维码颜色
     * @return  位图
     */
    public static Bitmap createQRCode(String content, int codeWidth, Bitmap logoBitmap, int color){
        // Defaults the logo to 0.2 of the QR width; createQRCode(..., scale, color) then supplies
        // the hints.
        return createQRCode(content, codeWidth, logoBitmap,0.2f, color);
    }
    
    private static RGBLuminanceSource getRGBLuminanceSource(@NonNull Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the packed ARGB pixels row by row, with the stride equal to the width, which is
        // the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,  bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(w, h, pixels);
    }
    
    public static String parseQRCode(String path) {
        Map<DecodeHintType, Object> hints = new HashMap<>();
        //设置解析的编码
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER makes the reader spend more time searching the image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return parseQRCode(path, hints);
    }
    
    public static String parseQRCode(String path, Map<DecodeHintType, ?> hints) {
        Result result = parseQRCodeResult(path, hints);
        // A null Result, meaning no decoding pass succeeded, is returned as null text.
        if (result != null) {
            return result.getText();
        }
        return null;
    }
    
    public static Result parseQRCodeResult(String path, int desiredWidth, int desiredHeight, Map<DecodeHintType, ?> hints) {
        
        Result result = null;
        try {
            com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
    
            // If the file cannot be decoded, this bitmap is null and getRGBLuminanceSource throws.
            // The outer catch logs it, and null is returned.
            Bitmap bitmap = compressBitmap(path, desiredWidth,desiredHeight);
            
            RGBLuminanceSource luminanceSource = getRGBLuminanceSource(bitmap);
            if (luminanceSource == null) {
                return null;
            }
            
            boolean retry = false;
            try {
                // The first pass applies one global threshold taken from the luminance histogram.
                com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.GlobalHistogramBinarizer(luminanceSource));
                result = reader.decode(binaryBitmap, hints); // 找不到二维码时会抛出异常
            } catch (Exception e) {
                retry = true;
            }
            
            // retry stays true only while every pass so far has thrown. A successful decode clears
            // it, so the later passes are skipped.
            if (retry) {  // 如果没找到 再来一次
                try {
                    // The second pass inverts the luminance, for light modules on a dark
                    // background.
                    LuminanceSource myInverted = luminanceSource.invert();
                    com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.GlobalHistogramBinarizer(myInverted));
                    result = reader.decode(binaryBitmap, hints);
                    retry = false;
                } catch (Exception ex) {
                    retry = true;
                }
            }
            
            if (retry) { // 还没找到 再来一次
                try {
                    // The third pass uses HybridBinarizer, which sets thresholds per local block
                    // and copes better with uneven lighting.
                    com.google.zxing.common.HybridBinarizer binarizer = new com.google.zxing.common.HybridBinarizer(luminanceSource);
                    com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(binarizer);
                    result = reader.decode(binaryBitmap, hints);
                    retry = false;
                } catch (Exception ex) {
                    retry =  true;
                }
            }
            
            // This last step runs only when all three attempts failed and isRotateSupported() is
            // true. Its outcome is discarded and its errors are ignored.
            retry = retry && luminanceSource.isRotateSupported();
            if (retry) {
                try {
                    luminanceSource.rotateCounterClockwise();
                } catch (Exception ignored) {
                }
            }
            reader.reset();
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
        }
        // result is null unless one of the passes decoded a code.
        return result;
    }
    
    public static Result parseQRCodeResult(String path, Map<DecodeHintType, ?> hints) {
        // These are target bounds for downsampling; an image at or below both is decoded at full
        // size.
        int desiredWidth = 450;
        int desiredHeight = 800;
        return parseQRCodeResult(path,desiredWidth,desiredHeight, hints);
    }
    
}
