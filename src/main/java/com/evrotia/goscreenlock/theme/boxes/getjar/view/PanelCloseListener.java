/*
 * Animation listener for the closing slide: it flags the owner as animating while the slide runs,
 * then parks the panel again by restoring its negative bottom margin and marks it collapsed.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.animation.Animation;

final class PanelCloseListener
  implements Animation.AnimationListener
{
  final LockScreenView owner;
  
  PanelCloseListener(LockScreenView view)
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
    // Clearing the filled animation first keeps its translation from stacking on top of the new
    // margin.
    this.owner.bottomPanel.clearAnimation();
    this.owner.bottomPanelParams.bottomMargin = (-this.owner.bottomPanelParams.height);
    this.owner.bottomPanel.setLayoutParams(this.owner.bottomPanelParams);
    this.owner.animating = false;
    this.owner.panelCollapsed = true;
  }
}
