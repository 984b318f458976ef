/*
 * Stand-in for OnScannerCompletionListener of zxing-scanner (mylhyl, com.mylhyl.zxing.scanner):
 * a code was decoded (rawResult), with zxing's parse of it and the picture it came from;
 * rawResult is null when a picture given to ScannerView.decodeBitmap holds no code.
 */
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
