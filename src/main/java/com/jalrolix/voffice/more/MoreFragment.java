/*
 * Builds the "more" tab screen. On creation it loads a list of tab ids from AppUtils2 chosen by
 * GlobalInfo state, assigns the trailing ids to the calendar, work, personal-work, search or
 * financial rows, labels those rows, and hides the rows the current mode does not use. A click on
 * a tab row maps it back to its tab id, and openTab creates the matching fragment and pushes it on
 * the VOfficeActivity. Other rows open the settings screen, the support, about and logout popups,
 * an email chooser, a phone call, or a user guide PDF that copyAssetsPdf first copies from assets
 * into private storage. Every step reads the activity field, so onAttach must have run first.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.activity.GotoOtherActivity;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.popup.AboutPopup;
import com.jalrolix.popup.LogoutPopup;
import com.jalrolix.popup.SupportPopup;
import com.jalrolix.voffice.calendar.CalendarFragment;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.contact.ContactListFragment;
import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.document.libsearch.SearchDocumentFragment;
import com.jalrolix.voffice.documentsign.ElectronicSignFragment;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.FilterConstants;
import com.jalrolix.voffice.workpersonal.WorkPersonalFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MoreFragment extends Fragment implements
        View.OnClickListener, ItemChangeListener, Runnable {


	public static final int DEFAULT_TAB = 1;
	/**
	 * Tab ids loaded by loadTabIndexes; only the last two to four entries are read into the row
	 * fields.
	 */
	private int[] tabOrder;
	/**
	 * Set in onAttach and read by nearly every method here, so those methods only work once the
	 * fragment is attached.
	 */
	VOfficeActivity activity;

	private LinearLayout llCalendar, llFinancialData, llStatistic,
			llSetting, llSupport, llProductInfo, llLogout, llChart;
	private TextView tvFullName;
	private ImageView imgStatistic, imgFinancialData, imgChart, imgCalendar;
	private TextView tvChart, tvCalendar, tvFinancialData, tvStatistic;
	/**
	 * Set at the end of onCreateView; refresh checks it so it never touches views before bindViews
	 * has filled them.
	 */
	private boolean isCreated = false;
	/**
	 * Tab id for each row, in the 0 to 7 range that applyTabItem and openTab switch on; filled by
	 * loadTabIndexes.
	 */
	private int calendarTab, chartTab, financialTab, statisticTab;

	/**
	 * Picks one of four tab-id arrays by two flags, whether GlobalInfo.recentList or
	 * attachmentList is non-empty and whether retryCount is 1, then takes the row ids counted from
	 * the array's end. For example, with a list non-empty, retryCount 1 and an array of length 8,
	 * calendar gets index 4, work 5, personal work 6 and search 7. The array needs at least as
	 * many entries as the largest offset used, 2 to 4. Fields a branch does not assign keep their
	 * earlier value across refresh calls.
	 */
	private void loadTabIndexes() {
		if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
			if (GlobalInfo.retryCount == 1) {
				tabOrder = AppUtils2.loadExtendedTabIds(activity);
				calendarTab = tabOrder[tabOrder.length - 4];
				workTab = tabOrder[tabOrder.length - 3];
				searchTab = tabOrder[tabOrder.length - 1];
				workPersonalTab = tabOrder[tabOrder.length - 2];
			} else {
				tabOrder = AppUtils2.loadTabIds(activity);
				calendarTab = tabOrder[tabOrder.length - 3];
				workTab = tabOrder[tabOrder.length - 2];
				workPersonalTab = tabOrder[tabOrder.length - 1];
			}
		} else if (GlobalInfo.retryCount == 1) {
			tabOrder = AppUtils2.loadDefaultTaskTabs(activity);
			calendarTab = tabOrder[tabOrder.length - 3];
			workTab = tabOrder[tabOrder.length - 2];
			workPersonalTab = tabOrder[tabOrder.length - 1];
		} else {
			// In this last mode the final entry goes to financialTab instead of workPersonalTab,
			// and work takes the third entry from the end.
			tabOrder = AppUtils2.loadTaskTabIds(activity);
			calendarTab = tabOrder[tabOrder.length - 2];
			financialTab = tabOrder[tabOrder.length - 1];
			workTab = tabOrder[tabOrder.length - 3];
		}
	}

	/**
	 * Must run after bindViews, because each target is a field bindViews fills. All eleven rows
	 * report to onClick, but llChart, llFinancialData and llStatistic have no case there, so a
	 * click on them does nothing.
	 */
	private void bindClickListeners() {
		llCalendar.setOnClickListener(this);
		llChart.setOnClickListener(this);
		llFinancialData.setOnClickListener(this);
		llStatistic.setOnClickListener(this);
		llSetting.setOnClickListener(this);
		llSupport.setOnClickListener(this);
		llProductInfo.setOnClickListener(this);
		llLogout.setOnClickListener(this);
		llLnWork.setOnClickListener(this);
		llSearchWork.setOnClickListener(this);
		llnWorkPersonal.setOnClickListener(this);
	}

	/**
	 * Looks up every row, icon and label in the inflated tab_showmore layout. It also sets the
	 * header to the logout string followed by GlobalInfo.roleName in parentheses.
	 */
	private void bindViews(View v) {
		tvFullName = (TextView) v.findViewById(R.id.tvFullname);
		llCalendar = (LinearLayout) v.findViewById(R.id.llCalendar);
		llChart = (LinearLayout) v.findViewById(R.id.llChart);
		llFinancialData = (LinearLayout) v.findViewById(R.id.llFinancialData);
		llStatistic = (LinearLayout) v.findViewById(R.id.llStatistic);
		llSetting = (LinearLayout) v.findViewById(R.id.llSetting);
		llSupport = (LinearLayout) v.findViewById(R.id.llSupport);
		llProductInfo = (LinearLayout) v.findViewById(R.id.llProductInfo);
		llLogout = (LinearLayout) v.findViewById(R.id.llLogout);
		tvFullName
				.setText(getString(R.string.TEXT_LOGOUT) + " (" + GlobalInfo.roleName
						+ ")");
		imgStatistic = (ImageView) v.findViewById(R.id.img_llStatistic);
		imgFinancialData = (ImageView) v
				.findViewById(R.id.img_llFinancialData);
		imgCalendar = (ImageView) v.findViewById(R.id.img_llCalendar);
		tvCalendar = (TextView) v.findViewById(R.id.tvCalendar);
		imgChart = (ImageView) v.findViewById(R.id.img_llchart);
		tvChart = (TextView) v.findViewById(R.id.tvChart);
		tvFinancialData = (TextView) v.findViewById(R.id.tvFinancialData);
		tvStatistic = (TextView) v.findViewById(R.id.tvStatistic);
		tvWork = (TextView) v.findViewById(R.id.tvWork);
		llLnWork = (LinearLayout) v.findViewById(R.id.lnWork);
		imgWork = (ImageView) v.findViewById(R.id.img_work);
		tvWorkPersonal = (TextView) v.findViewById(R.id.tvWorkPersonal);
		llnWorkPersonal = (LinearLayout) v.findViewById(R.id.lnWorkPersonal);
		imgWorkPersonal = (ImageView) v.findViewById(R.id.img_work_personal);
		tvSearchWork = (TextView) v.findViewById(R.id.tvSearch);
		llSearchWork = (LinearLayout) v.findViewById(R.id.lnSearch);
		imgSearchWork = (ImageView) v.findViewById(R.id.img_search);
		v_search = v.findViewById(R.id.v_search);
		vWorkPersonal = v.findViewById(R.id.vWorkPersonal);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the app locale after a configuration change so later string lookups use it;
		// this needs the activity to be attached.
		AppUtils2.applyLocale(activity);
	}

	public static MoreFragment newInstance() {
		MoreFragment fragment = new MoreFragment();
		return fragment;
	}

	/**
	 * Order matters here. The locale is applied before inflation so the layout's text uses it, tab
	 * ids load before setShow2 labels the rows, and listeners bind only after bindViews. isCreated
	 * is set last, so refresh runs only on a complete view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		AppUtils2.applyLocale(activity);
		View view = inflater.inflate(R.layout.tab_showmore, container, false);
		loadTabIndexes();
		bindViews(view);
		setShow2();
		bindClickListeners();
		isCreated = true;

		// These three views are hidden on every build, matching the chart, financial data and
		// statistic rows that setShow2 hides.
		view.findViewById(R.id.v_chart).setVisibility(View.GONE);
		view.findViewById(R.id.v_FinancialData).setVisibility(View.GONE);
		view.findViewById(R.id.v_Statistic).setVisibility(View.GONE);
		return view;
	}

	/**
	 * Maps a tab id to an icon and label. Ids 0 and 1 share an icon but have different titles, ids
	 * 2 to 7 each have their own, and any other id leaves both views unchanged. The ids match the
	 * cases in openTab, so a row's label names the screen it opens.
	 */
	private void applyTabItem(ImageView image, TextView textView, int tabId) {
		switch (tabId) {
			case 0:
				image.setImageResource(R.drawable.ic_kyvanban);
				textView.setText(getResources().getString(R.string.title_document_review));
				break;

			case 1:
				image.setImageResource(R.drawable.ic_kyvanban);
				textView.setText(getResources().getString(R.string.title_tab_sign));
				break;

			case 2:
				image.setImageResource(R.drawable.ic_congvan);
				textView.setText(getResources().getString(R.string.lable_congvan));
				break;

			case 3:
				image.setImageResource(R.drawable.ic_danhba);
				textView.setText(getResources().getString(R.string.lable_danhba));
				break;

			case 4:
				image.setImageResource(R.drawable.ic_lichhop);
				textView.setText(getResources().getString(R.string.lable_lich));
				break;

			case 5:
				image.setImageResource(R.drawable.ic_folder);
				textView.setText(getResources().getString(R.string.title_tab_work));
				break;

			case 6:
				image.setImageResource(R.drawable.ic_congvieccanhan_gray);
				textView.setText(getResources().getString(R.string.work_personal_title));
				break;

			case 7:
				image.setImageResource(R.drawable.ic_search_gray);
				textView.setText(getResources().getString(R.string.search_title));
				break;

			default:
				break;
		}
	}

	/**
	 * Shows the rows for the current mode. When retryCount is not 1, the personal-work row is
	 * hidden if both GlobalInfo lists are empty, and search is always hidden. When retryCount is
	 * 1, personal work is labelled, and search is hidden only when both lists are empty. In each
	 * case, every row left visible has an id that the matching branch of loadTabIndexes assigned.
	 * Rows are only ever hidden here, never shown again, so a refresh into a mode that needs a
	 * hidden row leaves it hidden.
	 */
	private void setShow2() {
		applyTabItem(imgCalendar, tvCalendar, calendarTab);
		applyTabItem(imgFinancialData, tvFinancialData, financialTab);
		applyTabItem(imgWork, tvWork, workTab);
		if (GlobalInfo.retryCount != 1) {
			if (GlobalInfo.recentList.size() <= 0
					&& GlobalInfo.attachmentList.size() <= 0) {
				llnWorkPersonal.setVisibility(View.GONE);
				vWorkPersonal.setVisibility(View.GONE);
			} else {
				applyTabItem(imgWorkPersonal, tvWorkPersonal, workPersonalTab);
			}
			llSearchWork.setVisibility(View.GONE);
			v_search.setVisibility(View.GONE);
		} else {
			applyTabItem(imgWorkPersonal, tvWorkPersonal, workPersonalTab);
			if (GlobalInfo.recentList.size() <= 0
					&& GlobalInfo.attachmentList.size() <= 0) {
				llSearchWork.setVisibility(View.GONE);
				v_search.setVisibility(View.GONE);
			} else {
				applyTabItem(imgSearchWork, tvSearchWork, searchTab);
			}
		}
		// The chart, financial data and statistic rows, with their icons and labels, are hidden in
		// every mode after any labelling above.
		llChart.setVisibility(View.GONE);
		imgChart.setVisibility(View.GONE);
		tvChart.setVisibility(View.GONE);
		llFinancialData.setVisibility(View.GONE);
		imgFinancialData.setVisibility(View.GONE);
		tvFinancialData.setVisibility(View.GONE);
		llStatistic.setVisibility(View.GONE);
		imgStatistic.setVisibility(View.GONE);
		tvStatistic.setVisibility(View.GONE);
	}

	/**
	 * Sends an Authenticate.logOut request with request code 1 and this fragment as the callback,
	 * filling the session key from GlobalInfo.tenantName. Without waiting for a reply, it then
	 * clears the saved login state, passes an empty bundle to GotoOtherActivity.startActivity and
	 * dismisses the logout popup.
	 */
	private void logOut() {
		ServerRequest mServerRequest = new ServerRequest();
		mServerRequest.setRequestCode(1);
		Map<String, String> lstValue = new HashMap<String, String>();
		lstValue.put("strSessionId", GlobalInfo.tenantName);
		mServerRequest.executeRequest(activity, lstValue,
				"Authenticate.logOut", this);

		Bundle bundle = new Bundle();

		AppUtils2.saveLoginState(activity, false);
		GotoOtherActivity.startActivity(activity, bundle);
		LogoutPopup.dismissDialog();
	}

	/**
	 * Re-reads tab ids and relabels the rows when GlobalInfo state may have changed. It does
	 * nothing until onCreateView has run, because the row views would still be null.
	 */
	public void refresh() {
		if (isCreated) {
			loadTabIndexes();
			setShow2();
		}
	}

	/**
	 * Creates a new fragment for the tab id and pushes it on the activity under a tag; ids 0 to 4
	 * also store the fragment in an activity field. Ids 0 and 1 build two different
	 * ElectronicSignFragment classes but use the same "tab_sign" tag. Ids 5 to 7 set their top bar
	 * to not hidden, and an id outside 0 to 7 does nothing.
	 */
	public void openTab(int tabId) {
		switch (tabId) {
			case 0:
				activity.reviewFragment = com.jalrolix.voffice.document.sign.ElectronicSignFragment.newInstance(false);
				activity.pushFragment("tab_sign", activity.reviewFragment);
				break;
			case 1:
				activity.signFragment = ElectronicSignFragment.newInstance(false);
				activity.pushFragment("tab_sign", activity.signFragment);
				break;
			case 2:
				activity.documentFragment = DocumentFragment.newInstance(false);
				activity.pushFragment("tab_document",
						activity.documentFragment);
				break;

			case 3:
				activity.contactFragment = ContactListFragment
						.newInstance(false);
				activity.pushFragment("tab_contact", activity.contactFragment);
				break;

			case 4:
				activity.calendarFragment = CalendarFragment.newInstance(false);
				activity.pushFragment("tab_calendar",
						activity.calendarFragment);
				break;
			case 5:
                FilterConstants filterConstants = FilterConstants.newInstance();
                filterConstants.setTopbarHidden(false);
                activity.pushFragment("tab_work", filterConstants);
				break;
            case 6:
                WorkPersonalFragment workPersonalFragment = WorkPersonalFragment.newInstance();
                workPersonalFragment.setTopbarHidden(false);
                activity.pushFragment("tab_work_personal", workPersonalFragment);
                break;
			case 7:
				SearchDocumentFragment searchDocumentFragment = SearchDocumentFragment.newInstance();
				searchDocumentFragment.setTopBarHidden(false);
				activity.pushFragment("tab_search", searchDocumentFragment);
				break;
		}
	}

	@Override
	public void onItemChanged(int position, ServiceResult result) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means a host that is not a VOfficeActivity throws ClassCastException at attach
		// time.
		this.activity = (VOfficeActivity) activity;
	}

	@Override
	public void onClick(View v) {
		// Tab rows only set tabId, and the tab is opened after the switch; -1 marks clicks that
		// were fully handled in place.
		int tabId = -1;
		switch (v.getId()) {
			case R.id.llCalendar:
				tabId = calendarTab;
				break;
			case R.id.llSetting:
				Intent intent = new Intent(activity, SettingListActivity.class);
				// The result goes back to the activity rather than this fragment, tagged with
				// request code 1110.
				activity.startActivityForResult(intent, 1110);
				break;
			case R.id.btn_close_version:
				SupportPopup.dismiss();
				break;
			case R.id.llSupport:
				// Each popup opens only while its static dialog field is null, so repeated clicks
				// don't stack dialogs.
				if (SupportPopup.dialog == null) {
					SupportPopup.show(activity, activity, this);
				}
				break;
			case R.id.llProductInfo:
				if (AboutPopup.dialog == null) {
					AboutPopup.showAboutDialog(activity, activity, this, this);
				}
				break;
			// The actual logout happens here; a click on llLogout only opens the confirmation
			// popup.
			case R.id.tv_confirm:
				logOut();
				break;
			case R.id.llLogout:
				if (LogoutPopup.dialog == null) {
					LogoutPopup.showLogoutDialog(activity, this);
				}
				break;
			case R.id.lnSearch:
				tabId = searchTab;
				break;
			case R.id.lnWorkPersonal:
				tabId = workPersonalTab;
				break;
			case R.id.lnWork:
				tabId = workTab;
				break;
			case R.id.ll_hdsd:
				openUserGuide();
				break;
			case R.id.ll_email:
				// Builds a send intent addressed to GlobalInfo.SUPPORT_EMAIL with an empty subject
				// and body. The message/rfc822 type steers the chooser to mail apps, and a device
				// without one shows a toast instead of crashing.
				String to = GlobalInfo.SUPPORT_EMAIL;
				Intent intent_mail = new Intent(Intent.ACTION_SEND,
						Uri.parse("mailto:"));
				intent_mail.setType("message/rfc822");
				intent_mail.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				intent_mail.putExtra(Intent.EXTRA_SUBJECT, "");
				intent_mail.putExtra(Intent.EXTRA_TEXT, "");
				try {
					startActivity(Intent.createChooser(intent_mail,
							getString(R.string.choose_an_email)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(activity, getString(R.string.no_email_client),
							Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.ll_phone:
				// Places the call with GlobalInfo.ORG_CODE as the number.
				AppUtils2.callNumber(activity, GlobalInfo.ORG_CODE);
				break;
			default:
				break;
		}

		if (tabId != -1) {
			openTab(tabId);
		}
	}

	@Override
	public void run() {

	}

	/**
	 * Copies the bundled PDFs into private storage first, then opens hdsd.pdf through a content
	 * URI from the FileProvider with authority "<package>.provider". The read grant lets an
	 * external viewer open a file that is otherwise private to the app. Any exception, including
	 * no app able to view PDFs, leads to the non-cancelable dialog below.
	 */
	protected void openUserGuide() {
		copyAssetsPdf();

		File file = new File(activity.getFilesDir(), "hdsd.pdf");
		String FILE = file.getPath();
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

			intent.setDataAndType(uri, "application/pdf");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		} catch (Exception e) {
			// Positive button is handled by PdfReaderInstallListener, and the negative button just
			// cancels the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Ch\u00c6\u00b0a c\u0102\u00b3 Ph\u00e1\u00ba\u00a7n m\u00e1\u00bb\ufffdm \u00c4\u2018\u00e1\u00bb\ufffdc v\u00c4\u0192n b\u00e1\u00ba\u00a3n!")
					.setMessage("B\u00e1\u00ba\u00a1n ph\u00e1\u00ba\u00a3i c\u0102\u00a0i \u00c4\u2018\u00e1\u00ba\u00b7t \u00c4\u2018\u00e1\u00bb\u0192 s\u00e1\u00bb\u00ad d\u00e1\u00bb\u00a5ng")
					.setCancelable(false)
					.setPositiveButton("C\u0102\u00a0i \u00c4\u2018\u00e1\u00ba\u00b7t",
							new PdfReaderInstallListener(this))
					.setNegativeButton("B\u00e1\u00bb\ufffd qua", new CancelDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Copies every file under the assets "PDF" folder into app-private files of the same name,
	 * replacing any earlier copy. An IOException from the listing or from copying one file is
	 * swallowed, and the loop moves on to the next file.
	 */
	protected void copyAssetsPdf() {
		AssetManager assetManager = activity.getAssets();
		String[] files = null;

		try {
			files = assetManager.list("PDF");
		} catch (IOException e) {

		}
		for (String filename : files) {
			InputStream in = null;
			OutputStream out = null;

			try {
				in = assetManager.open("PDF/" + filename);

				// the guide is handed to an external viewer through the app's FileProvider
				out = activity.openFileOutput(filename,
						Context.MODE_PRIVATE);

				copyStream(in, out);

				int type = activity.MODE_PRIVATE;

				activity.openFileOutput("filename", type);
				in.close();
				in = null;
				out.flush();
				out.close();
				out = null;
			} catch (IOException e) {

			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count read, so a final
	 * read of 300 bytes writes 300. Neither stream is closed here; the caller closes them.
	 */
	private void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;

		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
	}

	/**
	 * Views for the work, personal-work and search rows, filled by bindViews like the row fields
	 * above.
	 */
	private TextView tvWorkPersonal;
    private TextView tvWork, tvSearchWork;
	private LinearLayout llLnWork, llSearchWork;
	private LinearLayout llnWorkPersonal;
	private ImageView imgWork, imgSearchWork;
	private ImageView imgWorkPersonal;
	private View v_search, vWorkPersonal;
	/**
	 * Tab ids for those rows, set by loadTabIndexes; searchTab and workPersonalTab are only
	 * assigned in the modes that show their rows.
	 */
	private int workTab, searchTab, workPersonalTab;
}
