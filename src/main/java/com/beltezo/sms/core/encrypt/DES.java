/*
 * Encrypts and decrypts strings and byte arrays with the JCE "DES" cipher, using a key built from
 * a password string. The String overloads convert between UTF-8 text and bytes, send ciphertext
 * out through SecurityUtil.toHex and read it back through SecurityUtil.hexTobytes, and delegate to
 * the byte[] overloads. A fresh Cipher and key are built on every call, so nothing is kept between
 * calls. The one-argument overloads use PWDKEY, so a round trip must use the same password on both
 * sides.
 */
package com.beltezo.sms.core.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {
    // 密钥秘钥
    private static final String PWDKEY = "myMoney";
    private static final String Algorithm = "DES";

    /**
     * 加密string字符串
     * @param source 原字符串
     * @return
     */
    public static String encrypt(String source) {
        return DES.encrypt(source, PWDKEY);
    }

    /**
     * 加密string字符串
     * @param source 原字符串
     * @param password 加密秘钥
     * @return
     */
    public static String encrypt(String source, String password) {
        try{
            // Only the encoding exception is caught here, so a null source fails with a
            // NullPointerException before any cipher work.
            return SecurityUtil.toHex(encrypt(source.getBytes("UTF-8"), password));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeBizException(e);
        }
    }
    /**
     * 解密string字符串
     * @param source 原字符串
     * @return
     */
    public static String decrypt(String source) {
        return DES.decrypt(source, PWDKEY);
    }

    /**
     * 解密string字符串
     * @param source 原字符串
     * @param password 解密秘钥
     * @return
     */
    public static String decrypt(String source, String password) {
        try {
            byte[] data = decrypt(SecurityUtil.hexTobytes(source), password);
            return  new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeBizException(e);
        }
    }

    /**
     * 加密byte[]
     * @param byteS 原字节数组
     * @param pwd 密钥
     * @return
     */
    public static byte[] encrypt(byte[] byteS, String pwd) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(pwd));
            return cipher.doFinal(byteS);
        } catch (Exception e) {
            // Any failure is rewrapped, including a NullPointerException from a null pwd inside
            // getKey. RuntimeBizException must be unchecked, because no throws clause is declared.
            throw new RuntimeBizException(e);
        }
    }

    /**
     * 解密为byte[]
     * @param byteD 原字节数组
     * @param pwd 密钥
     * @return
     */
    public static byte[] decrypt(byte[] byteD, String pwd) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, getKey(pwd));
            // The bytes must come from encrypt with the same password for the result to equal the
            // original plaintext.
            return cipher.doFinal(byteD);
        } catch (Exception e) {
            throw new RuntimeBizException(e);
        }
    }
    private static Key getKey(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException, InvalidKeySpecException {
        // DESKeySpec needs at least 8 key bytes, so the UTF-8 password is cut or zero-padded to
        // exactly 8. A 5-byte password gains three zero bytes and a 12-byte one loses its last
        // four, so passwords that share their first 8 bytes give the same key.
        DESKeySpec dks = new DESKeySpec(Arrays.copyOf(password.getBytes("UTF-8"), 8));
        SecretKeyFactory  keyFactory = SecretKeyFactory.getInstance(Algorithm);
        return keyFactory.generateSecret(dks);
    }
}
