/*
 * Shared, mutable static defaults: a 90 degree angle and size bounds from 50 to 250.
 */
package com.privivik.view;

public class DrawDefaults
{
  public static float defaultAngle = 90.0F;
  public static int minWidth = 50;
  public static int minHeight = 50;
  public static int maxWidth = 250;
  public static int maxHeight = 250;
}
