/*
 * Provides AES/CBC/PKCS7Padding encryption and decryption of strings whose ciphertext is hex text,
 * plus the hex conversion helpers. The three-argument pair delegates to EncryptUtils and returns
 * an empty string on failure. The four-argument encryptAES builds a Cipher itself, picks the
 * direction from a flag and returns null on failure. Ciphertext is always written as uppercase hex
 * by bytes2HexString and read back through hexString2Bytes.
 */
package com.velvaro.masterwifikey.app.utils;

import com.blankj.utilcode.util.EncryptUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {


    /**
     * Key and IV strings are used as their raw bytes, so the AES key size follows their byte
     * length.
     */
    public static final String AD_AES_KEY = "YOUR_AD_AES_KEY_";
    public static final String AD_AES_IV = "YOUR_AD_AES_IV__";

    public static final String WIFI_PASSWORD_AES_KEY = "YOUR_WIFI_AESKEY";
    public static final String WIFI_PASSWORD_AES_IV = "YOUR_WIFI_AES_IV";

    /**
     * Shared by both code paths. CBC needs an IV as long as the 16-byte block.
     */
    private static final String AES_MODE = "AES/CBC/PKCS7Padding";

    /**
     * 加密
     */
    public static String encryptAES(String aesKey, String aesIv, String data) {
        String iv = aesIv;
        // Only the first 16 characters of a longer IV are kept. A shorter one is passed through
        // unchanged.
        if (iv.length() >= 16) {
            iv = iv.substring(0, 16);
        }
        try {
            // Data, key and IV become bytes in the platform default charset here, while the
            // four-argument version uses UTF-8.
            byte[] bytesEncrypt = EncryptUtils.encryptAES(data.getBytes(), aesKey.getBytes(), AES_MODE, iv.getBytes());
            return bytes2HexString(bytesEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密
     */
    public static String decryptAES(String aesKey, String aesIv, String data) {
        String iv = aesIv;
        if (iv.length() >= 16) {
            iv = iv.substring(0, 16);
        }
        String decryptStr = "";
        try {
            // The hex input is decoded first. Null or odd-length hex gives a null array,
            // decryption then ends in the catch, and the empty result is returned.
            byte[] bytesDecrypt = EncryptUtils.decryptAES(hexString2Bytes(data), aesKey.getBytes(), AES_MODE, iv.getBytes());
            decryptStr = new String(bytesDecrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptStr;
    }

    /**
     * Each byte is masked to 0..255 and written as two uppercase hex digits, so {0x0A, 0xFF}
     * becomes "0AFF". An empty array gives an empty string.
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }


    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexString2Bytes(String hexString) {
        // Null, empty and odd-length input all return null instead of throwing.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        if (hexString.length() % 2 != 0) {
            return null;
        }
        // Upper-casing lets lowercase digits match the lookup in charToByte.
        hexString = hexString.toUpperCase();
        int len = hexString.length() / 2;
        byte[] d = new byte[len];
        char[] hc = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int p = 2 * i;
            // The high nibble comes from the first character and the low nibble from the second:
            // "3F" gives 3 << 4 | 15 = 63.
            d[i] = (byte) (charToByte(hc[p]) << 4 | charToByte(hc[p + 1]));
        }
        return d;
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // The character's index in the digit string is its nibble value, so 'A' maps to 10.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }



    /**
     * 加密
     */
    public static String encryptAES(String data, String keyText, String ivText, boolean isEncrypt) {
        //创建密钥
        SecretKeySpec key;
        IvParameterSpec iv;
        try {
            // Key and IV bytes come from UTF-8, and the IV is not trimmed, so it must already be
            // 16 bytes for cipher.init to accept it.
            key = new SecretKeySpec(keyText.getBytes("UTF-8"), "AES");
            //偏移
            iv = new IvParameterSpec(ivText.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance(AES_MODE);
            if (isEncrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                byte[] byteData = data.getBytes("UTF-8");
                byte[] afterEncData = cipher.doFinal(byteData);
                return bytes2HexString(afterEncData).toUpperCase();
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key, iv);
                byte[] byteData = hexString2Bytes(data);
                byte[] byteDecData = cipher.doFinal(byteData);
                return new String(byteDecData, "UTF-8");

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a wrong key or IV length and malformed hex, returns null.
            return null;
        }
    }

}
