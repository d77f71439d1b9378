/*
 * Turns per-instance XML page files under the servlet's data directory into ordered lists of
 * Presentation objects. parseFile flattens a file into PUSH/POP mxElement events.
 * processLayoutFile turns the layout file's frame and button elements into mxMasterLayout objects
 * and started button presentations. processFile groups a content file's events into mxCIMStructure
 * trees, drops classes the host lacks, and feeds each tree to one Presentation through
 * startComponent and endComponent calls. setServletContext must be called before any method that
 * builds a path, and processFile passes on the target name and login bean last stored by setTarget
 * and processLayoutFile. The getters return the same layout, master and slave Vectors that the
 * next processing call clears and refills.
 */
package com.hp.mx.propertypages.mxManager;

import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.Presentation.BarPresentation;
import com.hp.mx.propertypages.Presentation.ButtonPresentation;
import com.hp.mx.propertypages.Presentation.ConditionalPresentation;
import com.hp.mx.propertypages.Presentation.DialPresentation;
import com.hp.mx.propertypages.Presentation.EnumerationPresentation;
import com.hp.mx.propertypages.Presentation.FramePresentation;
import com.hp.mx.propertypages.Presentation.ImagePresentation;
import com.hp.mx.propertypages.Presentation.ItemPresentation;
import com.hp.mx.propertypages.Presentation.LabelPresentation;
import com.hp.mx.propertypages.Presentation.OptionalButtonPresentation;
import com.hp.mx.propertypages.Presentation.Presentation;
import com.hp.mx.propertypages.Presentation.TabPresentation;
import com.hp.mx.propertypages.Presentation.TablePresentation;
import com.hp.mx.propertypages.Presentation.TextPresentation;
import com.hp.mx.propertypages.Presentation.TreePresentation;
import com.hp.mx.propertypages.Presentation.URLPresentation;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.mxParser.mxElement;
import com.hp.mx.propertypages.mxParser.mxParser;
import com.hp.mx.propertypages.utility.mxPingWBEMClass;
import com.hp.mx.propertypages.utility.token;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.jdom.Element;

public class mxPageManager {
	/**
	 * Filled by processFile when its slave argument is true; getMasterElements returns this same
	 * Vector.
	 */
	private Vector masterLayout;
	/**
	 * Filled by processFile when slave is false; processSubordinates works on the last entry of
	 * whichever list processFile just added to.
	 */
	private Vector slaveLayout;
	/**
	 * Result of processLayoutFile in file order: one mxMasterLayout per master frame and one
	 * started presentation per button.
	 */
	private Vector layout;
	private Vector parsedElements;
	
	private mxParser parse = null;
	int vectorIndex = 0;
	/**
	 * Translates between tag names and the int codes used in createPresentation's switch and
	 * returned by getType.
	 */
	private token tok;
	public logger log = new logger();
	
	ServletContext servletContext;
	/**
	 * Set by setTarget and passed as the last argument of every startComponent call.
	 */
	String targetName;
	MxLoginBean loginBean;
	
	public mxPageManager() {	
		log.debug("mxPageManager Constructor","");		
		parse = new mxParser();
		masterLayout = new Vector();
		slaveLayout = new Vector();
		parsedElements = new Vector();
		layout = new Vector();
		tok = new token();
	}

	/**
	 * Parse the XML file with filename specified by fileName.
	 * returns a VECTOR of mxelements (pairs of push or pops)
	 */
	public synchronized Vector parseFile(String fileName) {
		Vector elements = new Vector();
		log.debug("mxPageManager::parseFile:",fileName);
		// The single parser is reused by every call, so its element list is cleared first;
		// synchronized keeps concurrent calls from mixing their events.
		parse.clearElements();
		parse.setFilename(fileName);

		//Get the root.
		Element root = parse.setXMLRoot();
		// A file that cannot be read or parsed gives no elements.
		if (root != null)
			parse.xmlParser(root);
		elements = parse.getElements();
		log.debug("parseFile::mxelements size:",new Integer(elements.size()).toString());
		return elements;
	}

	/**
	 * Process layout XML file specified by "layout.xml",
	 * and build the frame classes, etc.
	 * Set the values for MasterLayout and SlaveLayout
	 */
	public synchronized void processLayoutFile(String instance,String category, MxLoginBean loginBean) {
		int pushCount = 0;
		log.debug("mxPageManager processLayoutFile","");
		this.loginBean=loginBean;
		// servletContext must have been set through setServletContext, otherwise this line throws
		// a NullPointerException.
		String directoryName = this.servletContext.getRealPath("data");
		String layoutFileName;
		layoutFileName = directoryName + "/" + category + "/" + instance + "/layout.xml";
		log.debug("layoutFilename: ",layoutFileName);
		// Rejects category or instance values that resolve outside the data directory, such as
		// ones containing "..". The previous layout list stays untouched.
		if (!isInsideDirectory(directoryName, layoutFileName)) {
			log.debug("mxPageManager::processLayoutFile::path outside data directory: ",layoutFileName);
			return;
		}
		Vector elements = new Vector();
		elements.removeAllElements();
		
		elements = parseFile(layoutFileName);		
		log.debug("Element list size: ",(new Integer(elements.size())).toString());
		mxMasterLayout ml = null;
		
		// The list is cleared only after parsing, so a rejected path keeps the last result, while
		// an unreadable file leaves the list empty.
		if (layout.size() > 0) {
			layout.removeAllElements();
		}
		
		for (int i=0; i < elements.size(); i++) {
			
			mxElement element = (mxElement) elements.elementAt(i);
			if (element.getAction().equals("PUSH")) {
				// The first PUSH is the document's root element, which is counted and skipped; POP
				// events fall through without any work.
				pushCount++;
				if (!element.getAction().equals("PUSH") || pushCount == 1)
					continue;
				Hashtable attributes = element.getAttributes();
				String tag = element.getTagName();
				if (tag.toLowerCase().equals("frame")) {
					String ordinal = (String) attributes.get("ordinal");
					// Each master frame starts a new mxMasterLayout, and slave frames that follow
					// attach to the most recent master, so a layout lists its master before its
					// slaves.
					if (ordinal.toLowerCase().equals("master")) {
						ml = new mxMasterLayout();
						ml.setName((String) attributes.get("name"));
						ml.setSource((String) attributes.get("src"));
						ml.setHeight((String) attributes.get("height"));
						ml.setWidth((String) attributes.get("width"));
						ml.setFrameborder((String) attributes.get("frameborder"));
						ml.setScrolling((String) attributes.get("scrolling"));
						layout.addElement(ml);						
					} else if (ordinal.toLowerCase().equals("slave")) {
						mxSlaveLayout sl = new mxSlaveLayout();
						sl.setName((String) attributes.get("name"));
						sl.setSource((String) attributes.get("src"));
						sl.setFrameborder((String) attributes.get("frameborder"));
						sl.setScrolling((String) attributes.get("scrolling"));
						sl.setHeight((String) attributes.get("height"));
						sl.setWidth((String) attributes.get("width"));
						ml.addSlaveLayout(sl);						
					}
				} else if (tag.toLowerCase().equals("button")) {
					// Create the presentation object and call the startComponent
					Presentation presentation;
					// Buttons get a presentation that is started at once with layout name "master"
					// and stored in the same list as the frames, keeping file order.
					presentation = createPresentation(element);
					presentation.getResBundles(loginBean);
					presentation.startComponent(this,"master", tok.tokenValue(element.getTagName()),
					element.getText(), element.getAttributes(),targetName);					
					layout.addElement(presentation);
				}
			}
		}
	}
	
	public Vector getLayout() {
		return layout;
	}
	
	/**
	 * Process XML file with filename specified by fileName
	 */
	public synchronized void processFile(String instance,String category,String fileName,boolean slave,String host) {
		int pushCount = 0;
		int componentIndex = 0;
		String layout = "Master1";
		mxElement element;
		Hashtable atts = new Hashtable();
		log.debug("mxPageManager processFile","");
		String directoryName = this.servletContext.getRealPath("data");
		// Content files sit beside layout.xml, under data/<category>/<instance>/.
		String targetFile = directoryName + "/" + category + "/" + instance + "/" + fileName;
		log.debug("mxManager::processFile::layoutFilename:",targetFile);
		if (!isInsideDirectory(directoryName, targetFile)) {
			log.debug("mxManager::processFile::path outside data directory: ",targetFile);
			return;
		}
		Vector elements = new Vector();
		elements.removeAllElements();
		Vector elements2;
		mxCIMStructure cs = null;

		elements = parseFile(targetFile);		
		// Turns the flat PUSH/POP events into one mxCIMStructure tree per second-level element,
		// dropping classes the host lacks.
		elements2 = createCIMStructure(elements,host);		
		// Only the list this call fills is cleared; the other list keeps the result of the
		// previous call made with the opposite flag.
		if (slave) {
			masterLayout.removeAllElements();
		} else {
			slaveLayout.removeAllElements();
		}
		for (int i=0; i < elements2.size(); i++) {
			cs = (mxCIMStructure) elements2.elementAt(i);
			element = cs.getElement();
			
			log.debug("MxPageManager::processFile::tag name: ",element.getTagName());
			int tag = tok.tokenValue(element.getTagName());
			String text = element.getText();
			Hashtable attributes = element.getAttributes();
			// Each top-level structure becomes one Presentation. loginBean is the one stored by
			// the last processLayoutFile call and is null before any such call.
			Presentation presentation=createPresentation(element);
			
			presentation.getResBundles(loginBean);
			presentation.startComponent(this, layout, tag, text, attributes, targetName);

			//Add the presentation to the master or slave layout
			if (slave) {
				masterLayout.addElement(presentation);
				log.debug("mxPageManager::processFile::Adding MASTER* presentation ",element.getTagName());
			} else {
				slaveLayout.addElement(presentation);
				log.debug("mxPageManager::processFile::Adding SLAVE presentation ",element.getTagName());
			}
			// The subordinates are started on this same presentation, which must already be the
			// last entry of its list for processSubordinates to find it.
			if  (cs.getCIMSubordinates() != null && cs.getCIMSubordinates().size() > 0) {
				processSubordinates(cs,slave);
			}
		}
	}
	
	/**
	 * Walks the tree depth first and sends every descendant to the last Presentation in the list
	 * processFile chose, ending each element after its own children. For a top structure P whose
	 * child A has child B, the calls are start P (in processFile), start A, start B, end B, end A,
	 * end P.
	 */
	private synchronized void processSubordinates(mxCIMStructure parentCS, boolean slave) {
		int pushCount = 0;
		int componentIndex = 0;
		String layout = "Master1";	//Used to store the layout name
		mxElement element;				//Used to store the element for processing
		Hashtable atts = new Hashtable();
		Vector elements = null;
		mxCIMStructure cs = null;
		elements = parentCS.getCIMSubordinates();
		if (elements != null && elements.size() > 0) {
			for (int i=0; i < elements.size(); i++) {
				cs = (mxCIMStructure) elements.elementAt(i);
				element = cs.getElement();
				int tag = tok.tokenValue(element.getTagName());
				String text = element.getText();
				Hashtable attributes = element.getAttributes();			
				if (slave) {
					((Presentation) masterLayout.lastElement()).startComponent(this,layout, tag,text, attributes,targetName);
					log.debug("mxPageManager::processSubordinates::Adding MASTER SUBPresentation ",element.getTagName());
					log.debug("mxPageManager::processSubordinates::Presentation name: ",String.valueOf(((Presentation) masterLayout.lastElement()).getType()));
				} else {
					((Presentation) slaveLayout.lastElement()).startComponent(this,layout, tag,text, attributes,targetName);
					log.debug("Adding SLAVE SUBPresentation ",element.getTagName());
					log.debug("mxPageManager::processSubordinates::Presentation name: ",String.valueOf(((Presentation) slaveLayout.lastElement()).getType()));
				}
				// Recursing even for leaf children is what gives each child its own endComponent
				// call.
				processSubordinates(cs,slave);
			}
		}
		// Runs after the loop, so the parent is ended only once all its descendants are.
		element = parentCS.getElement();
		if (slave) {
			((Presentation) masterLayout.lastElement()).endComponent(tok.tokenValue(element.getTagName()));
			log.debug("mxPageManager::processSubordinates::ENDING PRESENTATION::",element.getTagName());
		} else {
			((Presentation) slaveLayout.lastElement()).endComponent(tok.tokenValue(element.getTagName()));
			log.debug("mxPageManager::processSubordinates::ENDING PRESENTATION::",element.getTagName());

		}
	}
	
	/**
	 * Reads data/osorder.dat into one Vector entry per line, in file order. An IOException is
	 * printed and the lines read before it are returned, which gives an empty Vector if the file
	 * cannot be opened.
	 */
	public synchronized Vector processOSFile() {
		String osFileName;
		String directoryName;
		
		Vector osPairs = new Vector();
		BufferedReader d = null;
		log.debug("MxPageManager::processOSFile","");
		directoryName = this.servletContext.getRealPath("data");
		osFileName = directoryName + "/osorder.dat";
		log.debug("mxPageManager::processOSFile osFilename -- ",osFileName);
		try {
			d = new BufferedReader(new InputStreamReader(new FileInputStream(osFileName)));			
			String line1;
			d.mark(5000000);
			while ((line1 = d.readLine()) != null) {
				osPairs.addElement(line1);
			}
			d.close();
		} catch (IOException e) {
			System.out.println("Exception in initializeFile" + e);
		}
		return osPairs;
	}
	
	/**
	 * Works like the no-argument form but takes the directory holding osorder.dat directly, so it
	 * needs no servlet context.
	 */
	public synchronized Vector processOSFile(String dataPath) {
		String osFileName;
		Vector osPairs = new Vector();
		BufferedReader d = null;
		log.debug("MxPageManager::processOSFile","");
		osFileName = dataPath + "/osorder.dat";
		log.debug("mxPageManager::processOSFile osFilename -- ",osFileName);
		try {
			d = new BufferedReader(new InputStreamReader(new FileInputStream(osFileName)));			
			String line1;
			d.mark(5000000);
			while ((line1 = d.readLine()) != null) {
				osPairs.addElement(line1);
			}
			d.close();
		} catch (IOException e) {
			System.out.println("Exception in initializeFile" + e);
		}
		return osPairs;
	}

	/**
	 * Converts each master presentation's type code back to its tag name, keeping list order.
	 */
	public Vector getMasterElementNames() {
		Presentation presentation;
		Vector eNames = new Vector();
		for (int i=0; i < masterLayout.size(); i++) {
			presentation = (Presentation) masterLayout.elementAt(i);
			eNames.addElement(tok.tokenString(presentation.getType()));
		}
		return eNames;
	}

	public Vector getMasterElements() {
		return masterLayout;
	}

	public Vector getSlaveElements() {
		return slaveLayout;
	}

	/**
	 * Returns the names of the subdirectories of data/<lower-cased category>, ordered by
	 * swapVector on their first character; plain files are skipped. A category that resolves
	 * outside the data directory returns an empty Vector.
	 */
	public Vector getTabs(String category) {
		
		String directoryName;
		log.debug("mxPageManager::getTabs:: ", category);
		
		directoryName = servletContext.getRealPath("data");
		Vector roots = new Vector();
		Vector dirs = new Vector();

		File f = new File(directoryName + "/" + category.toLowerCase());
		log.debug("mxPageManager::getTabs::pathName: ", f.getName());
		if (!isInsideDirectory(directoryName, f.getPath())) {
			log.debug("mxPageManager::getTabs::path outside data directory: ", f.getPath());
			return dirs;
		}
		String[] elements = f.list();
		// A category without a directory lists nothing.
		for (int i = 0; elements != null && i < elements.length; i++) {
			File entry = new File(f.getPath(), elements[i]);
			if (entry.isDirectory()) {
				dirs.addElement(entry.getName());
			}
		}
		return swapVector(dirs);
	}
	
	/**
	 * Creates the presentation object for the element.
	 * This ONLY instantiates the Presentation objects. This does NOT 
	 * call the startComponent and endComponent methods for each
	 * of the Presentation objects.
	 */
	private Presentation createPresentation(mxElement element) {
		// Some presentation types are built with the tag, text, layout and attributes, and the
		// others with no arguments, so they get their data only through startComponent. Tags
		// outside the switch, and an enumeration whose constructor throws, leave mP null, and null
		// is returned.
		int tag = tok.tokenValue(element.getTagName());
		String text = element.getText();
		Hashtable attributes = element.getAttributes();
		String layout = "Master1";
		Presentation mP = null;
		
		//Instantiate the presentation object based on the element tag's token value.	
		switch (tag) {
			case token.frame:
				mP = new FramePresentation(tag, text, layout, attributes);
				break;
			case token.image:
				mP = new ImagePresentation();
				break;
			case token.table:
				mP = new TablePresentation(tag, text, layout, attributes);
				break;
			case token.tree:
				mP = new TreePresentation();
				break;
			case token.conditional:
				mP = new ConditionalPresentation();
				break;
			case token.item:
				mP = new ItemPresentation(tag, text, layout, attributes);
				break;
			case token.label:
				mP = new LabelPresentation();
				break;
			case token.textPresentation:
				mP = new TextPresentation(tag, text, layout, attributes);
				break;
				
			case token.button:
				mP = new ButtonPresentation(tag, text, layout, attributes);
				break;
				
			case token.optionalbutton:
				mP = new OptionalButtonPresentation();
				break;
			case token.tabs:
				mP = new TabPresentation();
				break;
			case token.bar:
				mP = new BarPresentation(tag, text, layout, attributes);
				break;
			case token.dial:
				mP = new DialPresentation();
				break;
			case token.enumeration:
				try{
					String tempstring = (String) attributes.get("name")+"::"+tag+"::"+text;
					log.debug("*** mxPageManager::createPresentation:enumeration ***",tempstring);
					mP = new EnumerationPresentation(tag, text, layout, attributes);
				}catch(Exception e){
					log.debug("Exception in token.enumeration case: ",e.toString());
				}
				break;
			case token.url:
				mP = new URLPresentation(tag, text, layout, attributes);
				break;
		}	
		return mP;
	}

	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
	 * Appending the separator stops a sibling such as /srv/data2 passing for base /srv/data, while
	 * /srv/data/../etc resolves to /srv/etc and fails. Any IOException while resolving counts as
	 * outside.
	 */
	private boolean isInsideDirectory(String directoryName, String path) {
		try {
			String base = new File(String.valueOf(directoryName)).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public void setTarget(String target) {
		targetName = target;
	}
	
	/**
	 * Works in place and returns the same Vector. Each pass compares neighbouring entries by their
	 * first characters only and swaps those out of order. An empty-string entry makes charAt(0)
	 * throw.
	 */
	public Vector swapVector(Vector vector) {
		int i, j, k, l;
		l = vector.size();
		k = vector.size();
		String tempStr = "";
		char tempChar;		
		char tempChar1;
		// The outer loop makes one pass per entry, which is enough for a full bubble sort; equal
		// first letters are never swapped, so they keep their order. Example: "system", "network",
		// "agent" becomes "network", "agent", "system" after one pass and "agent", "network",
		// "system" after the second.
		for (i = 0; i < l; i++) {
			for (j = 1; j < k; j++) {
				tempStr = (String) vector.elementAt(j - 1);
				tempChar = tempStr.charAt(0);
				tempChar1 = ((String) vector.elementAt(j)).charAt(0);
				if (tempChar > tempChar1) {
					String swapStr = (String) vector.elementAt(j);
					vector.setElementAt(tempStr, j);
					vector.setElementAt(swapStr, j - 1);
				}
			}
		}
		return vector;
	}

	/**
	 * Rebuilds the element tree from the flat PUSH/POP events, ignoring the root at level one. It
	 * returns one structure for each second-level element that ends up with subordinates. The
	 * stack holds the open elements, and on each POP the closed structure is attached to the one
	 * below it on the stack.
	 */
	private synchronized Vector createCIMStructure(Vector elements, String host) {
		Vector retElements = new Vector();
		Stack s = new Stack();			//Used to hold temporary parsed data
		
		mxCIMStructure cs;				//Used to hold the CIM data for subordinate class
		
		boolean nested = false;
		int nestingLevel = 0;			// used to store the level of nesting
		// Level of the root's direct children; closing back to it completes one top-level
		// structure.
		int nestedLevel = 1;			//minimum number of push/pops
		// Deepest level seen in the current top-level structure, reset once the walk returns to
		// level one.
		int maxNesting = 0;			//used to store max nesting levels
		int count = 0;
		mxPingWBEMClass mpwbemc = new mxPingWBEMClass();
	
		for (int i=0; i < elements.size(); i++) {
			mxElement element = (mxElement) elements.elementAt(i);
			if (element.getAction().equalsIgnoreCase("PUSH")) {
				nestingLevel++;
				if (maxNesting < nestingLevel) {
					maxNesting = nestingLevel;
				}
			}
			// PUSH has already raised the level, so a POP is checked at the level of the element
			// it closes, and the root's PUSH and POP never reach this block.
			if (nestingLevel >= 2) {
				if (element.getAction().equalsIgnoreCase("PUSH")) {
					s.push(new mxCIMStructure(element));
				} else if (element.getAction().equalsIgnoreCase("POP")) {
					// An element closing above the deepest level of its group is kept only if it
					// gained subordinates; elements at the deepest level are kept even when empty.
					if (nestingLevel != maxNesting) {
						nested = true;
					} else {
						nested = false;
					}
					nestingLevel--;
					cs = (mxCIMStructure) s.pop();
					if (!s.empty()) {
						//If classname exists, add it to the stack, otherwise, dont
						if (cs.getElement().getTagName().equalsIgnoreCase("Classname")) {
							//Ping to make sure it exists here.. if not, dont add to the array
							//If ping through and the element tag is "Classname", then ensure that this
							//class exists on the target machine.
							if (cs.getElement().getText().startsWith("PG_")) {
								log.debug("mxPageManager::createCIMStructure::Class is PG ... NOT PINGING","");
								if (nested) {
									if (cs.getCIMSubordinates().size() > 0) {
										((mxCIMStructure) s.peek()).addCIMElement(cs);
									}
								} else {
									((mxCIMStructure) s.peek()).addCIMElement(cs);
								}
							}
							else if (mpwbemc.ping(host, (String) cs.getElement().getAttributes().get("namespace"), cs.getElement().getText())) {
								if (nested) {
									if (cs.getCIMSubordinates().size() > 0) {
										((mxCIMStructure) s.peek()).addCIMElement(cs);
									}
								} else {
									((mxCIMStructure) s.peek()).addCIMElement(cs);
								}
								log.debug("mxPageManager::createCIMStructure::Class Exists? TRUE","");
							} else {
								log.debug("mxPageManager::createCIMStructure::Class Exists? FALSE","");
								//Do not do anything, don't want to add it
							}
						} else {
							if (nested) {
								if (cs.getCIMSubordinates().size() > 0) {
									((mxCIMStructure) s.peek()).addCIMElement(cs);
								}
							} else {
								((mxCIMStructure) s.peek()).addCIMElement(cs);
							}
						}
					} else {
						// A level-two element has nothing beneath it on the stack, so it is put
						// back for the block below to collect.
						s.push(cs);
					}
				}
				// Example: root, Group, Classname "PG_X". The Classname POP at level 3 equals
				// maxNesting, so it is added to Group. The Group POP at level 2 sets nested and
				// finds the stack empty, so Group is pushed back. As the level is now 1, Group is
				// popped again and returned with its one subordinate.
				if (nestingLevel == nestedLevel) {
					if (!s.empty()) {
						cs = (mxCIMStructure) s.pop();
						//This line below will NOT allow single, non-nested classes
						if (cs.getCIMSubordinates().size() > 0) {
							retElements.addElement(cs);
						}
					}
				}
			}
			// Resetting here lets each top-level structure measure its own depth rather than the
			// deepest one seen earlier.
			if (nestingLevel <= nestedLevel)
				maxNesting = 0;
		}	
		return retElements;
	}
}
