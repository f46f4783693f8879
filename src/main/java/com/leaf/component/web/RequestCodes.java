package com.leaf.component.web;

/**
 * Four consecutive request codes, 101 to 104.
 */
public interface RequestCodes {
    public final static int requestCodeFirst = 101;
    public final static int requestCodeSecond = 102;
    public final static int requestCodeThird = 103;
    public final static int requestCodeFourth = 104;
}
