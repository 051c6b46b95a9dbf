/*
 * Shows a read-only summary of one document in a centred dialog sized to 90% of the screen.
 * showExtent closes any dialog left open, builds a new one and fills its message from a string
 * resource template with the document's fields. The OK view's PopupDismissListener calls dismiss,
 * which cancels the shared static dialog and clears the reference.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.document.detail.DocumentDetail;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

public class DocumentExtentPopup{
    static TextView messageView;
    static Dialog dialog;
    static Activity activity;
    static TextView okView;

    public static void dismiss(){
        if(dialog!=null){
            // Nulling after cancel makes a later dismiss or resizeDialog do nothing.
            dialog.cancel();
            dialog=null;
        }
    }
    public static void showExtent(Activity invoker, DocumentDetail docDetail){
        activity = invoker;
        dismiss();
        View view = LayoutInflater.from(invoker).inflate(R.layout.popup_document_extent, null);
        dialog = new Dialog(invoker, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        messageView = (TextView)view.findViewById(R.id.tv_message);
        // Each field passes through AppUtils2.escapeHtmlContent before going into the template,
        // and the whole text is then parsed with Html.fromHtml. The created and due values keep
        // only the text before their first space, so "A B" becomes "A"; a null value there throws
        // NullPointerException.
        messageView.setText(Html.fromHtml(activity.getString(R.string.documet_extent_detail,
                AppUtils2.escapeHtmlContent(docDetail.getTitle()),AppUtils2.escapeHtmlContent(docDetail.getContent()),
                AppUtils2.escapeHtmlContent(docDetail.getCreatedDate().split(" ")[0]),AppUtils2.escapeHtmlContent(docDetail.getDueDate().split(" ")[0]),
                AppUtils2.escapeHtmlContent(docDetail.getStatus()),AppUtils2.escapeHtmlContent(docDetail.getSender()),AppUtils2.escapeHtmlContent(docDetail.getAttachment()),
                AppUtils2.escapeHtmlContent(docDetail.getReceiver()))));

        okView = (TextView)view.findViewById(R.id.tv_OK);
        okView.setOnClickListener(new PopupDismissListener());

        // Replaces the window's default size with 90% of the screen width and height.
        resizeDialog(invoker);

    }

    public static void resizeDialog(Context context) {
        if(dialog != null) {
            DisplayMetrics defaultDisplay = context.getResources().getDisplayMetrics();
            int displayPixel1 = defaultDisplay .widthPixels * 90 / 100;
            int displayPixel2 = defaultDisplay .heightPixels * 90 / 100;
            dialog.getWindow().setLayout(displayPixel1, displayPixel2);
        }
    }
}
