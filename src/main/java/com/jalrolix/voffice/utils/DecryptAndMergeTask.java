/*
 * Decrypts downloaded part files and joins them into one file in the app's decrypt cache folder,
 * then opens that file or reports failure. doInBackground calls decryptFiles on a background
 * thread. onPostExecute then calls onDecryptFinished on the UI thread to mark the file ready,
 * close the dialog and open the file. All state, such as filePaths, outputName and the
 * suppressOpen and cancelled flags, lives on the shared FileDownloader2 owner, and every way out
 * sends the resumedownloadbackground broadcast.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalrolix.voffice.mb.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

class DecryptAndMergeTask extends AsyncTask<Void, Void, Void> {
    final FileDownloader2 owner;
    /**
     * Cleared by onCancelled but read only once, at the top of decryptFiles, so a cancel that
     * arrives after the loop has begun does not stop the current run.
     */
    private volatile boolean running = true;

    DecryptAndMergeTask(FileDownloader2 owner) {
        this.owner = owner;
    }

    public Void decryptFiles(Void... params) {

        if (running) {
            try {
                List<FileInputStream> files = new ArrayList<>();

                File rootDir = FileUtils.getCacheFolder((Context) owner.activity, owner.activity.getString(R.string.dir_decrypt_name));
                if (!rootDir.isDirectory() || !rootDir.exists()) {
                    rootDir.mkdirs();
                }

                // These replacements rewrite owner.outputName in place, so onDecryptFinished and
                // DecryptFailureRunnable later see the cleaned name: '?' becomes hoic, '*' becomes
                // s, ':' becomes haic, and '/', '\', '|', '<', '>' are dropped, so "a:b?.pdf"
                // becomes "ahaicbhoic.pdf".
                owner.outputName = owner.outputName.replace("/", "");
                owner.outputName = owner.outputName.replaceAll("\\?", "hoic");
                owner.outputName = owner.outputName.replaceAll("\\*", "s");
                owner.outputName = owner.outputName.replaceAll("\\:", "haic");
                owner.outputName = owner.outputName.replaceAll("\\\\", "");
                owner.outputName = owner.outputName.replaceAll("\\|", "");
                owner.outputName = owner.outputName.replaceAll("\\<", "");
                owner.outputName = owner.outputName.replaceAll("\\>", "");
                File outputFile = new File(rootDir + "/" + owner.outputName);
                // An empty file is created up front; it stays empty if the merge never runs, and
                // onDecryptFinished then treats the zero length as a failed download.
                if (!outputFile.exists() || outputFile.length() <= 0) {
                    outputFile.createNewFile();
                }

                for (int i = 0; i < owner.filePaths.size(); i++) {
                    String fileDownloadName;
                    // Parts are looked up under fileSubDir when it is non-empty, otherwise under
                    // attachmentSubDir. The name is that subdirectory + documentId + index + the
                    // path without slashes, so documentId 7, index 1 and path "a/b.pdf" give
                    // "71ab.pdf" after VOfficeFiles/.
                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        fileDownloadName = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + GlobalInfo.fileSubDir + owner.documentId + i +
                                owner.filePaths.get(i).toString().replace("/", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\?", "hoic");
                        fileDownloadName = fileDownloadName.replaceAll("\\*", "s");
                        fileDownloadName = fileDownloadName.replaceAll("\\:", "haic");
                        fileDownloadName = fileDownloadName.replaceAll("\\\\", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\|", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\<", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\>", "");
                    } else {
                        fileDownloadName = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + GlobalInfo.attachmentSubDir + owner.documentId + i +
                                owner.filePaths.get(i).toString().replace("/", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\?", "hoic");
                        fileDownloadName = fileDownloadName.replaceAll("\\*", "s");
                        fileDownloadName = fileDownloadName.replaceAll("\\:", "haic");
                        fileDownloadName = fileDownloadName.replaceAll("\\\\", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\|", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\<", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\>", "");
                    }
                    File fileDownload = new File(fileDownloadName);

                    if (fileDownload.exists() && fileDownload.length() > 0) {
                        File fileAfterDecrypted = FileUtils.decryptFile(owner.activity, owner.networkInfo, fileDownload.getAbsolutePath(), "");

                        FileInputStream fis = new FileInputStream(fileAfterDecrypted);
                        files.add(fis);

                        // A missing or empty part is skipped, so this count reaches
                        // filePaths.size() only when every part existed and was non-empty; only
                        // then does the merge run, after a non-empty output left from before is
                        // passed to deleteSharedFile.
                        if (files.size() == owner.filePaths.size()) {
                            if (outputFile.exists() && outputFile.length() > 0) {
                                FileUtils.deleteSharedFile(outputFile.getAbsolutePath());
                            }
                            FileOutputStream fos = new FileOutputStream(outputFile);

                            //merge pdf
                            owner.mergePdfs(files, fos);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The failure toast is posted to the UI thread because this code runs on the
                // background thread; the exception is caught, so onPostExecute still follows and
                // sends the broadcast a second time.
                owner.activity.runOnUiThread(new DecryptFailureRunnable(this));
                Intent intent = new Intent("resumedownloadbackground");
                owner.activity.sendBroadcast(intent);
            }
        }

        return null;
    }

    /**
     * Runs on the UI thread after decryptFiles returns, including after a caught failure; success
     * is judged only by whether the output file exists with a non-zero length.
     */
    protected void onDecryptFinished(Void result) {
        Intent intent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(intent);

        // Set before the open decision so that, if suppressOpen held the open back,
        // ScreenStateReceiver can open targetFile on the next USER_PRESENT.
        owner.fileReady = true;

        owner.dismissDialog();

        File rootDir = FileUtils.getCacheFolder((Context) owner.activity, owner.activity.getString(R.string.dir_decrypt_name));
        if (!rootDir.isDirectory() || !rootDir.exists()) {
            rootDir.mkdirs();
        }

        owner.targetFile = new File(rootDir, owner.outputName);
        if (owner.targetFile.exists() && owner.targetFile.length() > 0) {
            if (!owner.suppressOpen) {
                owner.openDownloadedFile(owner.targetFile);
            }
        } else {
            if (!owner.cancelled) {
                owner.showToast(owner.activity.getString(R.string.document_alert_error_downloadfile));
            }
        }

        if (owner.groupName.length() > 0) {
            // Logging happens only for users listed between commas in the user_vip string: with
            // ",12,34," and userId "34" the search for ",34," matches, while userId "3" does not.
            if (owner.activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                FileUtils.logFileAction(owner.activity, owner.groupName, owner.rootDir, owner.storageRoot, FileUtils.getCurrentTimestamp(),
                        owner.extraInfo, owner.remark, owner.byteCount);
            }
        }

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.decryptFiles(voids);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // AsyncTask calls onCancelled instead of onPostExecute, so on cancel this broadcast takes
        // the place of the one onDecryptFinished would send, and nothing is opened.
        running = false;
        Intent intent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(intent);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onDecryptFinished(result);
    }
}
