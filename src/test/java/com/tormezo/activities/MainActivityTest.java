/*
 * Checks where MainActivity sends the user on two launches in one test: the first launch starts
 * FirstTimeActivity, and the next starts HomeScreenTemp.
 */
package com.tormezo.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tormezo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The first launch routes to the intro; every later launch goes straight home. */
	@Test
	public void firstLaunchShowsIntroThenHome() {
		MainActivity first = Screens.launch(MainActivity.class, null);
		assertEquals(FirstTimeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		// Only a launch after an earlier one goes home, so this second launch must come after the
		// first.
		MainActivity later = Screens.launch(MainActivity.class, null);
		assertEquals(HomeScreenTemp.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
	}
}
