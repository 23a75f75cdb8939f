/*
 * Downloads a URL's whole response body into a byte array, converts bytes to and from Base64 text,
 * and builds server URLs from an applet URL. fetchBytes opens the connection and passes its
 * buffered stream to readAll, which reads it to the end and closes it. buildUrl cuts the applet
 * URL at a marker taken from the static messages table, then appends a servlet path and the
 * caller's path.
 */
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class NetworkUtil
{
	/**
	 * Each entry is decoded once, when the class loads. Entries 0, 1 and 5 are log prefixes,
	 * entries 2 and 3 together form the cut marker, and entry 4 is the servlet path.
	 */
	private static final String[] messages = new String[] {
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
	/**
	 * If this is set when buildUrl runs, each built URL increments StringEvent.count.
	 */
	public static boolean trackRequests;

	// XORs each character with a repeating five-value key
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 44;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 47;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static byte[] fetchBytes(URL serverURL)
	{
		System.out.println(messages[0]
				+ serverURL.toString());

		URLConnection servletConnection = null;

		try
		{
			servletConnection = serverURL.openConnection();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		servletConnection.setDoInput(true);
		// With caching off, each call reads fresh data from the server.
		servletConnection.setUseCaches(false);

		InputStream responseInputstream = null;

		try
		{
			responseInputstream = new BufferedInputStream(servletConnection.getInputStream());
			// available() only estimates how many bytes can be read without blocking, so the
			// logged number need not match the body length.
			System.out.println(messages[1]
					+ responseInputstream.available());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// If the response stream cannot be opened, the method returns null, so callers must
			// check for it.
			return null;
		}

		return readAll(responseInputstream);
	}

	public static byte[] readAll(InputStream inputStream)
	{
		byte[] bytesArray = null;

		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Each read returns up to 4096 bytes, or -1 at end of stream. A 10000-byte body might
			// arrive as 4096, 4096 and 1808.
			while ((n = inputStream.read(buffer)) != -1)
			{
				bytes.write(buffer, 0, n);
			}
			// The stream is closed only after a full read. After an IOException it stays open and
			// null is returned.
			inputStream.close();
			bytesArray = bytes.toByteArray();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bytesArray;
	}

	public static String encodeBase64(byte[] byteArray)
	{
		BASE64Encoder encoder = new BASE64Encoder();
		return encoder.encode(byteArray);
	}

	public static byte[] decodeBase64(String s) throws IOException
	{
		BASE64Decoder decoder = new BASE64Decoder();
		return decoder.decodeBuffer(s);
	}

	/*******************************************************************************
	 * This method allows us to create a valid application server URL relative to
	 * the current applet URL.
	 * 
	 * @param addressPath
	 *            resource path appended to the server path
	 * @return URL of resource specified
	 * @exception MalformedURLException
	 *                If something goes wrong
	 ******************************************************************************/

	public static URL buildUrl(String appletUrl, String addressPath) throws MalformedURLException
	{
		boolean track = trackRequests;
		String contextPath;
		String servletPath;
		URL generatedUrl = null;

		// Cut the applet URL at the last occurrence of the marker path.
		contextPath = appletUrl.substring(0, appletUrl.lastIndexOf(messages[2]
				+ messages[3]));

		// If the marker is absent, lastIndexOf returns -1 and the substring call above throws
		// StringIndexOutOfBoundsException.
		servletPath = messages[4];

		try
		{
			// The parts are joined with no separator added, so any slashes must come from them.
			generatedUrl = new URL(contextPath + servletPath + addressPath);
		}
		catch (MalformedURLException m)
		{
			throw m;
		}

		System.out.println(messages[5]
				+ generatedUrl.toString());
		if (track)
		{
			StringEvent.count++;
		}
		return (generatedUrl);
	}
}
