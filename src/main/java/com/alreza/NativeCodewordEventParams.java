/*
 * An empty package-private class with no fields or methods.
 */
package com.alreza;

class NativeCodewordEventParams {
}
