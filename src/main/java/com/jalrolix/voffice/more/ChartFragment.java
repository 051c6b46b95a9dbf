/*
 * Shows report charts: the user picks a department, an indicator and a date, and the matching
 * chart images are listed in a LinearListView through ChartImageAdapter. On creation it deletes
 * stored chart files, binds views, sets the date to the day before today and asks the server for
 * slides and departments. Each server reply returns through onItemChanged, keyed by request code.
 * After the first load, the department reply sends a report-list request, and that reply picks an
 * indicator and builds image URLs from it. Picks made in the popups and the date picker return
 * through dispatch. Static flags decide when the loading dialog closes (departReady,
 * indicatorReady) and whether the full-screen layout is in use (zoomed).
 */
package com.jalrolix.voffice.more;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.model.ImageReportList;
import com.jalrolix.model.RegionList;
import com.jalrolix.model.ReportItem;
import com.jalrolix.model.ReportList;
import com.jalrolix.model.Task;
import com.jalrolix.popup.ChartViewerDialog;
import com.jalrolix.popup.DepartMapPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.GroupDepartMapPopup;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.common.CustomScrollView;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.data.AppEntry;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.ChartDownloadTask;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.ServerUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class is its own listener for clicks, long clicks, page changes, dialog cancel, server
 * replies (onItemChanged) and popup or date picks (dispatch), so every event path ends here. Many
 * fields are static, so their values are shared by all instances and stay after a view is
 * destroyed.
 */
@SuppressWarnings("deprecation")
public class ChartFragment extends Fragment implements DialogInterface.OnCancelListener,
		ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener,
		ItemChangeListener, RequestCodeHandler {

	private VOfficeActivity activity;
	private View rootView;
	private DatePickerHelper datePicker;
	private ChartImageAdapter pagerAdapter;
	private String selectedDate;

	private TextView indicatorTitle;
	private TextView departTitle;
	private TextView indicatorTitle2;
	private TextView departTitle2;
	/**
	 * Public and static: it holds the control bar of whichever instance last ran bindViews.
	 */
	public static LinearLayout controlLayout;
	private ImageButton zoomButton;
	private ImageView backButton;

	/**
	 * departCode is the departmentId parameter of the report-list request. The home icon resets it
	 * to empty.
	 */
	public static String departCode;
	public static String indicatorCode;
	/**
	 * Set to the number of image ids of the loaded indicator, or to the entry count after a slide
	 * reply.
	 */
	public static int chartCount;
	/**
	 * Each image load replaces these lists with new empty ones and puts currentPage back to 0.
	 */
	public static List regionItems = new ArrayList();
	public static List reportItems = new ArrayList();
	/**
	 * Index of the selected page; onPageSelected updates it.
	 */
	public static int currentPage = 0;
	private TextView chartTitle;

	private RegionList regionList;
	private ArrayList chartItems;
	private Task selectedDepart;
	private ReportItem selectedIndicator;
	private ReportList reportList;
	/**
	 * Place of the department chosen by parseRegionList.
	 */
	public static String placeText = "";
	private TextView noDataText;
	/**
	 * Each of the two ready flags is cleared when its request is sent and set once its reply is
	 * parsed. Most paths close the loading dialog only when both are true.
	 */
	public static Boolean departReady = false;
	public static Boolean indicatorReady = false;
	/**
	 * Set whenever the no-data text is shown.
	 */
	public static Boolean noDataFlag = false;
	private CustomScrollView scrollView;

	private String departName;
	private RelativeLayout titleBar;
	private RelativeLayout parentLayout;
	private RelativeLayout chartLayout;
	/**
	 * Name shown in both indicator titles. It starts empty until a report list or a pick sets it.
	 */
	private String indicatorName = "";
	public static LinearListView chartListView;
	/**
	 * Set to "1" after a non-empty department list and "0" after an empty one; "0" opens the
	 * validate dialog.
	 */
	private String departStatus = "";
	private final int pageLimit = 10;
	ImageView homeIcon;

	ImageView guideIcon;
	LinearLayout settingLandLayout;
	LinearLayout selectItemLayout;
	View viewLand;
	/**
	 * Both the region request and the report request overwrite requestTime, so the start time
	 * logged for either reply is that of the more recent request.
	 */
	String requestTime;
	String slideTime;

	/**
	 * Static, so it affects every instance; bindViews and exitZoom read it to hide the title bar.
	 */
	public static boolean hideTitle = false;
	private View inflateContent(LayoutInflater inflater, ViewGroup container) {
		container.removeAllViewsInLayout();
		return inflater.inflate(R.layout.chart, container);
	}

	/**
	 * Setting the static flag here changes title handling for any later bindViews or exitZoom, not
	 * only for the instance returned.
	 */
	public static ChartFragment newInstance(boolean isSignDocument) {
		ChartFragment f = new ChartFragment();
		hideTitle = isSignDocument;
		return f;
	}

	/**
	 * Needs activity to be set already (onAttach), because it reads resources. An existing adapter
	 * is reused so that entries loaded earlier stay when the view is rebuilt; otherwise a new
	 * adapter is made over chartItems. The loaders clear and refill this same list rather than
	 * replacing it, then notify the adapter.
	 */
	private void bindViews(View rootView) {
		titleBar = (RelativeLayout) rootView.findViewById(R.id.documentdetail_rl_topbar);
		parentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parent);
		chartLayout = (RelativeLayout) rootView.findViewById(R.id.ll_chart);
		chartLayout.invalidate();
		if(hideTitle)
			titleBar.setVisibility(View.GONE);
		indicatorTitle = (TextView) rootView.findViewById(R.id.tv_chart_indicator);
		departTitle = (TextView) rootView.findViewById(R.id.tv_chart_depart);
		indicatorTitle2 = (TextView) rootView.findViewById(R.id.tv_chart_indicator2);
		departTitle2 = (TextView) rootView.findViewById(R.id.tv_chart_depart2);
		noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
		zoomButton = (ImageButton) rootView.findViewById(R.id.imbt_zoom);
		controlLayout = (LinearLayout) rootView.findViewById(R.id.ll_control);
		chartListView = (LinearListView) rootView.findViewById(R.id.view_pager);
		backButton = (ImageView) rootView.findViewById(R.id.imv_back);
		chartTitle = (TextView) rootView.findViewById(R.id.tv_chart_title);
		scrollView = (CustomScrollView) rootView.findViewById(R.id.sv);
		indicatorTitle.setOnClickListener(this);
		departTitle.setOnClickListener(this);
		indicatorTitle2.setOnClickListener(this);
		departTitle2.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		chartTitle.setText(activity.getResources().getString(R.string.metrotext_chart).toUpperCase());
		// chartItems is a field, so it outlives a rebuilt view and is only created when still
		// null.
		if (chartItems == null) {
			chartItems = new ArrayList();

		}
		if (pagerAdapter != null) {
			chartListView.setAdapter(pagerAdapter);

		} else {
			pagerAdapter = new ChartImageAdapter(activity,
					chartItems, scrollView);
			chartListView.setAdapter(pagerAdapter);
		}
		homeIcon = (ImageView) rootView.findViewById(R.id.icon_home);
		homeIcon.setOnClickListener(this);
		homeIcon.setOnLongClickListener(this);
		guideIcon = (ImageView) rootView.findViewById(R.id.icon_guild);
		// Must come after homeIcon is bound, because updateTitleLabels sets its visibility.
		updateTitleLabels();
		settingLandLayout = (LinearLayout)rootView.findViewById(R.id.ln_setting_land);
		selectItemLayout = (LinearLayout)rootView.findViewById(R.id.ll_select_item);
		viewLand=  rootView.findViewById(R.id.view_land);
	}

	private void showIndicatorImages(ReportItem indicator) {
		if (indicator.getListImageId() != null && indicator.getListImageId().length() > 0) {
			String[] indicatorPictures = indicator
					.getListImageId().split(
							",");
			if(indicatorPictures != null && indicatorPictures.length > 0){
			chartListView.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
			controlLayout.setVisibility(View.VISIBLE);
			zoomButton.setVisibility(View.VISIBLE);
			((View) zoomButton.getParent()).setVisibility(View.VISIBLE);
			chartCount = indicatorPictures.length;
			for (int i = 0; i < indicatorPictures.length; i++) {
				if (indicatorPictures[i].length() > 0) {
					String imageItem = indicatorPictures[i];
					String picture = indicatorPictures[i];
					String slideUrl = ServerUrls.SERVER_URL
							+ "SLKD/DownloadReportImage/" + picture;
					new ChartDownloadTask(activity, activity, this, this,
							"BIEUDO_" + i + imageItem, "BIEU_DO").execute(
							slideUrl,
							"BIEUDO_" + imageItem);

				}
			}
		} }else {
			chartListView.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			noDataFlag = true;
			if (departReady && indicatorReady) {
				DialogUtils.dismissLoading();
			}
		}
	}

	/**
	 * Rebuilds chartItems with one entry per comma-separated image id. Each URL is built from the
	 * indicator code, the id, the selected date as yyyyMMdd and departId. A null indicator, an
	 * empty id string or a string of only commas shows the no-data text instead. Java split drops
	 * trailing empty parts, so "a,b," gives two entries, ",a" gives two entries with the first id
	 * empty, and ",," gives none.
	 */
	private void loadIndicatorImages(ReportItem indicator, String date2) {
		if (chartItems != null) {
			this.chartItems.clear();
		} else {
			this.chartItems = new ArrayList();
		}
		AppUtils2.clearImageCache();
		selectedIndicator = indicator;
		// Hidden until the new set is known to have images; the image branch shows it again.
		controlLayout.setVisibility(View.GONE);

		regionItems = new ArrayList();
		reportItems = new ArrayList();
		currentPage = 0;

		if (indicator != null) {
			if (indicator.getListImageId() != null
					&& indicator.getListImageId().length() > 0) {
				String[] indicatorPictures = indicator
						.getListImageId().split(
								",");
				// Needed even after the length test above, because a string made only of commas
				// splits to an empty array.
				if(indicatorPictures != null && indicatorPictures.length > 0){
				chartListView.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
				controlLayout.setVisibility(View.VISIBLE);
				zoomButton.setVisibility(View.VISIBLE);
				((View) zoomButton.getParent()).setVisibility(View.VISIBLE);
				chartCount = indicatorPictures.length;
				for (int i = 0; i < indicatorPictures.length; i++) {
					AppEntry entry = new AppEntry();
					String picture = indicatorPictures[i];
					String slideUrl = ServerUrls.SERVER_URL
							+ "SLKD/DownloadImageReport/"
							+ indicator.getCode() + "/"
							+ picture + "/"
							+ formatDateParam(date2) + "/" + departId;
					entry.setUrl(slideUrl);
					this.chartItems.add(entry);
				}
			}
				else{
					chartListView.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
					noDataFlag = true;
					if (departReady && indicatorReady) {
						DialogUtils.dismissLoading();
					}
				}
				// The guide icon blinks only when there are at least two images.
				if(indicatorPictures != null && indicatorPictures.length>1){
					startBlinkAnimation();
				}
			} else {
				chartListView.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				noDataFlag = true;
				if (departReady && indicatorReady) {
					DialogUtils.dismissLoading();
				}
			}
		} else {
			chartListView.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			noDataFlag = true;
			if (departReady && indicatorReady) {
				DialogUtils.dismissLoading();
			}
		}
		// Runs on every branch. In the no-data cases the list was cleared at the start, so the
		// adapter refreshes to empty.
		pagerAdapter.notifyDataSetChanged();

	}

	/**
	 * Code 200 passes the data to parseReportList. Any other code closes the loading dialog and
	 * shows the server message with code -100, or code 404 with empty text when the message is
	 * null or empty. The region, image-list and chart-image handlers below follow the same
	 * pattern.
	 */
	private void handleReportListResponse(ServiceResult baseResponse) {
		if (baseResponse.getCode() == 200) {
			parseReportList(baseResponse.getData());
		} else {
			DialogUtils.dismissLoading();
			if (baseResponse.getMessage() != null
					&& baseResponse.getMessage().length() > 0) {
				DialogUtils.showError(-100, baseResponse.getMessage(), activity);
			} else
				DialogUtils.showError(404, "", activity);

		}

	}

	private void handleRegionResponse(ServiceResult baseResponse) {
		if (baseResponse.getCode() == 200) {
			parseRegionList(baseResponse.getData());
		} else {
			DialogUtils.dismissLoading();
			if (baseResponse.getMessage() != null
					&& baseResponse.getMessage().length() > 0) {
				DialogUtils.showError(-100, baseResponse.getMessage(), activity);
			} else
				DialogUtils.showError(404, "", activity);
		}

	}

	/**
	 * Sends SLKD.GetListReport with departmentId set to the given code; the reply reaches
	 * onItemChanged under key 18995833. indicatorReady is cleared first, so the two-flag check
	 * cannot close the loading dialog before parseReportList runs. Without a network it shows
	 * error -1 and sends nothing.
	 */
	private void requestReportList(String country) {
		controlLayout.setVisibility(View.GONE);
		indicatorReady = false;
		if (!AppUtils2.isNetworkAvailable((Context) activity)) {
			DialogUtils.showError(-1,
					"", activity);
			return;
		}
		requestTime = AppUtils2.getCurrentTime();
		ServerRequest chartRequest = new ServerRequest();
		chartRequest.setRequestCode(18995833);
		Map regionParams = new HashMap();
		regionParams.put("departmentId", country);
		chartRequest.send(activity, regionParams,	"SLKD.GetListReport", this);
		
	}

	/**
	 * Resets the selection to blank objects and the titles to default text, and sets selectedDate
	 * to yesterday in dd/MM/yyyy. It then shows loading, sends the slide request on first load
	 * only, and sends the region request. Both ready flags start false, so the two-flag check
	 * keeps the dialog open until both parsers have run.
	 */
	private void initChartData() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		selectedDate = sdf.format(c.getTime());

		departTitle.setText(Html
				.fromHtml(activity
						.getResources()
						.getString(
								R.string.title_chart_depart_html,
								activity.getResources().getString(
										R.string.title_text_default))));
		indicatorTitle
				.setText(Html
						.fromHtml(activity
								.getResources()
								.getString(
										R.string.title_chart_indicator_html,
										activity.getResources().getString(
												R.string.title_text_default))));
		departTitle2.setText(Html
				.fromHtml(activity
						.getResources()
						.getString(
								R.string.title_chart_depart_html,
								activity.getResources().getString(
										R.string.title_text_default))));
		indicatorTitle2
				.setText(Html
						.fromHtml(activity
								.getResources()
								.getString(
										R.string.title_chart_indicator_html,
										activity.getResources().getString(
												R.string.title_text_default))));
		departReady = false;
		indicatorReady = false;
		zoomed = false;
		selectedDepart = new Task();
		selectedIndicator = new ReportItem();
		DialogUtils.showLoading(activity.getString(R.string.TEXT_LOADING), activity, this);
		// firstLoad stays true until onItemChanged has handled the first region reply.
		if (firstLoad)
			requestSlides();
		requestRegions();
		regionItems = new ArrayList();
		reportItems = new ArrayList();
	}

	private void handleImageListResponse(ServiceResult baseResponse) {
		if (baseResponse.getCode() == 200) {
			parseImageReportList(baseResponse.getData());
		} else {
			DialogUtils.dismissLoading();
			if (baseResponse.getMessage() != null
					&& baseResponse.getMessage().length() > 0) {
				DialogUtils.showError(-100, baseResponse.getMessage(), activity);
			} else
				DialogUtils.showError(404, "", activity);

		}

	}

	/**
	 * Keeps the previous indicator when the new list has one with the same code and a display name
	 * that contains, or is contained in, the old one. Otherwise it picks the first report whose
	 * type, as a string, equals AppConstants2.DEFAULT_INDICATOR_TYPE. If neither matches,
	 * selectedIndicator keeps its old value and that one is loaded. A parse exception is only
	 * printed.
	 */
	private void parseReportList(String jsonText) {
		// Dropping the cached popup makes the next indicator tap build a new popup from this list,
		// since onClick shows a fresh one only while popupDialog is null.
		GroupDepartMapPopup.popupDialog = null;
		ReportList response = new ReportList();
		try {
			response.parseItems(jsonText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reportList = response;
		if (response.getCount() > 0) {
			boolean reset = true;
			for (int i = 0; i < response.getReports().size(); i++) {
				ReportItem obj = (ReportItem) response
						.getReports().get(i);
				if (selectedIndicator != null
						&& selectedIndicator.getCode() != null
						&& selectedIndicator.getCode().equals(obj.getCode())) {
					if (selectedIndicator.getDisplayName() != null
							&& obj.getDisplayName() != null
							&& (selectedIndicator.getDisplayName().contains(obj.getDisplayName()) || obj
									.getDisplayName().contains(selectedIndicator.getDisplayName()))) {
						// On a match the titles use the existing indicatorName field, not the
						// matched item's name.
						indicatorTitle.setText(Html.fromHtml(activity
								.getResources().getString(
										R.string.title_chart_indicator_html,
										indicatorName)));
						indicatorTitle2.setText(Html.fromHtml(activity
								.getResources().getString(
										R.string.title_chart_indicator_html,
										indicatorName)));
						indicatorCode = obj.getCode();
						selectedIndicator = obj;
						reset = false;
						break;
					}
				}

			}
			if (reset) {
				// check default indicator
				for (int i = 0; i < response.getReports()
						.size(); i++) {
					ReportItem obj = (ReportItem) response
							.getReports().get(i);
					if (String.valueOf(obj.getReportType()).equals(AppConstants2.DEFAULT_INDICATOR_TYPE)) {
						indicatorName = obj.getName();
						indicatorTitle
								.setText(Html
										.fromHtml(activity
												.getResources()
												.getString(
														R.string.title_chart_indicator_html,
														indicatorName)));
						indicatorTitle2
								.setText(Html
										.fromHtml(activity
												.getResources()
												.getString(
														R.string.title_chart_indicator_html,
														indicatorName)));
						indicatorCode = obj.getCode();
						selectedIndicator = obj;
						break;
					}

				}

			}
			loadIndicatorImages(selectedIndicator,
					selectedDate);
		} else {
			indicatorName = activity.getResources().getString(
					R.string.indicator_nodata);
			indicatorTitle.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_indicator_html,
							activity.getResources().getString(R.string.indicator_nodata))));
			indicatorTitle2.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_indicator_html,
							activity.getResources().getString(R.string.indicator_nodata))));
			// A null indicator shows the no-data text. Emptying the list afterwards makes
			// onClick's size check refuse to open the indicator popup.
			loadIndicatorImages(null, selectedDate);
			reportList.getReports().clear();
		}
		// Marks this half of the loading gate done even on the empty branch.
		indicatorReady = true;
		if (departReady && indicatorReady) {
			DialogUtils.dismissLoading();
		}
	}

	/**
	 * Sends SLKD.GetDepartment with no parameters; the reply reaches onItemChanged under key
	 * 18995832.
	 */
	private void requestRegions() {
		controlLayout.setVisibility(View.GONE);
		departReady = false;
		if (!AppUtils2.isNetworkAvailable((Context) activity)) {
			DialogUtils.showError(-1,
					"", activity);
			return;
		}

		requestTime = AppUtils2.getCurrentTime();
        ServerRequest regionRequest = new ServerRequest();
		regionRequest.setRequestCode(18995832);
		Map engineParams = new HashMap();
		regionRequest.send(activity, engineParams,	"SLKD.GetDepartment", this);
	}

	private void handleChartImagesResponse(ServiceResult baseResponse) {
		if (baseResponse.getCode() == 200) {
			parseChartImages(baseResponse.getData());
		} else {
			DialogUtils.dismissLoading();
			if (baseResponse.getMessage() != null
					&& baseResponse.getMessage().length() > 0) {
				DialogUtils.showError(-100, baseResponse.getMessage(), activity);
			} else
				DialogUtils.showError(404, "", activity);

		}

	}

	/**
	 * Finds the smallest numeric subject among the departments (kept in maxParent). Once firstLoad
	 * is false, it selects the first department with that subject and requests its report list.
	 * For example, subjects 3, 1, 2 leave maxParent at 1. On the very first reply firstLoad is
	 * still true, because onItemChanged clears it only after this returns, so nothing is selected
	 * and no report request is sent.
	 */
	private void parseRegionList(String jsonText) {
		// Forces the department popup to be rebuilt from the new list on the next tap.
		DepartMapPopup.popupDialog = null;
		RegionList response = new RegionList();
		try {
			response.parseJson(jsonText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		regionList = response;
		if (response.getCount() > 0) {
			String maxParent = "0";
			for (int i = 0; i < response.getItems().size(); i++) {
				if (i == 0) {
					maxParent = ((Task) response.getItems()
							.get(0)).getSubject();
				}
				// Every subject must parse as an integer. Integer.parseInt throws
				// NumberFormatException otherwise, and nothing here catches it.
				if (Integer.parseInt(((Task) response.getItems()
						.get(i)).getSubject()) < Integer.parseInt(maxParent)) {
					maxParent = ((Task) response.getItems()
							.get(i)).getSubject();
				}

			}
			for (int i = 0; i < response.getItems().size(); i++) {
				Task obj = (Task) response.getItems().get(i);
				if (obj.getSubject().equals(maxParent) && firstLoad == false) {
					departCode = ((Task) response.getItems()
							.get(i)).getTitle();
					departId = ((Task) response.getItems().get(i)).getContent();
					departName = ((Task) response.getItems().get(i)).getStatus();
					departTitle
							.setText(Html
									.fromHtml(activity
											.getResources()
											.getString(
													R.string.title_chart_depart_html,
													departName)));
					departTitle2
							.setText(Html
									.fromHtml(activity
											.getResources()
											.getString(
													R.string.title_chart_depart_html,
													departName)));
					placeText = ((Task) response
							.getItems().get(i)).getPlace();
					selectedDepart = (Task) response.getItems()
							.get(i);
					break;

				}
			}
			if (!firstLoad)
				requestReportList(departCode);
			departStatus = "1";
		} else {
			regionList = new RegionList();
			reportList = new ReportList();
			departTitle
					.setText(Html.fromHtml(activity
							.getResources()
							.getString(
									R.string.title_chart_depart_html,
									activity.getResources()
											.getString(R.string.no_depart))));
			departTitle2
					.setText(Html.fromHtml(activity
							.getResources()
							.getString(
									R.string.title_chart_depart_html,
									activity.getResources()
											.getString(R.string.no_depart))));
			indicatorName = activity.getResources().getString(
					R.string.indicator_nodata);
			indicatorTitle.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_indicator_html,
							activity.getResources().getString(R.string.indicator_nodata))));
			indicatorTitle2.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_indicator_html,
							activity.getResources().getString(R.string.indicator_nodata))));
			loadIndicatorImages(selectedIndicator, selectedDate);
			departStatus = "0";
			DialogUtils.dismissLoading();
		}
		// Runs after either branch; only the empty list leads to this dialog.
		if(AppUtils2.isEqual(departStatus, "0")){
			DialogUtils.dismissLoading();
			showValidateDialog(activity.getResources().getString(R.string.err_viewchart));
		}
		// In the empty branch the loading dialog was already closed above; this flag still
		// completes the gate.
		departReady = true;
		if (departReady && indicatorReady) {
			DialogUtils.dismissLoading();
		}
	}
	/**
	 * Sends SLKD.GetListSlide with no parameters under request code 10 and records slideTime for
	 * the log.
	 */
	private void requestSlides() {
		if (!AppUtils2.isNetworkAvailable((Context) activity)) {
			DialogUtils.showError(-1,
					"", activity);
			return;
		}
		slideTime=AppUtils2.getCurrentTime();
        ServerRequest SlideRequest = new ServerRequest();
		SlideRequest.setRequestCode(10);
		Map engineParams = new HashMap();
		SlideRequest.send(activity, engineParams,	"SLKD.GetListSlide", this);
	}
	private void parseImageReportList(String jsonText) {
		ImageReportList response = new ImageReportList();
		try {
			response.parseItems(jsonText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When not zoomed and a department name is set, it fills all four titles with the current
	 * names, shows the home icon and returns. When not zoomed and no name is set, it writes
	 * default titles. In both the zoomed case and the no-name case it then hides the home icon and
	 * its parent.
	 */
	private void updateTitleLabels() {
		if (!zoomed) {
			if (departName != null && departName.length() > 0) {
				departTitle
						.setText(Html.fromHtml(activity
								.getResources()
								.getString(
										R.string.title_chart_depart_html,
										departName)));
				departTitle2
				.setText(Html.fromHtml(activity
						.getResources()
						.getString(
								R.string.title_chart_depart_html,
								departName)));

				indicatorTitle2.setText(Html.fromHtml(activity.getResources()
						.getString(R.string.title_chart_indicator_html,
								indicatorName)));
				indicatorTitle
						.setText(Html
								.fromHtml(activity
										.getResources()
										.getString(
												R.string.title_chart_indicator_html,
												indicatorName)));
				homeIcon.setVisibility(View.VISIBLE);
				((View) homeIcon.getParent()).setVisibility(View.VISIBLE);
				return;
			} else {
				departTitle
				.setText(Html
						.fromHtml(activity
								.getResources()
								.getString(
										R.string.title_chart_depart_html,
										activity.getResources().getString(
												R.string.title_text_default))));
				departTitle2.setText(Html
						.fromHtml(activity
								.getResources()
								.getString(
										R.string.title_chart_depart_html,
										activity.getResources().getString(
												R.string.title_text_default))));
				indicatorTitle
						.setText(Html
								.fromHtml(activity
										.getResources()
										.getString(
												R.string.title_chart_indicator_html,
												activity.getResources().getString(
														R.string.title_text_default))));
				indicatorTitle2
				.setText(Html
						.fromHtml(activity
								.getResources()
								.getString(
										R.string.title_chart_indicator_html,
										activity.getResources().getString(
												R.string.title_text_default))));
			}
		}
		homeIcon.setVisibility(View.GONE);
		((View) homeIcon.getParent()).setVisibility(View.GONE);
	}

	/**
	 * Kept so that a second call while the dialog is still showing returns early instead of
	 * stacking dialogs.
	 */
	Dialog validateDialog;
	/**
	 * Builds a new dialog from popup_validate_pw_confirm on each call, with title and subtitle
	 * views shown and the given text as title. The confirm button's click goes to a
	 * DismissDialogListener built over this fragment.
	 */
	private void showValidateDialog(String title) {
		if (validateDialog != null && validateDialog.isShowing()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.popup_validate_pw_confirm, null);
		validateDialog = new Dialog(activity,	R.style.MyDialogTheme);
		validateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		validateDialog.setContentView(layout);
		validateDialog.setCanceledOnTouchOutside(true);
		validateDialog.show();

		TextView txtTitle = (TextView) layout.findViewById(R.id.title);
		TextView tv = (TextView) layout.findViewById(R.id.tv_title_popup);
		tv.setVisibility(View.VISIBLE);

		View viewTitlePopup = layout.findViewById(R.id.viewTitlePopup);
		viewTitlePopup.setVisibility(View.VISIBLE);

		txtTitle.setText(title);
		
		TextView tvOK = (TextView) layout.findViewById(R.id.tv_confirm);
		tvOK.setText(activity.getResources().getString(R.string.document_sign_btn_reload_whenSigned));

		tvOK.setOnClickListener(new DismissDialogListener(this));
	}

	/**
	 * Fades guideIcon from alpha 1 to 0.3 over 1000 ms and then back to 1 over another 1000 ms.
	 * play(...).after(...) puts the fade-out first. The set is handed to ShowStepAnimatorListener,
	 * and animationState is set to 1 before it starts.
	 */
	private void startBlinkAnimation() {
		guideIcon.setVisibility(View.VISIBLE);
		animationState=1;
		ObjectAnimator objAnimator = ObjectAnimator.ofFloat(guideIcon,
		        "alpha", 1f, 0.3f);
		objAnimator.setDuration(1000);
		
		ObjectAnimator objAnimator2 = ObjectAnimator.ofFloat(guideIcon,
		        "alpha", 0.3f, 1f);
		objAnimator2.setDuration(1000);
		
		AnimatorSet s =  new AnimatorSet();
		s.play(objAnimator2).after(objAnimator);
		s.addListener(new ShowStepAnimatorListener(this,s));
		s.start();
	}
	
	/**
	 * Handles the slide reply: it refills chartItems from the JSON array, resets paging, then
	 * shows either the list with controls or the no-data text. Unlike the other loaders, it closes
	 * the loading dialog at the end whatever the ready flags say.
	 */
	private void parseChartImages(String jsonArray) {
		if (chartItems != null) {
			this.chartItems.clear();
		} else {
			this.chartItems = new ArrayList();
		}
		parseImageJsonArray(jsonArray);
		AppUtils2.clearImageCache();
		controlLayout.setVisibility(View.GONE);
		currentPage = 0;
		if (chartItems != null) {
			if (chartItems.size() > 0) {
				chartListView.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
				controlLayout.setVisibility(View.VISIBLE);
				zoomButton.setVisibility(View.VISIBLE);
				((View) zoomButton.getParent()).setVisibility(View.VISIBLE);
				chartCount = chartItems.size();
			} else {
				chartListView.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				noDataFlag = true;
				if (departReady && indicatorReady) {
					DialogUtils.dismissLoading();
				}
			}
		} else {
			chartListView.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			noDataFlag = true;
			if (departReady && indicatorReady) {
				DialogUtils.dismissLoading();
			}
		}
		if(chartItems != null && chartItems.size()>1){
			startBlinkAnimation();
		}
		DialogUtils.dismissLoading();
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * While zoomed both selector bars are hidden. Otherwise the landscape settings bar or the
	 * portrait selector is shown.
	 */
	private void updateLayoutVisibility() {
		if(zoomed){
			selectItemLayout.setVisibility(View.GONE);
			settingLandLayout.setVisibility(View.GONE);
		}
		else{
			DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
			// Orientation is judged from pixels: only width strictly greater than height counts as
			// landscape, so a square display uses the portrait layout.
			if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
				settingLandLayout.setVisibility(View.VISIBLE);
				selectItemLayout.setVisibility(View.GONE);
				viewLand.setVisibility(View.VISIBLE);
			} else {
				selectItemLayout.setVisibility(View.VISIBLE);
				settingLandLayout.setVisibility(View.GONE);
				viewLand.setVisibility(View.GONE);
			}
		}
		
	}
	/**
	 * Copies each field of each object only when its key is present, so missing keys leave the
	 * entry's defaults. The URL is built from the entry's report id, image key and department id
	 * plus selectedDate. Any exception ends the loop but keeps the entries added so far, which are
	 * then sorted with ItemOrderComparator.
	 */
	private void parseImageJsonArray(String rootArray) {

		try {
			JSONArray legends = new JSONArray(rootArray);
			for (int i = 0; i < legends.length(); i++) {
				JSONObject legend = (JSONObject) legends.getJSONObject(i);
				AppEntry entry = new AppEntry();
				int imageId;
				if (legend.has("imageId")) {
					imageId = legend.getInt("imageId");
					entry.setImageId(imageId);
				}
				String repType;
				if (legend.has("repType")) {
					repType = legend.getString("repType");
					entry.setRepType(repType);
				}
				String repTypeDetail;
				if (legend.has("repTypeDetail")) {
					repTypeDetail = legend.getString("repTypeDetail");
					entry.setRepTypeDetail(repTypeDetail);
				}
				String departmentCode;
				if (legend.has("departmentCode")) {

					departmentCode = legend.getString("departmentCode");
					entry.setDepartmentCode(departmentCode);
				}
				String departmentName;
				if (legend.has("departmentName")) {
					departmentName = legend.getString("departmentName");
					entry.setDepartmentName(departmentName);
				}
				if (legend.has("imageOrd")) {
					entry.setImageOrd(legend.getInt("imageOrd"));
				}
				String type;
				if (legend.has("type")) {
					type = legend.getString("type");
					entry.setType(type);
				}

				String slideUrl = ServerUrls.SERVER_URL
						+ "SLKD/DownloadImageReport/" + entry.getReportId() + "/"
						+ entry.getImageKey() + "/" + formatDateParam(selectedDate)
						+ "/" + entry.getDepartmentId();
				entry.setUrl(slideUrl);
				chartItems.add(entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (chartItems.size() > 0) {
			Collections.sort(chartItems, new ItemOrderComparator(this));
		}

	}

	/**
	 * Turns dd/MM/yyyy into yyyyMMdd. Separated fields parse with fewer digits, so an unpadded day
	 * or month from dispatch still works. On a parse failure it prints the error and returns an
	 * empty string, which leaves an empty segment in the image URL.
	 */
	public String formatDateParam(String dateString) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			Date date = sdf.parse(dateString);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
			result = sdf2.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * True while the full-screen layout is in use. exitZoom, initChartData and onDestroy clear it;
	 * only onClick sets it.
	 */
	public static boolean zoomed = false;

	/**
	 * Restores the title bar unless hideTitle is set, puts back the full-screen icon and returns
	 * orientation to the sensor. zoomed is cleared before updateLayoutVisibility, which needs the
	 * new value to show the selector bars again.
	 */
	public void exitZoom() {
		pagerAdapter.notifyDataSetChanged();
		if(hideTitle)
			titleBar.setVisibility(View.GONE);
		else titleBar.setVisibility(View.VISIBLE);
		zoomButton.setImageResource(R.drawable.full_screen);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		zoomed = false;

		updateLayoutVisibility();
	}

	/**
	 * Routes each server reply by its request code: 18995832 departments, 18995833 report list,
	 * 18995836 image list, 10 slides. Any reply first makes the parent layout visible.
	 */
	@Override
	public void onItemChanged(int key, ServiceResult response) {
		parentLayout.setVisibility(View.VISIBLE);
		
		switch (key) {
		case 18995832:
			handleRegionResponse(response);
			// Cleared only after the handler has run, so the first region reply never auto-selects
			// a department.
			firstLoad = false;
			AppUtils2.logServiceCall(activity,"SLKD.GetDepartment", requestTime,
	                AppUtils2.getCurrentTime(),
	                "", response.getCode()+"");

			break;
		case 18995833:
			handleReportListResponse(response);
			AppUtils2.logServiceCall(activity,"SLKD.GetListReport", requestTime,
	                AppUtils2.getCurrentTime(),
	                departCode, response.getCode()+"");
			break;
		case 18995836:
			handleImageListResponse(response);
			break;
		case 10:
			handleChartImagesResponse(response);
			AppUtils2.logServiceCall(activity,"SLKD.GetListSlide", slideTime,
	                AppUtils2.getCurrentTime(),
	                "", response.getCode()+"");
			break;
		}
	}

	/**
	 * Handles picks sent back by the popups and the date picker, keyed by event code.
	 */
	@Override
	public void dispatch(int key, Object value) {
		switch (key) {
		// Expands or collapses a department node in the popup without choosing it.
		case 18995804:
			Task region = (Task) value;
			DepartMapPopup.toggleChildren(region,false);
			break;

		// A department was chosen. The list and no-data text are hidden while its report list
		// loads, and parseReportList then picks the indicator and reloads the images.
		case 18995805:
			chartListView.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			DepartMapPopup.hidePopup();
			Task country = (Task) value;
			departName = country.getStatus();
			departTitle.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_depart_html, departName)));
			departTitle2.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_depart_html, departName)));
			departCode = country.getTitle();
			departId = country.getContent();
			DialogUtils.showLoading(activity.getString(R.string.TEXT_LOADING), activity, this);
			requestReportList(departCode);
			updateTitleLabels();
			break;

		// Expands or collapses an indicator group in the popup.
		case 18995807:
			ReportItem indicator = (ReportItem) value;
			GroupDepartMapPopup
					.toggleChildren(indicator);
			break;
		// An indicator was chosen. Its images load at once from the id list already held, with no
		// server call.
		case 18995808:
			chartListView.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			GroupDepartMapPopup.hidePopup();
			ReportItem indicator2 = (ReportItem) value;
			indicatorCode = indicator2.getCode();
			indicatorName = indicator2.getName();
			indicatorTitle.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_indicator_html,
							indicatorName)));
			indicatorTitle2.setText(Html.fromHtml(activity.getResources()
					.getString(R.string.title_chart_indicator_html,
							indicatorName)));
			loadIndicatorImages(indicator2, selectedDate);
			break;
		// A date was chosen. selectedDate is rebuilt as d/M/yyyy without zero padding, and
		// Calendar months are 0-based, hence the +1.
		case 158111109:
			chartListView.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			Date date = (Date) value;
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			cal.setTime(date);

			selectedDate = String.valueOf(cal.get(Calendar.DATE)) + "/"
					+ String.valueOf(cal.get(Calendar.MONTH) + 1) + "/"
					+ String.valueOf(cal.get(Calendar.YEAR));
			DialogUtils.showLoading(activity.getString(R.string.TEXT_LOADING), activity, this);
			// Only the URLs change for the new date; the current indicator's images load again
			// without a server call.
			loadIndicatorImages(selectedIndicator,
					selectedDate);
			datePicker.dismiss();
			break;
		}
	}

	/**
	 * Walks the tree depth-first and deletes each path whose name ends in one of the listed
	 * extensions, at any depth. Directories are left in place unless their own name ends in one of
	 * those extensions.
	 */
	@SuppressLint("DefaultLocale")
	void deleteChartFiles(File dir) {
		if (dir.isDirectory()) {
			for (File child : dir.listFiles())
				deleteChartFiles(child);

		}
		String file = dir.getPath().toLowerCase();

		Pattern p = Pattern.compile("^.+\\.(pdf|vpdf|xls|xlsx|doc|docx|png|jpg|gif)$",
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(file);
		boolean isPdf = m.matches();

		if (isPdf) {
            dir.delete();

		} 

	}

	/**
	 * Does not set zoomed itself; callers set it to true first, and updateLayoutVisibility depends
	 * on that to hide both selector bars.
	 */
	public void enterZoom() {
		pagerAdapter.notifyDataSetChanged();
		titleBar.setVisibility(View.GONE);
		zoomButton.setImageResource(R.drawable.exit_full_screen);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		controlLayout.setVisibility(View.VISIBLE);
		updateLayoutVisibility();

	}

	/**
	 * The cast throws ClassCastException if the host is not a VOfficeActivity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = (VOfficeActivity) activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Routes clicks by view id to back, zoom, title popups, home, popup close and the OK button.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.imv_back){
			activity.onBackPressed();
		}else if (v.getId() == R.id.imbt_zoom) {
			if (zoomed == true) {
				exitZoom();

			} else {
				zoomed = true;
				// In portrait it only requests landscape. enterZoom then runs from
				// onConfigurationChanged, which sees zoomed already true; in landscape it enters
				// zoom directly.
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					enterZoom();
				}
			}
			updateTitleLabels();
		} else if (v.getId() == R.id.tv_chart_depart || v.getId() == R.id.tv_chart_depart2) {
			// Reuses a popup that is still cached; parseRegionList clears that cache whenever a
			// new list arrives.
			if (regionList != null && regionList.getItems().size() > 0) {
				if (DepartMapPopup.popupDialog != null) {
					DepartMapPopup.resumePopup();
				} else {
					DepartMapPopup.showPopup(activity,
							activity,
							regionList, selectedDepart,
							this, this);
					DepartMapPopup.titleView.setText(activity.getResources().getString(R.string.chart_choose_depart));
				}

			}
		} else if (v.getId() == R.id.tv_chart_indicator2 || v.getId() == R.id.tv_chart_indicator) {
			if (reportList != null && reportList.getReports().size() > 0) {
				if (GroupDepartMapPopup.popupDialog != null) {
					GroupDepartMapPopup.resumePopup();
				} else {
					GroupDepartMapPopup.showPopup(
							activity,
							activity, reportList,
							selectedIndicator, this,
							this);
					GroupDepartMapPopup.titleView.setText(activity.getResources().getString(R.string.chart_choose_indicator));
				}
			}
		} else if (v.getId() == R.id.icon_home) {
			requestSlides();
			departName = "";
			indicatorName = "";
			departCode = "";
			selectedDepart = null;
			selectedIndicator = null;
			reportList = null;
			updateTitleLabels();
			DepartMapPopup.resetSelection();

		}else if(v.getId() == R.id.btn_closepopup) {
			GroupDepartMapPopup.hidePopup();
			DepartMapPopup.hidePopup();

		}else if(v.getId() == R.id.tv_OK) {
			DialogHelper.dismissCurrent();
		}
	}

	/**
	 * Resizes the popups, the chart viewer and the date picker for the new metrics, and shows the
	 * controls or the no-data text according to chartItems. When the new orientation is landscape
	 * and zoomed is set, it finishes a zoom request made from portrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.updateDisplayMetrics(activity);
		pagerAdapter.notifyDataSetChanged();
		GroupDepartMapPopup.updateSize(activity);
		DepartMapPopup.updateSize(activity);
		ChartViewerDialog.maximize(activity);
		if (datePicker != null) {
			datePicker.refreshLayout(activity);
		}
		if(chartItems.size() >0 ){
			zoomButton.setVisibility(View.VISIBLE);
			((View) zoomButton.getParent()).setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
			controlLayout.setVisibility(View.VISIBLE);
		}else{
			noDataText.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.GONE);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && zoomed) {
			enterZoom();
		}
		updateTitleLabels();
		updateLayoutVisibility();
	}

	
	public static String departId;
    /**
     * Order matters: bindViews must come before initChartData, which writes to the bound title
     * views. The VOfficeChart folder under external storage is cleaned before each new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		AppUtils2.updateDisplayMetrics(activity);

		rootView = inflater.inflate(R.layout.chart, container, false);
		deleteChartFiles(new File(Environment
				.getExternalStorageDirectory().getAbsoluteFile()
				+ "/VOfficeChart"));
		bindViews(rootView);
		initChartData();
		AppUtils2.clearImageCache();
		updateLayoutVisibility();
		return rootView;
	}

	/**
	 * zoomed is static, so clearing it keeps a later instance from starting in zoom.
	 */
	@Override
	public void onDestroy() {
		zoomed = false;
		super.onDestroy();
	}

	/**
	 * Shows a tooltip for the home icon. It returns true for every view, so a long click never
	 * also runs a click.
	 */
	@Override
	public boolean onLongClick(View v) {
		if(v.getId() == R.id.icon_home){
			AppUtils2.showTooltip(activity, activity.getResources().getString(R.string.title_chart_home), v);
		}


		return true;
	}

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentPage current and, while the chart viewer dialog is open, shows a 1-based
     * "page/total" counter, e.g. index 0 of 3 reads 1/3.
     */
    @Override
    public void onPageSelected(int selectedPage) {
		currentPage = selectedPage;
		if (ChartViewerDialog.dialog != null) {
			ChartViewerDialog.pageNumberView
					.setText((currentPage + 1) + "/" + chartItems.size());
		}
	}
    /**
     * True until the first region reply is handled. While it is true, initChartData sends the
     * slide request and parseRegionList neither picks a department nor requests reports.
     */
    boolean firstLoad =true;
    /**
     * Set to 1 each time the blink animation starts.
     */
    int animationState =0;
}
