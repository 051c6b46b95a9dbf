/*
 * Rebuilds a DocumentExtendMainView's size line from its fileSize and pages fields each time a
 * message is handled, on the looper of the thread that created the handler. Unlike
 * FileSizeHandler, every displayed text comes in _en and _vn variants, chosen by the english_text
 * preference. The parsed size and page count are also written back onto the owner's attachment as
 * author and url.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.os.Handler;
import android.os.Message;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class MainViewHandler extends Handler {

    final DocumentExtendMainView owner;

    MainViewHandler(DocumentExtendMainView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = owner.fileSize;
        String numOfPages = owner.pages;

        // "-1" means no file, and the file_not text in the chosen variant replaces the numbers.
        if (AppUtils2.equalsIgnoreCaseText(owner.fileSize, "-1")) {
            result
                    = AppUtils2.getBooleanPref(owner.activity, owner.getResources().getString(R.string.english_text), false) ?
                    owner.context.getResources().getString(R.string.file_not_en) :
                    owner.context.getResources().getString(R.string.file_not_vn);
        } else {
            try {
                // A non-numeric fileSize or an unbound document lands in the catch, leaving result
                // as the raw fileSize text.
                Float f = Float.valueOf(result);
                owner.document.setAuthor(String.valueOf(f));
                owner.document.setUrl(numOfPages);
                f = f / (1024 * 1024);
                // Forces '.' as the decimal separator regardless of the device locale.
                DecimalFormatSymbols dsu = new DecimalFormatSymbols(new Locale("en", "en"));
                dsu.setDecimalSeparator('.');
                DecimalFormat df = new DecimalFormat("0.###", dsu);
                String resultFormat = df.format(f);
                // For example, fileSize "3145728" and pages "4" give "3" (3145728 / 1048576),
                // which is formatted with "4" into the title_file_attack template of the chosen
                // variant.
                result
                        = AppUtils2.getBooleanPref(owner.activity, owner.getResources().getString(R.string.english_text), false) ?
                        owner.context.getResources().getString(
                                R.string.title_file_attack_en,
                                owner.pages,
                                resultFormat) :
                        owner.context.getResources().getString(
                                R.string.title_file_attack_vn,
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
