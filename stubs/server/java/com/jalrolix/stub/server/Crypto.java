// Stand-in for the real backend: the AES scheme of the app's CryptoHelper, on the server side.
package com.jalrolix.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and IV strings' UTF-8 bytes copied into zero-filled 32- and
 * 16-byte buffers (longer ones cut), exactly as the app's utils.CryptoHelper does; text travels
 * Base64-encoded.
 */
final class Crypto {
	private Crypto() {
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		byte[] k = new byte[32];
		byte[] v = new byte[16];
		byte[] kb = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
		byte[] vb = (iv == null ? "" : iv).getBytes(StandardCharsets.UTF_8);
		System.arraycopy(kb, 0, k, 0, Math.min(kb.length, k.length));
		System.arraycopy(vb, 0, v, 0, Math.min(vb.length, v.length));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(v));
		return c;
	}

	static String encrypt(String text, String key, String iv) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	static String decrypt(String base64, String key, String iv) throws Exception {
		byte[] data = Base64.getMimeDecoder().decode(base64);
		return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data), StandardCharsets.UTF_8);
	}
}
