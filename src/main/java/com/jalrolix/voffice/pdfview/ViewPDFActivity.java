/*
 * Shows a PDF in a PdfViewFragment inside a SwipeableLayout. onCreate reads the intent extras,
 * looks up a saved sign id for a work personal item, builds the fragment with loadFragment, and
 * registers a CloseReceiver for a finish broadcast. Swipes, back presses and activity results are
 * forwarded to the fragment. onDestroy unregisters the receiver, clears ListenerHolder.secondary
 * and empties the decrypt cache folder.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.lorraro.swipablelayout.SwipeableLayout;
import com.lorraro.swipablelayout.SwipeListener;
import com.jalrolix.model.WorkItem;
import com.jalrolix.templatecomment.CommentTemplateActivity;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.workpersonal.RatingWorkSignItem;

import java.io.File;

public class ViewPDFActivity extends FragmentActivity implements SwipeListener,
		SwitchListener {

	private PdfViewFragment pdfFragment;

	/**
	 * No code in this class assigns this field, so newFullInstance gets its default of false.
	 */
	private boolean isSignFlag;
	private boolean isReviewing = false;
	private boolean isSign = false;
	private int index;

	/**
	 * A bare file name, appended to whichever folder loadFragment picks.
	 */
	public String fileName;
	public String type = "";
	private WorkItem signObject;
	RatingWorkSignItem workPersonalItem;
	private String statusSign = "0";
	private String title;
	private SwipeableLayout swipeableLayout;
	/**
	 * The folder under external storage used for files that are not encrypted.
	 */
	private String folderPath = "VOfficeFiles/";
	private String filePathKey = "filepath";
	/**
	 * Taken from the "EncryptfilePath" extra; without it, this defaults to <external
	 * storage>/VOfficeFiles/<fileName>.
	 */
	public String encryptFilePath = "";
	public String filePath = "";
	private boolean isEncrypt = false;

	/**
	 * Read from preferences in onCreate; stays empty when there is no work personal item or no
	 * saved id.
	 */
	String signId = "";

	/**
	 * Request code for the comment template screen; onActivityResult sends a result with this code
	 * to setCommentText.
	 */
	public final int REQUEST_SIGN = 1112;
	public final static int REQUEST_COMMENT = 1113;

	CloseReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored for the activity's lifetime; onDestroy sets it back to null.
		ListenerHolder.secondary = this;
		this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		setContentView(R.layout.pdf_viewer);
		Bundle extras = getIntent().getExtras();
		// Without extras, only fileName is set to empty and every other field keeps its default.
		if (extras == null) {
			fileName = "";
		} else {
			fileName = extras.getString("fileName");
			if (extras.getString("type") != null) {
				type = extras.getString("type");
			}
			// The extra keys are used exactly as spelled, so senders must use the same spelling.
			if (extras.getSerializable("oject") != null) {
				signObject = (WorkItem) extras.getSerializable("oject");
			}

			if (extras.getSerializable("oject2") != null) {
				workPersonalItem = (RatingWorkSignItem) extras
						.getSerializable("oject2");
			}
			if (extras.getString("statusSign") != null) {
				statusSign = extras.getString("statusSign");
			}
			if (extras.getString("title") != null) {
				title = extras.getString("title");
			}
			
			if (extras.containsKey("EncryptfilePath")) {
				encryptFilePath = extras.getString("EncryptfilePath");
			} else {
				encryptFilePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + File.separator + folderPath
						+ fileName;
			}
			// Missing booleans read as false and a missing index reads as 0.
			this.isEncrypt = extras.getBoolean("isEncrypt");
			isReviewing = extras.getBoolean("isReviewing");
			isSign = extras.getBoolean("isSign");
			index = extras.getInt("index");
			isReviewing = extras.getBoolean("isReviewing");
			isSign = extras.getBoolean("isSign");
			index = extras.getInt("index");
		}

		// The key is "sign_id_" plus a folder prefix plus the item's file name. fileSubDir is
		// preferred and attachmentSubDir is the fallback; a missing key gives "".
		if (workPersonalItem != null) {
			SharedPreferences preferences = this.getSharedPreferences(
					"com.jalrolix", Context.MODE_PRIVATE);
			if (GlobalInfo.fileSubDir != null
					&& GlobalInfo.fileSubDir.length() > 0) {
				signId = preferences.getString("sign_id_"
						+ GlobalInfo.fileSubDir + workPersonalItem.getFileName(),
						"");
			} else {
				signId = preferences.getString("sign_id_"
						+ GlobalInfo.attachmentSubDir
						+ workPersonalItem.getFileName(), "");
			}
		}

		swipeableLayout = (SwipeableLayout) findViewById(R.id.content_frame);
		// Registers this activity for swipe callbacks, which arrive in onSwipe(boolean).
		swipeableLayout.setSwipeListener(this);

		loadFragment();

		// The action string must match the sender's broadcast exactly, or the receiver never
		// fires.
		IntentFilter finishFilter = new IntentFilter(
				"broadcatst_finish_toolview");
		finishReceiver = new CloseReceiver(this);
		// A failed registration is only printed; onDestroy still tries to unregister inside its
		// own try.
		try {
			registerReceiver(finishReceiver, finishFilter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Resets the shared download flag whenever this screen is created.
		FileDownloader2.isDownloading = false;

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Exceptions from unregistering, such as a receiver that was never registered, are printed
		// and ignored.
		try {
			if (finishReceiver != null) {
				this.unregisterReceiver(finishReceiver);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (ListenerHolder.secondary != null) {
			ListenerHolder.secondary = null;
		}
		// Every destroy deletes whatever is in the decrypt cache folder.
		File toolViewDir = AppUtils2.getCacheFolder(getApplicationContext(),
				getApplicationContext().getString(R.string.dir_decrypt_name));
		AppUtils2.deleteFolderContents(toolViewDir.getAbsolutePath());
		super.onDestroy();
	}

	/**
	 * Chooses the path and the factory. Encrypted files are read from
	 * <external>/<app_name>/<dir_decrypt_name>/<fileName>, and others from
	 * <external>/VOfficeFiles/<fileName>. Type "cardAssign" uses newInstance with
	 * workPersonalItem; otherwise isSign picks newFullInstance or newReadOnlyInstance.
	 */
	public void loadFragment() {
		if (type.equals("cardAssign")) {
			String path;
			// In this branch, filePath is set only for encrypted files; the unencrypted path stays
			// local.
			if (this.isEncrypt) {
				filePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ getString(R.string.app_name)
						+ "/"
						+ getApplicationContext().getString(
								R.string.dir_decrypt_name) + "/" + fileName;
				path = filePath;
			} else {
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ this.folderPath
						+ this.fileName;
			}

			pdfFragment = PdfViewFragment.newInstance(path, this.fileName,
					this.title, workPersonalItem, this.type);
		} else {
			if (isSign) {
				if (this.isEncrypt) {
					this.filePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ getString(R.string.app_name)
							+ "/"
							+ getApplicationContext().getString(
									R.string.dir_decrypt_name)
							+ "/"
							+ fileName;
				} else {
					this.filePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ this.folderPath
							+ this.fileName;
				}
				pdfFragment = PdfViewFragment.newFullInstance(
						this.filePath, this.isSign, this.fileName,
						this.title, this.statusSign,
						isSignFlag, isReviewing, signObject, index);
			} else {
				if (this.isEncrypt) {
					this.filePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ getString(R.string.app_name)
							+ "/"
							+ getApplicationContext().getString(
									R.string.dir_decrypt_name)
							+ "/"
							+ fileName;
				} else {
					this.filePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ this.folderPath
							+ this.fileName;
				}
				pdfFragment = PdfViewFragment.newReadOnlyInstance(
						this.filePath, this.isSign,
						this.fileName, this.title);
			}
		}
		// replace swaps out any fragment already in the frame, so calling this again swaps in a
		// new fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, pdfFragment).commit();
	}

	public void setSwipeableLayout(SwipeableLayout sL) {
		swipeableLayout = sL;
	}

	public SwipeableLayout getSwipeableLayout() {
		return swipeableLayout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are used only with RESULT_OK. REQUEST_SIGN goes to setCommentText and any other
		// code, such as REQUEST_COMMENT, goes to setNoteText.
		if (pdfFragment != null && resultCode == Activity.RESULT_OK) {
			String comment = data.getStringExtra("data");
			if (requestCode == REQUEST_SIGN) {
				pdfFragment.setCommentText(comment);
			} else {
				pdfFragment.setNoteText(comment);
			}
		}
	}

	@Override
	public void onSwipe(boolean disable) {
		// A disabling swipe behaves like back, including being blocked by isSignAllowed; any other
		// swipe refreshes the reader view.
		if (disable) {
			onBackPressed();
		} else {
			if (pdfFragment != null) {
				pdfFragment.refreshReaderView();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (pdfFragment != null) {
			// While isSignAllowed returns true, the back press is ignored entirely and the
			// document stays open.
			if (pdfFragment.isSignAllowed()) {
				return;
			}
			pdfFragment.closeDocument();
		}
		finish();

		super.onBackPressed();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onEnabledChanged(boolean isActive) {
		if (signObject != null
				&& AppUtils2.isSignIdMatch(this, signObject.getDepartment()))
			 this.finish();
	}

	/**
	 * The "sign" type plus REQUEST_SIGN sends the chosen template back into setCommentText through
	 * onActivityResult.
	 */
	public void openCommentTemplate() {
		Intent intent = new Intent(this, CommentTemplateActivity.class);
		intent.putExtra("TYPE", "sign");
		startActivityForResult(intent, REQUEST_SIGN);
	}
}
