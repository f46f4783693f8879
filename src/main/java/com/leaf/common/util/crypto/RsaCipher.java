/*
 * Encrypts strings with an RSA public key and decrypts them with a private key, using PKCS#1
 * padding in fixed-size blocks. encrypt splits the plaintext bytes into chunks that fit one RSA
 * block, encrypts each and joins the results as uppercase hex. decrypt turns that hex back into
 * bytes and splits them into modulus-sized chunks. Keys are rebuilt from a modulus and exponent,
 * given either as decimal strings or as a JSON object with modulus and exponent fields, the same
 * shape generateKeyPairs prints for a new public key.
 */
package com.leaf.common.util.crypto;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * <p>类名称</>: RsaCipher
 * <p>类描述</>: RSA 数据加解密
 */
public abstract class RsaCipher {

    // 模
    private static final String MODULUS_KEY = "modulus";

    // 指数
    private static final String EXPONENT_KEY = "exponent";

    /**
     * 获取公钥私钥对
     */
    public static HashMap<String, Object> generateKeyPairs() throws NoSuchAlgorithmException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        // With a 1024-bit modulus each key is 128 bytes long, so encrypt fits 117 plaintext bytes
        // per block.
        keyPairGenerator.initialize(1024);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        // 得到公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        // 得到私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        map.put("public", publicKey);
        map.put("private", privateKey);
        
        // publicKeyJson has the modulus/exponent shape that encryptWithJsonKey parses.
        HashMap publicKeyJson = new HashMap();
        HashMap privateKeyJson = new HashMap();
        publicKeyJson.put(MODULUS_KEY, publicKey.getModulus()); //模
        publicKeyJson.put(EXPONENT_KEY, publicKey.getPublicExponent()); //公钥指数
        privateKeyJson.put(MODULUS_KEY, privateKey.getModulus()); //模
        privateKeyJson.put(EXPONENT_KEY, privateKey.getPrivateExponent()); //私钥指数
        // Prints the public key's JSON to standard output; the returned map carries the key
        // objects, not this JSON.
        System.out.println("JSONPublic: " + JSON.toJSONString(publicKeyJson));

        return map;
    }
    
    
    /**
     * . 创建公钥实例
     *
     * @param modulus
     * @param exponent
     */
    public static RSAPublicKey buildPublicKey(String modulus, String exponent) {
        BigInteger modBigInt = null;
        BigInteger expBigInt = null;
        RSAPublicKey publicKey = null;
        try {
            // Both strings are parsed as decimal. Non-numeric text, including "null" from a
            // missing JSON field, throws, and the method prints the error and returns null.
            modBigInt = new BigInteger(modulus);
            expBigInt = new BigInteger(exponent);
            publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modBigInt, expBigInt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }
    
    /**
     * . 创建私钥实例
     *
     * @param modulus
     * @param exponent
     */
    public static RSAPrivateKey buildPrivateKey(String modulus, String exponent) {
        BigInteger modBigInt = null;
        BigInteger expBigInt = null;
        RSAPrivateKey privateKey = null;
        try {
            modBigInt = new BigInteger(modulus);
            expBigInt = new BigInteger(exponent);
            // Same contract as buildPublicKey: null on any parse or key-spec failure.
            privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(modBigInt, expBigInt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateKey;
    }
    
    /**
     * . 公钥加密
     * 
     * @param content 待加密字符串
     * @param rsaPublicKey 公钥实例
     */
    public static String encrypt(String content, RSAPublicKey rsaPublicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // 编码前设定编码方式及密钥
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        // 待编码字符串的字节按块长切分
        byte[] bytes = content.getBytes();
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key (128 bytes) accepts
        // at most 117 plaintext bytes per doFinal.
        int blockSize = (rsaPublicKey.getModulus().bitLength() / 8) - 11;
        String data = "";
        for (int i = 0; i < bytes.length; i += blockSize) {
            // Each doFinal yields one modulus-length block, so with 1024 bits every chunk adds 256
            // hex characters. 300 plaintext bytes become chunks of 117, 117 and 66 and a
            // 768-character result. Empty content skips the loop and returns an empty string.
            data += bytesToHex(cipher.doFinal(bytes, i, Math.min(blockSize, bytes.length - i)));
        }
        return data;
    }

    /**
     * . 私钥解密
     *
     * @param content 待解密字符串
     * @param rsaPrivateKey 私钥实例
     */
    public static String decrypt(String content, RSAPrivateKey rsaPrivateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
        // 传入解密时待解密的字符串
        int cipherByteSize = rsaPrivateKey.getModulus().bitLength() / 8;
        byte[] cipherBytes = content.getBytes();
        // Decodes the hex characters two per byte, halving the length.
        cipherBytes = hexToBytes(cipherBytes, cipherBytes.length);
        System.err.println(cipherBytes.length);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // Each modulus-sized chunk is decrypted on its own, and the plaintext pieces are joined in
        // order. Empty input yields no chunks and an empty string.
        for (byte[] cipherBytesArray : splitBytes(cipherBytes, cipherByteSize)) {
            result.write(cipher.doFinal(cipherBytesArray));
        }
        return new String(result.toByteArray());
    }

    /**
     * . 16进制字符字节数组转字节数组
     */
    public static byte[] hexToBytes(byte[] buf, int nLen) {
        // Output length rounds up, so an odd count of hex digits gives one extra byte.
        byte[] b = new byte[(nLen + 1) / 2];
        for (int i = 0, j = 0; i < (nLen + 1) / 2; i++) {
            b[i] = hexNibble(buf[j++]);
            byte c = 0;

            if (j >= nLen) {
                c = 0;
            } else {
                c = hexNibble(buf[j++]);
            }
            // The first digit becomes the high nibble. With odd-length input the final byte's low
            // nibble is 0, so "ABC" yields 0xAB, 0xC0.
            b[i] = (byte) (c + (b[i] << 4));

        }
        return b;
    }

    /**
     * 单个16进制字符转数值
     */
    public static byte hexNibble(byte hNibble) {
        byte by = 0;

        // ASCII '0'-'9' map to 0-9, and 'A'-'F' or 'a'-'f' map to 10-15. Any other byte falls
        // through to subtracting '0', so 'G' yields 23.
        if ((hNibble >= 0x30) && (hNibble <= 0x39)) {
            by = (byte) (hNibble - '0');
        } else if ((hNibble >= 0x41) && (hNibble <= 0x46)) {
            by = (byte) (hNibble - 'A' + 0xA);
        } else if ((hNibble >= 0x61) && (hNibble <= 0x66)) {
            by = (byte) (hNibble - 'a' + 0xA);
        } else {
            by = (byte) (hNibble - '0');
        }
        return by;
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives "ff" instead
            // of a sign-extended value.
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            // Pads single-digit values so every byte takes exactly two characters; for example, 5
            // becomes "05".
            if (digital < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(digital));
        }
        return hex.toString().toUpperCase();
    }

    /**
     * 按长度切分字符串
     */
    public static String[] splitString(String str, int lens) {
        // The chunk count rounds up: "abcdefg" with lens 3 gives "abc", "def", "g". A lens of 0
        // throws ArithmeticException.
        int lenOfList = str.length() / lens;
        int lenMod = str.length() % lens;
        lenOfList = lenMod != 0 ? lenOfList + 1 : lenOfList;
        String[] strings = new String[lenOfList];
        for (int i = 0; i < lenOfList; i++) {
            strings[i] = i == lenOfList - 1 && lenMod != 0 ? str.substring(i * lens, i * lens + lenMod) : str.substring(i * lens, i * lens + lens);
        }
        return strings;
    }

    /**
     * 按长度切分字节数组，每段长度固定为 lens
     */
    public static byte[][] splitBytes(byte[] bytes, int lens) {
        int lenOfList = bytes.length / lens;
        int lenMod = bytes.length % lens;
        lenOfList = lenMod != 0 ? lenOfList + 1 : lenOfList;
        byte[][] splitByte = new byte[lenOfList][];
        byte[] b;
        for (int i = 0; i < lenOfList; i++) {
            // Every chunk is lens bytes long, and the last partial chunk is zero-filled after its
            // real bytes. 300 bytes at lens 128 give a final chunk of 44 data bytes and 84 zeros.
            b = new byte[lens];
            if (i == lenOfList - 1 && lenMod != 0) {
                System.arraycopy(bytes, i * lens, b, 0, lenMod);
            } else {
                System.arraycopy(bytes, i * lens, b, 0, lens);
            }
            splitByte[i] = b;
        }
        return splitByte;
    }

    /**
     * . 解密
     * 
     * @param cipherText
     * @param secretKey
     */
    @SuppressWarnings("rawtypes")
    public static String decryptWithJsonKey(String cipherText, String secretKey) {
        HashMap maps = JSON.parseObject(secretKey, HashMap.class);
        // The fields are turned into strings, so JSON numbers and numeric strings both work. A
        // missing field becomes "null", and buildPrivateKey returns null.
        RSAPrivateKey privateKey = buildPrivateKey("" + maps.get("modulus"), "" + maps.get("exponent"));
        String result = null;
        try {
            result = decrypt(cipherText, privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * . 加密
     * 
     * @param plainText
     * @param secretKey
     */
    @SuppressWarnings("rawtypes")
    public String encryptWithJsonKey(String plainText, String secretKey) {
        // Parses the modulus/exponent JSON shape that generateKeyPairs prints for the public key.
        // Unlike decryptWithJsonKey, this is an instance method. Errors during encryption are
        // printed, and null is returned.
        HashMap maps = JSON.parseObject(secretKey, HashMap.class);

        RSAPublicKey rsaPublicKey = buildPublicKey(maps.get(MODULUS_KEY) + "", maps.get(EXPONENT_KEY) + "");
        String result = null;
        try {
            result = encrypt(plainText, rsaPublicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
