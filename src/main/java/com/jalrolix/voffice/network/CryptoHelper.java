/*
 * Extends the string AES helper with stream decryption. decrypt wraps the output in a
 * CipherOutputStream and copies the input through it in 8 KB chunks. fixedBytes first sizes the
 * key to 32 bytes (AES-256) and the IV to one 16-byte block.
 */
package com.jalrolix.voffice.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES/CBC/PKCS5 helper of utils, plus the key separator of the login key pair and the file
 * decryption the downloaders use.
 */
public class CryptoHelper extends com.jalrolix.voffice.utils.CryptoHelper {

    /**
     * Joins the key and the IV of the login key pair (GlobalInfo.taskTitle); split() takes it as
     * a regular expression.
     */
    public static final String SEPARATOR = ";";

    public CryptoHelper() throws NoSuchAlgorithmException, NoSuchPaddingException {
        super();
    }

    /**
     * Decrypts the raw AES/CBC/PKCS5 bytes of input into output, with key and iv zero-padded (or
     * cut) to 32 and 16 bytes as for the string methods. Both streams are closed at the end.
     */
    public void decrypt(InputStream input, OutputStream output, String key, String iv)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IOException {
        Cipher fileCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        fileCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fixedBytes(key, 32), "AES"),
                new IvParameterSpec(fixedBytes(iv, 16)));
        CipherOutputStream cipherOutput = new CipherOutputStream(output, fileCipher);
        try {
            // The buffer size affects only memory use, not the decrypted output.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                cipherOutput.write(buffer, 0, n);
            }
        } finally {
            input.close();
            // Closing the cipher stream writes the last decrypted block, with the padding removed,
            // and closes output too. Until then the tail of the data is held back. The finally
            // block closes both streams even when reading fails.
            cipherOutput.close();
        }
    }

    /**
     * Always returns exactly length bytes. For a 20-byte key and length 32, bytes 20 to 31 stay
     * zero. For a 40-byte key, only the first 32 bytes are used.
     */
    private static byte[] fixedBytes(String value, int length) throws UnsupportedEncodingException {
        byte[] result = new byte[length];
        byte[] bytes = value.getBytes("UTF-8");
        System.arraycopy(bytes, 0, result, 0, Math.min(bytes.length, length));
        return result;
    }
}
