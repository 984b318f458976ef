/*
 * String constants that name result kinds. Result subclasses such as CaseResult pass one to their
 * superclass constructor.
 */
package com.mylhyl.zxing.scanner.result;

public interface IParsedResultType {
	String ADDRESS_BOOK = "ADDRESS_BOOK";
	String FOLLOW_UP_CASE = "FOLLOW_UP_CASE";
	String DRUG_BARCODE = "DRUG_BARCODE";
	String URI = "URI";
	String TEXT = "TEXT";
	String GEO = "GEO";
	String TEL = "TEL";
	String SMS = "SMS";
	String ISBN = "ISBN";
	String PRODUCT = "PRODUCT";
}
