// Stand-in for the crash reporter (the code calls it as CrashReportHandler.startSession): it reports nothing.
package com.crashreport.session;

import android.content.Context;

public final class CrashReportHandler {
	private CrashReportHandler() {
	}

	public static void startSession(Context context, String apiKey) {
	}
}
