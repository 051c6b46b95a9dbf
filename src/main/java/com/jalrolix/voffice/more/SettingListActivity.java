/*
 * Builds and drives the settings screen: a list of tappable rows and on/off switches whose values
 * are kept in preferences, plus two picker dialogs for the background-download size and the speed
 * unit. onCreate loads the Android key store aliases first, then builds the rows through
 * initSettingItems, then builds both pickers from the indexes that step worked out. Row taps come
 * back through dispatch with request code 406, and switch flips come back through a(). The
 * fingerprint row uses the platform FingerprintManager on API 23+ devices that report the
 * hardware, and the Samsung Pass SDK otherwise. Saving or registering a fingerprint is handed to
 * SettingsSaveTask or TouchIdLoginTask.
 */
package com.jalrolix.voffice.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.ChangeSwitchButtonListener;
import com.leaking.slideswitch.SlideSwitch;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.jalrolix.activity.GotoOtherActivity;
import com.jalrolix.adapter.SettingsAdapter;
import com.jalrolix.model.ArchiveRecord;
import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.popup.SupportPopup;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.datausage.DataUsageActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.workpersonal.StatusChooseAdapter;
import com.jalrolix.voffice.workpersonal.WorkPersonalInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The SettingsAdapter gets this activity as its callback, so row taps reach dispatch and switch
 * changes reach a().
 */
@SuppressLint("InlinedApi")
public class SettingListActivity extends Activity implements DialogInterface.OnCancelListener, View.OnClickListener, ChangeSwitchButtonListener, RequestCodeHandler, Runnable {
	
	private Context context;
	private SettingsAdapter settingAdapter;
	/**
	 * Holds ArchiveRecord rows. Each row's count field holds its icon drawable id, its code tells
	 * which setting it is, and for switch rows its archived flag holds the on/off value.
	 */
	private List settingItems;
	/**
	 * statusAdapter/statusDialog belong to the download-size picker, and unitAdapter/unitDialog
	 * belong to the unit picker; each is built once in onCreate.
	 */
	StatusChooseAdapter statusAdapter, unitAdapter;
	Dialog statusDialog, unitDialog;
	private ListView settingListView;
	private ImageView backButton;
    LogoutDialog logoutDialog;
    /**
     * Set when an update check starts, so a second tap cannot start another VersionCheckTask while
     * one is running.
     */
    boolean checkingUpdate = false;
    String versionName = "";
    private VersionCheckTask updateTask = null;
    /**
     * When this holds a path, onResume deletes that file.
     */
    private String tempFilePath = "";
	KeyStore keyStore;
	/**
	 * Filled by loadKeyStoreAliases; the fingerprint rows decrypt these aliases to find the user
	 * whose fingerprint is registered.
	 */
	List keyStoreAliases;
	private SpassFingerprint spassFingerprint;
	/**
	 * Both values are passed to CryptoHelper.decrypt with each key store alias.
	 */
	String keystorePassword = "123", keystoreSeed = "VOffice";
	private String unlockAction = "android.credentials.UNLOCK", unlockActionLegacy = "com.android.credentials.UNLOCK";
	String touchIdKeyPrefix = "VOffice_TouchID";
	/**
	 * Set from the Samsung Pass SDK when the device has an enrolled finger; toggleSpassFingerprint
	 * opens the key store unlock screen while it is false.
	 */
	private boolean fingerprintRegistered = false;
	
	
	/**
	 * WorkPersonalInfo entries whose title is the label shown in the picker and whose count is the
	 * size that gets saved; filled once in initSettingItems.
	 */
	private ArrayList downloadSizes=new ArrayList();
    /**
     * Index into downloadSizes that matches the saved size; the size picker starts on this index.
     */
    public int selectedSizeIndex=0;

    /**
     * Two entries, "Mbps" and "MB/s". The title is what gets saved and shown in the unit row's
     * text.
     */
    private ArrayList downloadUnits=new ArrayList();
    /**
     * Index into downloadUnits of the saved unit, found by a case-insensitive match; defaults to
     * 0, which is Mbps.
     */
    public int selectedUnitIndex=0;



	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        // Applies the slide-in animation; onBackPressed applies the matching slide-out pair.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	    AppUtils2.applyLocale(this);
	    setContentView(R.layout.setting_list);
		// Must run before initSettingItems, because addFingerprintItem reads keyStoreAliases to
		// decide the fingerprint row's state.
		initKeyStore();
	    context = this;
	    settingListView = (ListView) findViewById(R.id.setting_litview);
	    backButton = (ImageView) findViewById(R.id.imv_back);
	    backButton.setOnClickListener(this);
		// Needs settingListView to be found first, since it ends by setting the adapter on it. It
		// also computes selectedSizeIndex and selectedUnitIndex, which the two dialog builders
		// below read.
		initSettingItems();
		createDownloadSizeDialog();
		createDownloadUnitDialog();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // The file is deleted only when a path was recorded and the file still exists.
        if (!tempFilePath.equals("")) {
            File file = new File(tempFilePath);
            if (file.exists()) {
                file.delete();
            }
        }

		try{
			// Refreshes fingerprintRegistered on every resume, so returning from the unlock or
			// enrol screen is reflected before the next switch flip. Any SDK failure is printed
			// and the old value is kept.
			if(AppUtils2.equalsIgnoreCaseText(android.os.Build.MANUFACTURER, "samsung")){
				Spass mSpass = new Spass();
				try{
					// If initialization throws, the exception is only printed, and
					// isFeatureEnabled is still asked; anything it throws lands in the outer
					// catch.
					mSpass.initialize(this);
				} catch (SsdkUnsupportedException e){
					e.printStackTrace();
				} catch (UnsupportedOperationException e){
					e.printStackTrace();
				}
				if(mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT)){
					spassFingerprint = new SpassFingerprint(this);
					fingerprintRegistered = spassFingerprint.hasRegisteredFinger();
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes popups and re-applies the app's chosen locale, which a configuration change
        // would otherwise replace with the system one.
        SupportPopup.resizeToScreen(this);
        AppUtils2.applyLocale(this);
    }

    @Override
	public void onBackPressed() {
		// Hands the launching intent back with RESULT_OK, so the caller sees a successful return
		// whatever was changed.
		setResult(Activity.RESULT_OK, getIntent());
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the back arrow is handled; taps on rows arrive through dispatch instead.
		switch (id) {
		case R.id.imv_back:
			onBackPressed();
			break;

		default:
			break;
		}

	}

	private void initSettingItems() {
        // The guard keeps the option lists from being filled twice if this method runs again.
        if (downloadSizes.size()<=0){
            String[] sizeStrings={"20","40","60","80","100"};
            int[] sizes={20,40,60,80,100};
            for (int i=0;i<sizeStrings.length;i++){
                WorkPersonalInfo info=new WorkPersonalInfo();
                info.setTitle(sizeStrings[i]);
                info.setCount(sizes[i]);
                downloadSizes.add(info);
            }

            // Preference keys are prefixed with GlobalInfo.fileSubDir when it is non-empty, and
            // with GlobalInfo.attachmentSubDir otherwise. Every per-user setting on this screen
            // uses that rule.
            int posDownload=AppUtils2.loadInt(SettingListActivity.this,(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0?GlobalInfo.fileSubDir:GlobalInfo.attachmentSubDir)+"optiondownloadfile",0);
            // Maps the saved size back to a list position. A saved 60 gives index 2, while the
            // default 0 matches nothing and leaves index 0 (20).
            for (int i=0;i<sizes.length;i++){
                if(posDownload==sizes[i])selectedSizeIndex=i;
            }

        }

        // Same pattern as the sizes: the list is filled once, and then the saved unit text is
        // matched back to a position.
        if (downloadUnits.size()<=0){
            String[] sizeStrings={"Mbps","MB/s"};
            int[] sizes={0,1};
            for (int i=0;i<sizeStrings.length;i++){
                WorkPersonalInfo info=new WorkPersonalInfo();
                info.setTitle(sizeStrings[i]);
                info.setCount(sizes[i]);
                downloadUnits.add(info);

            }


            // The unit is stored as its title text, with a default of "Mbps".
            String savedUnit=AppUtils2.loadString(SettingListActivity.this,(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0?GlobalInfo.fileSubDir:GlobalInfo.attachmentSubDir)+"unit_download","Mbps");

            // Case-insensitive, so a stored "mb/s" still selects index 1.
            for (int i=0;i<sizeStrings.length;i++){
                if(savedUnit.equalsIgnoreCase(sizeStrings[i]))selectedUnitIndex=i;
            }

        }

		// Rebuilt from scratch on every call. The order added below is the order shown on screen,
		// and the fingerprint and background-download rows appear only when their conditions hold.
		settingItems = new ArrayList();

		ArchiveRecord item = new ArchiveRecord();
		item.setTitle(getString(R.string.setting_changepass_title));
		item.setCount(R.drawable.icon_key);
		item.setCode("settingChangePass");
		settingItems.add(item);

		item = new ArchiveRecord();
		item.setTitle(getString(R.string.setting_language_title));
		item.setCount(R.drawable.ic_gn);
		item.setCode("settingLanguage");
		settingItems.add(item);

		item = new ArchiveRecord();
		item.setTitle(getString(R.string.setting_custom_tab));
		item.setCount(R.drawable.menu_gray);
		item.setCode("settingCustomTab");
		settingItems.add(item);

        item = new ArchiveRecord();
        item.setTitle(getString(R.string.data_usage_text));
        item.setCount(R.drawable.ic_thongtindata);
        item.setCode("dataUsage");
        settingItems.add(item);

        item = new ArchiveRecord();
        // Puts the stored unit into the row text. With nothing stored, the row shows the default
        // "Mbps" through the data_dv_download format string.
        item.setTitle(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0?getResources().getString(R.string.data_dv_download,AppUtils2.loadString(this,GlobalInfo.fileSubDir+"unit_download","Mbps")):getResources().getString(R.string.data_dv_download,AppUtils2.loadString(this,GlobalInfo.attachmentSubDir+"unit_download","Mbps")));
        item.setCount(R.drawable.ic_gn);
        item.setCode("DVDownload");
        settingItems.add(item);

		item = new ArchiveRecord();
		item.setTitle(getString(R.string.title_fillter_doc));
		item.setCount(R.drawable.ic_loccv);
		item.setCode("fillterDoc");
		item.setImportant(true);
		// The switch starts from the stored value, which defaults to off.
		item.setArchived(AppUtils2.getBooleanPref(this, (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0 ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir) + "fillterDoc", false));
		settingItems.add(item);

        // May add no row, one platform row, or one Samsung row, depending on the device; see
        // addFingerprintItem.
        addFingerprintItem();

        // The background-download row is added only while AppUtils2.enabled is true.
        // selectDownloadSize finds it by its code because of this.
        if (AppUtils2.enabled) {
            item = new ArchiveRecord();
            // Shows the current size in brackets, for example "(40)" when selectedSizeIndex is 1.
            item.setTitle(getResources().getString(R.string.title_download_file_background) + " (" + ((WorkPersonalInfo) downloadSizes.get(selectedSizeIndex)).getCount() + ")");
            item.setCount(R.drawable.ic_taingam);
            item.setCode("downloadfile");
            item.setImportant(true);
            item.setArchived(AppUtils2.getBooleanPref(this, (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0 ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir) + "downloadfile", false));
            // This is the only row marked pinned.
            item.setPinned(true);
            settingItems.add(item);

        }

        item = new ArchiveRecord();
        item.setTitle(getResources().getString(R.string.title_setting_sms_send_document));
        item.setCount(R.drawable.ic_guitn);
        item.setCode("SMSSendDocument");
        item.setImportant(true);
        item.setArchived(AppUtils2.getBooleanPref(this, (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0 ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir) + "SMSSendDocument", false));
        settingItems.add(item);

		// The adapter gets the same list instance, so the select methods below can change rows in
		// place and just call notifyDataSetChanged.
		settingAdapter = new SettingsAdapter(this, settingItems, this);
		settingListView.setAdapter(settingAdapter);
	}

	private void initKeyStore(){
		try{
			// Opens the Android key store provider. load(null) is needed before aliases can be
			// listed.
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
		} catch (Exception e){
			e.printStackTrace();
		}

		// Called even if opening the store failed; the null keyStore then throws inside
		// loadKeyStoreAliases, that is caught, and the alias list stays empty.
		loadKeyStoreAliases();
	}

	private void openKeyStoreUnlock(){
		try{

            try {
				Intent intent;
				// Below API 11 the unlockAction string is used, and otherwise unlockActionLegacy.
				if (Build.VERSION.SDK_INT < 11)
                    intent = new Intent(unlockAction);
				else
                    intent = new Intent(unlockActionLegacy);
				startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Devices without a matching activity get a short toast instead of a crash.
                Toast.makeText(this, "No keystore unlock activity found.", Toast.LENGTH_SHORT).show();
            }
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void loadKeyStoreAliases(){
		// Reuses the list when it already exists, so repeated calls replace the aliases instead of
		// adding them twice.
		if(keyStoreAliases == null)
			keyStoreAliases = new ArrayList();
		else
			keyStoreAliases.clear();

		try{
			Enumeration aliases;
			// Copies every alias name in the key store; these are decrypted later, one at a time.
			aliases = keyStore.aliases();
			while(aliases.hasMoreElements()){
				keyStoreAliases.add(aliases.nextElement());
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

    private void createDownloadSizeDialog(){
        // Built once; later calls keep the existing dialog and its adapter.
        if (statusDialog!=null) return;

        DisplayMetrics displayMetrics = getBaseContext().getResources()
                .getDisplayMetrics();

        int width=0;
        int heigh=0;

        // In portrait the dialog takes 90% of the width and wraps its height. On a 1080-pixel-wide
        // screen that is 972 px.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            width = displayMetrics.widthPixels * 90 / 100;
            heigh=ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // In landscape the dialog takes 50% width and 70% height. On 1920×1080 that is 960 by
            // 756 px.
            width = displayMetrics.widthPixels * 50 / 100;
            heigh= displayMetrics.heightPixels * 70 / 100;
        }

        View view = LayoutInflater.from(SettingListActivity.this).inflate(
                R.layout.popup_choose_status, null);
        statusDialog = new Dialog(this, R.style.MyDialogTheme);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(view);
        statusDialog.getWindow().setLayout(width, heigh);
        // The dismiss, item-click and cancel listeners are separate classes that hold this
        // activity; an item pick is expected to reach selectDownloadSize.
        statusDialog.setOnDismissListener(new SettingListDismissListener(this));

        statusDialog.setCanceledOnTouchOutside(true);
        ListView statusList = (ListView) view.findViewById(R.id.lv_chooseStatus);

        // The adapter shows the downloadSizes entries with the saved one marked as selected.
        statusAdapter = new StatusChooseAdapter(this,
                selectedSizeIndex, downloadSizes);
        statusList.setAdapter(statusAdapter);
        statusList.setOnItemClickListener(new SettingListItemClickListener(this));

        statusAdapter.setSelectedPosition(selectedSizeIndex);

        TextView tvBack = (TextView) view.findViewById(R.id.tv_cancel);
        tvBack.setOnClickListener(new SettingListCloseClickListener(this));

    }

    private void showDownloadSizeDialog(){
        // The size is worked out again at show time, because the orientation may have changed
        // since the dialog was built.
        DisplayMetrics displayMetrics = getResources()
                .getDisplayMetrics();
        int width=0;
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            width = displayMetrics.widthPixels * 90 / 100;
        } else {
            width = displayMetrics.widthPixels * 50 / 100;
        }

        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        // Replaces the 70% landscape height set at build time with WRAP_CONTENT, so the shown
        // dialog always wraps its list.
        statusDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * status is a position in downloadSizes. For status 3, the row text ends in "(80)" and 80 is
     * saved under the prefixed "optiondownloadfile" key, which initSettingItems maps back to index
     * 3.
     */
    void selectDownloadSize(int status){

        // look the item up by its code: its position depends on which optional items are shown
        for (Object settingItem : settingItems) {
            if ("downloadfile".equals(((ArchiveRecord) settingItem).getCode()))
                ((ArchiveRecord) settingItem).setTitle(getResources().getString(R.string.title_download_file_background) + " (" + ((WorkPersonalInfo) downloadSizes.get(status)).getCount() + ")");
        }
        // Clicks on the adapter are locked before the list is redrawn with the new text.
        settingAdapter.setClickLocked(true);
        settingAdapter.notifyDataSetChanged();
        // Saves the size value itself, not the list position.
        AppUtils2.saveInt((Activity) context,(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0?GlobalInfo.fileSubDir:GlobalInfo.attachmentSubDir)+"optiondownloadfile",((WorkPersonalInfo) downloadSizes.get(status)).getCount());

    }

    /**
     * Same layout rules and build-once guard as createDownloadSizeDialog, but it lists
     * downloadUnits and uses its own listener classes.
     */
    private void createDownloadUnitDialog(){
        if (unitDialog!=null) return;

        DisplayMetrics displayMetrics = getBaseContext().getResources()
                .getDisplayMetrics();

        int width=0;
        int heigh=0;

        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            width = displayMetrics.widthPixels * 90 / 100;
            heigh=ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            width = displayMetrics.widthPixels * 50 / 100;
            heigh= displayMetrics.heightPixels * 70 / 100;
        }

        View view = LayoutInflater.from(SettingListActivity.this).inflate(
                R.layout.popup_choose_status, null);
        unitDialog = new Dialog(this, R.style.MyDialogTheme);
        unitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unitDialog.setContentView(view);
        unitDialog.getWindow().setLayout(width, heigh);
        unitDialog.setOnDismissListener(new SettingListPopupDismissListener(this));

        unitDialog.setCanceledOnTouchOutside(true);
        ListView statusList = (ListView) view.findViewById(R.id.lv_chooseStatus);

        unitAdapter = new StatusChooseAdapter(this,
                selectedUnitIndex, downloadUnits);
        statusList.setAdapter(unitAdapter);
        // An item pick is expected to reach selectDownloadUnit with the chosen position.
        statusList.setOnItemClickListener(new SettingItemClickListener(this));

        unitAdapter.setSelectedPosition(selectedUnitIndex);

        TextView tvBack = (TextView) view.findViewById(R.id.tv_cancel);
        tvBack.setOnClickListener(new DismissPopupClickListener(this));

    }

    /**
     * Re-measures at show time and forces WRAP_CONTENT height, just as showDownloadSizeDialog
     * does.
     */
    private void showDownloadUnitDialog(){
        DisplayMetrics displayMetrics = getResources()
                .getDisplayMetrics();
        int width=0;
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            width = displayMetrics.widthPixels * 90 / 100;
        } else {
            width = displayMetrics.widthPixels * 50 / 100;
        }

        unitDialog.show();
        unitDialog.getWindow().setGravity(Gravity.CENTER);
        unitDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * status is a position in downloadUnits. Status 1 puts "MB/s" into the DVDownload row text and
     * saves "MB/s" as the prefixed "unit_download" string.
     */
    void selectDownloadUnit(int status){
        // look the item up by its code: its position depends on which optional items are shown
        for (Object settingItem : settingItems) {
            if ("DVDownload".equals(((ArchiveRecord) settingItem).getCode()))
                ((ArchiveRecord) settingItem).setTitle(getResources().getString(R.string.data_dv_download,((WorkPersonalInfo) downloadUnits.get(status)).getTitle()));
        }
        // Clicks are locked on the adapter before the changed row is redrawn.
        settingAdapter.setClickLocked(true);
        settingAdapter.notifyDataSetChanged();
        // Stores the unit title, which the next initSettingItems matches back to an index.
        AppUtils2.saveString((Activity) context,(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0?GlobalInfo.fileSubDir:GlobalInfo.attachmentSubDir)+"unit_download",((WorkPersonalInfo) downloadUnits.get(status)).getTitle());
    }

    /**
     * On API 23+, the row is skipped when there is no FingerprintManager or no enrolled finger.
     * Without the hardware it falls back to the Samsung path, and below API 23 the Samsung path is
     * always tried.
     */
    private void addFingerprintItem() {
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = (FingerprintManager)
                    getSystemService(FINGERPRINT_SERVICE);
            if (fingerprintManager == null)
                return;
            else if (!fingerprintManager.isHardwareDetected())
                addSamsungFingerprintItem();
            else if (fingerprintManager.hasEnrolledFingerprints()) {

                // The switch starts off unless a key store alias proves that the current user
                // registered.
                boolean registered = false;

                // Decrypting runs only when there are more than one alias; with one or none the
                // row stays off.
                if(keyStoreAliases.size() > 1){
                    String userName = "";
                    try {
                        // the touch ID alias carries the user name after its 19-character prefix
                        for(int i = 0; i < keyStoreAliases.size(); i++){
                            String storagedAlias = new CryptoHelper().decrypt((String)keyStoreAliases.get(i), keystorePassword, keystoreSeed);
                            if(storagedAlias.contains("VOffice_TouchIDUSER")){
                                userName = storagedAlias.substring(19, storagedAlias.length());
                                break;
                            }
                        }

                        // Compares the decrypted name with GlobalInfo.userId, ignoring case. Any
                        // decrypt failure is caught and leaves the switch off.
                        registered = userName.equalsIgnoreCase(GlobalInfo.userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ArchiveRecord item = new ArchiveRecord();
                item.setTitle(getString(R.string.touch_id_setting_title));
                item.setCount(R.drawable.ic_touch_id);
                item.setCode("touchId");
                item.setImportant(true);
                // The archived flag carries the registered state, which later decides whether
                // flipping the switch turns it off or registers it.
                item.setArchived(registered);
                settingItems.add(item);

            }

        } else addSamsungFingerprintItem();
    }

    /**
     * Adds the fingerprint row through the Samsung Pass SDK, only on Samsung devices where the
     * fingerprint feature is enabled; any SDK failure means no row is added.
     */
    private void addSamsungFingerprintItem(){
        try {
            if(AppUtils2.equalsIgnoreCaseText(android.os.Build.MANUFACTURER, "samsung")){

                Spass mSpass = new Spass();
                try{
                    mSpass.initialize(this);
                } catch (SsdkUnsupportedException e){
                    e.printStackTrace();
                } catch (UnsupportedOperationException e){
                    e.printStackTrace();
                }
                if (mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT)) {
                    spassFingerprint = new SpassFingerprint(this);
                    // Also records whether a finger is enrolled, which toggleSpassFingerprint
                    // checks before doing anything else.
                    fingerprintRegistered = spassFingerprint.hasRegisteredFinger();

                    boolean registered = false;

                    // Same alias lookup as in addFingerprintItem: more than one alias is needed,
                    // and the decrypted name must match GlobalInfo.userId.
                    if(keyStoreAliases.size() > 1){
                        String userName = "";
                        try {
                            for(int i = 0; i < keyStoreAliases.size(); i++){
                                String storagedAlias = new CryptoHelper().decrypt((String)keyStoreAliases.get(i), keystorePassword, keystoreSeed);
                                if(storagedAlias.contains("VOffice_TouchIDUSER")){
                                    userName = storagedAlias.substring(19, storagedAlias.length());
                                    break;
                                }
                            }

                            registered = userName.equalsIgnoreCase(GlobalInfo.userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    ArchiveRecord item = new ArchiveRecord();
                    item.setTitle(getString(R.string.touch_id_setting_title));
                    item.setCount(R.drawable.ic_touch_id);
                    item.setCode("touchId");
                    item.setImportant(true);
                    item.setArchived(registered);
                    settingItems.add(item);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

	@Override
	public void run() {

	}

	/**
	 * Handles a flip of the fingerprint switch: if it was on, it turns off; if it was off, it
	 * starts registration. Devices that use the Samsung SDK are sent to toggleSpassFingerprint
	 * instead.
	 */
	private void toggleTouchId(SlideSwitch switchButton){
		if (Build.VERSION.SDK_INT >= 23) {
			FingerprintManager fingerprintManager = (FingerprintManager)
					getSystemService(FINGERPRINT_SERVICE);
			if (fingerprintManager == null)
				return;
			else if (fingerprintManager.isHardwareDetected()) {
				// When no finger is enrolled, the user is sent to the system security settings.
				// The redraw puts the switch back to the row's unchanged flag.
				if (!fingerprintManager.hasEnrolledFingerprints()){
					Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
					startActivity(intent);
					settingAdapter.notifyDataSetChanged();
					return;
				}

				// Finds the row by its code, because its position depends on which optional rows
				// exist.
				for(int i = 0; i < settingItems.size(); i++){
					if(((ArchiveRecord)settingItems.get(i)).getCode().equals("touchId")){
						// On to off: SettingsSaveTask runs with add=false, the row flag is
						// cleared, and "useTouchId" is stored as false, without the subdirectory
						// prefix.
						if(((ArchiveRecord)settingItems.get(i)).getArchived()){
							updateFingerprintSetting(false, switchButton);
							((ArchiveRecord)settingItems.get(i)).setArchived(false);
							AppUtils2.saveBoolean(SettingListActivity.this, "useTouchId", false);
						} else {
							// Off to on is not written here; TouchIdLoginTask gets the switch and
							// does the registration.
							registerFingerprint(switchButton);
						}

						// The switch is made unclickable once a task has been started, so a second
						// tap cannot start another.
						switchButton.setClickable(false);
						break;
					}
				}
			} else {
				toggleSpassFingerprint(switchButton);
			}
		} else {
			toggleSpassFingerprint(switchButton);
		}
	}

	/**
	 * Samsung version of toggleTouchId. Without an enrolled finger it opens the key store unlock
	 * screen and redraws the switch back; otherwise it applies the same on/off rules.
	 */
	private void toggleSpassFingerprint(SlideSwitch switchButton){
		try {
			if(!fingerprintRegistered){
				openKeyStoreUnlock();
				settingAdapter.notifyDataSetChanged();
				return;
			}

			// The row is found by its code, and the outcomes are the same as in the platform
			// branch of toggleTouchId.
			for(int i = 0; i < settingItems.size(); i++){
				if(((ArchiveRecord)settingItems.get(i)).getCode().equals("touchId")){
					if(((ArchiveRecord)settingItems.get(i)).getArchived()){
						updateFingerprintSetting(false, switchButton);
						((ArchiveRecord)settingItems.get(i)).setArchived(false);
						AppUtils2.saveBoolean(SettingListActivity.this, "useTouchId", false);
					} else {
						registerFingerprint(switchButton);
					}

					switchButton.setClickable(false);
					break;
				}
			}

			switchButton.setClickable(false);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Switch callback from the adapter. For the three preference switches it reads the stored
	 * boolean under the prefixed key and writes the opposite; touchId is handed to toggleTouchId.
	 */
	@Override
	public void a(SlideSwitch button,
									 String code) {

		// Codes are matched ignoring case. A code that matches no branch does nothing.
		if (AppUtils2.equalsIgnoreCaseText(code, "fillterDoc")) {
            if (GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
                // Flips the stored value: a missing key reads as false, so the first flip stores
                // true.
                if (AppUtils2.getBooleanPref(this, GlobalInfo.fileSubDir + "fillterDoc", false)) {
                    AppUtils2.saveBoolean(this, GlobalInfo.fileSubDir + "fillterDoc", false);
                } else {
                    AppUtils2.saveBoolean(this, GlobalInfo.fileSubDir + "fillterDoc", true);
                }
            }else {
                if (AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir + "fillterDoc", false)) {
                    AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "fillterDoc", false);
                } else {
                    AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "fillterDoc", true);
                }
            }
		}else if(AppUtils2.equalsIgnoreCaseText(code, "downloadfile")){
            if (GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
                if (AppUtils2.getBooleanPref(this, GlobalInfo.fileSubDir + "downloadfile", false)) {
                    AppUtils2.saveBoolean(this, GlobalInfo.fileSubDir + "downloadfile", false);
                } else {
                    AppUtils2.saveBoolean(this, GlobalInfo.fileSubDir + "downloadfile", true);
                }
            }else {
                if (AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir + "downloadfile", false)) {
                    AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "downloadfile", false);
                } else {
                    AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "downloadfile", true);
                }
            }
		}else if(AppUtils2.equalsIgnoreCaseText(code, "SMSSendDocument")){
            // Same read-and-invert step as for fillterDoc, under the prefixed "SMSSendDocument"
            // key.
            if(GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0){
                if(AppUtils2.getBooleanPref(this, GlobalInfo.fileSubDir + "SMSSendDocument", false))
                    AppUtils2.saveBoolean(this, GlobalInfo.fileSubDir + "SMSSendDocument", false);
                else AppUtils2.saveBoolean(this, GlobalInfo.fileSubDir + "SMSSendDocument", true);
            } else {
                if(AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir + "SMSSendDocument", false))
                    AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "SMSSendDocument", false);
                else AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "SMSSendDocument", true);
            }
        }else if(AppUtils2.equalsIgnoreCaseText(code, "touchId")){
			// The fingerprint switch is not a plain preference; it may start a task or open a
			// system screen.
			toggleTouchId(button);
		}
	}

	/**
	 * Row-tap callback. Request code 406 carries the tapped ArchiveRecord, and its code decides
	 * which screen or dialog opens.
	 */
	@Override
	public void dispatch(int requestCode, Object data) {
		if (requestCode == 406) {
			ArchiveRecord unit = (ArchiveRecord) data;
			String menuCode = unit.getCode();
			if (AppUtils2.equalsIgnoreCaseText(menuCode, "settingChangePass")) {
				// When listMode is "1", a confirmation dialog comes before the password change;
				// otherwise the change-password screen opens directly.
				if (AppUtils2.equalsIgnoreCaseText(GlobalInfo.listMode, "1")) {
					startChangePassword();
				} else {
					Bundle bundle = new Bundle();
					GotoOtherActivity.openChangePassword(this, bundle);
				}
			} else if (AppUtils2.equalsIgnoreCaseText(menuCode, "settingLanguage")) {
				startActivity(new Intent(this, Setting_Change_Language_Activity.class));
			} else if (AppUtils2.equalsIgnoreCaseText(menuCode, "settingCustomTab")) {
				GotoOtherActivity.openCustomTab(this);
			} else if (AppUtils2.equalsIgnoreCaseText(menuCode, "settingCheckUpdete")) {
				try {
					// The installed versionName is stored before the check, presumably for
					// VersionCheckTask to compare; a missing package is only printed.
					versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					// checkingUpdate blocks a second check while one is running.
					if (!checkingUpdate) {
						checkingUpdate = true;
						updateTask = new VersionCheckTask(this);
						// From API 11 the task runs on the thread pool, not the default serial
						// executor, so it does not wait behind other AsyncTasks.
						if (Build.VERSION.SDK_INT >= 11)
							updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
						else
							updateTask.execute("");
						// The loading dialog is shown right after the task starts.
						DialogUtils.showLoadingDialog(getString(R.string.TEXT_LOADING), this, SettingListActivity.this);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			} else if (AppUtils2.equalsIgnoreCaseText(menuCode, "dataUsage")) {
                startActivity(new Intent(this, DataUsageActivity.class));
            } else if (AppUtils2.equalsIgnoreCaseText(menuCode, "downloadfile")) {
                showDownloadSizeDialog();
            } else if (AppUtils2.equalsIgnoreCaseText(menuCode, "DVDownload")) {
                showDownloadUnitDialog();
            }
		}
	}

	/**
	 * Shows a non-cancelable result dialog. When update is true it offers an update button and the
	 * "new version" text; otherwise only the close button and the "no new version" text.
	 */
	public void showUpdateDialog(boolean update) {
		final Dialog builder = new Dialog(context,R.style.MyDialogTheme);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_check_update, null);
		builder.setContentView(view);
		// Non-cancelable: back and outside taps do nothing, so only the two buttons can close it.
		builder.setCancelable(false);
		builder.show();

		TextView tvInfor = (TextView) view.findViewById(R.id.tv_infor);
		TextView tvUpdate = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvClose = (TextView) view.findViewById(R.id.tv_close);

		if (update) {
			tvUpdate.setVisibility(View.VISIBLE);
			tvInfor.setText(context.getResources().getString(R.string.txt_new_version_update));
		} else {
			tvUpdate.setVisibility(View.GONE);
			tvInfor.setText(context.getResources().getString(R.string.txt_no_new_version_update));
		}

		// Both listeners get the dialog so they can dismiss it.
		tvUpdate.setOnClickListener(new UpdateClickListener(this, builder));

		tvClose.setOnClickListener(new DialogDismissClickListener(this, builder));
	}

	/**
	 * Asks for confirmation with the SSO change-password message; OpenLinkClickListener handles
	 * the confirm button.
	 */
	void startChangePassword() {
		logoutDialog = new LogoutDialog();
		logoutDialog.show(this, new OpenLinkClickListener(this), this
				.getResources().getString(R.string.confirm_changpass_sso));
	}

	/**
	 * Returns a new 256-bit AES key, or null if the AES algorithm is not available.
	 */
	public SecretKey generateAesKey() {
		try {
			// Initialize
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			final int outputKeyLength = 256;
			keyGenerator.init(outputKeyLength);

			// Generate Key
			SecretKey key = keyGenerator.generateKey();

			return key;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Starts TouchIdLoginTask with the switch; an exception while starting it is only printed.
	 */
	private void registerFingerprint(SlideSwitch switchButton){
		try {
			TouchIdLoginTask task = new TouchIdLoginTask(this, switchButton);
			task.execute();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Copies every file under the assets folder "PDF" into private app storage under the same file
	 * name, replacing any file with that name.
	 */
	protected void copyPdfAssets()
	{
		AssetManager assetManager = getAssets();

		String[] files = null;

		try {
			files =assetManager.list("PDF");

		} catch (IOException e) {
			e.printStackTrace();        }

		for(String filename : files) {

			InputStream in = null;
			OutputStream out = null;

			try {
				in = assetManager.open("PDF/" + filename);
				// MODE_PRIVATE creates the file or overwrites it, and only this app can read it.
				out = openFileOutput(filename, Context.MODE_PRIVATE);
				copyStream(in, out);
				openFileOutput("filename", Context.MODE_PRIVATE);
				in.close();
				out.flush();
				out.close();

			}  catch(IOException e) {
				e.printStackTrace();                }

		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
	 * does that.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {

		byte[] buffer = new byte[1024];

		int read;

		// Writes only the read count, so a short last chunk, for example 300 bytes, adds no stale
		// buffer bytes.
		while((read = in.read(buffer)) != -1){

			out.write(buffer, 0, read);

		}

	}

	/**
	 * Runs SettingsSaveTask with the add flag and the switch; add=false is the turn-off path used
	 * by both toggle methods.
	 */
	private void updateFingerprintSetting(boolean add, SlideSwitch button){
		try{
			SettingsSaveTask task = new SettingsSaveTask(this, add, button);
			task.execute();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
