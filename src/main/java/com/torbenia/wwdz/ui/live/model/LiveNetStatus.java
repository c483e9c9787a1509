/*
 * Collects push-stream samples for seven metrics, one CPU string and six integers covering bit
 * rates, frame rate, send speed and buffer sizes, and reduces them to averages on demand. Each add
 * method creates its list on first use and appends through addValue, which keeps at most 16
 * samples; later samples are dropped until the list is cleared. Each getAverage method averages
 * what has gathered and then clears that list. Adds and reads are therefore meant to alternate,
 * with each average covering only the samples added since the previous read.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播推流状态统计
 */
public class LiveNetStatus {
    public static final String TAG = "LiveNetStatus";

    /** CPU利用率 */
    private List<String> liveCpuList;

    /** 视频码率 */
    private List<Integer> liveBitRateList;

    /** 视频编码帧率 */
    private List<Integer> liveFpsList;

    /** 视频网络发送速度 */
    private List<Integer> liveSpeedList;

    /** 视频缓冲 */
    private List<Integer> liveVideoCacheList;

    /** 音频码率 */
    private List<Integer> liveAdBitRateList;

    /** 音频缓冲 */
    private List<Integer> liveAudioCacheList;

    /**
     * Appends only while the list holds 15 or fewer entries. Once 16 are stored, size() is 16 and
     * the add is skipped, so the 17th and later values are discarded.
     */
    private void addValue(List<Integer> list, int value) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // 最多保存16个值
        if (list.size() <= 15) {
            list.add(value);
        }
    }

    private void addValue(List<String> list, String value) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // 最多保存16个值
        if (list.size() <= 15) {
            list.add(value);
        }
    }

    private void addValue(List<Map<String, Object>> list, Map<String, Object> value) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // 最多保存16个值
        if (list.size() <= 15 && ValueUtils.isNotEmptyMap(value)) {
            list.add(value);
        }
    }

    /**
     * Sums as int and divides with truncation, so 30, 25 and 26 give 81 / 3 = 27. The list is
     * cleared before returning, so a second call with no new samples does not repeat the old
     * average. Returns -1 when ValueUtils reports the list empty.
     */
    private int getAverageValue(List<Integer> list) {
        if (!ValueUtils.isEmptyCollection(list)) {
            int totalValue = 0;
            for (Integer value : list) {
                totalValue += value;
            }
            int averageValue = totalValue / list.size();
            list.clear();
            return averageValue;
        }
        return -1;
    }

    /**
     * 计算系统CPU与App CPU的平均值，并清空列表
     * @return 两项平均值
     */
    private List<String> getAverageCpu(List<String> list) {
        List<String> resultList = new ArrayList<>();
        try {
            if (!ValueUtils.isEmptyCollection(list)) {
                // 格式：系统CPU%/AppCPU%
                int totalCpuValue = 0;
                int totalAppValue = 0;
                for (String item : list) {
                    if (item == null) {
                        continue;
                    }
                    // Each entry is expected as "sys%/app%": "40%/12%" becomes "40/12" and splits
                    // into 40 and 12.
                    String[] split1 = item.replace("%", "").split("/");
                    // Entries without exactly two parts add nothing, yet size below still counts
                    // them, as it counts null entries. For example, "40%/12%" plus "bad" gives 40
                    // / 2 = 20 and 12 / 2 = 6.
                    if (split1.length == 2) {
                        totalCpuValue += Integer.parseInt(split1[0]);
                        totalAppValue += Integer.parseInt(split1[1]);
                    }
                }
                // Size is read before clear so the divisor survives the clear. With "40%/12%" and
                // "30%/8%" the result is "35" and "10".
                int size = list.size();
                list.clear();
                if (size != 0) {
                    resultList.add(String.valueOf(totalCpuValue / size));
                    resultList.add(String.valueOf(totalAppValue / size));
                } else {
                    resultList.add(String.valueOf(-1));
                    resultList.add(String.valueOf(-1));
                }
            }
        } catch (NumberFormatException e) {
            // Reached when a part is not an integer, such as "12.5". The list is then cleared
            // and the result is empty.
            list.clear();
            e.printStackTrace();
        }
        return resultList;
    }

    /** 系统CPU，App内使用CPU */
    public void addCpu(String liveCpu) {
        // Created here on first use so that addValue receives the field's own list. Each integer
        // add method below repeats this step.
        if (liveCpuList == null) {
            liveCpuList = new ArrayList<>();
        }
        addValue(liveCpuList, liveCpu);
    }

    /**
     * 获取平均值
     * @return 系统CPU与App CPU平均值
     */
    public List<String> getAverageCpu() {
        // The result holds the system average, then the app average, as strings. It is empty when
        // parsing fails or when ValueUtils reports no samples.
        return getAverageCpu(liveCpuList);
    }

    /**
     * 视频的码率
     * @param liveBitRate 码率
     */
    public void addBitRate(int liveBitRate) {
        if (liveBitRateList == null) {
            liveBitRateList = new ArrayList<>();
        }
        addValue(liveBitRateList, liveBitRate);
    }

    /**
     * 获取平均值
     * @return BitRate
     */
    public int getAverageBitRate() {
        // Uses the same getAverageValue as the other integer metrics, so reading it also clears
        // the bit-rate samples.
        return getAverageValue(liveBitRateList);
    }

    /**
     * 平均fps
     * @param liveFps fps
     */
    public void addFps(int liveFps) {
        if (liveFpsList == null) {
            liveFpsList = new ArrayList<>();
        }
        addValue(liveFpsList, liveFps);
    }

    /**
     * 获取平均值
     * @return Fps
     */
    public int getAverageFps() {
        return getAverageValue(liveFpsList);
    }

    /**
     * 视频发送速度
     * @param liveSpeed videospeed
     */
    public void addSpeed(int liveSpeed) {
        if (liveSpeedList == null) {
            liveSpeedList = new ArrayList<>();
        }
        addValue(liveSpeedList, liveSpeed);
    }

    /**
     * 获取平均值
     * @return Speed
     */
    public int getAverageSpeed() {
        return getAverageValue(liveSpeedList);
    }

    /** 当前缓冲区大小 */
    public void addVideoCache(int liveVideoCache) {
        if (liveVideoCacheList == null) {
            liveVideoCacheList = new ArrayList<>();
        }
        addValue(liveVideoCacheList, liveVideoCache);
    }

    /**
     * 获取平均值
     * @return VideoCache
     */
    public int getAverageVideoCache() {
        return getAverageValue(liveVideoCacheList);
    }

    /** 当前音频bitrate */
    public void addAdBitRate(int liveAdBitRate) {
        if (liveAdBitRateList == null) {
            liveAdBitRateList = new ArrayList<>();
        }
        addValue(liveAdBitRateList, liveAdBitRate);
    }

    /**
     * 获取平均值
     * @return AdBitRate
     */
    public int getAverageAdBitRate() {
        return getAverageValue(liveAdBitRateList);
    }

    /** 当前音频缓冲区大小 */
    public void addAudioCache(int liveAudioCache) {
        if (liveAudioCacheList == null) {
            liveAudioCacheList = new ArrayList<>();
        }
        addValue(liveAudioCacheList, liveAudioCache);
    }

    /**
     * 获取平均值
     * @return AudioCache
     */
    public int getAverageAudioCache() {
        return getAverageValue(liveAudioCacheList);
    }


}
