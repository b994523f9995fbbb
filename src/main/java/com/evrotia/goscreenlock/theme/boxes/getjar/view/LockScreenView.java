/*
 * Builds the full lock screen: a header, a card and a shortcut grid inside a full-screen
 * ContentPanel, plus a settings panel that starts parked below the bottom edge. Vertical drags
 * reach handleScroll through the GestureDetector and SwipeGestureListener. handleScroll starts one
 * of two 600 ms translate animations, and their listeners then move the panel's real margin and
 * update the animating and panelCollapsed flags that handleScroll checks. applyTheme colours the
 * background from the ColorThemes palette and saves the index; ColorThemes calls it back through
 * the listener registered in the constructor.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.ActionLauncher;

public final class LockScreenView extends TimeTickView
  implements View.OnTouchListener
{
	private GestureDetector gestureDetector;
	private FrameLayout.LayoutParams headerParams;
	private FrameLayout.LayoutParams cardParams;
	private FrameLayout.LayoutParams keypadParams;
	FrameLayout.LayoutParams bottomPanelParams;
	private FrameLayout.LayoutParams contentParams;
	TopClockView headerView;
	MusicPanelView cardView;
	ShortcutGrid keypadView;
	BoxSettingView bottomPanel;
	
	private TranslateAnimation openAnimation;
	private TranslateAnimation closeAnimation;
	private BaseContainer contentView;
	/**
	 * Set by the panel animation listeners for the length of a slide, so a drag during it starts
	 * no second animation.
	 */
	boolean animating = false;
	boolean panelCollapsed = true;
  
  public LockScreenView(Context context)
  {
    super(context);
    ColorThemes.setListener(this);
    // Restores the saved palette before applyTheme runs at the end of the constructor, which
    // indexes the palette array with it, so the stored value must be 0 to 5.
    ColorThemes.index = Integer.valueOf(ThemeSettingProvider.getThemeIndex(getContext()));
    if (ActionLauncher.container == null)
      ActionLauncher.container = this;
    
    this.headerView = new TopClockView(getContext());
    this.headerParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth, ThemeConfig.scale(192), Gravity.TOP | Gravity.LEFT);
    this.headerParams.topMargin = tickCount;
    this.headerView.setLayoutParams(this.headerParams);
    this.cardView = new MusicPanelView(getContext());
    this.cardParams = new FrameLayout.LayoutParams(ThemeConfig.scale(658), ThemeConfig.scale(225), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    // Stacks the card below the header: header top margin plus header height 192 plus a gap of 15,
    // all scaled; at 720 px width that is the header's top margin plus 207.
    this.cardParams.topMargin = (this.headerParams.topMargin + this.headerParams.height + ThemeConfig.scale(15-00));
    this.cardView.setLayoutParams(this.cardParams);
    this.keypadView = new ShortcutGrid(getContext());
    this.keypadParams = new FrameLayout.LayoutParams(ThemeConfig.scale(658), ThemeConfig.screenHeight - ThemeConfig.scale(432), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    this.keypadView.setLayoutParams(this.keypadParams);
    this.bottomPanel = new BoxSettingView(getContext());
    this.bottomPanelParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth, ThemeConfig.scale(904), Gravity.CENTER | Gravity.BOTTOM);
    // A negative margin equal to the panel height parks it fully below the bottom edge; at 720 px
    // width that is 904 px.
    this.bottomPanelParams.bottomMargin = (-this.bottomPanelParams.height);
    this.bottomPanel.setLayoutParams(this.bottomPanelParams);
    this.contentParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth, ThemeConfig.screenHeight, Gravity.TOP | Gravity.LEFT);
    // Slides the panel up by its full height; fill-after holds it there visually until
    // PanelOpenListener moves the real margin to 0.
    this.openAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -this.bottomPanelParams.height);
    this.openAnimation.setDuration(600L);
    this.openAnimation.setFillEnabled(true);
    this.openAnimation.setFillAfter(true);
    this.openAnimation.setInterpolator(new LinearInterpolator());
    this.openAnimation.setAnimationListener(new PanelOpenListener(this));
    this.closeAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.bottomPanelParams.height);
    this.closeAnimation.setDuration(600L);
    this.closeAnimation.setFillEnabled(true);
    this.closeAnimation.setFillAfter(true);
    this.closeAnimation.setInterpolator(new LinearInterpolator());
    this.closeAnimation.setAnimationListener(new PanelCloseListener(this));
    // The panel's children are added once its constructor has the owner, so the four child views must exist before
    // this line.
    this.contentView = new ContentPanel(this, getContext());
    addView(this.contentView, this.contentParams);
    this.gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
    setFocusable(true);
    setClickable(true);
    setLongClickable(false);
    this.gestureDetector.setIsLongpressEnabled(false);
    setOnTouchListener(this);
    applyTheme();
  }

  /**
   * Left empty; every child is built in the constructor body instead.
   */
  @Override
  protected final void createViews()
  {
  }

  @Override
  public final void applyTheme()
  {
    super.applyTheme();
    // the last color of each palette is the background
    setBackgroundColor(((int[]) ColorThemes.primaryPalettes[ColorThemes.index])[5]);
    ThemeSettingProvider.setThemeIndex(getContext(), ColorThemes.index + "");
  }

  public final void handleScroll(MotionEvent e1, MotionEvent e2)
  {
    float f1 = e2.getX() - e1.getX();
    float f2 = e2.getY() - e1.getY();
    // A drag of more than 50 scaled pixels down, with under 20 sideways, slides an open panel back
    // out; for example, 60 down and 10 across at 720 px width qualifies.
    if ((f2 > ThemeConfig.scale(50)) && (Math.abs(f1) < ThemeConfig.scale(20)))
      revealBottomPanel();
    // The mirror case, a drag up, opens the panel only if it is parked and not already moving.
    if ((f2 < -ThemeConfig.scale(50)) && (Math.abs(f1) < ThemeConfig.scale(20)) && (!this.animating) && (this.panelCollapsed))
    {
      this.bottomPanel.startAnimation(this.openAnimation);
      invalidate();
    }
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    return this.gestureDetector.onTouchEvent(event);
  }

  public final void revealBottomPanel()
  {
    if ((!this.animating) && (!this.panelCollapsed))
    {
      this.bottomPanel.startAnimation(this.closeAnimation);
      invalidate();
    }
  }

  @Override
  public final void refreshTheme()
  {
    ThemeHintView hintView = new ThemeHintView(getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ThemeConfig.scale(71), ThemeConfig.scale(71), Gravity.RIGHT | Gravity.TOP);
    // Insets the hint equally from the top and right by half the header height minus half its own:
    // 192/2 - 71/2 = 96 - 35 = 61 px at 720 px width, using integer division.
    params.rightMargin = headerParams.height / 2 - params.height / 2;
    params.topMargin = params.rightMargin;
    this.contentView.addView(hintView, params);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    ActionLauncher.dismiss();
  }
}
