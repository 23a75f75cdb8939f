/*
 * Tests NetworkUtil's URL fetching, stream reading, Base64 round trip and URL building. Fetching
 * uses file: URLs from temporary files, so no network is needed.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.MalformedURLException;
import java.nio.file.Files;

import org.junit.Test;

public class NetworkUtilTest {

	@Test
	public void fetchBytesReadsAUrl() throws Exception {
		File file = File.createTempFile("fetch", ".bin");
		file.deleteOnExit();
		// Includes 0 and -1 so a reader that stops at either byte value fails the comparison.
		byte[] data = { 1, 2, 3, 'a', 0, -1 };
		Files.write(file.toPath(), data);
		assertArrayEquals(data, NetworkUtil.fetchBytes(file.toURI().toURL()));
	}

	@Test
	public void fetchBytesGivesNullWhenTheUrlCannotBeRead() throws Exception {
		File file = File.createTempFile("fetch", ".bin");
		// Deleted at once, leaving a URL to a path that does not exist.
		file.delete();
		assertNull(NetworkUtil.fetchBytes(file.toURI().toURL()));
	}

	@Test
	public void readAllReadsPastWhatIsAvailableAtFirst() {
		// The first read of a chained stream sees only the first two bytes, so readAll has to keep
		// reading to the end.
		InputStream in = new SequenceInputStream(new ByteArrayInputStream(new byte[] { 1, 2 }),
				new ByteArrayInputStream(new byte[] { 3 }));
		assertArrayEquals(new byte[] { 1, 2, 3 }, NetworkUtil.readAll(in));
	}

	@Test
	public void base64DecodeGivesBackTheEncodedBytes() throws Exception {
		byte[] data = new byte[100];
		// Multiples of 7 wrap when cast to byte, giving many values including negative ones.
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7);
		assertArrayEquals(data, NetworkUtil.decodeBase64(NetworkUtil.encodeBase64(data)));
	}

	@Test
	public void buildUrlEndsInTheAddressPath() throws Exception {
		String url = NetworkUtil.buildUrl("http://localhost/app/Main.class", "/data").toString();
		assertTrue(url.endsWith("/data"));
	}

	@Test(expected = MalformedURLException.class)
	public void buildUrlRefusesAMalformedResult() throws Exception {
		// A base with no protocol cannot form a URL.
		NetworkUtil.buildUrl("no protocol", "/data");
	}
}
