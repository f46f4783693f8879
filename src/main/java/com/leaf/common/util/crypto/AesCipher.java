/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text through Base64Codec. Both directions take a 16-character key and share one constant
 * initialization vector, so the output of encrypt is accepted by decrypt under the same key. The
 * crypt override only decrypts.
 */
package com.leaf.common.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密算法
 */
public abstract class AesCipher implements CryptoTransform {

    public static String encrypt(String sSrc, String sKey) throws Exception {
        // 判断Key是否为16位
        String data = null;
        // A null key, or one whose length is not 16 characters, only prints a message and returns
        // null without throwing.
        if (sKey == null) {
            System.out.print("Key为空null");
        } else if (sKey.length() != 16) {
            System.out.print("Key长度不是16位");
        } else {
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec("9618913120112010".getBytes());//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Plaintext bytes come from the platform default charset; a 5-byte input pads to one
            // 16-byte block, which Base64 encodes to 24 characters.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes());
            data = Base64Codec.encode(encrypted);
        }
        return data;
    }

    public static String decrypt(String sSrc, String sKey) throws Exception {
        String data = null;
        // Every exception in here, including a padding error from a wrong key, is printed and
        // turns into a null result, so callers never see the declared exception from this path.
        try {
            if (sKey == null) {
                System.out.print("Key为空null");
                // 判断Key是否为16位
            } else if (sKey.length() != 16) {
                System.out.print("Key长度不是16位");
            } else {
                byte[] raw = sKey.getBytes("UTF-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec iv = new IvParameterSpec("9618913120112010".getBytes());
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                byte[] encrypted = Base64Codec.decode(sSrc); //先用base64解码
                try {
                    byte[] original = cipher.doFinal(encrypted);
                    data = new String(original);
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return data;
    }

    @Override//解密，key从调用方传进来
    public String crypt(String value, String key) {
        // The value from decrypt, which may be null, replaces this empty default.
        String data = "";
        try {
            data = decrypt(value, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
