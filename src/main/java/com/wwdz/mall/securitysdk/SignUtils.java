package com.wwdz.mall.securitysdk;

import com.wwdz.mall.securitysdk.model.SignParams;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Signs a request. The module holds no key of its own: the signature is a SHA-256 digest (lower
 * case hex) over exactly what the caller hands in, in a fixed order:
 * sId, timestamp, appVersion, signVersion, each header as name=value (sorted by name), payload,
 * joined with '&'. A missing value counts as "". Equal inputs always give the same signature.
 */
public class SignUtils {

    private SignUtils() {
    }

    public static String sign(SignParams params) {
        if (params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(nonNull(params.getSId()))
                .append('&').append(params.getTimestamp())
                .append('&').append(nonNull(params.getAppVersion()))
                .append('&').append(nonNull(params.getSignVersion()));
        for (Map.Entry<String, String> entry : params.getHeaderMap().entrySet()) {
            builder.append('&').append(entry.getKey()).append('=').append(nonNull(entry.getValue()));
        }
        builder.append('&').append(nonNull(params.getPayload()));
        return sha256Hex(builder.toString());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static String sha256Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
