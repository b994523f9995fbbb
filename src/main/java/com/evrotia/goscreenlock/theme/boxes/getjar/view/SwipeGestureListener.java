/*
 * Gesture callbacks for LockScreenView that act only on scrolls, handing each one to handleScroll;
 * taps, long presses, flings and double taps are ignored.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final LockScreenView owner;

  public SwipeGestureListener(LockScreenView owner)
  {
    this.owner = owner;
  }

  /**
   * Returning true claims the gesture at the down event; without it GestureDetector would report
   * no later scroll for this touch.
   */
  @Override
  public final boolean onDown(MotionEvent event)
  {
    return true;
  }

  @Override
  public final void onShowPress(MotionEvent event)
  {
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent event)
  {
    return false;
  }

  /**
   * Called repeatedly during one drag, always with the original down event as e1, so handleScroll
   * measures the total distance travelled.
   */
  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    this.owner.handleScroll(e1, e2);
    return true;
  }

  @Override
  public final void onLongPress(MotionEvent event)
  {
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return false;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent event)
  {
    return false;
  }

  @Override
  public final boolean onDoubleTapEvent(MotionEvent event)
  {
    return false;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent event)
  {
    return false;
  }
}
