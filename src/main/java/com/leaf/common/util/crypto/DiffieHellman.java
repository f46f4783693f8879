/*
 * Performs a Diffie-Hellman key agreement between two parties and uses the agreed secret as a DES
 * key for encrypting and decrypting bytes. One side calls generateKeyPairs; the other passes that
 * side's Base64 public key to keyPairFromPublic, so both pairs share the same DH parameters.
 * publicKeyEncoded and privateKeyEncoded turn a pair map into Base64 strings. Each side then gives
 * the peer's public key and its own private key to encryptWithSecret or decryptWithSecret, which
 * reach the same secret through deriveSecret. runDemo walks this sequence in both directions.
 */
package com.leaf.common.util.crypto;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * 迪菲赫尔曼密钥交换
 */
public class DiffieHellman {
    // 非对称加密密钥算法
    public static final String dhAlgorithm = "DH";
    // 本地密钥算法
    public static final String desAlgorithm = "DES";
    //密钥长度
    private static final int keySize = 1024;
    // 公钥
    private static final String publicKeyName = "DHPublicKey";
    // 私钥
    private static final String privateKeyName = "DHPrivateKey";


    /**
     * 初始化
     * 甲方生成DH算法公钥和私钥，并把公钥公开
     */
    public static Map<String, Object> generateKeyPairs() throws Exception {
        //实例化DH密钥生成器
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(dhAlgorithm);
        //初始化密钥生成器
        keyPairGenerator.initialize(keySize);
        //甲方产生密钥对
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        //甲方公钥
        DHPublicKey dhPublicKey = (DHPublicKey) keyPair.getPublic();
        //甲方私钥
        DHPrivateKey dhPrivateKey = (DHPrivateKey) keyPair.getPrivate();
        // The map holds exactly these two entries, stored as Object, which privateKeyEncoded and
        // publicKeyEncoded look up by the same names.
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(publicKeyName, dhPublicKey);
        keyMap.put(privateKeyName, dhPrivateKey);
        return keyMap;
    }

    /**
     * 获取本地密钥对
     * 乙方根据甲方公钥克隆一个密钥对，并把公钥公开
     */
    public static Map<String, Object> keyPairFromPublic(String key) throws Exception {
        // 获得甲方公钥
        byte[] keyBytes = Base64Codec.decode(key);
        // The string must be the Base64 of an X.509 encoded public key, the form publicKeyEncoded
        // produces.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(dhAlgorithm);
        DHPublicKey publicKey = (DHPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

        //由甲方公钥构建密钥参数对象
        DHParameterSpec dhParameterSpec = publicKey.getParams();
        //乙方根据甲方公钥克隆一个密钥对
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyFactory.getAlgorithm());
        // Initializing from the peer's parameters instead of a key size puts both pairs in the
        // same group, which the agreement needs for both sides to reach equal secrets.
        keyPairGenerator.initialize(dhParameterSpec);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        DHPublicKey dhPublicKey = (DHPublicKey) keyPair.getPublic();
        DHPrivateKey dhPrivateKey = (DHPrivateKey) keyPair.getPrivate();
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(publicKeyName, dhPublicKey);
        keyMap.put(privateKeyName, dhPrivateKey);
        return keyMap;
    }

    /**
     * 利用自己的私钥和对方的公钥生成本地加密key
     * 使用本地密钥对加密字符串
     */
    public static byte[] encryptWithSecret(byte[] plain, String publicKeyStr, String privateKeyStr) throws Exception {
        // 构造密钥
        SecretKey desKey = deriveSecret(publicKeyStr, privateKeyStr);
        // 加密
        Cipher cipher = Cipher.getInstance(desKey.getAlgorithm());
        // The cipher is chosen by the secret's algorithm name, DES, so the provider default mode
        // and padding apply, and decryptWithSecret requests the same name to get a matching
        // cipher.
        cipher.init(Cipher.ENCRYPT_MODE, desKey);
        return cipher.doFinal(plain);
    }

    /**
     * 使用本地密钥对解密字符串
     */
    public static byte[] decryptWithSecret(byte[] cipherText, String publicKeyStr, String priveteKeyStr) throws Exception {
        // 使用对方公钥和本地私钥构建密钥
        SecretKey desKey = deriveSecret(publicKeyStr, priveteKeyStr);
        // 使用DES对称解密
        Cipher cipher = Cipher.getInstance(desKey.getAlgorithm());
        // Decryption works only with the mirror pairing: if B encrypted with A's public and B's
        // private key, A decrypts with B's public and A's private key, as runDemo shows.
        cipher.init(Cipher.DECRYPT_MODE, desKey);
        return cipher.doFinal(cipherText);
    }

    /**
     * Rebuilds the peer's public key from X.509 bytes and the local private key from PKCS#8 bytes,
     * the encodings getEncoded yields for these DH keys.
     */
    private static SecretKey deriveSecret(String publicKey, String privateKey) throws Exception {
        // 将公钥字符串反序列化为公钥对象
        byte[] publicKeyBytes = Base64Codec.decode(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(dhAlgorithm);
        PublicKey publicRemoteKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        // 将私钥字符串反序列化为私钥对象
        byte[] privateKeyBytes = Base64Codec.decode(privateKey);
        PrivateKey privateLocalKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));

        //由对方公钥产生本地密钥
        KeyAgreement keyAgree = KeyAgreement.getInstance(keyFactory.getAlgorithm());
        // One doPhase with lastPhase true completes a two-party agreement; generateSecret then
        // shapes the shared value into a DES key.
        keyAgree.init(privateLocalKey);
        keyAgree.doPhase(publicRemoteKey, true);
        // 加密key
        return keyAgree.generateSecret(desAlgorithm);
    }

    /**
     * 生成的私钥
     */
    public static String privateKeyEncoded(Map<String, Object> keyMap) throws Exception {
        // A map without this entry, one not built by the two pair methods, leads to a
        // NullPointerException at getEncoded.
        Key key = (Key) keyMap.get(privateKeyName);
        return Base64Codec.encode(key.getEncoded());
    }

    /**
     * 生成的公钥
     */
    public static String publicKeyEncoded(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(publicKeyName);
        return Base64Codec.encode(key.getEncoded());
    }

    /**
     * Prints both parties' Base64 keys to standard error, then sends one string from the second
     * party to the first and another the opposite way, printing each original and its decrypted
     * text.
     */
    public void runDemo() throws Exception {
        //甲方生成密钥对，并把公钥公开
        Map<String, Object> keyPair = generateKeyPairs();
        String publicKey = publicKeyEncoded(keyPair);
        String privateKey = privateKeyEncoded(keyPair);
        System.err.println("甲方公钥:\r" + publicKey);
        System.err.println("甲方私钥:\r" + privateKey);

        //乙方拿到甲方公钥，克隆出一个密钥对，并把公钥公开
        Map<String, Object> keyPair2 = keyPairFromPublic(publicKey);
        String publicKey2 = publicKeyEncoded(keyPair2);
        String privateKey2 = privateKeyEncoded(keyPair2);
        System.err.println("乙方公钥:\r" + publicKey2);
        System.err.println("乙方私钥:\r" + privateKey2);

        //乙方加密
        String inputStr = "abc ";
        byte[] data = inputStr.getBytes();
        System.err.println("原文: " + inputStr);
        byte[] encodedData = DiffieHellman.encryptWithSecret(data, publicKey, privateKey2);

        //甲方解密
        byte[] decodedData = DiffieHellman.decryptWithSecret(encodedData, publicKey2, privateKey);
        String outputStr = new String(decodedData);
        System.err.println("解密: " + outputStr);


        //反过来加密解密
        System.err.println(" ===============反过来加密解密================== ");
        //甲方加密
        String inputStr2 = "def ";
        byte[] data2 = inputStr2.getBytes();
        System.err.println("原文: " + inputStr2);
        byte[] encodedData2 = DiffieHellman.encryptWithSecret(data2, publicKey2, privateKey);

        //乙方解密
        byte[] decodedData2 = DiffieHellman.decryptWithSecret(encodedData2, publicKey, privateKey2);
        String outputStr2 = new String(decodedData2);
        System.err.println("解密: " + outputStr2);

    }

}
