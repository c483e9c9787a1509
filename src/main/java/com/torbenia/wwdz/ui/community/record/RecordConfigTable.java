package com.torbenia.wwdz.ui.community.record;

/**
 * Choices for the record page. Its intent extras (PreviewSizeRatio, PreviewSizeLevel,
 * EncodingSizeLevel, EncodingBitrateLevel, AudioChannelNum) hold an index into these arrays; a
 * missing extra is index 0, the first entry.
 */
public class RecordConfigTable {
    /** Preview aspect codes: 0 is 16:9, 1 is 4:3. */
    public static final int[] PREVIEW_SIZE_RATIO_ARRAY = {0, 1};
    /** Preview resolution, as the height in lines: 720P, 480P, 1080P. */
    public static final int[] PREVIEW_SIZE_LEVEL_ARRAY = {720, 480, 1080};
    /** Encoded video resolution, as the height in lines: 720P, 480P, 1080P. */
    public static final int[] ENCODING_SIZE_LEVEL_ARRAY = {720, 480, 1080};
    /** Encoding bitrate in bits per second: 2 Mbps, 1 Mbps, 4 Mbps. */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {2000 * 1000, 1000 * 1000, 4000 * 1000};
    /** Audio channels: mono or stereo. */
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};
}
