package com.tormezo.activities;

import static org.junit.Assert.assertEquals;

import com.tormezo.model.Scorecard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The order of the scorecards list when it is shown offline. */
public class ScorecardOrderTest {

	/** Newest day first; a scorecard whose played date is not a date goes last. */
	@Test
	public void newestFirstUndatedLast() {
		List<Scorecard> cards = new ArrayList<>();
		for (String date : new String[] {"1700000000000", "", "1710000000000"}) {
			Scorecard card = new Scorecard();
			card.setDatePlayed(date);
			cards.add(card);
		}
		List<Scorecard> expected = Arrays.asList(cards.get(2), cards.get(0), cards.get(1));
		Collections.sort(cards, new ScorecardDateComparator(null));
		assertEquals(expected, cards);
	}
}
