package com.beltezo.sms.core.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 数据库中保存的号码、正则等内容的AES加密（固定密钥，同一原文得到同一密文，可用于查询条件）
 */
public class SimpleAES {
    // 密钥秘钥
    private static final String PWDKEY = "MyMoneySmsAesKey";
    private static final String Algorithm = "AES/ECB/PKCS5Padding";

    /**
     * 加密string字符串
     * @param source 原字符串
     * @return 十六进制密文
     */
    public static String encrypt(String source) {
        try {
            return SecurityUtil.toHex(getCipher(Cipher.ENCRYPT_MODE).doFinal(source.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new RuntimeBizException(e);
        }
    }

    /**
     * 解密string字符串
     * @param source 十六进制密文
     * @return 原字符串
     */
    public static String decrypt(String source) {
        try {
            return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(SecurityUtil.hexTobytes(source)), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeBizException(e);
        }
    }

    private static Cipher getCipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(Algorithm);
        cipher.init(mode, new SecretKeySpec(PWDKEY.getBytes("UTF-8"), "AES"));
        return cipher;
    }
}
