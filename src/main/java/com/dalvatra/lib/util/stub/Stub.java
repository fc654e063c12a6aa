/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalvatra.lib.util.stub;

class Stub {
}
