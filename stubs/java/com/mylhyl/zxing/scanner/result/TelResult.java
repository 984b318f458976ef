/*
 * Stand-in for TelResult of zxing-scanner (mylhyl, com.mylhyl.zxing.scanner.result): a scanned
 * phone number (a "tel:" code).
 */
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.TelParsedResult;

public class TelResult extends Result {

    private final String telURI;

    public TelResult(TelParsedResult telParsedResult) {
        super(IParsedResultType.TEL);
        this.telURI = telParsedResult.getTelURI();
    }

    /** The "tel:..." URI, for an ACTION_DIAL intent. */
    public String getTelURI() {
        return telURI;
    }
}
