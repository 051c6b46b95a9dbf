/*
 * Rebuilds a DocumentExtendItemView's size line from its fileSize and pages fields each time a
 * message is handled. It runs on the looper of the thread that created the handler, writes the
 * parsed values back onto the attachment, then sets sizeView.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.os.Handler;
import android.os.Message;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class FileSizeHandler extends Handler {

    final DocumentExtendItemView owner;

    FileSizeHandler(DocumentExtendItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = owner.fileSize;
        String numOfPages = owner.pages;

        // "-1" means no file, and the file_not text is shown instead of numbers.
        if (AppUtils2.equalsIgnoreCaseText(owner.fileSize, "-1")) {
            result = owner.context.getResources().getString(R.string.file_not);
        } else {
            try {
                // A non-numeric fileSize or an unbound document lands in the catch, leaving result
                // as the raw fileSize text.
                Float f = Float.valueOf(result);
                owner.document.setAuthor(String.valueOf(f));
                owner.document.setUrl(numOfPages);
                f = f / (1024 * 1024);
                // Forces '.' as the decimal separator so the value never appears with a comma
                // under other locales.
                DecimalFormatSymbols dsu = new DecimalFormatSymbols(new Locale("en", "en"));
                dsu.setDecimalSeparator('.');
                DecimalFormat df = new DecimalFormat("0.###", dsu);
                String resultFormat = df.format(f);
                result = owner.context.getResources().getString(
                        R.string.title_file_attack,
                        owner.pages,
                        resultFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.sizeView.setText(result);
        super.handleMessage(msg);
    }
}
