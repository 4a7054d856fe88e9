/*
 * Hosts a barcode scanning screen built on the zxing-android-embedded CaptureManager, which drives
 * the DecoratedBarcodeView from the layout. onCreate wires the two together and starts a decode.
 * Each lifecycle, key, permission and state-saving callback is then passed to the manager or view
 * so scanning follows the activity's state.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dalvilia.winppt.R;

public class MyCaptureActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeView;

    private CaptureManager captureManager;

    /**
     * Sets the content view before looking up the scanner view, so the lookup finds it in
     * activity_my_capture.
     */
    protected DecoratedBarcodeView initBarcodeView() {
        setContentView(R.layout.activity_my_capture);
        return (DecoratedBarcodeView) findViewById(R.id.decoratedBarcodeView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(getResources().getColor(R.color.black));

        barcodeView = initBarcodeView();

        captureManager = new CaptureManager(this, barcodeView);
        // Reads scan options from the launching Intent and restores saved state before decode()
        // begins.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first chance at each key; keys it does not consume fall through to
        // the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the manager. The super call is skipped, and the lint
        // warning for that is suppressed.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
}
