// Stand-in for iText's checked DocumentException (com.itextpdf.text): carries OpenPDF's document errors.
package com.itextpdf.text;

public class DocumentException extends Exception {

	public DocumentException(String message) {
		super(message);
	}

	public DocumentException(Exception cause) {
		super(cause);
	}
}
