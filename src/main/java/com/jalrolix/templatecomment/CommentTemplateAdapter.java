/*
 * Backs the template rows and runs the add, edit and delete flows against the server. The list it
 * edits is the activity's own templates list, and getCount and getItem read it directly rather
 * than the ArrayAdapter's storage. One reusable dialog collects text; SaveTemplateClickListener
 * passes it to sendAddRequest or sendEditRequest, which store pendingItem, show a loading dialog
 * and fire a ServerRequest whose reply returns to onItemChanged under the action code. Handlers
 * update the list, save it through AppUtils2 and redraw the rows, then onItemChanged tells the
 * activity through TemplateListCallback.
 */
package com.jalrolix.templatecomment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;
import java.util.Map;

public class CommentTemplateAdapter extends ArrayAdapter implements ItemChangeListener {
    /**
     * Same list instance as the activity's templates, holding TemplateItem objects.
     */
    List items = null;
    private int itemLayout;
    private LayoutInflater inflater;
    private boolean editMode = false;
    /**
     * Action codes double as ServerRequest request codes, so onItemChanged can route replies by
     * them.
     */
    public final int ADD_ACTION = 0;
    public final int EDIT_ACTION = 1;
    public final int DELETE_ACTION = 2;
    /**
     * Built on first use and then reused; its button, input and title fields are set only at that
     * point.
     */
    Dialog addDialog;
    private Button okButton, closeButton;
    private TextView titleView;
    EditText contentInput;
    /**
     * selectedPosition is the row being edited, set by ItemEditClickListener before the dialog
     * opens and used when the edit reply arrives.
     */
    int selectedPosition=0,pendingPosition = 0;
    /**
     * Template type; "sign" is sent to the server as 0, anything else as 1.
     */
    private String type;
    Activity activity;

    public CommentTemplateAdapter(Activity context, int textViewResourceId,
                                  List objects, String type, TemplateListCallback listener) {
        // Only the row layout goes to the superclass; the data is kept in items.
        super(context, textViewResourceId);
        this.type = type;
        activity = context;
        items = objects;
        itemLayout = textViewResourceId;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public String getItemText(int position) {
        // The superclass's own list is empty, so this reads items instead.
        return ((TemplateItem) items.get(position)).getName();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the template's name string, not the TemplateItem.
        return getItemText(position);
    }

    public List getItems() {
        return items;
    }

    public void showEditDialog(int action, TemplateItem content) {
        // The dialog and its views are made once; text, title and listeners are reset below on
        // every call.
        if (addDialog == null) {

            addDialog = new Dialog(activity, R.style.MyDialogTheme);
            addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            final View contentView = inflater.inflate(R.layout.layout_add_template, null);
            addDialog.setContentView(contentView);
            addDialog.setCancelable(true);
            addDialog.setCanceledOnTouchOutside(false);
            okButton = (Button) contentView.findViewById(R.id.btnOk);
            closeButton = (Button) contentView
                    .findViewById(R.id.btnClose);
            contentInput = (EditText) contentView
                    .findViewById(R.id.editContenTemplate);
            titleView = (TextView) contentView.findViewById(R.id.tvTitleAddTemplate);
        }
        contentInput.setFocusableInTouchMode(true);
        final InputMethodManager inputMgr = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Forces the soft keyboard up each time the dialog opens; the cancel and save listeners
        // hide it again.
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        if (content != null){
            contentInput.setText(content.getName());
            // Puts the cursor after the existing name: for a 12-character name, at index 12.
            contentInput.setSelection(content.getName().length());
        }
        else
            contentInput.setText("");
        // Any action other than ADD_ACTION gets the edit title.
        if (action == ADD_ACTION) {
            titleView.setText(activity.getResources().getString(
                    R.string.add_template));
        } else {
            titleView.setText(activity.getResources().getString(
                    R.string.edit_template));
        }


        // New listeners on each call make OK act on this call's action and item, not those of an
        // earlier call.
        okButton.setOnClickListener(new SaveTemplateClickListener(this, action, content));
        closeButton.setOnClickListener(new CancelClickListener(this));
        addDialog.show();

    }

    public void resizeDialog(Context context) {
        if (addDialog != null) {
            DisplayMetrics displaymetrics = context.getResources()
                    .getDisplayMetrics();
            // Width is 90% of the screen width when width is below height, otherwise 50%; height
            // is always 90%. For 1080 by 1920: 1080*90/100 = 972 wide and 1920*90/100 = 1728 tall,
            // rounded down by integer division.
            int screenWidth = displaymetrics.widthPixels < displaymetrics.heightPixels ? displaymetrics.widthPixels * 90
                    : displaymetrics.widthPixels * 50;
            int screenHeight = displaymetrics.heightPixels * 90;
            screenWidth /= 100;
            screenHeight /= 100;
            addDialog.getWindow().setLayout(screenWidth, screenHeight);
        }

    }

    /**
     * Item of the latest add or edit request, read by the reply handler when that reply arrives.
     */
    private TemplateItem pendingItem;

    void sendAddRequest(TemplateItem ti) {
        pendingItem = ti;
        request = new ServerRequest();
        request.setRequestCode(ADD_ACTION);
        Map<String, String> parameters = null;
        // Type sign goes to the server as 0 and any other as 1; the name is trimmed again here.
        if (AppUtils2.equalsIgnoreCaseText(type, "sign")) {
            parameters = new TemplateApi().buildNameTypeParams(pendingItem.getName().trim(), "0");
        } else {
            parameters = new TemplateApi().buildNameTypeParams(pendingItem.getName().trim(), "1");
        }
        // Dismissed in onItemChanged when the ADD_ACTION reply arrives.
        showLoading(activity.getResources().getString(R.string.TEXT_LOADING));
        request.executeRequest(
                activity, parameters, TemplateApi.addAction,
                this);
    }

    private void handleEditResponse(ServiceResult res) {
        // Code 700 shows the template_exist message; 200 with data "1" renames the row at
        // selectedPosition and saves; every other reply shows the failure message.
        switch (res.getCode()) {
            case 700:
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.template_exist), Toast.LENGTH_LONG)
                        .show();
                // Returns early, but onItemChanged still calls onDataChanged afterwards.
                return;
            case 200:
                if (res.getData().equals("1")) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.edit_template_success),
                            Toast.LENGTH_LONG).show();
                    // Renames the existing item object in place instead of inserting pendingItem,
                    // so its id and selection stay unchanged.
                    TemplateItem item = (TemplateItem) items.get(selectedPosition);
                    item.setName(pendingItem.getName());
                    AppUtils2.saveSignedComments(activity, items, type);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.edit_template_unsuccess),
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.edit_template_unsuccess),
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    void sendEditRequest(TemplateItem ti) {
        pendingItem = ti;
        request = new ServerRequest();
        request.setRequestCode(EDIT_ACTION);
        Map<String, String> parameters = null;
        // Sends the item's id with the trimmed new name and type code 0 for sign or 1 otherwise.
        if (AppUtils2.equalsIgnoreCaseText(type, "sign")) {
            parameters = new TemplateApi().buildIdNameTypeParams(pendingItem.getId(), pendingItem.getName().trim(), "0");
        } else {
            parameters = new TemplateApi().buildIdNameTypeParams(pendingItem.getId(), pendingItem.getName().trim(), "1");
        }
        showLoading(activity.getResources().getString(R.string.TEXT_LOADING));
        request.executeRequest(
                activity, parameters, TemplateApi.editAction,
                this);
    }

    private void handleDeleteResponse(ServiceResult res) {
        if (res.getCode() == 200 && res.getData().equals("1")) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.delete_template_success),
                    Toast.LENGTH_LONG).show();
            // Walks from the end so a removal does not shift indexes still to visit: with rows 1
            // and 3 selected out of five, 3 goes first, then 1.
            for (int i = items.size() - 1; i >= 0; i--)
                if (((TemplateItem) items.get(i)).isSelected())
                    items.remove(i);

            AppUtils2.saveSignedComments(activity, items, type);
            notifyDataSetChanged();

        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.delete_template_unsuccess),
                    Toast.LENGTH_LONG).show();
        }
    }

    final void sendDeleteRequest() {
        request = new ServerRequest();
        request.setRequestCode(DELETE_ACTION);
        Map<String, String> parameters = null;
        if (AppUtils2.equalsIgnoreCaseText(type, "sign")) {
            // Passes the whole list with the type code; local rows are removed only after a
            // successful reply, by their selected flags.
            parameters = new TemplateApi().buildSyncParams(items, "0");
        } else {
            parameters = new TemplateApi().buildSyncParams(items, "1");
        }
        showLoading(activity.getResources().getString(R.string.TEXT_LOADING));
        request.executeRequest(activity, parameters, TemplateApi.deleteAction,
                this);
    }



    /**
     * Replaced by each send method, so it refers only to the latest request.
     */
    ServerRequest request;
    /**
     * Set by deleteSelected and dismissed by DeleteConfirmListener before the delete request is
     * sent.
     */
    LogoutDialog confirmDialog;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateViewHolder holder;
        // Rows are recycled: a new row inflates the layout and caches its views in a
        // TemplateViewHolder tag, a reused row reads them back.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new TemplateViewHolder(this);
            holder.editImage = (ImageView) convertView.findViewById(R.id.imgEdit);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tvCommentContent);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.imgCheckBox);
            convertView.setTag(holder);
        } else {
            holder = (TemplateViewHolder) convertView.getTag();
        }

        // Outside edit mode the edit and check controls are hidden and each drawn row's selection
        // is cleared.
        if (editMode) {
            holder.editImage.setVisibility(View.VISIBLE);
            ((View) holder.editImage.getParent()).setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.editImage.setVisibility(View.GONE);
            ((View) holder.editImage.getParent()).setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            ((TemplateItem) items.get(position)).setSelected(false);
        }
        if (((TemplateItem) items.get(position)).isSelected())
            holder.checkBox.setImageResource(R.drawable.ic_check);
        else
            holder.checkBox.setImageResource(R.drawable.ic_uncheck);

        // Listeners are rebuilt on every bind so a recycled row acts on its current position.
        holder.editImage.setOnClickListener(new ItemEditClickListener(this, position));
        holder.checkBox.setOnClickListener(new ItemCheckClickListener(this, position));
        holder.contentText.setText(((TemplateItem) items.get(position))
                .getName());
        return convertView;
    }

    public void setEditMode(boolean edit) {
        // Redraws the rows so getView applies the new mode.
        editMode = edit;
        this.notifyDataSetChanged();
    }

    /**
     * The host activity, told after every reply handled in onItemChanged.
     */
    private TemplateListCallback listener;

    @Override
    public void onItemChanged(int actionCode, ServiceResult res) {
        // Each known action dismisses the dialog last shown by showLoading before handling the
        // reply; onDataChanged runs afterwards even for unknown codes.
        switch (actionCode) {
            case ADD_ACTION:
                loadingDialog.dismiss();
                handleSaveResponse(res,activity);
                break;
            case EDIT_ACTION:
                loadingDialog.dismiss();
                handleEditResponse(res);
                break;
            case DELETE_ACTION:
                loadingDialog.dismiss();
                handleDeleteResponse(res);
                break;
            default:
                break;
        }
        if(listener != null)
            listener.onDataChanged();
    }



    /**
     * Replaced on each showLoading; onItemChanged dismisses the latest one.
     */
    ProgressDialog loadingDialog;


    
    /**
     * Shows an indeterminate progress dialog that back can cancel but an outside touch cannot;
     * exceptions are only logged.
     */
    public void showLoading(String message) {
        try {
            loadingDialog = ProgressDialog.show(activity, "", message, true, true);
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                // DialogCancelListener's onCancel is empty, so cancelling just closes the dialog.
                loadingDialog.setOnCancelListener(new DialogCancelListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public boolean isEditMode(){
        return editMode;
    }
    
    public boolean handleSaveResponse(ServiceResult res, Activity activity) {
        // 701 shows the max_template message, 700 the template_exist message, and 200 parses the
        // data as the new id.
        switch (res.getCode()) {
            case 701:
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.max_template),
                        Toast.LENGTH_LONG).show();
                return false;
            case 700:
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.template_exist), Toast.LENGTH_LONG)
                        .show();
                return false;
            case 200:
                // Starts at -1 so unparsable data reaches the failure branch: "abc" stays -1 and
                // shows save_to_template_unsuccess, "-2" shows template_exist, "15" adds the item
                // with id "15".
                int id = -1;
                try {
                    id = Integer.parseInt(res.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (id >= 0) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.save_to_template_success),
                            Toast.LENGTH_LONG).show();
                    // The pending item takes the server id and is appended at the end of the list.
                    pendingItem.setId(""+id);
                    items.add(pendingItem);
                    AppUtils2.saveSignedComments(activity, items, type);
                    notifyDataSetChanged();
                } else if (id == -2)
                    Toast.makeText(
                            activity,
                            activity.getResources()
                                    .getString(R.string.template_exist),
                            Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.save_to_template_unsuccess),
                            Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.save_to_template_unsuccess),
                        Toast.LENGTH_LONG).show();
                break;
        }
        // Every path returns false, success included.
        return false;
    }

    
    public void hideKeyboard() {
        // Does nothing when no view has focus; otherwise hides the soft keyboard for the focused
        // view's window.
        if (activity.getCurrentFocus() != null)
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }
    
    public void deleteSelected() {
        // With nothing selected only a toast appears; otherwise a LogoutDialog asks for
        // confirmation and DeleteConfirmListener sends the request.
        if (!hasSelected()) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.not_select_template),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        confirmDialog = new LogoutDialog();
        confirmDialog.show(activity, new DeleteConfirmListener(this),
                activity.getResources().getString(R.string.confirm_delete_template));
    }
    
    boolean hasSelected() {
        // True as soon as any item is selected; an empty list gives false.
        for (int i = items.size() - 1; i >= 0; i--)
            if (((TemplateItem) items.get(i)).isSelected())
                return true;
        return false;
    }


}
