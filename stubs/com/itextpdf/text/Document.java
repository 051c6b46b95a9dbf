// Stand-in for iText's Document (com.itextpdf.text, AGPL here): OpenPDF's com.lowagie.text.Document does the work.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
}
