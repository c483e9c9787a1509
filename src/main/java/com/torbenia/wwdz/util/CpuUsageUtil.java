/*
 * Estimates this process's CPU usage as a percentage by reading the system-wide and per-process
 * tick counters from /proc twice, about 360 ms apart, and dividing the process's tick growth by
 * the total's. The calling thread blocks for the sleep, and any exception returns 0.
 */
package com.torbenia.wwdz.util;

import java.io.RandomAccessFile;
import java.math.BigDecimal;

public final class CpuUsageUtil {
    public static double getCpuUsage() {
        try {
            //获取当前进程的pid
            int pid = android.os.Process.myPid();

            //获取总CPU load1
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();
            String[] toks = load.split(" ");
            double cpu1 = 0.0;
            // The first /proc/stat line starts with "cpu" and two spaces, so split gives the label
            // and an empty token before the counters, hence index 2.
            for (int i = 2; i < toks.length; i++) {
                cpu1 += Double.parseDouble(toks[i]);
            }

            //获取当前进程 load1
            RandomAccessFile optReader = new RandomAccessFile("/proc/" + pid + "/stat", "r");
            String opt = optReader.readLine();
            String[] toks2 = opt.split(" ");
            // Zero-based tokens 13 to 16 of the process stat line are utime, stime, cutime and
            // cstime.
            double utime = Double.parseDouble(toks2[13]);
            double stime = Double.parseDouble(toks2[14]);
            double cutime = Double.parseDouble(toks2[15]);
            double cstime = Double.parseDouble(toks2[16]);
            //累加获取当前进程总占用时间
            double cpu2 = utime + stime + cutime + cstime;

            try {
                Thread.sleep(360);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //获取总CPU load2
            reader.seek(0);
            load = reader.readLine();
            reader.close();
            toks = load.split(" ");
            double cpu3 = 0.0;
            for (int i = 2; i < toks.length; i++) {
                cpu3 += Double.parseDouble(toks[i]);
            }

            //获取当前进程 load2
            optReader.seek(0);
            opt = optReader.readLine();
            optReader.close();
            toks2 = opt.split(" ");
            utime = Double.parseDouble(toks2[13]);
            stime = Double.parseDouble(toks2[14]);
            cutime = Double.parseDouble(toks2[15]);
            cstime = Double.parseDouble(toks2[16]);
            //累加获取当前进程总占用时间
            double cpu4 = utime + stime + cutime + cstime;
            // Example: total ticks grow by 400 and process ticks by 10, giving 2.5. A zero total
            // growth makes NaN or Infinity, which new BigDecimal rejects, so 0 is returned.
            double usage = (cpu4 - cpu2) * 100.00 / (cpu3 - cpu1);
            usage = new BigDecimal(usage + "").setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return usage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
