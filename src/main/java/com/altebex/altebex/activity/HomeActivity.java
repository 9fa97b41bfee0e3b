/*
 * Hosts the home screen, where a bottom radio group picks one of four tab fragments shown in
 * home_content, and a scan button opens the photo recognition screen. onCheckedChanged maps each
 * radio button id to a tab index (0, 1, 3 or 4; no tab uses 2). selectTab then hides every created
 * fragment and adds or shows the chosen one in a single transaction. The tab index also serves as
 * the fragment tag, which onCreate uses to recover the fragments after recreation. On API 23 and
 * later a scan tap checks storage and camera permissions first, requests them with code 0x7B if
 * any is missing, and onRequestPermissionsResult completes the flow.
 */
package com.altebex.altebex.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altebex.altebex.R;
import com.altebex.altebex.fragment.HuashiFrgament;
import com.altebex.altebex.fragment.HuayuFrgament;
import com.altebex.altebex.fragment.MineFrgament;
import com.altebex.altebex.fragment.ZhonghuaFrgament;
import com.altebex.altebex.widget.TabRadioButton;
import com.slh.library.base.BaseActivity;
import com.slh.library.utils.ToastUtil;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.home_content)
    FrameLayout homeContent;
    @BindView(R.id.bottom_home_rb)
    TabRadioButton bottomHomeRb;
    @BindView(R.id.bottom_material_rb)
    TabRadioButton bottomMaterialRb;
    @BindView(R.id.bottom_Car_rb)
    TabRadioButton bottomCarRb;
    @BindView(R.id.bottom_mine_rb)
    TabRadioButton bottomMineRb;
    @BindView(R.id.bottom_rg)
    RadioGroup bottomRg;
    @BindView(R.id.tv_scan)
    ImageView tvScan;

    /**
     * Each fragment is created on its first selection, or taken back by its tag when the screen is
     * recreated, and then kept; later switches only hide and show it, so its state survives tab
     * changes.
     */
    private HuashiFrgament huashiFrgament;
    private ZhonghuaFrgament zhonghuaFrgament;
    private HuayuFrgament huayuFrgament;
    private MineFrgament mineFrgament;
    /**
     * Index of the tab last passed to selectTab; refreshBottom reads it to check the matching
     * radio button.
     */
    private int curPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        bottomRg.setOnCheckedChangeListener(this);
        if (savedInstanceState != null) {
            // The tabs the system restored are taken back, so none is added a second time.
            FragmentManager fm = getSupportFragmentManager();
            // findFragmentByTag returns null for a tag that was never added before recreation, so
            // that field stays null and selectTab creates the fragment when the tab is first
            // picked.
            huashiFrgament = (HuashiFrgament) fm.findFragmentByTag("0");
            zhonghuaFrgament = (ZhonghuaFrgament) fm.findFragmentByTag("1");
            huayuFrgament = (HuayuFrgament) fm.findFragmentByTag("3");
            mineFrgament = (MineFrgament) fm.findFragmentByTag("4");
        }
        // Called directly rather than through the radio group, so the first tab shows without an
        // onCheckedChanged callback; a recreated screen then shows its restored checked tab.
        selectTab(0);
    }

    /**
     * Checks the radio button that matches curPos. Index 2, or any other unmatched value, leaves
     * the group unchanged. Checking a button fires onCheckedChanged, which runs selectTab again
     * for the same index.
     */
    private void refreshBottom() {
        switch (curPos) {
            case 0:
                bottomRg.check(R.id.bottom_home_rb);
                break;
            case 1:
                bottomRg.check(R.id.bottom_material_rb);
                break;
            case 3:
                bottomRg.check(R.id.bottom_Car_rb);
                break;
            case 4:
                bottomRg.check(R.id.bottom_mine_rb);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checking bottom_Car_rb calls selectTab(3), so the fragment tagged "3" is added
        // or shown.
        switch (checkedId) {
            case R.id.bottom_home_rb:
                selectTab(0);
                break;
            case R.id.bottom_material_rb:
                selectTab(1);
                break;
            case R.id.bottom_Car_rb:
                selectTab(3);

                break;
            case R.id.bottom_mine_rb:
                selectTab(4);
                break;
        }

    }

    /**
     * A tabPos that matches no case, such as 2, still hides every created fragment and shows none.
     */
    private void selectTab(int tabPos) {
        // Stored before the transaction so refreshBottom sees the newly chosen index.
        this.curPos = tabPos;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The hides go into the same transaction as the add or show, so the old tab disappears and
        // the new one appears in a single commit.
        hideFragments(ft);
        switch (tabPos) {
            case 0:
                if (huashiFrgament == null) {
                    huashiFrgament = new HuashiFrgament();
                    // Added once only, tagged with its index; adding again would place a second
                    // instance in home_content.
                    ft.add(R.id.home_content, huashiFrgament, "0");
                } else {
                    ft.show(huashiFrgament);
                }
                break;
            case 1:
                if (zhonghuaFrgament == null) {
                    zhonghuaFrgament = new ZhonghuaFrgament();
                    ft.add(R.id.home_content, zhonghuaFrgament, "1");
                } else {
                    ft.show(zhonghuaFrgament);
                }
                break;
            case 3:
                if (huayuFrgament == null) {
                    huayuFrgament = new HuayuFrgament();
                    ft.add(R.id.home_content, huayuFrgament, "3");
                } else {
                    ft.show(huayuFrgament);
                }
                break;
            case 4:
                if (mineFrgament == null) {
                    mineFrgament = new MineFrgament();
                    ft.add(R.id.home_content, mineFrgament, "4");
                } else {
                    ft.show(mineFrgament);
                }
                break;
        }
        // Unlike commit, this does not throw when the activity's state has already been saved; in
        // that case the switch may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (null != huashiFrgament) {
            ft.hide(huashiFrgament);
        }
        if (null != zhonghuaFrgament) {
            ft.hide(zhonghuaFrgament);
        }
        if (null != huayuFrgament) {
            ft.hide(huayuFrgament);
        }
        if (null != mineFrgament) {
            ft.hide(mineFrgament);
        }
    }


    @OnClick(R.id.tv_scan)
    public void onViewClicked() {

        // Below API 23 permissions are granted at install time, so the scanner opens with no
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            int write = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int camera = checkSelfPermission(Manifest.permission.CAMERA);
            // All three must already be granted; if any one is missing, the full set is requested.
            if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, PhotoDiscernActivity.class));
            } else {
                checkPermission();
            }
        } else {

            startActivity(new Intent(this, PhotoDiscernActivity.class));
        }

    }


    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The order of this array fixes the result indexes that onRequestPermissionsResult
            // reads.
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_APN_SETTINGS,
                    Manifest.permission.CAMERA
            };
            // 0x7B is the request code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 0x7B);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class gets the results first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The two storage entries and the camera (0, 1 and 3) decide whether the scanner opens;
        // WRITE_APN_SETTINGS (2) is never granted to an app.
        if (requestCode == 0x7B) {

            // an interrupted request delivers empty results
            if (grantResults.length > 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, PhotoDiscernActivity.class));
            } else {
                // Shown if any of the three checked entries is denied, and also for a result array
                // shorter than four entries.
                ToastUtil.showToast("无权限");
            }
        }

    }


}
