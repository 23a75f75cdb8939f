// Stand-in for the JDK-internal sun.misc.BASE64Encoder, gone since Java 9:
// only the member NetworkUtil calls, handed on to java.util.Base64.
package sun.misc;

public class BASE64Encoder {
	public String encode(byte[] bytes) {
		return java.util.Base64.getMimeEncoder().encodeToString(bytes);
	}
}
