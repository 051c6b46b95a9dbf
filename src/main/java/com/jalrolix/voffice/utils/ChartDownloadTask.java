/*
 * Downloads one chart image over HTTP into the VOfficeChart folder on external storage, adds the
 * bytes read to a stored daily counter for the current network type, then decodes the image and
 * hands it to the screen chosen by chartType. downloadChart runs in doInBackground with the URL as
 * first argument; showChart runs in onPostExecute on the UI thread, where views may be touched.
 * Results land in static state of other classes: image lists and countdowns on ChartFragment and
 * FinancialDataFragment, and ChartViewerDialog's views. In a batch, the task that brings a
 * countdown to exactly zero finishes it, so the count must equal the tasks started.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrolix.popup.ChartViewerDialog;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ChartFragment;
import com.jalrolix.voffice.more.FinancialDataFragment;
import com.jalrolix.voffice.more.StatisticFragment;
import com.jalrolix.voffice.more.StatisticUserDetail_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartDownloadTask extends AsyncTask {

    View.OnClickListener clickListener;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Name of the chart inside VOfficeChart; downloadChart writes it and showChart looks it up
     * again by the same name.
     */
    String fileName;
    Context context;
    /**
     * Matched case-insensitively against BIEU_DO, SO_LIEU, THONG_KE and THONG_KE_DETAIL; any other
     * value skips every branch in showChart, which then only dismisses the progress dialog.
     */
    String chartType = "";
    Activity activity;

    public ChartDownloadTask(Context context, Activity activity, View.OnClickListener clickListener, ViewPager.OnPageChangeListener pageChangeListener, String fileName, String chartType) {
        this.fileName = fileName;
        this.context = context;
        this.chartType = chartType;
        this.activity = activity;
        this.clickListener = clickListener;
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Copies the body at params[0] into the chart file, then updates the usage counter; it returns
     * null, so onPostExecute always receives null.
     */
    protected String downloadChart(String... params) {

        long total = 0;
        // Set once the file on disk was created or truncated here, so a failure leaves a broken file.
        boolean touched = false;

        try {

            // check if not exist chart file -> create new
            File path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeChart");
            // Creates VOfficeChart and any missing parents; does nothing when the folder already
            // exists.
            path.mkdirs();
            File file = new File(path, fileName);
            // createNewFile is true only when no file existed; an existing chart is kept here and
            // only emptied later, when the output stream opens.
            if (file.createNewFile()) {
                touched = true;
                file.createNewFile();
            }

            // open connection
            URL url = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            InputStream input = urlConnection.getInputStream();
            // Set before the stream below opens, since FileOutputStream truncates an existing
            // chart at that point.
            touched = true;
            FileOutputStream output = new FileOutputStream(file);

            byte data[] = new byte[1024];
            int count;
            // save chart file
            while ((count = input.read(data)) > 0) {
                // total counts bytes actually copied: reads of 1024, 1024 and 500 bytes give 2548;
                // the loop ends when read returns 0 or -1.
                total += count;
                output.write(data, 0, count);
            }

            context.openFileOutput("DONWLOAD", Context.MODE_PRIVATE);
            output.close();

        } catch (Exception e) {
            e.printStackTrace();
            // An earlier chart left untouched by a failed connection stays shown.
            if (touched) {
                // Removing the partial file makes showChart's exists check fail, so it neither
                // decodes the file nor touches any list.
                new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeChart", fileName).delete();
            }
        }

        Calendar c = Calendar.getInstance();

        // add the downloaded bytes to the stored daily counter for the current network type
        int month = c.get(Calendar.MONTH) + 1;
        // The key is the network type text followed by the day of month and the one-based month,
        // with no separator: on 5 March it ends in 53.
        String dataMonth = AppUtils2.getStoredValue(AppUtils2.getNetworkTypeText(context) + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "" + month);
        // Throws NumberFormatException if the stored value is not numeric; this runs outside the
        // try.
        long byteMonth = Long.valueOf(dataMonth);
        // Bytes copied before a failure are still added, because total survives the catch block.
        total += byteMonth;
        // Stored as a decimal string, which the next download reads back through Long.valueOf.
        AppUtils2.saveSetting(AppUtils2.getNetworkTypeText(context) + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "" + month, total + "");
        return null;
    }

    /**
     * Rebuilds the path downloadChart wrote to; every step below, including dismissing the
     * progress dialog, runs only when that file exists.
     */
    protected void showChart(String feed) {
        File path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeChart");
        File file = new File(path, fileName);

        if (file.exists()) {
            String filePath = file.getPath();

            if (AppUtils2.equalsIgnoreCaseText(chartType, "BIEU_DO")) {
                // The path check keeps each chart once even if its file is downloaded again, and
                // because paths and bitmaps are added together, regionItems and reportItems stay
                // index-aligned.
                if (!ChartFragment.regionItems.contains(filePath)) {
                    ChartFragment.regionItems.add(filePath);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and height, so a 1200x800 chart becomes
                    // a 600x400 bitmap using a quarter of the memory.
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;
                    Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);
                    ChartFragment.reportItems.add(scaledBitmap);

                }

                // Decremented even when the chart was already listed, so each finished task counts
                // once toward the batch.
                ChartFragment.chartCount--;
                if (ChartFragment.chartCount == 0) {
                    if (ChartFragment.regionItems != null) {
                        int count = ChartFragment.regionItems.size();
                    }
                    // The dialog closes here only if departReady and indicatorReady are both
                    // already set as well.
                    if (ChartFragment.departReady && ChartFragment.indicatorReady) {
                        DialogUtils.dismissProgressDialog();
                    }
                }
            }
            if (AppUtils2.equalsIgnoreCaseText(chartType, "SO_LIEU")) {
                // Same dedup and index alignment as the BIEU_DO branch, here between pages and
                // pagerItems.
                if (!FinancialDataFragment.pages.contains(filePath)) {
                    FinancialDataFragment.pages.add(filePath);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;
                    Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);
                    FinancialDataFragment.pagerItems.add(scaledBitmap);
                }
                FinancialDataFragment.pageCount--;
                if (FinancialDataFragment.pageCount == 0) {
                    // The adapter and page counter refresh only when at least one page exists;
                    // with currentPage 0 and three pages the counter reads 1/3.
                    if (FinancialDataFragment.pages != null && FinancialDataFragment.pages.size() > 0) {
                        FinancialDataFragment.refreshPagerAdapter(context);
                        FinancialDataFragment.pageNumberView.setText((FinancialDataFragment.currentPage + 1) + "/" + FinancialDataFragment.pages.size());
                        FinancialDataFragment.viewPager.setCurrentItem(FinancialDataFragment.currentPage);
                    }

                    // Set even when no page was added; the dialog closes only when orgLoaded and
                    // indicatorLoaded are also true.
                    FinancialDataFragment.chartsLoaded = true;
                    if (FinancialDataFragment.orgLoaded && FinancialDataFragment.indicatorLoaded && FinancialDataFragment.chartsLoaded) {
                        DialogUtils.dismissProgressDialog();
                    }
                }
            }
            if (AppUtils2.equalsIgnoreCaseText(chartType, "THONG_KE")) {
                // Both branches replace the viewer's images with a one-element list; forceReload
                // picks the general title with dateFilter and hides titleView2, otherwise the
                // selected staff name is shown upper-cased with monthYear.
                if (StatisticFragment.forceReload) {
                    List<Bitmap> pagerItems = new ArrayList<Bitmap>();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;
                    Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

                    pagerItems.add(scaledBitmap);
                    ChartViewerDialog.progressBar.setVisibility(View.GONE);
                    ChartViewerDialog.setImages(context, pagerItems);
                    ChartViewerDialog.titleView1.setText("");
                    ChartViewerDialog.titleView2.setVisibility(View.GONE);

                    ChartViewerDialog.titleView.setText(context.getString(R.string.statistic_chart_title_general) + " (" + context.getString(R.string.statistic_chart_title_to) + StatisticFragment.dateFilter + ")");
                    ChartViewerDialog.titleView.setTypeface(null, Typeface.BOLD);
                } else {
                    List<Bitmap> pagerItems = new ArrayList<Bitmap>();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;
                    Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

                    pagerItems.add(scaledBitmap);
                    ChartViewerDialog.progressBar.setVisibility(View.GONE);
                    ChartViewerDialog.setImages(context, pagerItems);
                    ChartViewerDialog.titleView1.setText(context.getString(R.string.number_document_that));


                    // selectedStaffName must be non-null here, or toUpperCase throws on the UI
                    // thread.
                    ChartViewerDialog.titleView2.setText(StatisticFragment.selectedStaffName.toUpperCase());
                    ChartViewerDialog.titleView2.setVisibility(View.VISIBLE);
                    ChartViewerDialog.titleView.setText(context.getString(R.string.document_refuse_inyear) + " (" + context.getString(R.string.statistic_chart_title_to) + StatisticUserDetail_Activity.monthYear + ")");
                    ChartViewerDialog.titleView.setTypeface(null, Typeface.BOLD);
                }

            }
            // Laid out like the THONG_KE branch without forceReload, but the staff name comes from
            // StatisticUserDetail_Activity.staffName.
            if (AppUtils2.equalsIgnoreCaseText(chartType, "THONG_KE_DETAIL")) {
                List<Bitmap> pagerItems = new ArrayList<Bitmap>();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inJustDecodeBounds = false;
                Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

                pagerItems.add(scaledBitmap);
                ChartViewerDialog.progressBar.setVisibility(View.GONE);
                ChartViewerDialog.setImages(context, pagerItems);
                ChartViewerDialog.titleView1.setText(context.getString(R.string.number_document_that));


                ChartViewerDialog.titleView2.setText(StatisticUserDetail_Activity.staffName.toUpperCase());
                ChartViewerDialog.titleView2.setVisibility(View.VISIBLE);
                ChartViewerDialog.titleView.setText(context.getString(R.string.document_refuse_inyear) + " (" + context.getString(R.string.statistic_chart_title_to) + StatisticUserDetail_Activity.monthYear + ")");
                ChartViewerDialog.titleView.setTypeface(null, Typeface.BOLD);
            }
            // Reached for any chartType, including ones no branch matched, whenever the file
            // exists.
            DialogUtils.dismissProgressDialog();

        }
    }

    @Override
    protected Object doInBackground(Object[] o) {
        // params[0], the chart URL, passes straight to downloadChart on the background thread.
        return downloadChart((String[]) o);
    }

    @Override
    protected void onPostExecute(Object o) {
        // AsyncTask calls this on the UI thread after doInBackground returns, which lets showChart
        // update views.
        showChart((String) o);

    }
}
