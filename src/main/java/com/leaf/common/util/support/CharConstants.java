/*
 * Named punctuation and letter characters, plus the degree sign; interface fields are implicitly
 * public static final constants.
 */
package com.leaf.common.util.support;

/**
 * . 字符常量
 */
public interface CharConstants {
    char QUOTE = '\'';
    char DOUBLE_QUOTE = '"';
    char NEWLINE = '\n';
    char COMMA = ',';
    char EQUALS = '=';
    char DEGREE = '\u00b0';
    char SLASH = '/';
    char LETTER_Y = 'y';
    char LETTER_N = 'n';
    char UNDERSCORE = '_';
    char DOT = '.';
    char PERCENT = '%';
    char COLON = ':';
    char QUESTION_MARK = '?';
}
