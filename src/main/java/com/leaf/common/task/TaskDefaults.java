/*
 * Empty package-private class with no fields or methods.
 */
package com.leaf.common.task;

class TaskDefaults {
}
