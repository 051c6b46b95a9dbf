// Stand-in for the image loader (com.f.a.b, Universal-Image-Loader style): loads an http(s), file or content image into an ImageView on loader threads, decodes it with BitmapFactory and sets it on the main thread, telling the listener.
package com.f.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.f.a.b.a.b_2;
import com.f.a.b.a.e;
import com.f.a.b.f.a_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g_2 {

	private static g_2 instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The uri each view was last asked to show; touched on the main thread only. */
	private final Map<ImageView, String> viewUris = new WeakHashMap<ImageView, String>();
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private j config;
	private ExecutorService executor;

	protected g_2() {
	}

	public static synchronized g_2 a() {
		if (instance == null) {
			instance = new g_2();
		}
		return instance;
	}

	/** Sets the configuration; the first one given is kept, later ones are ignored. */
	public synchronized void a(j configuration) {
		if (configuration == null) {
			throw new IllegalArgumentException("configuration is null");
		}
		if (config == null) {
			config = configuration;
			executor = Executors.newFixedThreadPool(configuration.threadCount);
		}
	}

	/** Loads imageUri into view with options; call on the main thread. listener may be null. */
	public void a(final String imageUri, final ImageView view, d_2 options, final a_2 listener) {
		if (config == null) {
			throw new IllegalStateException("The image loader is not configured");
		}
		final d_2 opts = options != null ? options : new f_2().d();
		viewUris.put(view, imageUri);
		if (listener != null) {
			listener.a(imageUri, view);
		}
		if (imageUri == null || imageUri.trim().length() == 0) {
			int emptyImage = opts.emptyUriImage != 0 ? opts.emptyUriImage : opts.failImage;
			if (emptyImage != 0) {
				view.setImageResource(emptyImage);
			} else if (opts.resetViewBeforeLoading) {
				view.setImageDrawable(null);
			}
			if (listener != null) {
				listener.a(imageUri, view, new b_2(new IOException("Empty image uri")));
			}
			return;
		}

		final int[] size = targetSize(view);
		final String cacheKey = imageUri + "_" + size[0] + "x" + size[1];
		if (opts.cacheInMemory) {
			Bitmap cached = memoryCache.get(cacheKey);
			if (cached != null && !cached.isRecycled()) {
				view.setImageBitmap(cached);
				if (listener != null) {
					listener.a(imageUri, view, cached);
				}
				return;
			}
		}
		if (opts.loadingImage != 0) {
			view.setImageResource(opts.loadingImage);
		} else if (opts.resetViewBeforeLoading) {
			view.setImageDrawable(null);
		}

		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Throwable error = null;
				try {
					bitmap = decode(load(imageUri, opts.cacheOnDisk), opts, size);
					if (bitmap == null) {
						error = new IOException("Image can't be decoded: " + imageUri);
					}
				} catch (Throwable t) {
					error = t;
				}
				final Bitmap result = bitmap;
				final Throwable failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!imageUri.equals(viewUris.get(view))) {
							if (listener != null) {
								listener.b(imageUri, view);
							}
						} else if (result != null) {
							if (opts.cacheInMemory) {
								memoryCache.put(cacheKey, result);
							}
							view.setImageBitmap(result);
							if (listener != null) {
								listener.a(imageUri, view, result);
							}
						} else {
							if (opts.failImage != 0) {
								view.setImageResource(opts.failImage);
							}
							if (listener != null) {
								listener.a(imageUri, view, new b_2(failure));
							}
						}
					}
				});
			}
		});
	}

	/** The size to decode for: the view's size when laid out, else its layout size, else the screen. */
	private int[] targetSize(ImageView view) {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		int width = view.getWidth();
		int height = view.getHeight();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (width <= 0 && params != null && params.width > 0) {
			width = params.width;
		}
		if (height <= 0 && params != null && params.height > 0) {
			height = params.height;
		}
		if (width <= 0) {
			width = metrics.widthPixels;
		}
		if (height <= 0) {
			height = metrics.heightPixels;
		}
		return new int[] {Math.max(1, width), Math.max(1, height)};
	}

	private byte[] load(String imageUri, boolean cacheOnDisk) throws IOException {
		String scheme = Uri.parse(imageUri).getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			File cacheFile = cacheOnDisk ? new File(new File(config.context.getCacheDir(), "images"), hash(imageUri)) : null;
			if (cacheFile != null && cacheFile.length() > 0) {
				return readAll(new FileInputStream(cacheFile));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(imageUri).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			try {
				int code = connection.getResponseCode();
				if (code >= 400) {
					throw new IOException("HTTP " + code + " for " + imageUri);
				}
				byte[] data = readAll(connection.getInputStream());
				if (cacheFile != null && data.length > 0) {
					cacheFile.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(cacheFile);
					try {
						out.write(data);
					} finally {
						out.close();
					}
				}
				return data;
			} finally {
				connection.disconnect();
			}
		}
		if ("file".equalsIgnoreCase(scheme) || scheme == null) {
			String path = scheme == null ? imageUri : Uri.parse(imageUri).getPath();
			return readAll(new FileInputStream(path));
		}
		InputStream in = config.context.getContentResolver().openInputStream(Uri.parse(imageUri));
		if (in == null) {
			throw new IOException("No content for " + imageUri);
		}
		return readAll(in);
	}

	private Bitmap decode(byte[] data, d_2 opts, int[] size) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		int rotation = 0;
		if (opts.considerExif) {
			try {
				int orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(
						ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
					rotation = 90;
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
					rotation = 180;
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					rotation = 270;
				}
			} catch (Exception noExif) {
				rotation = 0;
			}
		}
		int width = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
		int height = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;

		// Halves while the image stays at least as large as the target.
		int sample = 1;
		while (width / (sample * 2) >= size[0] && height / (sample * 2) >= size[1]) {
			sample *= 2;
		}
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = sample;
		decodeOptions.inPreferredConfig = opts.bitmapConfig;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		if (rotation != 0) {
			matrix.postRotate(rotation);
		}
		if (opts.scaleType == e.EXACTLY) {
			int turnedWidth = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
			int turnedHeight = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
			float scale = Math.min((float) size[0] / turnedWidth, (float) size[1] / turnedHeight);
			if (scale < 1f) {
				matrix.postScale(scale, scale);
			}
		}
		if (!matrix.isIdentity()) {
			Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (turned != bitmap) {
				bitmap.recycle();
			}
			bitmap = turned;
		}
		return bitmap;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return name.toString();
		} catch (Exception e) {
			return String.valueOf(text.hashCode());
		}
	}
}
