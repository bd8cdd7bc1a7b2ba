/*
 * Empty package-private class with no members or behavior of its own.
 */
package com.alreza;

class NativeAudioDecoderListener {
}
