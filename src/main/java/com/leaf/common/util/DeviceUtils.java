/*
 * Reads the processor count once, when the class is loaded.
 */
package com.leaf.common.util;

/**
 * Device facts.
 */
public class DeviceUtils {

    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
