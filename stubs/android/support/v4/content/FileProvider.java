// Stand-in for the support library's FileProvider (not in support-v4 r7): getUriForFile gives content://<authority>/root/<absolute path>, and the provider serves that file read-only to apps granted the Uri.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {

	private static final String ROOT = "root";

	public static Uri getUriForFile(Context context, String authority, File file) {
		Uri.Builder builder = new Uri.Builder().scheme("content").authority(authority).appendPath(ROOT);
		for (String part : file.getAbsolutePath().split("/")) {
			if (part.length() > 0)
				builder.appendPath(part);
		}
		return builder.build();
	}

	static File fileFor(Uri uri) throws FileNotFoundException {
		java.util.List<String> parts = uri.getPathSegments();
		if (parts.isEmpty() || !ROOT.equals(parts.get(0)))
			throw new FileNotFoundException(uri.toString());
		StringBuilder path = new StringBuilder();
		for (int i = 1; i < parts.size(); i++)
			path.append('/').append(parts.get(i));
		return new File(path.toString());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		String name = uri.getLastPathSegment();
		int dot = name == null ? -1 : name.lastIndexOf('.');
		if (dot >= 0) {
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
			if (type != null)
				return type;
		}
		return "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File file;
		try {
			file = fileFor(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		cursor.addRow(new Object[] { file.getName(), file.length() });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external deletes");
	}
}
