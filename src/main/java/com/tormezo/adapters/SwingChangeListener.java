/*
 * Callback that SwingListAdapter.reload invokes after a swing is deleted.
 */
package com.tormezo.adapters;

public interface SwingChangeListener {
	void onChanged();
}
