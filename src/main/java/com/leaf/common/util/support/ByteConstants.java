/*
 * A shared zero-length byte array for code that needs an empty array.
 */
package com.leaf.common.util.support;

/**
 * . 字节常量
 */
public interface ByteConstants {
    byte[] EMPTY_BYTES = new byte[] {};
}
