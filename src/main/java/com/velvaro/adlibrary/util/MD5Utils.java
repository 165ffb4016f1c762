/*
 * Computes the MD5 hash of a string and returns it as hex text.
 */
package com.velvaro.adlibrary.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制。
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * @param origin      原文，null 按 "" 处理
     * @param charsetname 原文编码，为空时用 UTF-8
     */
    public static String MD5Encode(String origin, String charsetname) {
        // An unknown non-empty charset name makes Charset.forName throw, so only null or "" falls
        // back to UTF-8.
        Charset charset = charsetname == null || charsetname.isEmpty()
                ? StandardCharsets.UTF_8 : Charset.forName(charsetname);
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest((origin == null ? "" : origin).getBytes(charset));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected to run;
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest) {
            // Each byte becomes two hex digits, high nibble first. The & 0xF masks away sign
            // extension, so the byte 0xA5 (-91) gives "a" then "5". Sixteen bytes yield 32
            // characters.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
