package com.hp.mx.propertypages.utility;

/**
 * One discrete value of an enumeration and the name shown for it.
 */
public class Discrete
{
  int value;
  String name;

  public Discrete( Integer value, String name )
  {
    this.value = value.intValue();
    this.name = name;
  }
  public int getValue()
  {
    return value;
  }
  public String getName()
  {
    return name;
  }
}
