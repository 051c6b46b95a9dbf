/*
 * Lets the user switch the app between Vietnamese and English. A choice sets the default locale
 * and the application resources configuration, opens the screen given by GotoOtherActivity with an
 * empty bundle, and finishes this one. On start, updateCheckmarks shows the check next to the
 * language that matches Locale.getDefault(). Back, whether the key or the icon, also opens that
 * screen and finishes without changing the language.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.activity.GotoOtherActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.Locale;

public class Setting_Change_Language_Activity extends Activity implements View.OnClickListener {

	LinearLayout vietnameseRow;
	LinearLayout englishRow;
	ImageView vietnameseCheck;
	ImageView englishCheck;
	ImageView backButton;//View when touch here, cancel change language
	TextView titleView;

	private void initViews() {
		vietnameseRow = findViewById(R.id.ll_vietnamese);
		englishRow = findViewById(R.id.ll_english);
		vietnameseCheck = findViewById(R.id.imv_vietnamese);
		englishCheck = findViewById(R.id.imv_english);
		backButton = findViewById(R.id.imv_back);
		titleView = findViewById(R.id.tv_change_language_title);

		vietnameseRow.setOnClickListener(this);
		englishRow.setOnClickListener(this);
		vietnameseCheck.setOnClickListener(this);
		englishCheck.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void applyLanguage(String newLang) {
		Locale newLocale;
		Configuration config;

		// The code must contain an underscore: "vi_VN" becomes language "vi" and country "VN",
		// while a code without one makes split(...)[1] throw ArrayIndexOutOfBoundsException.
		newLocale = new Locale(newLang.split("_")[0], newLang.split("_")[1]);
		Locale.setDefault(newLocale);
		config = new Configuration();
		config.locale = newLocale;
		// Passing null metrics keeps the current display metrics while the new locale is applied
		// to the application resources.
		getApplicationContext().getResources().updateConfiguration(config, null);

		Bundle bundle = new Bundle();
		// The next screen is opened after the configuration changes, so it loads its strings in
		// the new language.
		GotoOtherActivity.openActivity(this, bundle);
		finish();
	}

	private void updateCheckmarks() {
		Locale currentLocale = Setting_Change_Language_Activity.this.getResources().getConfiguration().locale;

		//Update checkmarks
		String currentLang = Locale.getDefault().toString().toLowerCase();
		// The default locale string is lowercased, so vi_VN matches "vi_vn". Any other locale,
		// including the en_EN set below, shows the English check.
		if (currentLang.equals("vi_vn")) {
			vietnameseCheck.setVisibility(View.VISIBLE);
			vietnameseCheck.setImageResource(R.drawable.ic_check);
			englishCheck.setVisibility(View.GONE);
		} else {
			englishCheck.setVisibility(View.VISIBLE);
			englishCheck.setImageResource(R.drawable.ic_check);
			vietnameseCheck.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		AppUtils2.applyLocale(this);
		setContentView(R.layout.setting_change_language);
		initViews();
		updateCheckmarks();
	}

	@Override
	public void onBackPressed() {
		// Opens the next screen and finishes before calling super, then applies the reverse slide
		// transition.
		Bundle bundle = new Bundle();
		GotoOtherActivity.openActivity(this, bundle);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imv_vietnamese:
			case R.id.ll_vietnamese:
				applyLanguage("vi_VN");
				vietnameseCheck.setVisibility(View.VISIBLE);
				vietnameseCheck.setImageResource(R.drawable.ic_check);
				englishCheck.setVisibility(View.GONE);
				break;
			case R.id.imv_english:
			case R.id.ll_english:
				// Locale("en", "EN") is set, so updateCheckmarks will show English, because it is
				// not vi_vn.
				applyLanguage("en_EN");
				englishCheck.setVisibility(View.VISIBLE);
				englishCheck.setImageResource(R.drawable.ic_check);
				vietnameseCheck.setVisibility(View.GONE);
				break;
			case R.id.imv_back:
				// Unlike onBackPressed, the back icon finishes without the reverse slide
				// transition.
				Bundle bundle = new Bundle();
				GotoOtherActivity.openActivity(this, bundle);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(this);
	}
}
