/*
 * Hashes a string to MD5 hex text for use as a compact fingerprint.
 */
package com.zalvora.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * UTF-8 MD5 as 32 lower-case hex characters; "" if MD5 is unavailable.
     */
    public static String md5Hex(String str) {
        // A null str also ends in the catch block and gives "".
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0-255, so -1 prints "ff". %02x pads 10 to "0a",
                // which keeps every byte at two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
