/*
 * Password-based encryption: a secret key is derived from the password alone, and the salt and a
 * fixed iteration count are supplied when the cipher is initialized. encrypt and decrypt reverse
 * each other only when given the same password and salt. crypt decodes its input with Base64Codec,
 * decrypts it with the class-level salt and returns the plaintext bytes encoded again by
 * Base64Codec.
 */
package com.leaf.common.util.crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * <p>类名称</>: PbeCipher
 * <p>类描述</>: 基于口令的算法，用口令和salt产生密钥，再用于数据加解密
 */
public abstract class PbeCipher implements CryptoTransform {
    /** 算法名 */
    public static final String ALGORITHM = "PBEWITHMD5andDES";

    /** 迭代次数 */
    public static final int ITERATIONS = 100;

    /** salt 密文 **/
    static String saltText = "uyT1hL3qQPM=";

    /**
     * . 生成密钥
     */
    private static Key deriveKey(String password) throws Exception {
        // The key spec holds only the password; salt and iteration count are applied later through
        // PBEParameterSpec, so this key does not depend on the salt.
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);

        return keyFactory.generateSecret(keySpec);
    }

    /**
     * . 加密
     */
    public static byte[] encrypt(byte[] plainText, String password, byte[] salt) throws Exception {
        Key key = deriveKey(password);

        // ITERATIONS and the salt must be the same here and in decrypt, or the derived cipher key
        // differs and decryption fails.
        PBEParameterSpec algSpec = new PBEParameterSpec(salt, ITERATIONS);

        Cipher cipher = Cipher.getInstance(ALGORITHM);

        cipher.init(Cipher.ENCRYPT_MODE, key, algSpec);

        return cipher.doFinal(plainText);
    }

    /**
     * . 解密
     */
    public static byte[] decrypt(byte[] cipherText, String password, byte[] salt) throws Exception {
        Key key = deriveKey(password);

        PBEParameterSpec algSpec = new PBEParameterSpec(salt, ITERATIONS);

        Cipher cipher = Cipher.getInstance(ALGORITHM);

        cipher.init(Cipher.DECRYPT_MODE, key, algSpec);

        return cipher.doFinal(cipherText);
    }

    /**
     * (非 Javadoc) <p>Title: crypt</p> <p>Description: 解密数据 </p>
     *
     * @param cipherText 待解密文本
     * @param password 密码/密钥
     * @see com.leaf.common.util.crypto.CryptoTransform#crypt(java.lang.String, java.lang.String)
     */
    @Override
    public String crypt(String cipherText, String password) {
        String result = null;
        try {
            // saltText is decoded on every call, and the decrypted bytes are re-encoded by
            // Base64Codec rather than turned into a String.
            result = Base64Codec.encode(decrypt(Base64Codec.decode(cipherText), password, Base64Codec.decode(saltText)));
        } catch (Exception e) {
            // Any exception, including decoding or padding errors, is printed and crypt returns
            // null.
            e.printStackTrace();
        }
        return result;
    }
}
