// Stand-in for the thin download manager (com.download.manager): a priority queue of requests run on a few threads with HttpURLConnection, writing each answer to its destination file and reporting progress, completion and failure on the main thread.
package com.download.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadManager {

	public static final int STATUS_PENDING = 1;
	public static final int STATUS_STARTED = 2;
	public static final int STATUS_RUNNING = 4;
	/** No such request: never added, finished, failed or removed by reset(). */
	public static final int STATUS_NOT_FOUND = 64;

	/** The request could not be run, e.g. it has no destination. */
	public static final int ERROR_UNKNOWN = 1000;
	/** The destination file can't be written. */
	public static final int ERROR_FILE_ERROR = 1001;
	/** The server answered with a status other than 2xx. */
	public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
	/** The connection failed or broke off, after all retries. */
	public static final int ERROR_HTTP_DATA_ERROR = 1004;
	/** The server's filePermission header says the user may not read the file. */
	public static final int ERROR_NO_PERMISSION = 1010;

	private static final AtomicInteger nextId = new AtomicInteger(1);
	private static final AtomicLong nextSequence = new AtomicLong();

	private final String name;
	private final int threadCount;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<Integer, DownloadRequest>();
	private final PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<DownloadRequest>(11,
			new Comparator<DownloadRequest>() {
				@Override
				public int compare(DownloadRequest a, DownloadRequest b) {
					if (a.priority != b.priority) {
						return b.priority.ordinal() - a.priority.ordinal();
					}
					return Long.compare(a.sequence, b.sequence);
				}
			});
	private boolean started;

	/** One worker thread, named "download-0". */
	public DownloadManager() {
		this("", 1);
	}

	/** name prefixes the worker threads' names; threadCount downloads run at once. */
	public DownloadManager(String name, int threadCount) {
		this.name = name == null || name.length() == 0 ? "download" : name;
		this.threadCount = Math.max(1, threadCount);
	}

	/** Queues request and returns its id. */
	public int add(DownloadRequest request) {
		request.id = nextId.getAndIncrement();
		request.sequence = nextSequence.getAndIncrement();
		request.status = STATUS_PENDING;
		request.cancelled = false;
		requests.put(request.id, request);
		startWorkers();
		queue.add(request);
		return request.id;
	}

	/** STATUS_PENDING, STATUS_RUNNING, ... or STATUS_NOT_FOUND for an id that is not queued or running. */
	public int getStatus(int id) {
		DownloadRequest request = requests.get(id);
		return request == null ? STATUS_NOT_FOUND : request.status;
	}

	/** Cancels the request with this id, queued or running; its listener hears nothing more. Returns 1 when there was one, else 0. */
	public int cancel(int id) {
		DownloadRequest request = requests.remove(id);
		if (request == null) {
			return 0;
		}
		request.cancelled = true;
		queue.remove(request);
		return 1;
	}

	/** Cancels every queued and running request; their listeners hear nothing more. */
	public void reset() {
		for (DownloadRequest request : requests.values()) {
			request.cancelled = true;
		}
		requests.clear();
		queue.clear();
	}

	private synchronized void startWorkers() {
		if (started) {
			return;
		}
		started = true;
		for (int i = 0; i < threadCount; i++) {
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						DownloadRequest request;
						try {
							request = queue.take();
						} catch (InterruptedException e) {
							return;
						}
						if (!request.cancelled) {
							try {
								download(request);
							} catch (RuntimeException e) {
								fail(request, ERROR_UNKNOWN, String.valueOf(e));
							}
						}
					}
				}
			}, name + "-" + i);
			worker.setDaemon(true);
			worker.start();
		}
	}

	private void download(DownloadRequest request) {
		request.status = STATUS_STARTED;
		File destination = destinationFile(request);
		while (!request.cancelled) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
				connection.setConnectTimeout(request.retryPolicy.getCurrentTimeout());
				connection.setReadTimeout(request.retryPolicy.getCurrentTimeout());
				connection.setInstanceFollowRedirects(true);
				for (Map.Entry<String, String> header : request.headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
				if (request.body != null) {
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					out.write(request.body);
					out.close();
				}
				int code = connection.getResponseCode();
				if ("0".equals(connection.getHeaderField("filePermission"))) {
					fail(request, ERROR_NO_PERMISSION, "No permission to read the file");
					return;
				}
				if (code < 200 || code >= 300) {
					fail(request, ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response: " + code + " " + connection.getResponseMessage());
					return;
				}
				long total = connection.getContentLengthLong();
				if (total < 0) {
					total = headerLong(connection, "filesize");
				}
				if (total < 0) {
					total = Long.MAX_VALUE;
				}
				request.status = STATUS_RUNNING;
				final String answerTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
				post(request, new Callback() {
					@Override
					public void run(DownloadListener listener, int id) {
						listener.onResponse(answerTime);
					}
				});
				transfer(request, connection.getInputStream(), destination, total);
				return;
			} catch (IOException e) {
				if (request.cancelled) {
					return;
				}
				if (e instanceof FileError) {
					fail(request, ERROR_FILE_ERROR, e.getMessage());
					return;
				}
				if (!request.retryPolicy.retry()) {
					destination.delete();
					fail(request, ERROR_HTTP_DATA_ERROR, String.valueOf(e.getMessage()));
					return;
				}
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}

	private void transfer(DownloadRequest request, InputStream in, File destination, final long total) throws IOException {
		OutputStream out;
		try {
			File parent = destination.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			out = new FileOutputStream(destination);
		} catch (IOException e) {
			in.close();
			throw new FileError("Can't write " + destination + ": " + e.getMessage());
		}
		boolean done = false;
		try {
			byte[] buffer = new byte[8192];
			long downloaded = 0;
			int lastPercent = -1;
			long lastReport = 0;
			int count;
			while ((count = in.read(buffer)) != -1) {
				if (request.cancelled) {
					return;
				}
				try {
					out.write(buffer, 0, count);
				} catch (IOException e) {
					throw new FileError("Can't write " + destination + ": " + e.getMessage());
				}
				downloaded += count;
				final int percent = total == Long.MAX_VALUE ? 0 : (int) Math.min(100, downloaded * 100 / Math.max(1, total));
				long now = System.currentTimeMillis();
				if (percent != lastPercent || now - lastReport >= 200) {
					lastPercent = percent;
					lastReport = now;
					final long soFar = downloaded;
					post(request, new Callback() {
						@Override
						public void run(DownloadListener listener, int id) {
							listener.onProgress(id, total, soFar, percent);
						}
					});
				}
			}
			done = true;
		} finally {
			in.close();
			out.close();
			if (!done) {
				destination.delete();
			}
		}
		if (request.cancelled) {
			return;
		}
		requests.remove(request.id);
		post(request, new Callback() {
			@Override
			public void run(DownloadListener listener, int id) {
				listener.onDownloadComplete(id);
			}
		});
	}

	private void fail(DownloadRequest request, final int errorCode, final String message) {
		requests.remove(request.id);
		post(request, new Callback() {
			@Override
			public void run(DownloadListener listener, int id) {
				listener.onDownloadFailed(id, errorCode, message);
			}
		});
	}

	/** Runs callback on the main thread unless the request was cancelled by then. */
	private void post(final DownloadRequest request, final Callback callback) {
		if (request.listener == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!request.cancelled) {
					callback.run(request.listener, request.id);
				}
			}
		});
	}

	private static File destinationFile(DownloadRequest request) {
		// A plain path is taken as written, so names holding '%' or '#' stay as they are.
		if (request.destinationUri.getScheme() == null) {
			return new File(request.destinationUri.toString());
		}
		return new File(request.destinationUri.getPath());
	}

	private static long headerLong(HttpURLConnection connection, String name) {
		try {
			return Long.parseLong(connection.getHeaderField(name).trim());
		} catch (Exception e) {
			return -1;
		}
	}

	private interface Callback {
		void run(DownloadListener listener, int id);
	}

	/** A failure writing the destination file, as opposed to a network failure. */
	private static final class FileError extends IOException {
		FileError(String message) {
			super(message);
		}
	}
}
