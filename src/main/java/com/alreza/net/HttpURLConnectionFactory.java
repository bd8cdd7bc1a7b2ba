/*
 * Opens a connection for a URL string and casts it to HttpURLConnection, so it suits http or https
 * addresses.
 */
package com.alreza.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLConnectionFactory
{
	public static HttpURLConnection createHttpURLconnection(String url) throws IOException
	{
		return (HttpURLConnection) new URL(url).openConnection();
	}
}
