/*
 * Shared Charset constants, looked up by name when the interface is initialized.
 */
package com.leaf.common.util.support;

import java.nio.charset.Charset;

/**
 * . 字符集合
 */
public interface Charsets {
    Charset UTF_8 = Charset.forName("UTF-8");
    Charset GBK = Charset.forName("GBK");
    Charset ISO_8859_1 = Charset.forName("ISO8859-1");
}
