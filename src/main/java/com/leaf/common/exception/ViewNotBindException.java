/*
 * Unchecked exception carrying no message or fields; throwing it needs no throws clause.
 */
package com.leaf.common.exception;

public class ViewNotBindException extends RuntimeException {
}
