package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;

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

    ContactLookupCallback(Activity activity1, String s, ProgressDialog progressdialog)
    {
        activity = activity1;
        query = s;
        progressDialog = progressdialog;
    }

    @Override
    public void onItemChanged(int i, ServiceResult serviceresult)
    {
        if (serviceresult.getCode() != 200)
        {
            progressDialog.dismiss();
            int j;
            if (serviceresult.getCode() == -1)
                j = -1;
            else
            if (serviceresult.getCode() != 500)
                j = 404;
            else
                j = 500;
            DialogUtils.showDialog(j, "", activity);
            return;
        }
        try
        {
            JSONArray jsonarray = new JSONArray(serviceresult.getData());
            List list = AppUtils2.parseStaffList(activity, jsonarray);
            if (list == null || list.size() <= 0)
            {
                int k = serviceresult.getCode();
                String s = activity.getString(R.string.TEXT_NO_CONTACT);
                DialogUtils.showDialog(k, s, activity);
            } else
            {
                boolean flag = false;
                int l = 0;
                // Open the details of the first contact whose email matches the query
                while (l < list.size())
                {
                    if (!AppUtils2.equalsIgnoreCaseText(((Staff)list.get(l)).getEmail(), query))
                    {
                        l++;
                        continue;
                    }
                    Staff staff = (Staff)list.get(l);
                    Staff staff1 = new Staff();
                    staff1.setStaffId(staff.getStaffId());
                    staff1.setOrganizationId(staff.getOrganizationId());
                    staff1.setDisplayName(staff.getDisplayName());
                    staff1.setLoginName(staff.getLoginName());
                    staff1.setEmail(staff.getEmail());
                    staff1.setAddress(staff.getAddress());
                    staff1.setOrgName(staff.getOrgName());
                    staff1.setBirthDay(staff.getBirthDay());
                    staff1.setMobile(staff.getMobile());
                    staff1.setDescription(staff.getDescription());
                    staff1.setLabel(staff.getLabel());
                    staff1.setGroupTree(staff.getGroupTree());
                    staff1.setChecked(staff.isChecked());
                    staff1.setSex(staff.getSex());
                    staff1.setPosition(staff.getPosition());
                    staff1.setExpanded(staff.isExpanded());
                    staff1.setActive(staff.isActive());
                    staff1.setAvatar((Bitmap)null);
                    staff1.setTag(staff.getTag());
                    staff1.setLocked(staff.isLocked());
                    staff1.setHidden(staff.isHidden());
                    staff1.setDeleted(staff.isDeleted());
                    staff1.setLoaded(staff.isLoaded());
                    staff1.setEnabled(staff.isEnabled());
                    staff1.setExtraInfo(staff.getExtraInfo());
                    Intent intent = new Intent().setClassName(activity, "com.jalrolix.voffice.contact.ContactDetailActivity");
                    intent.putExtra("contactItem", staff1);
                    activity.startActivity(intent);
                    flag = true;
                    break;
                }
                if (!flag)
                {
                    int l1 = serviceresult.getCode();
                    String s2 = activity.getString(R.string.TEXT_NO_CONTACT);
                    DialogUtils.showDialog(l1, s2, activity);
                }
            }
        }
        catch (JSONException jsonexception)
        {
            DialogUtils.showDialog(serviceresult.getCode(), serviceresult.getMessage(), activity);
        }
        progressDialog.dismiss();
    }
}
