package com.mirabex.tunekast3.activities;

import static com.mirabex.tunekast3.TestSupport.await;
import static com.mirabex.tunekast3.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.mirabex.tunekast3.TestSupport;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;
import com.mirabex.tunekast3.verticalui.VerticalViewCurrentPlayingCell;
import com.mirabex.tunekast3.verticalui.VerticalViewMoreCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheShippedProfilesBlocks() throws Exception {
		View screen = TestSupport.start(null).findViewById(android.R.id.content);

		List<VerticalViewCarouselCell> carousel = find(screen, VerticalViewCarouselCell.class);
		assertEquals(2, carousel.size());
		assertEquals("Morning Show", carousel.get(0).getTitleView().getText().toString());
		assertEquals("1 / 2", carousel.get(0).getCounterView().getText().toString());
		assertEquals("Top 40 Countdown", carousel.get(1).getTitleView().getText().toString());
		assertEquals("2 / 2", carousel.get(1).getCounterView().getText().toString());
		assertEquals(1, find(screen, VerticalViewCurrentPlayingCell.class).size());
		assertEquals(3, find(screen, VerticalViewMoreCell.class).size());
		// the shipped art passes its MD5 check and replaces the placeholder
		assertTrue(await(() -> carousel.get(1).getImageView().getDrawable() instanceof BitmapDrawable));
	}
}
