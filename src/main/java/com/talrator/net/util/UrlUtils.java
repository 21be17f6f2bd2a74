/*
 * Turns a URL into a fixed-length file name from the MD5 digest of its UTF-8 bytes.
 */
package com.talrator.net.util;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * URL 工具
 */
public class UrlUtils {

    /**
     * 同一个 URL 总是得到同一个文件名（MD5）
     */
    public static String toFileName(String url) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, and %032x pads back to 32 hex digits, so a
            // digest starting with 0x00 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is looked up by name, so its absence is reported as an IOException.
            throw new IOException(e);
        }
    }
}
