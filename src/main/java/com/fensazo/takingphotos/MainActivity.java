/*
 * Hosts the home screen: on create it registers for event-bus strings, wires the menu tiles and
 * banner, shows a loading dialog and starts fetching an OCR access token, whose success sets
 * hasGotToken and closes the dialog. Scan and translate tiles go through startCamera, which opens
 * the picker only once hasGotToken is true and records in nextPageCode which screen follows. The
 * picker gets imageCallback, whose crop callback opens the screen chosen by nextPageCode. Activity
 * results and permission results are routed by request code either to the permission and
 * device-binding flow or to the ImagePicker.
 */
package com.fensazo.takingphotos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.adapter.BannerViewHolder;
import com.fensazo.takingphotos.imagepicker.ImagePicker;
import com.fensazo.takingphotos.imagepicker.cropper.CropImage;
import com.fensazo.takingphotos.imagepicker.cropper.CropImageView;
import com.fensazo.takingphotos.utils.DialogUtils;
import com.fensazo.takingphotos.utils.FileUtil;
import com.fensazo.takingphotos.utils.L;
import com.fensazo.takingphotos.utils.PermissionUtils_Check;
import com.fensazo.takingphotos.utils.UtilsNew;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mVipCenter, mUserCenter;
    private LinearLayout mScanTextByCamera, mScanTextByImage, mTranslationText, mTranslationTextByCamera, mTranslationTextByIamge, mHistoryLayout;
    /**
     * Values stored in nextPageCode: NEXT_SCAN sends a cropped image on to DiscernResultActivity,
     * NEXT_TRAN to TranslationActivity with needDiscern set.
     */
    private final int NEXT_SCAN = 101;
    private final int NEXT_TRAN = 102;
    /**
     * Source selectors passed to startCamera; any other value makes startCamera open nothing.
     */
    private final int CHOOSE_BY_CAMERA = 103;
    private final int CHOOSE_BY_GALLERY = 104;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long lastTime = 0;
    private View yszc_bg;//隐私政策
    /**
     * Counts consecutive failed key-based token requests; success resets it to 0, and any value
     * above 3 shows the error alert.
     */
    private int number_failures = 0;

    /**
     * Set only by the two token success callbacks; checkTokenStatus reads it before any scan or
     * translate action.
     */
    private boolean hasGotToken = false;
    private MZBannerView bannerView;
    private List<AdsNew> bannerList = new ArrayList<>();
    /**
     * One picker is reused by every tile; this activity forwards its activity results and
     * permission results to it.
     */
    private ImagePicker imagePicker = new ImagePicker();

    /**
     * Built once in onCreate and reused by alertTextA for every error alert.
     */
    private AlertDialog.Builder alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so onEvent gets strings posted to the
        // default bus only while this activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        alertDialog = new AlertDialog.Builder(MainActivity.this);
        initView();

        // Stays up until a token success callback calls DialogUtils.dissDialog; neither error
        // callback in this class dismisses it.
        DialogUtils.showDialog(MainActivity.this, R.layout.view_loading);

        // Starts the first token request; its callback runs later and closes the loading dialog
        // shown above.
        initAccessToken();
    }

    /**
     * 注销
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again from the app config key free_times on every return to this screen.
        freeTimes = AppConfig.getInstance(this).getConfigInt("free_times");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Subscribe
    public void onEvent(String s) {
        // Only the string updateApp is acted on, and UpdateApp just shows a toast.
        if (s.equals("updateApp")) {
            UpdateApp();
        }
    }

    private int freeTimes;

    private void initView() {
        yszc_bg = findViewById(R.id.yszc_bg);
        mVipCenter = findViewById(R.id.vipCenter);
        mUserCenter = findViewById(R.id.userCenter);
        mHistoryLayout = findViewById(R.id.historyLayout);
        mTranslationText = findViewById(R.id.translation_text_ll);
        mScanTextByImage = findViewById(R.id.scan_text_by_image_ll);
        mScanTextByCamera = findViewById(R.id.scan_text_by_camera_ll);
        mTranslationTextByIamge = findViewById(R.id.translation_text_by_iamge_ll);
        mTranslationTextByCamera = findViewById(R.id.translation_text_by_camera_ll);

        // The header icons open their screens directly, without the token check the scan tiles
        // use.
        mUserCenter.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, SettingActivity.class)));
        mHistoryLayout.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, ScanHistoryActivity.class)));
        mVipCenter.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, NewBuyCharCountActivity.class)));

        // The privacy area opens the service agreement dialog; agreeing calls
        // PermissionUtils_Check.initData, and cancelling does nothing.
        yszc_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceAgreementDialog.showServiceAgreementDialog(MainActivity.this, yszc_bg, new ServiceAgreementDialog.CallBack() {
                    @Override
                    public void next() {
                        PermissionUtils_Check.getInstance(MainActivity.this).initData();
                    }

                    @Override
                    public void cansel() {

                    }
                });
            }
        });

        // The five feature tiles share onClick, which dispatches on view id.
        mScanTextByCamera.setOnClickListener(this);
        mScanTextByImage.setOnClickListener(this);
        mTranslationText.setOnClickListener(this);
        mTranslationTextByIamge.setOnClickListener(this);
        mTranslationTextByCamera.setOnClickListener(this);

        // The banner pages are two bundled drawables turned into resource URIs and shown through
        // BannerViewHolder.
        bannerList.add(new AdsNew(UtilsNew.getResourcesUri(MainActivity.this, R.drawable.banner1)));
        bannerList.add(new AdsNew(UtilsNew.getResourcesUri(this, R.drawable.banner2)));
        bannerView = findViewById(R.id.bannerView);
        bannerView.setPages(bannerList, BannerViewHolder::new);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Plain text translation opens TranslationActivity with no image and no token check.
            case R.id.translation_text_ll: {
                intent.setClass(this, TranslationActivity.class);
                startActivity(intent);
            }
            break;
            // Each remaining tile pairs a next screen with an image source; for example,
            // translate-by-image passes NEXT_TRAN with CHOOSE_BY_GALLERY.
            case R.id.scan_text_by_camera_ll:

                startCamera(NEXT_SCAN, CHOOSE_BY_CAMERA);
                break;
            case R.id.scan_text_by_image_ll:

                startCamera(NEXT_SCAN, CHOOSE_BY_GALLERY);
                break;
            case R.id.translation_text_by_iamge_ll:

                startCamera(NEXT_TRAN, CHOOSE_BY_GALLERY);
                break;
            case R.id.translation_text_by_camera_ll:

                startCamera(NEXT_TRAN, CHOOSE_BY_CAMERA);
                break;
        }
    }

    /**
     * Without a token, checkTokenStatus starts another key-based request and this tap opens
     * nothing; the user has to tap again after that request succeeds.
     */
    private void startCamera(int nextCode, int typeChoose) {
        if (!checkTokenStatus()) {
            return;
        }

        // Stored before launching because the crop result arrives later in imageCallback, which
        // reads this field to choose the next screen.
        nextPageCode = nextCode;

        // Cropping is switched on for both sources; onCropImage is the only callback here that
        // moves on to another screen.
        imagePicker.setCropImage(true);

        if (typeChoose == CHOOSE_BY_CAMERA) {
            imagePicker.startCamera(this, imageCallback);
        } else if (typeChoose == CHOOSE_BY_GALLERY) {
            imagePicker.startGallery(this, imageCallback);
        }
    }

    private int nextPageCode;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app-details settings page opened by the don't-ask-again dialog. That page
        // always returns RESULT_CANCELED and no data, so this runs first. Ask again for the full
        // permission set, and bind the device once all are granted.
        if (requestCode == RESULT_ACTION_SETTING) {
            PermissionUtils.checkAndRequestMorePermissions(this, PermissionUtils_Check.getInstance(this).getPermis(), RESULT_ACTION_USAGE_ACCESS_SETTINGS,
                    new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                        }
                    });
        }
        // Any other non-OK result is dropped before the picker sees it.
        if (resultCode != RESULT_OK) {
            return;
        }
        // When the result carries a bitmap under the data extra, it is written to
        // pickImageResult.jpeg in the external cache, replacing any earlier file of that name.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bm = (Bitmap) extras.get("data");

            File dir = getExternalCacheDir();

            // getExternalCacheDir returns null when external storage is unavailable. No file is
            // written then, nor when no bitmap came back.
            if (dir != null && bm != null) {
                bitmap2Path(bm, dir.getPath() + "/pickImageResult.jpeg");
            }
        }

        // Every OK result is forwarded after the optional save, whatever its request code; the
        // picker decides whether the code is its own.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Request code for the app-details settings page opened from the don't-ask-again dialog.
     */
    public final static int RESULT_ACTION_SETTING = 1;

    /**
     * Writes the bitmap as a quality-100 JPEG and returns path even if writing failed, since any
     * exception is only logged.
     */
    public String bitmap2Path(Bitmap bm, final String path) {
        try {
            // 创建 FileOutputStream 对象
            FileOutputStream outStream = new FileOutputStream(path);
            // 将 bitmap 压缩为 JPEG image
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            // 让输出流 flush 并关闭
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            Log.e("TAG", "", e);
        }
        return path;
    }

    /**
     * Request code for the multi-permission request; onRequestPermissionsResult sends matching
     * results to the binding flow and all others to the picker.
     */
    private int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1;

    /**
     * Shows a two-button tip dialog only while the activity is not finishing. OK calls the
     * listener and then dismisses; the dismiss button dismisses and then calls OnDialogExit. The
     * texts are set after show.
     */
    public void ShowTipDialog(String title, String message, String gotoSetText, final OnDialogClickListener listener) {
        int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        final CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);
        centerDialog.setOnCenterClickListener(( dialog,  view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    listener.OnDialogOK();
                    centerDialog.dismiss();
                }

                if (view.getId() == R.id.dialog_bt_dis) {
                    centerDialog.dismiss();
                    listener.OnDialogExit();
                }
        });

        if (!isFinishing()) {
            centerDialog.show();
            centerDialog.setText(R.id.dialog_tv_title, title);
            centerDialog.setText(R.id.dialog_tv_text, message);
            centerDialog.setText(R.id.dialog_bt_ok, gotoSetText);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Exceptions from either branch are caught and ignored, so the screen stays as it was.
        try {
            if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                PermissionUtils.onRequestMorePermissionsResult(this, permissions,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                // All permissions granted: bind the device.
                                PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
//                        Show a dialog explaining why the permission is needed and then
                                // request permission again
                                ShowTipDialog("温馨提示", "授予权限能使数据绑定手机哦，点击确定继续授权", "确定", new OnDialogClickListener() {
                                    @Override
                                    public void OnDialogOK() {
                                        PermissionUtils.requestMorePermissions(MainActivity.this, permissions, RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                                    }

                                    @Override
                                    public void OnDialogExit() {
                                        PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                                    }
                                });


                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions) {
                                // Show a dialog with a button to the app settings

                                ShowTipDialog("温馨提示", "授予权限才能使用软件喔，请到设置中允许权限", "确定", new OnDialogClickListener() {
                                    @Override
                                    public void OnDialogOK() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivityForResult(intent, RESULT_ACTION_SETTING);
                                    }

                                    @Override
                                    public void OnDialogExit() {

                                        PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                                    }
                                });


                            }
                        });
            } else {
                imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Callback shared by all four scan and translate tiles; a picked image is only logged, and
     * only the crop result moves on.
     */
    ImagePicker.Callback imageCallback = new ImagePicker.Callback() {
        @Override
        public void onPickImage(Uri imageUri) {
            L.i("onPickImage >>>>>>>>>>>> " + imageUri.getPath());
        }

        @Override
        public void onCropImage(Uri imageUri) {
            super.onCropImage(imageUri);
            L.i("裁剪后的图片 " + imageUri.getPath());
            // The cropped image is not put in the intent; cropConfig has already set its output to
            // FileUtil.getSaveFile.
            if (nextPageCode == NEXT_SCAN) {
                startActivity(new Intent(MainActivity.this, DiscernResultActivity.class));
            } else if (nextPageCode == NEXT_TRAN) {
                Intent intent = new Intent(MainActivity.this, TranslationActivity.class);
                intent.putExtra("needDiscern", true);
                startActivity(intent);
            }
        }

        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // Rectangle crop with guidelines off and multi-touch on, written to the file from
            // FileUtil.getSaveFile.
            builder.setMultiTouchEnabled(true)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setOutputUri(Uri.fromFile(FileUtil.getSaveFile(MainActivity.this)));
        }
    };

    private void initAccessToken() {
        // First token attempt with the app context; on error it falls back to the key pair read
        // from string resources.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

                L.i("通过另外一种方式获取Token");

                hasGotToken = true;
                DialogUtils.dissDialog();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                initAccessTokenWithAkSk();
            }
        }, getApplicationContext());
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {

        // Fallback path, also called by checkTokenStatus whenever a tile is tapped without a
        // token.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

                L.i("百度OCR  token");
                hasGotToken = true;
                DialogUtils.dissDialog();
                number_failures = 0;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();

                // Each failure also asks GetData for a key with argument 2. This method does not
                // retry on its own, so the next attempt comes from a later tile tap.
                GetData.getInstance(MainActivity.this).getBaiduKey(2);

                number_failures++;

                // Strictly greater than 3: the first three failures are silent, and the fourth and
                // each later one shows the alert until a success resets the count.
                if (number_failures > 3) {
                    /**
                     * 错误提示
                     */
                    alertTextA("错误提示", "设备多次注册失败，请清空数据或重新下载App，对给您带来的不便表示抱歉", "确定");
                }
            }
        }, getApplicationContext(), getResources().getString(R.string.BAIDU_API_KEY),
                getResources().getString(R.string.BAIDU_SECRET_KEY));
    }

    private void alertTextA(final String title, final String message, final String buttonText) {
        String btnText = buttonText;
        // Null or empty button text becomes 重试.
        if (TextUtils.isEmpty(btnText)) {
            btnText = "重试";
        }
        final String finalBtnText = btnText;
        // Posted to the UI thread so the token error callback can call it whatever thread it runs
        // on.
        runOnUiThread(() -> {
            alertDialog.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(finalBtnText, (dialog, which) -> dialog.dismiss()).show();
        });
    }

    /**
     * Returns the flag as it is now. When false it only starts a new key-based request, whose
     * success flips the flag for later calls, so this call still returns false.
     */
    private boolean checkTokenStatus() {

        if (!hasGotToken) {
            initAccessTokenWithAkSk();
        }
        return hasGotToken;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Press twice to quit. For example, presses at 10000 ms and 11500 ms are 1500 apart,
            // which is not over 2000, so the process exits. A second press at 12500 would instead
            // show the hint again and start a new window.
            if (System.currentTimeMillis() - lastTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // The back press is consumed, so super never runs its default finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void UpdateApp() {
        ToastUtils.showShortToast("已是最新版本！");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
