/*
 * Lists group members in rows that show a numbered name, a second line with job title or email,
 * and mail, SMS and phone icons. getView inflates or reuses a row. For a non-null GroupMemberInfo
 * it fills the texts, picks active or gray icons by whether the email or mobile is non-empty, and
 * attaches fresh listeners that carry this adapter and the member. Those listeners read activity
 * and sendTitle back from this adapter when tapped.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class GroupUserAdapter extends ArrayAdapter{
	/**
	 * The same list object handed to super, so getView reads exactly the rows the ArrayAdapter
	 * counts.
	 */
	List items = null;
	/**
	 * A separate ArrayList filled from the original list in the constructor, so adding or removing
	 * rows in items does not change it.
	 */
	ArrayList itemsCopy = null;
	Activity activity;
	/**
	 * Subject text that GroupSendMailClickListener passes along when the mail icon is tapped.
	 */
	String sendTitle;
	public GroupUserAdapter(Activity activity, int textViewResourceId,
			List objects,String mSendTitle) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.items = objects;
        this.itemsCopy = new ArrayList();
        this.itemsCopy.addAll(objects);
        this.sendTitle = mSendTitle;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is offered; a reused row keeps its old texts and
		// icons until the steps below overwrite them, and a null member leaves it untouched.
		if(convertView == null){
				LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.layout_item_user_send_in_group, parent, false);
		   }
		
		  GroupMemberInfo user = (GroupMemberInfo) items.get(position);
		  if(user != null){
				
				TextView nameUser = (TextView) convertView.findViewById(R.id.tv_name_userSend);
                TextView gropUser = (TextView) convertView.findViewById(R.id.tv_group_userSend);
                // Job title takes priority over email. If both are empty, the second line is
                // cleared.
                if (user.getJobTitle() != null && !user.getJobTitle().equals("") && user.getJobTitle().length() > 0 ){
                	gropUser.setText( Html.fromHtml(activity.getResources().getString(R.string.str_chuc_danh, user.getJobTitle())));
                }
                else
                	if(!user.getEmail().equals("") && user.getEmail().length() > 0 )
                	{
                		gropUser.setText(Html.fromHtml(activity.getResources().getString(R.string.str_mail, user.getEmail())));
                	}
                	else
                	{
                		gropUser.setText("");
                	}
                
                // Numbering is one-based, so position 0 shows as "1. " followed by the full name.
                nameUser.setText((position + 1) + ". " + user.getFullName());
                // Listeners are made anew on every bind, so a recycled row never acts on the
                // member it showed before; the name starts a contact search while the mail icon
                // composes mail.
                nameUser.setOnClickListener(new GroupMailClickListener(this, user));
                ImageView mailIcon = (ImageView) convertView.findViewById(R.id.img_mail);
                // The mail image is chosen on every bind, so a recycled row cannot keep the
                // previous member's active or gray look.
                mailIcon.setImageResource(user.getEmail().length() > 0 ? R.drawable.bg_button_mail_click : R.drawable.ic_mail_gray);
                nameUser.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
                mailIcon.setOnClickListener(new GroupSendMailClickListener(this, user));
                ImageView smsIcon = (ImageView) convertView.findViewById(R.id.img_sms);
                ImageView phoneIcon = (ImageView) convertView.findViewById(R.id.img_phone);
                
                // A non-empty mobile enables the SMS and phone icons together and an empty one
                // grays both; the tap listeners are attached in either case.
                if(user.getMobile().length() > 0){
                	smsIcon.setImageResource(R.drawable.bg_button_sms_click);
                	phoneIcon.setImageResource(R.drawable.bg_button_phone_click);}
                else{
                	smsIcon.setImageResource( R.drawable.ic_sms_gray);
                	phoneIcon.setImageResource(R.drawable.ic_mobile_gray);
                }
                
                phoneIcon.setOnClickListener(new GroupCallClickListener(this, user));
                smsIcon.setOnClickListener(new GroupSmsClickListener(this, user));
			  }
								
			return convertView;
		}
	
	
	}
