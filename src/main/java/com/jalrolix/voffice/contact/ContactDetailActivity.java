/*
 * Shows one staff member's details and offers email, SMS, call and photo actions. onCreate must
 * call bindViews, then bindContactData, then setListeners, since the later two use the view fields
 * that bindViews fills. bindContactData sets each text field only for a non-blank value, and a
 * non-empty children list switches most fields to yellow-highlighted text. Each action button's
 * row is shown only when the value it needs exists. A static instance field gives other code the
 * live screen and is cleared only by the screen that set it.
 */
package com.jalrolix.voffice.contact;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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
import com.jalrolix.voffice.lib.common.CircleImageView;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Shows one Staff passed in the "contactItem" intent extra; the loading callbacks from the image
 * loader interface are no-ops.
 */
public class ContactDetailActivity extends Activity implements View.OnClickListener, ImageLoadingListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this screen, so an
	 * older screen's destruction does not wipe a newer screen's reference.
	 */
	private static ContactDetailActivity instance;
	private CircleImageView avatarView;
	private TextView nameView, emailView, phoneView, departmentView, codeView, sexView, birthView, positionView;
	private ImageView backButton, emailButton, messageButton, phoneButton;
	/**
	 * Hold the last highlighted texts built by bindContactData; they stay null when the children
	 * list is empty or the source value is blank.
	 */
	CharSequence nameText, emailText, phoneText, codeText, positionText, departmentText;
	/**
	 * Deserialized from the "contactItem" extra; when it is null, bindContactData skips all field
	 * binding and the buttons stay hidden.
	 */
	private Staff contact;
	
	public static ContactDetailActivity getInstance() {
		if (instance != null) {
			return instance;
		}
		// No detail screen is currently created, so there is no instance to return.
		return null;
	}
	
	/**
	 * Must run after setContentView. Every action button starts hidden together with its parent
	 * container, and bindContactData later reveals only those with data behind them.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.imv_back);
		
		avatarView = (CircleImageView) findViewById(R.id.cimv_avatar);
		nameView = (TextView) findViewById(R.id.tv_contact_name);
		emailView = (TextView) findViewById(R.id.tv_contact_email);
		phoneView = (TextView) findViewById(R.id.tv_contact_phonenumber);
		
		departmentView = (TextView) findViewById(R.id.tv_department);
		codeView = (TextView) findViewById(R.id.tv_contact_code);
		sexView = (TextView) findViewById(R.id.tv_contact_sex);
		birthView = (TextView) findViewById(R.id.tv_contact_dateofbirth);
		positionView = (TextView) findViewById(R.id.tv_contact_position);
		
		emailButton = (ImageView) findViewById(R.id.cimv_email);
		messageButton = (ImageView) findViewById(R.id.cimv_message);
		phoneButton = (ImageView) findViewById(R.id.cimv_phone);
		
		emailButton.setVisibility(View.GONE);
		((View) emailButton.getParent()).setVisibility(View.GONE);
		messageButton.setVisibility(View.GONE);
		((View) messageButton.getParent()).setVisibility(View.GONE);
		phoneButton.setVisibility(View.GONE);
		((View) phoneButton.getParent()).setVisibility(View.GONE);
	}
	
	private void bindContactData() {
		if (contact != null) {
			// With a non-empty children list, every text field except sex and birthday is built
			// through Trestle with a Regex made from that list, so matching regions get a yellow
			// background.
			if (contact.getChildren() != null && contact.getChildren().size() > 0) {
				if (contact.getDisplayName() != null && contact.getDisplayName().trim().length() > 0) {
	        		nameText = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(contact.getDisplayName())
		                    .regex(new com.etiennelawlor.trestle.library.Regex(contact.getChildren(), 1))
		                    .backgroundColor(Color.YELLOW)
		                    .build());
	        		nameView.setText(nameText);
	        	} else {
	        		nameView.setText("");
	        	}
				
				if (contact.getEmail() != null && contact.getEmail().trim().length() > 0) {
	        		emailText = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(contact.getEmail())
		                    .regex(new com.etiennelawlor.trestle.library.Regex(contact.getChildren(), 1))
		                    .backgroundColor(Color.YELLOW)
		                    .build());
	        		// The email row appears only for a non-blank email and is hidden otherwise, so
	        		// each bind sets visibility from the current contact rather than from an
	        		// earlier state.
	        		emailButton.setVisibility(View.VISIBLE);
	        		((View) emailButton.getParent()).setVisibility(View.VISIBLE);
	        		emailView.setText(emailText);
	        	} else {
	        		emailView.setText("");
	        		emailButton.setVisibility(View.GONE);
	        		((View) emailButton.getParent()).setVisibility(View.GONE);
	        	}
				
				// A non-blank mobile reveals both the message and the call rows, and a blank one
				// hides both together.
				if (contact.getMobile() != null && contact.getMobile().trim().length() > 0) {
	        		phoneText = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(contact.getMobile())
		                    .regex(new com.etiennelawlor.trestle.library.Regex(contact.getChildren(), 1))
		                    .backgroundColor(Color.YELLOW)
		                    .build());
	        		phoneView.setText(phoneText);
	        		messageButton.setVisibility(View.VISIBLE);
	        		((View) messageButton.getParent()).setVisibility(View.VISIBLE);
					phoneButton.setVisibility(View.VISIBLE);
					((View) phoneButton.getParent()).setVisibility(View.VISIBLE);
	        	} else {
	        		messageButton.setVisibility(View.GONE);
	        		((View) messageButton.getParent()).setVisibility(View.GONE);
					phoneButton.setVisibility(View.GONE);
					((View) phoneButton.getParent()).setVisibility(View.GONE);
	        		phoneView.setText("");
	        	}
				
				if (contact.getOrgName() != null && contact.getOrgName().trim().length() >0) {
					departmentText = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(contact.getOrgName())
		                    .regex(new com.etiennelawlor.trestle.library.Regex(contact.getChildren(), 1))
		                    .backgroundColor(Color.YELLOW)
		                    .build());
					departmentView.setText(departmentText);
				} else {
					departmentView.setText("");
				}
				
				if (contact.getLoginName() != null && contact.getLoginName().trim().length() >0) {
					codeText = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(contact.getLoginName())
		                    .regex(new com.etiennelawlor.trestle.library.Regex(contact.getChildren(), 1))
		                    .backgroundColor(Color.YELLOW)
		                    .build());
					codeView.setText(codeText);
				} else {
					codeView.setText("");
				}
				
				if (contact.getSex() != null && contact.getSex().trim().length() > 0 ) {
					sexView.setText(contact.getSex());
				} else {
					sexView.setText("");
				}
				
				// The trimmed length must exceed 4, and only the last four characters are shown,
				// e.g. "ABCDEFGH" shows "EFGH". The substring is taken from the untrimmed value,
				// so trailing spaces count among those four.
				if (contact.getBirthDay() != null && contact.getBirthDay().trim().length() > 4 ) {
					String dateOfBirth = contact.getBirthDay().substring(contact.getBirthDay().length() - 4, contact.getBirthDay().length());
					birthView.setText(dateOfBirth);
				} else {
					birthView.setText("");
				}
				
				if (contact.getPosition() != null && contact.getPosition().trim().length() >0) {
					positionText = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(contact.getPosition())
		                    .regex(new com.etiennelawlor.trestle.library.Regex(contact.getChildren(), 1))
		                    .backgroundColor(Color.YELLOW)
		                    .build());
					positionView.setText(positionText);
				} else {
					positionView.setText("");
				}
			} else {
				// Without children the same fields are shown as plain text, with the same blank
				// checks and the same button visibility rules as the highlighted branch.
				if (contact.getDisplayName() != null && contact.getDisplayName().trim().length() > 0) {
	        		nameView.setText(contact.getDisplayName());
	        	} else {
	        		nameView.setText("");
	        	}
				
				if (contact.getEmail() != null && contact.getEmail().trim().length() > 0) {
					emailButton.setVisibility(View.VISIBLE);
					((View) emailButton.getParent()).setVisibility(View.VISIBLE);
	        		emailView.setText(contact.getEmail());
	        	} else {
	        		emailView.setText("");
	        		emailButton.setVisibility(View.GONE);
	        		((View) emailButton.getParent()).setVisibility(View.GONE);
	        	}
				
				if (contact.getMobile() != null && contact.getMobile().trim().length() > 0) {
	        		phoneView.setText(contact.getMobile());
	        		messageButton.setVisibility(View.VISIBLE);
	        		((View) messageButton.getParent()).setVisibility(View.VISIBLE);
					phoneButton.setVisibility(View.VISIBLE);
					((View) phoneButton.getParent()).setVisibility(View.VISIBLE);
	        	} else {
	        		messageButton.setVisibility(View.GONE);
	        		((View) messageButton.getParent()).setVisibility(View.GONE);
					phoneButton.setVisibility(View.GONE);
					((View) phoneButton.getParent()).setVisibility(View.GONE);
	        		phoneView.setText("");
	        	}
				
				if (contact.getOrgName() != null && contact.getOrgName().trim().length() >0) {
					departmentView.setText(contact.getOrgName());
				} else {
					departmentView.setText("");
				}
				
				if (contact.getLoginName() != null && contact.getLoginName().trim().length() >0) {
					codeView.setText(contact.getLoginName());
				} else {
					codeView.setText("");
				}
				
				if (contact.getSex() != null && contact.getSex().trim().length() > 0 ) {
					sexView.setText(contact.getSex());
				} else {
					sexView.setText("");
				}
				
				if (contact.getBirthDay() != null && contact.getBirthDay().trim().length() > 4 ) {
					String dateOfBirth = contact.getBirthDay().substring(contact.getBirthDay().length() - 4, contact.getBirthDay().length());
					birthView.setText(dateOfBirth);
				} else {
					birthView.setText("");
				}
				
				if (contact.getPosition() != null && contact.getPosition().trim().length() >0) {
					positionView.setText(contact.getPosition());
				} else {
					positionView.setText("");
				}
			}
			
			// Only a sex equal to the localized male string gets the male placeholder and failure
			// image; any other value, including null or blank, gets the female one.
			DisplayImageOptions avatarOptions;
			if (getResources().getString(R.string.male).equals(contact.getSex())) {
				avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.male)
				.showImageOnFail(R.drawable.male)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.build();
			} else {
				avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.female)
				.showImageOnFail(R.drawable.female)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.build();
			}
			
			// The avatar URL is the contact's tag. The loader is initialized with its default
			// configuration right before display, and this activity is passed as the listener
			// whose callbacks do nothing.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
			imageLoader.displayImage(contact.getTag(), avatarView, avatarOptions, this);
		}
		
		// One Animation instance is shared by all three buttons so they slide in together; this
		// step runs even when contact is null.
		Animation slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_from_bottom);
		
		emailButton.setAnimation(slideInAnimation);
		messageButton.setAnimation(slideInAnimation);
		phoneButton.setAnimation(slideInAnimation);
	}
	
	/**
	 * Plain clicks all go to onClick and are told apart by view id. Long presses on the three
	 * action buttons show hint toasts through separate listener classes.
	 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		emailButton.setOnLongClickListener(new SendMailLongClickListener(this));
		messageButton.setOnLongClickListener(new SendMessageLongClickListener(this));
		phoneButton.setOnLongClickListener(new CallLongClickListener(this));
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1001 with RESULT_OK is handled. The returned URI is queried, and the
		// MediaStore image _ID from the first row goes to ContactPhotoDialog.savePhoto; any other
		// result is ignored. managedQuery leaves the cursor's lifecycle to the activity.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			Cursor c = managedQuery(data.getData(), null, null, null, null);
			if (c.moveToFirst()) {
				String id = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				ContactPhotoDialog.savePhoto(id);
			}
		}

	}
	
	@Override
	public void onBackPressed() {
		// super finishes the activity first, and the exit animation is then replaced by slide_in2
		// and slide_out2.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imv_back:
			onBackPressed();
			break;
		case R.id.cimv_email:
			int emailMessageId = 0;
			// A non-empty email opens a chooser of mail apps with the address prefilled and an
			// empty subject and body. If no app can handle it, the no_email_client toast is shown
			// instead; an empty email does nothing.
			if (!contact.getEmail().equals("")) {
				String[] receiver = new String[] {
					contact.getEmail()
				};
				intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, receiver);
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				
				emailMessageId = R.string.no_email_client;
				
				try {
					ContactDetailActivity.this.startActivity(Intent.createChooser(intent, ContactDetailActivity.this.getString(R.string.choose_an_email)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(ContactDetailActivity.this, ContactDetailActivity.this.getString(emailMessageId), Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.cimv_message:
			int messageId = 0;
			// A mobile that splits into fewer than two numbers opens the SMS app for the first
			// one, converted by toInternationalPhone, and shows alert_isNotSendSMS if no app
			// handles it. Two or more numbers go to a phone chooser instead.
			if (!contact.getMobile().equals("")) {
				String[] phoneNumbers = AppUtils2.splitPhoneNumbers(contact.getMobile());
				if (phoneNumbers.length < 2) {
					messageId = R.string.alert_isNotSendSMS;
					try {
						ContactDetailActivity.this.startActivity(
						     new Intent(Intent.ACTION_VIEW, 
						        Uri.fromParts("sms", AppUtils2.toInternationalPhone(phoneNumbers[0]), null)));
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(ContactDetailActivity.this, ContactDetailActivity.this.getString(messageId), Toast.LENGTH_LONG).show();
					}
					
				} else {
					AppUtils2.splitPhoneNumbers(contact.getMobile());
					AppUtils2.showPhoneChooser(ContactDetailActivity.this, AppUtils2.splitPhoneNumbers(contact.getMobile()), 1);
				}
			}
			break;
		case R.id.cimv_phone:
			if (!contact.getMobile().equals("")) {
				// The whole mobile string, which may hold several numbers, is passed unchanged to
				// callNumber.
				AppUtils2.callNumber(this, contact.getMobile());
			}
			break;

		case R.id.cimv_avatar:
			// Tapping the avatar opens the photo dialog for this contact.
			ContactPhotoDialog.show(this, contact);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The locale is applied again and the photo dialog resized so both follow the new
		// configuration.
		AppUtils2.applyLocale(this);
		ContactPhotoDialog.resizeDialog(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static instance is set first, so getInstance returns this screen from the start of
		// creation.
		instance = this;
		// The locale and the enter animation are applied before setContentView, so the layout
		// inflates with them already in place.
		AppUtils2.applyLocale(this);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		setContentView(R.layout.contact_detail);
		contact = (Staff)getIntent().getSerializableExtra("contactItem");
		
		bindViews();
		bindContactData();
		setListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
