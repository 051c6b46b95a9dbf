/*
 * Builds and runs the task approval dialog. show() reads the task's current status, mark and
 * score, inflates the form, wires the listener classes to it, then requests the organisation's
 * ratio configuration from the server. The response arrives through onItemChanged, is parsed into
 * RatioConfig items, and loadScoreRange picks the min and max score for the current status and
 * mark pair. The status and mark popups are rebuilt on each chooser tap; their select listeners
 * write completeStatus or mark and call refreshSelection to pick the range again. The listeners
 * read the package-private fields directly, so show() must run before any of them fires.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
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

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.work.ListenerEditText;
import com.jalrolix.voffice.workpersonal.CheckableItem;
import com.jalrolix.voffice.workpersonal.detail.RatioConfig;
import com.jalrolix.voffice.workpersonal.detail.TaskApiParams;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public class TaskApproveDialog implements View.OnClickListener , ItemChangeListener {

	private ImageView statusChooser;

	TextView statusText;

	private TextView selectButton;

	private TextView cancelButton;

	ListenerEditText progressEdit;
	ListenerEditText commentEdit;
	TextView commentHint;

	private ImageView markChooser;

	TextView markText;

	Dialog dialog;
	private TextView titleText;

	/**
	 * Task being approved. show() sets it, and the submit listener writes the results back into
	 * it.
	 */
	CheckableItem task;

	private ScrollView scrollView;
	private View contentGroup;
	private ProgressDialog progressDialog;
	private Activity activity;
	private int screenWidth;
	private int screenHeight;


	/**
	 * Both popups stay null until their chooser is first tapped and are replaced on every tap; the
	 * select listeners read the picked item from them.
	 */
	OptionPopup statusMenu;
	OptionPopup markMenu;

	/**
	 * Request code sent with the ratio request; onItemChanged acts only on responses carrying this
	 * code.
	 */
	private final int requestListRatio = 7;
	/**
	 * RatioConfig entries from the last successful response. While it is null, loadScoreRange does
	 * nothing and the range keeps its defaults.
	 */
	private ArrayList items; // list ratio
	private RatioConfig currentItem;
	

	private final int statusDoneValue = 3;
	private final int statusDoingValue = 2;
	private final int statusNewValue = 1;
	/**
	 * Used when the task's status can't be parsed in show().
	 */
	int completeStatus = statusDoingValue;

	private final int markLevelOne = 1;
	private final int markLevelTwo = 2;
	private final int markLevelThree = 3;
	private final int markLevelFour = 4;
	private final int markLevelFive = 5;
	private final int markLevelSix = 6;
	/**
	 * Used when the task's rating can't be parsed in show().
	 */
	int mark = markLevelThree;


	/**
	 * Score range the submit listener enforces: 0..100 until a matching config entry replaces it.
	 */
	int minMark = 0;
	int maxMark = 100;
	/**
	 * show() copies this into progressEdit. loadScoreRange also overwrites it, but only show()
	 * puts it on screen.
	 */
	private int process = 0;
	/**
	 * Index into approveStatusNames, 1 (the second name) by default; markIndex defaults to 2, the
	 * third mark name.
	 */
	private int statusIndex = statusDoneValue - statusDoingValue;
	private int markIndex = markLevelThree - 1;

	String[] approveStatusNames;
	String[] markNames;

	/**
	 * Scans the configs in order and takes the first whose completed status and rating quality
	 * both equal the arguments, copying its min, max and process. For example, status 3 with mark
	 * 2 matching an entry with min 80 and max 100 makes the range 80..100. If nothing matches, the
	 * previous range stays.
	 */
	private void loadScoreRange(int process, int rating){
		if(items == null){
			return;
		}

		for(int i = 0; i < items.size(); i++){
			try{
				// An entry with an unparsable field is skipped by the catch. If min parses but max
				// does not, minMark has already changed before the skip.
				int status = Integer.parseInt(((RatioConfig) items.get(i)).getCompletedStatus());
				int qua = Integer.parseInt(((RatioConfig) items.get(i)).getRatingQuality());
				if(process == status && rating == qua){
					minMark = Integer.parseInt(((RatioConfig) items.get(i)).getMinMark());
					maxMark = Integer.parseInt(((RatioConfig) items.get(i)).getMaxMark());
					this.process = Integer.parseInt(((RatioConfig) items.get(i)).getProcess());
					return;
				}
			}catch(Exception e){
				e.printStackTrace();
			}

		}

	}

	/**
	 * Without a network it shows message code -1 and returns before any progress dialog appears,
	 * so the range stays at its defaults. Otherwise it sends request code 7 with this object as
	 * the callback, and the answer arrives in onItemChanged.
	 */
	private void loadRatioConfig(String orgId){
		if(!AppUtils2.isNetworkAvailable(activity)){
			DialogUtils.showMessage(-1, "", activity);			
			return;
		}

		ServerRequest request = new ServerRequest();
		request.setRequestCode(requestListRatio);
		showProgress(activity.getResources().getString(R.string.TEXT_LOADING));
		
		TaskApiParams taskApiParams = new TaskApiParams();
		Map requestParams = taskApiParams.buildOrgParams(orgId);
		request.executeRequest(activity, requestParams, "taskAction.getListRatioConfigByOrg", this);
		
	}


	@SuppressWarnings("deprecation")
	public void show(Activity context, CheckableItem task, String orgId){
		this.task = task;
		// Fields are parsed in order, so a parse failure keeps the values already set and the
		// defaults for the rest. For example, a bad rating after a good status keeps the new
		// status but mark 3.
		try {
			statusIndex = Integer.parseInt(task.getCompletedStatus()) - 1;
			completeStatus = Integer.parseInt(task.getCompletedStatus());
			// status names are listed from done to new, the reverse of the status values
			if(statusIndex == 2){
				statusIndex = 0;
			}else if(statusIndex == 0){
				statusIndex = 2;
			}
			// Ratings 1..6 become mark-name indexes 0..5.
			markIndex = Integer.parseInt(task.getRatingQuality()) - 1;
			process = Integer.parseInt(task.getProcess());
			mark = Integer.parseInt(task.getRatingQuality());
		} catch (Exception e) {
			e.printStackTrace();
		}

		approveStatusNames = context.getResources().getStringArray(R.array.array_approve_task);
		markNames = context.getResources().getStringArray(R.array.menu_mark);

		activity = context;
		DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.layout_task_persion_approve, null);
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// Portrait takes 90% of the width and 60% of the height, landscape 50% by 90%. For
		// example, 1080x1920 gives 972x1152.
		if(screenWidth < screenHeight){
			dialog.getWindow().setLayout(screenWidth*90/100, screenHeight*60/100);
		}else{
			dialog.getWindow().setLayout(screenWidth*50/100, screenHeight*90/100);
		}
		LinearLayout mainViewGroup = (LinearLayout) view.findViewById(R.id.layout_filAll);
		mainViewGroup.setOnTouchListener(new ApproveTouchHideListener(this));
		titleText = (TextView) view.findViewById(R.id.tv_title_approve);
		titleText.setText(activity.getResources().getString(R.string.taskrank_mytaskcheck));
		scrollView = (ScrollView) view.findViewById(R.id.my_sv_persion_approve);
		attachTouchHider(scrollView);
		contentGroup = view.findViewById(R.id.vg_persion_approve);
		commentHint = (TextView) view.findViewById(R.id.tv_result_daipart_assign_persion_approve);
		// The hint shows the characters left of 2000 for the existing result text. For example, a
		// 150-character result shows 1850.
		commentHint.setText(Html.fromHtml(activity.getString(R.string.task_persion_approve_comment, 2000-task.getTaskResult().length())));
		TextView point = (TextView) view.findViewById(R.id.point);
		point.setText(Html.fromHtml(activity.getResources().getString(R.string.task_persion_approve_mark_new)));
		TextView tvStar = (TextView) view.findViewById(R.id.tv_result_daipart_assign_red);
		tvStar.setVisibility(View.GONE);
		commentEdit = (ListenerEditText) view.findViewById(R.id.ed_result_daipart_assign_persion_approve);
		commentEdit.setText(task.getTaskResult());
		commentEdit.addTextChangedListener(new ApproveCommentWatcher(this,activity));
		progressEdit = (ListenerEditText) view.findViewById(R.id.ed_process_approve);
		// Shows the task's process, or 0 if it failed to parse.
		progressEdit.setText(String.valueOf(process));
		statusText = (TextView) view.findViewById(R.id.tv_content_status_persion_approve);
		statusText.setText(approveStatusNames[statusIndex]);
		statusChooser = (ImageView) view.findViewById(R.id.img_choose_status_persion_approve);
		statusChooser.setOnClickListener(this);
		markText = (TextView) view.findViewById(R.id.tv_content_danh_gia_persion_approve);
		markText.setText(markNames[markIndex]);
		markChooser = (ImageView) view.findViewById(R.id.img_choose_danh_gia_persion_approve);
		markChooser.setOnClickListener(this);
		cancelButton = (TextView) view.findViewById(R.id.popup_update_cancel);
		cancelButton.setOnClickListener(new ApproveCancelListener(this));
		selectButton = (TextView) view.findViewById(R.id.popup_update_select);
		selectButton.setOnClickListener(new ApproveSubmitListener(this,activity));

		// A read-only task hides both choosers with their parent rows and disables both edits and
		// the submit button. Otherwise all of them are shown and enabled again.
		if(task.isReadOnly()){
			statusChooser.setVisibility(View.INVISIBLE);
			((View) statusChooser.getParent()).setVisibility(View.INVISIBLE);
			statusChooser.setClickable(false);
			markChooser.setVisibility(View.INVISIBLE);
			((View) markChooser.getParent()).setVisibility(View.INVISIBLE);
			markChooser.setClickable(false);
			progressEdit.setEnabled(false);
			commentEdit.setEnabled(false);
			selectButton.setTextColor(activity.getResources().getColor(R.color.GRAY_COLOR));
			selectButton.setEnabled(false);
		}else{
			statusChooser.setVisibility(View.VISIBLE);
			((View) statusChooser.getParent()).setVisibility(View.VISIBLE);
			statusChooser.setClickable(true);
			markChooser.setVisibility(View.VISIBLE);
			((View) markChooser.getParent()).setVisibility(View.VISIBLE);
			markChooser.setClickable(true);
			progressEdit.setEnabled(true);
			commentEdit.setEnabled(true);
			selectButton.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
			selectButton.setEnabled(true);
		}

		// The dialog is shown before the ratio request, so the progress dialog sits on top of it.
		// The range stays 0..100 until the response arrives.
		dialog.show();
		loadRatioConfig(orgId);
	}

	/**
	 * Called by both select listeners after they change completeStatus or mark, so the range
	 * follows the current pair.
	 */
	final void refreshSelection() {
		loadScoreRange(completeStatus, mark);
	}

	/**
	 * Walks the view tree depth first. EditTexts get no listener, so touching them does not hide
	 * the keyboard, while ViewGroups get one themselves and pass the walk to each child.
	 */
	public void attachTouchHider(View view){
		if(!(view instanceof EditText)){
			view.setOnTouchListener(new ApproveTouchListener(this));
		}
		if(view instanceof ViewGroup){
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i ++){
				attachTouchHider(((ViewGroup)view).getChildAt(i));
			}
		}
	}

	/**
	 * Creates a progress dialog only when none is held; dismissProgress clears the field so the
	 * next call creates a new one.
	 */
	public void showProgress(String message) {
		try {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(activity, "", message, true, true);
				if (progressDialog != null) {
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setOnCancelListener(new ApproveProgressCancelListener(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	/**
	 * Also sets the content group to GONE. The keyboard is hidden only when the dialog has a
	 * focused view.
	 */
	public void hideKeyboard(){
		contentGroup.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager)  activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = dialog.getCurrentFocus();
		if(v!=null){
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

	}

	/**
	 * Applies the same portrait and landscape ratios as show(), for example after a rotation.
	 */
	public void resizeWindow() {
		if (dialog != null) {
			DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
			if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
				dialog.getWindow().setLayout(
						displaymetrics.widthPixels * 90 / 100,
						displaymetrics.heightPixels * 60 / 100);
			} else {
				dialog.getWindow().setLayout(
						displaymetrics.widthPixels * 50 / 100,
						displaymetrics.heightPixels * 90 / 100);
			}
		}
	}

	public void dismissProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Builds a new status popup with done, doing and new (values 3, 2, 1), checking the one equal
	 * to completeStatus. It does not show the popup; onClick does that.
	 */
	private void showStatusMenu() {

		OptionItem itemDone;
		if(completeStatus == statusDoneValue){
			itemDone = new OptionItem(statusDoneValue, approveStatusNames[0], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemDone = new OptionItem(statusDoneValue, approveStatusNames[0], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemDoing;
		if(completeStatus == statusDoingValue){
			itemDoing = new OptionItem(statusDoingValue, approveStatusNames[1], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemDoing = new OptionItem(statusDoingValue, approveStatusNames[1], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemNew;
		if(completeStatus == statusNewValue){
			itemNew = new OptionItem(statusNewValue, approveStatusNames[2], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemNew = new OptionItem(statusNewValue, approveStatusNames[2], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}


		statusMenu = new OptionPopup(activity, 1, true);
		statusMenu.addItem(itemDone, true);
		statusMenu.addItem(itemDoing, true);
		statusMenu.addItem(itemNew, true);
		statusMenu.setItemActionListener(new ApproveStatusSelectListener(this));
	}


	/**
	 * Builds a new mark popup with values 1..6 and names markNames[0..5], checking the one equal
	 * to mark. onClick shows it.
	 */
	private void showMarkMenu() {

		OptionItem itemOne;
		if(mark == markLevelOne){
			itemOne = new OptionItem(markLevelOne, markNames[0], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemOne = new OptionItem(markLevelOne, markNames[0], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemTwo;
		if(mark == markLevelTwo){
			itemTwo = new OptionItem(markLevelTwo, markNames[1], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemTwo = new OptionItem(markLevelTwo, markNames[1], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemThree;
		if(mark == markLevelThree){
			itemThree = new OptionItem(markLevelThree, markNames[2], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemThree = new OptionItem(markLevelThree, markNames[2], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemFour;
		if(mark == markLevelFour){
			itemFour = new OptionItem(markLevelFour, markNames[3], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemFour = new OptionItem(markLevelFour, markNames[3], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemFive;
		if(mark == markLevelFive){
			itemFive = new OptionItem(markLevelFive, markNames[4], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemFive = new OptionItem(markLevelFive, markNames[4], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}

		OptionItem itemSix;
		if(mark == markLevelSix){
			itemSix = new OptionItem(markLevelSix,  markNames[5], activity.getResources().getDrawable(R.drawable.ic_check));
		}else{
			itemSix = new OptionItem(markLevelSix, markNames[5], activity.getResources().getDrawable(R.drawable.ic_uncheck));
		}


		markMenu = new OptionPopup(activity, 1, true);

		markMenu.addItem(itemOne, true);
		markMenu.addItem(itemTwo, true);
		markMenu.addItem(itemThree, true);
		markMenu.addItem(itemFour, true);
		markMenu.addItem(itemFive, true);
		markMenu.addItem(itemSix, true);
		
		markMenu.setItemActionListener(new ApproveMarkSelectListener(this));
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
		case R.id.img_choose_status_persion_approve:
		{
			showStatusMenu();
			if(statusMenu == null){
				return;
			}
			statusMenu.show(view, true, -225);
			break;
		}
		case R.id.img_choose_danh_gia_persion_approve:
		{
			showMarkMenu();
			if(markMenu == null){
				return;
			}
			markMenu.show(view, true, -215);
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onItemChanged(int code, ServiceResult serviceResult) {
			if(code == requestListRatio){
				handleRatioResponse(serviceResult);
			}
	}

	/**
	 * The data is parsed as a JSON array before the code is checked. On a code other than 200 it
	 * shows message 404 and closes the approval dialog; on 200 it replaces items and picks the
	 * range again. The progress dialog is closed in both cases.
	 */
	private void handleRatioResponse(ServiceResult result) {
		result.getCode();
		JSONArray dataArr = null;
		try {
			dataArr = new JSONArray(result.getData());
		} catch (Exception e) {

			e.printStackTrace();
		}

		if(result.getCode() != 200){
			DialogUtils.showMessage(404, "", activity);
				dismissDialog();
		}else{
			items = new ArrayList();
			// If the data was not a JSON array, items stays empty and the range keeps its current
			// values. An entry that fails to parse stops the loop, but the entries already added
			// are kept.
			if(dataArr != null){
				
				try {
					for(int i = 0; i < dataArr.length(); i++){
						currentItem = new RatioConfig();
						currentItem.parseRatio(dataArr.getJSONObject(i));
						items.add(currentItem);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		
			loadScoreRange(completeStatus , mark);
		}

		dismissProgress();
		
	}

}
