/*
 * Animation listener for the opening slide; at the end it swaps the held translation for a real
 * bottom margin of 0, so the panel's layout position and touch area match where it is drawn, and
 * marks it open.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.animation.Animation;

final class PanelOpenListener
  implements Animation.AnimationListener
{
  final LockScreenView owner;
  
  PanelOpenListener(LockScreenView view)
  {
    this.owner = view;
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    this.owner.animating = true;
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.owner.bottomPanel.clearAnimation();
    this.owner.bottomPanelParams.bottomMargin = 0;
    this.owner.bottomPanel.setLayoutParams(this.owner.bottomPanelParams);
    this.owner.animating = false;
    this.owner.panelCollapsed = false;
  }
}
