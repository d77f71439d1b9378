/*
 * Builds a tree of datapresentationlist nodes from paired start and end token callbacks, then lets
 * subclasses render it. The track stack holds the node being filled: startComponent attaches a
 * presentation or data object to its top, then either descends into a sub-list (addNode) or moves
 * on to a next sibling (addLeaf). endComponent pops back out, asks the finished data object to
 * compose itself from its node, and advances. A second stack, access, holds WBEMObject contexts
 * that property, method and nested namespace lookups read from its top. Start and end calls must
 * arrive in matching nested order, and getResBundles must run before getResString.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.Connection.XMLConnection;
import com.hp.mx.propertypages.DataObject.Addition;
import com.hp.mx.propertypages.DataObject.ArithmeticObject;
import com.hp.mx.propertypages.DataObject.AssociationObject;
import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.DataObject.Divide;
import com.hp.mx.propertypages.DataObject.Dividend;
import com.hp.mx.propertypages.DataObject.Divisor;
import com.hp.mx.propertypages.DataObject.Exponent;
import com.hp.mx.propertypages.DataObject.Mantissa;
import com.hp.mx.propertypages.DataObject.Maximum;
import com.hp.mx.propertypages.DataObject.MethodObject;
import com.hp.mx.propertypages.DataObject.Minimum;
import com.hp.mx.propertypages.DataObject.Minuend;
import com.hp.mx.propertypages.DataObject.Multiply;
import com.hp.mx.propertypages.DataObject.NumberValue;
import com.hp.mx.propertypages.DataObject.Power;
import com.hp.mx.propertypages.DataObject.PropertyObject;
import com.hp.mx.propertypages.DataObject.Subtract;
import com.hp.mx.propertypages.DataObject.Subtrahend;
import com.hp.mx.propertypages.DataObject.TextObject;
import com.hp.mx.propertypages.DataObject.URLObject;
import com.hp.mx.propertypages.DataObject.WBEMObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.mxManager.mxPageManager;
import com.hp.mx.propertypages.utility.datapresentationlist;
import com.hp.mx.propertypages.utility.token;

import java.io.IOException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.jsp.JspWriter;

// This is an abstract class
public abstract class Presentation
{
    /**
     * Base name handed to ResourceBundle.getBundle together with the user's locale.
     */
    private static final String PROPPG_RES_FILE = "com/hp/mx/propertypages/res/MxPropertyPages";

    /**
     * Stays null until getResBundles runs; after that the first bundle loaded is kept.
     */
    private ResourceBundle ppRB = null;

    Hashtable attributes;
    /**
     * WBEMObject contexts opened by classname, query, association and reference tokens; the top
     * one is the source for properties, methods and inherited namespaces.
     */
    Stack access = new Stack();

    /**
     * Overwritten on every startComponent call and passed into each WBEMObject and PropertyObject
     * built afterwards.
     */
    public	String	targetName;
    public	boolean	local;

    public logger log;
    /**
     * First node of the tree; both constructors push it so track is never empty when parsing
     * starts.
     */
    datapresentationlist pBaseCurrentObject;
    /**
     * Top is the node the next component attaches to; addNode pushes a child, addLeaf swaps the
     * top for its sibling, endComponent pops.
     */
    Stack	track;

    // PRESENTATION SPECIFIC

    String  presOrigin;
    String  data;
    /**
     * Token type of this presentation; startComponent prints it in its debug line through getType.
     */
    int type;

    // **********************************************************
    // CIM Server PORT_NUMBER
    // **********************************************************
    int port = XMLConnection.NON_SSL_PORT;

    // **********************************************************
    // Constructors
    // **********************************************************

    public Presentation()
    {
	log = new logger();
	log.debug( "Presentation Empty Constructor", "" );
	// The root is kept in a field as well as pushed, so it stays reachable after track has moved
	// on.
	pBaseCurrentObject = new datapresentationlist();
	track = new Stack();
	track.push( pBaseCurrentObject );
        attributes = new Hashtable();
    }

    // constructor
    public Presentation( int _type, String _data, String sPresentationOrigin, Hashtable _attributes )
    {
        log = new logger();
        log.debug( "Presentation::constructor", "" );
        // Reads _attributes before anything else, so a null table fails here.
        log.debug( "Presentation::constructor::", _type + "::" + _data + "::" + (String)_attributes.get( "name" ) );


        pBaseCurrentObject = new datapresentationlist();
        track = new Stack();
        track.push( pBaseCurrentObject );
        // Replaced a few lines below by _attributes, so the instance ends up sharing the caller's
        // table.
        attributes = new Hashtable();

        type = _type;

        data = _data;

        presOrigin = sPresentationOrigin;

        attributes = _attributes;
    }

    //-------------------------------------------------------------------
    // Method to load the Resource Bundle for this class
    //-------------------------------------------------------------------
    public void getResBundles(MxLoginBean mxLoginBean) {
	    // Only the first call loads; a later call with another locale keeps the earlier bundle.
	    if (ppRB == null) {
	        ppRB = ResourceBundle.getBundle(PROPPG_RES_FILE, mxLoginBean.getLocale());
	    }
	}

    // ******************************************************************
    // This returns the text associated with the passed in key as it
    // exists in the resource bundle loaded by the instance of this class.
    // ******************************************************************
    public String getResString(String szKey) {
        String szRetVal = null;
		try {
			// Needs ppRB set by getResBundles first.
			szRetVal = ppRB.getString(szKey);
		} catch (MissingResourceException mre) {
			// A missing key yields an empty string instead of an exception.
			szRetVal = "";  
		}
		return szRetVal;
	}

    // **************************************************
    //   This method is used to access a WBEMObject
    //   that defines the namespace, classname, fieldname
    //   in relation to the current position in the dataobject
    //   being built
    // **************************************************

    protected void pushAccess( int type, String name, Hashtable attributes )
    {
        // Without a namespace attribute the namespace is inherited from the enclosing context; for
        // example a classname with no namespace inside a query on root/cimv2 also uses root/cimv2.
        // With no context on the stack, peek throws EmptyStackException, so the outermost context
        // needs the attribute.
        String namespace = (String)attributes.get( "namespace" );
        if(namespace == null)
            namespace = ((WBEMObject)access.peek()).getNamespace();
        // Only these four token types push; any other type pushes nothing, so popAccess must be
        // called only for these.
        switch(type)
        {
            case token.classname:
                access.push( new WBEMObject(targetName, namespace, local, port, name, "CLASS" ) );
                break;
            case token.query: // instance
                access.push( new WBEMObject(targetName, namespace, local, port, name, "QUERY" ) );
                break;
            case token.association:
                access.push( new WBEMObject(targetName, namespace, local, port, name, "ASSOCIATION" ) );
                break;
            case token.reference:
                access.push( new WBEMObject(targetName, namespace, local, port, name, "REFERENCE" ) );
                break;
        }
    }

    protected void popAccess()
    {
        // Must pair with a pushAccess; popping an empty Stack throws EmptyStackException.
        access.pop();
    }


    // Simply stub.
    String save()
    {
        return new String();
    }

    // Another stub.
    // It expresses that all presentations have to have it.

    public void render(JspWriter out) throws IOException { ; }

    // ****************************************************
    //
    // Stubs for Objects to be added to datapresentationlist
    // ****************************************************

    private void addLeaf()
    {
        // process token leaf object
	datapresentationlist ptemp = new datapresentationlist();
	((datapresentationlist)track.peek()).setNext( ptemp );
	// Replacing the top rather than pushing keeps the depth unchanged, so siblings chain through
	// next at the same level.
	track.pop();
	track.push( ptemp );
    }

    private void addNode()
    {
	// process token for Node
	datapresentationlist ptemp = new datapresentationlist();
	((datapresentationlist)track.peek()).setSub( ptemp );
	// Pushing makes the following components nest inside ptemp until the matching endComponent
	// pops it.
	track.push( ptemp );
    }

    private void addDataObjectAttributes(DataObject dataObject, Hashtable attributes)
    {
        // Absent keys give null caption or enumeration.
        dataObject.setCaption((String)attributes.get("caption"));
        dataObject.setEnumeration((String)attributes.get("enumeration"));
    }

    private void addArithmeticObjectAttributes(ArithmeticObject arithmeticObject, Hashtable attributes)
    {
	addDataObjectAttributes(arithmeticObject, attributes);
 	// Arithmetic objects also take an optional precision attribute.
 	arithmeticObject.setPrecision((String)attributes.get("precision"));
   }

    private DataObject CreateTextObject(Hashtable attributes)
    {
        DataObject retVal = null;
        // A non-null url attribute, even an empty one, chooses URLObject.
        String strURL = (String)attributes.get("url");
        // The url attribute decides between URLObject and TextObject. Both must be usable as
        // TextObject, since the text case casts and calls setValue.
        if(strURL == null)
        {
            retVal = new TextObject();
        }
        else
        {
            retVal = new URLObject();
            ((URLObject)retVal).setURL(strURL);
        }
        return retVal;
    }

    /**
     * Called once per opening token, with propertyName carrying the token's name or value text and
     * _targetName the system the data is read from.
     */
    public void startComponent( mxPageManager msm, String data, int type,
                                String propertyName, Hashtable attributes, String _targetName )
    {
	    targetName = _targetName;
        log.debug( "Presentation::startComponent - Token Type: ", new String(""+type+" in : "+getType()));

        switch( type )
        {
            // Tokens that need no processing on start
            case token.column:
            // These open no node and push no context, and their endComponent cases pop nothing
            // either, so the stacks stay balanced.
            case token.conditional:
            case token.dial:
            case token.frame:
            case token.optionalbutton:
            case token.tree:
            case token.tabs:
                break;

            // Container presentations set on the current node, then descend so their children form
            // its sub-list.
            case token.table:
		        ((datapresentationlist)track.peek()).setPresentation( new TablePresentation( attributes ) );
		        addNode();
            	break;

            case token.image:
		        ((datapresentationlist)track.peek()).setPresentation( new ImagePresentation( attributes ) );
		        // An image holds no children, so the cursor moves straight to a sibling.
		        addLeaf();
            	break;

            case token.label:
	        	((datapresentationlist)track.peek()).setPresentation( new LabelPresentation() );
	        	addLeaf();
            	break;

            case token.bar:
		        ((datapresentationlist)track.peek()).setPresentation( new BarPresentation( attributes ) );
                addNode();
            	break;

            case token.button:
                ((datapresentationlist)track.peek()).setPresentation( new ButtonPresentation( attributes ) );
                addNode();
                break;

            case token.item:
		        ((datapresentationlist)track.peek()).setPresentation( new ItemPresentation( attributes ) );
		        addNode();
            	break;

            case token.textPresentation:
    		    ((datapresentationlist)track.peek()).setPresentation( new TextPresentation( attributes ) );
		        addNode();
            	break;

            case token.url:
		        ((datapresentationlist)track.peek()).setPresentation( new URLPresentation( attributes ) );

     	        addNode();
	   	    break;

            case token.property:
		        // Needs an enclosing classname, query, association or reference context: the top
		        // of access gives both the WBEMObject and the namespace.
		        log.debug( "Presentation::addComponent::PROPERTY::", propertyName );
			    ((datapresentationlist)track.peek()).setDataObject( new PropertyObject( propertyName, (WBEMObject) access.peek(), targetName, ((WBEMObject)access.peek()).getNamespace(), local, port ) );
			    // getDataObject returns the object just set, so attributes go onto it before
			    // descending.
			    addDataObjectAttributes(((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

            // No addNode here: the method gets no child list, and endComponent composes on
            // this same node without popping.
            case token.method:
		        ((datapresentationlist)track.peek()).setDataObject( new MethodObject( propertyName, (WBEMObject) access.peek() ) );
    			addDataObjectAttributes(((datapresentationlist)track.peek()).getDataObject(), attributes);
		        break;

            case token.classname:
            case token.query: // instance
                // Opens a lookup context only; nothing is added to the presentation tree.
                pushAccess(type, propertyName, attributes);
                break;

            case token.association:
		        log.debug( "Presentation::addComponent::ASSOCIATION::", propertyName );
		        ((datapresentationlist)track.peek()).setDataObject( new AssociationObject( propertyName, attributes, targetName, port ) );
                addDataObjectAttributes(((datapresentationlist)track.peek()).getDataObject(), attributes);
                // addNode comes before pushAccess so children of the association land in its
                // sub-list and read the association's own context.
                addNode();
                // An association both descends in track and pushes an access context; endComponent
                // undoes both.
                pushAccess(type, propertyName, attributes);
                break;

       	    case token.reference:
		        log.debug( "Presentation::addComponent::REFERENCE::", propertyName );
                pushAccess(type, propertyName, attributes);
                break;

       	    case token.addition:
		        ((datapresentationlist)track.peek()).setDataObject( new Addition() );
                // Operator nodes take their operands as a sub-list; the operator is composed from
                // it when endComponent sees the closing token.
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.divide:
		        ((datapresentationlist)track.peek()).setDataObject( new Divide() );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.maximum:
		        ((datapresentationlist)track.peek()).setDataObject( new Maximum() );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.minimum:
		        ((datapresentationlist)track.peek()).setDataObject( new Minimum() );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.multiply:
		        ((datapresentationlist)track.peek()).setDataObject( new Multiply() );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.number:
		        ((datapresentationlist)track.peek()).setDataObject( new NumberValue( propertyName ) );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        break;

       	    case token.power:
		        ((datapresentationlist)track.peek()).setDataObject( new Power() );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.subtract:
		        ((datapresentationlist)track.peek()).setDataObject( new Subtract() );
                addArithmeticObjectAttributes((ArithmeticObject)((datapresentationlist)track.peek()).getDataObject(), attributes);
		        addNode();
		        break;

       	    case token.mantissa:
		        ((datapresentationlist)track.peek()).setDataObject( new Mantissa() );
		        addNode();
		        break;

       	    case token.exponent:
		        ((datapresentationlist)track.peek()).setDataObject( new Exponent() );
		        addNode();
		        break;

       	    case token.subtrahend:
		        ((datapresentationlist)track.peek()).setDataObject( new Subtrahend() );
		        addNode();
		        break;

       	    case token.minuend:
		        ((datapresentationlist)track.peek()).setDataObject( new Minuend() );
		        addNode();
		        break;

       	    case token.dividend:
		        ((datapresentationlist)track.peek()).setDataObject( new Dividend() );
		        addNode();
		        break;

       	    case token.divisor:
		        ((datapresentationlist)track.peek()).setDataObject( new Divisor() );
		        addNode();
		        break;

       	    case token.text: // text object
       	    	((datapresentationlist)track.peek()).setDataObject( CreateTextObject( attributes) );
		        ((TextObject)((datapresentationlist)track.peek()).getDataObject()).setValue( propertyName );
                addDataObjectAttributes(((datapresentationlist)track.peek()).getDataObject(), attributes);
		        break;

       	    case token.enumeration:
                // Create the Enumeration in the EnumerationManager
                EnumerationPresentation.createNewEnumeration( attributes );
                break;

            case token.discrete: // enumeration value
                EnumerationPresentation.addDiscreteValue( attributes, propertyName );
                break;

            case token.range: // enumeration upper value
                EnumerationPresentation.addRangeValue( attributes, propertyName );
                break;

            default:
		        // Unknown token types are logged with the number as detail and otherwise ignored.
		        log.error( "301001", (new Integer( type ).toString() ));
            	break;
        }
    }


    // Consistency - Pop To Parent
    public void endComponent( int type )
    {
        // Must receive the same type as the matching startComponent so each stack is undone
        // exactly as it was built.
        switch( type )
        {
            /* End Enumeration Data */
            case token.enumeration:

                // Let EnumerationPresentation do its thing
                EnumerationPresentation.endEnumeration();

                break;

            // Pop Down to Parent of Node
	        case token.table:
            case token.bar:
            case token.button:
            case token.item:
            case token.textPresentation:
		        // Leaves the container's sub-list and returns to the node that holds the
		        // presentation, which addNode pushed on start.
		        track.pop();
	    		break;

            // A label moved to a sibling on start and the others pushed nothing, so nothing pops.
            case token.label:
            case token.optionalbutton:
            case token.tree:
                break;

            case token.url:
           	    // Undoes the addNode done for url.
           	    track.pop();
                break;

			case token.classname:
			case token.query:
			case token.reference:
				// Undoes pushAccess for tokens that added nothing to the tree.
				popAccess();
			    break;

            case token.property:
  	        case token.association:
			case token.addition:
       	    case token.divide:
       	    case token.maximum:
       	    case token.minimum:
       	    case token.multiply:
       	    case token.power:
       	    case token.subtract:
       	    case token.mantissa:
       	    case token.exponent:
		    case token.subtrahend:
       	    case token.minuend:
       	    case token.dividend:
       	    case token.divisor:
	            // Worked through for an addition holding two numbers: start addition sets node A
	            // and pushes its sub B; the first number sets B, its end composes B and moves to
	            // B's sibling C; the second fills C and moves to D; here D is popped, A is on top
	            // again, A's Addition composes from A, and addLeaf moves on to A's sibling.
	            track.pop();
 		        ((datapresentationlist)track.peek()).getDataObject().compose((datapresentationlist)track.peek());
                addLeaf();
                if(type == token.association)
                    popAccess();
 			    break;

            case token.text:
            case token.number:
            case token.method:
       	    	((datapresentationlist)track.peek()).getDataObject().compose((datapresentationlist)track.peek());
                addLeaf();
                break;

            case token.discrete:
            // Enumeration values were fully handled on start.
            case token.range:
                break;

            default:
        	break;
        }
    }

    public String getPresentationOrigin()
    {
	// Origin string given to the four-argument constructor or set later.
	return presOrigin;
    }

    public void setPresentationOrigin( String _presOrigin )
    {
	presOrigin = _presOrigin;
    }

    public Hashtable getAttributes()
    {
	// Returns the table itself, so changes by the caller show up here.
	return attributes;
    }

    public void setAttributes( Hashtable _attributes )
    {
        attributes = _attributes;
    }

    public void setType( int _type )
    {
        // Only read back through getType, which startComponent logs.
        type = _type;
    }

    public int getType()
    {
        return type;
    }

    public void setData( String _data )
    {
        // Stored as given; no shown code here reads it.
        data = _data;
    }

    public String getData()
    {
        return data;
    }
}
