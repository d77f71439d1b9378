package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.Connection.XMLConnection;
import com.hp.mx.propertypages.DataObject.PropertyObject;
import com.hp.mx.propertypages.logger.logger;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Works out a target's operating system name ("HPUX", "LINUX", "Windows", ...) by reading CIM
 * properties through PropertyObject; returns "" when nothing usable comes back.
 */
public class OSPresentation
{
	//////////////////////////////////////////////
	// Class Variables
	//////////////////////////////////////////////

	logger log = new logger();

	private static final boolean DEBUG = false;

	String 	targetName;
	boolean	local;		// IS target == host

	//////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////

	public	OSPresentation()
	{
	}

	//////////////////////////////////////////////
	// Class Methods
	//////////////////////////////////////////////

	public	void	setTargetName( String tname )
	{
		targetName = tname;
	}

	// The passed value is ignored; the target is always treated as remote
	public	void	setLocal( boolean isLocal )
	{
		local = false ;
	}

	/**
	 * Returns "" when Name is set but is neither hp-ux nor linux, or when both properties are
	 * empty; "UNKNOWN" only for an unmapped numeric OSType. The Name match ignores case, so
	 * "HP-UX" gives "HPUX".
	 */
	public	String getOSType()
	{
		String real_osType = "";

		// If NOT local, then need to determine what kind of
		// remote system, then obtain the OSType property.

		// Query PG_OperatingSystem.Name first, this will return
		// a string that identifies the name of Operating System

		if( local == false )
		{
			log.debug( "** REMOTE TARGET**", "");
			PropertyObject pObject = new PropertyObject( "Name", "root/cimv2",
				"PG_OperatingSystem", targetName, local, XMLConnection.NON_SSL_PORT );
			Vector temp = pObject.doGet();
			// Assumes doGet returns at least one element and that it is a String; an empty Vector
			// throws ArrayIndexOutOfBoundsException here.
			String _osType = (String)temp.elementAt( 0 );

			if( _osType.compareTo( "" ) != 0 )
			{
				// Since Name returns a string,
				// check to see if this is either of remote OS types
				log.debug( "****HPUX or LINUX****", "" );
				if( _osType.toLowerCase().compareTo( "hp-ux" ) == 0 )
					real_osType = "HPUX";
				else if ( _osType.toLowerCase().compareTo( "linux" ) == 0 )
					real_osType = "LINUX";
				else
					real_osType = "";
			}	// end if _osType

			else
			{
				// Since Name was empty, we can now try and get OSType ..
				// this value returns an integer

				pObject = new PropertyObject( "OSType", "root/CIMV2",
					"CIM_OperatingSystem", targetName, local, XMLConnection.NON_SSL_PORT );
				temp = pObject.doGet();
				_osType = (String)temp.elementAt( 0 );
				if( _osType.compareTo( "" ) != 0 )
				{
					// OSType must be a decimal integer string; anything else throws
					// NumberFormatException, which is not caught.
					switch( new Integer( _osType ).intValue() )
					{
						case 18: real_osType = "Windows";
									break;

						case  8:	real_osType = "HPUX";
									break;

						case 36:	real_osType = "LINUX";
									break;

						default:	real_osType = "UNKNOWN";
									break;
					}
				}	// if _osType is not blank
			} // else
		}	// if local

		else
		{
			// If local, we only query CIM_OperatingSystem.OSType
			PropertyObject pObject = new PropertyObject( "OSType", "root/CIMV2",
				"CIM_OperatingSystem", targetName, local, XMLConnection.NON_SSL_PORT );
			Vector temp = pObject.doGet();
			String _osType = (String)temp.elementAt( 0 );

			if( _osType.compareTo( "" ) != 0 )
			{
				// Since OSType returns a numeric integer,
				// check to see if this is another type of OS,
				// beside Windows, HPUX or LINUX

				switch( new Integer( _osType ).intValue() )
				{
					// Only this branch maps code 6 to TRU64.
					case  6:	real_osType = "TRU64";
									break;
					case 18: real_osType = "Windows";
									break;
					case  8: real_osType = "HPUX";
									break;
					case 36: real_osType = "LINUX";
									break;
					default: real_osType = "UNKNOWN";
									break;
				}

			}
		}

		return real_osType;
	}


	// CIM CONTENT DEFINES OS BY USING A LIST
	public	String getOSType( Vector osSearchList )
	{
		String real_osType = "";

		String osElement = "";
		String type    	 = "";
		boolean foundOS  = false;

		// These defaults are always overwritten by the first list entry before any query.
		String cur_ns      = "root/cimv2";
		String cur_cls     = "PG_OperatingSystem";
		String cur_OsField = "OSType";

		int cnt = 0;

		boolean checkOnce = false;

		osElement = (String)osSearchList.elementAt( 0 );

		log.debug( "OSPresentation::getOSType::osSearchList size: ", new String(""+osSearchList.size()) );
		log.debug( "OSPresentation::getOSType::osElement: ", osElement );

		// Pull out parts of the entire string
		StringTokenizer stStartObject = new StringTokenizer( osElement, "|" );
		cur_ns      = stStartObject.nextToken();
		cur_cls     = stStartObject.nextToken();
		cur_OsField = stStartObject.nextToken();


		// Loop through the elements
		while( !foundOS && cnt < osSearchList.size() )
		{
			// After the increment, cnt is the index of the next entry to load. With 3 entries, a
			// miss on entry 0 leaves cnt at 1, so element 1 is loaded next.
			cnt++;
			PropertyObject pObject2 = new PropertyObject( cur_OsField,
								cur_ns, cur_cls,
								"CLASS", targetName, local, XMLConnection.NON_SSL_PORT, checkOnce );
			pObject2.setEnumeration( null );
			// Here doGet's first element is itself a Vector of values; only its first value is
			// used.
			Vector resultList  = (Vector)pObject2.doGet().elementAt( 0 );
			if( (resultList == null) || (resultList.size() == 0) )
				type = "";
			else
				type = (String)resultList.elementAt( 0 );

			log.debug( "OSPresentation::getOSType::returned type::", type );

			// Check to see if a result was returned.  If so, then look at
			// result, otherwise get the next entry in the osSearchList (if any)

			if( type.compareTo( "" ) != 0 )
			{
				foundOS = true;  // Allows to exit loop
				// A result from NSK_ComputerSystem always means NSK
				if( cur_cls.compareTo( "NSK_ComputerSystem" ) == 0 )
					real_osType = "NSK";
				else
				{
					// A non-numeric value throws NumberFormatException; unmapped codes give
					// "UNKNOWN".
					switch( new Integer( type ).intValue() )
					{
						case 18: real_osType = "Windows";
								 		 break;

						case 29: real_osType = "Solaris";
						 				 break;

						case  6: real_osType = "TRU64";
										 break;

						case 36: real_osType = "LINUX";
										 break;

						case 8:  real_osType = "HPUX";
						 				 break;

						case 33: real_osType = "NSK";
						 				 break;

						case 7:  real_osType = "OpenVMS";
						 				 break;

						default: real_osType = "UNKNOWN";
						 				 break;
					}  // End case
				}	// End else

			}

			else
			{
				// Check to make sure not to go off the end
				if( cnt < osSearchList.size() )
				{
					osElement = (String)osSearchList.elementAt( cnt );
					log.debug( "OSPresentation::getOSType::Next osElement: ", osElement );

					// Reload the osElement Strings with the data
					// contained in the current element
					StringTokenizer st = new StringTokenizer( osElement, "|" );
					cur_ns      = st.nextToken();
					cur_cls     = st.nextToken();
					cur_OsField = st.nextToken();
				}
				else
					real_osType = "UNKNOWN";  // List exhausted without a result
			}	// else
		}	// end while

		return real_osType;
	}	// end getOSType
}
