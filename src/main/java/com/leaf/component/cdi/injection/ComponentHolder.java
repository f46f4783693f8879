/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.leaf.component.cdi.injection;

class ComponentHolder {
}
