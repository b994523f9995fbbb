/*
 * Shows the lock theme settings screen: a temperature unit choice (Fahrenheit, Celsius or by
 * locale), a city mode choice (automatic or a picked city), and six preview images read from jpg
 * files in the app's files directory. onCreate reads the stored unit and city mode from
 * WeatherDatabase, routes every row and button to onClick, and fills the previews. onClick
 * switches the unit or city mode, opens a city picker, resets everything to defaults, or returns a
 * result and closes. updateThemeMode and updateCityMode both set the radio buttons first and then
 * insert the new value into MyProvider. onResume refreshes the city name after a picker closes.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.ScreenMetrics;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.WeatherDataStore;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.AddChinaCityActivity;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.AddCityActivity;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.MyProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDatabase;

import java.util.Locale;

public class AppThemeSetActivity extends Activity implements View.OnClickListener {

    // 设置界面的临时图片文件
    public final static Uri topImageUri = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.boxes.getjar/files/top.jpg");
    public final static Uri homeImageUri = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.boxes.getjar/files/home.jpg");
    public final static Uri phoneImageUri = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.boxes.getjar/files/phone.jpg");
    public final static Uri messageImageUri = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.boxes.getjar/files/message.jpg");
    public final static Uri cameraImageUri = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.boxes.getjar/files/camera.jpg");
    public final static Uri galleryImageUri = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.boxes.getjar/files/gallery.jpg");

    private ImageView topImage;
    private ImageView homeImage;
    private ImageView phoneImage;
    private ImageView messageImage;
    private ImageView cameraImage;
    private ImageView galleryImage;

    private RelativeLayout fChangeLayout = null;
    private RelativeLayout cChangeLayout = null;
    private RadioButton fChangeRadio = null;
    private RadioButton cChangeRadio = null;
    private Button applyButton = null;
    private Button defaultButton = null;
    private int pageWidth = 0;
    private int pageHeight = 0;
    Bitmap maskBitmap = null;
    Bitmap frameBitmap = null;

    private WeatherDataStore imageCache;
    /**
     * True means the city is found automatically. updateCityMode keeps this, the two city radios
     * and the enabled state of the city row in step.
     */
    boolean autoCityEnabled = true;
    RelativeLayout autoCityLayout;
    RelativeLayout settingCityLayout;
    RelativeLayout cityInfoLayout;
    TextView cityInfoName;
    RadioButton cityAutoRadio;
    RadioButton citySettingRadio;

    private int themeType;// 0: by locale; 1: fahrenheit(f); 2: Celsius(c)

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_set);

        ScreenMetrics.init(getApplicationContext());
        imageCache = WeatherDataStore.getInstance();

        pageWidth = ScreenMetrics.screenWidth;
        pageHeight = ScreenMetrics.screenHeight; 

        fChangeLayout = (RelativeLayout) findViewById(R.id.theme_f_change);
        cChangeLayout = (RelativeLayout) findViewById(R.id.theme_c_change);
        fChangeRadio = (RadioButton) findViewById(R.id.radio0);
        cChangeRadio = (RadioButton) findViewById(R.id.radio1);
        applyButton = (Button) findViewById(R.id.theme_apply);
        defaultButton = (Button) findViewById(R.id.theme_default);

        fChangeLayout.setOnClickListener(this);
        cChangeLayout.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);

        // Only 1 and 2 pick a radio directly without writing anything. Any other value, such as 0,
        // goes through updateThemeMode, which chooses by locale and also writes that same value to
        // the provider.
        themeType = WeatherDatabase.getState(this);
        if (themeType == 1) {
            cChangeRadio.setChecked(false);
            fChangeRadio.setChecked(true);
        } else if (themeType == 2) {
            fChangeRadio.setChecked(false);
            cChangeRadio.setChecked(true);
        } else {
            updateThemeMode();
        }
        
        // background
        RelativeLayout topImageLayout = (RelativeLayout) findViewById(R.id.theme_img_top);
        RelativeLayout homeImageLayout = (RelativeLayout) findViewById(R.id.theme_img_home);
        RelativeLayout phoneImageLayout = (RelativeLayout) findViewById(R.id.theme_img_phone);
        RelativeLayout messageImageLayout = (RelativeLayout) findViewById(R.id.theme_img_message);
        RelativeLayout cameraImageLayout = (RelativeLayout) findViewById(R.id.theme_img_camera);
        RelativeLayout galleryImageLayout = (RelativeLayout) findViewById(R.id.theme_img_gallery);

        topImage = (ImageView) topImageLayout.findViewById(R.id.img_top);
        homeImage = (ImageView) homeImageLayout.findViewById(R.id.img_home);
        phoneImage = (ImageView) phoneImageLayout.findViewById(R.id.img_phone);
        messageImage = (ImageView) messageImageLayout.findViewById(R.id.img_message);
        cameraImage = (ImageView) cameraImageLayout.findViewById(R.id.img_camera);
        galleryImage = (ImageView) galleryImageLayout.findViewById(R.id.img_gallery);

        topImageLayout.setOnClickListener(this);
        homeImageLayout.setOnClickListener(this);
        phoneImageLayout.setOnClickListener(this);
        messageImageLayout.setOnClickListener(this);
        cameraImageLayout.setOnClickListener(this);
        galleryImageLayout.setOnClickListener(this);

        // loadBitmap may return null, and setImageBitmap(null) then leaves the preview empty. The
        // top image is shown as loaded. The other five go through ScreenMetrics.composeBitmap with
        // the mask and frame fields, and only when a bitmap was loaded.
        if (topImage != null) {
            Bitmap topBMP = imageCache.loadBitmap(getFilesDir() + "/top.jpg");
            topImage.setImageBitmap(topBMP);
        }
        if (homeImage != null) {
            Bitmap mainBMP = imageCache.loadBitmap(getFilesDir() + "/home.jpg");
            if (mainBMP != null) {
                mainBMP = ScreenMetrics.composeBitmap(maskBitmap, mainBMP,
                        frameBitmap);
            }
            homeImage.setImageBitmap(mainBMP);
        }
        if (phoneImage != null) {
            Bitmap dialBMP = imageCache.loadBitmap(getFilesDir() + "/phone.jpg");
            if (dialBMP != null) {
                dialBMP = ScreenMetrics.composeBitmap(maskBitmap, dialBMP,
                        frameBitmap);
            }
            phoneImage.setImageBitmap(dialBMP);
        }
        if (messageImage != null) {
            Bitmap msgBMP = imageCache.loadBitmap(getFilesDir() + "/message.jpg");
            if (msgBMP != null) {
                msgBMP = ScreenMetrics.composeBitmap(maskBitmap, msgBMP, frameBitmap);
            }
            messageImage.setImageBitmap(msgBMP);
        }
        if (cameraImage != null) {
            Bitmap appsBMP = imageCache.loadBitmap(getFilesDir() + "/camera.jpg");
            if (appsBMP != null) {
                appsBMP = ScreenMetrics.composeBitmap(maskBitmap, appsBMP,
                        frameBitmap);
            }
            cameraImage.setImageBitmap(appsBMP);
        }
        if (galleryImage != null) {
            Bitmap recentsBMP = imageCache.loadBitmap(getFilesDir() + "/gallery.jpg");
            if (recentsBMP != null) {
                recentsBMP = ScreenMetrics.composeBitmap(maskBitmap, recentsBMP,
                        frameBitmap);
            }
            galleryImage.setImageBitmap(recentsBMP);
        }
        
        autoCityLayout = (RelativeLayout) findViewById(R.id.theme_city_auto);
        settingCityLayout = (RelativeLayout) findViewById(R.id.theme_city_setting);
        cityInfoLayout = (RelativeLayout) findViewById(R.id.theme_city_info);
        cityInfoName = (TextView) findViewById(R.id.weather_city_info_name);
        cityAutoRadio = (RadioButton) findViewById(R.id.city_auto);
        citySettingRadio = (RadioButton) findViewById(R.id.city_setting);

        fChangeLayout.setOnClickListener(this);
        cChangeLayout.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
        // The three city rows share the onClick dispatch by view id with the unit rows and
        // buttons.
        autoCityLayout.setOnClickListener(this);
        settingCityLayout.setOnClickListener(this);
        cityInfoLayout.setOnClickListener(this);

        // A stored value of 1 means automatic, and any other value means manual. updateCityMode
        // then writes the mode back to the provider on every create.
        autoCityEnabled = WeatherDatabase.getUnit(this) == 1;
        updateCityMode(autoCityEnabled);
    }

    /**
     * Applies a city mode to the UI and publishes it. It must run after the city views are looked
     * up in onCreate, because it touches cityAutoRadio, citySettingRadio and cityInfoLayout.
     */
    private void updateCityMode(boolean autoEnabled) {
        autoCityEnabled = autoEnabled;
        cityAutoRadio.setChecked(autoCityEnabled);
        citySettingRadio.setChecked(!autoCityEnabled);
        final int count = cityInfoLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = cityInfoLayout.getChildAt(i);
            // Only direct TextView children are recoloured. They turn grey (160,160,160) in
            // automatic mode to show the picked city is not used, and black in manual mode.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(autoCityEnabled ? Color.rgb(160, 160, 160) : Color.BLACK);
            }
        }
        // The row is disabled in automatic mode, so tapping it does not open a city picker.
        // Choosing manual enables it again.
        cityInfoLayout.setEnabled(!autoCityEnabled);
       
        // The mode is sent as the string "1" for automatic or "0" for manual in the second
        // provider column.
        int mode = autoCityEnabled ? 1 : 0;
        ContentValues values = new ContentValues();
        values.put(MyProvider.columnNames[1], mode + "");
        getContentResolver().insert(MyProvider.myProviderUri, values);
    }

    /**
     * Sets the unit radios from themeType and writes themeType to the first provider column. The
     * caller must set themeType before calling.
     */
    private void updateThemeMode() {
        if (themeType == 1) {
            cChangeRadio.setChecked(false);
            fChangeRadio.setChecked(true);
        } else if (themeType == 2) {
            fChangeRadio.setChecked(false);
            cChangeRadio.setChecked(true);
        } else {
            // Any value other than 1 or 2 means by locale. For example, "en" checks Fahrenheit,
            // while "de" or "zh" checks Celsius.
            String language = Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase("en")) {
                cChangeRadio.setChecked(false);
                fChangeRadio.setChecked(true);
            } else {
                fChangeRadio.setChecked(false);
                cChangeRadio.setChecked(true);
            }
        }

        // The raw themeType is written, not the unit it resolved to. After a reset the provider
        // gets "0", meaning by locale, even though a radio is checked.
        int mode = themeType;
        ContentValues values = new ContentValues();
        values.put(MyProvider.columnNames[0], mode + "");
        getContentResolver().insert(MyProvider.myProviderUri, values);
    }

    @Override
    protected void onActivityResult(int operationCode, int resultCode,
            Intent data) {
    }

    @Override
    protected void onResume() {
        // Runs after returning from a city picker, so a newly chosen city shows. getCityInfo is called
        // twice, and each result is checked before use.
        if (cityInfoName != null && WeatherDatabase.getCityInfo(this) != null) {
            // Shows the field returned by getHigh from the stored city info as the city name.
            cityInfoName.setText(WeatherDatabase.getCityInfo(this).getHigh());
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The activity drops its bitmap references and releases the shared WeatherDataStore. The
        // field is nulled so no later call uses the released store.
        maskBitmap = null;
        frameBitmap = null;

        if (imageCache != null) {
            imageCache.release();
            imageCache = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. An id not listed falls through and nothing happens.
        switch (v.getId()) {
        case R.id.theme_default:
            // Reset: the unit goes back to by locale and the city mode to automatic. The city name
            // is cleared, all six preview files are deleted, and the previews are emptied.
            themeType = 0;
            updateThemeMode();
            // saveMode is written only on a real change; updateCityMode still writes the
            // mode to the provider each time.
            if (!autoCityEnabled) {
                // saveMode is skipped when already automatic. The provider still gets the mode
                // from updateCityMode below.
                WeatherDatabase.saveMode(this, 1);
            }
            updateCityMode(true);
            if (cityInfoName != null) {
                cityInfoName.setText(null);
            }
            
            // remove temp file
            PackageUtils.deleteFile(getFilesDir() + "/top.jpg");
            // The file names match those read in onCreate, so the next launch shows empty
            // previews.
            PackageUtils.deleteFile(getFilesDir() + "/home.jpg");
            PackageUtils.deleteFile(getFilesDir() + "/phone.jpg");
            PackageUtils.deleteFile(getFilesDir() + "/message.jpg");
            PackageUtils.deleteFile(getFilesDir() + "/camera.jpg");
            PackageUtils.deleteFile(getFilesDir() + "/gallery.jpg");
            // clear preview bitmap
            topImage.setImageBitmap(null);
            // The views are cleared by hand because deleting the files does not change bitmaps
            // already shown.
            homeImage.setImageBitmap(null);
            phoneImage.setImageBitmap(null);
            messageImage.setImageBitmap(null);
            cameraImage.setImageBitmap(null);
            galleryImage.setImageBitmap(null);
            break;
        case R.id.theme_city_auto:
            if (!autoCityEnabled) {
                WeatherDatabase.saveMode(this, 1);
            }
            updateCityMode(true);
            break;
        case R.id.theme_city_setting:
            // Manual mode only enables the city row. The user then taps that row to open a picker.
            updateCityMode(false);
            break;
        case R.id.theme_city_info:
            // China users get AddChinaCityActivity, and everyone else gets AddCityActivity.
            if (PackageUtils.isChinaUser(AppThemeSetActivity.this)) {
                Intent intent = new Intent(AppThemeSetActivity.this, AddChinaCityActivity.class);
                // The picker is started without expecting a result, and onResume picks up the
                // chosen city when this screen returns.
                startActivity(intent);
            } else {
                Intent intent = new Intent(AppThemeSetActivity.this, AddCityActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.theme_f_change:
            themeType = 1;
            updateThemeMode();
            break;
        case R.id.theme_c_change:
            themeType = 2;
            updateThemeMode();
            break;
        case R.id.theme_apply: 
            Intent data = new Intent();
            data.putExtra("THEME_CHANGED", true);
            data.putExtra("THEME_APPLY", true);
            // The activity returns result code 2000 with THEME_CHANGED and THEME_APPLY both set to
            // true, then closes.
            setResult(2000, data);
            finish();
            break;
        }

    }
}
