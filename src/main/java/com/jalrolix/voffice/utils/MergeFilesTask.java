/*
 * Joins downloaded part files, without decrypting them, into one output file under VOfficeFiles on
 * external storage, then opens that file or reports failure. doInBackground runs mergeFiles on a
 * background thread, and onPostExecute runs onMergeFinished on the UI thread. Both read and write
 * the shared FileDownloader2 owner, including outputName, filePaths, folderNames and the cancelled
 * and suppressOpen flags. Every way out, whether success, caught failure or cancellation,
 * broadcasts resumedownloadbackground.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalrolix.voffice.mb.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

class MergeFilesTask extends AsyncTask<Void, Void, Void> {
    final FileDownloader2 owner;
    /**
     * Set false by onCancelled but checked only on entry to mergeFiles, so it stops a run that has
     * not started yet, not one already in progress.
     */
    private volatile boolean running = true;

    MergeFilesTask(FileDownloader2 owner) {
        this.owner = owner;
    }

    public Void mergeFiles(Void... params) {
        if (running) {
            try {
                List<FileInputStream> files = new ArrayList<>();

                File rootDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
                if (!rootDir.isDirectory() || !rootDir.exists()) {
                    rootDir.mkdirs();
                }

                // Cleans owner.outputName in place with the same replacements the part paths get,
                // so onMergeFinished and MergeFailureRunnable use the cleaned name.
                owner.outputName = owner.outputName.replace("/", "");
                owner.outputName = owner.outputName.replaceAll("\\?", "hoic");
                owner.outputName = owner.outputName.replaceAll("\\*", "s");
                owner.outputName = owner.outputName.replaceAll("\\:", "haic");
                owner.outputName = owner.outputName.replaceAll("\\\\", "");
                owner.outputName = owner.outputName.replaceAll("\\|", "");
                owner.outputName = owner.outputName.replaceAll("\\<", "");
                owner.outputName = owner.outputName.replaceAll("\\>", "");
                File outputFile = new File(rootDir + "/" + owner.outputName);
                if (!outputFile.exists() || outputFile.length() <= 0) {
                    outputFile.createNewFile();
                }

                for (int i = 0; i < owner.filePaths.size(); i++) {
                    String fileDownloadName;
                    // Each part is named subdirectory + folderNames.get(i) + the path without
                    // slashes; folder "F1" and path "x/y.pdf" give "F1xy.pdf" after VOfficeFiles/.
                    // folderNames needs at least as many entries as filePaths, else get(i) throws
                    // and the catch below reports failure.
                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        fileDownloadName = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + GlobalInfo.fileSubDir + owner.folderNames.get(i) +
                                owner.filePaths.get(i).toString().replace("/", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\?", "hoic");
                        fileDownloadName = fileDownloadName.replaceAll("\\*", "s");
                        fileDownloadName = fileDownloadName.replaceAll("\\:", "haic");
                        fileDownloadName = fileDownloadName.replaceAll("\\\\", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\|", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\<", "");
                        fileDownloadName = fileDownloadName.replaceAll("\\>", "");
                    } else {
                        fileDownloadName = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + GlobalInfo.attachmentSubDir + owner.folderNames.get(i) +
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

                    // Missing or empty parts are skipped without error, so the merge goes ahead
                    // with whichever parts were found, in filePaths order.
                    if (fileDownload.exists() && fileDownload.length() > 0) {
                        FileInputStream fis = new FileInputStream(fileDownload);
                        files.add(fis);
                    }
                }

                // Opening the output with FileOutputStream truncates any existing content, so the
                // merge result replaces what the file held before.
                FileOutputStream fos = new FileOutputStream(outputFile);

                //merge pdf
                owner.mergePdfs(files, fos);
            } catch (Exception e) {
                e.printStackTrace();
                // runOnUiThread moves the toast and the delete onto the UI thread; since the
                // exception is caught here, onPostExecute still runs afterwards and repeats the
                // broadcast.
                owner.activity.runOnUiThread(new MergeFailureRunnable(this));
                Intent intent = new Intent("resumedownloadbackground");
                owner.activity.sendBroadcast(intent);
            }
        }

        return null;
    }

    /**
     * Success is judged only by the output file existing with a non-zero length, so a merge that
     * wrote nothing gets the error toast unless the owner was cancelled.
     */
    protected void onMergeFinished(Void result) {
        Intent intent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(intent);

        // Set before the open decision so that, if suppressOpen blocked opening,
        // ScreenStateReceiver can open targetFile on the next USER_PRESENT.
        owner.fileReady = true;

        owner.dismissDialog();

        File rootDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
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
            // The log entry is written only when groupName is non-empty and the user_vip string
            // contains userId wrapped in commas, for example ",34," inside ",12,34,".
            if (owner.activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                FileUtils.logFileAction(owner.activity, owner.groupName, owner.rootDir, owner.storageRoot,
                        FileUtils.getCurrentTimestamp(), owner.extraInfo, owner.remark, owner.byteCount);
            }
        }

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.mergeFiles(voids);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // On cancel AsyncTask skips onPostExecute, so this broadcast stands in for the one
        // onMergeFinished would send, and the file is not opened.
        running = false;
        Intent intent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(intent);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onMergeFinished(result);
    }
}
