/*
 * Takes the file that runProcessTask reports as ready and decrypts it with the tenant id and code.
 * The output goes to a timestamp-named file in the decryption cache folder. That file is then
 * passed, with the downloaded file, to the downloader's openEncryptedFile.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.CryptoHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class DecryptCallback implements DecryptSuccessListener {
    final FileDownloader owner;

    DecryptCallback(FileDownloader downloader) {
        owner = downloader;
    }


    @Override
    public void onFileReady(File outputFile) {
        try {
            String tenantId = GlobalInfo.tenantId;
            String tenantCode = GlobalInfo.tenantCode;
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(outputFile));

            File folderCache = AppUtils2.getCacheFolder(owner.activity, owner.activity.getString(R.string.dir_decrypt_name));
            // The millisecond prefix keeps repeated openings of the same file name from colliding
            // in the cache folder.
            File destinationFile = new File(folderCache, System.currentTimeMillis() + owner.fileName);

            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(destinationFile));
            new CryptoHelper().decrypt(bis, output, tenantId, tenantCode);

            // Any failure in this block is only printed, so nothing opens and no toast is shown.
            owner.openEncryptedFile(destinationFile, owner.downloadedFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
