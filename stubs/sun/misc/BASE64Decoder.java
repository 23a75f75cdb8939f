// Stand-in for the JDK-internal sun.misc.BASE64Decoder, gone since Java 9:
// only the member NetworkUtil calls, handed on to java.util.Base64.
package sun.misc;

import java.io.IOException;

public class BASE64Decoder {
	public byte[] decodeBuffer(String s) throws IOException {
		try {
			return java.util.Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
