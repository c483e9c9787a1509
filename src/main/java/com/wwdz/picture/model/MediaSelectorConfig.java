package com.wwdz.picture.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * The settings of one media-selector launch (album or camera, counts, durations, compression,
 * crop and UI colours). Built by MediaSelectorRequest through {@link Builder}; passed to the
 * selector and camera screens as the Parcelable extra "extra_value_config".
 */
public class MediaSelectorConfig implements Parcelable {
    private int openType;
    private int chooseMode = 1;
    private boolean single;
    private int maxCount = 9;
    private int hasSelectCount;
    private int maxVideoCount = 1;
    private int maxVideoDuration = 60;
    private int minVideoDuration;
    private int recordVideoDuration = 60;
    private long minVideoCompressSize;
    private boolean filterVideoDurationShow;
    private boolean compress;
    private int compressMode;
    private boolean completeOriginalImage;
    private boolean forceCompressHeic;
    private int compressQuality = 80;
    private int wwdzCompressQuality = 80;
    private String compressSavePath;
    private String renameCompressFileName;
    private int minimumCompressSize = 100;
    private int specialCompressQuality = 80;
    private float specialCompressScale = 1f;
    private boolean focusAlpha;
    private boolean gif;
    private boolean showCameraItem;
    private boolean useCustomCamera;
    private boolean showOriginImgControl;
    private boolean enableCrop;
    private int cropAspectX;
    private int cropAspectY;
    private boolean enableDragFrame = true;
    private boolean freeStyleCropEnabled;
    private boolean circleCrop;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private ArrayList<LocalMedia> selectedMediaList;
    private int uiMainColor;
    private int uiPopAlbumSelectIcon;
    private int uiPreviewSelectCheckSelectorRes;
    private String firstDialogBtnText;
    private String secondDialogBtnText;
    private int serialNumber;

    public MediaSelectorConfig() {
    }

    private MediaSelectorConfig(Builder builder) {
        this.openType = builder.openType;
        this.chooseMode = builder.chooseMode;
        this.single = builder.single;
        this.maxCount = builder.maxCount;
        this.hasSelectCount = builder.hasSelectCount;
        this.maxVideoCount = builder.maxVideoCount;
        this.maxVideoDuration = builder.maxVideoDuration;
        this.minVideoDuration = builder.minVideoDuration;
        this.recordVideoDuration = builder.recordVideoDuration;
        this.minVideoCompressSize = builder.minVideoCompressSize;
        this.filterVideoDurationShow = builder.filterVideoDurationShow;
        this.compress = builder.compress;
        this.compressMode = builder.compressMode;
        this.completeOriginalImage = builder.completeOriginalImage;
        this.forceCompressHeic = builder.forceCompressHeic;
        this.compressQuality = builder.compressQuality;
        this.wwdzCompressQuality = builder.wwdzCompressQuality;
        this.compressSavePath = builder.compressSavePath;
        this.renameCompressFileName = builder.renameCompressFileName;
        this.minimumCompressSize = builder.minimumCompressSize;
        this.specialCompressQuality = builder.specialCompressQuality;
        this.specialCompressScale = builder.specialCompressScale;
        this.focusAlpha = builder.focusAlpha;
        this.gif = builder.gif;
        this.showCameraItem = builder.showCameraItem;
        this.useCustomCamera = builder.useCustomCamera;
        this.showOriginImgControl = builder.showOriginImgControl;
        this.enableCrop = builder.enableCrop;
        this.cropAspectX = builder.cropAspectX;
        this.cropAspectY = builder.cropAspectY;
        this.enableDragFrame = builder.enableDragFrame;
        this.freeStyleCropEnabled = builder.freeStyleCropEnabled;
        this.circleCrop = builder.circleCrop;
        this.showCropFrame = builder.showCropFrame;
        this.showCropGrid = builder.showCropGrid;
        this.selectedMediaList = builder.selectedMediaList;
        this.uiMainColor = builder.uiMainColor;
        this.uiPopAlbumSelectIcon = builder.uiPopAlbumSelectIcon;
        this.uiPreviewSelectCheckSelectorRes = builder.uiPreviewSelectCheckSelectorRes;
        this.firstDialogBtnText = builder.firstDialogBtnText;
        this.secondDialogBtnText = builder.secondDialogBtnText;
        this.serialNumber = builder.serialNumber;
    }

    public int getOpenType() {
        return openType;
    }

    public int getChooseMode() {
        return chooseMode;
    }

    public boolean isSingle() {
        return single;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getHasSelectCount() {
        return hasSelectCount;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public int getRecordVideoDuration() {
        return recordVideoDuration;
    }

    public long getMinVideoCompressSize() {
        return minVideoCompressSize;
    }

    public boolean isCompress() {
        return compress;
    }

    public int getCompressMode() {
        return compressMode;
    }

    public boolean isCompleteOriginalImage() {
        return completeOriginalImage;
    }

    public boolean isForceCompressHeic() {
        return forceCompressHeic;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public int getWwdzCompressQuality() {
        return wwdzCompressQuality;
    }

    public String getCompressSavePath() {
        return compressSavePath;
    }

    public String getRenameCompressFileName() {
        return renameCompressFileName;
    }

    public int getMinimumCompressSize() {
        return minimumCompressSize;
    }

    public int getSpecialCompressQuality() {
        return specialCompressQuality;
    }

    public float getSpecialCompressScale() {
        return specialCompressScale;
    }

    public boolean isFocusAlpha() {
        return focusAlpha;
    }

    public boolean isGif() {
        return gif;
    }

    public boolean isShowCameraItem() {
        return showCameraItem;
    }

    public boolean isUseCustomCamera() {
        return useCustomCamera;
    }

    public boolean isShowOriginImgControl() {
        return showOriginImgControl;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public int getCropAspectX() {
        return cropAspectX;
    }

    public int getCropAspectY() {
        return cropAspectY;
    }

    public boolean isEnableDragFrame() {
        return enableDragFrame;
    }

    public boolean isFreeStyleCropEnabled() {
        return freeStyleCropEnabled;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isShowCropFrame() {
        return showCropFrame;
    }

    public boolean isShowCropGrid() {
        return showCropGrid;
    }

    public ArrayList<LocalMedia> getSelectedMediaList() {
        return selectedMediaList;
    }

    public int getUiMainColor() {
        return uiMainColor;
    }

    public String getFirstDialogBtnText() {
        return firstDialogBtnText;
    }

    public String getSecondDialogBtnText() {
        return secondDialogBtnText;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    protected MediaSelectorConfig(Parcel in) {
        openType = in.readInt();
        chooseMode = in.readInt();
        single = in.readByte() != 0;
        maxCount = in.readInt();
        hasSelectCount = in.readInt();
        maxVideoCount = in.readInt();
        maxVideoDuration = in.readInt();
        minVideoDuration = in.readInt();
        recordVideoDuration = in.readInt();
        minVideoCompressSize = in.readLong();
        filterVideoDurationShow = in.readByte() != 0;
        compress = in.readByte() != 0;
        compressMode = in.readInt();
        completeOriginalImage = in.readByte() != 0;
        forceCompressHeic = in.readByte() != 0;
        compressQuality = in.readInt();
        wwdzCompressQuality = in.readInt();
        compressSavePath = in.readString();
        renameCompressFileName = in.readString();
        minimumCompressSize = in.readInt();
        specialCompressQuality = in.readInt();
        specialCompressScale = in.readFloat();
        focusAlpha = in.readByte() != 0;
        gif = in.readByte() != 0;
        showCameraItem = in.readByte() != 0;
        useCustomCamera = in.readByte() != 0;
        showOriginImgControl = in.readByte() != 0;
        enableCrop = in.readByte() != 0;
        cropAspectX = in.readInt();
        cropAspectY = in.readInt();
        enableDragFrame = in.readByte() != 0;
        freeStyleCropEnabled = in.readByte() != 0;
        circleCrop = in.readByte() != 0;
        showCropFrame = in.readByte() != 0;
        showCropGrid = in.readByte() != 0;
        selectedMediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        uiMainColor = in.readInt();
        uiPopAlbumSelectIcon = in.readInt();
        uiPreviewSelectCheckSelectorRes = in.readInt();
        firstDialogBtnText = in.readString();
        secondDialogBtnText = in.readString();
        serialNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(openType);
        dest.writeInt(chooseMode);
        dest.writeByte((byte) (single ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeInt(hasSelectCount);
        dest.writeInt(maxVideoCount);
        dest.writeInt(maxVideoDuration);
        dest.writeInt(minVideoDuration);
        dest.writeInt(recordVideoDuration);
        dest.writeLong(minVideoCompressSize);
        dest.writeByte((byte) (filterVideoDurationShow ? 1 : 0));
        dest.writeByte((byte) (compress ? 1 : 0));
        dest.writeInt(compressMode);
        dest.writeByte((byte) (completeOriginalImage ? 1 : 0));
        dest.writeByte((byte) (forceCompressHeic ? 1 : 0));
        dest.writeInt(compressQuality);
        dest.writeInt(wwdzCompressQuality);
        dest.writeString(compressSavePath);
        dest.writeString(renameCompressFileName);
        dest.writeInt(minimumCompressSize);
        dest.writeInt(specialCompressQuality);
        dest.writeFloat(specialCompressScale);
        dest.writeByte((byte) (focusAlpha ? 1 : 0));
        dest.writeByte((byte) (gif ? 1 : 0));
        dest.writeByte((byte) (showCameraItem ? 1 : 0));
        dest.writeByte((byte) (useCustomCamera ? 1 : 0));
        dest.writeByte((byte) (showOriginImgControl ? 1 : 0));
        dest.writeByte((byte) (enableCrop ? 1 : 0));
        dest.writeInt(cropAspectX);
        dest.writeInt(cropAspectY);
        dest.writeByte((byte) (enableDragFrame ? 1 : 0));
        dest.writeByte((byte) (freeStyleCropEnabled ? 1 : 0));
        dest.writeByte((byte) (circleCrop ? 1 : 0));
        dest.writeByte((byte) (showCropFrame ? 1 : 0));
        dest.writeByte((byte) (showCropGrid ? 1 : 0));
        dest.writeTypedList(selectedMediaList);
        dest.writeInt(uiMainColor);
        dest.writeInt(uiPopAlbumSelectIcon);
        dest.writeInt(uiPreviewSelectCheckSelectorRes);
        dest.writeString(firstDialogBtnText);
        dest.writeString(secondDialogBtnText);
        dest.writeInt(serialNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaSelectorConfig> CREATOR = new Creator<MediaSelectorConfig>() {
        @Override
        public MediaSelectorConfig createFromParcel(Parcel in) {
            return new MediaSelectorConfig(in);
        }

        @Override
        public MediaSelectorConfig[] newArray(int size) {
            return new MediaSelectorConfig[size];
        }
    };

    public static class Builder {
        private int openType;
        private int chooseMode = 1;
        private boolean single;
        private int maxCount = 9;
        private int hasSelectCount;
        private int maxVideoCount = 1;
        private int maxVideoDuration = 60;
        private int minVideoDuration;
        private int recordVideoDuration = 60;
        private long minVideoCompressSize;
        private boolean filterVideoDurationShow;
        private boolean compress;
        private int compressMode;
        private boolean completeOriginalImage;
        private boolean forceCompressHeic;
        private int compressQuality = 80;
        private int wwdzCompressQuality = 80;
        private String compressSavePath;
        private String renameCompressFileName;
        private int minimumCompressSize = 100;
        private int specialCompressQuality = 80;
        private float specialCompressScale = 1f;
        private boolean focusAlpha;
        private boolean gif;
        private boolean showCameraItem;
        private boolean useCustomCamera;
        private boolean showOriginImgControl;
        private boolean enableCrop;
        private int cropAspectX;
        private int cropAspectY;
        private boolean enableDragFrame = true;
        private boolean freeStyleCropEnabled;
        private boolean circleCrop;
        private boolean showCropFrame = true;
        private boolean showCropGrid = true;
        private ArrayList<LocalMedia> selectedMediaList;
        private int uiMainColor;
        private int uiPopAlbumSelectIcon;
        private int uiPreviewSelectCheckSelectorRes;
        private String firstDialogBtnText;
        private String secondDialogBtnText;
        private int serialNumber;

        public Builder setOpenType(int openType) {
            this.openType = openType;
            return this;
        }

        public Builder setChooseMode(int chooseMode) {
            this.chooseMode = chooseMode;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            this.maxVideoDuration = maxVideoDuration;
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            this.minVideoDuration = minVideoDuration;
            return this;
        }

        public Builder setMinVideoCompressSize(long minVideoCompressSize) {
            this.minVideoCompressSize = minVideoCompressSize;
            return this;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setCompressMode(int compressMode) {
            this.compressMode = compressMode;
            return this;
        }

        public Builder setCompleteOriginalImage(boolean completeOriginalImage) {
            this.completeOriginalImage = completeOriginalImage;
            return this;
        }

        public Builder setForceCompressHeic(boolean forceCompressHeic) {
            this.forceCompressHeic = forceCompressHeic;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public Builder setMinimumCompressSize(int minimumCompressSize) {
            this.minimumCompressSize = minimumCompressSize;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public Builder setShowCameraItem(boolean showCameraItem) {
            this.showCameraItem = showCameraItem;
            return this;
        }

        public Builder setUseCustomCamera(boolean useCustomCamera) {
            this.useCustomCamera = useCustomCamera;
            return this;
        }

        public Builder setShowOriginImgControl(boolean showOriginImgControl) {
            this.showOriginImgControl = showOriginImgControl;
            return this;
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder setUiMainColor(int uiMainColor) {
            this.uiMainColor = uiMainColor;
            return this;
        }

        public Builder setUiPopAlbumSelectIcon(int uiPopAlbumSelectIcon) {
            this.uiPopAlbumSelectIcon = uiPopAlbumSelectIcon;
            return this;
        }

        public Builder setUiPreviewSelectCheckSelectorRes(int uiPreviewSelectCheckSelectorRes) {
            this.uiPreviewSelectCheckSelectorRes = uiPreviewSelectCheckSelectorRes;
            return this;
        }

        public Builder setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public MediaSelectorConfig build() {
            return new MediaSelectorConfig(this);
        }
    }
}
