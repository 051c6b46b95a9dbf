/*
 * Builds one merged file in the background from parts that were already downloaded, then opens it
 * or reports an error. doInBackground cleans the target name and creates the output in the decrypt
 * cache folder. It maps each entry of the owner's filePaths and fileIds to a file under
 * VOfficeFiles and passes that list to the owner's mergePdfs. onPostExecute checks the result and
 * opens it unless the screen-off flag is set, and every exit path broadcasts
 * resumedownloadbackground.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalrolix.voffice.mb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

class DecryptDownloadTask extends AsyncTask
{
    final FileDownloadManager owner;
    /**
     * Checked once, before any work starts; onCancelled clears it, so it can only stop work that
     * has not yet begun.
     */
    private volatile boolean running = true;

    DecryptDownloadTask(FileDownloadManager downloader)
    {
        super();
        owner = downloader;
    }

    protected Void downloadAndSave(Void params[])
    {
        if (running)
        {
            try
            {
                ArrayList partFiles = new ArrayList();
                File file = AppUtils2.getCacheFolder(owner.activity, owner.activity.getString(R.string.dir_decrypt_name));
                if (!file.isDirectory() || !file.exists())
                {
                    file.mkdirs();
                }
                // The owner's fileName is rewritten in place so finishDownload later finds the
                // same file; for example, a:b?.pdf becomes ahaicbhoic.pdf.
                owner.fileName = owner.fileName.replace("/", "");
                owner.fileName = owner.fileName.replaceAll("\\?", "hoic");
                owner.fileName = owner.fileName.replaceAll("\\*", "s");
                owner.fileName = owner.fileName.replaceAll("\\:", "haic");
                owner.fileName = owner.fileName.replaceAll("\\\\", "");
                owner.fileName = owner.fileName.replaceAll("\\|", "");
                owner.fileName = owner.fileName.replaceAll("\\<", "");
                owner.fileName = owner.fileName.replaceAll("\\>", "");
                file = new File((new StringBuilder()).append(file).append("/").append(owner.fileName).toString());
                if (!file.exists() || file.length() <= 0L)
                {
                    file.createNewFile();
                }
                // fileIds must hold at least as many entries as filePaths, because entry i of each
                // is combined into one part path.
                for (int i = 0; i < owner.filePaths.size(); i++)
                {
                    String filePath;
                    // A non-empty GlobalInfo.fileSubDir takes precedence over attachmentSubDir as
                    // the folder under VOfficeFiles.
                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                    {
                        filePath = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsoluteFile()).append("/VOfficeFiles/").append(GlobalInfo.fileSubDir).append((String)owner.fileIds.get(i)).append(((String)owner.filePaths.get(i)).replace("/", "")).toString();
                    } else
                    {
                        filePath = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsoluteFile()).append("/VOfficeFiles/").append(GlobalInfo.attachmentSubDir).append((String)owner.fileIds.get(i)).append(((String)owner.filePaths.get(i)).replace("/", "")).toString();
                    }
                    // The same character replacements are applied to the whole path, so part files
                    // are only found if they were saved under names that went through this
                    // mapping.
                    filePath = filePath.replaceAll("\\?", "hoic");
                    filePath = filePath.replaceAll("\\*", "s");
                    filePath = filePath.replaceAll("\\:", "haic");
                    filePath = filePath.replaceAll("\\\\", "");
                    filePath = filePath.replaceAll("\\|", "");
                    filePath = filePath.replaceAll("\\<", "");
                    filePath = filePath.replaceAll("\\>", "");
                    File partFile = new File(filePath);
                    partFiles.add(partFile);
                    // True only on the last iteration, so the merge runs once with every part in
                    // filePaths order; any existing non-empty output is deleted first.
                    if (partFiles.size() == owner.filePaths.size())
                    {
                        if (file.exists() && file.length() > 0L)
                        {
                            AppUtils2.deleteSharedFile(file.getAbsolutePath());
                        }
                        FileOutputStream outputStream = new FileOutputStream(file);
                        owner.mergePdfs(partFiles, outputStream);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // On failure, the toast and the shared-file cleanup run on the UI thread;
                // onPostExecute still runs afterwards and broadcasts again.
                owner.activity.runOnUiThread(new DownloadErrorRunnable2(this));
                Intent intent = new Intent("resumedownloadbackground");
                owner.activity.sendBroadcast(intent);
            }
        }
        return null;
    }

    protected void finishDownload(Void result)
    {
        Intent intent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(intent);
        // isStopped tells ScreenStateReceiver2 that the file is ready to open once the user
        // unlocks the screen.
        owner.isStopped = true;
        owner.dismissDialog();
        File file = AppUtils2.getCacheFolder(owner.activity, owner.activity.getString(R.string.dir_decrypt_name));
        if (!file.isDirectory() || !file.exists())
        {
            file.mkdirs();
        }
        owner.cacheFile = new File(file, owner.fileName);
        // A missing or empty file means the merge produced nothing; the toast is suppressed when
        // the user cancelled.
        if (!owner.cacheFile.exists() || owner.cacheFile.length() <= 0L)
        {
            if (!owner.isCancelled)
            {
                owner.showToast(owner.activity.getString(R.string.document_alert_error_downloadfile));
            }
        } else
        if (!owner.isFinished)
        {
            // isFinished is true while the screen is off, and in that case opening the file is
            // left to ScreenStateReceiver2 on unlock.
            owner.openDownloadedFile(owner.cacheFile);
        }
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        return downloadAndSave((Void[])params);
    }

    protected void onCancelled()
    {
        // AsyncTask calls onCancelled instead of onPostExecute after a cancel, so the resume
        // broadcast is sent here as well.
        super.onCancelled();
        running = false;
        Intent intent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(intent);
    }

    protected void onPostExecute(Object result)
    {
        finishDownload((Void)result);
    }
}
