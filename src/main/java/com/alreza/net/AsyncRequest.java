/*
 * Runs one HTTP request on its own thread and reports the outcome through public fields. run()
 * adds a network-type entry and refreshes timestamp entries in requestParams, changing the
 * caller's map. In the GET branch the String params go into the URL query. In the POST branch the
 * params and any UploadFile values are streamed as a multipart/form-data body. It then reads the
 * status, checks for the identifying header, keeps Server-Time, buffers the body into responseData
 * and passes itself to requestListener.requestComplete, which should read responseCode,
 * responseMessage and responseData from there. cancelRequest only sets a flag that run checks
 * while handling the response.
 */
package com.alreza.net;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class AsyncRequest extends Thread
{
	/**
	 * Becomes responseMessage when a 200 reply lacks the identifying header, so a listener can
	 * compare against this constant.
	 */
	public static final String IS_HEADER_MISSING_MSG = "Unable to positively identify Alreza server";

	private final static String TAG = "AsyncRequest";

	private static final String IS_HEADER_KEY = "alreza";

	/**
	 * Caps each upload chunk at 1 MiB (1048576 bytes) and sizes the single buffer used to read the
	 * response.
	 */
	private final static int MAX_BUFFER_SIZE = 1024 * 1024;

	public String requestUrl;
	public String requestType;
	public HashMap<String, Object> requestParams;
	public AsyncRequestListener requestListener;
	public NetworkManagerListener netMgrListener;
	public int responseCode;
	public String responseMessage;
	public byte[] responseData;
	/**
	 * Set by cancelRequest, usually from another thread, and read in run after the status arrives
	 * and after each response chunk.
	 */
	private boolean requestCancelled;

	/**
	 * Used as both connect and read timeout, in milliseconds.
	 */
	private final static int HTTP_TIMEOUT = 30 * 1000; // 30 secs

	public final static String UPLOAD_TIMESTAMP_KEY = "is_upload_ts";
	public final static String TOKEN_TIMESTAMP_KEY = "dateTime";
	public final static String TOKEN_MD5_KEY = "md5";
	public final static String TOKEN_DEVICE_ID_KEY = "deviceId";
	public final static String TOKEN_LOCALE_KEY = "locale";
	public final static String ORIGIN_KEY = "is_upload_origin";
	public final static String UPLOAD_SEQUENCE_NUMBER_KEY = "is_upload_seq";
	public final static String UPLOAD_TIMECHANGE_KEY = "is_upload_tch";

	private static final String SERVER_TIME_HEADER_KEY = "Server-Time";
	/**
	 * Filled only from an OK, uncancelled reply that carries a Server-Time header; stays null
	 * otherwise.
	 */
	private String mServerTime = null;

	/**
	 * A fixed locale keeps the formatted timestamps independent of the device locale.
	 */
	private static final SimpleDateFormat UPLOAD_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

	private final static String EOL = "\r\n";

	public AsyncRequest(String requestUrl, String
						requestType, HashMap<String, Object> requestParams, NetworkManagerListener netMgrListener,
						AsyncRequestListener requestListener)
	{
		this.requestUrl = requestUrl;
		this.requestType = requestType;
		this.requestParams = requestParams;
		this.netMgrListener = netMgrListener;
		this.requestListener = requestListener;
		this.requestCancelled = false;

		setName(requestUrl);
	}

	@Override
	public void run()
	{
		HttpURLConnection conn = null;

		// If an "uploadzip" entry exists it must be an UploadFile or this cast throws; it also
		// supplies the time-change offset checked below.
		UploadFile uploadfile = (UploadFile) requestParams.get("uploadzip");

		if (uploadfile != null)
		{
			com.alreza.log.Logger.debug(TAG, "Starting upload for file " + uploadfile.getFilename());
		}

		String netType;

		// the permission may not be granted to the host application
		if (NetworkManager.applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
		{
			// Mobile, DUN and MMS map to "2", Wi-Fi to "1" and any other type to "0"; without
			// ACCESS_NETWORK_STATE the else branch also reports "0".
			int connType = NetworkManager.getCurrentNetworkType();
			switch (connType)
			{
			case ConnectivityManager.TYPE_MOBILE:
				netType = "2";
				break;
			case ConnectivityManager.TYPE_MOBILE_DUN:
			case ConnectivityManager.TYPE_MOBILE_MMS:
				netType = "2";
				break;
			case ConnectivityManager.TYPE_WIFI:
				netType = "1";
				break;
			default:
				netType = "0";
				break;
			}
		}
		else
		{
			netType = "0";
		}

		// Written into the caller's map, so it is sent like any other field or query parameter.
		requestParams.put("is_nettype", netType);

		Set<String> keys = requestParams.keySet();

		// replace the timestamp with a real current time stamp
		Iterator<String> keyIterator = keys.iterator();
		// An explicit Iterator is needed because removing through the map while looping would
		// throw ConcurrentModificationException; put on an existing key does not change the key
		// set.
		while (keyIterator.hasNext())
		{
			String requestParamsKey = keyIterator.next();

			// Keys match case-insensitively, and each match gets the time at which the request is
			// actually sent.
			if (requestParamsKey.equalsIgnoreCase(UPLOAD_TIMESTAMP_KEY) || requestParamsKey.equalsIgnoreCase(TOKEN_TIMESTAMP_KEY))
			{
				{
					Date now = new Date();
					requestParams.put(requestParamsKey, UPLOAD_DATE_FORMAT.format(now));
				}
			}

			if (requestParamsKey.equalsIgnoreCase(UPLOAD_TIMECHANGE_KEY))
			{
				String tcStr = null;

				if (uploadfile != null)
					tcStr = uploadfile.getTimeChangeFileOffset();

				// The time-change field is dropped when there is no upload file or its offset is
				// null; otherwise the entry keeps whatever value the caller gave it, not the
				// offset.
				if (tcStr == null)
				{
					keyIterator.remove();
				}
			}
		}

		try
		{
			if (requestType == "GET")
			{
				// first picks the separator: params a="x" and b="y z" give url?a=x&b=y%20z, in
				// HashMap iteration order; non-String values are skipped.
				boolean first = true;

				StringBuilder urlString = new StringBuilder(requestUrl);

				keys = requestParams.keySet();
				for (String key : keys)
				{

					Object value = requestParams.get(key);

					if (value instanceof String)
					{
						String strVal = (String) value;

						String prepend = first ? "?" : "&";

						urlString.append(prepend + key + "=");
						urlString.append(Uri.encode(strVal));

						first = false;
					}

				}

				requestUrl = urlString.toString();
			}

			conn = HttpURLConnectionFactory.createHttpURLconnection(requestUrl);

			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod(requestType);
			// Asks the server to close the connection after the reply, so it is not reused for
			// keep-alive.
			conn.setRequestProperty("Connection", "Close");
			conn.setConnectTimeout(HTTP_TIMEOUT);
			conn.setReadTimeout(HTTP_TIMEOUT);

			/** doing HTTP POST of file **/
			if (requestType == "POST")
			{
				conn.setDoOutput(true);
				// A chunk length of 0 selects the default, letting the body stream without knowing
				// its total size in advance.
				conn.setChunkedStreamingMode(0);

				String boundary = "*.*.*.*.*";

				conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

				// pass the form fields with data
				DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

				keys = requestParams.keySet();
				for (String key : keys)
				{
					// Only values whose class is exactly String become plain fields; a null value
					// throws NullPointerException at getClass.
					Object value = requestParams.get(key);

					/** doing multi-part form data upload **/
					if (value.getClass() == String.class)
					{
						com.alreza.log.Logger.debug(TAG, "Adding request param: " + key + "=" + value);

						dos.writeBytes("--" + boundary + EOL);// write delim/bdry

						dos.writeBytes("Content-Disposition: form-data; " + "name=\"" + key + "\"" + EOL + EOL);

						dos.writeBytes((String) value + EOL);
					}
					else if (value instanceof UploadFile)
					{
						// File errors are printed and swallowed, so later fields and the closing
						// boundary are still written, possibly after a partial part.
						try
						{
							UploadFile genericFile = (UploadFile) value;

							// Read file
							FileInputStream fileInputStream = new FileInputStream(genericFile.getFile());

							dos.writeBytes("--" + boundary + EOL);// write delim/bdry

							dos.writeBytes("Content-Disposition: form-data; " + "name=\"" + key + "\";" + "filename=\"" + genericFile.getFilename() + "\"" + EOL);

							dos.writeBytes("Content-Type: " + genericFile.getContentType() + EOL + EOL);

							int bytesAvailable = fileInputStream.available();
							// For a 2.5 MiB file the reads are 1 MiB, 1 MiB and 0.5 MiB; then
							// available() is 0, the next read asks for 0 bytes and returns 0,
							// ending the loop.
							int bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
							byte[] buffer = new byte[bufferSize];

							// read file and write it into form...
							int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

							while (bytesRead > 0)
							{
								com.alreza.log.Logger.debug(TAG, "Adding " + bytesRead + " bytes of file " + genericFile.getFilename());

								dos.write(buffer, 0, bytesRead);
								bytesAvailable = fileInputStream.available();
								bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
								bytesRead = fileInputStream.read(buffer, 0, bufferSize);
							}

							fileInputStream.close();// close input stream

							// Done reading just add a cr lf
							dos.writeBytes(EOL);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}

				// Done writing
				// send multipart form data necesssary after file data...
				// add a cr lf to the end
				dos.writeBytes("--" + boundary + "--" + EOL + EOL);
				dos.flush();
				dos.close();
			}

			/******************************************************
			 * READ THE RESPONSE FROM THE SERVER NOW
			 */
			responseCode = -1;

			// If reading the status times out or fails, responseCode stays -1 and the exception
			// message becomes responseMessage.
			try
			{
				responseCode = conn.getResponseCode();

				responseMessage = conn.getResponseMessage();
			}
			catch (SocketTimeoutException e)
			{
				e.printStackTrace();
				responseMessage = e.getMessage();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				responseMessage = ioe.getMessage();
			}

			com.alreza.log.Logger.debug(TAG, "Server response for " + requestUrl + " is " + responseCode + " " + responseMessage);

			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				if (requestCancelled == false)
				{
					// check for the alreza header
					String isHeader = conn.getHeaderField(IS_HEADER_KEY);

					// A 200 without the header is rewritten to 503, which also causes the body to
					// be discarded below.
					if (isHeader == null)
					{
						com.alreza.log.Logger.debug(TAG, "Not connected to a valid server? Aborting...");

						responseCode = HttpURLConnection.HTTP_UNAVAILABLE;
						responseMessage = IS_HEADER_MISSING_MSG;
					}

					final String serverTime = conn.getHeaderField(SERVER_TIME_HEADER_KEY);
					if (serverTime != null)
					{
						mServerTime = serverTime;
					}
				}
			}

			InputStream is;
			{
				// Get the response as stream
				try
				{
					is = conn.getInputStream();
				}
				catch (IOException e)
				{
					is = conn.getErrorStream();
				}
			}
			// repeatedly read and append the response chunks to a byte buffer
			if (is != null)
			{
				// getContentLength returns -1 when the length is unknown, so only an explicit zero
				// length skips reading.
				if (conn.getContentLength() != 0)
				{
					byte[] byteData = new byte[MAX_BUFFER_SIZE];

					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					DataOutputStream bdos = new DataOutputStream(baos);

					int actualCount;

					do
					{
						actualCount = is.read(byteData, 0, MAX_BUFFER_SIZE);

						if (actualCount > 0)
						{
							bdos.write(byteData, 0, actualCount);

							// After cancellation or a non-OK status, reading stops after the first
							// non-empty chunk, since that data is thrown away anyway.
							if (requestCancelled || responseCode != HttpURLConnection.HTTP_OK)
								break;
						}
					}
					while (actualCount >= 0);

					// flush before collecting the buffered bytes
					bdos.flush();
					responseData = baos.toByteArray();

					baos.close();
				}

				is.close();
			}

			// discard the data on cancellation or error
			if (requestCancelled || responseCode != HttpURLConnection.HTTP_OK)
			{
				// Listeners therefore see null data for every cancelled or non-OK outcome,
				// including a rewritten 503.
				responseData = null;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Any IOException from connecting, writing or reading lands here and yields code -1
			// and no data.
			responseCode = -1;
			responseMessage = e.getMessage();
			responseData = null;
		}

		// The callback below runs on this worker thread after the connection is closed.
		if (conn != null)
			conn.disconnect();

		// call back on success or failure
		requestListener.requestComplete(this);
	}

	public void cancelRequest()
	{
		// Does not interrupt the thread or the connection; it only changes how run handles the
		// response and whether data is kept.
		requestCancelled = true;
	}

	public boolean hasBeenCancelled()
	{
		return requestCancelled;
	}

	public String serverTime()
	{
		// Meaningful only once requestComplete has been called.
		return mServerTime;
	}
}
