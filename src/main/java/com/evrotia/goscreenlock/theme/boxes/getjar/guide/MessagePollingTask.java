package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.os.Message;

/**
 * Posts a page-advance message every 1.5 seconds until stopped or interrupted.
 */
final class MessagePollingTask implements Runnable {
		final ViewPageActivity activity;
		
		MessagePollingTask(ViewPageActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// The flag is read on this worker thread, so a stop request takes effect at the next
			// loop pass.
			while (!activity.autoScrollStopped) {
				if (Thread.currentThread().isInterrupted()) {
					break;
				}
				try {
					// Each page, the first too, stands 1.5 s before the advance.
					Thread.sleep(1500);
					// A new Message is needed on every pass, because a message that has been sent
					// cannot be sent again.
					Message msg = new Message();
					msg.what = 4;
					activity.pageHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					// Restoring the interrupt flag makes the check at the top of the loop exit on
					// the next pass.
					Thread.currentThread().interrupt();
				}
			}
		}
	}
