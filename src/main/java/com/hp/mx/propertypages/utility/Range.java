package com.hp.mx.propertypages.utility;

/**
 * One range of an enumeration, bounds included, and the name shown for values inside it.
 */
public class Range
{
  float min;
  float max;
  String name;

  public Range( Float min, Float max, String name )
  {
    this.min = min.floatValue();
    this.max = max.floatValue();
    this.name = name;
  }
  public float getMin()
  {
    return min;
  }
  public float getMax()
  {
    return max;
  }
  public String getName()
  {
    return name;
  }
}
