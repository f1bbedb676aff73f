package com.tormezo;

import android.app.Activity;

import com.tormezo.activities.MainActivity;
import com.tormezo.backend.Backend;
import com.tormezo.utils.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the backend replacement, launches MainActivity as the launcher does, follows where it routes, prints the screen and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
	@Test
	public void start() throws Exception {
		ApiConfig.setServer(Backend.start());
		Activity screen = Screens.follow(Screens.launch(MainActivity.class, null));
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println(Screens.text(screen));
		Screens.png(screen, new java.io.File("target/screen.png"));
		System.out.println("Picture: target/screen.png");
	}
}
