package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes scroll gestures to the lock screen and ignores taps, flings and long presses.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final LockScreenView owner;

  public SwipeGestureListener(LockScreenView paramLockScreenView)
  {
    this.owner = paramLockScreenView;
  }

  @Override
  public final boolean onDown(MotionEvent paramMotionEvent)
  {
    // Must return true, or the detector drops the rest of the gesture and no scroll is reported.
    return true;
  }

  @Override
  public final void onShowPress(MotionEvent paramMotionEvent)
  {
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    return false;
  }

  @Override
  public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Called on every scroll step; handleScroll checks the animating and collapsed flags, so
    // repeated calls can't restart a slide.
    this.owner.handleScroll(paramMotionEvent1, paramMotionEvent2);
    return true;
  }

  @Override
  public final void onLongPress(MotionEvent paramMotionEvent)
  {
  }

  @Override
  public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Flings are ignored; only the scroll distance decides whether the panel opens or closes.
    return false;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent paramMotionEvent)
  {
    return false;
  }

  @Override
  public final boolean onDoubleTapEvent(MotionEvent paramMotionEvent)
  {
    return false;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
  {
    return false;
  }
}
