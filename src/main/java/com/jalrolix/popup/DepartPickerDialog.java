package com.jalrolix.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.adapter.TreeDepartmentToccAdapter;
import com.jalrolix.model.DepartNode3;
import com.jalrolix.model.DepartTree;
import com.jalrolix.voffice.callback.DataSaveListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ItemSelectListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popup for choosing departments as "to" or "cc" recipients. The selection lives in four parallel
 * lists: selectedIds, selectedNames, selectedTypes and ccIds. Index i in each list describes the
 * same department, so any add or remove must touch all four at the same index.
 */
public class DepartPickerDialog implements DialogInterface.OnCancelListener, View.OnClickListener, ItemChangeListener,
        RequestCodeHandler {
    Context context;
    Activity activity;
    Boolean isRootMode;
    View.OnClickListener clickListener;
    public DataSaveListener callback;
    ItemSelectListener provider;

    public CheckBox allDepartCheck;
    public DepartTree departGroup;
    private TextView cancelButton;
    public TextView parentNameView;
    private TextView noDataView;
    private TextView chooseButton;
    private ListView departList;
    private TextView sendDocLabel;
    public TextView chooseTreeLabel;
    public ImageButton chooseTreeButton;
    public ImageButton toButton;
    public ImageButton ccButton;

    public Boolean checkAll = false;
    public Boolean collapsed = false;
    public Boolean hasChildSelection = false;
    public List checkedIds = new ArrayList();
    public List ccIds = new ArrayList();
    public List selectedIds = new ArrayList();
    public List selectedNodes = new ArrayList();
    public List selectedNames = new ArrayList();
    public List selectedTypes = new ArrayList();
    public List pendingRemovals = new ArrayList();
    public  List unusedList = new ArrayList();
    public List unusedIds = new ArrayList();
    public Integer focusedId = 0;
    public String focusedName = "";
    public int selectCount = 0;
    public String currentId = "";
    public Boolean isSingle = false;
    public List pendingNodes = new ArrayList();
    public List cachedNodes = new ArrayList();
    public List extraNodes = new ArrayList();

    private Boolean waitingForLoad = false;
    DepartNode3 currentNode = new DepartNode3();
    private String defaultId = "";
    private boolean usesDefault = false;
    private boolean multiSelect = false;
    String currentTitle = "";

    LinearLayout topBar;
    LinearLayout treeLayout;
    LinearLayout menuLayout;

    public Dialog dialog;
    public TreeDepartmentToccAdapter adapter;
    private ArrayList allNodes;
    private ArrayList displayList;
    String treeCode;
    private String parentName;
    private ArrayList groupNodes;
    private ArrayList deptNodes;

    public DepartPickerDialog(Context context, Activity activity, View.OnClickListener listener, Boolean isRoot,
            ItemSelectListener provider, DataSaveListener callback, boolean multiSelect) {
        // Lưu trữ các tham chiếu từ tham số
        this.context = context;
        this.activity = activity;
        this.isRootMode = isRoot;
        this.clickListener = listener;
        this.callback = callback; // Lưu callback
        this.provider = provider; // Lưu provider
    }

    private void bindClicks(View.OnClickListener listener) {
        // Gán sự kiện click cho các thành phần giao diện trong dialog
        this.toButton.setOnClickListener(this); // Nút chọn "To"
        this.ccButton.setOnClickListener(this); // Nút chọn "CC"
        this.parentNameView.setOnClickListener(this); // Hiện tên node cha / sự kiện chọn node cha
        this.chooseButton.setOnClickListener(this); // Nút xác nhận chọn phòng ban
        this.cancelButton.setOnClickListener(this); // Nút hủy chọn phòng ban
        this.chooseTreeButton.setOnClickListener(this); // Nút chọn cây phòng ban
        this.chooseTreeLabel.setOnClickListener(this); // Nhãn hiển thị cây phòng ban
    }

    /**
     * Finds the views and sets the parent label and currentId. In root mode they come from
     * appSettings, or from the default group title when appSettings is null. Otherwise they come
     * from the default parent or GlobalInfo. setDefaultParent must run before this for the default
     * to apply.
     */
    private void bindViews(View popupView) {
        // Ánh xạ các view từ layout popup vào các biến thành viên
        this.departList = (ListView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.lv_Depart); // Danh sách phòng ban
        this.toButton = (ImageButton) popupView.findViewById(com.jalrolix.voffice.mb.R.id.imbt_checkparent_to); // Nút
                                                                                                               // chọn
                                                                                                               // "To"
        this.ccButton = (ImageButton) popupView.findViewById(com.jalrolix.voffice.mb.R.id.imbt_checkparent_cc); // Nút
                                                                                                               // chọn
                                                                                                               // "CC"
        this.parentNameView = (TextView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.departparentname); // Tên
                                                                                                               // node
                                                                                                               // cha
        this.noDataView = (TextView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.tv_nodata); // Hiển thị khi
                                                                                                    // không có dữ liệu
        this.sendDocLabel = (TextView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.tv_sendDoc); // Nhãn gửi văn bản

        // Xử lý hiển thị tên node cha và trạng thái của nó
        if (this.isRootMode.booleanValue()) { // Chế độ cây gốc: hiển thị tên gốc
            if (GlobalInfo.appSettings != null) {
                this.parentNameView.setText(GlobalInfo.appSettings.getName());
                this.currentId = GlobalInfo.appSettings.getId();
                this.currentTitle = GlobalInfo.appSettings.getName(); // tên gốc
            } else {
                this.parentNameView.setText(this.activity.getResources().getString(com.jalrolix.voffice.mb.R.string.title_viettel_group));
                this.currentId = GlobalInfo.currentTabIndex;
                this.currentTitle = this.activity.getResources().getString(com.jalrolix.voffice.mb.R.string.title_viettel_group);
            }
            // Gravity 17 is CENTER and 16 is CENTER_VERTICAL. Root mode centers the label and
            // department mode left-aligns it.
            this.parentNameView.setGravity(Gravity.CENTER);
        } else {
            if (this.usesDefault) {
                this.parentNameView.setText(this.parentName);
            } else {
                this.parentNameView.setText(GlobalInfo.departmentId);
                this.currentTitle = GlobalInfo.departmentId;
            }
            this.parentNameView.setGravity(Gravity.CENTER_VERTICAL);
            if (this.usesDefault) {
                this.currentId = this.defaultId;
            } else {
                this.currentId = GlobalInfo.folderName;
                this.currentTitle = GlobalInfo.departmentId;
            }
        }

        this.chooseButton = (TextView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.popupdepartlist_btn_chose); // Nút
                                                                                                                      // xác
                                                                                                                      // nhận
                                                                                                                      // chọn
        this.cancelButton = (TextView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.popupdepartlist_btn_cancel); // Nút
                                                                                                                       // hủy
                                                                                                                       // chọn
        this.allDepartCheck = (CheckBox) popupView.findViewById(com.jalrolix.voffice.mb.R.id.popupcheck_alldepartvoffice); // Checkbox
                                                                                                                          // chọn
                                                                                                                          // tất
                                                                                                                          // cả
                                                                                                                          // phòng
                                                                                                                          // ban
        this.treeLayout = (LinearLayout) popupView.findViewById(com.jalrolix.voffice.mb.R.id.ll_choosetree); // Layout
                                                                                                            // cho cây
                                                                                                            // phòng ban
        String currentTabId = GlobalInfo.appSettings != null ? GlobalInfo.appSettings.getId()
                : GlobalInfo.currentTabIndex;
        // Ẩn lựa chọn cây nếu đang ở gốc
        if (!this.usesDefault && this.currentId.equals(currentTabId) || this.usesDefault && this.defaultId.equals(currentTabId)) {
            this.treeLayout.setVisibility(View.GONE);
        }

        this.chooseTreeButton = (ImageButton) popupView.findViewById(com.jalrolix.voffice.mb.R.id.imbt_choosetree); // Nút
                                                                                                                    // chọn
                                                                                                                    // cây
        this.chooseTreeLabel = (TextView) popupView.findViewById(com.jalrolix.voffice.mb.R.id.tv_choosetree); // Nhãn cây
        if (GlobalInfo.appSettings != null) {
            this.chooseTreeLabel.setText(this.activity.getResources().getString(com.jalrolix.voffice.mb.R.string.popup_title_choosetree_no_group));
        } else {
            this.chooseTreeLabel.setText(this.activity.getResources().getString(com.jalrolix.voffice.mb.R.string.popup_title_choosetree));
        }

        if (this.checkAll.booleanValue()) {
            this.allDepartCheck.setChecked(true); // Chọn tất cả phòng ban
        }

        this.topBar = (LinearLayout) popupView.findViewById(com.jalrolix.voffice.mb.R.id.ll_topbardepart); // Thanh tiêu
                                                                                                          // đề
        this.menuLayout = (LinearLayout) popupView.findViewById(com.jalrolix.voffice.mb.R.id.ll_menuparent); // Menu
                                                                                                            // node cha
    }

    // Hàm cập nhật trạng thái các nút mũi tên (to/cc) dựa trên currentId và selectedIds
    private void updateArrows() {
        boolean found = false;
        int treeId = 0;
        try {
            // A non-numeric currentId leaves treeId at 0.
            treeId = Integer.parseInt(this.currentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int idx = 0;
        while (idx < this.selectedIds.size()) {
            if (treeId == ((Long)this.selectedIds.get(idx)).longValue()) {
                found = true;
                break;
            } else {
                idx++;
            }
        }
        if (found) {
            if (GlobalInfo.appSettings != null) {
                if (this.currentId.equals(GlobalInfo.appSettings.getId())) {
                    return;
                }
                // idx is valid here only because found is true. It is the break index into the
                // parallel lists.
                if (!((String)this.selectedTypes.get(idx)).equalsIgnoreCase("1")) {
                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                    return;
                }
                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
            } else {
                if (this.currentId.equals(GlobalInfo.currentTabIndex)) {
                    return;
                }
                if (!((String)this.selectedTypes.get(idx)).equalsIgnoreCase("1")) {
                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                    return;
                }
                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
            }
        } else {
            if (GlobalInfo.appSettings != null ? this.currentId.equals(GlobalInfo.appSettings.getId()) : this.currentId.equals(GlobalInfo.currentTabIndex)) {
                return;
            }
            this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
        }
        this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
    }

    // Hàm phân tích JSON và tạo danh sách các node DepartNode3
    public ArrayList parseNodes(JSONArray nodesJson) throws JSONException { // phương thức parseNodes sử dụng để phân tích
                                                                            // và chuyển đổi dữ liệu JSON
        ArrayList nodes = new ArrayList(); // Danh sách lưu các node
        int i = 0;
        for (; i < nodesJson.length(); i++) {
            JSONObject jsonNode = nodesJson.getJSONObject(i);
            DepartNode3 node = new DepartNode3();

            if (jsonNode.has("orgId")) {
                node.setOrgId((long) jsonNode.getInt("orgId"));
            } else {
                node.setOrgId(0L);
            }

            if (jsonNode.has("orgParentId")) {
                node.setParentId((long) jsonNode.getInt("orgParentId"));
            } else {
                node.setParentId(0L);
            }

            node.setOrgName(jsonNode.has("orgName") && !jsonNode.getString("orgName").equals(AppConstants2.MISSING_VALUE)
                    ? jsonNode.getString("orgName")
                    : "");

            // Sets hasChildren to false when isLeaf is present and is anything other than "0". It
            // is true when isLeaf is missing or equals "0".
            node.setHasChildren(jsonNode.has("isLeaf") && !jsonNode.getString("isLeaf").equals("0") ? Boolean.valueOf(false) : Boolean.valueOf(true));

            nodes.add(node);
        }
        return nodes;
    }

    public void hideDialog() {
        if (this.dialog != null)
            this.dialog.hide();
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // 18995805 is the request code loadTree sets. Replies with other codes are ignored.
        if (requestCode == 18995805) {
            handleTreeResponse(result);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The local currentId is an index into the selection lists. It shadows the String field
     * currentId, which holds the current parent's id.
     */
    @Override
    public void onClick(View view) {
        int currentId = 0;
        int notSelected = 1;
        long parsedId = 0;
        switch (view.getId()) {
            // Tapping "to" or the parent name toggles the current parent as a "to" recipient.
            // Nothing happens while the current id is the root id.
            case com.jalrolix.voffice.mb.R.id.imbt_checkparent_to:
            case com.jalrolix.voffice.mb.R.id.departparentname:
                try {
                    if (GlobalInfo.appSettings != null) {
                        if (!this.currentId.equals(GlobalInfo.appSettings.getId())) {
                            try {
                                // If parsing fails, parsedId stays 0 and 0 is the id looked up and
                                // stored.
                                parsedId = Long.parseLong(this.currentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            for (int index = 0; index < this.selectedIds.size(); index++) {
                                if (parsedId == ((Long)this.selectedIds.get(index)).longValue()) {
                                    currentId = index;
                                    notSelected = 0;
                                }
                            }

                            // A parent that is not yet selected replaces the whole selection with
                            // one "to" entry. ccIds is cleared and gets -1, so its length matches
                            // the other lists.
                            if (notSelected != 0) {
                                this.ccIds.clear();
                                this.selectedIds.clear();
                                this.selectedIds.add(Long.valueOf(parsedId));
                                this.selectedNames.clear();
                                if (this.usesDefault) {
                                    this.selectedNames.add(this.parentName);
                                } else {
                                    this.selectedNames.add(GlobalInfo.departmentId);
                                }

                                this.selectedTypes.clear();
                                this.selectedTypes.add("1");
                                this.ccIds.add(Long.valueOf(-1L));
                                if (this.multiSelect) {
                                    refreshList();
                                }
                                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                                this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                            } else if (!((String)this.selectedTypes.get(currentId)).equals("2")) {
                                for (int j = 0; j < this.selectedIds.size(); j++) {
                                    if (((Long)this.selectedIds.get(j)).toString().equals(this.currentId)) {
                                        this.selectedIds.remove(j);
                                        this.selectedNames.remove(j);
                                        this.selectedTypes.remove(j);
                                        if (this.ccIds.size() > j) {
                                            this.ccIds.remove(j);
                                        }

                                        this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                                        this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                                    }
                                }
                            } else {
                                this.ccIds.clear();
                                this.selectedIds.clear();
                                this.selectedIds.add(Long.valueOf(parsedId));
                                this.selectedNames.clear();
                                if (this.usesDefault) {
                                    this.selectedNames.add(this.parentName);
                                } else {
                                    this.selectedNames.add(GlobalInfo.departmentId);
                                }

                                this.selectedTypes.clear();
                                this.selectedTypes.add("1");
                                this.ccIds.add(Long.valueOf(-1L));
                                if (this.multiSelect) {
                                    refreshList();
                                }
                                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                                this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                            }
                        }
                    } else if (!this.currentId.equals(GlobalInfo.currentTabIndex)) {
                        try {
                            parsedId = Long.parseLong(this.currentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        for (int index = 0; index < this.selectedIds.size(); index++) {
                            if (parsedId == ((Long)this.selectedIds.get(index)).longValue()) {
                                currentId = index;
                                notSelected = 0;
                            }
                        }

                        if (notSelected != 0) {
                            this.selectedIds.clear();
                            this.selectedIds.add(Long.valueOf(parsedId));
                            this.selectedNames.clear();
                            if (this.usesDefault) {
                                this.selectedNames.add(this.parentName);
                            } else {
                                this.selectedNames.add(GlobalInfo.departmentId);
                            }

                            this.selectedTypes.clear();
                            this.selectedTypes.add("1");
                            this.ccIds.clear();
                            this.ccIds.add(Long.valueOf(-1L));
                            if (this.multiSelect) {
                                refreshList();
                            }
                            this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                            this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                        } else if (!((String)this.selectedTypes.get(currentId)).equals("2")) {
                            for (int k = 0; k < this.selectedIds.size(); k++) {
                                if (((Long)this.selectedIds.get(k)).toString().equals(this.currentId)) {
                                    this.selectedIds.remove(k);
                                    this.selectedNames.remove(k);
                                    this.selectedTypes.remove(k);
                                    if (this.ccIds.size() > k) {
                                        this.ccIds.remove(k);
                                    }

                                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                                }
                            }
                        } else {
                            this.ccIds.clear();
                            this.selectedIds.clear();
                            this.selectedIds.add(Long.valueOf(parsedId));
                            this.selectedNames.clear();
                            if (this.usesDefault) {
                                this.selectedNames.add(this.parentName);
                            } else {
                                this.selectedNames.add(GlobalInfo.departmentId);
                            }

                            this.selectedTypes.clear();
                            this.selectedTypes.add("1");
                            this.ccIds.add(Long.valueOf(-1L));
                            if (this.multiSelect) {
                                refreshList();
                            }
                            this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                            this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                        }
                    }
                    refreshList();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            // Same toggle as "to", with the types reversed. The parent becomes a single "2" entry,
            // or is removed when its type is not "1".
            case com.jalrolix.voffice.mb.R.id.imbt_checkparent_cc:
                try {
                    if (GlobalInfo.appSettings != null) {
                        if (!this.currentId.equals(GlobalInfo.appSettings.getId())) {
                            try {
                                parsedId = Long.parseLong(this.currentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            for (int index = 0; index < this.selectedIds.size(); index++) {
                                if (parsedId == ((Long)this.selectedIds.get(index)).longValue()) {
                                    currentId = index;
                                    notSelected = 0;
                                }
                            }

                            if (notSelected != 0) {
                                this.selectedIds.clear();
                                this.selectedIds.add(Long.valueOf(parsedId));
                                this.selectedNames.clear();
                                if (this.usesDefault) {
                                    this.selectedNames.add(this.parentName);
                                } else {
                                    this.selectedNames.add(GlobalInfo.departmentId);
                                }

                                this.selectedTypes.clear();
                                this.selectedTypes.add("2");
                                this.ccIds.clear();
                                this.ccIds.add(Long.valueOf(-1L));
                                if (this.multiSelect) {
                                    refreshList();
                                }
                                this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                            } else if (!((String)this.selectedTypes.get(currentId)).equals("1")) {
                                for (int w = 0; w < this.selectedIds.size(); w++) {
                                    if (((Long)this.selectedIds.get(w)).toString().equals(this.currentId)) {
                                        this.selectedIds.remove(w);
                                        this.selectedNames.remove(w);
                                        this.selectedTypes.remove(w);
                                        if (this.ccIds.size() > w) {
                                            this.ccIds.remove(w);
                                        }

                                        this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                                        this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                                    }
                                }
                            } else {
                                this.ccIds.clear();
                                this.selectedIds.clear();
                                this.selectedIds.add(Long.valueOf(parsedId));
                                this.selectedNames.clear();
                                if (this.usesDefault) {
                                    this.selectedNames.add(this.parentName);
                                } else {
                                    this.selectedNames.add(GlobalInfo.departmentId);
                                }

                                this.selectedTypes.clear();
                                this.selectedTypes.add("2");
                                this.ccIds.add(Long.valueOf(-1L));
                                if (this.multiSelect) {
                                    refreshList();
                                }
                                this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                            }
                        }
                    } else if (!this.currentId.equals(GlobalInfo.currentTabIndex)) {
                        try {
                            parsedId = Long.parseLong(this.currentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        for (int index = 0; index < this.selectedIds.size(); index++) {
                            if (parsedId == ((Long)this.selectedIds.get(index)).longValue()) {
                                currentId = index;
                                notSelected = 0;
                            }
                        }

                        if (notSelected != 0) {
                            this.selectedIds.clear();
                            this.selectedIds.add(Long.valueOf(parsedId));
                            this.selectedNames.clear();
                            if (this.usesDefault) {
                                this.selectedNames.add(this.parentName);
                            } else {
                                this.selectedNames.add(GlobalInfo.departmentId);
                            }

                            this.selectedTypes.clear();
                            this.selectedTypes.add("2");
                            this.ccIds.clear();
                            this.ccIds.add(Long.valueOf(-1L));
                            if (this.multiSelect) {
                                refreshList();
                            }
                            this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                            this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                        } else if (!((String)this.selectedTypes.get(currentId)).equals("1")) {
                            for (int x = 0; x < this.selectedIds.size(); x++) {
                                if (((Long)this.selectedIds.get(x)).toString().equals(this.currentId)) {
                                    this.selectedIds.remove(x);
                                    this.selectedNames.remove(x);
                                    this.selectedTypes.remove(x);
                                    if (this.ccIds.size() > x) {
                                        this.ccIds.remove(x);
                                    }

                                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                                }
                            }
                        } else {
                            this.ccIds.clear();
                            this.selectedIds.clear();
                            this.selectedIds.add(Long.valueOf(parsedId));
                            this.selectedNames.clear();
                            if (this.usesDefault) {
                                this.selectedNames.add(this.parentName);
                            } else {
                                this.selectedNames.add(GlobalInfo.departmentId);
                            }

                            this.selectedTypes.clear();
                            this.selectedTypes.add("2");
                            this.ccIds.add(Long.valueOf(-1L));
                            if (this.multiSelect) {
                                refreshList();
                            }
                            this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                            this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                        }
                    }
                    refreshList();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            // Switches between the root tree and the department tree. Cached nodes are reused when
            // present, otherwise the tree is fetched. The icons are reset before the switch.
            case com.jalrolix.voffice.mb.R.id.imbt_choosetree:
            case com.jalrolix.voffice.mb.R.id.tv_choosetree:
                this.displayList = new ArrayList();
                this.allNodes = new ArrayList();
                this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                if (this.isRootMode.booleanValue()) {
                    this.chooseTreeButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_uncheck);
                    this.isRootMode = false;
                    this.currentTitle = GlobalInfo.departmentId;
                    this.parentNameView.setGravity(Gravity.CENTER_VERTICAL);
                    this.toButton.setVisibility(View.VISIBLE);
                    this.ccButton.setVisibility(View.VISIBLE);
                    if (this.usesDefault) {
                        this.currentId = this.defaultId;
                    } else {
                        this.currentId = GlobalInfo.folderName;
                    }

                    // Long.parseLong throws if currentId is not numeric. Here it must hold a
                    // numeric department id.
                    if (this.checkedIds.contains(Long.parseLong(this.currentId))) {
                        // The to/cc buttons are hidden for a parent that checkedIds lists.
                        this.toButton.setVisibility(View.GONE);
                        this.ccButton.setVisibility(View.GONE);
                        if (!this.usesDefault) {
                            this.parentNameView.setText(GlobalInfo.departmentId);
                        } else {
                            this.parentNameView.setText(this.parentName);
                        }
                    } else if (!this.usesDefault) {
                        this.parentNameView.setText(GlobalInfo.departmentId);
                    } else {
                        this.parentNameView.setText(this.parentName);
                    }

                    if (this.deptNodes != null && this.deptNodes.size() > 0) {
                        this.allNodes = this.deptNodes;
                        populateList(this.allNodes, this.context, Boolean.valueOf(false), this.currentId);
                        refreshList();
                    } else {
                        loadTree(this.currentId, this.context);
                    }

                    updateArrows();
                    if (this.checkedIds != null && this.checkedIds.size() > 0 && this.checkedIds.contains(Long.parseLong(this.currentId))) {
                        this.hasChildSelection = true;
                        this.sendDocLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.sendDocLabel.setVisibility(View.GONE);
                    this.chooseTreeButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                    this.isRootMode = true;
                    if (GlobalInfo.appSettings != null) {
                        this.parentNameView.setText(GlobalInfo.appSettings.getName());
                        this.parentNameView.setGravity(Gravity.CENTER);
                        this.ccButton.setVisibility(View.GONE);
                        this.toButton.setVisibility(View.GONE);
                        this.currentId = GlobalInfo.appSettings.getId();
                        this.currentTitle = GlobalInfo.appSettings.getName();
                    } else {
                        this.parentNameView.setText(this.context.getResources().getString(com.jalrolix.voffice.mb.R.string.title_viettel_group));
                        this.parentNameView.setGravity(Gravity.CENTER);
                        this.ccButton.setVisibility(View.GONE);
                        this.toButton.setVisibility(View.GONE);
                        this.currentId = GlobalInfo.currentTabIndex;
                        this.currentTitle = this.context.getResources().getString(com.jalrolix.voffice.mb.R.string.title_viettel_group);
                    }

                    if (this.groupNodes != null && this.groupNodes.size() > 0) {
                        this.allNodes = this.groupNodes;
                        populateList(this.allNodes, this.context, Boolean.valueOf(false), this.currentId);
                        refreshList();
                    } else {
                        loadTree(this.currentId, this.context);
                    }
                }
                break;
            // Cancel throws away the selection lists and the chosen nodes, then hides the dialog.
            // checkedIds and the cached trees are kept.
            case com.jalrolix.voffice.mb.R.id.popupdepartlist_btn_cancel:
                this.selectedIds = new ArrayList();
                this.selectedNames = new ArrayList();
                this.selectedTypes = new ArrayList();
                this.ccIds = new ArrayList();
                this.selectedNodes = new ArrayList();
                hideDialog();
                break;
            case com.jalrolix.voffice.mb.R.id.popupdepartlist_btn_chose:
                // isUserSelection is true only when exactly one id and one node are chosen and
                // that node reports hasChildren().
                Boolean isUserSelection = Boolean.valueOf(false);
                if (this.selectedIds != null && this.selectedIds.size() == 1 && this.selectedNodes != null
                        && this.selectedNodes.size() == 1) {
                    if (this.selectedNodes != null && this.selectedNodes.size() > 0 && ((DepartNode3)this.selectedNodes.get(0)).hasChildren()) {
                        isUserSelection = Boolean.valueOf(true);
                    }
                }
                // The callback always gets the lists, even empty ones. The dialog hides, and
                // selectedIds resets, only when at least one id was chosen.
                this.callback.onDataSaved(null, this.selectedIds, this.selectedNames, this.ccIds, this.selectedTypes,
                        false, isUserSelection);
                if (this.selectedIds != null && this.selectedIds.size() > 0) {
                    this.selectedIds = new ArrayList();
                    this.selectedNodes.clear();
                    hideDialog();
                }
        }

    }

    /**
     * Phương thức nhận sự kiện từ giao diện người dùng theo mã yêu cầu (requestCode).
     * - 158111113: mở rộng/thu gọn nhánh cây tương ứng.
     * - 158111112: chọn/bỏ chọn node.
     */
    @Override
    public void dispatch(int requestCode, Object data) {
        // 158111113 expands or collapses a tree branch and 158111112 checks a node. Disabled nodes
        // ignore expansion.
        switch (requestCode) {
            case 158111113:
                // Khi người dùng click vào nhánh cây để mở rộng/thu gọn
                DepartNode3 node = (DepartNode3)data;
                currentTitle = node.getTitle(); // Lưu tên node hiện tại
                currentNode = node; // Lưu node hiện tại

                if (!node.isDisabled()) {
                    if (node.isLoaded()) {
                        expandNode(node, allNodes, Boolean.valueOf(false)); // mở rộng/thu gọn từ dữ liệu đã có
                    } else {
                        // Chưa có dữ liệu nhánh con: tải từ server
                        loadTree(String.valueOf(node.getOrgId()), this.context);
                        waitingForLoad = true;
                    }
                }
                break;
            case 158111112:
                onNodeChecked((DepartNode3)data);// chọn node
                break;
            default:
                break;
        }
    }

    /**
     * Portrait uses 90% of the width and 90% of the height, for example 1080x1920 gives 972x1728.
     * Landscape uses 50% of the width, for example 1920x1080 gives 960x972.
     */
    public void resizeDialog(Context ctx) {
        if (this.dialog != null) {
            DisplayMetrics display = ctx.getResources().getDisplayMetrics();
            int w = 0;
            int h = 0;
            if (display.widthPixels < display.heightPixels) {
                w = (display.widthPixels * 90) / 100;
                h = (display.heightPixels * 90) / 100;
            } else {
                w = (display.widthPixels * 50) / 100;
                h = (display.heightPixels * 90) / 100;
            }
            this.dialog.getWindow().setLayout(w, h);
        }

    }

    /**
     * Thiết lập adapter cho danh sách phòng ban (ListView) trong dialog.
     * Hàm sẽ khởi tạo displayList và gán adapter cho departList.
     *
     * @param ctx      Context hiện tại
     * @param isLoaded Cờ truyền cho adapter
     */
    public void setupAdapter(Context ctx, Boolean isLoaded) {
        this.displayList = new ArrayList();
        this.adapter = new TreeDepartmentToccAdapter(ctx, this, this.displayList, isLoaded, this.provider);
        this.departList.setAdapter(this.adapter);
    }

    /**
     * Hàm đệ quy để ẩn tất cả các node con (và các nhánh con) của node truyền vào.
     * Mỗi node bị ẩn được đếm trong pendingRemovals.
     */
    public void removeDescendants(DepartNode3 target) {
        for (int i = 0; i < allNodes.size(); i++) {
            DepartNode3 child = (DepartNode3) allNodes.get(i);
            // Nếu là node con và đang hiển thị
            if (child.getParentId() == target.getOrgId() && child.isVisible()) {
                pendingRemovals.add(Integer.valueOf(1)); // Đánh dấu cần xóa
                child.setVisible(Boolean.valueOf(false)); // Ẩn node này
                removeDescendants(child); // Đệ quy xóa tiếp các node con cháu
            }
        }
    }

    /**
     * Hàm mở rộng hoặc thu gọn một node trong cây phòng ban.
     * - Nếu node đang mở rộng (isExpanded): các node con trực tiếp được chèn ngay sau node.
     * - Ngược lại: các node con và cháu của node bị xóa khỏi danh sách hiển thị.
     *
     * @param target   Node cần mở rộng hoặc thu gọn
     * @param nodes    Danh sách node dùng để tìm các node con của target
     * @param isLoaded true nếu nodes vừa được tải từ server (sẽ được thêm vào allNodes)
     */

    public void expandNode(DepartNode3 target, ArrayList nodes, Boolean isLoaded) {
        // offset starts at the target's row index. Each direct child goes at offset+1, offset+2
        // and so on. Example: a target at row 3 with two children puts them at rows 4 and 5, in
        // the order they appear in nodes.
        int offset = target.getPosition();
        target.setActive(Boolean.valueOf(true));
        // Dữ liệu vừa tải từ server
        if (isLoaded.booleanValue()) {
            // Freshly loaded data expands when isExpanded() is true. Cached data, below, expands
            // when it is false. Which branch inserts and which removes depends on that difference.
            if (target.isExpanded()) {
                // Chèn các node con vào cây hiển thị
                for (int i = 0; i < nodes.size(); i++) {
                    DepartNode3 n = (DepartNode3) nodes.get(i);
                    // Lưu node mới tải vào allNodes
                    if (isLoaded.booleanValue()) {
                        allNodes.add(n);
                    }
                    // Nếu là con trực tiếp của target
                    if (n.getParentId() == target.getOrgId()) {
                        // Sao chép thông tin node
                        n.setOrgId(n.getOrgId());
                        n.setOrgName(n.getOrgName());
                        n.setDocSent(n.isDocSent());
                        n.setOrgCode(n.getOrgCode());
                        n.setParentId(n.getParentId());
                        // New children start collapsed, visible and one level deeper than the
                        // target.
                        n.setExpanded(Boolean.valueOf(false)); // Đánh dấu node chưa expand
                        n.setVisible(Boolean.valueOf(true)); // Hiển thị node
                        n.setLevel(target.getLevel() + 1); // Độ sâu trong cây
                        n.setActive(Boolean.valueOf(false));
                        offset++;
                        displayList.add(offset, n); // Thêm vào cây hiển thị
                    }
                }
            } else {
                // Thu gọn: xóa các node con cháu khỏi cây hiển thị
                pendingRemovals.clear();
                removeDescendants(target);
                int removeCount = pendingRemovals.size();
                for (int i = 0; i < removeCount; i++) {
                    // The size check stops the removal early if the list runs out before the count
                    // does.
                    if (displayList.size() > offset + 1) {
                        displayList.remove(offset + 1);
                    }
                }
            }
        } else {
            // Dùng dữ liệu đã có
            if (!target.isExpanded()) {
                // Chèn các node con vào cây hiển thị
                for (int i = 0; i < nodes.size(); i++) {
                    DepartNode3 n = (DepartNode3) nodes.get(i);
                    if (n.getParentId() == target.getOrgId()) {
                        n.setOrgId(n.getOrgId());
                        n.setOrgName(n.getOrgName());
                        n.setDocSent(n.isDocSent());
                        n.setOrgCode(n.getOrgCode());
                        n.setParentId(n.getParentId());
                        n.setExpanded(Boolean.valueOf(false)); // Chưa expand
                        n.setVisible(Boolean.valueOf(true)); // Hiển thị
                        n.setLevel(target.getLevel() + 1); // Độ sâu
                        n.setActive(Boolean.valueOf(false));
                        offset++;
                        displayList.add(offset, n); // Thêm vào cây hiển thị
                    }
                }
            } else {
                // Thu gọn: xóa các node con khỏi cây hiển thị
                pendingRemovals.clear();
                removeDescendants(target); // Đệ quy xóa tất cả node con/cháu
                int removeCount = pendingRemovals.size();
                for (int i = 0; i < removeCount; i++) {
                    if (displayList.size() > offset + 1) {
                        displayList.remove(offset + 1); // Xóa khỏi cây hiển thị
                    }
                }
            }
        }
        // Cập nhật lại giao diện
        this.adapter.notifyDataSetChanged();
        refreshList();
    }

    /**
     * Handles the tree reply for request code 18995805. A non-200 code shows the error and ends
     * the load with no list change. In that case waitingForLoad keeps its value.
     */
    void handleTreeResponse(ServiceResult serviceResult) {
        if (serviceResult.getCode() != 200) {
            DialogUtils.showErrorCode(serviceResult.getCode(), "", this.context);
            DialogUtils.hideProgress();
            return;
        }

        ArrayList nodes = new ArrayList(); // Danh sách lưu các node trả về
        try {
            nodes = parseNodes(new JSONArray(serviceResult.getData())); // Phân tích JSON thành danh sách node
            this.chooseTreeButton.setVisibility(View.VISIBLE); // Hiện nút chọn cây
            // Nodes whose id is in checkedIds get the docSent flag. populateList and expandNode
            // pass that flag on to the rows they show.
            if (this.checkedIds != null && this.checkedIds.size() > 0) {
                // Đánh dấu các node đã được gửi trước đó
                for (int i = 0; i < nodes.size(); i++) {
                    long treeId = ((DepartNode3) nodes.get(i)).getOrgId();
                    if (this.checkedIds.contains(Long.valueOf(treeId))) {
                        ((DepartNode3) nodes.get(i)).setDocSent(Boolean.valueOf(true));
                    }
                }
            }
            // An empty reply only shows the no-data text. The code below still runs, so an empty
            // list replaces the current one.
            if (nodes.size() <= 0) {
                this.noDataView.setVisibility(View.VISIBLE); // Hiện thông báo không có dữ liệu
            }
            // When waitingForLoad is set, the reply holds the children of currentNode. They are
            // spliced in under that node instead of replacing the whole list.
            if (this.waitingForLoad.booleanValue()) {
                // Đang mở rộng node: thêm node con vào cây
                expandNode(this.currentNode, nodes, Boolean.valueOf(true));
            } else {
                // Nếu đang ở root tab thì lưu vào groupNodes, ngược lại lưu vào deptNodes
                boolean isRootTab = GlobalInfo.appSettings != null ? this.currentId.equals(GlobalInfo.appSettings.getId()) : this.currentId.equals(GlobalInfo.currentTabIndex);
                if (isRootTab) {
                    this.groupNodes = nodes;
                } else {
                    this.deptNodes = nodes;
                }
                // Gán toàn bộ node vào allNodes, và populate lên giao diện
                this.allNodes = nodes;
                populateList(this.allNodes, this.context, Boolean.valueOf(false), this.currentId);
                refreshList(); // Cập nhật lại giao diện danh sách
            }
            // This is cleared only on success. A parse failure leaves it set, so the next reply is
            // treated as a branch expansion again.
            this.waitingForLoad = false;
            DialogUtils.hideProgress();
            return;
        } catch (Exception e) {
            e.printStackTrace(); // In lỗi nếu phân tích JSON thất bại
        }
        DialogUtils.hideProgress();
    }

    public void setCallback(DataSaveListener callback) {
        this.callback = callback;
    }

    public void setCheckAll(Boolean checkAll) {
        this.checkAll = checkAll;
    }

    public void setTreeCode(String code) {
        this.treeCode = code;
    }

    /**
     * Shows progress and then requests the tree for code under request code 18995805. Without a
     * network it schedules RefreshRunnable 200 ms later and sends no request.
     */
    public void loadTree(String code, Context ctx) {
        // Hiển thị loading dialog
        DialogUtils.showProgress(ctx.getString(com.jalrolix.voffice.mb.R.string.EXECUTING), ctx, this);
        // Kiểm tra kết nối mạng
        if (!AppUtils2.isNetworkAvailable(this.activity)) {
            // Không có mạng: chạy RefreshRunnable sau 200ms
            new Handler().postDelayed(new RefreshRunnable(this), 200L);
            return;
        }
        // Ẩn thông báo không có dữ liệu
        this.noDataView.setVisibility(View.GONE);
        // Tạo request lấy cây phòng ban
        ServerRequest request = new ServerRequest();
        request.setRequestCode(18995805);
        TaskApiParser parser = new TaskApiParser();
        try {
            Map params = parser.buildTaskListParams(code);
            request.executeRequest(this.activity, params, "DocumentService.getTreeDepartSign", this);
        } catch (JSONException e) {
            e.printStackTrace(); // In lỗi nếu tạo param thất bại
        }
    }

    /**
     * Must be called before showDialog so that bindViews and the toggles use this id and name.
     */
    public void setDefaultParent(String id, String name) {
        this.defaultId = id; // ID mặc định
        this.usesDefault = true; // Đánh dấu sử dụng mặc định
        this.parentName = name; // Tên node cha mặc định
    }

    /**
     * Rebuilds the visible list from scratch with a new adapter. Only nodes whose parent id,
     * compared as a string, equals parentId are kept. The two listed org ids are always left out.
     */
    public void populateList(ArrayList nodeList, Context ctx, Boolean isLoaded, String parentId) {
        // Khởi tạo adapter cho danh sách cây phòng ban
        setupAdapter(ctx, isLoaded);
        for (int i = 0; i < nodeList.size(); i++) {
            DepartNode3 node = (DepartNode3) nodeList.get(i);
            // Chỉ lấy node con trực tiếp của parentId, bỏ qua hai node có id cố định 73090 và 116940
            if (String.valueOf(node.getParentId()).equals(parentId) && node.getOrgId() != 73090L
                    && node.getOrgId() != 116940L) {
                // Tạo node hiển thị mới và thêm vào danh sách
                DepartNode3 childNode = new DepartNode3();
                childNode.setOrgId(node.getOrgId());
                childNode.setOrgName(node.getOrgName());
                childNode.setParentId(node.getParentId());
                childNode.setToChecked(Boolean.valueOf(false));
                childNode.setCcChecked(Boolean.valueOf(false));
                childNode.setDocSent(node.isDocSent());
                childNode.setHasChildren(node.hasChildren());
                childNode.setOrgCode(node.getOrgCode());
                childNode.setExpanded(Boolean.valueOf(false));
                childNode.setActive(Boolean.valueOf(false));
                childNode.setTitle(node.getTitle());
                childNode.setVisible(Boolean.valueOf(true));
                // Every row built here is level 1. expandNode sets deeper levels relative to the
                // parent row.
                childNode.setLevel(1);
                this.displayList.add(childNode);
            }
        }
        // Cập nhật lại giao diện dialog
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Khôi phục trạng thái lựa chọn phòng ban trên dialog.
     * Hàm này sẽ cập nhật danh sách các ID phòng ban, tên phòng ban và loại lựa chọn (to/cc) đã được chọn.
     *
     * @param departIds   Danh sách ID các phòng ban đã chọn
     * @param departNames Danh sách tên các phòng ban đã chọn
     * @param types       Danh sách loại lựa chọn ("1": to, "2": cc)
     */
    public void restoreSelection(List departIds, List departNames, List types) {
        // Khởi tạo lại danh sách ID và node được chọn
        this.selectedIds = new ArrayList();
        this.selectedNodes = new ArrayList();

        // Nếu có dữ liệu truyền vào thì đồng bộ lại các thông tin chọn
        if (departIds != null) {
            this.selectedIds.addAll(departIds);

            // Khởi tạo lại danh sách tên phòng ban và cập nhật nếu có dữ liệu
            this.selectedNames = new ArrayList();
            if (departNames != null) {
                this.selectedNames.addAll(departNames);
            }

            // Cập nhật danh sách loại lựa chọn nếu có dữ liệu
            this.selectedTypes = new ArrayList();
            if (types != null) {
                this.selectedTypes.addAll(types);
            }
        }

        // Xác định ID gốc dựa trên cấu hình ứng dụng
        String rootId = GlobalInfo.appSettings != null ? GlobalInfo.appSettings.getId() : GlobalInfo.currentTabIndex;

        // Nếu GlobalInfo.serverUrl khác ID gốc và không có phòng ban nào được chọn
        if (!GlobalInfo.serverUrl.equals(rootId) && this.selectedIds.size() == 0) {
            // Chuyển sang chế độ xem phòng ban con
            this.isRootMode = false;

            // Hiển thị tên phòng ban cha và thay đổi cách căn lề
            if (usesDefault) {
                parentNameView.setText(this.parentName);
            } else {
                parentNameView.setText(GlobalInfo.departmentId);
            }
            parentNameView.setGravity(Gravity.CENTER_VERTICAL);

            // Đặt lại ID hiện tại
            if (usesDefault) {
                this.currentId = this.defaultId;
            } else {
                this.currentId = GlobalInfo.folderName;
            }

            // Bỏ chọn icon cây gốc
            this.chooseTreeButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_uncheck);

            // Hiển thị dialog nếu đã được tạo
            if (this.dialog != null) this.dialog.show();

            // Nếu đã có dữ liệu cây phòng ban trước đó thì dùng lại
            if (this.deptNodes != null && this.deptNodes.size() > 0) {
                this.allNodes = this.deptNodes;
                populateList(this.allNodes, this.context, Boolean.valueOf(false), this.currentId);
                refreshList();
            } else {
                // Nếu chưa có thì load mới cây phòng ban
                loadTree(this.currentId, this.context);
            }
        } else {
            // Cập nhật mũi tên hiển thị trạng thái
            updateArrows();

            // Cập nhật lại trạng thái chọn phòng ban (to/cc) cho danh sách hiển thị
            if (this.displayList != null && this.displayList.size() > 0) {
                for (int i = 0; i < this.displayList.size(); i++) {
                    if (departIds != null && departIds.size() != 0) {
                        DepartNode3 node = (DepartNode3) this.displayList.get(i);
                        ((DepartNode3) this.displayList.get(i)).setToChecked(Boolean.valueOf(false));
                        ((DepartNode3) this.displayList.get(i)).setCcChecked(Boolean.valueOf(false));
                        ((DepartNode3) this.displayList.get(i)).setLoaded(Boolean.valueOf(false));
                        for (int j = 0; j < departIds.size(); j++) {
                            // Nếu id trùng thì đánh dấu node theo loại lựa chọn của nó
                            if (((Long) departIds.get(j)).longValue() == node.getOrgId()) {
                                if (types != null && "1".equals(types.get(j))) {
                                    ((DepartNode3) this.displayList.get(i)).setToChecked(Boolean.valueOf(true));
                                } else {
                                    ((DepartNode3) this.displayList.get(i)).setCcChecked(Boolean.valueOf(true));
                                }
                                this.selectedNodes.add(this.displayList.get(i));
                                break;
                            }
                        }
                    } else {
                        // Nếu không có phòng ban được chọn, đánh dấu tất cả node là chưa chọn
                        ((DepartNode3) this.displayList.get(i)).setToChecked(Boolean.valueOf(false));
                        ((DepartNode3) this.displayList.get(i)).setCcChecked(Boolean.valueOf(false));
                    }
                }
                // Cập nhật lại adapter để hiển thị trạng thái mới
                this.adapter.notifyDataSetChanged();
            }

            // Hiển thị dialog nếu đã được tạo
            if (this.dialog != null) {
                this.dialog.show();
            }
        }
    }

    /**
     * Áp dụng trạng thái lựa chọn của các phòng ban cho từng node trong danh sách hiển thị.
     * Node nào là 'to' (type = "1") sẽ được đánh dấu 'to', các loại khác được đánh dấu 'cc'.
     *
     * @param departIds   Danh sách ID các phòng ban cần áp dụng trạng thái
     * @param departNames (Không sử dụng trong hàm này)
     * @param unusedList  (Không sử dụng trong hàm này)
     * @param types       Danh sách loại lựa chọn tương ứng ("1": to, "2": cc)
     */
    public void applyStatus(List departIds, List departNames, List unusedList, List types) {
        if (this.displayList != null && this.displayList.size() > 0) {
            for (int i = 0; i < this.displayList.size(); i++) {
                DepartNode3 node = (DepartNode3) this.displayList.get(i);
                // Reset trạng thái cho từng node
                ((DepartNode3) this.displayList.get(i)).setToChecked(Boolean.valueOf(false)); // trạng thái "to"
                ((DepartNode3) this.displayList.get(i)).setCcChecked(Boolean.valueOf(false)); // trạng thái "cc"
                ((DepartNode3) this.displayList.get(i)).setLoaded(Boolean.valueOf(false));

                for (int j = 0; j < departIds.size(); j++) {
                    // Nếu node này nằm trong danh sách chọn truyền vào
                    if (((Long) departIds.get(j)).longValue() == node.getOrgId()) {
                        // Kiểm tra loại lựa chọn là 'to' (1) hoặc 'cc' (2)
                        if (((String) types.get(j)).equals("1")) {
                            ((DepartNode3) this.displayList.get(i)).setToChecked(Boolean.valueOf(true)); // Đánh dấu 'to'
                        } else {
                            ((DepartNode3) this.displayList.get(i)).setCcChecked(Boolean.valueOf(true)); // Đánh dấu 'cc'
                        }
                    }
                }
            }
            this.adapter.notifyDataSetChanged(); // Cập nhật lại giao diện danh sách
        }
    }


    /**
     * Hiển thị dialog chọn phòng ban cho gửi văn bản, đồng thời khởi tạo giao diện và các trạng thái chọn ban đầu.
     *
     * @param departIds   Danh sách ID các phòng ban cần chọn
     * @param departNames Danh sách tên các phòng ban cần chọn
     * @param unusedList  Danh sách id cha tương ứng (đưa vào ccIds)
     * @param unusedIds   Danh sách ID các phòng ban đã được gửi (đưa vào checkedIds)
     * @param types       Danh sách loại lựa chọn tương ứng ("1": to, "2": cc)
     */
    public void showDialog(List departIds, List departNames, List unusedList, List unusedIds, List types) {
        // Tạo view cho popup chọn phòng ban
        View popupView = LayoutInflater.from(this.activity).inflate(com.jalrolix.voffice.mb.R.layout.popup_depart_send_doc_to_cc, null);
        // Khởi tạo dialog với style riêng
        this.dialog = new Dialog(this.activity, com.jalrolix.voffice.mb.R.style.MyDialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Ẩn tiêu đề mặc định
        this.dialog.setContentView(popupView);
        resizeDialog(this.activity); // Đặt kích thước dialog phù hợp
        this.dialog.show();
        this.dialog.getWindow().setGravity(Gravity.CENTER); // Căn giữa dialog
        this.groupNodes = new ArrayList();
        this.deptNodes = new ArrayList();
        bindViews(popupView); // Liên kết các view trong dialog
        bindClicks(this.clickListener); // Gán sự kiện click cho các view
        reset(); // Reset các biến lựa chọn
        this.checkedIds = new ArrayList();
        if (unusedIds != null) {
            this.checkedIds.addAll(unusedIds);
        }
        loadTree(this.currentId, this.context); // Load cây phòng ban
        // size() >= 0 always holds, so any non-null departIds is copied. departNames and types
        // must then be non-null.
        if (departIds != null && departIds.size() >= 0) {
            this.selectedIds.clear();
            this.selectedNames.clear();
            this.ccIds.clear();
            this.selectedTypes.clear();
            this.selectedIds.addAll(departIds);
            this.selectedNames.addAll(departNames);
            this.selectedTypes.addAll(types);
            if (unusedList != null) {
                this.ccIds.addAll(unusedList);
            }
            applyStatus(departIds, departNames, unusedList, types); // Áp dụng trạng thái chọn ban đầu
        }
        updateButtons(); // Cập nhật trạng thái các nút chức năng
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Khởi tạo lại toàn bộ trạng thái các biến liên quan đến việc chọn phòng ban.
     * Hàm này được gọi để reset dialog về trạng thái ban đầu.
     */
    public void reset() {
        this.ccIds = new ArrayList(); // Danh sách id cha của các phòng ban đã chọn
        this.selectedIds = new ArrayList(); // Danh sách các phòng ban đã chọn
        this.selectedNames = new ArrayList(); // Danh sách tên các phòng ban đã chọn
        this.selectedTypes = new ArrayList(); // Danh sách loại lựa chọn
        this.pendingNodes = new ArrayList();
        this.extraNodes = new ArrayList();
        this.cachedNodes = new ArrayList();
        this.selectedNodes = new ArrayList(); // Danh sách node đã chọn
        this.checkAll = false; // Trạng thái chọn tất cả
        this.focusedId = 0; // ID node đang focus
        this.focusedName = ""; // Tên node đang focus
    }

    /**
     * Updates the parallel selection lists from the node's own to/cc flags as they are read here.
     * A "to" flag wins over "cc". A node with neither flag is removed from the selection.
     */
    @SuppressLint({"UseValueOf"})
    public void onNodeChecked(DepartNode3 node) {
        boolean newSelectedIds = true;
        int i;


        if (!node.isToChecked()) { // Node không được đánh dấu 'to'
            if (node.isCcChecked()) {    // Node được đánh dấu 'cc'
                // When multiSelect is true, everything already chosen is cleared first. The node
                // below therefore ends up as the only entry.
                if (this.multiSelect) {
                    // Xóa dữ liệu đã chọn
                    this.selectedIds.clear();
                    this.selectedNames.clear();
                    this.selectedTypes.clear();
                    this.ccIds.clear();
                    this.selectedNodes.clear();

                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to); // set Icon ký tự "to"
                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc); // set Icon ký tự "cc"
                }

                // If the loop breaks, i is the node's index in the parallel lists. The set() call
                // below depends on that index.
                for (i = 0; i < this.selectedIds.size(); i++) {     // kiểm tra xem nó xuất hiện trong mảng phòng ban đã chọn chưa
                    if (((Long)this.selectedIds.get(i)).longValue() == node.getOrgId()) {
                        newSelectedIds = false;     // đã tồn tại
                        break;
                    }
                }

                if (newSelectedIds) {   // Nếu chưa chọn phòng ban này
                    this.selectedIds.add(node.getOrgId()); // Add id
                    this.selectedNames.add(node.getOrgName());   // add Tên
                    this.selectedTypes.add("2");    // add loại "cc"
                    this.ccIds.add(Long.valueOf(node.getParentId())); // add id cha
                    this.selectedNodes.add(node);   // add node hiện tại
                } else {  // Không thì sửa trong index đã tồn tại
                    // An id that is already present keeps its name, ccIds entry and node. Only its
                    // type changes, so the lists keep their lengths.
                    this.selectedTypes.set(i, "2"); // Type = "CC"
                }
            } else { // Nếu uncheck node
                // The loop keeps going after a removal. Later entries shift down one index, so the
                // entry right after a removed one is not checked in the same pass.
                for (i = 0; i < this.selectedIds.size(); i++) {
                    if (((Long)this.selectedIds.get(i)).longValue() == node.getOrgId()) {  // kiểm tra id có trùng không
                        this.selectedIds.remove(i); // Xóa id
                        // Each size check stops remove(i) from throwing when a parallel list is
                        // shorter than selectedIds.
                        if (this.selectedNames.size() > i)
                            this.selectedNames.remove(i);   // Xóa tên
                        if (this.selectedTypes.size() > i)
                            this.selectedTypes.remove(i);   // Xóa type (to/cc)
                        if (this.ccIds.size() > i)
                            this.ccIds.remove(i);   // Xóa id cha

                        if (this.selectedNodes != null)  // nếu danh sách node đã chọn khác null
                            for (int j = 0; j < this.selectedNodes.size(); j++) {
                                if (((DepartNode3)this.selectedNodes.get(j)).getOrgId() == node.getOrgId()) { // Đồng bộ
                                    this.selectedNodes.remove(j);
                                    break;
                                }
                            }

                        // focusedId is an Integer compared against a long org id. Clearing it to 0
                        // makes refreshList mark no row as focused.
                        if (node.isFocused() || this.focusedId.intValue() == node.getOrgId()) {    // node đang được focus
                            this.focusedId = Integer.valueOf(0);    // unfocus
                            this.focusedName = "";
                        }
                    }
                }
            }
        } else { // Node được đánh dấu 'to'
            // Same rule as the cc branch: with multiSelect on, the "to" node replaces the whole
            // selection.
            if (this.multiSelect) {
                // Xóa dữ liệu đã chọn
                this.selectedIds.clear();
                this.selectedNames.clear();
                this.selectedTypes.clear();
                this.ccIds.clear();
                this.selectedNodes.clear();

                this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);  // set Icon ký tự "to"
                this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);  // set Icon ký tự "cc"
            }

            for (i = 0; i < this.selectedIds.size(); i++) { // Duyệt qua danh sách ID đã chọn
                if (((Long) this.selectedIds.get(i)).longValue() == node.getOrgId()) { // kiểm tra xem nó xuất hiện trong mảng phòng ban đã chọn chưa
                    newSelectedIds = false;  // đã tồn tại
                    break;
                }
            }

            if (!newSelectedIds) {  // Nếu đã tồn tại node
                // i comes from the break above and points at the existing entry. Only its type
                // becomes "to".
                this.selectedTypes.set(i, "1"); // Type = "To"
            } else {  // chưa tồn tại node
                this.selectedIds.add(node.getOrgId()); // Add id
                this.selectedNames.add(node.getOrgName()); // add Tên
                this.selectedTypes.add("1");  // add loại "to"
                this.ccIds.add(node.getParentId());  // add id cha
                this.selectedNodes.add(node);  // add node hiện tại
            }
        }

        // Redraws every row's to/cc marks from the updated lists.
        refreshList();
    }

    /**
     * Shows an existing dialog again with a new selection and a new checkedIds. When checkedIds is
     * non-empty, displayList must already exist.
     */
    public void showWithSelection(List departIds, List departNames, List unusedList, List unusedIds, List types) {
        if (this.dialog != null) {
            this.dialog.show();
            if (departIds != null && departIds.size() >= 0) {
                this.selectedIds.clear();
                this.selectedNames.clear();
                this.ccIds.clear();
                this.selectedTypes.clear();
                this.selectedIds.addAll(departIds);
                this.selectedNames.addAll(departNames);
                this.selectedTypes.addAll(types);
                if (this.checkedIds == null) {
                    this.checkedIds = new ArrayList();
                } else {
                    this.checkedIds.clear();
                }

                if (unusedIds != null) {
                    this.checkedIds.addAll(unusedIds);
                }

                if (this.checkedIds != null && this.checkedIds.size() > 0) {
                    for (int j = 0; j < this.displayList.size(); j++) {
                        long id = ((DepartNode3)this.displayList.get(j)).getOrgId();
                        if (this.checkedIds.contains(Long.valueOf(id))) {
                            ((DepartNode3)this.displayList.get(j)).setDocSent(Boolean.valueOf(true));
                        }
                    }
                }

                if (unusedList != null) {
                    this.ccIds.addAll(unusedList);
                }

                applyStatus(departIds, departNames, unusedList, types);
            }
        }

        updateArrows();
    }

    /**
     * Syncs every row's to/cc marks and focus with the selection lists. A type other than "1"
     * shows as "cc". A null list triggers a tree load instead.
     */
    public void refreshList() {
        if (this.displayList != null) {
            this.noDataView.setVisibility(View.GONE);

            for (int i = 0; i < this.displayList.size(); i++) {
                boolean newSelectedIds = false;
                int id = 0;

                for (id = 0; id < this.selectedIds.size(); id++) {
                    if (((Long)this.selectedIds.get(id)).longValue() == ((DepartNode3)this.displayList.get(i)).getOrgId()) {
                        newSelectedIds = true;
                        break;
                    }
                }

                if (newSelectedIds) {
                    if (!((String)this.selectedTypes.get(id)).equals("1")) {
                        ((DepartNode3)this.displayList.get(i)).setCcChecked(Boolean.valueOf(true));
                        ((DepartNode3)this.displayList.get(i)).setToChecked(Boolean.valueOf(false));
                    } else {
                        ((DepartNode3)this.displayList.get(i)).setToChecked(Boolean.valueOf(true));
                        ((DepartNode3)this.displayList.get(i)).setCcChecked(Boolean.valueOf(false));
                    }
                } else {
                    ((DepartNode3)this.displayList.get(i)).setToChecked(Boolean.valueOf(false));
                    ((DepartNode3)this.displayList.get(i)).setCcChecked(Boolean.valueOf(false));
                }

                if (((DepartNode3)this.displayList.get(i)).getOrgId() == this.focusedId.intValue()) {
                    ((DepartNode3)this.displayList.get(i)).setFocused(Boolean.valueOf(true));
                } else {
                    ((DepartNode3)this.displayList.get(i)).setFocused(Boolean.valueOf(false));
                }
            }

            this.adapter.notifyDataSetChanged();
        } else {
            loadTree(this.currentId, this.context);
        }

    }

    /**
     * Visibility is decided twice. The isRootMode check overrides the root-id check. 8 is GONE and
     * 0 is VISIBLE.
     */
    public void updateButtons() {
        this.sendDocLabel.setVisibility(View.GONE);
        if (GlobalInfo.appSettings != null ? this.currentId.equals(GlobalInfo.appSettings.getId()) : this.currentId.equals(GlobalInfo.currentTabIndex)) {
            this.toButton.setVisibility(View.GONE);
            this.ccButton.setVisibility(View.GONE);
        } else {
            this.toButton.setVisibility(View.VISIBLE);
            this.ccButton.setVisibility(View.VISIBLE);
        }

        if (this.isRootMode.booleanValue()) {
            this.toButton.setVisibility(View.GONE);
            this.ccButton.setVisibility(View.GONE);
        } else {
            this.toButton.setVisibility(View.VISIBLE);
            this.ccButton.setVisibility(View.VISIBLE);
        }

        // Long.parseLong requires a numeric currentId. Both branches show the same parent name.
        if (this.checkedIds.contains(Long.valueOf(Long.parseLong(this.currentId)))) {
            if (this.usesDefault) {
                this.parentNameView.setText(this.parentName);
            } else {
                this.parentNameView.setText(GlobalInfo.departmentId);
            }
        } else if (this.usesDefault) {
            this.parentNameView.setText(this.parentName);
        } else {
            this.parentNameView.setText(GlobalInfo.departmentId);
        }

        for (int i = 0; i < this.selectedIds.size(); i++) {
            if (((Long)this.selectedIds.get(i)).toString().equals(this.currentId)) {
                if (((String)this.selectedTypes.get(i)).equals("1")) {
                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_cc);
                } else if (((String)this.selectedTypes.get(i)).equals("2")) {
                    this.ccButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_check);
                    this.toButton.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_to);
                }
            }
        }

        // The send label and hasChildSelection are set when checkedIds contains the current
        // parent.
        if (this.checkedIds != null && this.checkedIds.size() > 0 && this.checkedIds.contains(Long.parseLong(this.currentId))) {
            this.hasChildSelection = true;
            this.sendDocLabel.setVisibility(View.VISIBLE);
        }

    }

}
