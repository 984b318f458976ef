/*
 * Stand-in for Result of zxing-scanner (mylhyl, com.mylhyl.zxing.scanner.result): a parsed scan,
 * keyed by its IParsedResultType. The base of the tree's DrugBarCodeResult and CaseResult.
 */
package com.mylhyl.zxing.scanner.result;

public abstract class Result {

    private final String parsedResultType;

    protected Result(String parsedResultType) {
        this.parsedResultType = parsedResultType;
    }

    /** One of IParsedResultType's keys, e.g. "TEL". */
    public String getParsedResultType() {
        return parsedResultType;
    }
}
