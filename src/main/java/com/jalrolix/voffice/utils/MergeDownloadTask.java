/*
 * Merges the downloaded parts of a document into one PDF on a background thread and then reports
 * the outcome. doInBackground builds each part's path from a sub-directory, owner.prefix, the part
 * index and its file name. It opens every non-empty part and passes the streams to owner.mergePdf,
 * along with an output stream on VOfficeFiles/altFileName. onPostExecute marks the owner finished
 * and dismisses its dialog, then shows an error toast or opens the merged file unless
 * owner.autoOpen is set. The completion, failure and cancel paths each send the
 * resumedownloadbackground broadcast.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalrolix.voffice.mb.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class MergeDownloadTask extends AsyncTask<Void, Void, Void> {

    final DocumentDownloader owner;

    MergeDownloadTask(DocumentDownloader downloader) {
        owner = downloader;
    }

    /**
     * Cleared by onCancelled but checked only once, at the start of doInBackground, so a cancel
     * that arrives after that does not stop a merge in progress.
     */
    private volatile boolean running = true;

    @Override
    protected Void doInBackground(Void... params) {
        if (running) {
            try {
                List<InputStream> streams = new ArrayList<>();
                File root = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
                if (!root.isDirectory() || !root.exists()) {
                    root.mkdirs();
                }
                // The merged output sits directly under VOfficeFiles, not in the sub-directory
                // that holds the parts.
                File outFileTemp = new File(root + "/" + owner.altFileName);
                if (!outFileTemp.exists() || outFileTemp.length() <= 0) {
                    outFileTemp.createNewFile();
                }
                // Parts are matched by position: urls.size() sets the count and fileNames.get(i)
                // is read for each i. For example, prefix "p_", i = 2 and name "a.pdf" give
                // VOfficeFiles/<subdir>p_2a.pdf.
                for (int i = 0; i < owner.urls.size(); i++) {
                    String filepath;
                    // A non-empty fileSubDir takes precedence over attachmentSubDir. No separator
                    // is added between the sub-directory and the prefix, so a folder name has to
                    // carry its own trailing slash.
                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        filepath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + GlobalInfo.fileSubDir + owner.prefix + i + owner.fileNames.get(i);
                    } else {
                        filepath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + GlobalInfo.attachmentSubDir + owner.prefix + i + owner.fileNames.get(i);
                    }
                    // The substitutions apply to the whole path, storage root included, and a part
                    // is found only if it was saved under the same substituted name.
                    filepath = filepath.replaceAll("\\?", "hoic");
                    filepath = filepath.replaceAll("\\*", "s");
                    filepath = filepath.replaceAll("\\:", "haic");
                    filepath = filepath.replaceAll("\\\\","");
                    filepath = filepath.replaceAll("\\|", "");
                    filepath = filepath.replaceAll("\\<", "");
                    filepath = filepath.replaceAll("\\>", "");
                    File subFile = new File(filepath);
                    // Missing or zero-length parts are skipped without error, so the merge may
                    // cover only some parts, or none at all.
                    if (subFile.exists() && subFile.length() > 0) {
                        InputStream stream = new FileInputStream(subFile);
                        streams.add(stream);
                    }
                }
                // Opening this stream truncates any earlier content of the merged file.
                FileOutputStream outputStream = new FileOutputStream(outFileTemp);
                owner.mergePdf(streams, outputStream);
            } catch (Exception e) {
                // Any failure, such as an I/O error or too few fileNames entries, queues the
                // failure toast on the UI thread and resumes background downloads. onPostExecute
                // still runs afterwards and broadcasts again.
                e.printStackTrace();
                owner.activity.runOnUiThread(new DownloadFailureRunnable(this));
                Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                owner.activity.sendBroadcast(resumeDownloadIntent);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        // finished tells ScreenStateReceiver5 that an unlock may now open the file.
        owner.finished = true;
        owner.dismissDialog();
        File root = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
        if (!root.isDirectory() || !root.exists()) {
            root.mkdirs();
        }
        // Stored on the owner so the screen receiver can open the same file after an unlock.
        owner.outputFile = new File(root, owner.altFileName);
        // A missing or empty output counts as a failure, and the toast is suppressed if the user
        // cancelled.
        if (!owner.outputFile.exists() || owner.outputFile.length() <= 0) {
            if (!owner.cancelled) {
                owner.showToast(owner.activity.getString(R.string.document_alert_error_downloadfile));
            }
        } else {
            // While autoOpen is set because the screen went off, opening is deferred to
            // ScreenStateReceiver5 on unlock.
            if (!owner.autoOpen) {
                owner.openDownloadedFile(owner.outputFile);
            }
        }
        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(resumeDownloadIntent);
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        // With AsyncTask, onCancelled runs instead of onPostExecute, so a cancelled task never
        // sets finished or opens the file, and this broadcast is its only resume signal.
        super.onCancelled();
        running = false;
        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(resumeDownloadIntent);
    }
}
