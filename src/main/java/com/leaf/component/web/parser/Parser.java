/*
 * Contract for turning a page's argument text into an object of the requested reflective Type.
 */
package com.leaf.component.web.parser;

import java.lang.reflect.Type;

/**
 * 把H5传来的参数字符串转成处理类的参数类型
 */
public interface Parser {
    Object parse(Type type, String text);
}
