/*
 * Handles the reply to a contact lookup request. On a non-200 code it dismisses the progress
 * dialog and shows an error dialog. Otherwise it parses the JSON payload into Staff records, finds
 * the first whose email matches the query and opens ContactDetailActivity with a copy of that
 * record. The activity, query and progress dialog are captured at construction, and the dialog is
 * dismissed on both the error path and the parsing path.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class ContactLookupCallback
    implements ItemChangeListener
{
    final Activity activity;
    final String query;
    final ProgressDialog progressDialog;

    ContactLookupCallback(Activity activity, String query, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.query = query;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onItemChanged(int index, ServiceResult serviceResult)
    {
        // Any code other than 200 is an error. The codes -1 and 500 are passed to the dialog
        // unchanged and every other code is reported as 404, so a 403 reply shows the 404 dialog.
        if (serviceResult.getCode() != 200)
        {
            progressDialog.dismiss();
            int errorCode;
            if (serviceResult.getCode() == -1)
                errorCode = -1;
            else
            if (serviceResult.getCode() != 500)
                errorCode = 404;
            else
                errorCode = 500;
            DialogUtils.showDialog(errorCode, "", activity);
            return;
        }
        try
        {
            // A payload that is not a JSON array throws JSONException, which the catch below
            // handles by showing the service's own message.
            JSONArray staffArray = new JSONArray(serviceResult.getData());
            List staffList = AppUtils2.parseStaffList(activity, staffArray);
            // A null or empty parse result shows the no-contact message, and no screen is opened.
            if (staffList == null || staffList.size() <= 0)
            {
                DialogUtils.showDialog(serviceResult.getCode(), activity.getString(R.string.TEXT_NO_CONTACT), activity);
            } else
            {
                boolean found = false;
                int position = 0;
                // Open the details of the first contact whose email matches the query
                while (position < staffList.size())
                {
                    // The loop stops at the first Staff whose email passes
                    // AppUtils2.equalsIgnoreCaseText against the query, so any later records with
                    // the same email are never considered.
                    if (!AppUtils2.equalsIgnoreCaseText(((Staff)staffList.get(position)).getEmail(), query))
                    {
                        position++;
                        continue;
                    }
                    Staff staff = (Staff)staffList.get(position);
                    // A new Staff is filled field by field and put into the intent in place of the
                    // list element itself. Because the avatar is explicitly set to null, the copy
                    // carries every listed field except the avatar.
                    Staff contactCopy = new Staff();
                    contactCopy.setStaffId(staff.getStaffId());
                    contactCopy.setOrganizationId(staff.getOrganizationId());
                    contactCopy.setDisplayName(staff.getDisplayName());
                    contactCopy.setLoginName(staff.getLoginName());
                    contactCopy.setEmail(staff.getEmail());
                    contactCopy.setAddress(staff.getAddress());
                    contactCopy.setOrgName(staff.getOrgName());
                    contactCopy.setBirthDay(staff.getBirthDay());
                    contactCopy.setMobile(staff.getMobile());
                    contactCopy.setDescription(staff.getDescription());
                    contactCopy.setLabel(staff.getLabel());
                    contactCopy.setGroupTree(staff.getGroupTree());
                    contactCopy.setChecked(staff.isChecked());
                    contactCopy.setSex(staff.getSex());
                    contactCopy.setPosition(staff.getPosition());
                    contactCopy.setExpanded(staff.isExpanded());
                    contactCopy.setActive(staff.isActive());
                    contactCopy.setAvatar(null);
                    contactCopy.setTag(staff.getTag());
                    contactCopy.setLocked(staff.isLocked());
                    contactCopy.setHidden(staff.isHidden());
                    contactCopy.setDeleted(staff.isDeleted());
                    contactCopy.setLoaded(staff.isLoaded());
                    contactCopy.setEnabled(staff.isEnabled());
                    contactCopy.setExtraInfo(staff.getExtraInfo());
                    // The target screen is named by a class-name string, so renaming or moving
                    // ContactDetailActivity is not caught at compile time. The copy travels under
                    // the extra key contactItem, which the receiving screen must read.
                    Intent intent = new Intent().setClassName(activity, "com.jalrolix.voffice.contact.ContactDetailActivity");
                    intent.putExtra("contactItem", contactCopy);
                    activity.startActivity(intent);
                    found = true;
                    break;
                }
                // This is reached only when no email matched, and it reuses the same no-contact
                // message as an empty list.
                if (!found)
                {
                    DialogUtils.showDialog(serviceResult.getCode(), activity.getString(R.string.TEXT_NO_CONTACT), activity);
                }
            }
        }
        catch (JSONException jsonexception)
        {
            DialogUtils.showDialog(serviceResult.getCode(), serviceResult.getMessage(), activity);
        }
        // Both the success path and the JSON-error path dismiss the progress dialog here, after
        // any dialog has been shown or activity launched.
        progressDialog.dismiss();
    }
}
