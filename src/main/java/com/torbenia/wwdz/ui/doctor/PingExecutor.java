package com.torbenia.wwdz.ui.doctor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Pings a host with the system ping tool for the network diagnosis page. Blocks while it runs, so
 * call it off the main thread. A failed lookup gives "Unknown host", no reply gives "Timeout".
 */
public class PingExecutor {

    private final int count;

    /**
     * @param count echo requests sent per ping
     */
    public PingExecutor(int count) {
        this.count = Math.max(1, count);
    }

    /**
     * @param verbose true returns the tool's whole output; false only its reply and summary lines
     */
    public String ping(String host, boolean verbose) {
        String ip;
        try {
            ip = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return "Unknown host: " + host;
        }
        StringBuilder all = new StringBuilder();
        StringBuilder replies = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(count), "-W", "3", ip});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                all.append(line).append('\n');
                if (line.contains("time=") || line.startsWith("rtt") || line.contains("packet loss")) {
                    replies.append(line).append('\n');
                }
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            return "Ping failed: " + e.getMessage();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (!all.toString().contains("time=")) {
            return "Timeout (" + ip + ")" + (verbose ? "\n" + all : "");
        }
        return verbose ? all.toString().trim() : replies.toString().trim();
    }
}
