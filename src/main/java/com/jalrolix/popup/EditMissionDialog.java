/*
 * Shows a dialog at 90% of the screen for entering a mission's name, content, target, start and
 * end dates and two lists of organisation units, then validates the input and passes a newly built
 * Mission to saveListener. showDialog inflates the layout and must run first, because it calls
 * initViews, setClickListeners and fillData in that order. onClick routes the buttons. Date clicks
 * open a DatePickerHelper whose choice returns through dispatch, and the unit buttons open cached
 * pickers whose selections return through onListAdded. The dialog and activity fields are static,
 * so every instance shares them and they refer to the last instance created or shown.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.callback.WorkItemListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.CreateConclusionActivity;
import com.jalrolix.voffice.work.OrgUnit;
import com.jalrolix.voffice.work.UnitCoordinationAdapter;
import com.jalrolix.voffice.work.UnitPerformAdapter;
import com.jalrolix.voffice.work.Mission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dialog for creating or editing one mission inside a conclusion. The result is
 * handed to saveListener as a new Mission, and the passed mission is never modified.
 */
public class EditMissionDialog implements OnClickListener, ListUpdateListener, RequestCodeHandler{

	/**
	 * Static and read by the listener classes in this package for the input-method service; each
	 * constructor call replaces it.
	 */
	static Activity activity;
	/**
	 * Static: holds the most recently shown dialog, which resizeDialog and dismissDialog act on
	 * even when called through another instance.
	 */
	private static Dialog dialog;

	/**
	 * fillData dereferences this, so it must not be null when showDialog runs.
	 */
	private Mission mission;
	/**
	 * When true, setClickListeners hides the perform-unit button together with its parent view.
	 */
	private Boolean readOnly =  false;
	/**
	 * Department id copied from CreateConclusionActivity.departId at construction; onClick
	 * compares it with the current value to decide whether the cached coordination picker is
	 * stale.
	 */
	private String conclusionId = "";
	private View dialogView;
	public WorkItemListener saveListener;

	public EditText taskName, taskContent, taskTarget;
	public TextView startDate, endDate, countTaskTargetText, countTaskContentText, countTaskNameText;
	public TextView  cancelText, addText, taskTitle;
	public ImageView chooseStartDateImage, chooseEndDateImage;
	public ImageButton unitCoordinationButton, unitPerformButton;



	private UnitPerformAdapter unitPerformAdapter;
	private UnitCoordinationAdapter unitCoordinationAdapter;
	private LinearListView unitCoordinationListView, unitPerformListView;
	/**
	 * Backing lists shared with the adapters and pickers. They are changed in place and the
	 * adapters are notified, and the toggle listeners read their sizes.
	 */
	ArrayList unitCoordinationList, unitPerformList;
	/**
	 * Pickers are cached between clicks and rebuilt only when onClick finds them stale.
	 */
	private DepartPicker  performPicker;
	private CoordinationPicker coordinationPicker;
	ImageView imgStateUnitCoordination, imgStateUnitPerform;
	private ExpandableLayout unitCoordinationLayout, unitPerformLayout;

	private ScrollView scrollView;
	/**
	 * At most one date picker is kept, because each new date click dismisses the previous one
	 * first.
	 */
	DatePickerHelper datePicker;


	/**
	 * Only stores its arguments; no views exist until showDialog is called.
	 */
	public EditMissionDialog(Activity a, Mission mission, WorkItemListener save, Boolean readOnly) {
		activity = a;
		this.mission = mission;
		this.saveListener = save;
		this.readOnly = readOnly;
		this.conclusionId = CreateConclusionActivity.departId;
	}




	/**
	 * Reapplies the 90% width and height sizing to the static dialog, so a 1080 by 1920 pixel
	 * display gives a 972 by 1728 window. It does nothing before the first showDialog.
	 */
	public static void resizeDialog() {
		if (dialog != null) {
			DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
			int width = displaymetrics.widthPixels;
			int height = displaymetrics.heightPixels;
			dialog.getWindow().setLayout((displaymetrics.widthPixels * 90) / 100, (displaymetrics.heightPixels * 90) / 100);
			dialog.getWindow().setGravity(Gravity.CENTER);
		}
	}
	/**
	 * Requires initViews to have assigned every view. All clickable views share this object as
	 * listener, and onClick tells them apart by view id.
	 */
	private void setClickListeners() {
		addText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		unitCoordinationButton.setOnClickListener(this);
		chooseStartDateImage.setOnClickListener(this);
		chooseEndDateImage.setOnClickListener(this);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		unitPerformButton.setOnClickListener(this);
		// The parent view is hidden as well, so no empty container is left behind.
		if(readOnly){
			unitPerformButton.setVisibility(View.GONE);
			((View) unitPerformButton.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up every view in dialogView, so it must run after showDialog has inflated the layout.
	 * Each adapter wraps the same list object that this class later fills, which is why a list
	 * change only needs notifyDataSetChanged.
	 */
	private void initViews(){

		imgStateUnitCoordination=(ImageView)dialogView.findViewById(R.id.img_state_unit_coordination);
		imgStateUnitPerform=(ImageView)dialogView.findViewById(R.id.img_state_unnit_perform);
		unitCoordinationLayout= (ExpandableLayout) dialogView.findViewById(R.id.ll_unit_coordination);
		unitCoordinationLayout.setOnExpandStateListener(new UnitCoordinationToggleListener(this));

		unitCoordinationList = new ArrayList();
		unitCoordinationAdapter = new UnitCoordinationAdapter(unitCoordinationList, activity,   unitCoordinationLayout);
		unitCoordinationListView = (LinearListView) dialogView.findViewById(R.id.lv_don_vi_phoi_hop);
		unitCoordinationListView.setAdapter(unitCoordinationAdapter);

		unitPerformLayout= (ExpandableLayout) dialogView.findViewById(R.id.ll_unit_perform);
		unitPerformLayout.setOnExpandStateListener(new UnitPerformToggleListener(this));

		unitPerformList = new ArrayList();
		unitPerformAdapter = new UnitPerformAdapter(unitPerformList, activity, unitPerformLayout, true);
		unitPerformListView = (LinearListView) dialogView.findViewById(R.id.lv_don_vi_thuc_hien);
		unitPerformListView.setAdapter(unitPerformAdapter);


		taskName = (EditText)dialogView.findViewById(R.id.edTaskName);
		taskContent = (EditText)dialogView.findViewById(R.id.edTaskContent);
		taskTarget = (EditText)dialogView.findViewById(R.id.edTaskTarget);
		startDate = (TextView) dialogView.findViewById(R.id.tvStartDate);
		endDate = (TextView) dialogView.findViewById(R.id.tvEndDate);
		countTaskTargetText = (TextView)dialogView.findViewById(R.id.tvCountTaskTarget);
		countTaskContentText = (TextView)dialogView.findViewById(R.id.tvCountTaskContent);
		countTaskNameText = (TextView)dialogView.findViewById(R.id.tvCountTaskName);
		cancelText = (TextView) dialogView.findViewById(R.id.tv_cancel);
		addText = (TextView)  dialogView.findViewById(R.id.tv_add);
		chooseStartDateImage = (ImageView)dialogView.findViewById(R.id.imvChooseStartDate);
		chooseEndDateImage = (ImageView)dialogView.findViewById(R.id.imvChooseEndDate);
		unitCoordinationButton = (ImageButton)dialogView.findViewById(R.id.img_don_vi_phoi_hop );
		unitPerformButton = (ImageButton)dialogView.findViewById(R.id.img_don_vi_thuc_hien);
		// Default start date; fillData overwrites it with the mission's value straight after.
		startDate.setText(DateUtils.getCurrentDate());

		// Each counter tracks its EditText against a maximum from GlobalInfo. The name uses
		// nameMaxLength, while content and target share contentMaxLength.
		DialogUtils.bindLengthCounter(countTaskNameText, taskName, GlobalInfo.nameMaxLength);
		DialogUtils.bindLengthCounter(countTaskContentText, taskContent, GlobalInfo.contentMaxLength);
		DialogUtils.bindLengthCounter(countTaskTargetText, taskTarget,	GlobalInfo.contentMaxLength);

		// Both unit sections start expanded.
		unitCoordinationLayout.show();
		unitPerformLayout.show();


		taskTitle = (TextView)dialogView.findViewById(R.id.tv_title_task);
		taskTitle.setOnTouchListener(new HideKeyboardOnTouchListener(this));

		scrollView = (ScrollView)dialogView.findViewById(R.id.scrollView1);
		// Touching the scroll area hides the keyboard, and returning false lets the ScrollView
		// still receive the touch and scroll.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm =
						(InputMethodManager) EditMissionDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return false;
			}
		});
		// Applied to the activity's window, not to the dialog's window.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}
	/**
	 * Maps mission fields onto the form as they stand: code to name, name to content, state to
	 * target, group to start date and category to end date. onClick writes them back with the same
	 * mapping.
	 */
	private void fillData(){
		taskName.setText( mission.getCode());
		taskContent.setText(mission.getName());
		taskTarget.setText(mission.getState());
		startDate.setText(mission.getGroup());
		endDate.setText(mission.getCategory());

		// Units are appended to the lists that initViews created empty, and then both adapters
		// redraw.
		unitCoordinationList.addAll( mission.getChildren());
		unitPerformList.addAll(mission.getItems());
		unitCoordinationAdapter.notifyDataSetChanged();
		unitPerformAdapter.notifyDataSetChanged();
	}
	/**
	 * Checks the fields in a fixed order (name, content, target, start, end) and stops at the
	 * first empty one, showing its message and focusing it. Values are trimmed, so text made only
	 * of spaces counts as empty.
	 */
	private boolean validateInput(){
		String taskTargetId, taskNameId,taskContentId, startDateId, endDateId;
		taskTargetId = taskTarget.getText().toString().trim();
		taskNameId =taskName.getText().toString().trim();
		taskContentId = taskContent.getText().toString().trim();
		startDateId = startDate.getText().toString().trim();
		endDateId = endDate.getText().toString().trim();

		boolean isCheck = true;

		if (AppUtils2.isEqual(taskNameId, "")){
			DialogHelper.showMessageDelayed(activity,activity.getString(R.string.str_validate_missionName));
			taskName.requestFocus();
			isCheck = false;

		}else if(AppUtils2.isEqual(taskContentId, "")){
			DialogHelper.showMessageDelayed(activity,activity.getString(R.string.str_validate_missionContent));
			taskContent.requestFocus();
			isCheck =false;
		}
		else if(AppUtils2.isEqual(taskTargetId, "")){
			DialogHelper.showMessageDelayed(activity,activity.getString(R.string.str_validate_missionTarget));
			taskTarget.requestFocus();
			isCheck =false;
		}
		else if(AppUtils2.isEqual(startDateId, "")){
			DialogHelper.showMessageDelayed(activity,activity.getString(R.string.str_validate_missionStart));
			startDate.requestFocus();
			isCheck =false;
		}
		else if(AppUtils2.isEqual(endDateId, "")){
			DialogHelper.showMessageDelayed(activity,activity.getString(R.string.str_validate_missionEnd));
			endDate.requestFocus();
			isCheck =false;
		}
		else if(!AppUtils2.isEqual(startDateId, "") &&  !AppUtils2.isEqual(endDateId, "")){
			// This branch is reached only when both dates are non-empty. Only a start strictly
			// after the end fails; equal dates pass because Date.after is strict.
			Date stratDayDate = DateUtils.parseDateOrYear( startDateId );
			Date endDate = DateUtils.parseDateOrYear(  endDateId);
			if(stratDayDate.after(endDate)){
				DialogHelper.showMessageDelayed(activity,activity.getString(R.string.str_validate_before));
				isCheck =false;
			}

		}

		return isCheck;
	}


	/**
	 * Creates and shows the dialog, and only then sets its window to 90% of the screen in each
	 * direction, centred. The setup calls follow in a required order, because initViews assigns
	 * the fields that setClickListeners and fillData use.
	 */
	public void showDialog() {
		DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
		dialogView = LayoutInflater.from(activity).inflate(R.layout.item_edit_mission, null);
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		dialog.show();
		int width = displaymetrics.widthPixels;
		int height = displaymetrics.heightPixels;
		dialog.getWindow().setLayout((displaymetrics.widthPixels * 90) / 100, (displaymetrics.heightPixels * 90) / 100);
		dialog.getWindow().setGravity(Gravity.CENTER);

		initViews();
		setClickListeners();
		fillData();
	}

	/**
	 * Dispatches on view id; the start date text and its icon share one case, and the end date
	 * text and its icon share another.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismissDialog();
			break;
		case R.id.tv_add:
			// Nothing is saved or dismissed unless validateInput passes.
			if (validateInput()){
				String taskTargetId, taskNameId,taskContentId, startDateId, endDateId;
				taskTargetId = taskTarget.getText().toString().trim();
				taskNameId =taskName.getText().toString().trim();
				taskContentId = taskContent.getText().toString().trim();
				startDateId = startDate.getText().toString().trim();
				endDateId = endDate.getText().toString().trim();
				// This local shadows the mission field, so the result is a separate object built
				// from the trimmed form values.
				Mission mission = new  Mission();
				mission.setCode(taskNameId);
				mission.setName(taskContentId);
				mission.setState(taskTargetId);
				mission.setGroup(startDateId);
				mission.setCategory(endDateId);
				// Mission.setItems and setChildren copy the lists in.
				mission.setItems(unitPerformList);

				// Notes typed into each coordination row live in that row's view holder EditText.
				// They are copied into each OrgUnit here, before the list goes into the mission,
				// so the saved units carry them.
				for (int i = 0; i< unitCoordinationList.size(); i++) {
					String note = ((OrgUnit)unitCoordinationList.get(i)).getViewHolder().noteEdit.getText().toString().trim();
					((OrgUnit)unitCoordinationList.get(i)).setNote(note);
				}
				mission.setChildren(unitCoordinationList);
				// The listener receives the mission before the dialog closes.
				saveListener.onItemAdded(mission);
				dismissDialog();
			}
			break;
		case R.id.img_don_vi_phoi_hop:
			// A changed department id makes the cached coordination picker stale, so it is dropped
			// and rebuilt below with the new id.
			if(!conclusionId.equals(CreateConclusionActivity.departId)){
				conclusionId = CreateConclusionActivity.departId;
				if(coordinationPicker != null){
					coordinationPicker = null;
				}
			}
			// Edits to the perform list also drop the coordination picker, which is built from
			// that list. The flag is reset so that later clicks reuse the rebuilt picker.
			if(unitPerformAdapter.isModified()){
				coordinationPicker = null;
				unitPerformAdapter.setModified(false);
			}
			if(coordinationPicker == null){
				coordinationPicker = new CoordinationPicker(activity,unitPerformList, conclusionId, this, unitCoordinationList);
			}
			coordinationPicker.show(unitCoordinationList);
			break;
		case R.id.img_don_vi_thuc_hien:
			// Mirrors the coordination case: changes to the coordination list drop the perform
			// picker. Unlike that case, a changed department id does not rebuild it.
			if(unitCoordinationAdapter.isModified()){
				performPicker = null;
				unitCoordinationAdapter.setModified(false);
			}
			if (performPicker == null){
				performPicker = new DepartPicker(activity, conclusionId, unitCoordinationList, this, unitPerformList);
			}
			performPicker.show(unitPerformList);
			break;
		case R.id.tvStartDate:
		case R.id.imvChooseStartDate:
			// The field's current text gives the picker its initial date.
			Date startDate = DateUtils.parseDate(this.startDate.getText().toString(), activity);
			// Only one picker stays open. The tag passed to show tells dispatch which field to
			// fill.
			if (datePicker != null) {
				datePicker.dismiss();
			}
			datePicker = new DatePickerHelper();
			datePicker.show(activity, GlobalInfo.startDateTag, startDate, this);
			break;
		case R.id.tvEndDate:
		case R.id.imvChooseEndDate:
			Date endDate = DateUtils.parseDate(this.endDate.getText().toString(), activity);
			if (datePicker != null) {
				datePicker.dismiss();
			}
			datePicker = new DatePickerHelper();
			datePicker.show(activity, GlobalInfo.endDateTag, endDate, this);
			break;
		default:
			break;
		}

	}

	/**
	 * Replaces a whole list rather than merging into it. Type 0 fills the perform list, type 1
	 * fills the coordination list, and any other type is ignored. Clearing in place keeps the
	 * adapters and pickers pointing at the same list objects.
	 */
	@Override
	public void onListAdded(int listType, List list) {
		if (listType == 0) {
			unitPerformList.clear();
			unitPerformList.addAll( list);
			unitPerformAdapter.notifyDataSetChanged();
		}else if(listType == 1){
			unitCoordinationList.clear();
			unitCoordinationList.addAll( list);
			unitCoordinationAdapter.notifyDataSetChanged();
		}
	}




	@Override
	public void onListRemoved(int listType, List list) {


	}

	/**
	 * Acts on the static dialog, so it closes whichever dialog was shown last.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}

	}


	// Format date with Local date
	@Override
	public void dispatch(int requestCode, Object obj) {
		// Only this request code is handled, and obj is then cast to Date.
		// DatePickerHelper.currentTag selects the field that receives it.
		if (requestCode == 158111109) {
			if (DatePickerHelper.currentTag.equals(GlobalInfo.startDateTag)) {
				Date date = (Date) obj;

				String day = null, month = null, year = null, formatedDate = null;
				// Calendar.MONTH is zero-based, hence the +1. There is no zero padding, so day 5
				// with MONTH index 2 gives "5/3/" followed by the year.
				Calendar now = Calendar.getInstance(Locale.getDefault());
				now.setTime(date);

				day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
				month = String.valueOf(now.get(Calendar.MONTH) +1 );
				year = String.valueOf(now.get(Calendar.YEAR));
				formatedDate = day + "/" + month + "/" + year;
				startDate.setText(formatedDate);

			}
			if (DatePickerHelper.currentTag.equals(GlobalInfo.endDateTag)) {
				Date date = (Date) obj;

				String day = null, month = null, year = null, formatedDate = null;
				Calendar now = Calendar.getInstance(Locale.getDefault());
				now.setTime(date);

				day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
				month = String.valueOf(now.get(Calendar.MONTH) +1 );
				year = String.valueOf(now.get(Calendar.YEAR));
				formatedDate = day + "/" + month + "/" + year;
				endDate.setText(formatedDate);

			}
			// Closes the picker after either field is set; datePicker is the instance that onClick
			// opened.
			datePicker.dismiss();
		}


	}
	/**
	 * Lets the three multi-line fields scroll their own text. While a field has focus, its parent
	 * is asked not to intercept touches, and a scroll event hands control back to the parent.
	 * Returning false leaves normal EditText handling in place.
	 */
	public void bindTouchListeners() {

		taskName.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (taskName.hasFocus()) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_SCROLL:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						return true;
					case MotionEvent.ACTION_MOVE:
						return false;
					default:
						break;
					}
				}
				return false;
			}
		});

		taskTarget.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (taskTarget.hasFocus()) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_SCROLL:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						return true;
					case MotionEvent.ACTION_MOVE:
						return false;
					default:
						break;
					}
				}
				return false;
			}
		});
		taskContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (taskContent.hasFocus()) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_SCROLL:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						return true;
					case MotionEvent.ACTION_MOVE:
						return false;
					default:
						break;
					}
				}
				return false;
			}
		});




	}
}
