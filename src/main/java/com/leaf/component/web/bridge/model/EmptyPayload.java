/*
 * Payload type that declares no fields, so it carries no data.
 */
package com.leaf.component.web.bridge.model;

public class EmptyPayload {
}
