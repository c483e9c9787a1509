package com.torbenia.wwdz.wwdzutils;

import com.torbenia.wwdz.util.CpuUsageUtil;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU figures for the live playback report (CommonUtil.uploadLiveDataInfo): the first core's
 * current, maximum and minimum frequency in kHz, as the kernel reports them under
 * /sys/devices/system/cpu/cpu0/cpufreq, and this process's CPU share.
 */
public class CpuUtils {

    private static final String CPU0_FREQ_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/";

    private CpuUtils() {
    }

    /** Current frequency in kHz, "" when it cannot be read. */
    public static String readCurrentFreq() {
        return readFirstLine(CPU0_FREQ_DIR + "scaling_cur_freq");
    }

    /** Maximum frequency in kHz, "" when it cannot be read. */
    public static String readMaxFreq() {
        return readFirstLine(CPU0_FREQ_DIR + "cpuinfo_max_freq");
    }

    /** Minimum frequency in kHz, "" when it cannot be read. */
    public static String readMinFreq() {
        return readFirstLine(CPU0_FREQ_DIR + "cpuinfo_min_freq");
    }

    /** This process's CPU share in percent (CpuUsageUtil.getCpuUsage; 0 on error). */
    public static double getCpuUsage() {
        return CpuUsageUtil.getCpuUsage();
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
