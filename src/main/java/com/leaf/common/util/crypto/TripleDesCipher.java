/*
 * Encrypts and decrypts UTF-8 strings with triple DES in CBC mode with PKCS5 padding, using a
 * constant initialization vector and Base64 for ciphertext. decryptQuietly wraps decrypt3Des and
 * returns null on failure.
 */
package com.leaf.common.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加解密算法
 */
public abstract class TripleDesCipher {


	private static final String iv = "katelinn";
	private static final String charset = "utf-8";

	/**
	 * 3DES加密
	 */
	public static String encrypt3Des(String src, String key) throws Exception {
		// DESedeKeySpec reads the first 24 key bytes and throws InvalidKeyException if fewer are
		// given.
		DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey securekey = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// CBC here needs an 8-byte IV, the DES block size; the same constant on both sides lets
		// decrypt3Des invert encrypt3Des under the same key.
		cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(iv.getBytes()));
		byte[] data = cipher.doFinal(src.getBytes(charset));
		return Base64Codec.encode(data);
	}
	/**
	 * 3DES解密
	 */
	public static String decrypt3Des(String str, String key) throws Exception {
		DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey securekey = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(iv.getBytes()));
		byte[] data = cipher.doFinal(Base64Codec.decode(str));
		return new String(data, charset);
	}
    /**
     * 3DES解密，失败时返回null
     */
    public static String decryptQuietly(String str, String key) {
		// Any exception, such as a wrong key or bad padding, is printed and null is returned.
		String data = null;
		try {
			data = decrypt3Des(str, key);
		} catch (Exception e) {
		    e.printStackTrace();
		}
        return data;
    }

}
