/*
 * Runnable that writes a decrypted copy of the activity's encrypted document. It does nothing when
 * encryptFilePath or filePath is empty, or when a file already exists at filePath. On API 28 and
 * newer it decrypts the stream with CryptoHelper into the decrypt cache folder under fileName. On
 * older releases it hands both paths to AppUtils2.runProcessTask, whose callbacks only log.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;
import android.os.Build;

import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class DecryptFileTask implements Runnable {

    final PdfViewFragment owner;

    DecryptFileTask(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.encryptFilePath == null || owner.activity.encryptFilePath.equals("")) {
            return;
        }
        File encryptFile = new File(owner.activity.encryptFilePath);

        // An existing file at filePath means the work is already done, so the task returns without
        // decrypting again.
        if (owner.activity.filePath == null || owner.activity.filePath.equals("") || new File(owner.activity.filePath).exists()) {
            return;
        }

        // SDK 28 and above: decrypt with CryptoHelper
        if (AppUtils2.getSdkVersion() >= Build.VERSION_CODES.P) {
            try {
                // Key and IV are read from GlobalInfo when the task runs, so they must be set
                // before it starts; any exception is printed and swallowed.
                String key = GlobalInfo.tenantId;
                String iv = GlobalInfo.tenantCode;
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(owner.activity.encryptFilePath));

                File decryptDir = AppUtils2.getCacheFolder((Context) owner.activity, owner.activity.getString(R.string.dir_decrypt_name));
                File outFile = new File(decryptDir, owner.activity.fileName);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));

                CryptoHelper fileHelper = new CryptoHelper();
                fileHelper.decrypt(bis, bos, key, iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // below SDK 28: decrypt through AppUtils2
            AppUtils2.runProcessTask(owner.activity, owner.activity.encryptFilePath, owner.activity.filePath, new EncryptProgressLogger(this), new EncryptErrorLogger(this));
        }
    }
}
