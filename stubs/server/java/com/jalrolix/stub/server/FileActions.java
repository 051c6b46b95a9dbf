// Stand-in for the real backend: the attached files of documents and texts (Files.getInfoFile, Files.DownloadContentFile).
package com.jalrolix.stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

/**
 * A file is an entry of a document's "attachments" or a text's "files" (fileAttachmentId,
 * fileName, filePath), found by filePath. Its content is made from the record: a PDF file is a
 * real PDF of one page per record line (its name and the title of what it is attached to), any
 * other file those lines as text.
 */
final class FileActions {
	private FileActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("Files.getInfoFile", FileActions::getInfoFile);
		t.put("Files.DownloadContentFile", FileActions::downloadContentFile);
	}

	/** {file, owner title} for the filePath param, or null. */
	private static String[] find(Action.Call c) {
		// The personal tasks' files come with their path as status.
		String path = c.params.optString("filePath", c.params.optString("status", "")).trim();
		for (String[] kind : new String[][] {{"documents", "attachments"}, {"texts", "files"}, {"texts", "otherFiles"}}) {
			for (JSONObject owner : Lists.all(c.store, kind[0])) {
				JSONArray files = owner.optJSONArray(kind[1]);
				for (int i = 0; files != null && i < files.length(); i++) {
					JSONObject f = files.optJSONObject(i);
					if (f != null && !path.isEmpty() && path.equals(f.optString("filePath"))) {
						return new String[] {f.optString("fileName"), owner.optString("title")};
					}
				}
			}
		}
		return path.isEmpty() ? null : PersonalActions.taskFile(c.store, path);
	}

	private static byte[] content(String[] file) throws Exception {
		if (!file[0].toLowerCase().endsWith(".pdf")) {
			return (file[0] + "\n" + file[1] + "\n").getBytes(StandardCharsets.UTF_8);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document pdf = new Document();
		PdfWriter.getInstance(pdf, out);
		pdf.open();
		pdf.add(new Paragraph(file[0]));
		pdf.add(new Paragraph(file[1]));
		pdf.close();
		return out.toByteArray();
	}

	/** The file's size in bytes and its page count (1 for a PDF, 0 otherwise). */
	static Action.Reply getInfoFile(Action.Call c) throws Exception {
		String[] file = find(c);
		if (file == null) {
			return Action.Reply.error(404, "");
		}
		return Action.Reply.ok(new JSONObject().put("fileSize", String.valueOf(content(file).length))
				.put("filePage", file[0].toLowerCase().endsWith(".pdf") ? "1" : "0"));
	}

	/** The file's bytes; an unknown file gets the JSON 404 reply. */
	static Action.Reply downloadContentFile(Action.Call c) throws Exception {
		String[] file = find(c);
		return file == null ? Action.Reply.error(404, "") : Action.Reply.ok(content(file));
	}
}
