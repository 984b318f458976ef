/*
 * Holds the case identifier taken from a scanned code, tagged with the follow-up case type.
 */
package com.mylhyl.zxing.scanner.result;

/**
 * 跟诊查询结果
 */

public class CaseResult extends Result {
    private final String caseId;

    public CaseResult(String caseId) {
        super(IParsedResultType.FOLLOW_UP_CASE);
        this.caseId = caseId;
    }

    public String getCaseId() {
        return caseId;
    }
}
