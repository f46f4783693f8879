/*
 * Unchecked exception with no message or state of its own; callers need not declare it.
 */
package com.leaf.common.exception;

public class NetworkNotAvailableException extends RuntimeException {
}
