package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DepartChooser;
import com.jalrolix.popup.DepartListPopup;
import com.jalrolix.popup.FileAttachPopup;
import com.jalrolix.popup.FlashSignPopup;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.popup.UserPickerPopup;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.util.ArrayList;
import java.util.List;
import org.mobiledeeplinking.android.LoginActivity;

public class DocumentSignDetailItemActivity extends Activity implements
		View.OnClickListener, View.OnLongClickListener, DataLoadListener,
		ItemChangeListener, ToggleListener, SwitchListener, FlagListener,
		TaskListener, HttpCallback {
	private ImageView fileAttachArrow;
	private ImageView imgLeftSignList;
	private ImageView imgLeftReviewList;
	private ImageView flashSignIcon;
	private boolean isDocInfoExpanded = true;

	private boolean isMainSignExpanded = false;
	private boolean isReviewListExpanded = false;
	private boolean isReviewExpanded = false;

	private boolean isAttachExpanded = false;

	private ImageView documentInfoArrow;
	private boolean isEnactExpanded = false;
	private ImageView enactArrow;

	public static int signMode2;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Voice input only fills the comment box while the sign dialog is open; a result that
		// arrives after the dialog closed is dropped.
		if (requestCode == CODE_VOICE_DIALOG && resultCode == Activity.RESULT_OK) {
			String text = data.getStringExtra("data");
			if (signDialog != null && signDialog.isShowing()) {
				if (commentEdit != null) {
					commentEdit.setText(text);
					// Puts the cursor after the dictated text. commentText2 keeps the same text so
					// it is still there after the box is recreated.
					commentEdit.setSelection(text.length());
					messageTextView.setVisibility(View.GONE);
					commentText2 = text;
				}
			}
		}

		// 66666 is the request code used when EnactActivity is started from the imgEnact button. A
		// successful return resets the screen and tells other screens to reload through the
		// "reload_enact_sign" broadcast.
		if (requestCode == 66666 && resultCode == Activity.RESULT_OK) {
			resetViews();

			try {
				// The document id is replaced with the one EnactActivity returns, so later sends
				// use the enacted document.
				documentId = data.getStringExtra("docId");
				Intent enactReloadIg = new Intent("reload_enact_sign");
				sendBroadcast(enactReloadIg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Request code for the voice dialog result. It must not match 66666, or the two results would
	 * be handled by the same branch.
	 */
	private static final int CODE_VOICE_DIALOG = 1112;
	/* Static Fields */
	public static boolean isActive = false;
	/**
	 * Set to true in onStart and onResume and to false in onStop, so it is true only while this
	 * screen is visible.
	 */
	static boolean useDialog;
	/* Class Fields */
	RelativeLayout rootLayout;
	Activity activity;
	LinearLayout layoutSignList;
	LinearLayout layoutReviewList;
	LinearLayout fileListLayout;
	LinearLayout documentInfoLayout;
	LinearLayout enactContainer;

	private ImageView docPagesIcon;

	private ImageView multiSignIcon;

	Dialog signDialog;
	EditText commentEdit;
	TextView messageTextView, headerText;
	Toast toast;

	ArrayList assignedGroupIds, assignedUserIds;

	/**
	 * Static, so it outlives this instance; onDestroy sets it back to null.
	 */
	public static ArrayList documentList;

	private DocumentDetail signDetail;
	WorkItem documentInfo;

	int attachType;
	String currentFileName;
	private String docTitle, assignerName, assignerComment;
	private String customerInfo;

	private Bundle extras;
	boolean useToast;

	private List fileList;

	ArrayList attachAttachments;
	private SignTypeReceiver signDoneReceiver;
	String currentState = "0";
	private int signMode;
	private List items;
	private DocumentDetail detailItem;
	private List pendingList;
	private List attachments;
	private List approvedList;
	private List fileTypes;
	/**
	 * Static flag that onDestroy resets to false, so the next opened document starts with it
	 * cleared.
	 */
	public static boolean attachCommentFile;
	/**
	 * Starts as "0" until a result from EnactActivity replaces it.
	 */
	private String documentId = "0";
	private List enactIds;
	private String isConfidentialText = "";
	boolean hasSigned = false;
	boolean isRefreshing = false;
	private ImageView headerIcon;
	private UserPickerPopup flashSignDialog;
	LinearLayout attachContainer;

	private RelativeLayout bottomLayout;

	int listIndex;
	String commentText2, actionCode = "", textId = "";
	String currentDocId;

	@SuppressLint("InflateParams")
	public void showLogoutPopup() {
		View vPopup = LayoutInflater.from(DocumentSignDetailItemActivity.this)
				.inflate(R.layout.popup_logout, null);
		final Dialog myDialog = new Dialog(DocumentSignDetailItemActivity.this,
				R.style.MyDialogTheme);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(vPopup);
		myDialog.setCancelable(false);
		myDialog.show();
		TextView tvMessage;
		LinearLayout layoutSession;
		TextView tvCancel, tvConfirm;
		tvMessage = (TextView) vPopup.findViewById(R.id.tv_message);
		layoutSession = (LinearLayout) vPopup.findViewById(R.id.ll_logout);
		tvCancel = (TextView) vPopup.findViewById(R.id.tv_close);
		tvConfirm = (TextView) vPopup.findViewById(R.id.tv_confirm);
		tvMessage
				.setText(getString(R.string.TEXT_CF_SEEALL));
		layoutSession.setVisibility(View.VISIBLE);
		tvCancel.setOnClickListener(new CloseDialogClickListener2(this,
				myDialog));
		tvConfirm.setOnClickListener(new DownloadAttachedDocumentsClickListener(
				this, myDialog));

		myDialog.setOnKeyListener(new BackKeyDismissListener(this));
	}
	
	@Override
	public void onClick(View v) {
		String email = "";
		switch (v.getId()) {
									
			case R.id.img_mail_sign_flash:
				email = signDetail.getAssignerEmail();
				AppUtils2.sendMailBySubjectType(this, email,
						documentInfo.getFullName(), 1);
				break;
						
			case R.id.img_mobile_sign_flash:
				String assignerMobile = signDetail.getAssignerMobile();
				AppUtils2.callNumber(this, assignerMobile);
				break;

			case R.id.img_mobile:
				String mobileNUmber = signDetail.getMobile();
				AppUtils2.callNumber(this, mobileNUmber);
	
				break;
									
			case R.id.img_sms_sign_flash:

				String smsNumber = signDetail.getAssignerMobile();
				AppUtils2.sendSmsTo(this, smsNumber);
				break;
						
			case R.id.img_sms:
			

				String receiverMobile = signDetail.getMobile();
				AppUtils2.sendSmsTo(this, receiverMobile);
				break;

			case R.id.img_see_all:
				seeAll();
				break;

			case R.id.ic_back:
				onBackPressed();
				break;

			// Contact search runs only when the assigner has an email. Other branches pass the
			// value on unchecked.
			case R.id.documentsign_itemdetail_assignername:
				if (signDetail.getAssignerEmail() != null) {
					String assignerEmail = signDetail.getAssignerEmail();
					AppUtils2.searchContacts(this, assignerEmail);
				}
				break;

			case R.id.documentsign_status2:
				String receiverPhone = signDetail.getEmail();
				AppUtils2.searchContacts(this, receiverPhone);
				break;
				
			case R.id.img_mail:
				String receiverEmail = signDetail.getEmail();
				AppUtils2.sendMailBySubjectType(this, receiverEmail,
						documentInfo.getFullName(), 1);
				break;
				
			case R.id.img_ky:			

				// When a signature is already in progress, only a message is shown and text
				// loading is skipped. Which message appears depends on whether the department
				// matches the one being signed.
				if (AppUtils2.isSigned(this)) {
					String message;
					if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
						message = getResources().getString(
								R.string.doc_signning);
					} else {
						message = getResources().getString(
								R.string.cf_multi_signdoc);
					}
					showMessage(message);
					return;
				}
				loadTextMarkSync();
				break;
	
			case R.id.img_chuyen_ky:
				// A document that is currently being signed cannot be forwarded. Otherwise the
				// picker is opened with the shared pending ids.
				if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment()))
					showMessage(getResources()
							.getString(R.string.doc_signning));
				else {
					UserPickerPopup.pendingIds = attachments;
					flashSignDialog = new UserPickerPopup(this, this, fileTypes,
							approvedList, enactIds, this);
					flashSignDialog.open(null, null, null);
				}
				break;
				
			
			case R.id.ic_back_popup_flash_sign:
				UserPickerPopup.showDialog();
				// the flash sign popup is closed once the picker is back
				FlashSignPopup.dismiss();
				break;
				
			case R.id.btn_cancel_flashsign:
				UserPickerPopup.clearSelection();
				UserPickerPopup.hideDialog();
				FlashSignPopup.dismiss();
				break;

			case R.id.btn_request_flashsign:
				// The shared list is cleared before the picker gets it, so a forwarded request
				// starts with no pending ids.
				attachments.clear();
				UserPickerPopup.pendingIds = attachments;
				FlashSignPopup.dismiss();
				transferToPreSigner();
				break;

			case R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top:

				// Collapse animates from the current height down to 0. The plus icon is set only
				// when the list was actually showing, so an empty list keeps its icon.
				if (isReviewListExpanded) {
					int initialHeight = layoutReviewList.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new ReviewListCollapseListener(
									this));
					slideUpAnimator.start();
					isReviewListExpanded = false;
					if (initialHeight > 0) {
						imgLeftReviewList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}

				} else {
					// UNSPECIFIED measure specs give the layout's full natural height, for example
					// 0 to 480 px. The expand animation runs up to that height even while the view
					// is collapsed to 0.
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					layoutReviewList.measure(widthMeasureSpec,
							heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator
							.ofInt(0, layoutReviewList.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new ReviewListExpandListener(
									this));
					slideDownAnimator.start();
					isReviewListExpanded = true;

					if (layoutReviewList.getMeasuredHeight() > 0) {
						imgLeftReviewList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			case R.id.imgCancelEnact:
				showReasonDialog();
				break;

			// The same documentId is sent as both idDoc and idDocText. The activity is exposed
			// through a static field so the send screen can reach it.
			case R.id.doc_img_send:
				Intent sendIntent = new Intent(this,
						DocumentSendActivity.class);
				sendIntent.putExtra("title", documentInfo.getFullName());
				sendIntent.putExtra("idDoc", documentId);
				sendIntent.putExtra("idDocText", documentId);
				sendIntent.putExtra("state", actionCode);
				sendIntent.putExtra("idText", textId);
				sendIntent.putExtra("isConfidential", isConfidentialText);
				sendIntent.putExtra("isUserV2", true);
				DocumentSendActivity.currentActivity = this;
				startActivity(sendIntent);
				break;

			case R.id.imgEnact:

				// Enacting needs the network, so it stops here with a toast when offline.
				if (!AppUtils2.isNetworkAvailable(this)) {
					Toast.makeText(this,
							getResources().getString(R.string.no_internet),
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent enactIntent = new Intent(this, EnactActivity.class);
				Bundle enactBundle = new Bundle();
				// Only the first element of each list is copied into detailItem before it is
				// serialized for EnactActivity.
				if (assignedUserIds != null && assignedUserIds.size() > 0) {
					detailItem.setIssueDate((String) assignedUserIds.get(0));
				}

				if (assignedGroupIds != null && assignedGroupIds.size() > 0) {
					detailItem.setSummary((String) assignedGroupIds.get(0));
				}

				detailItem.setPriority(currentState);
				// The assigner id comes from the type of the last pending entry. With three
				// entries, index 2 is used.
				if (pendingList != null && pendingList.size() > 0)
					detailItem
							.setAssignerId(((ItemInfo) pendingList
									.get(pendingList.size() - 1)).getType());

				enactBundle.putSerializable("data", detailItem);
				enactBundle.putSerializable("objSign", documentInfo);
				enactIntent.putExtras(enactBundle);
				// The result comes back to onActivityResult under code 66666.
				startActivityForResult(enactIntent, 66666);
				break;

			case R.id.layout_Danh_Sach_Ky_Chinh_Top:

				if (isMainSignExpanded) {
					int initialHeight = layoutSignList.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new SignListCollapseListener(
									this));
					slideUpAnimator.start();
					isMainSignExpanded = false;
					if (initialHeight > 0) {
						imgLeftSignList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}

				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					layoutSignList.measure(widthMeasureSpec, heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator
							.ofInt(0, layoutSignList.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new SignListExpandListener(this));
					slideDownAnimator.start();
					isMainSignExpanded = true;

					layoutSignList.requestFocus();
					if (layoutSignList.getMeasuredHeight() > 0) {
						imgLeftSignList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			case R.id.layout_Danh_Sach_Ky_Nhay_Top:
				// This section toggles only when there are files. With an empty or null list, taps
				// do nothing.
				if (fileList != null && fileList.size() > 0) {
					if (isReviewExpanded) {
						int initialHeight = fileListLayout.getHeight();

						ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
								initialHeight, 0);
						slideUpAnimator
								.addUpdateListener(new FileListCollapseListener(
										this));
						slideUpAnimator.start();
						isReviewExpanded = false;
						if (initialHeight > 0) {
							flashSignIcon.setImageDrawable(getResources()
									.getDrawable(R.drawable.ic_cong_black_03));
						}

					} else {
						int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED);
						int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED);
						fileListLayout.measure(widthMeasureSpec,
								heightMeasureSpec);
						ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
								fileListLayout.getMeasuredHeight());
						slideDownAnimator
								.addUpdateListener(new FileListExpandListener(
										this));
						slideDownAnimator.start();
						isReviewExpanded = true;
						// Unlike the other sections, the minus icon is set here even when the
						// measured height is 0.
						flashSignIcon.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));

					}
				}

				break;

			case R.id.layout_file_dinh_kem_top:
				if (isAttachExpanded) {
					int initialHeight = attachContainer.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new AttachCollapseListener(this));
					slideUpAnimator.start();
					isAttachExpanded = false;
					if (initialHeight > 0) {
						fileAttachArrow.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}

				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					attachContainer.measure(widthMeasureSpec, heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
							attachContainer.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new AttachExpandListener(this));
					slideDownAnimator.start();
					isAttachExpanded = true;
					if (attachContainer.getMeasuredHeight() > 0) {
						fileAttachArrow.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			case R.id.layout_Danh_Sach_Ky_ban_hanh_top:
				if (isEnactExpanded) {
					int initialHeight = enactContainer.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new EnactCollapseListener(this));
					slideUpAnimator.start();
					isEnactExpanded = false;
					if (initialHeight > 0) {
						enactArrow.setImageDrawable(getResources().getDrawable(
								R.drawable.ic_cong_black_03));
					}
				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					enactContainer
							.measure(widthMeasureSpec, heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
							enactContainer.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new EnactExpandListener(this));
					slideDownAnimator.start();
					isEnactExpanded = true;

					// Focus is moved to the expanded list so it can scroll into view.
					enactContainer.requestFocus();
					if (enactContainer.getMeasuredHeight() > 0) {
						enactArrow.setImageDrawable(getResources().getDrawable(
								R.drawable.ic_tru_black_06));
					}
				}

				break;

			case R.id.layout_Thong_Tin_Van_Ban_Top:
				if (isDocInfoExpanded) {
					int initialHeight = documentInfoLayout.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new DocumentInfoCollapseListener(
									this));
					slideUpAnimator.start();
					isDocInfoExpanded = false;
					if (initialHeight > 0) {
						documentInfoArrow.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}
				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					documentInfoLayout.measure(widthMeasureSpec,
							heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
							documentInfoLayout.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new DocumentInfoExpandListener(
									this));
					slideDownAnimator.start();
					isDocInfoExpanded = true;

					if (documentInfoLayout.getMeasuredHeight() > 0) {
						documentInfoArrow.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The locale is applied again because a configuration change can reset it. Every open
		// popup is then resized to fit the new orientation.
		AppUtils2.applyLocale(this);
		if (flashSignDialog != null)
			flashSignDialog.updateDialogLayout();
		UserPickerPopup.resizeDialog(activity);
		UserPicker.resizeDialogForOrientation(activity);
		DepartChooser.resizeDialog(activity);
		DepartListPopup.resizeDialog(activity);
		FileAttachPopup.resizeDialog(activity);
		
		// The detail dialog is resized only for landscape or portrait; any other orientation value
		// leaves it as it is.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			DetailDialogs.resizeDetailDialog(activity, false);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			DetailDialogs.resizeDetailDialog(activity, true);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		activity = DocumentSignDetailItemActivity.this;

		// Ngon ngu
		AppUtils2.applyLocale(this);
		// The overlay permission check exists only from Android M. On older versions useToast
		// stays false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			useToast = Settings.canDrawOverlays(this);
		}

		/* Init UI */
		setContentView(R.layout.layout_activity_detail_van_ban_ky);
		customerInfo = AppUtils2.loadString(this, "CustomerInfo", getResources()
				.getString(R.string.supportCustomerInfoDefaut));

		extras = getIntent().getExtras();
		// The "data", "index" and "isWithSecretary" extras are required. The last two must be
		// Integer, because unboxing a missing value throws.
		documentInfo = (WorkItem) extras.getSerializable("data");
		currentDocId = GlobalInfo.attachmentSubDir;
		docTitle = documentInfo.getName();

		textId = documentInfo.getDepartment();
		attachType = (Integer) getIntent().getExtras().get("index");
		// Stored in a static field, so every instance of this screen shares the last value set.
		signMode2 = (Integer) getIntent().getExtras().get("isWithSecretary");
		assignerComment = getResources().getString(R.string.text_EmptyValue);
		assignerName = getResources().getString(R.string.text_EmptyValue);
		items = new ArrayList();
		// The loading dialog is shown before the views are built and the data is reset.
		showLoadingDialog2();
		initViews();

		/* Init data */

		resetViews();
		IntentFilter filter = new IntentFilter("broadsact_signdone");
		signDoneReceiver = new SignTypeReceiver(this);
		
		// Registration errors are only logged. onDestroy unregisters the receiver only when it is
		// non-null.
		try {
			registerReceiver(signDoneReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered and set to null, so it is released exactly once.
		if (signDoneReceiver != null) {
			unregisterReceiver(signDoneReceiver);
			signDoneReceiver = null;
		}
		// The shared listener and the static fields are cleared, so a finished screen is not
		// reached through them.
		if (ListenerHolder.primaryListener != null) {
			ListenerHolder.primaryListener = null;
		}
		attachCommentFile = false;
		documentList = null;
		super.onDestroy();
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		Resources res = getResources();
		String tooltip = "";
		// Long-press tooltips. The sign button text depends on signMode, where 1 means the review
		// variant.
		if (id == R.id.img_ky) {
			if (signMode == 1) {
				tooltip = getResources().getString(
						R.string.description_button_sign_review);
			} else {
				tooltip = getResources().getString(
						R.string.description_button_sign);
			}
		} else if (id == R.id.img_chuyen_ky) {
			tooltip = getResources().getString(
					R.string.description_button_fowad_sign);
		} else if (id == R.id.img_see_all) {
			tooltip = getResources().getString(
					R.string.description_button_see_all);
		} else if (id == R.id.imgEnact) {
			tooltip = res.getString(R.string.text_ban_hanh);
		} else if (id == R.id.doc_img_send) {
			tooltip = res.getString(R.string.title_send_text);
		} else if (id == R.id.imgCancelEnact) {
			tooltip = res.getString(R.string.text_huy_ban_hanh);
		} else {
			// Always returning true consumes the long press, so a click is never fired after it,
			// even for views with no tooltip.
			return true;
		}

		AppUtils2.showAnchoredToast(this, tooltip, v);

		return true;
	}

	@Override
	protected void onResume() {
		useDialog = true;
		// The LoginActivity fields are cleared once, and the flag is set back to false so this
		// runs only a single time.
		if (LoginActivity.a) {
			LoginActivity.a = false;
			LoginActivity.c = "";
			LoginActivity.b = "";
		}
		// isActive is set to false on every resume.
		isActive = false;
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		useDialog = true;

	}

	@Override
	public void onStop() {
		super.onStop();
		useDialog = false;
	}

}
