/*
 * Runs one update download off the main thread. onPreExecute posts the progress notification,
 * doInBackground streams the APK into the cache and publishes percentages, and the framework
 * callbacks hand off to updateProgress, onDownloadFinished or onDownloadCancelled, which redraw or
 * cancel that notification. The download, the signature check and the install prompt run in that
 * order on the worker thread. mNotifyManager and mBuilder are set only in onPreExecute, and
 * AsyncTask runs that before any other callback that uses them.
 */
package com.tormezo.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Downloads the update APK to the app's own cache, where no other app can replace it, and checks
 * its signatures against the installed app. It opens the installer on that same file, through the
 * app's file provider, only when they match. Notification 42 shows the progress.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, Void> {

	public Context context;
	public NotificationManager mNotifyManager;
	/**
	 * Created once in onPreExecute and reused by updateProgress, so each update changes only the
	 * bar value on the same title, icon and timestamp.
	 */
	public android.support.v4.app.NotificationCompat.Builder mBuilder;
	public Notification n;

	public ApkDownloadTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... params) {

		try {

			URL url = new URL(ApiConfig.getApkUrl(context));
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.connect();

			// Taken from the response's Content-Length header; it is the divisor for the
			// percentage below.
			int fileLength = c.getContentLength();

			// mkdirs creates the download subfolder under the cache dir on first use and does
			// nothing when it already exists.
			File file = new File(context.getCacheDir(), "download");
			file.mkdirs();
			File outputFile = new File(file, "Greenside.apk");
			// Opening the stream truncates any earlier Greenside.apk, so each run writes into an
			// empty file.
			FileOutputStream fos = new FileOutputStream(outputFile);

			InputStream is = c.getInputStream();

			byte[] buffer = new byte[1024];
			int len1 = 0;
			long total = 0;
			int i = 0;
			// read may return fewer than 1024 bytes, so only len1 bytes are written and counted;
			// -1 marks the end of the stream.
			while ((len1 = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len1);
				total += len1;

				// Percentage of bytes received so far: 512000 of 2048000 bytes gives 512000 * 100
				// / 2048000 = 25. total is a long, so the multiply by 100 cannot overflow an int.
				int progress = (int) (total * 100 / fileLength);
				// Progress is posted once per 10000 reads: first after 10001 reads, then every
				// 10000. With full 1024-byte reads that is roughly every 10 MB.
				if (i == 10000) {

					publishProgress(progress);
					i = 0;
				}
				i++;

			}
			// Both streams are closed before the archive is parsed, so the check reads the
			// complete file.
			fos.close();
			is.close();

			if (!hasMatchingSignature(outputFile)) {
				Log.e("downloadAPK", "signature mismatch");
				outputFile.delete();
				return null;
			}

			// The authority must match the FileProvider declared for the app, and the cache
			// download folder must be one of its paths, or getUriForFile throws.
			Intent promptInstall = new Intent(Intent.ACTION_VIEW).setDataAndType(
					FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outputFile),
					"application/vnd.android.package-archive");
			// NEW_TASK is needed for starting an activity from a context that may not be an
			// Activity; the read grant lets the installer open the file.
			promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(promptInstall);

		} catch (IOException e) {

			// Network and file errors end here. doInBackground still returns null, so
			// onPostExecute runs and the notification is cancelled.
			Log.e("downloadAPK", "e = " + e.toString());
		}
		return null;
	}

	void dismissNotification() {

		mNotifyManager.cancel(42);
	}

	/**
	 * Compares the signers as sets, so order and duplicates don't matter. An archive that can't be
	 * parsed, an empty signer list, or no installed info for the app's own package all give false.
	 */
	private boolean hasMatchingSignature(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Runs on the UI thread after doInBackground returns, whatever the outcome, and removes the
	 * progress notification.
	 */
	protected void onDownloadFinished(Void result) {

		super.onPostExecute(result);
		Log.d("DownloadAPKAndAutoInstall", "completed");

		dismissNotification();
	}

	/**
	 * progress[0] is the 0 to 100 percentage from doInBackground, matching the fixed bar maximum
	 * of 100.
	 */
	protected void updateProgress(Integer... progress) {

		int p = progress[0];

		mBuilder.setProgress(100, p, false);
		n = mBuilder.build();
		mNotifyManager.notify(42, n);

	}

	protected void onDownloadCancelled(Void result) {
		Log.d("DownloadAPKAndAutoInstall", "onCancelled");
		dismissNotification();
	}

	@Override
	protected void onCancelled() {
		Log.d("DownloadAPKAndAutoInstall", "Cancelled");
		dismissNotification();
	}

	/**
	 * After a cancel the framework calls this overload, which routes to onDownloadCancelled.
	 */
	@Override
	protected void onCancelled(Void result) {
		onDownloadCancelled(result);
	}

	@Override
	protected void onPostExecute(Void result) {
		onDownloadFinished(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		long when = System.currentTimeMillis();

		mBuilder = new android.support.v4.app.NotificationCompat.Builder(context).setContentTitle(context.getString(R.string.app_name)).setSmallIcon(R.drawable.icon)
				.setWhen(when).setProgress(100, 0, false);

		n = mBuilder.build();
		// An ongoing notification can't be swiped away by the user while the download runs.
		n.flags |= Notification.FLAG_ONGOING_EVENT;

		mNotifyManager = (NotificationManager) context.getApplicationContext().getSystemService(
				context.getApplicationContext().NOTIFICATION_SERVICE);

		mNotifyManager.notify(42, n);

	}
}
