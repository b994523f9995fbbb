/*
 * Holds six colour palettes, each a primary and a secondary array of six packed colour ints,
 * together with the index of the active palette and one registered view. nextPalette advances the
 * index with wrap-around and asks the registered view to re-apply its theme, which reads the index
 * back from here. LockScreenView registers itself and writes the index when it is constructed, so
 * index and listener are state shared across the package.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

public final class ColorThemes
{
  /**
   * Indexes primaryPalettes and secondaryPalettes, so it must stay between 0 and 5;
   * LockScreenView.applyTheme reads entry 5 of the selected palette with no bounds check.
   */
  public static int index = 0;
  public static LockScreenView listener;
  public static final int[] palette1Primary = new int[] { -2047340, -13227485, -7388355, -6057348, -13227485, -9148587 };
  public static final int[] palette1Secondary = new int[] { -6057348, -7388355, -2047340, -7388355, -7388355, -2047340 };
  public static final int[] palette2Primary = new int[] { -872504, -1849908, -1748367, -1087026, -1849908, -1318697 };
  public static final int[] palette2Secondary = new int[] { -1087026, -1748367, -872504, -1748367, -1748367, -872504 };
  public static final int[] palette3Primary = new int[] { -6768722, -1056918, -2505819, -5388453, -1056918, -4004920 };
  public static final int[] palette3Secondary = new int[] { -5388453, -2505819, -6768722, -2505819, -2505819, -6768722 };
  public static final int[] palette4Primary = new int[] { -16354889, -9985063, -477235, -4807728, -9985063, -9672059 };
  public static final int[] palette4Secondary = new int[] { -4807728, -477235, -16354889, -477235, -477235, -16354889 };
  public static final int[] palette5Primary = new int[] { -2047340, -5070431, -5867949, -7901857, -5070431, -9873843 };
  public static final int[] palette5Secondary = new int[] { -7901857, -5867949, -2047340, -5867949, -5867949, -2047340 };
  public static final int[] palette6Primary = new int[] { -13738066, -9011833, -16724583, -16727086, -9011833, -16777216 };
  public static final int[] palette6Secondary = new int[] { -16727086, -16724583, -13738066, -16724583, -16724583, -13738066 };

  /**
   * Declared as Object[], so callers cast each element back to int[] before indexing it.
   */
  public static final Object[] primaryPalettes = { palette1Primary, palette2Primary, palette3Primary, palette4Primary, palette5Primary, palette6Primary };
  public static final Object[] secondaryPalettes = { palette1Secondary, palette2Secondary, palette3Secondary, palette4Secondary, palette5Secondary, palette6Secondary };

  /**
   * Passing null detaches the listener; the return value only reports whether a view is now
   * registered.
   */
  public static boolean setListener(LockScreenView view)
  {
    listener = view;
    return view != null;
  }

  public static void nextPalette()
  {
    // Wraps after the sixth palette: from 5 the index becomes 6, fails the bound and resets to 0.
    index = 1 + index;
    if (index > 5)
      index = 0;
    if (listener != null)
      listener.applyTheme();
  }
}
