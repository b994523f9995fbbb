package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;

/**
 * Container that places the owner's four child views; it holds no views of its own.
 */
final class ContentPanel extends BaseContainer
{
  final LockScreenView owner;

  ContentPanel(LockScreenView owner, Context context)
  {
    super(context);
    this.owner = owner;
    // added here, not in the build hook, which runs before this field is set
    addChildren();
  }

  private void addChildren()
  {
    int i = ThemeConfig.scale(0);
    setPadding(i, i, i, i);
    // Order sets drawing order, so the bottom panel is drawn over the others when it slides in.
    addView(this.owner.headerView);
    addView(this.owner.cardView);
    addView(this.owner.keypadView);
    addView(this.owner.bottomPanel);
  }
}
