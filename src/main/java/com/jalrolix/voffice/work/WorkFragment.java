/*
 * Hosts two mission tabs, each an UnitsAssignedFragment swapped into a child container, and shows
 * a count on each tab label. Count requests go out through ServerRequest with this fragment as the
 * callback. onItemChanged stores each count, relabels the tab and, once both counts are known,
 * passes their sum to the ValueListener. Counts start at -1 for unknown, and the total is
 * recomputed only when both are non-negative. Views are built in onCreateView, and a global filter
 * that changed since the last refresh makes both tabs reload when the fragment becomes visible.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.PositionListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WorkFragment extends Fragment implements View.OnClickListener, ItemChangeListener, PositionListener {
    private int currentTab;
    /**
     * The tab constants double as the type value sent in count requests and as positions in the
     * PositionListener callbacks.
     */
    public final int TYPE_DEPART = 1;
    public final int TYPE_MY_WORK = 5;
    private String currentTag = "";
    private Activity activity;
    private UnitsAssignedFragment departWork;
    private UnitsAssignedFragment myWork;
    private TextView departTextView;
    private TextView myWorkTextView;
    private ValueListener listener;
    private boolean initialized = false;
    private boolean dataLoaded = false;
    boolean fetched = false;
    /**
     * -1 means not received yet; totalCount is derived from the other two, except when a
     * REQUEST_TOTAL response sets it directly.
     */
    int departCount = -1;
    int myWorkCount = -1;
    int totalCount = -1;
    /**
     * Request codes echoed back to onItemChanged to tell which count a response carries.
     */
    final int REQUEST_DEPART_COUNT = 1;
    final int REQUEST_MY_WORK_COUNT = 2;
    final int REQUEST_TOTAL = 3;

    public static WorkFragment newInstance() {
        WorkFragment fragment = new WorkFragment();
        return fragment;
    }

    public WorkFragment() {
        this.currentTab = TYPE_DEPART;
    }

    /**
     * Builds a count query (isCount 1, advanced search, empty keyword) for one tab and sends it to
     * missionAction.findMissionByCondition; the response reaches onItemChanged with responseCode.
     * Nothing is sent while offline, so the stored count stays as it was.
     */
    private void requestMissions(int workType, int responseCode, String apiMethod) {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(responseCode);

        Map<String, Object> params = new HashMap<>();
        params.put("displayOrg", "1");
        params.put(RequestKeys.keyword, "");
        params.put("type", workType);
        // typeMission is 2 for the department tab and 8 for my work; any other type is sent
        // without it.
        if (workType == TYPE_DEPART) {
            params.put("typeMission", 2);
        } else if (workType == TYPE_MY_WORK) {
            params.put("typeMission", 8);
        }
        params.put("isSearchAdvanced", 1);
        params.put("isCount", 1);
        request.executeRequest(activity, params, "missionAction.findMissionByCondition", this);
    }

    /**
     * Restores labels from counts fetched before the view was rebuilt; setListener must already
     * have been called once totalCount is known, because the listener is notified here.
     */
    private void bindViews(View root) {
        departTextView = (TextView) root.findViewById(R.id.tvDepart);
        myWorkTextView = (TextView) root.findViewById(R.id.tvMyWork);
        if (myWorkCount >= 0) {
            myWorkTextView.setText(activity.getResources().getString(R.string.title_my_work) + " (" + myWorkCount + ")");
        }
        if (departCount >= 0) {
            departTextView.setText(activity.getResources().getString(R.string.title_depart_work) + " (" + departCount + ")");
        }
        if (totalCount >= 0) {
            listener.onMoved(totalCount, 0);
        }
    }

    private void showFragment(String tag, Fragment fragment) {
        // The tag check stops a repeated tab click from replacing the fragment with itself; each
        // tab uses its own tag.
        if (currentTag.equalsIgnoreCase(tag)) return;
        currentTag = tag;
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame_work, fragment, tag)
                .commit();
        // Applies the committed replace right away instead of asynchronously.
        getChildFragmentManager().executePendingTransactions();
    }

    private void bindClickListeners() {
        departTextView.setOnClickListener(this);
        myWorkTextView.setOnClickListener(this);
    }

    /**
     * Only the two known tabs restyle: the focused tab gets a white label and a focus background,
     * the other gets the button color.
     */
    private void updateTabStyles() {
        switch (currentTab) {
            case TYPE_DEPART:
                departTextView.setBackgroundResource(R.drawable.chart_bg_left_focus);
                departTextView.setTextColor(activity.getResources().getColor(R.color.WHITE_COLOR));

                myWorkTextView.setBackgroundResource(R.drawable.chart_bg_right_default);
                myWorkTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
                break;
            case TYPE_MY_WORK:
                myWorkTextView.setBackgroundResource(R.drawable.bg_sign_tran_money_forcus);
                myWorkTextView.setTextColor(activity.getResources().getColor(R.color.WHITE_COLOR));

                departTextView.setBackgroundResource(R.drawable.bg_sign_doc_default);
                departTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
                break;
        }
    }

    private void checkNetworkConnection() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            return;
        }
    }

    /**
     * Refreshes counts only after a total has been computed once: the changed tab's count is
     * requested again, and the other tab's count only if it is still unknown; other positions do
     * nothing.
     */
    @Override
    public void onPositionChanged(int position) {
        if (totalCount < 0) {
            checkNetworkConnection();
            return;
        }
        switch (position) {
            case TYPE_DEPART:
                requestMissions(TYPE_DEPART, REQUEST_DEPART_COUNT, "missionAction.getListMissionGroup");
                if (myWorkCount < 0) {
                    requestMissions(TYPE_MY_WORK, REQUEST_MY_WORK_COUNT, "missionAction.getListMissionGroup");
                }
                break;
            case TYPE_MY_WORK:
                requestMissions(TYPE_MY_WORK, REQUEST_MY_WORK_COUNT, "missionAction.getListMissionGroup");
                if (departCount < 0) {
                    requestMissions(TYPE_DEPART, REQUEST_DEPART_COUNT, "missionAction.getListMissionGroup");
                }
                break;
            default:
                return;
        }
        checkNetworkConnection();
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // A non-numeric response leaves count at 0, so it is stored as zero rather than ignored.
        int count = 0;
        try {
            count = Integer.parseInt(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (requestCode) {
            case REQUEST_DEPART_COUNT:
                if (count < 0) return;
                departCount = count;
                departTextView.setText(activity.getResources().getString(R.string.title_depart_work) + " (" + departCount + ")");
                // The total and the listener update wait until the other count has arrived; depart
                // 3 followed by my work 4 calls onMoved(7, 0) only on the second response.
                if (myWorkCount >= 0) {
                    totalCount = departCount + myWorkCount;
                } else return;
                break;
            case REQUEST_MY_WORK_COUNT:
                if (count < 0) return;
                myWorkCount = count;
                myWorkTextView.setText(activity.getResources().getString(R.string.title_my_work) + " (" + myWorkCount + ")");
                if (departCount >= 0) {
                    totalCount = departCount + myWorkCount;
                } else return;
                break;
            case REQUEST_TOTAL:
                // A total response bypasses the per-tab counts and is passed on unchanged.
                totalCount = count;
                break;
            default:
                return;
        }
        listener.onMoved(totalCount, 0);
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Records the filter used, so setUserVisibleHint reloads again only when
        // FilterConstants.currentFilter differs; tabs never opened are skipped.
        lastFilter = FilterConstants.currentFilter;
        if (departWork != null) departWork.resetAndReload();
        if (myWork != null) myWork.resetAndReload();
    }

    /**
     * Lowers the given tab's count by one, stopping at zero, and recomputes the total when the
     * other count is known, otherwise requests that count; depart 5 and my work 2 become 4 and 2,
     * giving onMoved(6, 0).
     */
    @Override
    public void onPositionCleared(int position) {
        switch (position) {
            case TYPE_DEPART:
                if (departCount > 0) departCount--;
                if (myWorkCount < 0) {
                    requestMissions(TYPE_MY_WORK, REQUEST_MY_WORK_COUNT, "missionAction.getListMissionGroup");
                } else {
                    totalCount = departCount + myWorkCount;
                }
                departTextView.setText(activity.getResources().getString(R.string.title_depart_work) + " (" + departCount + ")");
                break;
            case TYPE_MY_WORK:
                if (myWorkCount > 0) myWorkCount--;
                if (departCount < 0) {
                    requestMissions(TYPE_DEPART, REQUEST_DEPART_COUNT, "missionAction.getListMissionGroup");
                } else {
                    totalCount = departCount + myWorkCount;
                }
                myWorkTextView.setText(activity.getResources().getString(R.string.title_my_work) + " (" + myWorkCount + ")");
                break;
            default:
                return;
        }
        listener.onMoved(totalCount, 0);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Each tab's fragment is created on first click and reused; the parent listener is set again
     * on every click, and the styles then follow currentTab. Clicks on other views return before
     * restyling.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDepart:
                if (departWork == null) {
                    departWork = new UnitsAssignedFragment(TYPE_DEPART);
                }
                departWork.setParentListener(this);
                showFragment("fragment_work_units_assigned", departWork);
                currentTab = TYPE_DEPART;
                break;
            case R.id.tvMyWork:
                if (myWork == null) {
                    myWork = new UnitsAssignedFragment(TYPE_MY_WORK);
                }
                myWork.setParentListener(this);
                showFragment("fragment_work_assigned", myWork);
                currentTab = TYPE_MY_WORK;
                break;
            default:
                return;
        }
        updateTabStyles();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this.activity);
    }

    private String lastFilter = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_work_layout, container, false);
        bindViews(root);
        bindClickListeners();

        // initialized keeps a rebuilt view from sending the count requests again or re-adding the
        // first tab; bindViews restores the cached counts instead.
        if (!initialized) {
            requestMissions(TYPE_DEPART, REQUEST_DEPART_COUNT, "missionAction.getListMissionGroup");
            requestMissions(TYPE_MY_WORK, REQUEST_MY_WORK_COUNT, "missionAction.getListMissionGroup");
            checkNetworkConnection();

            if (departWork == null) {
                departWork = new UnitsAssignedFragment(TYPE_DEPART);
            }
            departWork.setParentListener(this);
            showFragment("fragment_work_units_assigned", departWork);
        }
        initialized = true;
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager by reflection on detach;
            // if the field is missing or inaccessible, the error is only printed.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // make sure that we are currently visible
        if (isVisibleToUser && initialized) {
            // lazy loading here
            if (!dataLoaded) {
                dataLoaded = true;
                if (departWork == null) {
                    departWork = new UnitsAssignedFragment(TYPE_DEPART);
                }
                departWork.setParentListener(this);
                showFragment("fragment_work_units_assigned", departWork);
            } else {
                // On later visible passes both tabs reload only if the shared filter changed since
                // the last refresh.
                if (!lastFilter.equals(FilterConstants.currentFilter)) {
                    refresh();
                }
            }
        }
    }
}
