/*
 * Binds one staff entry to a contact row and handles taps on that row. bindItem fills the name,
 * email, phone and department views, as plain text when the item has no children, or with a yellow
 * background on text matched by a Regex built from the children. It colours the action icons by
 * whether a phone number or email is present, then starts the avatar load with this view as the
 * listener. The trimmed phone and email text that bindItem stores are what onClick later uses for
 * the mail, call, SMS and add actions. In select mode a row tap flips the item's enabled flag and
 * reports it, while a long press outside select mode enables the item and fires the long-click
 * callback.
 */
package com.jalrolix.voffice.contact;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.etiennelawlor.trestle.library.Trestle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalrolix.model.Staff;
import com.jalrolix.popup.ContactPhotoDialog;
import com.jalrolix.popup.PhoneNumberPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Implementing ImageLoadingListener lets a finished avatar load write its bitmap back onto the
 * bound item.
 */
public class ContactItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, ImageLoadingListener {
    public ImageView avatar;
    /**
     * The highlighted fields are set only on the highlighted branch of bindItem, so a later plain
     * bind leaves the previous value in them.
     */
    CharSequence highlightedName;
    CharSequence highlightedEmail;
    CharSequence highlightedPhone;
    CharSequence highlightedDepartment;
    private LinearLayout contentLayout;
    private TextView nameView;
    private TextView departmentView;
    private TextView emailView;
    private TextView phoneView;
    private ImageView mailIcon;
    private ImageView smsIcon;
    private ImageView phoneIcon;
    private ImageView addContactIcon;
    /**
     * Holds the trimmed text of phoneView after the last bindItem, and the empty string means no
     * number: the phone and SMS icons are grey and onClick ignores phone actions. It starts as "",
     * so phone taps before any bind do nothing, and email below works the same way.
     */
    private String phoneNumber = "";
    private String email = "";
    /**
     * The staff entry from the last bindItem. onClick, onLongClick and onLoadingComplete change it
     * in place through setEnabled and setAvatar, so the caller's object sees those changes.
     */
    private Staff item;
    /**
     * Overwritten by the multi argument on every bindItem, so the constructor value lasts only
     * until the first bind.
     */
    private boolean selectMode = false;
    private Activity activity;
    private ImageView selectIcon;
    /**
     * Called with no arguments from onLongClick, and may be null.
     */
    private LoadMoreListener longClickListener;
    /**
     * Receives the new enabled state after each select-mode tap, and may be null.
     */
    private LoadingListener selectionCallback;

    /**
     * Child views are looked up in the given inflated row, not in this LinearLayout, so this
     * object works as a holder for that row.
     */
    public ContactItemView(Activity activity, View view, boolean selectMode) {
        super(activity);
        this.activity = activity;
        this.selectMode = selectMode;

        bindViews(view);
    }


    /**
     * This constructor supplies the callbacks for long click and selection. The other constructor
     * leaves them null, so long clicks and select-mode clicks there report to no one.
     */
    public ContactItemView(Activity activity, View view, boolean selectMode, LoadMoreListener longClickListener, LoadingListener selectionCallback) {
        super(activity);
        this.activity = activity;
        this.selectMode = selectMode;
        this.longClickListener = longClickListener;
        this.selectionCallback = selectionCallback;

        bindViews(view);
    }

    /**
     * Wires clicks for the four action icons, the row body and the avatar, plus a long click on
     * the row body. If the layout lacks one of these ids, the lookup returns null and the
     * setOnClickListener call throws a NullPointerException.
     */
    void bindViews(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.llContactItem);
        nameView = (TextView) view.findViewById(R.id.tvFullName);
        emailView = (TextView) view.findViewById(R.id.tvEmail);
        departmentView = (TextView) view.findViewById(R.id.tvDepartment);
        phoneView = (TextView) view.findViewById(R.id.tvPhoneNumber);
        avatar = (ImageView) view.findViewById(R.id.imvAvatar);
        mailIcon = (ImageView) view.findViewById(R.id.imv_mail);
        smsIcon = (ImageView) view.findViewById(R.id.imv_sms);
        phoneIcon = (ImageView) view.findViewById(R.id.imv_phone);
        addContactIcon = (ImageView) view.findViewById(R.id.imv_add_contact);
        selectIcon = (ImageView) view.findViewById(R.id.imgSelectContact);
        mailIcon.setOnClickListener(this);
        smsIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        addContactIcon.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        avatar.setOnClickListener(this);
        contentLayout.setOnLongClickListener(this);
    }

    /**
     * index is written into the item's label, and multi sets selectMode for this bind and for
     * every later click.
     */
    public void bindItem(Staff contactItem, int index, boolean multi) {
        this.item = contactItem;
        this.selectMode = multi;
        if (item != null) {
            // setLabel is called only after the null check, so a null item reaches the else branch.
            this.item.setLabel(String.valueOf(index));

            // An item with null or empty children is shown as plain text. Otherwise every
            // non-blank field gets the highlight.
            if (item.getChildren() == null || item.getChildren().size() <= 0) {

                // The plain branch needs non-null display name, email, mobile and org name, and
                // shows the literal text "null" as empty. For example, a mobile of "null" shows
                // "", which then greys the phone and SMS icons.
                if(!item.getDisplayName().equals("null")) {
                    nameView.setText(item.getDisplayName());
                }else{
                    nameView.setText("");
                }

                if(!item.getEmail().equals("null")) {
                    emailView.setText(item.getEmail());
                }else{
                    emailView.setText("");
                }

                if(!item.getMobile().equals("null")) {
                    phoneView.setText(item.getMobile());
                }else{
                    phoneView.setText("");
                }

                if(!item.getOrgName().equals("null")) {
                    departmentView.setText(item.getOrgName());
                }else{
                    departmentView.setText("");
                }

                // Read back from the views, so the stored values are the displayed text trimmed,
                // with "null" already turned into "".
                phoneNumber = phoneView.getText().toString().trim();
                email = emailView.getText().toString().trim();

                // Both icons start hidden here, and the select-mode block near the end decides how
                // they finally show.
                addContactIcon.setVisibility(View.GONE);
                ((View) addContactIcon.getParent()).setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);

                // An empty number also keeps the add-contact icon and its parent hidden, and shows
                // grey call and SMS icons.
                if (phoneNumber.equals("")) {
                    addContactIcon.setVisibility(View.GONE);
                    ((View) addContactIcon.getParent()).setVisibility(View.GONE);
                    phoneIcon.setImageResource(R.drawable.ic_mobile_gray);
                    smsIcon.setImageResource(R.drawable.ic_sms_gray);
                } else {
                    phoneIcon.setImageResource(R.drawable.ic_mobile_blue);
                    smsIcon.setImageResource(R.drawable.ic_sms_blue);
                }

                if (!email.equals("")) {
                    mailIcon.setImageResource(R.drawable.ic_mail_blue);
                } else {
                    mailIcon.setImageResource(R.drawable.ic_mail_gray);
                }

            } else {

                // Each field is highlighted only when it is non-null and non-blank, and null or
                // whitespace-only text shows as empty. The plain branch checks only for the text
                // "null".
                if (item.getDisplayName() != null && item.getDisplayName().trim().length() > 0) {
                    // set highlighted text
                    highlightedName = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(item.getDisplayName())
                            .regex(new com.etiennelawlor.trestle.library.Regex(item.getChildren(), 1))
                            .backgroundColor(Color.YELLOW)
                            .build());
                    nameView.setText(highlightedName);
                } else {
                    nameView.setText("");
                }

                if (item.getEmail() != null && item.getEmail().trim().length() > 0) {
                    // set highlighted text
                    highlightedEmail = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(item.getEmail())
                            .regex(new com.etiennelawlor.trestle.library.Regex(item.getChildren(), 1))
                            .backgroundColor(Color.YELLOW)
                            .build());
                    emailView.setText(highlightedEmail);
                } else {
                    emailView.setText("");
                }

                if (item.getMobile() != null && item.getMobile().trim().length() > 0) {
                    // set highlighted text
                    highlightedPhone = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(item.getMobile())
                            .regex(new com.etiennelawlor.trestle.library.Regex(item.getChildren(), 1))
                            .backgroundColor(Color.YELLOW)
                            .build());
                    phoneView.setText(highlightedPhone);
                } else {
                    phoneView.setText("");
                }

                if (item.getOrgName() != null && item.getOrgName().trim().length() > 0) {
                    // set highlighted text
                    highlightedDepartment = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(item.getOrgName())
                            .regex(new com.etiennelawlor.trestle.library.Regex(item.getChildren(), 1))
                            .backgroundColor(Color.YELLOW)
                            .build());
                    departmentView.setText(highlightedDepartment);
                } else {
                    departmentView.setText("");
                }

                // toString on the formatted text drops the spans, so only the characters are kept
                // for the click actions.
                phoneNumber = phoneView.getText().toString().trim();
                email = emailView.getText().toString().trim();

                addContactIcon.setVisibility(View.GONE);
                ((View) addContactIcon.getParent()).setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);

                if (phoneNumber.equals("")) {
                    addContactIcon.setVisibility(View.GONE);
                    ((View) addContactIcon.getParent()).setVisibility(View.GONE);
                    phoneIcon.setImageResource(R.drawable.ic_mobile_gray);
                    smsIcon.setImageResource(R.drawable.ic_sms_gray);
                } else {
                    phoneIcon.setImageResource(R.drawable.ic_mobile_blue);
                    smsIcon.setImageResource(R.drawable.ic_sms_blue);
                }

                if (!email.equals("")) {
                    mailIcon.setImageResource(R.drawable.ic_mail_blue);
                } else {
                    mailIcon.setImageResource(R.drawable.ic_mail_gray);
                }
            }

            // The placeholder shown while loading, on failure and for an empty URI depends on sex.
            // It is male when getSex equals the localized male string and female for any other
            // value. getSex must not be null.
            DisplayImageOptions options;
            if (item.getSex().equals(activity.getResources().getString(R.string.male))){
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.male)
                        .showImageOnFail(R.drawable.male)
                        .showImageForEmptyUri(R.drawable.male)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .considerExifParams(true)
                        .resetViewBeforeLoading(true)
                        .build();

            }else{
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.female)
                        .showImageOnFail(R.drawable.female)
                        .showImageForEmptyUri(R.drawable.female)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .considerExifParams(true)
                        .resetViewBeforeLoading(true)
                        .build();
            }

            // The avatar URL comes from getTag, and the result arrives in the ImageLoadingListener
            // methods below.
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            imageLoader.displayImage(item.getTag(), avatar, options, this);
            // The item is marked loaded as soon as the request is made, before any image arrives.
            contactItem.setLoaded(true);

            // In select mode the add-contact icon stays hidden and the select marker shows only
            // for enabled items, because it was already hidden above. Outside select mode the
            // add-contact icon shows whenever a phone number exists.
            if(selectMode){
                addContactIcon.setVisibility(View.GONE);
                ((View) addContactIcon.getParent()).setVisibility(View.GONE);
                if(item.isEnabled()) {
                    selectIcon.setVisibility(View.VISIBLE);
                }
            }
            else{
                if (phoneNumber.equals("")) {
                    addContactIcon.setVisibility(View.GONE);
                    ((View) addContactIcon.getParent()).setVisibility(View.GONE);
                } else {
                    addContactIcon.setVisibility(View.VISIBLE);
                    ((View) addContactIcon.getParent()).setVisibility(View.VISIBLE);
                }
                selectIcon.setVisibility(View.GONE);
            }

        } else {
            // With a null item only the icons are reset to their hidden or grey state. The text
            // views, phoneNumber and email keep what the previous bind set.
            addContactIcon.setVisibility(View.GONE);
            ((View) addContactIcon.getParent()).setVisibility(View.GONE);

            mailIcon.setImageResource(R.drawable.ic_mail_gray);
            phoneIcon.setImageResource(R.drawable.ic_mobile_gray);
            smsIcon.setImageResource(R.drawable.ic_sms_gray);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Stores the decoded bitmap on the bound item, and AddAllContactsClickListener later
        // passes getAvatar to addContactEntry.
        item.setAvatar(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * Dispatches on the tapped view's id. The add, mail, call and SMS cases act only when the
     * stored phoneNumber or email is non-empty.
     */
    public void onClick(View v) {
        String cannotEmailMessage;
        String cannotSMSMessage;

        switch (v.getId()) {
            case R.id.imv_add_contact:
                if (!phoneNumber.equals("")) {
                    // When splitPhoneNumbers returns one entry, that number is added directly. Two
                    // or more entries open a PhoneNumberPopup with the ACTION_ADD action instead.
                    String[] phoneNums = AppUtils2.splitPhoneNumbers(phoneNumber);
                    if (phoneNums.length < 2) {
                        AppUtils2.addContactToPhone(activity, item, phoneNums[0]);
                    } else {
                        new PhoneNumberPopup(activity, phoneNums, "ACTION_ADD", item).show();
                    }
                }
                break;

            case R.id.imv_mail:
                if (!email.equals("")) {
                    Intent emailIntent = new Intent("android.intent.action.SEND", Uri.parse("mailto:"));
                    // The message/rfc822 type limits the chooser to apps that handle mail, and the
                    // single address goes in EXTRA_EMAIL as a one-element array.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                    emailIntent.putExtra("android.intent.extra.SUBJECT", "");
                    emailIntent.putExtra("android.intent.extra.TEXT", "");
                    try {
                        // ActivityNotFoundException is caught so that, instead of the activity
                        // failing, the user sees the no_email_client toast.
                        activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.choose_an_email)));
                    } catch (ActivityNotFoundException ex) {
                        cannotEmailMessage = activity.getResources().getString(R.string.no_email_client);
                        Toast.makeText(activity, cannotEmailMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.imv_phone:
                if (!phoneNumber.equals("")) {
                    // The call passes the whole unsplit string, unlike SMS and add.
                    AppUtils2.callNumber(activity, phoneNumber);
                }
                break;

            case R.id.imv_sms:
                if (!phoneNumber.equals("")) {
                    String[] phoneNums = AppUtils2.splitPhoneNumbers(phoneNumber);
                    if (phoneNums.length < 2) {
                        try {
                            // A single number opens an sms: URI after toInternationalPhone
                            // converts it, and a missing handler gives a toast. Several numbers go
                            // to showPhoneChooser with the numbers split from item.getMobile() and
                            // mode 1.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.fromParts("sms", AppUtils2.toInternationalPhone(phoneNums[0]), null)));
                        } catch (ActivityNotFoundException ex) {
                            cannotSMSMessage = activity.getResources().getString(R.string.alert_isNotSendSMS);
                            Toast.makeText(activity, cannotSMSMessage, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        AppUtils2.splitPhoneNumbers(item.getMobile());
                        AppUtils2.showPhoneChooser(activity, AppUtils2.splitPhoneNumbers(item.getMobile()), 1);
                    }
                }
                break;
            case R.id.llContactItem:
                // In select mode a tap flips the enabled flag that marks selection, then reports
                // the new state. Outside select mode it opens the detail screen.
                if (selectMode) {
                    if(item.isEnabled()){
                        item.setEnabled(false);
                    }else {
                        item.setEnabled(true);
                    }

                    if (selectionCallback != null)
                        selectionCallback.onLoadingChanged(item.isEnabled());
                } else {
                    // A copy with the avatar set to null is passed to the detail screen, which
                    // keeps the bitmap out of the intent extras.
                    Staff newContact = new Staff();
                    newContact.setStaffId(item.getStaffId());
                    newContact.setOrganizationId(item.getOrganizationId());
                    newContact.setDisplayName(item.getDisplayName());
                    newContact.setLoginName(item.getLoginName());
                    newContact.setEmail(item.getEmail());
                    newContact.setAddress(item.getAddress());
                    newContact.setOrgName(item.getOrgName());
                    newContact.setBirthDay(item.getBirthDay());
                    newContact.setMobile(item.getMobile());
                    newContact.setDescription(item.getDescription());
                    newContact.setLabel(item.getLabel());
                    newContact.setGroupTree(item.getGroupTree());
                    newContact.setChecked(item.isChecked());
                    newContact.setSex(item.getSex());
                    newContact.setPosition(item.getPosition());
                    newContact.setExpanded(item.isExpanded());
                    newContact.setActive(item.isActive());
                    newContact.setAvatar(null);
                    newContact.setTag(item.getTag());
                    newContact.setLocked(item.isLocked());
                    newContact.setHidden(item.isHidden());
                    newContact.setDeleted(item.isDeleted());
                    newContact.setLoaded(item.isLoaded());
                    newContact.setEnabled(item.isEnabled());
                    newContact.setExtraInfo(item.getExtraInfo());
                    newContact.setChildren(item.getChildren());
                    Intent intent = new Intent(activity, ContactDetailActivity.class);
                    // putExtra accepts this object only because Staff is Serializable or
                    // Parcelable.
                    intent.putExtra("contactItem", newContact);
                    activity.startActivity(intent);
                }

                break;
            case R.id.imvAvatar:
                // Avatar taps open the photo dialog in both modes.
                ContactPhotoDialog.show(activity, item);
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.llContactItem) {
            if(!selectMode) {
                item.setEnabled(true);
                if (longClickListener != null)
                    longClickListener.onLoadMore();
            }
        }

        return true;
    }

}
