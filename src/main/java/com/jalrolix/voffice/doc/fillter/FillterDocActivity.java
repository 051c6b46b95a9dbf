/*
 * Screen for editing a document filter: a list of users each tagged with a color, a select-all
 * toggle that hides the per-row check marks, and a choice among three document types. On creation
 * it reads the saved type and flags and copies GlobalInfo.userList into its own fillterItems list,
 * which FillterDocAdapter shows. The add-user dialog collects pendingUsers and a color, and OK
 * appends them to the list. Edits reach GlobalInfo.userList only when the filter button is
 * pressed; that handler writes the list back and finishes with RESULT_OK.
 */
package com.jalrolix.voffice.doc.fillter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.popup.RecipientSelectionHelper;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.templatecomment.TemplateListCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.AppUtils2;

import it.gmariotti.android.example.colorpicker.calendarstock.ColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks and long clicks, and the template list callbacks; of these callbacks,
 * only onDataChanged does anything.
 */
public class FillterDocActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, TemplateListCallback {
    private ImageView backButton;
    private ImageView checkAllButton;
    private ImageView addUserButton;
    private ImageView filterButton;
    private ListView fillterListView;

    private LinearLayout selectAllLayout;
    private RelativeLayout personFilterLayout;
    private LinearLayout allDocLayout;
    private ImageView checkAllDocButton;
    private LinearLayout toLayout;
    private ImageView checkToButton;
    private LinearLayout ccLayout;
    private ImageView checkCcButton;

    /**
     * Users added in this screen so far; the user picker gets their ids and names as its starting
     * selection, and each OK press adds to it.
     */
    List selectedItems;
    private FillterDocAdapter adapter;

    /**
     * Working copy of GlobalInfo.userList; the adapter holds this same list, so its recolors,
     * toggles and deletions land here.
     */
    private List fillterItems;
    /**
     * When true, the adapter hides every row's check mark.
     */
    private boolean checkAll;
    // 0 = all documents, 1 = TO, 2 = CC
    private int filterType = 0;

    Dialog addUserDialog;
    UserPicker userPopup;

    TextView addUserText;
    private ImageView selectUserButton;
    private Button okButton;
    private Button closeButton;
    /**
     * Reset to null each time the add-user dialog opens; ActivityColorPickedListener recolors it
     * only when it is non-null.
     */
    FillterItem editingItem;
    /**
     * Users chosen in the open add-user dialog; cleared when the dialog opens and appended to
     * fillterItems on OK.
     */
    List pendingUsers;

    /**
     * Eight colors offered by the picker; index 0 is the starting selectedColor and the value it
     * returns to after OK or Close.
     */
    int[] colorPalette = {Color.parseColor("#ff724c"), Color.parseColor("#2196f3"), Color.parseColor("#8dc63f"), Color.parseColor("#f82a2b"),
            Color.parseColor("#b39ddb"), Color.parseColor("#ffb400"), Color.parseColor("#ba8d60"), Color.parseColor("#ff70a0")};


    TextView colorText;
    /**
     * Color, as an ARGB int, for the users being added; OK stores it in each pending item's level.
     */
    int selectedColor;

    /**
     * Converts dp to pixels by display density and truncates, e.g. 70dp at density 2.0 gives 140.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    private void initViews() {
        selectedItems = new ArrayList();
        pendingUsers = new ArrayList();
        backButton = (ImageView) findViewById(R.id.imgBack);
        checkAllButton = (ImageView) findViewById(R.id.imgCheckAll);
        addUserButton = (ImageView) findViewById(R.id.imgAddUser);
        filterButton = (ImageView) findViewById(R.id.imgFillter);
        fillterListView = (ListView) findViewById(R.id.lvFilter);
        selectAllLayout = (LinearLayout) findViewById(R.id.lnSelectAll);
        allDocLayout = (LinearLayout) findViewById(R.id.lnDocumentAll);
        checkAllDocButton = (ImageView) findViewById(R.id.imgCheckDocumentAll);
        toLayout = (LinearLayout) findViewById(R.id.lnDocumentTO);
        checkToButton = (ImageView) findViewById(R.id.imgCheckDocumentTO);
        ccLayout = (LinearLayout) findViewById(R.id.lnDocumentCC);
        checkCcButton = (ImageView) findViewById(R.id.imgCheckDocumentCC);
        personFilterLayout = (RelativeLayout) findViewById(R.id.rlFillterPerson);

        // Every saved setting here uses a key ending in fileSubDir when that is non-null and
        // non-empty, else in attachmentSubDir, so the settings differ per subdirectory value.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            // Defaults to 0, all documents, when nothing was saved.
            filterType = AppUtils2.loadInt(this, "type_fillter_document" + GlobalInfo.fileSubDir,
                    0);
        } else {
            filterType = AppUtils2.loadInt(this, "type_fillter_document" + GlobalInfo.attachmentSubDir,
                    0);
        }

        // Exactly one of the three icons is shown checked; any value other than 0 or 1 takes the
        // CC branch.
        if (filterType == 0) {
            checkAllDocButton.setImageResource(R.drawable.ic_check);
            checkToButton.setImageResource(R.drawable.ic_uncheck);
            checkCcButton.setImageResource(R.drawable.ic_uncheck);
        } else if (filterType == 1) {
            checkToButton.setImageResource(R.drawable.ic_check);
            checkAllDocButton.setImageResource(R.drawable.ic_uncheck);
            checkCcButton.setImageResource(R.drawable.ic_uncheck);
        } else {
            checkCcButton.setImageResource(R.drawable.ic_check);
            checkAllDocButton.setImageResource(R.drawable.ic_uncheck);
            checkToButton.setImageResource(R.drawable.ic_uncheck);
        }

        // The person filter area and the add-user button, with its parent view, are shown only
        // when this directory's fillterDoc flag is true.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            if (AppUtils2.getBooleanPref(this, GlobalInfo.fileSubDir + "fillterDoc", false)) {
                personFilterLayout.setVisibility(View.VISIBLE);
                addUserButton.setVisibility(View.VISIBLE);
                ((View) addUserButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                personFilterLayout.setVisibility(View.GONE);
                addUserButton.setVisibility(View.GONE);
                ((View) addUserButton.getParent()).setVisibility(View.GONE);
            }
        } else {
            if (AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir + "fillterDoc", false)) {
                personFilterLayout.setVisibility(View.VISIBLE);
                addUserButton.setVisibility(View.VISIBLE);
                ((View) addUserButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                personFilterLayout.setVisibility(View.GONE);
                addUserButton.setVisibility(View.GONE);
                ((View) addUserButton.getParent()).setVisibility(View.GONE);
            }
        }


        if (fillterItems == null) {
            fillterItems = new ArrayList();
        }
        FillterItem it;
        // Each user is copied field by field into a new item, so edits on this screen leave the
        // GlobalInfo.userList entries untouched until the filter button writes the list back.
        for (int i = 0; i < GlobalInfo.userList.size(); i++) {
            it = new FillterItem();
            it.setLevel(((FillterItem) GlobalInfo.userList.get(i)).getLevel());
            it.setSelected(((FillterItem) GlobalInfo.userList.get(i)).isSelected());
            it.setId(((FillterItem) GlobalInfo.userList.get(i)).getId());
            it.setName(((FillterItem) GlobalInfo.userList.get(i)).getName());
            fillterItems.add(it);
        }

        // With no users, select-all is forced on and saved at once; otherwise the saved value is
        // read, defaulting to false.
        if (fillterItems.size() == 0) {
            checkAll = true;
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                AppUtils2.saveBoolean(this, "fillter_all_doc" + GlobalInfo.fileSubDir, checkAll);
            } else {
                AppUtils2.saveBoolean(this, "fillter_all_doc" + GlobalInfo.attachmentSubDir, checkAll);
            }

        } else {
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                checkAll = AppUtils2.getBooleanPref(this, "fillter_all_doc" + GlobalInfo.fileSubDir, false);
            } else {
                checkAll = AppUtils2.getBooleanPref(this, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false);
            }
        }

        if (!checkAll)
            checkAllButton.setImageResource(R.drawable.ic_uncheck);
        else
            checkAllButton.setImageResource(R.drawable.ic_check);

        // The adapter wraps fillterItems itself, not a copy, so the activity and the adapter share
        // one list.
        adapter = new FillterDocAdapter(this, R.layout.item_fillter_doc, fillterItems);

        // Must come after the adapter is built; it also triggers a redraw.
        adapter.setCheckHidden(checkAll);

        fillterListView.setAdapter(adapter);

        // An empty footer, 1px wide and 70dp tall, leaves blank space after the last row.
        View footer = new View(this);

        // Khởi tạo kích thước mới
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(1, dpToPx(70));

        footer.setLayoutParams(params);
        fillterListView.addFooterView(footer);
    }

    /**
     * Each check icon and its enclosing row share one handler case, so either toggles the same
     * state; long clicks on the two toolbar icons show hint toasts.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        addUserButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);

        addUserButton.setOnLongClickListener(this);
        filterButton.setOnLongClickListener(this);

        allDocLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        ccLayout.setOnClickListener(this);

        checkAllDocButton.setOnClickListener(this);
        checkToButton.setOnClickListener(this);
        checkCcButton.setOnClickListener(this);
    }

    /**
     * Builds a new dialog on every call and binds its views into the activity's fields. It clears
     * pendingUsers and editingItem and paints the swatch with the current selectedColor.
     */
    @SuppressLint("NewApi")
    private void showAddUserDialog() {
        addUserDialog = new Dialog(this, R.style.MyDialogTheme);
        addUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_user_fillter, null, false);

        addUserDialog.setContentView(view);

        addUserDialog.setCancelable(true);
        // Back closes the dialog, but touches outside it do not.
        addUserDialog.setCanceledOnTouchOutside(false);

        okButton = (Button) view.findViewById(R.id.btnOk);
        closeButton = (Button) view.findViewById(R.id.btnClose);
        addUserText  = (TextView) view.findViewById(R.id.tvAddUser);
        colorText = (TextView) view.findViewById(R.id.tvSelectColor);
        selectUserButton = (ImageView) view.findViewById(R.id.imgSelectUser);

        editingItem = null;

        pendingUsers.clear();

        addUserText.setOnClickListener(this);
        selectUserButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        addUserText.setTextColor(Color.parseColor("#B4B4B4"));
        colorText.setOnClickListener(new OpenColorPickerListener(this));

        // This is the same oval swatch that ActivityColorPickedListener draws after a pick, so
        // only its color changes.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(AppUtils2.dpToPx(45, this));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColors(new int[]{selectedColor, selectedColor, selectedColor, selectedColor}); //Set the color of the shape
        gradientDrawable.setSize(AppUtils2.dpToPx(48, this), AppUtils2.dpToPx(48, this)); //Set the width and height of the shape

        colorText.setBackground(gradientDrawable);

        addUserDialog.show();
    }

    /**
     * Opens the palette picker starting on selectedColor, passing 4 and then 1 or 2 depending on
     * AppUtils2.isTablet; the chosen color goes to ActivityColorPickedListener.
     */
    final void showColorPicker() {
        ColorPickerDialog colorCalendar = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                colorPalette,
                selectedColor, 4, AppUtils2.isTablet((Context) this) ? 1:2);
        colorCalendar.setOnColorSelectedListener(new ActivityColorPickedListener(this));
        colorCalendar.show(getFragmentManager(), "cal");
    }

    /**
     * Builds id and name lists from selectedItems so the picker starts with earlier additions
     * marked, plus every id in GlobalInfo.userList as listFixedID. The add-user dialog is
     * dismissed first. The picker is built once in single-choice mode and later reused through
     * updateSelection.
     */
    private void showUserPicker() {
        List listIdStr = new ArrayList();
        List listIdLong = new ArrayList();
        List listFixedID = new ArrayList();
        List listNames = new ArrayList();

        for (int i1 = 0; i1 < GlobalInfo.userList.size(); i1++) {
            listFixedID.add(((FillterItem) GlobalInfo.userList.get(i1)).id);
        }
        if (selectedItems != null)
            for (FillterItem it : (List<FillterItem>) selectedItems) {
                // Each id is added twice: as a string for the constructor and as its raw value for
                // showPicker.
                listIdStr.add(it.getId() + "");
                listIdLong.add(it.getId());
                listNames.add(it.getName());
            }

        if (addUserDialog != null) {
            addUserDialog.dismiss();
        }

        if (userPopup == null) {
            userPopup = new UserPicker(this, FillterDocActivity.this, "0", listIdStr, new FillterResultHandler(this), true);
            userPopup.setSingleChoice(true);
            userPopup.showPicker(listIdLong, null, listNames, listFixedID);
            // The dismiss listener is set on the static UserPicker.dialog right after showPicker,
            // and only when the picker is first built.
            UserPicker.dialog.setOnDismissListener(new FillterDismissListener(this));
        } else {
            userPopup.updateSelection(listIdLong, null, listNames, listFixedID);
        }
    }

    @Override
    public void onScrollBottom() {

    }

    /**
     * When the shared user list becomes empty, select-all is forced on, saved and shown checked,
     * just as initViews does for an empty list.
     */
    @Override
    public void onDataChanged() {
        if (GlobalInfo.userList.size() == 0) {
            checkAll = true;
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                AppUtils2.saveBoolean(this, "fillter_all_doc" + GlobalInfo.fileSubDir, checkAll);
            } else {
                AppUtils2.saveBoolean(this, "fillter_all_doc" + GlobalInfo.attachmentSubDir, checkAll);
            }
            checkAllButton.setImageResource(R.drawable.ic_check);
        }
    }

    @Override
    public void onEmptyChanged() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                // Resets the color so the next dialog starts from the first palette entry, and
                // drops the dialog reference; showAddUserDialog builds a new dialog anyway.
                selectedColor = colorPalette[0];
                if (addUserDialog != null) {
                    addUserDialog.dismiss();
                    addUserDialog = null;
                }
                break;
            case R.id.btnOk:
                // Pressing OK with no chosen users only shows a toast and leaves the dialog open.
                if (pendingUsers == null || pendingUsers.size() == 0) {
                    String textConfirm = getResources().getString(R.string.chua_chon_nguoi_gui);
                    Toast.makeText(this, textConfirm, Toast.LENGTH_SHORT).show();
                    break;
                }

                addUserDialog.dismiss();

                // Each pending user takes the chosen color as its level and is recorded in
                // selectedItems, so the picker marks it next time; the same objects are then
                // appended to the list the adapter shows.
                for (FillterItem it : (List<FillterItem>) pendingUsers) {
                    it.setLevel(selectedColor);
                    selectedItems.add(it);
                }

                fillterItems.addAll(pendingUsers);

                // Reset after use, so the next addition starts from the default color.
                selectedColor = colorPalette[0];
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvAddUser:
            case R.id.imgSelectUser:
                showUserPicker();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgCheckAll:
            case R.id.lnSelectAll:

                // Toggling only changes the in-memory flag and the check-mark visibility; the flag
                // is saved only when the filter button is pressed.
                if (checkAll) {
                    checkAll = false;
                    checkAllButton.setImageResource(R.drawable.ic_uncheck);
                } else {
                    checkAll = true;
                    checkAllButton.setImageResource(R.drawable.ic_check);
                }
                adapter.setCheckHidden(checkAll);

                break;

            case R.id.lnDocumentAll:
            case R.id.imgCheckDocumentAll:
                // Clicking the type that is already active does nothing; otherwise the icons swap
                // and the new type is saved at once, unlike checkAll.
                if (filterType != 0) {
                    checkAllDocButton.setImageResource(R.drawable.ic_check);
                    checkToButton.setImageResource(R.drawable.ic_uncheck);
                    checkCcButton.setImageResource(R.drawable.ic_uncheck);
                    filterType = 0;

                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        AppUtils2.saveInt(this, "type_fillter_document" + GlobalInfo.fileSubDir, filterType);
                    } else {
                        AppUtils2.saveInt(this, "type_fillter_document" + GlobalInfo.attachmentSubDir, filterType);
                    }
                }
                break;

            case R.id.lnDocumentTO:
            case R.id.imgCheckDocumentTO:
                if (filterType != 1) {
                    checkToButton.setImageResource(R.drawable.ic_check);
                    checkAllDocButton.setImageResource(R.drawable.ic_uncheck);
                    checkCcButton.setImageResource(R.drawable.ic_uncheck);
                    filterType = 1;

                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        AppUtils2.saveInt(this, "type_fillter_document" + GlobalInfo.fileSubDir, filterType);
                    } else {
                        AppUtils2.saveInt(this, "type_fillter_document" + GlobalInfo.attachmentSubDir, filterType);
                    }
                }
                break;

            case R.id.lnDocumentCC:
            case R.id.imgCheckDocumentCC:
                if (filterType != 2) {
                    checkCcButton.setImageResource(R.drawable.ic_check);
                    checkToButton.setImageResource(R.drawable.ic_uncheck);
                    checkAllDocButton.setImageResource(R.drawable.ic_uncheck);
                    filterType = 2;

                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        AppUtils2.saveInt(this, "type_fillter_document" + GlobalInfo.fileSubDir, filterType);
                    } else {
                        AppUtils2.saveInt(this, "type_fillter_document" + GlobalInfo.attachmentSubDir, filterType);
                    }
                }
                break;

            case R.id.imgAddUser:
                showAddUserDialog();
                break;
            case R.id.imgFillter:
                // Applying needs a network; without one, a toast appears and nothing is saved,
                // written back or returned.
                if (AppUtils2.isNetworkAvailable((Context) this)) {
                    if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                        AppUtils2.saveBoolean(this, "fillter_all_doc" + GlobalInfo.fileSubDir, checkAll);
                    } else {
                        AppUtils2.saveBoolean(this, "fillter_all_doc" + GlobalInfo.attachmentSubDir, checkAll);
                    }

                    // Replaces the shared list's contents in place with this screen's items,
                    // including deletions, color and selection changes. It then hands them to
                    // AppUtils2.saveSendDocs and returns RESULT_OK with the intent that started
                    // the screen.
                    GlobalInfo.userList.clear();
                    GlobalInfo.userList.addAll(fillterItems);
                    AppUtils2.saveSendDocs(fillterItems, FillterDocActivity.this);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    Toast.makeText(FillterDocActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reapplies the locale and asks UserPicker and RecipientSelectionHelper to resize their
     * dialogs for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        UserPicker.resizeDialogForOrientation(this);
        RecipientSelectionHelper.resizeDialog(this);
    }

    /**
     * Order matters: selectedColor must be set before any dialog reads it, and initViews must find
     * the views before bindClickListeners attaches handlers to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.fillter_doc_activity);
        selectedColor = colorPalette[0];
        initViews();
        bindClickListeners();
    }

    /**
     * Returns true for every view, so the long click is consumed even for ids that show no hint.
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgAddUser:
                AppUtils2.showAnchoredToast(this, getResources().getString(R.string.them_ng_gui), v);
                break;
            case R.id.imgFillter:
                AppUtils2.showAnchoredToast(this, getResources().getString(R.string.fillter), v);
                break;

        }
        return true;
    }
}
