// Stand-in for iText's PdfImportedPage (com.itextpdf.text.pdf): one page taken from a PdfReader by PdfCopy, held as OpenPDF's imported page.
package com.itextpdf.text.pdf;

public class PdfImportedPage {

	final com.lowagie.text.pdf.PdfImportedPage page;

	PdfImportedPage(com.lowagie.text.pdf.PdfImportedPage page) {
		this.page = page;
	}
}
