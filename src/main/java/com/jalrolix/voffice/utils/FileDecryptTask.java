/*
 * Decrypts an encrypted file on a background thread and reports the output file to a success or
 * error listener on the UI thread. doInBackground takes three strings: the source path, an
 * optional output path and a key phrase. It derives an AES key with AppUtils2, reads the whole
 * source into memory, decrypts it and writes the result. onPostExecute then sends a File to the
 * success listener, or sends null to the error listener together with the code stored during the
 * background run. Set listeners before execute, because errorCode and errorFile are recorded only
 * while an error listener is present.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalrolix.voffice.mb.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDecryptTask extends AsyncTask
{

    DecryptSuccessListener listener;
    DecryptErrorListener errorListener;
    Context context;
    /**
     * Reported when decryptFile returns null without an exception, as with a missing source file
     * or a path with no dot. Exceptions replace it with 1 for I/O failures and 3 for anything
     * else.
     */
    String errorCode = "4";
    /**
     * Stays null on the default-code failures, so the error listener can receive a null file.
     */
    File errorFile;

    public FileDecryptTask(Context context1)
    {
        listener = null;
        errorListener = null;
        context = context1;
    }

    /**
     * Returns the named folder under the external app folder when storage is mounted, creating it
     * if needed, and falls back to the internal cache dir if mkdirs fails. Only a newly created
     * folder other than .picture_cache gets an empty .nomedia file, and any failure creating it is
     * only logged.
     */
    public static File getOrCreateDirectory(Context context1, String s)
    {
        File file = null;
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            file = new File(AppUtils2.getExternalAppFolder(context1), s);
            if (!file.exists())
            {
                if (!file.mkdirs())
                    file = context1.getCacheDir();
                else
                if (!s.equals(".picture_cache"))
                {
                    File file1 = new File(file, ".nomedia");
                    try
                    {
                        file1.createNewFile();
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
            }
        }
        // This also covers the case where external storage is not mounted.
        if (file == null)
            file = context1.getCacheDir();
        return file;
    }

    /**
     * Any write error propagates to decryptFile, which reports it as error code 1.
     */
    private void writeBytes(File file, byte abyte0[])
        throws IOException
    {
        BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(file));
        bufferedoutputstream.write(abyte0);
        bufferedoutputstream.flush();
        bufferedoutputstream.close();
    }

    /**
     * Allocates an array of the full file length. On a missing file or a read error the exception
     * is only logged, and a zero-filled array of that length is returned.
     */
    private byte[] readBytes(File file)
    {
        byte abyte0[] = new byte[(int)file.length()];
        try
        {
            BufferedInputStream bufferedinputstream = new BufferedInputStream(new FileInputStream(file));
            bufferedinputstream.read(abyte0, 0, abyte0.length);
            bufferedinputstream.close();
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return abyte0;
    }

    /**
     * as[0] is the encrypted source path, as[1] an output path or an empty string, and as[2] the
     * key phrase. Returns the written file, or null on failure.
     */
    protected File decryptFile(String as[])
    {
        String s = as[0];
        String s1 = as[1];
        String s2 = as[2];
        File file = new File(s);
        // Both early returns leave errorCode at its default and errorFile unset.
        if (!file.exists())
            return null;
        int i = s.lastIndexOf(".");
        if (i < 0)
            return null;
        File file1;
        try
        {
            s.substring(0, i);
            byte abyte0[] = AppUtils2.deriveAesKey(s2);
            File file2 = getOrCreateDirectory(context, context.getString(R.string.dir_decrypt_name));
            // Takes the extension from the last dot; for example, /x/report.pdf_encrypted gives
            // .pdf_encrypted, which is trimmed below to .pdf.
            String s3 = s.substring(i, s.length());
            // Drop the "_encrypted" suffix from the extension
            if (s3.endsWith("_encrypted"))
                s3 = s3.substring(0, s3.length() - 10);
            File file3;
            // With no output path, the file goes into the decrypt directory, named by the
            // millisecond clock plus the extension; for example, a clock of 12345 gives 12345.pdf.
            if (!s1.equals(""))
            {
                file3 = new File(s1);
            } else
            {
                long l = System.currentTimeMillis();
                file3 = new File(file2, (new StringBuilder(String.valueOf(l))).append(s3).toString());
            }
            // Any existing file at the target is deleted first, so that createNewFile starts
            // fresh. Reading, decryption and writing run only when creation succeeds.
            if (file3.exists())
                file3.delete();
            if (file3.createNewFile())
            {
                byte abyte1[] = readBytes(file);
                byte abyte2[] = AppUtils2.decryptAes(abyte0, abyte1);
                writeBytes(file3, abyte2);
            }
            file1 = file3;
        }
        catch (IOException ioexception)
        {
            // Failures are logged. The code and source file are recorded only when an error
            // listener is set, and null is returned either way.
            ioexception.printStackTrace();
            if (errorListener != null)
            {
                errorCode = "1";
                errorFile = file;
                file1 = null;
            } else
            {
                file1 = null;
            }
        }
        catch (Exception exception)
        {
            // Any non-I/O exception, for instance from key derivation or decryption, is reported
            // as code 3.
            exception.printStackTrace();
            if (errorListener != null)
            {
                errorCode = "3";
                errorFile = file;
                file1 = null;
            } else
            {
                file1 = null;
            }
        }
        return file1;
    }

    public void setSuccessListener(DecryptSuccessListener decryptsuccesslistener)
    {
        listener = decryptsuccesslistener;
    }

    public void setErrorListener(DecryptErrorListener decrypterrorlistener)
    {
        errorListener = decrypterrorlistener;
    }

    /**
     * Runs on the UI thread through onPostExecute. A null file goes to the error listener with the
     * stored code, and any other file goes to the success listener. If the matching listener is
     * not set, the result is dropped.
     */
    protected void handleResult(File file)
    {
        super.onPostExecute(file);
        if (file == null)
        {
            if (errorListener != null)
                errorListener.onError(errorCode, errorFile);
        } else
        if (listener != null)
        {
            listener.onFileReady(file);
            return;
        }
    }

    /**
     * The cast succeeds only if execute received an actual String[] array, e.g. execute(new
     * String[]{src, out, key}). Separately listed arguments through the raw type build an
     * Object[], and the cast then fails.
     */
    @Override
    protected Object doInBackground(Object[] aobj)
    {
        return decryptFile((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        handleResult((File)obj);
    }

}
