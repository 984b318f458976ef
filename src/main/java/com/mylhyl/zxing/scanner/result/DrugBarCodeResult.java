/*
 * Carries the full text of a scanned drug barcode, tagged with the drug barcode type.
 */
package com.mylhyl.zxing.scanner.result;

/**
 * 药品条形码
 */

public class DrugBarCodeResult extends Result {
    private final String barcode;

    public DrugBarCodeResult(String barcode) {
        super(IParsedResultType.DRUG_BARCODE);
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }
}
