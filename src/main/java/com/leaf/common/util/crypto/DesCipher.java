/*
 * Encrypts and decrypts strings with DES under the provider's default mode and padding for "DES",
 * carrying ciphertext as Base64. The crypt override decrypts and returns null on any failure.
 */
package com.leaf.common.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密算法
 */
public abstract class DesCipher implements CryptoTransform {
    public String encrypt(String str, String key) throws Exception {
        // DESKeySpec uses the first 8 key bytes, so longer keys are cut and keys shorter than 8
        // bytes throw InvalidKeyException.
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, securekey);
        byte[] data = cipher.doFinal(str.getBytes());
        return Base64Codec.encode(data);
    }

    public String decrypt(String str, String key) throws Exception {
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey);
        byte[] data = cipher.doFinal(Base64Codec.decode(str));
        // Text is rebuilt with the platform default charset, matching the encrypt side only when
        // both run with the same default.
        return new String(data);
    }

    @Override
    public String crypt(String value, String key) {
        // Any exception from decrypt is printed and null is returned.
        String data = null;
        try {
            data = decrypt(value, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
