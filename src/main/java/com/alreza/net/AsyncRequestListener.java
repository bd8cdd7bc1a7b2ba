/*
 * Callback that receives the AsyncRequest whose completion is being reported.
 */
package com.alreza.net;

public interface AsyncRequestListener
{
	void requestComplete(AsyncRequest request);
}
