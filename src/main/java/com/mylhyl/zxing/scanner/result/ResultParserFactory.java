/*
 * Turns a raw ZXing scan into one of this package's Result types. Parsers are tried in a fixed
 * order: telephone, drug barcode, web link, case, then plain text. The first non-null result wins,
 * so the order settles overlaps. For example, a 20-character text starting with "8" becomes a drug
 * barcode rather than plain text. The four local parsers return null for empty text, so the method
 * can return null.
 */
package com.mylhyl.zxing.scanner.result;

import android.text.TextUtils;

import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.TelResultParser;
import com.google.zxing.client.result.TextParsedResult;

/**
 * 解析二维码结果
 */
public class ResultParserFactory {
    public static Result parseResult(com.google.zxing.Result scanResult) {
        Result tel = telParseResult(scanResult);
        if (tel == null) {
            tel = drugBarCodeParsedResult(scanResult);
        }
        if (tel == null) {
            tel = uriParsedResult(scanResult);
        }
        if (tel == null) {
            tel = caseParsedResult(scanResult);
        }
        if (tel == null) {
            tel = textParsedResult(scanResult);
        }
        return tel;
    }

    /**
     * 电话解析
     */
    private static TelResult telParseResult(com.google.zxing.Result scanResult) {
        // The telephone check is done by ZXing's own tel parser, and its parsed result is wrapped.
        TelParsedResult telParsedResult = new TelResultParser().parse(scanResult);
        if (telParsedResult == null)
            return null;
        return new TelResult(telParsedResult);
    }

    /**
     * 链接解析
     */
    private static URIResult uriParsedResult(com.google.zxing.Result scanResult) {
        String text = scanResult.getText();
        // Only all-lowercase or all-uppercase schemes match, so "Http:" falls through to the later
        // parsers.
        if (!TextUtils.isEmpty(text) && (text.startsWith("http:") || text.startsWith("HTTP:")
                || text.startsWith("https:") || text.startsWith("HTTPS:"))) {
            // The second argument, the link title, is left empty.
            return new URIResult(text, "");
        }
        return null;
    }

    /**
     * 随访解析
     *
     */
    private static CaseResult caseParsedResult(com.google.zxing.Result scanResult) {
        String text = scanResult.getText();
        CaseResult pr = null;
        if (!TextUtils.isEmpty(text) && (text.startsWith("cas:") || text.startsWith("CAS:"))) {
            // Drops the four-character prefix, so "cas:123" yields the case id "123".
            String caseId = text.substring(4);
            pr = new CaseResult(caseId);
        }
        return pr;
    }

    /**
     * 药品条形码解析
     *
     */
    private static DrugBarCodeResult drugBarCodeParsedResult(com.google.zxing.Result scanResult) {
        String text = scanResult.getText();
        
        // Requires both a leading "8" and exactly 20 characters. A 19-character code starting with
        // "8" falls through to the later parsers.
        return !TextUtils.isEmpty(text) && text.startsWith("8") && text.length() == 20 ? new DrugBarCodeResult(text) : null;
    }

    /**
     * 纯文本解析
     */
    private static TextResult textParsedResult(com.google.zxing.Result scanResult) {
        String text = scanResult.getText();
        TextResult textResult = null;
        if (!TextUtils.isEmpty(text)) {
            // Wraps the text in ZXing's plain-text result, with an empty language field.
            TextParsedResult pr = new TextParsedResult(text, "");
            textResult = new TextResult(pr);
        }
        return textResult;
    }
}
