// Stand-in for iText's PdfCopy (com.itextpdf.text.pdf): copies whole pages of other PDFs into the document's output; OpenPDF's com.lowagie.text.pdf.PdfCopy does the copying.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

public class PdfCopy {

	private final com.lowagie.text.pdf.PdfCopy copy;

	/** Pages added go to out; the document's open() and close() start and finish the file. */
	public PdfCopy(Document document, OutputStream out) throws DocumentException {
		try {
			copy = new com.lowagie.text.pdf.PdfCopy(document, out);
		} catch (com.lowagie.text.DocumentException e) {
			throw new DocumentException(e);
		}
	}

	/** Page pageNumber (from 1) of reader. */
	public PdfImportedPage getImportedPage(PdfReader reader, int pageNumber) {
		reader.setModificationAllowedWithoutOwnerPassword(PdfReader.unethicalreading);
		return new PdfImportedPage(copy.getImportedPage(reader, pageNumber));
	}

	public void addPage(PdfImportedPage page) throws IOException, DocumentException {
		try {
			copy.addPage(page.page);
		} catch (com.lowagie.text.DocumentException e) {
			throw new DocumentException(e);
		}
	}
}
