// Stand-in for a renamed commons-codec Base64 (org.apache.commons.a.a.a_2): hands on to commons-codec's org.apache.commons.codec.binary.Base64.
package org.apache.commons.a.a;

import org.apache.commons.codec.binary.Base64;

public class a_2 extends Base64 {

	/** URL-safe Base64 of data, without padding, so it can stand as one segment of a URL path. */
	public static byte[] d(byte[] data) {
		return Base64.encodeBase64URLSafe(data);
	}
}
