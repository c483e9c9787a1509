// Stand-in for the Walle channel reader: reads the channel that Walle packs into the APK signing
// block (id 0x71777777, JSON {"channel": ...}) of the installed APK.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Reads the distribution channel written into the APK. */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** The channel, or null when the APK cannot be read or carries no channel block. */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            byte[] block = channelBlock(apk);
            return block == null ? null : new JSONObject(new String(block, StandardCharsets.UTF_8)).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The value stored under CHANNEL_BLOCK_ID in the APK signing block, or null. */
    private static byte[] channelBlock(RandomAccessFile apk) throws Exception {
        long length = apk.length();
        // End of central directory: signature 0x06054b50, at least 22 bytes, followed by a comment of up to 64 KB.
        for (long eocd = length - 22; eocd >= Math.max(0, length - 22 - 0xFFFF); eocd--) {
            if (readInt(apk, eocd) != 0x06054b50) {
                continue;
            }
            long centralDir = readInt(apk, eocd + 16) & 0xFFFFFFFFL;
            if (centralDir < 32) {
                return null;
            }
            byte[] magic = new byte[16];
            apk.seek(centralDir - 16);
            apk.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            // Block: size (8) | id-value pairs, each size-prefixed (8) | size again (8) | magic (16).
            long blockSize = readLong(apk, centralDir - 24);
            long pairsEnd = centralDir - 24;
            long pos = centralDir - blockSize;
            while (pos + 12 <= pairsEnd) {
                long pairSize = readLong(apk, pos);
                int id = readInt(apk, pos + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (pairSize - 4)];
                    apk.seek(pos + 12);
                    apk.readFully(value);
                    return value;
                }
                pos += 8 + pairSize;
            }
            return null;
        }
        return null;
    }

    private static int readInt(RandomAccessFile f, long at) throws Exception {
        byte[] b = new byte[4];
        f.seek(at);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile f, long at) throws Exception {
        byte[] b = new byte[8];
        f.seek(at);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
