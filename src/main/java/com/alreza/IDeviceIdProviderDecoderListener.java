/*
 * Marker interface that adds nothing to DecoderListener.
 */
package com.alreza;

public interface IDeviceIdProviderDecoderListener extends DecoderListener {
}
