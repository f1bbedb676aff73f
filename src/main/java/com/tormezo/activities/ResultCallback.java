package com.tormezo.activities;

/**
 * Simple notifying result callback interface.
 * 
 */
public interface ResultCallback {

		/**
		 * Receives the outcome once the notifying operation finishes.
		 */
		void onResult(boolean result);
}
