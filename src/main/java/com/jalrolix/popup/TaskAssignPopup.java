/*
 * Dialog where the user picks a task status and writes a result, difficulty and proposal text
 * before submitting. open must run before show: it inflates the layout, sizes the dialog to 90% of
 * the screen, wires the touch, key and text listeners, and starts at the result status. The status
 * menu and StatusSelectListener change status, and updateErrorLabels then marks the fields that
 * status requires. The submit button checks those fields, passes the status and all three texts to
 * the InfoSubmitListener, then closes the dialog. Touches outside the edit fields hide the
 * keyboard and its spacer view.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrolix.voffice.callback.InfoSubmitListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.work.ListenerEditText;

public class TaskAssignPopup implements View.OnClickListener {

    /**
     * Status codes that serve as menu item ids; resultStatus is also the statusWords index of its
     * label, while the difficult and offer labels use indices 7 and 5.
     */
    private final int resultStatus = 2;
    private final int difficultStatus = 5;
    private final int offerStatus = 3;
    /**
     * Spacer view shown while the keyboard is up and hidden by the key and touch listeners.
     */
    View keyboardContainer;
    TextView statusText;
    TextView resultText;
    TextView difficultText;
    TextView offerText;
    /**
     * Loaded from array_status_word in open; indices 2, 5 and 7 are read, so the array needs at
     * least 8 entries.
     */
    String[] statusWords;
    Activity activity;
    /**
     * Current status code, one of 2, 5 or 3; open sets it to 2 and StatusSelectListener changes
     * it.
     */
    int status;
    OptionPopup statusMenu;
    private Dialog dialog;
    private InfoSubmitListener callback;
    private ScrollView scrollView;
    private int screenHeight;
    private int screenWidth;
    private TextView resultErrorLabel;
    private TextView difficultErrorLabel;
    private TextView offerErrorLabel;
    private ListenerEditText resultEdit;
    private ListenerEditText difficultEdit;
    private ListenerEditText offerEdit;

    /**
     * Converts dp to pixels using the display density; at density 2.0, 40 dp becomes 80 px.
     */
    private int toPixels(int value) {
        Resources res = activity.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, res.getDisplayMetrics());
    }

    /**
     * Builds a new menu on each call, so the check icon follows the current status: the item whose
     * id equals status gets ic_check and the other two get ic_uncheck. The StatusSelectListener
     * attached here reads statusMenu back to find the picked item.
     */
    private void buildStatusMenu() {
        OptionItem result = null;
        OptionItem difficult = null;
        OptionItem offer = null;

        if (status == resultStatus) {
            result = new OptionItem(resultStatus, statusWords[resultStatus], activity.getResources().getDrawable(R.drawable.ic_check));
        } else {
            result = new OptionItem(resultStatus, statusWords[resultStatus], activity.getResources().getDrawable(R.drawable.ic_uncheck));
        }


        if (status == difficultStatus) {
            difficult = new OptionItem(difficultStatus, statusWords[7], activity.getResources().getDrawable(R.drawable.ic_check));
        } else {
            difficult = new OptionItem(difficultStatus, statusWords[7], activity.getResources().getDrawable(R.drawable.ic_uncheck));
        }

        if (status == offerStatus) {
            offer = new OptionItem(offerStatus, statusWords[5], activity.getResources().getDrawable(R.drawable.ic_check));
        } else {
            offer = new OptionItem(offerStatus, statusWords[5], activity.getResources().getDrawable(R.drawable.ic_uncheck));
        }

        statusMenu = new OptionPopup(activity, 1, true);

        statusMenu.addItem(result, true);
        statusMenu.addItem(difficult, true);
        statusMenu.addItem(offer, true);

        statusMenu.setOnItemActionListener(new StatusSelectListener(this));
    }

    /**
     * Shows the red required marks for the fields the current status needs: the result field for
     * statuses 2 and 3, the offer and difficulty fields for 5. Any other status leaves the labels
     * as they are; onClick checks the same rule.
     */
    final void updateErrorLabels() {
        if (status == resultStatus || status == offerStatus) {
            resultErrorLabel.setVisibility(View.VISIBLE);
            offerErrorLabel.setVisibility(View.GONE);
            difficultErrorLabel.setVisibility(View.GONE);
        } else if (status == difficultStatus) {
            resultErrorLabel.setVisibility(View.GONE);
            offerErrorLabel.setVisibility(View.VISIBLE);
            difficultErrorLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires open first, since dialog is null until then.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Builds the dialog but does not show it; call show afterwards.
     */
    public void open(final Activity context, String evaluateResult, final InfoSubmitListener callback) {

        this.activity = context;
        // Must come before statusText is set below, which reads statusWords[2].
        this.statusWords = this.activity.getResources().getStringArray(R.array.array_status_word);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View main = inflater.inflate(R.layout.layout_task_update_task_dipart_assign, null);


        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(main);
        // Unlike the alert dialogs, back presses and outside touches close this one, and the
        // callback is not called.
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        // 90% of each screen side in integer pixels: a 1080x1920 screen gives 972x1728.
        dialog.getWindow().setLayout(screenWidth * 90 / 100, screenHeight * 90 / 100);

        LinearLayout layoutAll = (LinearLayout) main.findViewById(R.id.layout_filAll);
        layoutAll.setOnTouchListener(new LayoutTouchListener(this));

        TextView cancelButton = (TextView) main.findViewById(R.id.popup_update_cancel);
        TextView updateButton = (TextView) main.findViewById(R.id.popup_update_select);

        scrollView = (ScrollView) main.findViewById(R.id.my_sv);
        // Walks the whole scroll view tree so that touching any view other than an edit field
        // hides the keyboard.
        attachTouchHider(scrollView);

        ImageView statusMark = (ImageView) main.findViewById(R.id.img_choose_status);
        statusMark.setOnClickListener(this);
        statusText = (TextView) main.findViewById(R.id.tv_content_status);
        keyboardContainer = main.findViewById(R.id.vg);

        statusText.setText(statusWords[resultStatus]);

        resultEdit = (ListenerEditText) main.findViewById(R.id.ed_result_daipart_assign);
        resultEdit.setFocusableInTouchMode(true);
        resultText = (TextView) main.findViewById(R.id.tv_result_daipart_assign);
        resultErrorLabel = (TextView) main.findViewById(R.id.tv_result_daipart_assign_red);
        // The string resource gets "2000" as its format argument and is rendered as HTML.
        resultText.setText(Html.fromHtml(activity.getString(R.string.srt_task_result_update_task, "2000")));
        resultEdit.addTextChangedListener(new ResultTextWatcher(this));
        // The key listener sees back before the keyboard does, so the spacer hides when the
        // keyboard is dismissed.
        resultEdit.setOnKeyPreImeListener(new ResultKeyListener(this));

        offerEdit = (ListenerEditText) main.findViewById(R.id.ed_offer);
        offerEdit.setFocusableInTouchMode(true);
        offerText = (TextView) main.findViewById(R.id.tv_offer);
        offerErrorLabel = (TextView) main.findViewById(R.id.tv_offer_red);
        offerText.setText(Html.fromHtml(activity.getString(R.string.srt_task_proposals, "2000")));
        offerEdit.addTextChangedListener(new OfferTextWatcher(this));
        offerEdit.setOnKeyPreImeListener(new OfferKeyListener(this));

        difficultEdit = (ListenerEditText) main.findViewById(R.id.ed_difficult);
        difficultEdit.setFocusableInTouchMode(true);
        difficultText = (TextView) main.findViewById(R.id.tv_difficult);
        difficultErrorLabel = (TextView) main.findViewById(R.id.tv_difficult_red);
        difficultText.setText(Html.fromHtml(activity.getString(R.string.srt_task_difficult, "2000")));
        difficultEdit.addTextChangedListener(new DifficultTextWatcher(this));
        difficultEdit.setOnKeyPreImeListener(new DifficultKeyListener(this));


        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        resultEdit.setFocusableInTouchMode(true);
        resultEdit.setFocusable(true);
        offerEdit.setFocusableInTouchMode(true);
        offerEdit.setFocusable(true);
        difficultEdit.setFocusableInTouchMode(true);
        difficultEdit.setFocusable(true);
        // Start on status 2, matching the label set above, and mark the result field as required.
        this.status = resultStatus;
        updateErrorLabels();
    }

    /**
     * Same as open: builds the dialog for the given activity and callback.
     */
    public void setup(final Activity context, String evaluateResult, final InfoSubmitListener callback) {
        open(context, evaluateResult, callback);
    }

    /**
     * Same as resizeDialog, for screens that call it on a configuration change.
     */
    public void updateLayout(Context context) {
        resizeDialog(context);
    }

    /**
     * Re-applies the 90% sizing with the given context's current display metrics; does nothing
     * before open.
     */
    public void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics displayMetrics = context.getResources()
                    .getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            dialog.getWindow().setLayout(screenWidth * 90 / 100,
                    screenHeight * 90 / 100);

        }
    }

    /**
     * Recurses depth first through the view tree; EditTexts get no handler, so tapping them still
     * focuses them and brings up the keyboard.
     */
    public void attachTouchHider(View view) {
        // Touching any view other than an EditText hides the keyboard
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new ChildTouchListener(this));
        }

        // If a layout container, iterate over children
        // to attach touch hider to their children
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachTouchHider(innerView);
            }
        }
    }

    /**
     * Shows the spacer, asks for the keyboard only when the input method is not already taking
     * text, then scrolls so the field stays in view.
     */
    public void focusEditText(EditText editText) {
        keyboardContainer.setVisibility(View.VISIBLE);

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Show the keyboard if it is not already accepting text
        if (!inputMethodManager.isAcceptingText()) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        editText.setFocusableInTouchMode(true);

        // Scroll to accomodate keyboard if needed
        if (editText.getId() == R.id.ed_difficult) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        } else if (editText.getId() == R.id.ed_offer) {
            // For the offer field, scroll down until at least 40 dp are scrolled: at density 2.0
            // the threshold is 80 px, so from a scroll y of 30 the vertical target is 30 + 50 =
            // 80.
            int y = scrollView.getScrollY();
            int threshold = toPixels(40);

            if (y < threshold) {
                int margin = threshold - y;
                scrollView.scrollTo(y, y + margin);
            }
        }
    }

    /**
     * Does nothing before open, when dialog is null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Needs open first: keyboardContainer, activity and dialog are all null until then, and an
     * earlier call would throw.
     */
    public void hideKeyboard() {
        keyboardContainer.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only hide if some view has focus
        View view = dialog.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the three views that register this class: the status icon, cancel
        // and submit.
        switch (v.getId()) {
            case R.id.img_choose_status:
                buildStatusMenu();
                if (statusMenu != null) statusMenu.show(v, true);
                break;
            case R.id.popup_update_cancel:
                dismiss();
                break;
            case R.id.popup_update_select:
                // Texts are trimmed, so input that is only whitespace counts as empty.
                String result = resultEdit.getText().toString().trim();
                String difficult = difficultEdit.getText().toString().trim();
                String offer = offerEdit.getText().toString().trim();

                // The required fields follow updateErrorLabels: statuses 2 and 3 need a result,
                // and status 5 needs an offer, checked first, then a difficulty. A failed check
                // shows a message and keeps the dialog open.
                switch (status) {
                    case resultStatus:
                    case offerStatus:
                        if (result.length() <= 0) {
                            DialogUtils.showMessage(-100, activity.getResources().getString(R.string.str_not_resulf_mission), activity);
                            return;
                        }
                        break;
                    case difficultStatus:
                        if (offer.length() <= 0) {
                            DialogUtils.showMessage(-100, activity.getResources().getString(R.string.str_not_propose_mission), activity);
                            return;
                        }

                        if (difficult.length() <= 0) {
                            DialogUtils.showMessage(-100, activity.getResources().getString(R.string.str_not_difficult_mission), activity);
                            return;
                        }
                        break;
                    // An unknown status submits nothing.
                    default:
                        return;
                }


                // Status goes as its decimal string, for example "5", and all three texts are sent
                // trimmed, even ones the status does not require.
                callback.onInfoSubmitted(String.valueOf(status), result, difficult, offer);
                dismiss();
                break;
        }
    }
}
