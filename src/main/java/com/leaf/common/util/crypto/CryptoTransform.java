/*
 * Common contract: transform a string value with a caller-supplied key.
 */
package com.leaf.common.util.crypto;

/**
 * 加解密接口
 */
public interface CryptoTransform {
    String crypt(String value, String key);
}
