/*
 * Stand-in for URIResult of zxing-scanner (mylhyl, com.mylhyl.zxing.scanner.result): a scanned
 * link (http or https).
 */
package com.mylhyl.zxing.scanner.result;

public class URIResult extends Result {

    private final String uri;
    private final String title;

    public URIResult(String uri, String title) {
        super(IParsedResultType.URI);
        this.uri = uri;
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
