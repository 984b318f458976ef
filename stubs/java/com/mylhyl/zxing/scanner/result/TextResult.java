/*
 * Stand-in for TextResult of zxing-scanner (mylhyl, com.mylhyl.zxing.scanner.result): a scan of
 * plain text.
 */
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.TextParsedResult;

public class TextResult extends Result {

    private final String text;

    public TextResult(TextParsedResult textParsedResult) {
        super(IParsedResultType.TEXT);
        this.text = textParsedResult.getText();
    }

    public String getText() {
        return text;
    }
}
