/*
 * Provides string helpers: random hex strings, digest hex strings, and AES/CBC/PKCS5Padding
 * encryption and decryption of text with a key and IV taken from caller-supplied strings. Encrypt
 * and decrypt both go through one private crypt method. That method loads the key and IV into
 * buffers held by the instance and reuses its single Cipher, so threads must not call one instance
 * at the same time.
 */
package com.jalrolix.voffice.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper
{

    /**
     * Created once per instance and re-initialized on every crypt call.
     */
    Cipher cipher;
    /**
     * Always 32 bytes, so the cipher always runs AES with a 256-bit key. Shorter key strings are
     * zero-padded and longer ones truncated.
     */
    byte key[];
    /**
     * 16 bytes, the AES block size that CBC requires for its IV.
     */
    byte iv[];

    public CryptoHelper()
        throws NoSuchAlgorithmException, NoSuchPaddingException
    {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        key = new byte[32];
        iv = new byte[16];
    }

    /**
     * Draws 16 random bytes, which make 32 hex characters, and returns the first i of them; for
     * example, i = 8 gives 8 characters. Any i above 32 returns all 32, and a negative i throws
     * StringIndexOutOfBoundsException.
     */
    public static String randomHex(int i)
    {
        SecureRandom securerandom = new SecureRandom();
        byte abyte0[] = new byte[16];
        securerandom.nextBytes(abyte0);
        StringBuffer stringbuffer = new StringBuffer();
        int j = abyte0.length;
        for (int k = 0; k < j; k++)
        {
            stringbuffer.append(String.format("%02x", Byte.valueOf(abyte0[k])));
        }

        if (i > stringbuffer.toString().length())
            return stringbuffer.toString();
        else
            return stringbuffer.toString().substring(0, i);
    }

    /**
     * Returns the 16-byte MD5 digest of s as 32 lowercase hex characters, left-padding each byte
     * to two digits so that 0x0a becomes 0a. The input bytes use the platform default charset, and
     * if MD5 is unavailable the method returns an empty string.
     */
    public static final String md5(String s)
    {
        try
        {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(s.getBytes());
            byte abyte0[] = messagedigest.digest();
            StringBuilder stringbuilder = new StringBuilder();
            int i = abyte0.length;
            int j = 0;
            while (j < i) 
            {
                String s1;
                for (s1 = Integer.toHexString(abyte0[j] & 0xff); s1.length() < 2; s1 = (new StringBuilder("0")).append(s1).toString());
                stringbuilder.append(s1);
                j++;
            }
            String s2 = stringbuilder.toString();
            return s2;
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
            return "";
        }
    }

    /**
     * Applies the same truncation rule as randomHex to the 64-character SHA-256 hex of the UTF-8
     * bytes of s. For example, i = 16 keeps the first 16 characters, and any i above 64 keeps all
     * of them.
     */
    public static String sha256Hex(String s, int i)
        throws UnsupportedEncodingException, NoSuchAlgorithmException
    {
        MessageDigest messagedigest = MessageDigest.getInstance("SHA-256");
        messagedigest.update(s.getBytes("UTF-8"));
        byte abyte0[] = messagedigest.digest();
        StringBuffer stringbuffer = new StringBuffer();
        int j = abyte0.length;
        for (int k = 0; k < j; k++)
        {
            stringbuffer.append(String.format("%02x", Byte.valueOf(abyte0[k])));
        }

        if (i > stringbuffer.toString().length())
            return stringbuffer.toString();
        else
            return stringbuffer.toString().substring(0, i);
    }

    /**
     * s is the text, s1 the key string and s2 the IV string. Encryption returns Base64 of the
     * ciphertext of s's UTF-8 bytes. Decryption Base64-decodes s and builds the String with the
     * platform default charset, so non-ASCII text round-trips only when that charset is UTF-8.
     */
    private String crypt(String s, String s1, CipherMode ciphermode, String s2)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        String s5;
        String s3 = "";
        // Key and IV bytes are copied into the fixed-size buffers, truncated if longer
        int i = s1.getBytes("UTF-8").length;
        int j;
        if (s1.getBytes("UTF-8").length > key.length)
            j = key.length;
        else
            j = i;
        int k = s2.getBytes("UTF-8").length;
        int l;
        if (s2.getBytes("UTF-8").length > iv.length)
            l = iv.length;
        else
            l = k;
        // Clearing both buffers is needed because they persist between calls; without it, a short
        // key would inherit trailing bytes from a longer key used earlier. For example, a 10-byte
        // key string fills key[0..9] and leaves key[10..31] zero.
        Arrays.fill(key, (byte) 0);
        Arrays.fill(iv, (byte) 0);
        System.arraycopy(s1.getBytes("UTF-8"), 0, key, 0, j);
        System.arraycopy(s2.getBytes("UTF-8"), 0, iv, 0, l);
        SecretKeySpec secretkeyspec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivparameterspec = new IvParameterSpec(iv);
        // The two mode checks are independent. For ENCRYPT the second test fails, so the else
        // branch returns the Base64 text built here.
        if (ciphermode.equals(CipherMode.ENCRYPT))
        {
            // Mode 1 is Cipher.ENCRYPT_MODE, and the 2 below is Cipher.DECRYPT_MODE.
            cipher.init(1, secretkeyspec, ivparameterspec);
            // Flag 0 is Base64.DEFAULT, which wraps the output in lines of 76 characters and ends
            // it with a newline.
            s3 = Base64.encodeToString(cipher.doFinal(s.getBytes("UTF-8")), 0);
        }
        if (ciphermode.equals(CipherMode.DECRYPT))
        {
            cipher.init(2, secretkeyspec, ivparameterspec);
            // Decoding reads the default-charset bytes of s. A wrong key or corrupted input
            // typically surfaces as BadPaddingException from doFinal.
            byte abyte1[] = Base64.decode(s.getBytes(), 0);
            byte abyte0[] = cipher.doFinal(abyte1);
            s5 = new String(abyte0);
        } else
        {
            s5 = s3;
        }
        return s5;
    }

    /**
     * The arguments are text, key string and IV string, in that order, whereas crypt takes the
     * mode third.
     */
    public String encrypt(String s, String s1, String s2)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        return crypt(s, s1, CipherMode.ENCRYPT, s2);
    }

    /**
     * Expects the Base64 form produced by encrypt with the same key and IV strings.
     */
    public String decrypt(String s, String s1, String s2)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        return crypt(s, s1, CipherMode.DECRYPT, s2);
    }
}
