/*
 * Wraps AES in CBC mode with PKCS5 padding around a single key and IV that are fixed at
 * construction. The constructor builds and initializes one decrypting Cipher and one encrypting
 * Cipher. encrypt and decrypt each run a single doFinal on one of them, so every message is
 * processed on its own with the same key and IV. Both Cipher objects are shared mutable state, so
 * calls on one instance from several threads need outside synchronization.
 */
package com.jalrolix.voffice.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private byte[] key;
    private final Cipher encryptor;
    private final Cipher decryptor;
    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public AesCipher(byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        this.key = key;
        keySpec = new SecretKeySpec(key, "AES");
        ivSpec = new IvParameterSpec(iv);

        decryptor =Cipher.getInstance("AES/CBC/PKCS5Padding");
        decryptor.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
        encryptor.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

    }

    public byte[] getKey() {
        return key;
    }

    /**
     * Returns null instead of throwing when doFinal fails, for example when the input length is
     * not a multiple of 16 or the padding is wrong, so callers must check the result for null.
     */
    public byte[] decrypt(byte[] cipherText) {
        try {
            return decryptor.doFinal(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * PKCS5 padding always adds 1 to 16 bytes, so an 11-byte input becomes 16 bytes of ciphertext
     * and a 16-byte input becomes 32.
     */
    public byte[] encrypt(byte[] cleartext) {
        try {
            return encryptor.doFinal(cleartext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void runBenchmark(String[] args) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Uses a fixed 32-byte key, which selects AES-256, and a fixed 16-byte IV.
        byte[] key = new byte[256/8];
        for (int i = 0; i < key.length; i ++) key[i] = 9;
        byte[] iv = new byte[128/8];
        for (int i = 0; i < iv.length; i ++) iv[i] = (byte) 200;
        long time = System.currentTimeMillis();
        AesCipher cipher = new AesCipher(key, iv);
        for (int i = 0; i < 5*1000* 1000; i ++) {
            String text = "Sample text";
            byte[] cipheredText = cipher.encrypt(text.getBytes());
            cipher.decrypt(cipheredText);
        }
        long d = System.currentTimeMillis() - time;
        System.out.println("time=" + d);
    }
}
