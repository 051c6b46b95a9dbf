/*
 * Shows a dialog for picking departments from a tree fetched page by page from the server, and
 * hands the picked ids, names and parent ids to a DataLoadListener. showDepartDialog builds the
 * dialog, wires the views, resets the shared selection and calls loadDeparts. The reply comes back
 * through onItemChanged or onRequest, which parse it into a DepartTree, mark excluded nodes, and
 * either build the first level (buildDepartList) or insert children under the clicked row
 * (expandNode). Row events from the adapter arrive in dispatch. The selection is kept in static
 * lists shared by every instance, and updateNodeStates copies it onto the flat row list
 * allDeparts.
 */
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

import com.jalrolix.adapter.TreeDepartmentAdapter;
import com.jalrolix.model.DepartNode;
import com.jalrolix.model.DepartTree;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One object acts as click listener, adapter event target and HTTP callback, so all UI and network
 * events end up in this class's own methods.
 */
public class DepartChooser implements DialogInterface.OnCancelListener, View.OnClickListener, ItemChangeListener, RequestCodeHandler, HttpCallback {
	private TextView choseButton, cancelButton;
	private ListView departList;
	private TextView noDataView, sendDocText;
	public TextView parentNameView, treeLabel;
	public ImageButton checkParentButton, treeButton;
	public CheckBox allDepartCheck;
	/**
	 * sendDocEnabled is set to true by updateParentView when the current root is in excludedIds;
	 * nothing in this class sets it back to false.
	 */
	public Boolean initialized = false, loaded = false, sendDocEnabled = false;
	public int depth = 0;
	/**
	 * Root id of the tree being shown, as a string. It is compared with the group root id
	 * (appSettings name, or currentTabIndex when no settings exist) to tell the group tree from
	 * the department tree, and parsed as a long when the root itself is selected.
	 */
	public String currentDepartId = "";
	/**
	 * Title given to each parsed tree; dispatch sets it to the name of the last node expanded.
	 */
	String selectedTitle = "", filter;
	/**
	 * Used only when hasInitialParent is true, which setInitialParent arranges.
	 */
	private String initialName, initialId = "";
	
	
	/**
	 * currentDeparts: bien tren cung tro toi newest list
	 * departTree: cay vit gia phong ban
	 * groupTree : cay vit cay viettel group
	 * allDeparts: bien to cho listview
	 */
	public static DepartTree currentDeparts, allDeparts, rootTree;
	/**
	 * Recreated by bindAdapter on every list build; the static helpers call notifyDataSetChanged
	 * on whichever adapter is current.
	 */
	public static TreeDepartmentAdapter departAdapter;
	/**
	 * Last root load of each tree, kept so switching trees in onClick can rebuild the list without
	 * a request; an empty cache triggers a load instead.
	 */
	public DepartTree departTree, groupTree;
	
	/**
	 * Dialog from the most recent showDepartDialog call; the static helpers act on it and do
	 * nothing while it is null.
	 */
	public static Dialog dialog;
	public static Boolean allChecked = false;
	/**
	 * selectedIds, selectedNames and parentIds are index-aligned: entry i of each describes the
	 * same department, so removals must use the same index in all three. removedRows only counts
	 * rows hidden by selectChildren.
	 */
	public static List parentIds = new ArrayList(), selectedIds = new ArrayList(), selectedItems = new ArrayList(), 
					selectedNames = new ArrayList(), removedRows = new ArrayList(), pendingIds = new ArrayList(), pendingItems = new ArrayList();
	Boolean isRootSelected;
	/**
	 * Filled from excludedParentIds in showDepartDialog before the first load, so every parsed
	 * tree can mark matching nodes as excluded.
	 */
	public List excludedIds = new ArrayList();
	
	/**
	 * Compared with each row id in updateNodeStates; reset to 0 when the highlighted node is
	 * unchecked.
	 */
	public static Integer highlightedId = 0;
	public static String highlightedName = "";
	
	/**
	 * The node whose expansion started the pending child load; the reply handler passes it to
	 * expandNode.
	 */
	DepartNode clickedNode=new DepartNode();
	/**
	 * When true, checking a node first clears the whole selection, so only the newest check stays.
	 */
	private boolean multiSelect = false;
	/**
	 * True while a child load for clickedNode is in flight; tells the reply handlers to insert
	 * rows instead of rebuilding the list.
	 */
	private Boolean pendingExpand = false;
	
	private boolean hasInitialParent = false;
	
	View.OnClickListener clickListener;
	/**
	 * These lists are only reset by resetState in this class.
	 */
	public static List checkedIds = new ArrayList(), checkedParentIds = new ArrayList(), checkedNames = new ArrayList();
	LinearLayout topBar;
	LinearLayout treeLayout;
	Context context;
	Activity activity;
	public DataLoadListener callback;
	LinearLayout menuLayout;
	
	ItemClickListener secondCallback;
	
	/**
	 * Hides instead of dismissing, so selectDeparts and refreshDialog can show the same dialog
	 * again with its views and rows intact.
	 */
	public static void hideDialog() {
		if(dialog!=null)dialog.hide();
	}
	
	/**
	 * Sizes the window from the screen: portrait gets 90% of width and 90% of height, landscape
	 * 50% of width and 90% of height. For 1080x1920 that gives 972x1728; for 1920x1080 it gives
	 * 960x972. Multiplying before dividing keeps integer precision.
	 */
	public static void resizeDialog(Context context) {
		if(dialog==null) return;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        
        int g=0,f=0;
        
        if(w<h)
        {
        	g=w*90/100;
        	f=h*90/100;
        }
        else{
	        g=w*50/100;
	        f=h*90/100;
        }
        
        dialog.getWindow().setLayout(g, f);
	}
	
	/**
	 * Must be called before showDepartDialog for initViews to use it; afterwards it also decides
	 * the department root when onClick or selectDeparts switch back to the department tree.
	 */
	public void setInitialParent(String id, String name){
		this.initialId = id;
		this.hasInitialParent = true;
		this.initialName = name;
	}
	
	/**
	 * Reopens the dialog with a given selection. selectedNames is replaced only when ids is
	 * non-null, and parentIds is left as it was.
	 */
	public void selectDeparts(List ids, List names) {
		selectedIds = new ArrayList();
		selectedItems = new ArrayList();
		if(ids!=null){
			selectedIds.addAll(ids);
			selectedNames = new ArrayList();
			if(names!=null){
				selectedNames.addAll(names);
			}
		}
		
		// ref is the group tree root id: the appSettings name when settings exist, otherwise
		// currentTabIndex.
		String ref = "";
		if(GlobalInfo.appSettings!=null){
			ref = GlobalInfo.appSettings.getName();
		}else {
			ref = GlobalInfo.currentTabIndex;
		}
		//neu hien thi theo phong ban
		if((!GlobalInfo.serverUrl.equals(ref)) && (selectedIds.size() == 0)){
			isRootSelected = false;
			//neu co initial parent
			if(this.hasInitialParent){
				parentNameView.setText(this.initialName);
			//neu khong
			}else {
				parentNameView.setText(GlobalInfo.departmentId);
			}
			parentNameView.setGravity(Gravity.CENTER_VERTICAL);
			
			if(this.hasInitialParent){
				currentDepartId = initialId;
			}else {
				currentDepartId = GlobalInfo.folderName;
			}
			treeButton.setBackgroundResource(R.drawable.ic_uncheck);
			
			if(dialog!=null) dialog.show();
			// A cached department tree is rebuilt locally; an empty cache falls back to a server
			// load whose reply builds the list.
			if(departTree.getItems() != null && departTree.getItems().size() > 0){
				currentDeparts = departTree;
				buildDepartList(departTree, context, false, currentDepartId);
				updateNodeStates();
			}else {
				loadDeparts(currentDepartId, context);
			}
		}else { //hien thi theo vif gia phong ban
			updateParentCheckIcon();
			//update checkbox cho list
			if(allDeparts!=null && allDeparts.getItems().size()>0){
				// Each row is cleared and then checked if its id appears in ids; a null or empty
				// ids unchecks every row.
				for(int i=0;i<allDeparts.getItems().size();i++){
					if(ids==null||ids.size()==0){
						((DepartNode)allDeparts.getItems().get(i)).setChecked(false);
					}else{
						DepartNode item=(DepartNode)allDeparts.getItems().get(i);
						
						((DepartNode)allDeparts.getItems().get(i)).setChecked(false);
						((DepartNode)allDeparts.getItems().get(i)).setPartialChecked(false);
						for(int j=0;j<ids.size();j++){
							// Elements of ids must be Long; any other type makes this cast throw
							// ClassCastException.
							long cellId=(Long)ids.get(j);
							if(cellId==item.getId()){
								((DepartNode)allDeparts.getItems().get(i)).setChecked(true);
								// Matched rows are collected so the chose button can read
								// isWholeUnit when exactly one department is picked.
								selectedItems.add(allDeparts.getItems().get(i));
								break;
							}
						}
					}
				}
				
				departAdapter.notifyDataSetChanged();
			}
			if(dialog!=null) dialog.show();
		}
	}

	/**
	 * The trailing boolean argument is not stored; secondCallback stays null, so the adapter gets
	 * no item click listener.
	 */
	public DepartChooser(Context context, Activity activity, View.OnClickListener clickListener, 
			Boolean isRootSelected, DataLoadListener callback,boolean initialized){
		this.context= context;
		this.activity = activity;
		this.isRootSelected = isRootSelected;
		this.clickListener = clickListener;
		this.callback = callback;
	}
	
	/**
	 * Same as the other constructor, but also keeps the ItemClickListener, which bindAdapter
	 * passes to each new adapter.
	 */
	public DepartChooser(Context context, Activity activity, View.OnClickListener clickListener, 
			Boolean isRootSelected, ItemClickListener itemClickListener, DataLoadListener dataLoadListener, boolean b) {
			this.context= context;
			this.activity = activity;
			this.isRootSelected = isRootSelected;
			this.clickListener = clickListener;
			this.callback = dataLoadListener;
			this.secondCallback = itemClickListener;
	}

	/**
	 * All six controls are routed to this class's onClick, which tells them apart by view id.
	 */
	private void bindClickListeners(View.OnClickListener listener) {
		
		checkParentButton.setOnClickListener(this);
		parentNameView.setOnClickListener(this);
		choseButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		treeButton.setOnClickListener(this);
		treeLabel.setOnClickListener(this);
	}
	
	/**
	 * Finds the views and chooses the starting root: the group root when isRootSelected, otherwise
	 * the initial parent or the user's folderName. Header text and selectedTitle follow the same
	 * choice.
	 */
	private void initViews(View dialogLayout) {
		departList = (ListView) dialogLayout.findViewById(R.id.lv_Depart);
		checkParentButton = (ImageButton) dialogLayout.findViewById(R.id.imbt_checkparent);
		parentNameView = (TextView) dialogLayout.findViewById(R.id.departparentname);
		noDataView = (TextView) dialogLayout.findViewById(R.id.tv_nodata);
		sendDocText = (TextView) dialogLayout.findViewById(R.id.tv_sendDoc);
	
		//phan hien thi nhanh cha cua lua chong
		if(isRootSelected) {
			if(GlobalInfo.appSettings!=null){
				parentNameView.setText(GlobalInfo.appSettings.getCode());
				currentDepartId = GlobalInfo.appSettings.getName();
				selectedTitle = GlobalInfo.appSettings.getCode();
			}else {
				parentNameView.setText(activity.getResources().getString(R.string.title_viettel_group));
				currentDepartId = GlobalInfo.currentTabIndex;
				selectedTitle = activity.getResources().getString(R.string.title_viettel_group);
			}
			parentNameView.setGravity(Gravity.CENTER);
		}else {
			if(this.hasInitialParent){
				parentNameView.setText(this.initialName);
			}else {
				parentNameView.setText(GlobalInfo.departmentId);
				selectedTitle = GlobalInfo.departmentId;
			}
			parentNameView.setGravity(Gravity.CENTER_VERTICAL);
			if(this.hasInitialParent){
				currentDepartId = this.initialId;
			}else {
				currentDepartId = GlobalInfo.folderName;
				selectedTitle = GlobalInfo.departmentId;
			}
		}
		
		choseButton = (TextView) dialogLayout.findViewById(R.id.popupdepartlist_btn_chose);
		cancelButton = (TextView) dialogLayout.findViewById(R.id.popupdepartlist_btn_cancel);
		allDepartCheck = (CheckBox) dialogLayout.findViewById(R.id.popupcheck_alldepartvoffice);
		//bien vung chon cay
		treeLayout = (LinearLayout) dialogLayout.findViewById(R.id.ll_choosetree);
		String ref = "";
		if(GlobalInfo.appSettings!=null){
			ref = GlobalInfo.appSettings.getName();
		}else {
			ref = GlobalInfo.currentTabIndex;
		}
		//neu gan mac dinh thi khong hien thi
		if(!this.hasInitialParent && currentDepartId.equals(ref) || this.hasInitialParent && this.initialId.equals(ref)){
			treeLayout.setVisibility(View.GONE);
		}
		
		treeButton = (ImageButton) dialogLayout.findViewById(R.id.imbt_choosetree);
		treeLabel = (TextView) dialogLayout.findViewById(R.id.tv_choosetree);
		if(GlobalInfo.appSettings!=null)
			treeLabel.setText(activity.getResources().getString(R.string.popup_title_choosetree_no_group));
		else treeLabel.setText(activity.getResources().getString(R.string.popup_title_choosetree));
		
		// showDepartDialog calls resetState only after initViews, so this reads the value left by
		// the previous use or by setAllChecked.
		if(allChecked==true){
			allDepartCheck.setChecked(true);
		}
		
		topBar=(LinearLayout)dialogLayout.findViewById(R.id.ll_topbardepart);
		menuLayout=(LinearLayout)dialogLayout.findViewById(R.id.ll_menuparent);
	}
			
	/**
	 * Clears the check and partial marks on every row, then checks rows whose id is in ids;
	 * matching uses equals on the boxed row id.
	 */
	public static void updateCheckedState(List ids, List names, List parentIds) {
		if(allDeparts!=null && allDeparts.getItems().size()>0){
			for(int i=0;i<allDeparts.getItems().size();i++){
				DepartNode item=(DepartNode)allDeparts.getItems().get(i);
				((DepartNode)allDeparts.getItems().get(i)).setChecked(false);
				((DepartNode)allDeparts.getItems().get(i)).setPartialChecked(false);
				if(ids.contains(item.getId())) {
					((DepartNode)allDeparts.getItems().get(i)).setChecked(true);
				}
			}
			departAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Depth-first walk over currentDeparts, the flat list of every loaded node. Each visible
	 * descendant of chosen is hidden and adds one entry to removedRows; expandNode then removes
	 * that many rows right after the parent, which works because descendants sit contiguously
	 * below it. Example: two children, one with three visible loaded children, gives five entries.
	 * Hidden nodes are skipped, so none is counted twice.
	 */
	public static void selectChildren(DepartNode chosen){
		for(int i=0; i<currentDeparts.getItems().size();i++){
			DepartNode item = (DepartNode) currentDeparts.getItems().get(i);
			
			if(item.getParentId()==chosen.getId() && item.isVisible()){
				removedRows.add(1);
				item.setVisible(false);
				selectChildren(item);
			}
		}	
	}
	
	
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	/**
	 * Read by initViews to preset the all-departments checkbox the next time the dialog is built.
	 */
	public static void setAllChecked(Boolean checked){
		allChecked = checked;
	}
	/**
	 * Assigns new lists instead of clearing them, so a list handed to the callback earlier keeps
	 * its contents. removedRows is not touched.
	 */
	public static void resetState(){
		parentIds = new ArrayList();
		selectedIds = new ArrayList();
		selectedNames = new ArrayList();
		checkedIds = new ArrayList();
		checkedNames = new ArrayList();
		checkedParentIds = new ArrayList();
		selectedItems = new ArrayList();
		allChecked = false;
		highlightedId = 0;
		highlightedName = "";		
	}
	
	/**
	 * Starts an empty row list and gives its item list to a new adapter; callers then fill
	 * allDeparts.getItems() and call notifyDataSetChanged.
	 */
	public void bindAdapter(Context context, Boolean hasSelect){
		allDeparts = new DepartTree();
		departAdapter = new TreeDepartmentAdapter(context, this, allDeparts.getItems(), hasSelect, secondCallback);
		departList.setAdapter(departAdapter);
	}

	
	/**
	 * Copies the nodes whose parent id, as a string, equals root into fresh level-1 rows that are
	 * collapsed, unloaded and unchecked; checks are restored afterwards by updateNodeStates.
	 */
	public void buildDepartList(DepartTree departs, Context context, Boolean hasSelect, String root){
	
		bindAdapter(context, hasSelect);
		
		for (int i = 0; i < departs.getItems().size(); i++) {
			DepartNode item = (DepartNode) departs.getItems().get(i);
			if(String.valueOf(item.getParentId()).equals(root)){
				// These two ids are always skipped at the first level.
				if(item.getId()==73090||item.getId()==116940)
					continue;
				DepartNode newItem = new DepartNode();
				newItem.setId(item.getId());
				newItem.setShortName(item.getShortName());
				newItem.setParentId(item.getParentId());
				newItem.setChecked(false);
				newItem.setExcluded(item.isExcluded());
				newItem.setWholeUnit(item.isWholeUnit());
				newItem.setCode(item.getCode());
				newItem.setExpanded(false);
				newItem.setLoaded(false);
				newItem.setName(item.getName());
				newItem.setIconName(item.getDisplayName());
				newItem.setVisible(true);
				newItem.setLevel(1);
					
				allDeparts.getItems().add(newItem);
			}
		}
		departAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Inserts or removes rows under parent, whose position in allDeparts is index. The parent's
	 * expanded flag is read as the wanted state and is not changed here; expand is true after a
	 * fresh child load and false when toggling an already loaded node.
	 */
	public void expandNode(DepartNode parent, DepartTree newList, Boolean expand) {
		int index = parent.getPosition();
		parent.setLoaded(true);
		if(expand){
			if(parent.isExpanded()){
				
				for(int i=0;i<newList.getItems().size();i++){
					DepartNode item = (DepartNode) newList.getItems().get(i);
					// Every node of the fresh load is added to currentDeparts, grandchildren too,
					// so later collapses and re-expands find them without a request.
					currentDeparts.getItems().add(item);
					
					if(item.getParentId()==parent.getId()){
						// Same object, not a copy: the setters below also change the node stored
						// in currentDeparts.
						DepartNode newDepart = item;
						newDepart.setId(item.getId());
						newDepart.setShortName(item.getShortName());
						newDepart.setExcluded(item.isExcluded());
						newDepart.setCode(item.getCode());
						newDepart.setParentId(item.getParentId());
						newDepart.setExpanded(false);
						newDepart.setVisible(true);
						newDepart.setLevel(parent.getLevel()+1);
						
						newDepart.setLoaded(false);
						// Incrementing before each insert keeps children in received order
						// directly below the parent: with the parent at 3, children A and B land
						// at 4 and 5.
						index++;
						allDeparts.getItems().add(index, newDepart);
					}
				}
				
			}else {
				// Collapse: count the visible descendants, then remove that many rows at index+1;
				// the size check stops at the end of the list.
				removedRows.clear();
				selectChildren(parent);				
				for(int i=0;i<removedRows.size();i++){
					if(allDeparts.getItems().size()>index+1)
						allDeparts.getItems().remove(index+1);
				}
			}
			
			departAdapter.notifyDataSetChanged();
			
		}else {
			if(parent.isExpanded()){
				removedRows.clear();
				selectChildren(parent);	
				for(int i=0;i<removedRows.size();i++){
					if(allDeparts.getItems().size()>index+1){
						allDeparts.getItems().remove(index+1);
						departAdapter.notifyDataSetChanged();
					}
				}			
			}
			
			else {
				// Re-expanding a loaded node takes only its direct children from currentDeparts
				// and shows them again at level parent+1.
				for(int i=0;i<newList.getItems().size();i++){
					DepartNode item = (DepartNode) newList.getItems().get(i);
					if(item.getParentId()==parent.getId()){
						DepartNode newDepart = item;
						newDepart.setId(item.getId());
						newDepart.setShortName(item.getShortName());
						newDepart.setExcluded(item.isExcluded());
						newDepart.setCode(item.getCode());
						newDepart.setParentId(item.getParentId());
						newDepart.setExpanded(false);
						
						newDepart.setVisible(true);
						newDepart.setLevel(parent.getLevel()+1);
						newDepart.setLoaded(false);
						index++;
						
						allDeparts.getItems().add(index, newDepart);
					}
				}			
				departAdapter.notifyDataSetChanged();
			}
		}
		
        // New rows arrive unchecked, so the selection and highlight are applied again.
        updateNodeStates();
	}

	// the root tree keeps its check icon unchanged
	private void updateParentCheckIcon() {
		// A root id that does not parse as a number falls back to 0, which then counts as
		// unselected unless 0 is in selectedIds.
		long parentId;
		try {
			parentId = Long.parseLong(currentDepartId);
		} catch (Exception e) {
			e.printStackTrace();
			parentId = 0;
		}
		int icon = selectedIds.contains(parentId) ? R.drawable.ic_check : R.drawable.ic_uncheck;
		String ref = "";
		if(GlobalInfo.appSettings!=null){
			ref = GlobalInfo.appSettings.getName();
		}else {
			ref = GlobalInfo.currentTabIndex;
		}
		if(currentDepartId.equals(ref)) return;
		checkParentButton.setImageResource(icon);
	}
	
	/**
	 * Reply handler for request code 18995805. A non-200 code shows an error; otherwise the body
	 * is parsed as a JSON array into a new tree.
	 */
	void handleDepartResponse(ServiceResult result) {
		if (result.getResponseCode() != 200) {
			DialogUtils.showErrorMessage(result.getResponseCode(), "", context);
		} else {
			DepartTree departTree = new DepartTree();
			departTree.setTitle(selectedTitle);
			try {
				departTree.parseItems(new JSONArray(result.getBody()));
				
				treeButton.setVisibility(View.VISIBLE);
				// The check-parent button is hidden on the group tree; with appSettings it shows
				// unless the root is the group root, and without appSettings its visibility is
				// left unchanged.
				if(isRootSelected) {
					checkParentButton.setVisibility(View.GONE);
				}else if(GlobalInfo.appSettings!=null){
					if(!currentDepartId.equals(GlobalInfo.appSettings.getName())){
						checkParentButton.setVisibility(View.VISIBLE);
					}else {
						checkParentButton.setVisibility(View.GONE);
					}	
				}
				
				if(excludedIds!=null&&excludedIds.size()>0){
					for(int i=0;i<departTree.getItems().size();i++){
						long cellId=((DepartNode)departTree.getItems().get(i)).getId();
						if(excludedIds.contains(cellId)){
							((DepartNode)departTree.getItems().get(i)).setExcluded(true);
						}
					}
				}
				
				if (departTree.getItems().size() <= 0) {
					noDataView.setVisibility(View.VISIBLE);
				}
				
				// A pending expansion inserts the children under clickedNode; otherwise this was a
				// root load, cached as groupTree or departTree depending on which root was
				// requested.
				if(pendingExpand){
					expandNode(clickedNode, departTree, true);
				}else {
					String ref = "";
					if(GlobalInfo.appSettings!=null){
						ref = GlobalInfo.appSettings.getName();
					}else {
						ref = GlobalInfo.currentTabIndex;
					}
					if(currentDepartId.equals(ref)) {
						groupTree = departTree;
					}else {
						this.departTree = departTree;
					}
					currentDeparts = departTree;
					buildDepartList(currentDeparts, context, false, currentDepartId);
					updateNodeStates();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Cleared after every reply, failed ones too, so the next root load is not taken for
		// children of the old clicked node.
		pendingExpand = false;

		DialogUtils.dismissProgress();
	}
	
	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		// Only the code set in loadDeparts is handled; any other request code is ignored.
		if(requestCode == 18995805){

			handleDepartResponse(result);
		
		}
	}

	@Override
	public void dispatch(int requestCode, Object data) {
		switch (requestCode) {
		// a department was checked or unchecked
		case 158111112:
			onNodeChecked((DepartNode) data);
			break;
		// a department was expanded or collapsed
		case 158111113:
			DepartNode parent = ((DepartNode) data);
			// The node's name becomes the title of the child tree the load will produce.
			selectedTitle = parent.getName();
			clickedNode=parent;
			// Leaf rows do nothing; loaded nodes toggle from cached data without a request.
			if(!parent.isLeaf()){
				if (parent.isLoaded()) {
					expandNode(parent, currentDeparts, false);
				} else {
					// The flag is raised before the request is started; the response handler reads
					// it to tell a child load from a root load and clears it afterwards, and
					// loadDeparts clears it when no request can be sent.
					pendingExpand = true;
					loadDeparts(String.valueOf(parent.getId()), context);
				}
			}
		break;
		}
	}
	
	public void setCallback(DataLoadListener callback) {
		this.callback = callback;
		
	}
	
	@Override
	public void onRequest(HttpMessage response) {

		TaskApiParser apiParser = new TaskApiParser();
		ListItem result = apiParser.parseDetailResponse(response);
		if (result.getStatus() != 200) {
			DialogUtils.showErrorMessage(result.getStatus(), "", context);
		} else {
			DepartTree departTree = (DepartTree) result.getData();
			treeButton.setVisibility(View.VISIBLE);
			if(isRootSelected) {
				checkParentButton.setVisibility(View.GONE);
			}else {
				checkParentButton.setVisibility(View.VISIBLE);
			}
			if(excludedIds!=null&&excludedIds.size()>0){
				for(int i=0;i<departTree.getItems().size();i++){
					long cellId=((DepartNode)departTree.getItems().get(i)).getId();
					if(excludedIds.contains(cellId)){
						((DepartNode)departTree.getItems().get(i)).setExcluded(true);
					}
				}
			}
			
			if(pendingExpand){
				expandNode(clickedNode, departTree, true);
			}else {
				String ref = "";
				if(GlobalInfo.appSettings!=null){
					ref = GlobalInfo.appSettings.getName();
				}else {
					ref = GlobalInfo.currentTabIndex;
				}
				if(currentDepartId.equals(ref)) {
					groupTree = departTree;
				}else {
					this.departTree = departTree;
				}
				currentDeparts = departTree;
				buildDepartList(currentDeparts, context, false, currentDepartId);
				updateNodeStates();
			}
			pendingExpand = false;
		}
		DialogUtils.dismissProgress();
	
	}
	
	@Override
	public void onResponse(HttpResponse response) {

		treeButton.setVisibility(View.GONE);
		checkParentButton.setVisibility(View.GONE);
		int errorCode = 500;
		if (response.getStatusCode() == -1) {
			errorCode = -1;
		} else if (response.getStatusCode() != 500) {
			errorCode = 404;
		}
		DialogUtils.showErrorMessage(errorCode, "", context);
		pendingExpand = false;
		DialogUtils.dismissProgress();
	}
	public void setFilter(String filterString) {
		filter=filterString;
	}

	/**
	 * Shows progress first; every exit path then relies on a reply handler, onResponse or the
	 * delayed notifier to end it.
	 */
	public void loadDeparts(String root, Context context) {
		DialogUtils.showProgress(context.getString(R.string.EXECUTING), context, this);
		if(!AppUtils2.isNetworkAvailable(activity)){
			pendingExpand = false;
			// With no network, a FlashSignNotifier for this chooser runs after 200 ms on the
			// calling thread's looper, and no request is sent.
			Handler h = new Handler();	
			h.postDelayed(new FlashSignNotifier(this), 200);
		}	else{
			noDataView.setVisibility(View.GONE);
			
			ServerRequest request = new ServerRequest();
			// This code is what onItemChanged checks before routing the reply to
			// handleDepartResponse.
			request.setRequestCode(18995805);
			TaskApiParser apiParser = new TaskApiParser();
			try {
				Map params = apiParser.buildTaskListParams(root);
				String url="DocumentService.getTreeDepartSign";
				request.execute(activity, params, url, this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@SuppressLint("UseValueOf")
	public void onNodeChecked(DepartNode chosenItem) {
		
		if (chosenItem.isChecked()){
			
			if(multiSelect){
				selectedIds.clear();
				selectedNames.clear();
				parentIds.clear();
				selectedItems.clear();
				checkParentButton.setImageResource(R.drawable.ic_uncheck);
			}
			if (!selectedIds.contains(chosenItem.getId())) {
				
				selectedIds.add(chosenItem.getId());
				selectedNames.add(chosenItem.getName());
				parentIds.add(chosenItem.getParentId());
				selectedItems.add(chosenItem);
			}
		} else if (!chosenItem.isChecked()) {
			
			for (int i = 0; i < selectedIds.size(); i++) {
				// Elements of selectedIds must be Long for this cast. On a match, the entries at
				// the same index are removed from the names and parents lists, guarded by their
				// sizes.
				if (((Long) selectedIds.get(i)).longValue() == chosenItem.getId()) {
					
					selectedIds.remove(i);
					if (selectedNames.size() > i)
						selectedNames.remove(i);
					if (parentIds.size() > i)
						parentIds.remove(i);
					if(selectedItems!=null){
						for(int j=0;j<selectedItems.size();j++){
							DepartNode processItem = (DepartNode) selectedItems.get(j);
							if(processItem.getId()==chosenItem.getId()){
								selectedItems.remove(j);
								break;
							}
						}
					}
					//neu hien tai chi thay doi tich de xoa danh sach ma cung dang highlight no
					if (chosenItem.isHighlighted() || highlightedId == chosenItem.getId()) {
						highlightedId = 0;
						highlightedName = "";
					}
				}
			}
		}
		// Rewrites every row's check and highlight from the lists just changed.
		updateNodeStates();
	
	}

	/**
	 * Order matters: the dialog and empty caches exist before initViews, the static state is reset
	 * after initViews has read allChecked, and exclusions are copied before loadDeparts so the
	 * first parse marks them. The reply arrives later, so checks set here touch the previous rows;
	 * the new rows get theirs from updateNodeStates after the build.
	 */
	public void showDepartDialog(List ids, List names, List parentIds,
			List excludedParentIds) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogLayout = inflater.inflate(
				R.layout.popup_depart_taskchose, null);

		dialog = new Dialog(activity, R.style.MyDialogTheme);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogLayout);
		resizeDialog(activity);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
		groupTree = new DepartTree();
		departTree = new DepartTree();
		initViews(dialogLayout);
        bindClickListeners(clickListener);
	
		resetState();
		//reset list dinh khong duoc chon
		excludedIds = new ArrayList();
		if(excludedParentIds!=null)
			excludedIds.addAll(excludedParentIds);
		//load phong ban
		loadDeparts(currentDepartId, context);
		// khoi phuc trang thai phong ban
		updateParentView();
		if (ids==null||ids.size() < 0) {
			return;
		} else {
			selectedIds.clear();
			selectedNames.clear();
			DepartChooser.parentIds.clear();
			selectedIds.addAll(ids);
			// names must be non-null whenever ids is, since addAll rejects null with a
			// NullPointerException.
			selectedNames.addAll(names);
			if(parentIds!=null)
				DepartChooser.parentIds.addAll(parentIds);
			updateCheckedState(ids, names, parentIds);
		}
	}
	
	public void setMultiSelect(boolean multi){
		this.multiSelect = multi;
	}
	
	/**
	 * Shows the hidden dialog again and replaces the selection without reloading; the parent icon
	 * is refreshed even when no dialog exists.
	 */
	public void refreshDialog(List ids, List names, List parentIds, List excludedParentIds) {
		if(dialog!=null){
			dialog.show();
			if (ids!=null&&ids.size() >= 0) {
				selectedIds.clear();
				selectedNames.clear();
				DepartChooser.parentIds.clear();
				selectedIds.addAll(ids);
				selectedNames.addAll(names);
				if(parentIds!=null)
					DepartChooser.parentIds.addAll(parentIds);
				updateCheckedState(ids, names, parentIds);
			}
		}
		updateParentCheckIcon();
	}
	
	/**
	 * Recomputes each row's check and highlight from selectedIds and highlightedId. With no row
	 * list yet, it starts a root load whose reply builds the list and calls back here.
	 */
	public void updateNodeStates(){
		//khai bao de khi nhan check tai root cap nhat du lieu tren cay list
		boolean isChecked = false, isHighlighted = false;
		if(allDeparts!=null){
			for(int i=0;i<allDeparts.getItems().size();i++){
				DepartNode item = (DepartNode) allDeparts.getItems().get(i);
				isChecked = selectedIds.contains(item.getId()) ? true:false;
				((DepartNode)allDeparts.getItems().get(i)).setChecked(isChecked);
				
				isHighlighted = (item.getId()==DepartChooser.highlightedId) ? true:false;
				((DepartNode)allDeparts.getItems().get(i)).setHighlighted(isHighlighted);
			}
			departAdapter.notifyDataSetChanged();
		}else {
			loadDeparts(currentDepartId, context);
		}
	}
	
	/**
	 * The parent check button is hidden on the group root. Selection is tested by toString, so a
	 * Long id matches the string root id.
	 */
	public void updateParentView(){
		sendDocText.setVisibility(View.GONE);
		
		String ref = "";
		if(GlobalInfo.appSettings!=null){
			ref = GlobalInfo.appSettings.getName();
		}else {
			ref = GlobalInfo.currentTabIndex;
		}
		if(currentDepartId.equals(ref)) {
			checkParentButton.setVisibility(View.GONE);
		}else {
			checkParentButton.setVisibility(View.VISIBLE);
		}
		for(int i=0;i<selectedIds.size();i++){
			 if(selectedIds.get(i).toString().equals(currentDepartId))
				 checkParentButton.setBackgroundResource(R.drawable.ic_check);
		 }
		
		// When the current root is in the excluded list, the send-document hint is shown and
		// sendDocEnabled is raised.
		if(excludedIds!=null&&excludedIds.size()>0){
			if(excludedIds.contains(currentDepartId)){
				sendDocEnabled = true;
				sendDocText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupdepartlist_btn_chose:
			// isAll is true only when exactly one id and one item are selected and that item is a
			// whole unit.
			Boolean isAll = false;
			if(selectedIds!=null&&selectedIds.size()==1&&selectedItems!=null&&selectedItems.size()==1&&selectedItems!=null&&selectedItems.size()>0){
				isAll=((DepartNode)selectedItems.get(0)).isWholeUnit() ? true:false;
			}
			// The callback gets the live static lists and fires even when nothing is selected.
			callback.onDataLoaded(null, selectedIds, selectedNames, parentIds,false, isAll);
			if(selectedIds!=null&&selectedIds.size()>0){
				// selectedIds gets a new list, so the callback's reference keeps its ids, while
				// selectedItems is cleared in place; names and parent ids stay for the next use.
				selectedIds = new ArrayList();
				if(selectedItems!=null){
					selectedItems.clear();
				}
				hideDialog();
			}else{
				return;
			}
			
			break;
		case R.id.popupdepartlist_btn_cancel:
			
			// Cancel drops the selection by assigning new lists, then hides the dialog.
			selectedIds = new ArrayList();
			selectedNames = new ArrayList();
			
			parentIds = new ArrayList();
			selectedItems = new ArrayList();
			hideDialog();
			break;
		case R.id.tv_choosetree:
		case R.id.imbt_choosetree:
			// Switching trees empties both row lists, toggles isRootSelected and moves the root to
			// the group root or back to the department root, rebuilding from the cache when it has
			// items.
			allDeparts = new DepartTree();
			currentDeparts = new DepartTree();
			checkParentButton.setImageResource(R.drawable.ic_uncheck);
			if(!isRootSelected){
				treeButton.setBackgroundResource(R.drawable.ic_check);
				isRootSelected = true; 
				String ref = "";
				if(GlobalInfo.appSettings!=null){
					parentNameView.setText(GlobalInfo.appSettings.getCode());
					parentNameView.setGravity(Gravity.CENTER);
					checkParentButton.setVisibility(View.GONE);
					ref = GlobalInfo.appSettings.getName();
				}else {
					parentNameView.setText(context.getResources().getString(R.string.title_viettel_group));
					parentNameView.setGravity(Gravity.CENTER);
					checkParentButton.setVisibility(View.GONE);
					ref = GlobalInfo.currentTabIndex;
				}
				currentDepartId = ref;
				allDeparts.setTitle(context.getString(R.string.title_viettel_group));
				selectedTitle = context.getString(R.string.title_viettel_group);
				if(groupTree.getItems() != null && groupTree.getItems().size() > 0){
					currentDeparts = groupTree;
					buildDepartList(groupTree, context, false, currentDepartId);
					updateNodeStates();
				}else {
					loadDeparts(currentDepartId, context);
				}
			}else {
				treeButton.setBackgroundResource(R.drawable.ic_uncheck);
				isRootSelected = false; 
				if(this.hasInitialParent){
					parentNameView.setText(this.initialName);
				}else {
					parentNameView.setText(GlobalInfo.departmentId);
				}
				allDeparts.setTitle(GlobalInfo.departmentId);
				selectedTitle = GlobalInfo.departmentId;
				parentNameView.setGravity(Gravity.CENTER_VERTICAL);
				checkParentButton.setVisibility(View.VISIBLE);
				if(this.hasInitialParent){
					currentDepartId = this.initialId;
				}else {
					currentDepartId = GlobalInfo.folderName;
				}
				if(departTree.getItems() != null && departTree.getItems().size() > 0){
					currentDeparts = departTree;
					buildDepartList(departTree, context, false, currentDepartId);
					updateNodeStates();
				}else {
					loadDeparts(currentDepartId, context);
				}
			}
			
			break;
		case R.id.imbt_checkparent:
		case R.id.departparentname:
			try {
				//neu ma it nhat khac cay viettel group moi cho chon nhanh cha
				if(GlobalInfo.appSettings!=null) {
					// Selecting the root itself is ignored on the group tree.
					if(currentDepartId.equals(GlobalInfo.appSettings.getName())) return;
				}else if(currentDepartId.equals(GlobalInfo.currentTabIndex)) return;
		
				long departIdLong = 0;
				try {
					// A root id that does not parse keeps departIdLong at 0.
					departIdLong = Long.parseLong(currentDepartId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Clicking an already selected root unselects it.
				if (selectedIds.contains(departIdLong)) {
					for (int i = 0; i < selectedIds.size(); i++) {
						
						 //neu da chon ma co ngan chk day la xoa	
						 if(selectedIds.get(i).toString().equals(currentDepartId)){
							 
							 selectedIds.remove(i);
							 selectedNames.remove(i);
							 if(parentIds.size()>i)
								 parentIds.remove(i);
							 checkParentButton.setImageResource(R.drawable.ic_uncheck);
						 }
					}
					return;
				}
					//xoa internal data
					selectedIds.clear();
					selectedNames.clear();
					parentIds.clear();
					selectedIds.add(departIdLong);
					
					if(this.hasInitialParent){
						selectedNames.add(this.initialName);
					}else {
						selectedNames.add(GlobalInfo.departmentId);
					}
					parentIds.add(-1L);
					// Only in multi-select mode are the rows refreshed to drop the earlier checks.
					if(multiSelect){
						updateNodeStates();
					}
					checkParentButton.setImageResource(R.drawable.ic_check);
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
