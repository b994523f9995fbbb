package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that always uses a fixed scroll duration.
 */
public final class DefaultDurationScroller extends Scroller {
		
		/**
		 * This fixed value, in milliseconds, is used for every scroll.
		 */
		private int duration = 200;
		
		public DefaultDurationScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}
		
		@Override
		public final void startScroll(int startX, int startY, int dx, int dy) {
			// The four-argument form is routed through the fixed duration too, so no caller can
			// get the default length.
			super.startScroll(startX, startY, dx, dy, duration);
		}
		
		/** 
		 * The requested duration is ignored in favour of the fixed one.
		 */
		@Override
		public final void startScroll(int startX, int startY, int dx, int dy, int dummy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}
	}
