// Stand-in for iText's PdfReader (com.itextpdf.text.pdf): OpenPDF's com.lowagie.text.pdf.PdfReader reads the PDF.
package com.itextpdf.text.pdf;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader extends com.lowagie.text.pdf.PdfReader {

	/** When true, pages of PDFs opened without their owner password may still be copied. */
	public static boolean unethicalreading;

	public PdfReader(InputStream in) throws IOException {
		super(in);
	}
}
