/*
 * Runs a camera barcode scanner and acts on the decoded result. Intent extras choose how the laser
 * is drawn and whether the raw text goes back to the caller. Otherwise the result is parsed by
 * type, and only a phone number leads anywhere, by opening the dialer. The ScannerView is resumed
 * and paused together with the activity. Back restarts the preview while mLastResult is non-null
 * and otherwise leaves as usual.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.result.ResultParserFactory;
import com.mylhyl.zxing.scanner.result.TelResult;

@Route(path = "/app/zxingScan")
public class ScannerActivity extends BaseActivity implements OnScannerCompletionListener {

    private static final String TAG = "ScannerActivity";

    /**
     * Extra keys for the laser mode (int), for whether to return the raw text (boolean), and for
     * the key under which that text is returned.
     */
    public static final String EXTRA_LASER_LINE_MODE = "laser_line_mode";
    public static final String EXTRA_RETURN_SCANNER_RESULT = "return_scanner_result";
    public static final String EXTRA_SCANNER_RESULT = "scanner_result";

    /**
     * 相机解码线（默认）
     */
    public static final int EXTRA_LASER_LINE_MODE_0 = 0;
    /**
     * 相机解码网格
     */
    public static final int EXTRA_LASER_LINE_MODE_1 = 1;
    /**
     * 红色激光线
     */
    public static final int EXTRA_LASER_LINE_MODE_2 = 2;

    public static final int REQUEST_CODE_SCANNER = 0x00bc;
    public static final int APPLY_READ_EXTERNAL_STORAGE = 0x0111;

    private int laserMode;
    private boolean mReturnScanResult;
    private Result mLastResult;

    private ScannerView mScannerView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.scan));
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
        mScannerView.setOnScannerCompletionListener(this);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Bundle.getInt and getBoolean return 0 and false for missing keys, so absent extras
            // give mode 0 with return mode off.
            laserMode = extras.getInt(EXTRA_LASER_LINE_MODE);
            mReturnScanResult = extras.getBoolean(EXTRA_RETURN_SCANNER_RESULT);
        }
        mScannerView.setMediaResId(R.raw.beep);
        // This is the base frame color; mode 1 overrides it below.
        mScannerView.setLaserFrameBoundColor(0xFF37B3AC);

        // Values outside 0 to 2 match no case and keep the scanner view's default laser look.
        switch (laserMode) {
            case EXTRA_LASER_LINE_MODE_0:
                mScannerView.setLaserLineResId(R.drawable.qrcode_scan_line);
                break;
            case EXTRA_LASER_LINE_MODE_1:
                mScannerView.setLaserGridLineResId(R.drawable.qrcode_grid_scan_line);
                mScannerView.setLaserFrameBoundColor(0xFF26CEFF);
                break;
            case EXTRA_LASER_LINE_MODE_2:
                mScannerView.setLaserColor(0xFFFF0000);
                break;
        }

    }

    @Override
    protected void onResume() {
        // The scanner view resumes before the activity's own onResume, and resetStatusView clears
        // mLastResult so Back closes normally.
        mScannerView.onResume();
        resetStatusView();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With mLastResult set, Back restarts the preview at once (delay 0) and consumes
                // the key instead of closing the screen.
                if (mLastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    private void restartPreviewAfterDelay(long delayMS) {
        mScannerView.restartPreviewAfterDelay(delayMS);
        // Restarting also clears mLastResult, so the next Back press closes the screen.
        resetStatusView();
    }

    private void resetStatusView() {
        mLastResult = null;
    }

    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A null raw result means nothing was decoded, so an error toast shows and the screen
        // closes.
        if (rawResult == null) {
            ToastUtil.showErrorToast(this, getString(R.string.un_find_code));
            finish();
            return;
        }

        // In return mode the scanned text goes back to the caller, under EXTRA_SCANNER_RESULT.
        if (mReturnScanResult) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCANNER_RESULT, rawResult.getText()));
            finish();
            return;
        }

        try {
            // Maps the raw zxing result to a typed result. A null return means it could not be
            // parsed, which shows an error and closes.
            com.mylhyl.zxing.scanner.result.Result resultObj = ResultParserFactory.parseResult(rawResult);
            if (resultObj == null) {
                ToastUtil.showErrorToast(this, getString(R.string.resolve_error));
                finish();
                return;
            }
            // Only a TEL result triggers an action here; for every other type the scanner screen
            // stays open.
            switch (resultObj.getParsedResultType()) {
                case "URI":
                case "TEXT":
                case "PRODUCT":
                case "ISBN":
                case "FOLLOW_UP_CASE":
                case "DRUG_BARCODE":
                case "GEO":
                    break;
                case "ADDRESS_BOOK":
                    break;
                case "SMS":
                    break;
                case "TEL":
                    // If this object is not a TelResult, the cast throws ClassCastException, and
                    // the catch below only logs it.
                    dialTo((TelResult) resultObj);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void dialTo(TelResult result) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(result.getTelURI()));
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
