/*
 * Screen where the user assigns a task: they type a title, content and target, then pick
 * recipients and a finish date. onCreate inflates the layout and hooks touch listeners across the
 * scroll view. initViews then binds the widgets, sets the finish date to today and attaches an
 * adapter over the recipient lists. The add button opens one of two recipient pickers, which work
 * on the same items and selection lists as this activity and report back through callbacks. The
 * date icon opens DatePickerHelper, whose result comes back through dispatch.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.adapter.RecipientAdapter;
import com.jalrolix.popup.DepartChooser;
import com.jalrolix.popup.RecipientSelectionHelper;
import com.jalrolix.model.DepartNode;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AssignTaskActivity extends Activity implements View.OnClickListener,
    ItemClickListener, RequestCodeHandler {
  /**
   * Set to this activity in onCreate and passed to the pickers and the date dialog.
   */
  Context context;
  /**
   * The adapter and the pickers hold this same list object, so it has to be changed in place
   * rather than replaced.
   */
  ArrayList items;
  EditText titleEdit, contentEdit, targetEdit;
  TextView titleView, contentView, targetView;
  RecipientAdapter adapter;
  ListView departmentList;
  private ImageButton addDepartmentButton;
  private RecipientSelectionHelper userPicker;
  private DepartChooser departmentPicker;
  /**
   * Shared by reference with RecipientAdapter and both pickers, so selections made in a picker
   * show up in the list here.
   */
  ArrayList selectedDepartments, selectedStaff;
  private ArrayList selectedGroups;
  private ImageView finishDateIcon;
  private TextView dateDoneView;
  /**
   * Kept so that dispatch can dismiss it after a pick and onClick can close an earlier one before
   * opening a new one.
   */
  DatePickerHelper dateDialog;
  /**
   * Starts zero-padded as dd/MM/yyyy but becomes unpadded d/M/yyyy after a pick; onClick parses it
   * back with AppUtils.parseDate.
   */
  private String finishDate;
  private ProgressDialog progressDialog;

  /**
   * Converts dp to pixels for the current display, truncating any fraction; 17 dp at density 2.0
   * gives 34.
   */
  int getDimensionPixelSize(int size) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        size, getResources().getDisplayMetrics());
  }

  private void initViews() {
    departmentList = (ListView) findViewById(R.id.lv_dipart_assign);
    titleView = (TextView) findViewById(R.id.tv_title_task_assign);
    contentView = (TextView) findViewById(R.id.tv_content_task_assign);
    dateDoneView = (TextView) findViewById(R.id.tv_task_date_done);
    targetView = (TextView) findViewById(R.id.tv_content_target);
    // The numbers are substituted into the label format strings, and the target label reuses the
    // content string along with the same 2000.
    String tempText = String.valueOf(500);
    titleView.setText(Html
        .fromHtml(getResources().getString(R.string.srt_title_task_assign,
            tempText)));
    tempText = String.valueOf(2000);
    contentView.setText(Html.fromHtml(getResources().getString(
        R.string.srt_content_task_assign, tempText)));
    targetView.setText(Html.fromHtml(getResources().getString(
        R.string.srt_content_task_assign, tempText)));
    Calendar tempCal = Calendar.getInstance();
    // The default finish date is today, zero-padded, so day 5 of month 3 renders as 05/03/
    // followed by the year.
    finishDate = new SimpleDateFormat("dd/MM/yyyy").format(tempCal.getTime());

    dateDoneView.setText(Html.fromHtml(getResources().getString(
        R.string.str_task_date_done, finishDate)));
    titleEdit = (EditText) findViewById(R.id.ed_title_task_assign);
    contentEdit = (EditText) findViewById(R.id.ed_content_task_assign);
    targetEdit = (EditText) findViewById(R.id.ed_content_target);
    titleEdit.addTextChangedListener(new TitleTextWatcher(this));
    contentEdit.addTextChangedListener(new ContentTextWatcher(this));
    targetEdit.addTextChangedListener(new TargetTextWatcher(this));
    addDepartmentButton = (ImageButton) findViewById(R.id.img_btn_add_dipart);
    finishDateIcon = (ImageView) findViewById(R.id.img_choose_date_finish);
    addDepartmentButton.setOnClickListener(this);
    finishDateIcon.setOnClickListener(this);

    // Lists and the adapter are created only while still null, so a repeated initViews keeps the
    // existing selections.
    if (items == null) {
      items = new ArrayList();
    }
    if (selectedDepartments == null)
      selectedDepartments = new ArrayList();
    if (selectedStaff == null)
      selectedStaff = new ArrayList();
    if (selectedGroups == null)
      selectedGroups = new ArrayList();
    if (adapter == null) {
      adapter = new RecipientAdapter(items, selectedDepartments, selectedStaff, this);
    }
    departmentList.setAdapter(adapter);

    titleEdit.setOnTouchListener(new AssignTaskTitleTouchListener(this));

    contentEdit.setOnTouchListener(new AssignTaskContentTouchListener(this));

    targetEdit.setOnTouchListener(new AssignTaskTargetTouchListener(this));
  }

  @Override
  public void dispatch(int code, Object data) {
    // Only this code is handled, and data must then be a Date or the cast throws. Day 5 of month 3
    // becomes "5/3/" plus the year, with no zero-padding.
    if (code == 158111109) {
      Date selectedDate = (Date) data;
      Calendar c = Calendar.getInstance(Locale.getDefault());
      c.setTime(selectedDate);
      finishDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH)) + "/"
          + String.valueOf(c.get(Calendar.MONTH) + 1) + "/"
          + String.valueOf(c.get(Calendar.YEAR));
      dateDoneView.setText(Html.fromHtml(getResources().getString(
          R.string.str_task_date_done, finishDate)));
      dateDialog.dismiss();
    }
  }

  @Override
  public void onItemClicked(DepartNode node, View view) {
  }

  /**
   * Does nothing when no dialog is open. If dismiss throws, the error is logged and the field
   * keeps its reference.
   */
  public void dismissProgress() {
    if (progressDialog != null) {
      try {
        progressDialog.dismiss();
        progressDialog = null;
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Walks the view tree depth-first and gives every view that is not an EditText, groups included,
   * a TouchOutsideListener; children of every group are visited.
   */
  public void hookTouchListeners(View view) {
    if (!(view instanceof EditText)) {
      view.setOnTouchListener(new TouchOutsideListener(this));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View innerView = ((ViewGroup) view).getChildAt(i);
        hookTouchListeners(innerView);
      }
    }
  }

  /**
   * Asks for the soft keyboard only when no input is already accepting text, then makes the field
   * focusable on touch again after disableEditing.
   */
  public void showKeyboard(EditText t) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (!imm.isAcceptingText()) {
      imm.showSoftInput(t, InputMethodManager.SHOW_IMPLICIT);
    }
    t.setFocusableInTouchMode(true);
  }

  /**
   * Replaces any showing dialog with a new indeterminate one that back can cancel but an outside
   * touch cannot; cancelling goes to ProgressCancelListener, and failures are only logged.
   */
  public void showProgress(String message) {
    try {
      if (progressDialog != null && progressDialog.isShowing()) {
        dismissProgress();
      }
      progressDialog = ProgressDialog.show(this, "", message, true, true);
      if (progressDialog != null) {
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sizes the list to show every row without scrolling, treating all rows as tall as the first,
   * measured unconstrained, plus 17 dp. For example, 3 rows of 40 px at density 2.0 give 3 × (40 +
   * 34) = 222 px, and an empty list gets height 0.
   */
  public void refreshListHeight() {
    int size = 0;
    // Notified before measuring, so the measured row reflects the current data.
    adapter.notifyDataSetChanged();
    if (items.size() > 0) {
      View view = adapter.getView(0, null, departmentList);
      view.measure(
          View.MeasureSpec.makeMeasureSpec(0,
              View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
          View.MeasureSpec.UNSPECIFIED));
      int height = view.getMeasuredHeight() + getDimensionPixelSize(17);
      size = items.size() * height;
    }
    departmentList.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, size));
  }

  /**
   * Hides the keyboard from the focused view, if there is one, and makes all three fields
   * unfocusable until showKeyboard re-enables one of them.
   */
  public void disableEditing() {
    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View vi = getCurrentFocus();
    if (vi != null)
      inputManager.hideSoftInputFromWindow(vi.getWindowToken(), 0);
    titleEdit.setFocusableInTouchMode(false);
    titleEdit.setFocusable(false);
    contentEdit.setFocusableInTouchMode(false);
    contentEdit.setFocusable(false);
    targetEdit.setFocusableInTouchMode(false);
    targetEdit.setFocusable(false);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.img_btn_add_dipart:
        // A userEmail of "681" uses RecipientSelectionHelper; all others use DepartChooser. An
        // existing picker is reused only while its static dialog is still set.
        if (GlobalInfo.userEmail.equals("681")) {
          // A new callback is built on every tap and attached to the picker, whether reused or
          // new.
          AssignTaskEmptyAlertCallback callBack = new AssignTaskEmptyAlertCallback(this);
          if (userPicker != null && RecipientSelectionHelper.dialog != null) {
            userPicker.setCallback(callBack);
            userPicker.reshowDialog(selectedDepartments, items, selectedStaff,
                    selectedGroups);
          } else {
            userPicker = new RecipientSelectionHelper(context, this, this,
                    this, callBack);
            userPicker.showDepartDialog(selectedDepartments, items,
                    selectedStaff, selectedGroups);
          }
        } else {
          AssignTaskListLoadCallback callBack = new AssignTaskListLoadCallback(this);
          if (departmentPicker != null && DepartChooser.dialog != null) {
            departmentPicker.setCallback(callBack);
            departmentPicker.refreshDialog(selectedDepartments, items,
                    selectedStaff, selectedGroups);
          } else {
            departmentPicker = new DepartChooser(context, this,
                    this, false, this, callBack, false);
            departmentPicker.showDepartDialog(selectedDepartments, items,
                    selectedStaff, selectedGroups);
          }
        }
        break;
      case R.id.img_choose_date_finish:
        // Opens the picker at the current finishDate, first closing any earlier dialog so that
        // only one is shown; the chosen date returns through dispatch.
        Date d = AppUtils.parseDate(finishDate, context);
        if (dateDialog != null)
          dateDialog.dismiss();
        dateDialog = new DatePickerHelper();
        dateDialog.show(context, GlobalInfo.FROM_DATE_KEY, d, this);
        break;
      default:
        break;
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    AppUtils2.applyLocale(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_task_assigned_task);
    context = this;
    // The touch hooks are installed before initViews, so the tree walk skips the EditTexts, which
    // get their own touch listeners in initViews.
    hookTouchListeners(findViewById(R.id.scrollView1));
    initViews();
  }
}
