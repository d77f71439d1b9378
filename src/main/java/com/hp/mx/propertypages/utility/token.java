/*
 * Defines integer codes for the element kinds the program recognizes and converts between those
 * codes and their lowercase names. The codes are grouped by hundreds in decimal: presentation
 * kinds start at 101, data fetchers at 201, arithmetic utilities at 301, text is 401 and location
 * kinds start at 501. tokenString maps a code to its name and tokenValue maps a name back to its
 * code. Both methods must be edited together whenever a constant is added or renamed.
 */
package com.hp.mx.propertypages.utility;

/**
 * Instances hold no state: the constructor is empty, and both lookup methods depend only on their
 * argument and the static constants.
 */
public class token
{
  // presentation token definitions
  public static final int  bar = 0x65;             
  /**
   * Presentation codes run without gaps from bar at 0x65 (101) to file at 0x74 (116).
   */
  public static final int  button = 0x66;         
  public static final int  column = 0x67;         
  public static final int  conditional = 0x68;    
  public static final int  dial = 0x69;           
  public static final int  frame = 0x6A;
  public static final int  image = 0x6B;
  public static final int  item = 0x6C;
  public static final int  label = 0x6D;          
  public static final int  optionalbutton = 0x6E; 
  public static final int  table = 0x6F;
  public static final int  tree = 0x70;           
  public static final int  url = 0x71;            
  public static final int  tabs = 0x72;           
  public static final int  textPresentation = 0x73;
  public static final int  file = 0x74;    
  
  // datafetcher token definitions
  public static final int  property = 0xc9;
  /**
   * Starting from property at 0xc9 (201), the data fetcher codes run to reference at 0xce (206).
   */
  public static final int  method = 0xca;
  public static final int  classname = 0xcb;
  public static final int  query = 0xcc;
  public static final int	 association = 0xcd;
  public static final int	 reference = 0xce;
  
  // utility token definitions
  public static final int  addition = 0x12d;   
  /**
   * Arithmetic codes run from addition at 0x12d (301) to divisor at 0x13a (314), and operand roles
   * such as mantissa, subtrahend and divisor share that range with the operators.
   */
  public static final int  divide = 0x12e;     
  public static final int  maximum = 0x12f;    
  public static final int  minimum = 0x130;  
  public static final int  multiply = 0x131;   
  public static final int  number = 0x132;   
  public static final int  power = 0x133;    
  public static final int  subtract = 0x134; 
  public static final int  mantissa = 0x135; 
  public static final int  exponent = 0x136; 
  public static final int  subtrahend = 0x137; 
  public static final int  minuend = 0x138;    
  public static final int  dividend = 0x139; 
  public static final int  divisor = 0x13a; 
  
  // textdata fetcher
  public static final int text = 0x191;
  
  // location files
  public static final int enumeration = 0x1f5;
  /**
   * Starting from enumeration at 0x1f5 (501), the location codes are 501, 502 and 503.
   */
  public static final int discrete = 0x1f6;
  public static final int range = 0x1f7;

  
  public token()
  {
  }

  /**
   * Maps a code to its lowercase name through a switch over the constants. Any value that is not
   * among them, including the -1 that tokenValue returns, yields the string ERROR. For example,
   * 0x6E (110) returns optionalbutton.
   */
  public String tokenString( int tokenNum )
  {
    String str;
    switch( tokenNum )
    {
      // The case labels are static final compile-time constants, so the switch compares plain
      // integer values.
      case bar               :        
        str =   "bar";    
      break;
      case button            :        
        str =	 "button";    
      break;                 
      case column            :        
        str =	 "column";    
      break;                 
      case conditional       :        
        str =	 "conditional";    
      break;                 
      case dial              :        
        str =	 "dial";    
      break;                 
      case frame             :        
        str =	 "frame";    
      break;                 
      case image             :        
        str =	 "image";    
      break;                 
      case item              :        
        str =	 "item";    
      break;                 
      case label             :        
        str =	 "label";    
      break;                 
      case optionalbutton    :        
        str =	 "optionalbutton";    
      break;                 
      case table             :        
        str =	 "table";    
      break;                 
      case tree              :        
        str =	 "tree";    
      break;                 
      case url               :        
        str =	 "url";    
      break;                 
      case tabs              :        
        str =	 "tabs";    
      break;                 
      // The name is all lowercase even though the constant is textPresentation, which keeps it
      // equal to the spelling tokenValue accepts for the same code.
      case textPresentation  :        
        str =	 "textpresentation";    
      break;                 
      case file              :        
        str =	 "file";    
      break;          
             
      case property          :        
        str =	 "property";    
      break;                 
      case method            :        
        str =	 "method";    
      break;                 
      case classname         :        
        str =	 "classname";    
      break;                 
      case query             :        
        str =	 "query";    
      break;                 
      case association		  :        
        str =	 "association";    
      break;                 
      case reference		    :        
        str =	 "reference";    
      break;
                 
      case addition          :        
        str =	 "addition";    
      break;                 
      case divide            :        
        str =	 "divide";    
      break;                 
      case maximum           :        
        str =	 "maximum";    
      break;                 
      case minimum           :        
        str =	 "minimum";    
      break;                 
      case multiply          :        
        str =	 "multiply";    
      break;                 
      case number            :        
        str =	 "number";    
      break;                 
      case power             :        
        str =	 "power";    
      break;                 
      case subtract          :        
        str =	 "subtract";    
      break;                 
      case mantissa          :        
        str =	 "mantissa";    
      break;                 
      case exponent          :        
        str =	 "exponent";    
      break;                 
      case subtrahend        :        
        str =	 "subtrahend";    
      break;                 
      case minuend           :        
        str =	 "minuend";    
      break;                 
      case dividend          :        
        str =	 "dividend";    
      break;                 
      case divisor           :        
        str =	 "divisor";    
      break;
            
      case text              :           
        str =	 "text";    
      break;
   
      case enumeration       :
        str =	 "enumeration";    
      break;
      case discrete          :
        str = "discrete";    
      break;
      case range             :
        str =	 "range";    
      break;
 
      // Reached for every unlisted code; no exception is thrown, so callers detect a miss by
      // comparing the result with ERROR.
      default:
        str =	 "ERROR";
        break;
    }
		return str;
  }
  /**
   * Maps a name back to its code by lowercasing the argument and comparing it with each known name
   * in turn, returning at the first exact match. Case in the input is ignored, so Button and
   * BUTTON both give 0x66 (102). Surrounding whitespace is not trimmed, so " bar" returns -1. A
   * null argument throws NullPointerException at the first toLowerCase call.
   */
  public int tokenValue( String tokenString )
  {
    if ( tokenString.toLowerCase().compareTo( "bar" ) == 0 )
      return bar;
    if ( tokenString.toLowerCase().compareTo( "button" ) == 0 )
      return button;
    if ( tokenString.toLowerCase().compareTo( "column" ) == 0 )
      return column;
    if ( tokenString.toLowerCase().compareTo( "conditional" ) == 0 )
      return conditional;
    if ( tokenString.toLowerCase().compareTo( "dial" ) == 0 )
      return dial;
    if ( tokenString.toLowerCase().compareTo( "frame" ) == 0 )
      return frame;
    if ( tokenString.toLowerCase().compareTo( "image" ) == 0 )
      return image;
    if ( tokenString.toLowerCase().compareTo( "item" ) == 0 )
      return item;
    if ( tokenString.toLowerCase().compareTo( "label" ) == 0 )
      return label;
    if ( tokenString.toLowerCase().compareTo( "optionalbutton" ) == 0 )
      return optionalbutton;
    if ( tokenString.toLowerCase().compareTo( "table" ) == 0 )
      return table;
    if ( tokenString.toLowerCase().compareTo( "tree" ) == 0 )
      return tree;
    if ( tokenString.toLowerCase().compareTo( "url" ) == 0 )
      return url;
    if ( tokenString.toLowerCase().compareTo( "tabs" ) == 0 )
      return tabs;
    // Matches textpresentation in lowercase, the same spelling tokenString produces for
    // textPresentation.
    if ( tokenString.toLowerCase().compareTo( "textpresentation" ) == 0 )
      return textPresentation;
    if ( tokenString.toLowerCase().compareTo( "file" ) == 0 )
      return file;
      
    if ( tokenString.toLowerCase().compareTo( "property" ) == 0 )
      return property;
    if ( tokenString.toLowerCase().compareTo( "method" ) == 0 )
      return method;
    if ( tokenString.toLowerCase().compareTo( "classname" ) == 0 )
      return classname;
    if ( tokenString.toLowerCase().compareTo( "query" ) == 0 )
      return query;
    if ( tokenString.toLowerCase().compareTo( "association" ) == 0 )
      return association;
    if ( tokenString.toLowerCase().compareTo( "reference" ) == 0 )
      return reference;

    if ( tokenString.toLowerCase().compareTo( "addition" ) == 0 )
      return addition;
    if ( tokenString.toLowerCase().compareTo( "divide" ) == 0 )
      return divide;
    if ( tokenString.toLowerCase().compareTo( "maximum" ) == 0 )
      return maximum;
    if ( tokenString.toLowerCase().compareTo( "minimum" ) == 0 )
      return minimum;
    if ( tokenString.toLowerCase().compareTo( "multiply" ) == 0 )
      return multiply;
    if ( tokenString.toLowerCase().compareTo( "number" ) == 0 )
      return number;
    if ( tokenString.toLowerCase().compareTo( "power" ) == 0 )
      return power;
    if ( tokenString.toLowerCase().compareTo( "subtract" ) == 0 )
      return subtract;
    if ( tokenString.toLowerCase().compareTo( "mantissa" ) == 0 )
      return mantissa;
    if ( tokenString.toLowerCase().compareTo( "exponent" ) == 0 )
      return exponent;
    if ( tokenString.toLowerCase().compareTo( "subtrahend" ) == 0 )
      return subtrahend;
    if ( tokenString.toLowerCase().compareTo( "minuend" ) == 0 )
      return minuend;
    if ( tokenString.toLowerCase().compareTo( "dividend" ) == 0 )
      return dividend;
    if ( tokenString.toLowerCase().compareTo( "divisor" ) == 0 )
      return divisor;

    // Test order does not change the result, because each test needs an exact full match rather
    // than a prefix.
    if ( tokenString.toLowerCase().compareTo( "text" ) == 0 ) 
      return text;  
      
    if ( tokenString.toLowerCase().compareTo( "enumeration" ) == 0 ) 
      return enumeration;
    if ( tokenString.toLowerCase().compareTo( "discrete" ) == 0 ) 
      return discrete;
    if ( tokenString.toLowerCase().compareTo( "range" ) == 0 ) 
      return range;
 
    // -1 lies outside every defined code range, so it cannot be mistaken for a real code, and
    // tokenString turns it into ERROR.
    return -1;
  }
}
