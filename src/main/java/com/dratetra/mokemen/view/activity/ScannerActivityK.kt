/*
 * Shows a ScannerView from activity_scanner under the scan title and registers this activity as
 * its completion listener, so results arrive in OnScannerCompletion.
 */
package com.dratetra.mokemen.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.R
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.mylhyl.zxing.scanner.ScannerView

class ScannerActivityK : BaseActivity<BasePresenter<BaseView>>(), OnScannerCompletionListener {
    override fun getLayout(): Int = R.layout.activity_scanner

    override fun getPresenter(): BasePresenter<BaseView>? = null

    override fun initView(savedInstanceState: Bundle?) {
        title = getString(R.string.scan)
        (findViewById<View>(R.id.scanner_view) as ScannerView).setOnScannerCompletionListener(this)
    }

    /**
     * Receives the raw zxing Result, the parsed result and the barcode bitmap, each declared
     * nullable.
     */
    override fun OnScannerCompletion(rawResult: Result?, parsedResult: ParsedResult?, barcode: Bitmap?) {
    }
}
