/*
 * First-run consent screen: it shows the app name, links to the privacy policy and user agreement,
 * and a location-permission row the user can tick before pressing the open button. Returning users
 * who already hold fine location skip the screen and go straight to WelcomeActivity. Pressing open
 * asks for location only if its box is ticked and marks the user as no longer first-time. It
 * always ends in WelcomeActivity, either at once or after the permission dialog answers.
 */
package com.selvorio.act;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.WelcomeActivity;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.SpUtils;

import java.util.ArrayList;

public class UI4SplashPermissionActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private CheckBox permissionBox1, permissionBox2, permissionBox3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.activity_splash_permission);

        context = this;

        TextView tvAppName = findViewById(R.id.tvAppName);

        TextView tvPrivacy = findViewById(R.id.tvPrivacy);
        TextView tvUserAgreement = findViewById(R.id.tvUserAgreement);
        Button btOpen = findViewById(R.id.btOpen);

        tvAppName.setText(AppUtils.getAppName());
        tvPrivacy.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        btOpen.setOnClickListener(this);

        findViewById(R.id.btClose).setOnClickListener(this);
        findViewById(R.id.rlPermission1).setOnClickListener(this);
        findViewById(R.id.rlPermission2).setOnClickListener(this);
        findViewById(R.id.rlPermission3).setOnClickListener(this);


        permissionBox1= findViewById(R.id.icon1);
        permissionBox2= findViewById(R.id.icon2);
        permissionBox3= findViewById(R.id.icon3);



        // Only the location row is ever offered; the other two rows stay hidden, and the location
        // row also hides once the permission is held.
        findViewById(R.id.rlPermission1).setVisibility(View.GONE);
        findViewById(R.id.rlPermission3).setVisibility(View.GONE);
        //true表示已经获取权限了，关了
        if(ActivityCompat.checkSelfPermission(UI4SplashPermissionActivity.this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            findViewById(R.id.rlPermission2).setVisibility(View.GONE);
        }


        //如果是老用户，并且，已经获取到gps权限了。
        if(!(boolean)SpUtils.get("firstLogin",true)
                && ActivityCompat.checkSelfPermission(UI4SplashPermissionActivity.this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            // firstLogin defaults to true, so a fresh install always sees this screen even if
            // location is already granted.
            openWelcome();
        }
    }

    private void agreeAndRequestPermissions() {
        ArrayList<String> requestPermissions = new ArrayList<>();


        // An unticked box leaves the list empty, which skips the system dialog and opens the
        // welcome screen directly.
        if (permissionBox2.isChecked()){
            requestPermissions.add(ACCESS_FINE_LOCATION);
        }

        if (requestPermissions.isEmpty()) {
            openWelcome();
        } else {
        // Request code 123 must match the check in onRequestPermissionsResult, otherwise the
        // screen never advances after the dialog.
        ActivityCompat.requestPermissions(this,requestPermissions.toArray(new String[]{}),123);
}

        // Runs on both paths, so after the button the user counts as returning even if location
        // was refused.
        SpUtils.put("firstLogin",false);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Advances whether or not the permission was granted; grantResults is never examined.
        if(requestCode == 123){
            //然后打开应用程序
            openWelcome();
        }
    }

    private void openWelcome() {
        startActivity(new Intent(UI4SplashPermissionActivity.this, WelcomeActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the welcome
        // screen does not return here.
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrivacy:
                PrivacyActivity.startIntent(this, 2);
                break;
            case R.id.tvUserAgreement:
                PrivacyActivity.startIntent(this, 1);
                break;
            case R.id.btOpen:
                agreeAndRequestPermissions();
                break;
            case R.id.btClose:
                onBackPressed();
                break;
            case R.id.rlPermission1:
                // Tapping a row toggles its checkbox, so the whole row acts as the tick target.
                permissionBox1.setChecked(!permissionBox1.isChecked());
                break;
            case R.id.rlPermission2:
                permissionBox2.setChecked(!permissionBox2.isChecked());
                break;
            case R.id.rlPermission3:
                permissionBox3.setChecked(!permissionBox3.isChecked());
                break;
        }
    }
}
