/*
 * Shows a PDF through MuPDF with a page reader, a thumbnail cover flow and a toolbar, and runs the
 * sign, reject, text-mark-sync and template-save requests for the document. The newInstance
 * factories write static fields, and onCreateView reads them, so a factory call must come before
 * the fragment's view is built, and a later factory call overwrites what an earlier fragment
 * reads. onCreateView builds the dialogs, wires the buttons and starts PageLoadTask. Once pdfCore
 * is set, loadPages attaches the reader and thumbnails, and loadPageBitmaps draws thumbnails in
 * batches of up to 20. Requests are tagged with a request code and their replies come back through
 * onItemChanged, onRequest or onResponse, which route them to handlers that share isSigning, the
 * loading dialogs and resultListener.
 */
package com.jalrolix.voffice.pdfview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.artifex.mupdfdemo.DoubleTabListener;
import com.artifex.mupdfdemo.DrawNoteObject;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.SingleTabListener;
import com.artifex.mupdfdemo.ZoomPageListener;
import com.fancycoverflow.FancyCoverFlow;
import com.linearlistview.LinearListView;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.templatecomment.TemplateItem;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.ListenerEditText;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.RatingWorkSignItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfViewFragment extends Fragment implements View.OnClickListener,
		View.OnLongClickListener, DoubleTabListener, SingleTabListener,
		ZoomPageListener, ItemChangeListener, HttpCallback {
	/**
	 * Receives the outcome of every sign and reject handler through onHidden, onAdded, onSelected
	 * or onRemoved, each with a message and a success flag. It is static and the handlers call it
	 * directly, so it must be set before any result reaches them.
	 */
	public static FlagListener resultListener;
	ViewPDFActivity activity;
	MuPDFReaderView readerView;
	/**
	 * Holds the thumbnail bitmaps shown by thumbAdapter, which is given this same list in
	 * onCreateView. Position i holds page i only while drawPage returns a bitmap for every page,
	 * because loadPageBitmaps appends rather than setting by index.
	 */
	private ArrayList pageBitmaps;
	MuPDFPageAdapter pageAdapter;
	FancyCoverFlow thumbCoverFlow;
	private CoverFlowAdapter thumbAdapter;
	private RelativeLayout pdfContainer;
	private RelativeLayout pdfLayout;
	LinearLayout readerBar;
	private ImageView signButton;
	private ImageView emailButton;
	private ImageView rightButton;
	private ImageView leftButton;
	private ImageView cardAssignButton;
	private ImageView cancelButton;
	ImageView settingGuestButton;
	TooltipPopup guestPopup;
	TextView pageIndexText;
	private TextView titleText;
	MuPDFCore pdfCore;
	/**
	 * Set to the PageLoadTask that onCreateView starts. closeDocument cancels it with interrupt
	 * and clears the reference.
	 */
	AsyncTask loadTask;
	boolean isFirstLoad = false;
	boolean isPreviewMode = false;
	/**
	 * Set true in onStart and false in onStop and closeDocument. loadPageBitmaps does nothing
	 * while it is false, and the non-toast result alerts are only shown while it is true.
	 */
	boolean isStarted = false;
	boolean pagesShown = false;
	/**
	 * Tracks whether the thumbnail strip, page index and reader bar are hidden. onSingleTap
	 * toggles it and onDoubleTap only sets it.
	 */
	boolean controlsHidden = false;
	boolean tapPending = false;
	/**
	 * Counts the 20-page thumbnail batches already drawn. Together with nextPageIndex it lets each
	 * loadPageBitmaps call continue where the previous one stopped.
	 */
	private int pageBatch = 0;
	ApiReply signRequest;
	int nextPageIndex = 0;
	Dialog commentDialog;
	Dialog noteListDialog;
	Dialog noteDialog;

	/**
	 * These statics are shared by every instance and are written only by the factory methods. Any
	 * running fragment sees the values of the most recent factory call.
	 */
	static String docId;
	static String readerTitle;

	static WorkItem signText;
	private static boolean canSign;
	static String signerToken;
	static RatingWorkSignItem signerInfo;
	private static String assignMode = "";
	private static String rejectType = "";
	private BroadcastReceiver screenReceiver = null;
	boolean isRetrying = false;
	public Dialog loadingDialog = null;
	private View loadingView;
	String requestId;
	// Request codes
	private final int templateSignCode = 113;
	/**
	 * These codes are case labels in the switches of onItemChanged and handleSignItemResult, and
	 * parseSignResult compares them with msg.getTimeout(). They must stay compile-time constants
	 * with distinct values, or a reply would reach the wrong handler.
	 */
	final int rejectSignCode = 22;
	final int rejectCode = 23;
	final int signCode = 25;
	final int signAltCode = 26;
	final int signTextCode = 27;
	final int signTextSmsCode = 28;
	private final int defaultCode = 1;
	final int templateCommentCode = 1001;

	static boolean isSigning;
	/**
	 * Chooses how results are reported. When true, an AlertPopup is shown on the application
	 * context. When false, a DialogHelper alert is shown, but only while isStarted. On API 23 and
	 * above onCreateView sets it from Settings.canDrawOverlays.
	 */
	boolean useToast = true;

	// Sign dialog views
	TextView lengthCounter;
	EditText commentInput;
	ImageButton sendSmsButton;
	private TextView sendSmsText;
	Dialog signDialog;
	Dialog textLoadingDialog;
	/**
	 * Tag the text-mark-sync read and write requests. Only getSyncCode has a branch in
	 * onItemChanged.
	 */
	private final int getSyncCode = 34;
	private final int addSyncCode = 35;
	/**
	 * Toggled from the sign dialog and sent as sendSMS "1" or "0" by requestSignTextWithSms.
	 */
	boolean sendSmsEnabled = false;
	String commentText = "";
	String templateComment = "";
	TextView saveCommentButton;
	private TextView selectTemplateText;

	// Text mark sync
	boolean textMarkChecked = false;
	ImageButton textMarkSyncButton;
	private TextView textMarkSyncText;
	/**
	 * Both values come from the getTextMarkSync reply in handleTextMarkSyncResult. A key missing
	 * from the reply keeps the previous value. showSignDialog uses them to set the checkbox icon
	 * and to decide whether the row can be toggled.
	 */
	private boolean textMarkSynced = false;
	private boolean isMarked = false;

	static int signMode;
	/**
	 * Starts as "3". updateSignVisibility replaces it with signText.getName(), and requestSignText
	 * sends it as signatureType.
	 */
	private String signatureType = "3";
	NoteReceiver noteClickReceiver;
	PageDisplayReceiver noteLoadReceiver;
	ImageView noteListButton;
	String noteText = "";
	private ListenerEditText noteInput;
	TextView noteCountText;
	private String customerInfo;
	TextView saveCommentText;
	private ServerRequest rejectApiRequest;
	ServerRequest signApiRequest;
	CountUpDialog mainProgress;
	CountUpDialog secondaryProgress;
	private OptionPopup sharedProgress;
	private String signerId;
	private TextView headerLabel;
	private ImageView guideImage;

	/**
	 * Reads the text-mark-sync state before the sign dialog is shown. The reply goes to
	 * onItemChanged under getSyncCode, which dismisses textLoadingDialog and calls
	 * handleTextMarkSyncResult, which then builds the dialog. Offline, it only posts
	 * DocumentReloadRunnable2 after 200 ms and sends nothing.
	 */
	final void loadTextMarkSync() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			Handler handler = new Handler();
			handler.postDelayed(new DocumentReloadRunnable2(this), 200);
			return;
		}
		// textLoadingDialog must already exist. onCreateView creates it through
		// createTextLoadingDialog.
		textLoadingDialog.show();
		// This local request is never stored in the field of the same name, so later sign
		// requests, which cancel the field's request, leave it alone.
		ServerRequest signApiRequest = new ServerRequest();
		signApiRequest.setRequestCode(getSyncCode);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("textId", signText.getDepartment());
		signApiRequest.executeRequest(activity, params,
				"textMarkSyncAction.getTextMarkSync", this);
	}

	/**
	 * Sends addTextMarkSync for the same textId. onItemChanged has no branch for addSyncCode, so
	 * its reply changes nothing on screen.
	 */
	final void saveTextMarkSync() {
		ServerRequest signApiRequest = new ServerRequest();
		signApiRequest.setRequestCode(addSyncCode);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("textId", signText.getDepartment());
		signApiRequest.executeRequest(activity, params,
				"textMarkSyncAction.addTextMarkSync", this);
	}

	/**
	 * Saves the trimmed text of noteInput as a template under templateSignCode. noteInput exists
	 * only after showCommentAfterSign has run. The reply, handled in onItemChanged, hides
	 * saveCommentButton on success.
	 */
	private void openTemplateComment() {
		if (textLoadingDialog == null) {
			createTextLoadingDialog();
		}
		textLoadingDialog.show();
		TemplateItem item = new TemplateItem(noteInput.getText().toString()
				.trim(), false, "");
		TemplateApi api = new TemplateApi();
		api.requestSaveTemplate(item, templateSignCode, activity, this, "sign");
	}

	/**
	 * Identical to openTemplateComment except for templateCommentCode. On success that reply hides
	 * saveCommentText and stores the saved noteInput text in noteText.
	 */
	final void openTemplateCommentAlt() {
		if (textLoadingDialog == null) {
			createTextLoadingDialog();
		}
		textLoadingDialog.show();
		TemplateItem item = new TemplateItem(noteInput.getText().toString()
				.trim(), false, "");
		TemplateApi api = new TemplateApi();
		api.requestSaveTemplate(item, templateCommentCode, activity, this, "sign");
	}

	/**
	 * Opens the note list at 90% of each screen dimension, for example 972 by 1728 on a 1080 by
	 * 1920 display. The list is built from the static AppUtils2.noteList.
	 */
	private void showNoteList() {
		DisplayMetrics displaymetrics = activity.getBaseContext().getResources()
				.getDisplayMetrics();
		int mWidth = displaymetrics.widthPixels * 90 / 100;
		int mHeight = displaymetrics.heightPixels * 90 / 100;
		View view = LayoutInflater.from(activity).inflate(
				R.layout.layout_popup_list_note_pdf, null);
		noteListDialog = new Dialog(activity, R.style.MyDialogTheme);
		noteListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		noteListDialog.setContentView(view);
		noteListDialog.getWindow().setLayout(mWidth, mHeight);
		noteListDialog.setOnDismissListener(new PrintDismissListener(this));
		noteListDialog.setCanceledOnTouchOutside(true);
		noteListDialog.show();

		LinearListView lv_note_pdf = (LinearListView) view
				.findViewById(R.id.lv_note);
		boolean isMultiPage = false;
		// The adapter gets the multi-page flag when the page count is above AppUtils2.noteOffset.
		// With noteOffset at -1, the value onDestroy leaves, any loaded document passes this
		// check.
		if (pdfCore != null && pdfCore.countPages() > AppUtils2.noteOffset) {
			isMultiPage = true;
		}
		NoteGroupListAdapter adapter = new NoteGroupListAdapter(activity, AppUtils2.noteList,
				lv_note_pdf, isMultiPage);
		lv_note_pdf.setAdapter(adapter);

		TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
		tv_close.setOnClickListener(new NoteDialogDismissListener(this));
	}

	/**
	 * Card-assign entry point. canSign is false, so onCreateView hides the sign button, and
	 * assignMode decides whether the card-assign button shows. isSigning and rejectType keep
	 * whatever the previous factory call left.
	 */
	public static PdfViewFragment newInstance(String id, String token,
											  String title, RatingWorkSignItem signer, String rejectMode) {
		docId = id;
		signText = null;
		signerInfo = signer;
		signerToken = token;
		readerTitle = title;
		canSign = false;
		assignMode = rejectMode;
		signMode = 0;
		return new PdfViewFragment();
	}

	/**
	 * Read-only entry point. It sets isSigning to true, clears assignMode and rejectType, and
	 * leaves signerInfo as the last factory call set it.
	 */
	public static PdfViewFragment newReadOnlyInstance(String id, boolean allowSign,
													  String token, String title) {
		docId = id;
		signText = null;
		isSigning = true;
		signerToken = token;
		canSign = allowSign;
		readerTitle = title;
		signMode = 0;
		assignMode = "";
		rejectType = "";
		return new PdfViewFragment();
	}

	/**
	 * Full entry point used for sign and reject. signingFlag becomes isSigning, rejectMode becomes
	 * the rejectType sent by requestRejectDocument, and mode becomes the signMode passed to
	 * AppUtils2.markSigning. signerInfo is not changed.
	 */
	public static PdfViewFragment newFullInstance(String id, boolean allowSign,
												  String token, String title, String rejectMode, boolean signing,
												  boolean signingFlag, WorkItem item, int mode) {
		docId = id;
		signText = item;
		isSigning = signingFlag;
		signerToken = token;
		canSign = allowSign;
		readerTitle = title;
		signMode = mode;
		assignMode = "";
		rejectType = rejectMode;
		return new PdfViewFragment();
	}

	/**
	 * Picks the English or Vietnamese guide image from the english_text preference. The
	 * showedGuide and setting_pdf_close keys are suffixed with GlobalInfo.attachmentSubDir, so
	 * each sub-directory keeps its own values. If the guide has not been shown, the overlay
	 * appears, swipe is disabled and the overlay's touch listener takes its touches. Otherwise the
	 * overlay is hidden, PdfCloseSettingRunnable is posted after 300 ms, and swipe follows
	 * setting_pdf_close, which defaults to true.
	 */
	private void setupGuide (View view) {
		RelativeLayout rl_pdf_guilde = (RelativeLayout) view.findViewById(R.id.rl_pdf_guilde);
		ImageView img_guide = (ImageView) view.findViewById(R.id.img_guide);
		TextView tv_skip = (TextView) view.findViewById(R.id.tv_skip);
		//check neu thiet bi dang dang dung ngon ngu en
		if (AppUtils2.getBooleanPref(activity, activity.getResources().getString(R.string.english_text), false)) {
			img_guide.setImageResource(R.drawable.pdf_guide_en);
		} else {
			img_guide.setImageResource(R.drawable.pdf_guide_vn);
		}
		if (AppUtils2.getBooleanPref(activity,"showedGuide"+GlobalInfo.attachmentSubDir,false) == false) {
			//hien man grid
			rl_pdf_guilde.setVisibility(View.VISIBLE);
			//bat su kien nhan
			tv_skip.setOnClickListener(new GuideDismissClickListener(this, rl_pdf_guilde));
			//khoa swiplayout tren activity
			activity.getSwipeableLayout().disableSwipe();
			rl_pdf_guilde.setOnTouchListener(new TouchConsumeListener(this));
		} else {
			//kiem tra setting zooming
			Handler handler = new Handler();
			handler.postDelayed(new PdfCloseSettingRunnable(this), 300);
			//an man guide grid
			rl_pdf_guilde.setVisibility(View.GONE);
			//mo swipelayout
			if (AppUtils2.getBooleanPref(activity, "setting_pdf_close"+GlobalInfo.attachmentSubDir, true))
				activity.getSwipeableLayout().enableSwipe();
			else
				activity.getSwipeableLayout().disableSwipe();
		}
	}

	/**
	 * Sizes the note popup by orientation. Portrait uses 90% width and 50% height, so 1080 by 1920
	 * gives 972 by 960. Landscape uses 50% width and 90% height. onConfigurationChanged repeats
	 * this calculation to resize the open dialog.
	 */
	void showNoteDialog(DrawNoteObject note) {
		DisplayMetrics displaymetrics = activity.getBaseContext().getResources()
				.getDisplayMetrics();

		int mWidth;
		int mHeight;
		if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
			mWidth = displaymetrics.widthPixels * 90 / 100;
			mHeight = displaymetrics.heightPixels * 50 / 100;
		} else {
			mWidth = displaymetrics.widthPixels * 50 / 100;
			mHeight = displaymetrics.heightPixels * 90 / 100;
		}
		View view = LayoutInflater.from(activity).inflate(
				R.layout.layout_note_pdf, null);
		noteDialog = new Dialog(activity, R.style.MyDialogTheme);
		noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		noteDialog.setContentView(view);
		noteDialog.getWindow().setLayout(mWidth, mHeight);
		noteDialog.setOnDismissListener(new SignDismissListener(this));
		noteDialog.setCanceledOnTouchOutside(true);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		// The title has the form "title (time)", built from the note's title and getNoteTime().
		tv_title.setText(note.getTitle() + " (" + note.getNoteTime() + ")");
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText(note.getContent());

		TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
		tv_close.setOnClickListener(new ApprovalDialogDismissListener(this));
		noteDialog.show();
	}

	/**
	 * Handles the Sign.SignByCASIM reply that requestSignByCasim sends under defaultCode. The
	 * countdown is dismissed and its callback suppressed, and the request is marked cancelled
	 * first, so a late countdown callback cannot fire after the result is in. Every path resets
	 * the sign file id once: the default case does it before its early return, and all other paths
	 * do it at the tail.
	 */
	private void handleSignResult(ServiceResult result) {
		if (secondaryProgress != null) {
			secondaryProgress.dismiss();
			secondaryProgress.setSuppressCallback(true);
			if (signApiRequest != null) {
				signApiRequest.setCancelled(true);
			}

		}
		int responseCode = result.getCode();
		String responseData = result.getData();
		final String errorMessage = result.getMessage();

		if (responseCode == 200) {
			final String displayMessage = AppUtils2.getSignErrorMessage(activity,
					responseData, customerInfo);
			// Data "1" and "31" are both treated as finished. Only the message differs: the
			// success string for "1", and the mapped message from getSignErrorMessage for "31".
			if (AppUtils2.equalsIgnoreCaseText(responseData, "1")) {
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), activity
							.getResources().getString(
									R.string.documentSign_alert_signsucess));
				} else {
					if (isStarted) {
						DialogHelper
								.showAlertWithAction(
										activity,
										activity.getResources()
												.getString(
														R.string.documentSign_alert_signsucess),
										activity.getResources().getString(
												R.string.btn_close));
					}
				}

				// Cleanup runs only when AppUtils2.isFileSigning holds for signerInfo's file name,
				// the same name requestSignByCasim passed to markFileSigning. In that case the
				// shared encrypted copy is deleted, the activity finishes, and the mission
				// callbacks get onSave instead of onOpen.
				if (AppUtils2.isFileSigning(activity, signerInfo.getFileName())) {
					// Only the last path segment is passed to deleteSharedFile; for example,
					// "/data/x/doc.enc" becomes "doc.enc".
					File encFile = new File(activity.encryptFilePath);

					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();

					if (MissionRequestBuilder.pendingCallback != null)
						MissionRequestBuilder.pendingCallback.onSave();
					if (MissionRequestBuilder.activeCallback != null)
						MissionRequestBuilder.activeCallback.onSave();
				}
			} else if (AppUtils2.equalsIgnoreCaseText(responseData, "31")) {
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(),
							displayMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity,
								displayMessage, activity.getResources()
										.getString(R.string.btn_close));
					}
				}
				// Xoa ban nhap file
				if (AppUtils2.isFileSigning(activity, signerInfo.getFileName())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();

					if (MissionRequestBuilder.pendingCallback != null)
						MissionRequestBuilder.pendingCallback.onSave();
					if (MissionRequestBuilder.activeCallback != null)
						MissionRequestBuilder.activeCallback.onSave();
				}
			} else {
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(),
							displayMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity,
								displayMessage, activity.getResources()
										.getString(R.string.btn_close));
					}
				}
				if (MissionRequestBuilder.pendingCallback != null)
					MissionRequestBuilder.pendingCallback.onOpen();
				if (MissionRequestBuilder.activeCallback != null)
					MissionRequestBuilder.activeCallback.onOpen();
			}
		} else if (responseCode == 1002) { // Lỗi tác nghiệp ký
			final String displayMessage = AppUtils2.getSignErrorMessage(activity,
					"1002", customerInfo);
			if (useToast) {
				AlertPopup.show(activity.getApplicationContext(), displayMessage);
			} else {
				if (isStarted) {
					DialogHelper.showAlertWithAction(
							activity,
							displayMessage,
							activity.getResources().getString(
									R.string.btn_close));
				}
			}
			if (MissionRequestBuilder.pendingCallback != null)
				MissionRequestBuilder.pendingCallback.onOpen();
			if (MissionRequestBuilder.activeCallback != null)
				MissionRequestBuilder.activeCallback.onOpen();
		} else {
			switch (responseCode) {
			case 814:
				if (useToast) {
					AlertPopup
							.show(activity.getApplicationContext(),
									activity.getResources()
											.getString(
													R.string.documentSign_alert_sign_fail_814));
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								activity.getResources()
										.getString(
												R.string.documentSign_alert_sign_fail_814),
								activity.getResources().getString(
										R.string.btn_close));
					}
				}
				if (MissionRequestBuilder.pendingCallback != null)
					MissionRequestBuilder.pendingCallback.onOpen();
				if (MissionRequestBuilder.activeCallback != null)
					MissionRequestBuilder.activeCallback.onOpen();
				break;

			case 815:
				if (useToast) {
					AlertPopup
							.show(activity.getApplicationContext(),
									activity.getResources()
											.getString(
													R.string.documentSign_alert_sign_fail_815));
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								activity.getResources()
										.getString(
												R.string.documentSign_alert_sign_fail_815),
								activity.getResources().getString(
										R.string.btn_close));
					}
				}
				// For 815 and 816, if the file is still marked as signing, the card-assign button
				// and its parent are hidden and the callbacks get onSave. Code 814 only reports
				// and calls onOpen.
				if (AppUtils2.isFileSigning(activity, signerInfo.getFileName())) {
					cardAssignButton.setVisibility(View.GONE);
					((View) cardAssignButton.getParent()).setVisibility(View.GONE);
					if (MissionRequestBuilder.pendingCallback != null)
						MissionRequestBuilder.pendingCallback.onSave();
					if (MissionRequestBuilder.activeCallback != null)
						MissionRequestBuilder.activeCallback.onSave();
				}
				break;

			case 816:
				if (useToast) {
					AlertPopup
							.show(activity.getApplicationContext(),
									activity.getResources()
											.getString(
													R.string.documentSign_alert_sign_fail_816));
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								activity.getResources()
										.getString(
												R.string.documentSign_alert_sign_fail_816),
								activity.getResources().getString(
										R.string.btn_close));
					}
				}
				if (AppUtils2.isFileSigning(activity, signerInfo.getFileName())) {
					cardAssignButton.setVisibility(View.GONE);
					((View) cardAssignButton.getParent()).setVisibility(View.GONE);
					if (MissionRequestBuilder.pendingCallback != null)
						MissionRequestBuilder.pendingCallback.onSave();
					if (MissionRequestBuilder.activeCallback != null)
						MissionRequestBuilder.activeCallback.onSave();
				}
				break;

			// Unknown codes reset the sign file id right away, because the return below skips the
			// shared tail. Offline, the server message is shown with code -1. Online, a non-empty
			// message is shown with -100, otherwise a 404 error with no text. Only the online
			// branch checks that getActivity() is non-null.
			default:
				AppUtils2.resetSignFileId(activity);
				if (!AppUtils2.isNetworkAvailable(activity)) {
					DialogUtils.showError(-1, errorMessage,
							getActivity());
					return;
				}
				if (errorMessage != null && (errorMessage.length() > 0)) {
					if (getActivity() != null) {
						DialogUtils.showError(-100, errorMessage, getActivity());
					}
				} else {
					if (getActivity() != null) {
						DialogUtils.showError(404, "", getActivity());
					}
				}
				if (MissionRequestBuilder.pendingCallback != null)
					MissionRequestBuilder.pendingCallback.onOpen();
				if (MissionRequestBuilder.activeCallback != null)
					MissionRequestBuilder.activeCallback.onOpen();
				return;
			}
		}
		AppUtils2.resetSignFileId(activity);

	}

	/**
	 * Handles HttpMessage replies that onRequest has already checked for position 200. signCode
	 * and its paired code report through onHidden, while signAltCode and its paired code report
	 * through onAdded. Any other request code returns at once and skips the dialog and flag tail.
	 * For both "1" and "31", the work item is updated and the sign button is hidden; other data
	 * only reports failure.
	 */
	private void handleSignItemResult(ListItem item) {
		String responseData;
		String errorMessage;
		switch (item.getRequest().requestCode) {
		case signCode:
		case 18995820:
			if (mainProgress != null) {
				mainProgress.dismiss();
				mainProgress.setSuppressCallback(true);
				if (signRequest != null) {
					signRequest.setCancelled(true);
				}
			}
			DialogHelper.dismissCurrent();
			responseData = item.getResult();
			errorMessage = AppUtils2.getSignErrorMessage(activity, responseData, customerInfo);
			if (AppUtils2.equalsIgnoreCaseText(responseData, "1")) {
				// When the SAVEPASS preference for the current user is set, the current time goes
				// into GlobalInfo.cacheTimestamp and signerId goes into GlobalInfo.folderId.
				if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
					GlobalInfo.cacheTimestamp = System.currentTimeMillis();
					GlobalInfo.folderId = signerId;
				}
				signButton.setVisibility(View.GONE);
				((View) signButton.getParent()).setVisibility(View.GONE);
				// Setting position "1" and name "3" also keeps the button hidden if
				// updateSignVisibility runs again: type "3" with status "1" is outside {0, 3, 5},
				// so its first rule hides the button.
				signText.setPosition("1");
				signText.setName("3");
				isSigning = false;
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), activity
							.getResources().getString(
									R.string.documentSign_alert_signsucess));
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								activity.getResources()
										.getString(
												R.string.documentSign_alert_signsucess),
								activity.getResources().getString(R.string.btn_close));
					}
				}
				// The encrypted file is deleted and the activity finished only if the stored sign
				// id matches this text's department value, which requestRejectSign and
				// requestRejectDocument record through markSigning.
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onHidden(activity.getResources().getString(
						R.string.documentSign_alert_signsucess), true);
			} else if (AppUtils2.equalsIgnoreCaseText(responseData, "31")) {
				if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
					GlobalInfo.cacheTimestamp = System.currentTimeMillis();
					GlobalInfo.folderId = signerId;
				}
				signButton.setVisibility(View.GONE);
				((View) signButton.getParent()).setVisibility(View.GONE);
				signText.setPosition("1");
				signText.setName("3");
				isSigning = false;
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onHidden(errorMessage, true);
			} else {
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}
				resultListener.onHidden(errorMessage, false);
			}
			break;
		case signAltCode:
		case 15811146:
			if (mainProgress != null) {
				mainProgress.dismiss();
				mainProgress.setSuppressCallback(true);
				if (signRequest != null) {
					signRequest.setCancelled(true);
				}
			}
			DialogHelper.dismissCurrent();
			responseData = item.getResult();
			errorMessage = AppUtils2.getSignErrorMessage(activity, responseData, customerInfo);
			if (AppUtils2.equalsIgnoreCaseText(responseData, "1")) {
				if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
					GlobalInfo.cacheTimestamp = System.currentTimeMillis();
					GlobalInfo.folderId = signerId;
				}
				signButton.setVisibility(View.GONE);
				((View) signButton.getParent()).setVisibility(View.GONE);
				signText.setPosition("1");
				signText.setName("3");
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), activity
							.getResources().getString(
									R.string.documentSign_alert_signsucess));
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								activity.getResources()
										.getString(
												R.string.documentSign_alert_signsucess),
								activity.getResources().getString(R.string.btn_close));
					}
				}
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onAdded(activity.getResources().getString(
						R.string.documentSign_alert_signsucess), true);
			} else if (AppUtils2.equalsIgnoreCaseText(responseData, "31")) {
				if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
					GlobalInfo.cacheTimestamp = System.currentTimeMillis();
					GlobalInfo.folderId = signerId;
				}
				signButton.setVisibility(View.GONE);
				((View) signButton.getParent()).setVisibility(View.GONE);
				signText.setPosition("1");
				signText.setName("3");
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onAdded(errorMessage, true);
			} else {
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}
				resultListener.onAdded(errorMessage, false);
			}
			break;
		default:
			return;
		}
		// Reached only by the two handled branches. It closes loadingDialog and textLoadingDialog
		// and clears isSigning, so a new sign attempt can start.
		dismissProgressDialog();
		isSigning = false;
		dismissTextLoadingDialog();
	}

	/**
	 * Chooses a parser from msg.getTimeout(). Two codes use the optional-string parser, two use
	 * the plain string parser, and the two unlisted codes use the raw and result-string parsers. A
	 * parse exception is only printed, and the ListItem created before the switch is returned
	 * unchanged, as it is for any code not listed.
	 */
	private ListItem parseSignResult(HttpMessage msg) {
		DocumentSignRequestBuilder parser = new DocumentSignRequestBuilder();
		ListItem result = new ListItem();
		switch (msg.getTimeout()) {
		case signCode:

			try {
				result = parser.parseResultOptionalString(msg, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case signAltCode:

			try {
				result = parser.parseResultString(msg, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 18995820:
			try {
				result = parser.parseResultOptionalString(msg, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 1770000:

			try {
				result = parser.parseResultRaw(msg, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 1770001:

			try {
				result = parser.parseResultResultString(msg, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 15811146:
			try {
				result = parser.parseResultString(msg, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return result;
	}

	/**
	 * Handles textAction.rejectSignDocByVTAction, sent by requestRejectSign. Double quotes are
	 * removed and the text is trimmed before comparing, so a reply of "\"1\"" counts as "1". Both
	 * "1" and "31" report success through onSelected and store that value as the position; any
	 * other 200 reply reports failure.
	 */
	private void handleRejectResult(ServiceResult result) {
		String content = "";
		int responseCode = result.getCode();
		// getData() must not be null here; replace is called on it directly.
		content = (result.getData()).replace("\"", "");
		if (responseCode == 200) {
			if (content.trim().equals("1")) {
				signText.setPosition("1");
				if (useToast) {
					AlertPopup
							.show(activity.getApplicationContext(),
									activity.getResources()
											.getString(
													R.string.documentSign_alert_rejectsignsucsess));
				} else {
					if (isStarted) {
						DialogHelper
								.showAlertWithAction(
										activity,
										activity.getResources()
												.getString(
														R.string.documentSign_alert_rejectsignsucsess),
										activity.getResources().getString(
												R.string.btn_close));
					}
				}
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onSelected(activity.getResources().getString(
						R.string.documentSign_alert_rejectsignsucsess), true);
			} else if (content.trim().equals("31")) {
				signText.setPosition("31");
				if (useToast) {
					AlertPopup.show(
							activity.getApplicationContext(),
							activity.getResources().getString(
									R.string.documentSign_alert_rejectnotsucsess31));
				} else {
					if (isStarted) {
						DialogHelper
								.showAlertWithAction(
										activity,
										activity.getResources()
												.getString(
														R.string.documentSign_alert_rejectnotsucsess31),
										activity.getResources().getString(
												R.string.btn_close));
					}
				}
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onSelected(activity.getResources().getString(
						R.string.documentSign_alert_rejectnotsucsess31), true);
			} else {
				resultListener
						.onSelected(
								activity.getResources().getString(
										R.string.documentSign_alert_rejectnotsucsess),
								false);
				if (useToast) {
					AlertPopup
							.show(
									activity.getApplicationContext(),
									activity.getResources()
											.getString(
													R.string.documentSign_alert_rejectnotsucsess));
				} else {
					if (isStarted) {
						DialogHelper
								.showAlertWithAction(
										activity,
										activity.getResources()
												.getString(
														R.string.documentSign_alert_rejectnotsucsess),
										activity.getResources().getString(
												R.string.btn_close));
					}
				}
			}
		} else {
			// Codes 1002 and 1003 map to fixed reject error strings and report failure through
			// onSelected.
			switch (responseCode) {
			case 1002:
				String errorMessage = activity
						.getResources()
						.getString(
								R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1002);
				resultListener.onSelected(errorMessage, false);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(),
							errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity,
								errorMessage, activity.getResources()
										.getString(R.string.btn_close));
					}
				}
				break;
			case 1003:
				errorMessage = activity
						.getResources()
						.getString(
								R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1003);
				resultListener.onSelected(errorMessage, false);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(),
							errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity,
								errorMessage, activity.getResources()
										.getString(R.string.btn_close));
					}
				}
				break;
			// Unknown error: the sign id is cleared and a network or 404 error is shown. The
			// common tail then dismisses loadingDialog and clears isSigning.
			default:
				AppUtils2.clearSignId(activity);
				if (!AppUtils2.isNetworkAvailable(activity)) {
					DialogUtils.showError(-1, "",
							activity);
				} else {
					DialogUtils.showError(404, "", activity);
				}
				break;
			}
		}
		// Runs after every branch. It closes the loadingDialog that requestRejectSign showed and
		// clears isSigning.
		dismissProgressDialog();
		isSigning = false;
	}

	/**
	 * Worked example for 45 pages with normal calls. The first call draws pages 0 to 19 and
	 * pageBatch becomes 1. The second draws 20 to 39. The third computes 45 - 40 = 5 and draws 40
	 * to 44. After that the difference is negative and the loop does not run. pdfCore must be
	 * non-null.
	 */
	void loadPageBitmaps(boolean first_time) {
		int pageSize;
		if (!isStarted) {
			return;
		}
		if (pdfCore.countPages() - pageBatch * 20 > 20) {
			pageSize = 20;
		} else {
			pageSize = pdfCore.countPages() - pageBatch * 20;
		}
		// pageBatch advances only for normal batches. The page drawn on a first_time call is not
		// counted in nextPageIndex, so the next call redraws it but does not add it again.
		if (!first_time) {
			pageBatch++;
		}
		for (int i = 0; i < pageSize; i++) {
			// Each thumbnail is rendered at 50 by 80 pixels. The size check keeps a page that was
			// already drawn from being appended twice.
			Bitmap mBitmap = pdfCore.drawPage(nextPageIndex, 50, 80, 0, 0, 50,
					80);
			if (mBitmap != null && pageBitmaps.size() <= nextPageIndex)
				pageBitmaps.add(mBitmap);
			if (first_time) {
				break;
			}
			nextPageIndex++;
		}
		// thumbAdapter shares pageBitmaps, so this refresh is enough for new thumbnails to show.
		thumbAdapter.notifyDataSetChanged();
	}

	/**
	 * Handles textAction.rejectSignDocument, sent by requestRejectDocument under rejectCode. For
	 * code 200, results go to onRemoved: "1" and "31" count as success, and any other data shows
	 * an empty message with false. Codes 1002 and 1003 report through onSelected, as
	 * handleRejectResult does. The tail closes loadingDialog and clears isSigning.
	 */
	private void handleRejectAltResult(ServiceResult result) {
		String content = "";
		int responseCode = result.getCode();
		content = (result.getData()).replace("\"", "");
		if (responseCode == 200) {
			if (content.trim().equals("1")) {
				signText.setPosition("1");
				if (useToast) {
					AlertPopup
							.show(
									activity.getApplicationContext(),
									activity.getResources()
											.getString(
													R.string.documentSign_alert_rejectsucsess));
				} else {
					if (isStarted) {
						DialogHelper
								.showAlertWithAction(
										activity,
										activity.getResources()
												.getString(
														R.string.documentSign_alert_rejectsucsess),
										activity.getResources().getString(
												R.string.btn_close));
					}
				}
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				resultListener.onRemoved(activity.getResources().getString(
						R.string.documentSign_alert_rejectsucsess), true);
			} else if (content.trim().equals("31")) {
				// In the "31" case the listener is called and the activity may finish before the
				// alert is shown, the reverse of the order used for "1".
				signText.setPosition("31");
				resultListener.onRemoved(
						activity.getResources().getString(
								R.string.documentSign_alert_rejectnotsucsess31),
						true);
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					File encFile = new File(activity.encryptFilePath);
					AppUtils2.deleteSharedFile(encFile.getName());
					activity.finish();
				}
				if (useToast) {
					AlertPopup.show(
							activity.getApplicationContext(),
							activity.getResources().getString(
									R.string.documentSign_alert_rejectnotsucsess31));
				} else {
					if (isStarted) {
						DialogHelper
								.showAlertWithAction(
										activity,
										activity.getResources()
												.getString(
														R.string.documentSign_alert_rejectnotsucsess31),
										activity.getResources().getString(
												R.string.btn_close));
					}
				}
			} else {
				if (useToast) {
					AlertPopup
							.show(activity.getApplicationContext(
							), "");
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								"",
								activity.getResources().getString(
										R.string.btn_close));
					}
				}
				resultListener.onRemoved("", false);
			}
		} else {
			switch (responseCode) {
			case 1002:
				String errorMessage = activity
						.getResources()
						.getString(
								R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1002);
				resultListener.onSelected(errorMessage, false);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(),
							errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity,
								errorMessage, activity.getResources()
										.getString(R.string.btn_close));
					}
				}
				break;
			case 1003:
				errorMessage = activity
						.getResources()
						.getString(
								R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1003);
				resultListener.onSelected(errorMessage, false);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(),
							errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity,
								errorMessage, activity.getResources()
										.getString(R.string.btn_close));
					}
				}
				break;
			default:
				AppUtils2.clearSignId(activity);
				if (!AppUtils2.isNetworkAvailable(activity)) {
					DialogUtils.showError(-1, "",
							activity);
				} else {
					DialogUtils.showError(404, "", activity);
				}
				break;
			}
		}
		dismissProgressDialog();
		isSigning = false;
	}

	/**
	 * Returns null when MuPDFCore cannot open the file. The error toast goes through
	 * runOnUiThread, so this can be called from a background thread. loadPages treats a null core
	 * as nothing to display.
	 */
	MuPDFCore openMuPdf(final String filePath) {
		MuPDFCore core;
		try {
			core = new MuPDFCore(activity, filePath);
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new OpenFileErrorToast(this));
			return null;
		}
		return core;
	}

	/**
	 * Handles Sign.SignTextByCASIM sent by requestSignText, and reports through onAdded. Unlike
	 * the other sign handlers, it checks signText for null before updating it. Codes 200 and 1002
	 * fall through to the shared tail. The default case shows the error, clears the sign id and
	 * isSigning, and returns.
	 */
	private void handleSignTextResult(ServiceResult result) {
		dismissTextLoadingDialog();
		int responseCode = result.getCode();
		String responseData = "";
		String errorMessage = "";
		switch (responseCode) {
			case 200:
				if (mainProgress != null) {
					mainProgress.dismiss();
					mainProgress.setSuppressCallback(true);
					if (signApiRequest != null) {
						signApiRequest.setCancelled(true);
					}
				}
				DialogHelper.dismissCurrent();
				responseData = result.getData();
				errorMessage = AppUtils2.getSignErrorMessage(activity, responseData, customerInfo);
				if (AppUtils2.equalsIgnoreCaseText(responseData, "1")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					if (signText != null) {
						signText.setPosition("1");
						signText.setName("3");
						if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
							File encFile = new File(activity.encryptFilePath);
							AppUtils2.deleteSharedFile(encFile.getName());
							activity.finish();
						}
					}
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), activity
								.getResources().getString(
										R.string.documentSign_alert_signsucess));
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									activity.getResources()
											.getString(
													R.string.documentSign_alert_signsucess),
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onAdded(activity.getResources().getString(
							R.string.documentSign_alert_signsucess), true);
				} else if (AppUtils2.equalsIgnoreCaseText(responseData, "31")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					if (signText != null) {
						signText.setPosition("1");
						signText.setName("3");
						if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
							File encFile = new File(activity.encryptFilePath);
							AppUtils2.deleteSharedFile(encFile.getName());
							activity.finish();
						}
					}
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onAdded(errorMessage, true);
				} else {
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onAdded(errorMessage, false);
				}
				break;
			case 1002: { // Lỗi tác nghiệp ký
				if (mainProgress != null) {
					mainProgress.dismiss();
					mainProgress.setSuppressCallback(true);
					if (signApiRequest != null) {
						signApiRequest.setCancelled(true);
					}
				}
				DialogHelper.dismissCurrent();
				errorMessage = AppUtils2.getSignErrorMessage(activity, responseCode + "", customerInfo);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}
				resultListener.onAdded(errorMessage, false);
				break;
			}
			default:
				if (mainProgress != null) {
					mainProgress.dismiss();
					mainProgress.setSuppressCallback(true);
					signApiRequest.setCancelled(true);
				}
				dismissProgressDialog();
				// The code is mapped to an error code: -1 stays -1, 500 stays 500, and anything
				// else becomes 404, so a 503 is shown as a 404 error.
				int errorCode = 500;
				if (result.getCode() == -1) {
					errorCode = -1;
				} else if (result.getCode() != 500) {
					errorCode = 404;
				}

				DialogUtils.showError(errorCode, "", activity);
				AppUtils2.clearSignId(activity);
				isSigning = false;
				return;
		}
		dismissProgressDialog();
		isSigning = false;
		dismissTextLoadingDialog();
	}

	/**
	 * Handles the SMS variant of Sign.SignTextByCASIM sent by requestSignTextWithSms. It follows
	 * handleSignTextResult but reports through onHidden. Every case breaks instead of returning,
	 * so isSigning is cleared on every path.
	 */
	private void handleSignTextSmsResult(ServiceResult result) {
		dismissTextLoadingDialog();
		int responseCode = result.getCode();
		String responseData = "";
		String errorMessage = "";
		switch (responseCode) {
			case 200:
				if (mainProgress != null) {
					mainProgress.dismiss();
					mainProgress.setSuppressCallback(true);
					signApiRequest.setCancelled(true);
				}
				DialogHelper.dismissCurrent();
				responseData = result.getData();
				errorMessage = AppUtils2.getSignErrorMessage(activity, responseData, customerInfo);
				if (AppUtils2.equalsIgnoreCaseText(responseData, "1")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					if (signText != null) {
						signText.setPosition("1");
						signText.setName("3");
						if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
							File encFile = new File(activity.encryptFilePath);
							AppUtils2.deleteSharedFile(encFile.getName());
							activity.finish();
						}
					}
					isSigning = false;
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), activity
								.getResources().getString(
										R.string.documentSign_alert_signsucess));
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									activity.getResources()
											.getString(
													R.string.documentSign_alert_signsucess),
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onHidden(activity.getResources().getString(
							R.string.documentSign_alert_signsucess), true);
				} else if (AppUtils2.equalsIgnoreCaseText(responseData, "31")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					if (signText != null) {
						signText.setPosition("1");
						signText.setName("3");
						if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
							File encFile = new File(activity.encryptFilePath);
							AppUtils2.deleteSharedFile(encFile.getName());
							activity.finish();
						}
					}
					isSigning = false;
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onHidden(errorMessage, true);
				} else {
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onHidden(errorMessage, false);
				}
				dismissProgressDialog();
				break;
			case 1002: { // Lỗi tác nghiệp ký
				if (mainProgress != null) {
					mainProgress.dismiss();
					mainProgress.setSuppressCallback(true);
					signApiRequest.setCancelled(true);
				}
				DialogHelper.dismissCurrent();
				errorMessage = AppUtils2.getSignErrorMessage(activity, responseCode + "", customerInfo);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(
								activity,
								errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}
				resultListener.onHidden(errorMessage, false);
				dismissProgressDialog();
				break;
			}
			default:
				if (mainProgress != null) {
					mainProgress.dismiss();
					mainProgress.setSuppressCallback(true);
					signApiRequest.setCancelled(true);
				}
				dismissProgressDialog();
				int errorCode = 500;
				if (result.getCode() == -1) {
					errorCode = -1;
				} else if (result.getCode() != 500) {
					errorCode = 404;
				}

				DialogUtils.showError(errorCode, "", activity);
				AppUtils2.clearSignId(activity);
				break;
		}
		isSigning = false;
	}

	void showMessage(String message) {
		DialogHelper.showMessageDelayed(activity, message);
	}

	/**
	 * Saves the given text as a template under templateSignCode. Unlike openTemplateComment, it
	 * does not create textLoadingDialog, so that dialog must already exist.
	 */
	void openSignComment(String noteText) {
		textLoadingDialog.show();
		TemplateItem item = new TemplateItem(noteText, false, "");
		TemplateApi api = new TemplateApi();
		api.requestSaveTemplate(item, templateSignCode, activity, this, "sign");
	}

	/**
	 * Reads a JSON array and scans every element, so the last element with an "error" key wins.
	 * For example, [{"error":"5"},{"error":"1"}] gives "1". With no such key the value stays "0",
	 * which falls into the failure branch. "1" and "1581113" both mark the item and hide the sign
	 * button, and results are reported through onAdded.
	 */
	private void handleSignJsonResult(ServiceResult result) {
		int responseCode = result.getCode();
		String responseData = result.getData();
		if (responseCode == 200) {
			JSONArray jsonArray;
			String error = "0";
			try {
				jsonArray = new JSONArray(responseData);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject JSON_DATA = (JSONObject) jsonArray.get(i);
					if (JSON_DATA.has("error")) {
						error = JSON_DATA.getString("error");
					}
				}

				// Kiem tra error code
				if (AppUtils2.equalsIgnoreCaseText(error, "1")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					signText.setPosition("1");
					signText.setName("3");
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), activity
								.getResources().getString(
										R.string.documentSign_alert_signsucess));
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									activity.getResources()
											.getString(
													R.string.documentSign_alert_signsucess),
									activity.getResources().getString(R.string.btn_close));
						}
					}

					if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
						File encFile = new File(activity.encryptFilePath);
						AppUtils2.deleteSharedFile(encFile.getName());
						activity.finish();
					}
					resultListener.onAdded(activity.getResources().getString(
							R.string.documentSign_alert_signsucess), true);
				} else if (AppUtils2.equalsIgnoreCaseText(error, "1581113")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					signText.setPosition("1");
					signText.setName("3");
					String errorMessage = AppUtils2.getSignErrorMessage(activity,
							error, customerInfo);
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(activity, errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}

					if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
						File encFile = new File(activity.encryptFilePath);
						AppUtils2.deleteSharedFile(encFile.getName());
						activity.finish();
					}

					resultListener.onAdded(errorMessage, true);
				} else {
					String errorMessage = AppUtils2.getSignErrorMessage(activity,
							error, customerInfo);
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(activity, errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}

					resultListener.onAdded(errorMessage, false);
				}
				dismissProgressDialog();
				isSigning = false;
				dismissTextLoadingDialog();
			} catch (JSONException e) {
				e.printStackTrace();
				String errorMessage = getResources().getString(
						R.string.documentSign_alert_signunsucess);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity, errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}

				resultListener.onAdded(errorMessage, false);
			}

		} else {
			switch (responseCode) {
				case 1002: { // Lỗi tác nghiệp ký
					String errorMessage = AppUtils2.getSignErrorMessage(activity, responseCode + "",
							customerInfo);
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(activity, errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onAdded(errorMessage, false);
					dismissProgressDialog();
					isSigning = false;
					dismissTextLoadingDialog();
					break;
				}

				default:
					// The error code is mapped as -1, 500 or 404, as in the other sign handlers.
					// mainProgress is dismissed only if it exists.
					AppUtils2.clearSignId(activity);
					int errorCode = 500;
					if (result.getCode() == -1) {
						errorCode = -1;
					} else if (result.getCode() != 500) {
						errorCode = 404;
					}
					DialogUtils.showError(errorCode, "", activity);
					if (mainProgress != null) {
						mainProgress.dismiss();
					}
					break;
			}

		}
	}

	/**
	 * Same parsing and branches as handleSignJsonResult, but results are reported through
	 * onHidden, and the default error case also clears isSigning.
	 */
	private void handleRejectJsonResult(ServiceResult result) {
		int responseCode = result.getCode();
		String responseData = result.getData();
		if (responseCode == 200) {
			JSONArray jsonArray;
			String error = "0";
			try {
				jsonArray = new JSONArray(responseData);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject JSON_DATA = (JSONObject) jsonArray.get(i);
					if (JSON_DATA.has("error")) {
						error = JSON_DATA.getString("error");
					}
				}

				// Kiem tra error code
				if (AppUtils2.equalsIgnoreCaseText(error, "1")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					signText.setPosition("1");
					signText.setName("3");
					isSigning = false;
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), activity
								.getResources().getString(
										R.string.documentSign_alert_signsucess));
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(
									activity,
									activity.getResources()
											.getString(
													R.string.documentSign_alert_signsucess),
									activity.getResources().getString(R.string.btn_close));
						}
					}

					if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
						File encFile = new File(activity.encryptFilePath);
						AppUtils2.deleteSharedFile(encFile.getName());
						activity.finish();
					}
					resultListener.onHidden(activity.getResources().getString(
							R.string.documentSign_alert_signsucess), true);
				} else if (AppUtils2.equalsIgnoreCaseText(error, "1581113")) {
					if (AppUtils2.getBooleanPref(activity, "SAVEPASS_" + GlobalInfo.userId, false) == true) {
						GlobalInfo.cacheTimestamp = System.currentTimeMillis();
						GlobalInfo.folderId = signerId;
					}
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
					signText.setPosition("1");
					signText.setName("3");
					isSigning = false;
					String errorMessage = AppUtils2.getSignErrorMessage(activity,
							error, customerInfo);
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(activity, errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}

					if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
						File encFile = new File(activity.encryptFilePath);
						AppUtils2.deleteSharedFile(encFile.getName());
						activity.finish();
					}
					resultListener.onHidden(errorMessage, true);
				} else {
					String errorMessage = AppUtils2.getSignErrorMessage(activity,
							error, customerInfo);
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(activity, errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}

					resultListener.onHidden(errorMessage, false);
				}
				dismissProgressDialog();
				isSigning = false;
				dismissTextLoadingDialog();
			} catch (JSONException e) {
				e.printStackTrace();
				String errorMessage = getResources().getString(
						R.string.documentSign_alert_signunsucess);
				if (useToast) {
					AlertPopup.show(activity.getApplicationContext(), errorMessage);
				} else {
					if (isStarted) {
						DialogHelper.showAlertWithAction(activity, errorMessage,
								activity.getResources().getString(R.string.btn_close));
					}
				}

				resultListener.onHidden(errorMessage, false);
			}

		} else {
			switch (responseCode) {
				case 1002: { // Lỗi tác nghiệp ký
					String errorMessage = AppUtils2.getSignErrorMessage(activity, responseCode + "",
							customerInfo);
					if (useToast) {
						AlertPopup.show(activity.getApplicationContext(), errorMessage);
					} else {
						if (isStarted) {
							DialogHelper.showAlertWithAction(activity, errorMessage,
									activity.getResources().getString(R.string.btn_close));
						}
					}
					resultListener.onHidden(errorMessage, false);
					dismissProgressDialog();
					isSigning = false;
					dismissTextLoadingDialog();
					break;
				}

				default:
					AppUtils2.clearSignId(activity);
					int errorCode = 500;
					if (result.getCode() == -1) {
						errorCode = -1;
					} else if (result.getCode() != 500) {
						errorCode = 404;
					}
					DialogUtils.showError(errorCode, "", activity);
					if (mainProgress != null) {
						mainProgress.dismiss();
					}
					isSigning = false;
					break;
			}

		}
	}

	/**
	 * Opens the sign dialog after any 200 reply, even if the JSON fails to parse; in that case the
	 * previous textMarkSynced and isMarked values are used. Any other code shows a -1 or 404 error
	 * and no dialog.
	 */
	private void handleTextMarkSyncResult(ServiceResult result) {
		int responseCode = result.getCode();
		if (responseCode == 200) {
			try {
				JSONObject object = new JSONObject(result.getData());
				if (object.has("isTextMarkSyncCheck")) {
					textMarkSynced = object.getBoolean("isTextMarkSyncCheck");
				}
				if (object.has("isMark")) {
					isMarked = object.getBoolean("isMark");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showSignDialog();
		} else {
			if (!AppUtils2.isNetworkAvailable(activity)) {
				DialogUtils.showError(-1, "",
						activity);
			} else {
				DialogUtils.showError(404, "", activity);
			}
		}
	}

	final void loadPages() {
		thumbAdapter.notifyDataSetChanged();
		// A zero-page core is dropped so that it reads as "no document". Together with the -1
		// check below, nothing is attached unless there is at least one page and the fragment
		// still has an activity.
		if (pdfCore != null && pdfCore.countPages() == 0) {
			pdfCore = null;
		}
		if (pdfCore == null || pdfCore.countPages() == 0
				|| pdfCore.countPages() == -1) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		// A new reader view is created on each call, while pageAdapter is reused once it exists,
		// so the rendered pages and note data stay with the same adapter.
		readerView = new PageReaderView(this, getActivity());
		if (pageAdapter == null) {
			pageAdapter = new MuPDFPageAdapter(activity, pdfCore, AppUtils2.noteList);
		}
		readerView.setAdapter(pageAdapter);
		readerView.setOnSingleTabListener(this);
		readerView.setOnDoubleTabListener(this);
		readerView.setZoomPageListener(this);
		pdfContainer.addView(readerView);
		pagesShown = true;
		thumbCoverFlow.setAdapter(thumbAdapter);
		thumbCoverFlow.setUnselectedAlpha(1.0f);
		// Unselected thumbnails are drawn at full alpha, zero saturation and 30% scale, spaced 10
		// pixels apart, with no rotation. Item selection callbacks do not fire during a fling.
		thumbCoverFlow.setUnselectedSaturation(0.0f);
		thumbCoverFlow.setUnselectedScale(0.3f);
		thumbCoverFlow.setSpacing(10);
		thumbCoverFlow.setMaxRotation(0);
		thumbCoverFlow.setScaleDownGravity(0.2f);
		thumbCoverFlow.setActionDistance(FancyCoverFlow.ACTION_DISTANCE_AUTO);
		thumbCoverFlow.setCallbackDuringFling(false);
		thumbCoverFlow.setOnItemSelectedListener(new PageSelectListener(this));
		pageIndexText.setVisibility(View.VISIBLE);
		// The counter starts at page 1 of countPages(); PageSelectListener receives later
		// selections.
		pageIndexText.setText(activity.getString(R.string.page_content, 1,
				pdfCore.countPages()));
		pdfLayout.requestLayout();
	}

	/**
	 * Only hides the sign button and never shows it. Type "3" keeps it only for status "0", "3" or
	 * "5". Type "2" keeps it only for status "0" with approval "1". Type "3" with status "3" is
	 * also hidden when GlobalInfo.retryCount is 1 and signMode2 is 0. For example, type "3",
	 * status "3", retryCount 2 stays visible.
	 */
	private void updateSignVisibility() {
		// Xem lai trang thai van ban
		String status = signText.getPosition();

		signatureType = signText.getName();

		String approval = signText.getStatus();
		if (AppUtils2.equalsIgnoreCaseText(signatureType, "3") &&
				!(AppUtils2.equalsIgnoreCaseText(status, "0") ||
						AppUtils2.equalsIgnoreCaseText(status, "3") ||
						AppUtils2.equalsIgnoreCaseText(status, "5"))) {
			signButton.setVisibility(View.GONE);
			((View) signButton.getParent()).setVisibility(View.GONE);
		}

		if (AppUtils2.equalsIgnoreCaseText(signatureType, "2") &&
				!(AppUtils2.equalsIgnoreCaseText(status, "0") && AppUtils2.equalsIgnoreCaseText(approval, "1"))) {
			signButton.setVisibility(View.GONE);
			((View) signButton.getParent()).setVisibility(View.GONE);
		}

		if (GlobalInfo.retryCount == 1
				&& DocumentSignDetailItemActivity.signMode2 == 0
				&& AppUtils2.equalsIgnoreCaseText(signatureType, "3")
				&& AppUtils2.equalsIgnoreCaseText(status, "3")) {
			signButton.setVisibility(View.GONE);
			((View) signButton.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * Signs via Sign.SignTextByCASIM using the already stored commentText. When offline it shows
	 * the no-network message through ReloadRunnable after 200 ms instead of sending.
	 */
	final void requestSignText() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			Handler handler = new Handler();
			handler.postDelayed(new ReloadRunnable(this), 200);
			return;
		}
		if (signApiRequest != null) {
			signApiRequest.setCancelled(true);
			signApiRequest = null;
		}
		// Any earlier sign request is marked cancelled and replaced first. requestId records the
		// send time, and onItemChanged uses it when it logs the action for listed users.
		requestId = AppUtils2.getCurrentTimestamp();
		signApiRequest = new ServerRequest();
		signApiRequest.setRequestCode(signTextCode);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("comment", commentText);
		params.put("textId", signText.getDepartment());
		params.put("signatureType", signatureType);
		params.put("title", signText.getFullName());
		signApiRequest.executeRequest(activity, params, "Sign.SignTextByCASIM",
				this);
	}

	/**
	 * The comment is read from the sign dialog before the network check, so commentInput must
	 * exist. signatureType is sent as the integer 1, while requestSignText sends the string field.
	 * sendSMS is "1" only when the checkbox is enabled.
	 */
	final void requestSignTextWithSms() {
		String comment = commentInput.getText().toString().trim();
		String sendSMS = "0";
		if (sendSmsEnabled) {
			sendSMS = "1";
		}
		if (!AppUtils2.isNetworkAvailable(activity)) {
			Handler handler = new Handler();
			handler.postDelayed(new ReloadRunnableAlt(this), 200);
			return;
		}
		if (signApiRequest != null) {
			signApiRequest.setCancelled(true);
			signApiRequest = null;
		}
		requestId = AppUtils2.getCurrentTimestamp();
		signApiRequest = new ServerRequest();
		signApiRequest.setRequestCode(signTextSmsCode);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("comment", comment);
		params.put("textId", signText.getDepartment());
		params.put("signatureType", 1);
		params.put("sendSMS", sendSMS);
		params.put("title", signText.getFullName());
		signApiRequest.executeRequest(activity, params, "Sign.SignTextByCASIM",
				this);
	}

	/**
	 * Marks the text as being signed through markSigning with signMode before sending. The reject
	 * handlers later compare against this mark through isSignIdMatch. iscommentFile is included
	 * only when attachCommentFile is true and is otherwise absent. The loadingDialog shown here is
	 * closed by the handler's tail.
	 */
	final void requestRejectSign() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			Handler handler = new Handler();
			handler.postDelayed(new ReloadStatusRunnable(this), 200);
			return;
		}

		String noteText = commentInput.getText().toString().trim();
		loadingDialog.show();
		AppUtils2.markSigning(activity, signText.getDepartment(), signMode);
		if (rejectApiRequest != null) {
			rejectApiRequest.setCancelled(true);
			rejectApiRequest = null;
		}
		rejectApiRequest = new ServerRequest();
		rejectApiRequest.setRequestCode(rejectSignCode);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("comment", noteText);
		params.put("textId", signText.getDepartment());
		params.put("isSearchTextAll", 0);
		if (DocumentSignDetailItemActivity.attachCommentFile) {
			params.put("iscommentFile", 1);
		}
		rejectApiRequest.executeRequest(activity, params,
				"textAction.rejectSignDocByVTAction", this);
	}

	/**
	 * Same flow as requestRejectSign, but it adds rejectType from the full factory and replies
	 * under rejectCode, which goes to handleRejectAltResult.
	 */
	final void requestRejectDocument() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			Handler handler = new Handler();
			handler.postDelayed(new DocumentReloadRunnable(this), 200);
			return;
		}
		AppUtils2.markSigning(activity, signText.getDepartment(), signMode);
		String noteText = commentInput.getText().toString().trim();
		loadingDialog.show();
		if (rejectApiRequest != null) {
			rejectApiRequest.setCancelled(true);
			rejectApiRequest = null;
		}
		rejectApiRequest = new ServerRequest();
		rejectApiRequest.setRequestCode(rejectCode);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("comment", noteText);
		params.put("rejectType", rejectType);
		params.put("textId", signText.getDepartment());
		params.put("isSearchTextAll", 0);
		if (DocumentSignDetailItemActivity.attachCommentFile) {
			params.put("iscommentFile", 1);
		}
		rejectApiRequest.executeRequest(activity, params,
				"textAction.rejectSignDocument", this);
	}

	/**
	 * Does nothing when no view in the activity has focus.
	 */
	final void hideKeyboard() {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Listens for screen on, screen off and user-present broadcasts. The receiver is registered on
	 * the application context, so unregisterScreenReceiver must use that same context.
	 */
	private void registerScreenReceiver() {
		IntentFilter screenStateFilter = new IntentFilter();
		screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
		screenReceiver = new ScreenStateReceiver(this);
		activity.getApplicationContext().registerReceiver(screenReceiver,
				screenStateFilter);
	}

	/**
	 * Both branches unregister. Android throws IllegalArgumentException for a receiver that is not
	 * registered, for example on a second call, and that exception is caught here.
	 */
	private void unregisterScreenReceiver() {
		try {
			if (android.os.Build.VERSION.SDK_INT >= 7) {
				activity.getApplicationContext().unregisterReceiver(
						screenReceiver);
			} else {
				activity.getApplicationContext().unregisterReceiver(
						screenReceiver);
				screenReceiver = null;
			}
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
			screenReceiver = null;
		}
	}

	/**
	 * Idempotent. The dialog cannot be cancelled, and its cancel and key events go to
	 * NoOpCancelListener and KeyConsumeListener.
	 */
	private void createProgressDialog() {
		if (loadingDialog != null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(activity);
		loadingView = inflater.inflate(R.layout.loading_view, null);
		loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(loadingView);
		loadingDialog.setCancelable(false);
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		loadingDialog.setOnCancelListener(new NoOpCancelListener(this));
		loadingDialog.setOnKeyListener(new KeyConsumeListener(this));
	}

	final void dismissProgressDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Width is 50% of the screen when the screen is at least as wide as it is tall, otherwise 90%.
	 * The multiply is done before the divide, so a portrait width of 1080 gives 108000 / 100 =
	 * 972. Height wraps the content.
	 */
	final void showCommentAfterSign() {
		DisplayMetrics displaymetrics = activity.getBaseContext().getResources()
				.getDisplayMetrics();

		int mWidth = displaymetrics.widthPixels;
		if (displaymetrics.widthPixels >= displaymetrics.heightPixels) {
			mWidth = displaymetrics.widthPixels * 50;
		} else {
			mWidth = displaymetrics.widthPixels * 90;
		}
		mWidth = mWidth / 100;
		View view = LayoutInflater.from(activity).inflate(
				R.layout.layout_comment_after_sign, null);
		commentDialog = new Dialog(activity, R.style.MyDialogTheme);
		commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		commentDialog.setContentView(view);

		commentDialog.getWindow().setLayout(mWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		commentDialog.setOnDismissListener(new CommentDialogDismissListener(
				this));
		commentDialog.setCanceledOnTouchOutside(true);

		noteCountText = (TextView) view
				.findViewById(R.id.tv_result_daipart_assign_persion);

		TextView titleLabel = (TextView) view.findViewById(R.id.tv_title);
		if (signerInfo.getRecipients() != null) {
			titleLabel.setText(activity.getResources().getString(
					R.string.title_popup_rating));
		}
		noteInput = (ListenerEditText) view
				.findViewById(R.id.ed_result_daipart_assign_persion);

		// A non-empty rate on signerInfo fills the field. Otherwise a saved draft is loaded under
		// the sub-directory (fileSubDir if non-empty, else attachmentSubDir) plus the file name
		// plus "CARD_COMMENT", or plus "RATING_COMMENT" when the signer has recipients.
		if (signerInfo.getRate() != null && !"".equals(signerInfo.getRate())) {
			noteInput.setText(signerInfo.getRate());
		} else {
			if (GlobalInfo.fileSubDir != null
					&& GlobalInfo.fileSubDir.length() > 0) {
				if (signerInfo.getRecipients() == null) {
					noteInput.setText(AppUtils2.loadString(activity,
							GlobalInfo.fileSubDir + signerInfo.getFileName()
									+ "CARD_COMMENT", ""));
				} else {
					noteInput.setText(AppUtils2.loadString(activity,
							GlobalInfo.fileSubDir + signerInfo.getFileName()
									+ "RATING_COMMENT", ""));
				}
			} else {
				if (signerInfo.getRecipients() == null) {
					noteInput.setText(AppUtils2.loadString(activity,
							GlobalInfo.attachmentSubDir
									+ signerInfo.getFileName() + "CARD_COMMENT",
							""));
				} else {
					noteInput.setText(AppUtils2.loadString(activity,
							GlobalInfo.attachmentSubDir
									+ signerInfo.getFileName() + "RATING_COMMENT",
							""));
				}
			}
		}
		noteInput.setSelection(noteInput.getText().toString().length());
		// The counter shows 2000 minus the current length, so a 150-character draft shows
		// "(1850)". setNoteText uses the same formula.
		noteCountText.setText(activity.getResources().getString(
				R.string.document_sign_label_note)
				+ " ("
				+ (2000 - noteInput.getText().toString().length()) + ")");
		noteInput.addTextChangedListener(new AfterSignCommentTextWatcher(this));

		TextView iconCancel = (TextView) view
				.findViewById(R.id.popup_update_cancel);
		iconCancel.setOnClickListener(new DismissDialogClickListener(this));

		TextView iconSign = (TextView) view
				.findViewById(R.id.popup_update_select);
		iconSign.setOnClickListener(new CommentSignClickListener(this));

		selectTemplateText = (TextView) view.findViewById(R.id.tvSelectTemplate);
		saveCommentText = (TextView) view.findViewById(R.id.tvSaveComment);
		saveCommentText.setVisibility(View.GONE);
		saveCommentText.setOnClickListener(new DocumentActionClickListener(
				this));
		selectTemplateText
				.setOnClickListener(new CommentTemplateClickListener(this));

		commentDialog.show();
	}

	/**
	 * Stops MuPDF alerts and destroys the core, then sets isStarted to false so later thumbnail
	 * loads return early. It also cancels the load task with interrupt, clears the thumbnails,
	 * unregisters the screen receiver and purges files on a background thread.
	 */
	public void closeDocument() {
		if (pageAdapter != null) {
			pageAdapter.notifyDataSetChanged();
		}
		if (pdfCore != null) {
			pdfCore.stopAlerts();
			pdfCore.onDestroy();
		}
		isStarted = false;
		dismissProgressDialog();
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}

		if (pageBitmaps != null) {
			pageBitmaps.clear();
		}
		unregisterScreenReceiver();
		Thread thread = new Thread(new PurgeDecryptDirTask(this));
		thread.start();
	}

	/**
	 * Marks signerInfo's file as signing before sending; handleSignResult gates its cleanup on
	 * that mark. A new countdown dialog is created on each call, and handleSignResult dismisses
	 * it. The parameters are built from noteInput, so showCommentAfterSign must have run first.
	 */
	final void requestSignByCasim() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			Handler handler = new Handler();
			handler.postDelayed(new RefreshRunnable(this), 200);
			return;
		}
		AppUtils2.markFileSigning(activity, signerInfo.getFileName(), 0);

		secondaryProgress = new CountUpDialog();
		secondaryProgress.show(activity, new ServerErrorCallback(this));
		if (signApiRequest != null) {
			signApiRequest.setCancelled(true);
			signApiRequest = null;
		}
		signApiRequest = new ServerRequest();
		signApiRequest.setRequestCode(defaultCode);
		Map params = new MissionRequestBuilder()
				.createTaskReportParams(noteInput.getText()
						.toString().trim(), signerInfo);
		signApiRequest.executeRequest(activity, params, "Sign.SignByCASIM",
				this);
	}

	final void dismissTextLoadingDialog() {
		if (textLoadingDialog != null) {
			textLoadingDialog.dismiss();
		}
	}

	/**
	 * Idempotent. The dialog cannot be cancelled, and TextLoadingBackKeyListener handles the back
	 * key.
	 */
	private void createTextLoadingDialog() {
		if (textLoadingDialog != null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(R.layout.loading_view, null);
		textLoadingDialog = new Dialog(activity, R.style.MyDialogTheme);
		textLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		textLoadingDialog.setContentView(dialogView);

		TextView message = (TextView) dialogView.findViewById(R.id.title_progress);
		message.setText(getResources().getString(R.string.TEXT_LOADING));

		textLoadingDialog.setCancelable(false);
		textLoadingDialog.getWindow().setGravity(Gravity.CENTER);
		textLoadingDialog.setOnCancelListener(new TextLoadingCancelListener(this));
		textLoadingDialog.setOnKeyListener(new TextLoadingBackKeyListener(this));
	}

	/**
	 * Routes each ServerRequest and TemplateApi reply by its request code. Codes without a branch,
	 * such as addSyncCode, are ignored.
	 */
	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		switch (requestCode) {
			case defaultCode:
				dismissProgressDialog();
				DialogHelper.dismissCurrent();
				handleSignResult(result);
				break;

			case signTextCode:
				handleSignTextResult(result);
				// Logging happens only when the user_vip resource string contains the user id
				// wrapped in commas. With ",12,34," user "34" is logged, while user "3" is not,
				// because ",3," does not appear.
				if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
					AppUtils2.logActionEvent(activity, "Sign.SignTextByCASIM", requestId, AppUtils2.getCurrentTimestamp(), signText.getDepartment(), "" + result.getCode());
				}
				break;

			case signTextSmsCode:
				handleSignTextSmsResult(result);
				if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
					AppUtils2.logActionEvent(activity, "Sign.SignTextByCASIM", requestId, AppUtils2.getCurrentTimestamp(), signText.getDepartment(), "" + result.getCode());
				}
				break;

			case rejectSignCode:
				handleRejectResult(result);
				break;

			case rejectCode:
				handleRejectAltResult(result);
				break;

			case getSyncCode:
				dismissTextLoadingDialog();
				handleTextMarkSyncResult(result);
				break;

			// On a successful template save, the save link is hidden and the saved text is kept in
			// templateComment.
			case templateSignCode:
				dismissTextLoadingDialog();
				TemplateApi api = new TemplateApi();
				boolean success = api.handleSaveResponse(result, activity);
				if (success) {
					saveCommentButton.setVisibility(View.GONE);
					templateComment = commentInput.getText().toString().trim();
				}
				break;

			case templateCommentCode:
				dismissTextLoadingDialog();
				api = new TemplateApi();
				success = api.handleSaveResponse(result, activity);
				if (success) {
					saveCommentText.setVisibility(View.GONE);
					noteText = noteInput.getText().toString().trim();
				}
				break;

		}
	}

	/**
	 * The dialog cannot be cancelled, so it closes only through the close and confirm listeners or
	 * BackKeyDismissListener.
	 */
	public void showLogoutPopup(Context context, final String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.popup_logout, null);
		final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		dialog.show();
		TextView tv_message = (TextView) dialogView
				.findViewById(R.id.tv_message);
		TextView tv_close = (TextView) dialogView.findViewById(R.id.tv_close);
		TextView tv_confirm = (TextView) dialogView
				.findViewById(R.id.tv_confirm);
		tv_message.setText(message);
		tv_close.setOnClickListener(new DialogDismissClickListener(this,
				dialog));
		tv_confirm.setOnClickListener(new ConfirmClickListener(this, dialog));
		dialog.setOnKeyListener(new BackKeyDismissListener(this, dialog));
	}

	/**
	 * Closes both loading dialogs and clears isSigning before parsing, so any result leaves the
	 * screen idle. A position other than 200 is shown as an error using the item's position and
	 * label.
	 */
	@Override
	public void onRequest(HttpMessage msg) {
		this.dismissProgressDialog();
		this.dismissTextLoadingDialog();
		isSigning = false;
		ListItem resultItem = parseSignResult(msg);
		if (!(resultItem.getPosition() == 200)) {
			DialogUtils.showError(resultItem.getPosition(),
					resultItem.getLabel(), activity);
		} else {
			handleSignItemResult(resultItem);
		}
	}

	/**
	 * Always ends in an error dialog. -1 and 500 keep their values and every other status becomes
	 * 404. The stored sign id is cleared and isSigning is reset.
	 */
	@Override
	public void onResponse(HttpResponse response) {
		if (mainProgress != null) {
			mainProgress.dismiss();
			mainProgress.setSuppressCallback(true);
			if (signRequest != null) {
				signRequest.setCancelled(true);
			}
		}
		dismissTextLoadingDialog();
		this.dismissProgressDialog();
		int errorCode = 500;
		if (response.getStatusCode() == -1) {
			errorCode = -1;
		} else if (response.getStatusCode() != 500) {
			errorCode = 404;
		}
		DialogUtils.showError(errorCode, "", activity);
		AppUtils2.clearSignId(activity);
		isSigning = false;
	}

	/**
	 * noteInput and noteCountText exist only after showCommentAfterSign. The cursor is moved to
	 * the end, and the counter is recomputed as 2000 minus the length.
	 */
	public void setNoteText(String noteText) {
		this.noteText = noteText;
		noteInput.setText(this.noteText);
		noteInput.setSelection(noteInput.getText().toString().length());
		noteCountText.setText(activity.getResources().getString(
				R.string.document_sign_label_note)
				+ " ("
				+ (2000 - noteInput.getText().toString().length()) + ")");
	}

	/**
	 * A single-button alert centered on screen. AlertOkClickListener receives the dialog so it can
	 * act on it when OK is clicked.
	 */
	public void showAlertPopup(String message, String ok){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(R.layout.popup_alert, null);
		Dialog confirmDlg = new Dialog(activity, R.style.MyDialogTheme);
		confirmDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDlg.setContentView(dialogView);
		confirmDlg.show();
		Window dialogWindow = confirmDlg.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		TextView tv_message = (TextView) dialogView.findViewById(R.id.tv_message);
		TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_OK);
		tv_message.setText(message);
		tv_ok.setText(ok);
		tv_ok.setOnClickListener(new AlertOkClickListener(this, confirmDlg));

	}
	/**
	 * A new dialog is built on each call. The SMS row and the relabelled OK button appear only
	 * when retryCount is 1 and signMode2 is 0. The text-mark-sync row shows when
	 * GlobalInfo.documentTitle is non-empty. If the text is already marked, the toggle is hidden
	 * and gets no listener. The draft comment is loaded under the sub-directory plus the
	 * department value plus "COMMENT".
	 */
	public void showSignDialog() {
		signDialog = new Dialog(activity, R.style.MyDialogTheme);
		signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View contentView = inflater.inflate(R.layout.layout_dialog_ky, null);
		signDialog.setContentView(contentView);
		signDialog.setCancelable(true);

		Button ok = (Button) contentView.findViewById(R.id.btn_ok);
		Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
		Button close = (Button) contentView.findViewById(R.id.btn_close);

		TextView documentSign_title = (TextView) contentView.findViewById(R.id.document_sign_title);
		lengthCounter = (TextView) contentView
				.findViewById(R.id.idcountlengthconten);

		LinearLayout sendSmsLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_sendSMSDocument);
		if (GlobalInfo.retryCount == 1
				&& DocumentSignDetailItemActivity.signMode2 == 0) {
			sendSmsLayout.setVisibility(View.VISIBLE);
			ok.setText(activity.getResources().getString(
					R.string.document_sign_approval_title));
			documentSign_title.setText(getResources().getString(
					R.string.title_document_review));
		} else {
			sendSmsLayout.setVisibility(View.GONE);
		}

		LinearLayout textMarkSyncLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_text_mark_sync);

		if (GlobalInfo.documentTitle.length() > 0) {
			textMarkSyncLayout.setVisibility(View.VISIBLE);
		} else {
			textMarkSyncLayout.setVisibility(View.GONE);
		}

		sendSmsButton = (ImageButton) contentView
				.findViewById(R.id.imbt_sendSMSReviewDoc);
		sendSmsText = (TextView) contentView
				.findViewById(R.id.tv_sendmesseage);
		sendSmsButton.setOnClickListener(new CheckToggleListener(this));
		sendSmsText.setOnClickListener(new SelectToggleListener(this));

		textMarkSyncButton = (ImageButton) contentView
				.findViewById(R.id.imbt_text_mark_sync);
		textMarkSyncText = (TextView) contentView
				.findViewById(R.id.tv_text_mark_sync);

		if (textMarkSynced) {
			textMarkChecked = true;
			textMarkSyncButton.setImageResource(R.drawable.ic_check);
		} else {
			textMarkChecked = false;
			textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
		}

		if (!isMarked) {
			textMarkSyncButton.setOnClickListener(new BookmarkToggleListener(this));
			textMarkSyncText.setOnClickListener(new BookmarkToggleAltListener(this));
		} else {
			textMarkSyncButton.setVisibility(View.INVISIBLE);
			textMarkSyncText.setText(getResources().getString(R.string.type_text_mark_sync_title_dadanhdau));
		}

		ImageButton button_info = (ImageButton) contentView.findViewById(R.id.imbt_text_mark_sync_info);
		button_info.setOnClickListener(new SyncMarkInfoClickListener(this));

		commentInput = (EditText) contentView
				.findViewById(R.id.document_sign_note);
		if (GlobalInfo.fileSubDir != null
				&& GlobalInfo.fileSubDir.length() > 0) {
			commentInput.setText(AppUtils2.loadString(activity,
					GlobalInfo.fileSubDir + signText.getDepartment()
							+ "COMMENT", ""));
			commentInput.setSelection(commentInput.getText().toString()
					.length());
			lengthCounter
					.setText("("
							+ (2000 - AppUtils2.loadString(
							activity,
							GlobalInfo.fileSubDir
									+ signText.getDepartment() + "COMMENT",
							"").length()) + ")");
		} else {
			commentInput.setText(AppUtils2.loadString(activity, GlobalInfo.attachmentSubDir
					+ signText.getDepartment() + "COMMENT", ""));
			commentInput.setSelection(commentInput.getText().toString()
					.length());
			lengthCounter
					.setText("("
							+ (2000 - AppUtils2.loadString(
							activity,
							GlobalInfo.attachmentSubDir
									+ signText.getDepartment() + "COMMENT",
							"").length()) + ")");
		}

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Forces the soft keyboard open when the dialog appears. Touching the scroll view goes to
		// HideKeyboardTouchListener.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		ScrollView scroll = (ScrollView) contentView.findViewById(R.id.scrollView);
		scroll.setOnTouchListener(new HideKeyboardTouchListener(this));

		close.setOnClickListener(new CloseDialogClickListener(this, signDialog));
		cancel.setOnClickListener(new RejectConfirmClickListener(this));
		ok.setOnClickListener(new SignClickListener(this));

		TextView selectTemplate = (TextView) contentView.findViewById(R.id.tvSelectTemplate);
		saveCommentButton = (TextView) contentView.findViewById(R.id.tvSaveComment);
		saveCommentButton.setVisibility(View.GONE);
		CommentTextWatcher commentListener = null;
		signDialog.show();
		signDialog.setOnDismissListener(new ReviewDismissListener(this));
		// The text watcher is added last, after the draft has been set, so loading the draft does
		// not trigger it.
		commentListener = new CommentTextWatcher(this);
		saveCommentButton.setOnClickListener(new SearchClickListener(this));
		selectTemplate.setOnClickListener(new OpenTemplateClickListener(this));
		commentInput.addTextChangedListener(commentListener);
	}

	/**
	 * Does nothing until showSignDialog has created the dialog and its input. Setting the text
	 * also hides the save-template link.
	 */
	public void setCommentText(String comment){
		if (signDialog != null && commentInput != null){
			commentInput.setText(comment);
			commentInput.setSelection(commentInput.getText().toString().length());
			saveCommentButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Same layout as showAlertPopup, but the OK button goes to RejectAlertOkClickListener.
	 */
	public void showRejectAlert(String message, String ok){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(R.layout.popup_alert, null);
		Dialog confirmDlg = new Dialog(activity, R.style.MyDialogTheme);
		confirmDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDlg.setContentView(dialogView);
		confirmDlg.show();
		Window dialogWindow = confirmDlg.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		TextView tv_message = (TextView) dialogView.findViewById(R.id.tv_message);
		TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_OK);
		tv_message.setText(message);
		tv_ok.setText(ok);
		tv_ok.setOnClickListener(new RejectAlertOkClickListener(this, confirmDlg));

	}
	/**
	 * The dialog cannot be cancelled and has a single confirm action, handled by
	 * OtpConfirmClickListener.
	 */
	public void showOtpConfirm(String message) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Infalte view using layout
		View dialogView = inflater.inflate(R.layout.popup_setting_otp_confirm,
				null);

		final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		dialog.show();

		TextView tv_confirm = (TextView) dialogView
				.findViewById(R.id.tv_confirm);
		TextView tv_message = (TextView) dialogView.findViewById((R.id.tile));
		tv_message.setText(message);
		tv_confirm.setOnClickListener(new OtpConfirmClickListener(this,
				dialog));
	}

	/**
	 * Always returns false, whatever the fragment's state.
	 */
	public boolean isSignAllowed() {
		return false;
	}

	public void refreshReaderView() {
		if (readerView != null) {

		}
	}

	@Override
	public void onAttach(Activity act) {
		// The cast means this fragment can only be attached to a ViewPDFActivity; any other host
		// throws ClassCastException.
		activity = (ViewPDFActivity) act;
		super.onAttach(act);
	}

	@Override
	public void onClick(View v) {
		// Only the note list button is routed through this listener; the other buttons have their
		// own.
		switch (v.getId()) {
			case R.id.btn_list_note:
				showNoteList();
				break;
		}
	}

	/**
	 * Reapplies the locale and requests a new layout. Open note dialogs are resized with the same
	 * percentages used when they were created, for example 90% by 90% for the note list.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (pageAdapter != null) {
			pageAdapter.notifyDataSetChanged();
		}
		AppUtils2.applyLocale(activity);
		if (readerView != null) {
			readerView.requestLayout();
		}
		if (noteDialog != null) {
			// Refresh Form note detail
			DisplayMetrics displaymetrics = activity.getBaseContext()
					.getResources().getDisplayMetrics();

			int mWidth;
			int mHeight;
			if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
				mWidth = displaymetrics.widthPixels * 90 / 100;
				mHeight = displaymetrics.heightPixels * 50 / 100;
			} else {
				mWidth = displaymetrics.widthPixels * 50 / 100;
				mHeight = displaymetrics.heightPixels * 90 / 100;
			}
			noteDialog.getWindow().setLayout(mWidth, mHeight);
		}
		if (noteListDialog != null) {
			// Refresh Form note list
			DisplayMetrics displaymetrics = activity.getBaseContext()
					.getResources().getDisplayMetrics();
			int mWidth = displaymetrics.widthPixels * 90 / 100;
			int mHeight = displaymetrics.heightPixels * 90 / 100;
			noteListDialog.getWindow().setLayout(mWidth, mHeight);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
									Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_pdf_viewer,
				container, false);
		try {
			// customerInfo is loaded first because every sign handler passes it to
			// getSignErrorMessage. It falls back to the bundled default string.
			customerInfo = AppUtils2.loadString(
					activity,
					"CustomerInfo",
					activity.getResources().getString(
							R.string.supportCustomerInfoDefaut));

			if (android.os.Build.VERSION.SDK_INT >= 23) {
				useToast = Settings.canDrawOverlays(activity);
			}
			// Both dialogs must exist before loadingDialog.show() and before any request reply can
			// try to dismiss them.
			createProgressDialog();
			createTextLoadingDialog();
			// Hiển thị loading dialog ngay khi khởi tạo fragment
			loadingDialog.show();
			pdfLayout = (RelativeLayout) contentView
					.findViewById(R.id.pdflayoutdsf);
			readerBar = (LinearLayout) contentView.findViewById(R.id.reader_bar);
			pageIndexText = (TextView) contentView.findViewById(R.id.indexPage);
			pdfContainer = (RelativeLayout) contentView
					.findViewById(R.id.pdflayout);
			if (pageBitmaps == null) {
				pageBitmaps = new ArrayList();
			}
			thumbCoverFlow = (FancyCoverFlow) (contentView
					.findViewById(R.id.fancyCoverFlow));
			if (thumbAdapter == null) {
				thumbAdapter = new CoverFlowAdapter(getActivity(), pageBitmaps);
			}
			signButton = (ImageView) contentView.findViewById(R.id.img_ky);
			signButton.setOnClickListener(new SignDocClickListener(this));
			signButton.setOnLongClickListener(this);
			emailButton = (ImageView) contentView
					.findViewById(R.id.img_reader_email);
			rightButton = (ImageView) contentView
					.findViewById(R.id.img_reader_right);
			rightButton.setOnClickListener(new RotateClickListener(this));
			leftButton = (ImageView) contentView
					.findViewById(R.id.img_reader_left);
			leftButton.setOnClickListener(new RotateLeftClickListener(this));

			emailButton.setOnClickListener(new EmailClickListener(this));
			// The sign button is hidden unless canSign is true. When signText is present,
			// updateSignVisibility may still hide it. On tablets it is also hidden when the stored
			// sign id matches this text.
			if (canSign) {
				if (signText != null) {
					updateSignVisibility();
				}
			} else {
				signButton.setVisibility(View.GONE);
				((View) signButton.getParent()).setVisibility(View.GONE);
			}
			if (AppUtils2.isTablet(activity) && signText != null) {
				if (AppUtils2.isSignIdMatch(activity, signText.getDepartment())) {
					signButton.setVisibility(View.GONE);
					((View) signButton.getParent()).setVisibility(View.GONE);
				}
			}
			cancelButton = (ImageView) contentView
					.findViewById(R.id.img_reader_cancel);
			cancelButton.setOnClickListener(new BackClickListener(this));
			titleText = (TextView) contentView.findViewById(R.id.reader_title);
			titleText.setText(readerTitle);
			loadTask = new PageLoadTask(this);
			// Runs on the thread pool executor, so the page load does not wait behind other
			// AsyncTasks on the serial executor.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			registerScreenReceiver();
			cardAssignButton = (ImageView) contentView
					.findViewById(R.id.sign_cardassign);
			cardAssignButton.setOnClickListener(new CertCheckClickListener(
					this));
			// The card-assign button is shown only for assignMode "cardAssign". It is hidden again
			// when a signing is recorded and this file is still marked as signing.
			if (AppUtils2.equalsIgnoreCaseText(assignMode, "cardAssign")) {
				cardAssignButton.setVisibility(View.VISIBLE);
				((View) cardAssignButton.getParent()).setVisibility(View.VISIBLE);
			} else {
				cardAssignButton.setVisibility(View.GONE);
				((View) cardAssignButton.getParent()).setVisibility(View.GONE);
			}
			if (AppUtils2.isSigned(activity) && signerInfo != null) {
				if (AppUtils2.isFileSigning(activity, signerInfo.getFileName())) {
					cardAssignButton.setVisibility(View.GONE);
					((View) cardAssignButton.getParent()).setVisibility(View.GONE);
				}
			}
			guestPopup = new TooltipPopup(activity, new CloseSwitchListener(
					this));
			settingGuestButton = (ImageView) contentView
					.findViewById(R.id.img_setting_guest);
			settingGuestButton.setOnClickListener(new ToolbarClickListener(this));
			//show list imgaes guide
			setupGuide(contentView);

			noteListButton = (ImageView) contentView
					.findViewById(R.id.btn_list_note);
			noteListButton.setOnClickListener(this);
			// The note list button and its parent show only when the static note list has entries.
			if (AppUtils2.noteList != null && AppUtils2.noteList.size() > 0) {
				noteListButton.setVisibility(View.VISIBLE);
				((View) noteListButton.getParent()).setVisibility(View.VISIBLE);
			} else {
				noteListButton.setVisibility(View.GONE);
				((View) noteListButton.getParent()).setVisibility(View.GONE);
			}
			noteListButton.setOnLongClickListener(this);

			// These two receivers are registered on the activity itself, not on the application
			// context, and onDestroy unregisters them from the activity. A failed registration is
			// printed and skipped.
			try {
				noteClickReceiver = new NoteReceiver(this);
				IntentFilter intentFilter = new IntentFilter(
						"broadCastClickNote");
				activity.registerReceiver(noteClickReceiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				noteLoadReceiver = new PageDisplayReceiver(this);
				IntentFilter intentFilter = new IntentFilter("LoadListNoteDone");
				activity.registerReceiver(noteLoadReceiver, intentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			dismissProgressDialog();
		}
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static note and attachment data shared through AppUtils2 and resets
		// noteOffset to -1, so the next document starts empty.
		AppUtils2.noteList = null;
		AppUtils2.attachIds = null;
		AppUtils2.attachmentIds = null;
		AppUtils2.pendingOffsets = null;
		AppUtils2.noteOffset = -1;
		if (noteClickReceiver != null) {
			activity.unregisterReceiver(noteClickReceiver);
		}
		if (noteLoadReceiver != null) {
			activity.unregisterReceiver(noteLoadReceiver);
		}

		Thread thread;
		// Starts a different background cleanup task depending on whether the SDK version is at
		// least 28.
		if(AppUtils2.getSdkVersion() >= 28) {
			thread = new Thread(new TempFileCleanupTask(this));
		}else{
			thread = new Thread(new ResetDecryptDirTask(this));
		}
		thread.start();
	}

	@Override
	public void onDoubleTap() {
		// A double tap only hides the controls and never shows them. It then reapplies the swipe
		// rule from setting_pdf_close.
		if (controlsHidden == false) {
			controlsHidden = true;

			thumbCoverFlow.setVisibility(View.GONE);
			pageIndexText.setVisibility(View.GONE);
			readerBar.setVisibility(View.GONE);
		}
		if (AppUtils2.getBooleanPref(activity, "setting_pdf_close"+GlobalInfo.attachmentSubDir, true))
			activity.getSwipeableLayout().enableSwipe();
		else
			activity.getSwipeableLayout().disableSwipe();
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.img_ky:
				String content;
				// The tooltip text depends on whether retryCount is 1. Returning true consumes the
				// long press, so no click follows it.
				if (GlobalInfo.retryCount == 1) {
					content = getResources().getString(
							R.string.description_button_sign_review);
				} else {
					content = getResources().getString(
							R.string.description_button_sign);
				}

				AppUtils2.showAnchoredToast(activity, content, v);
				break;
			case R.id.btn_list_note:
				content = getResources().getString(R.string.title_all_note);
				AppUtils2.showAnchoredToast(activity, content, v);
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// The decrypt task starts on its own thread each time the fragment resumes, before
		// super.onResume.
		new Thread(
				new DecryptFileTask(this)).start();

		super.onResume();

	}

	@Override
	public void onSingleTap() {
		// Ignore taps until the delayed reset runs
		if (tapPending) {
			return;
		}
		tapPending = true;
		Handler handler = new Handler();
		handler.postDelayed(new ResetFlagRunnable(this), 1000);

		// Toggles all three controls together so they stay in step with controlsHidden.
		if (controlsHidden) {
			thumbCoverFlow.setVisibility(View.VISIBLE);
			pageIndexText.setVisibility(View.VISIBLE);
			readerBar.setVisibility(View.VISIBLE);
			controlsHidden = false;
		} else {
			thumbCoverFlow.setVisibility(View.GONE);
			pageIndexText.setVisibility(View.GONE);
			readerBar.setVisibility(View.GONE);
			controlsHidden = true;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		isStarted = true;
	}

	@Override
	public void onStop() {
		// isStarted is cleared before the cleanup thread starts, so thumbnail loads and alerts
		// stop from this point on.
		isStarted = false;
		Thread thread = new Thread(new ClearDecryptDirTask(this));
		thread.start();
		super.onStop();
	}

	@Override
	public void onZoomPage(boolean status) {
		// While zoomed, swipe is always disabled. When zoom ends, setting_pdf_close decides, with
		// a default of true, the same rule used in setupGuide and onDoubleTap.
		if (status == true) {
			activity.getSwipeableLayout().disableSwipe();
		} else {
			// Set swipe direction by previous status
			if (AppUtils2.getBooleanPref(activity, "setting_pdf_close"+GlobalInfo.attachmentSubDir, true))
				activity.getSwipeableLayout().enableSwipe();
			else
				activity.getSwipeableLayout().disableSwipe();
		}
	}
}
